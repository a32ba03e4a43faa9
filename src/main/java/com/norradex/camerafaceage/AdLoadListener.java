package com.norradex.camerafaceage;

// The listener handed to the result screen's interstitial ad
class AdLoadListener extends com.google.android.gms.ads.a {

    final DetectionActivity activity;

    AdLoadListener(DetectionActivity activity) {
        this.activity = activity;
    }
}

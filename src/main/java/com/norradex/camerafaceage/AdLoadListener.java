package com.norradex.camerafaceage;

import com.google.android.gms.ads.AdListener;

// The listener handed to the result screen's interstitial ad
class AdLoadListener extends AdListener {

    /**
     * Holds the result screen for the ad's callbacks. No callback is overridden, so every ad event
     * falls to AdListener's empty defaults.
     */
    final DetectionActivity activity;

    AdLoadListener(DetectionActivity activity) {
        this.activity = activity;
    }
}

// Stand-in for the Google Mobile Ads InterstitialAd.
// Ads are not rebuilt: it takes the calls, and no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * There is no ad unit id check, unlike the library.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    // Nothing is loaded, so nothing shows
    public void show() {
    }
}

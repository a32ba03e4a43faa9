package com.norradex.camerafaceage;

// Told when the user leaves the app, so that an interstitial ad may show first
interface InterstitialListener {

    void onAdClosed();
}

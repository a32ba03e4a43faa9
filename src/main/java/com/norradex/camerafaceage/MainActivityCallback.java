package com.norradex.camerafaceage;

// Shows the interstitial ad if one is ready, otherwise finishes the host activity
class MainActivityCallback implements InterstitialListener {

    final ImagePagerFragment fragment;

    MainActivityCallback(ImagePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        // Readiness is checked first, so showInterstitial is only called when an ad has loaded.
        if (fragment.supersonic.isInterstitialReady()) {
            fragment.supersonic.showInterstitial();
        } else {
            fragment.activity.finish();
        }
    }
}

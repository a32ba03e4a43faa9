package com.norradex.camerafaceage;

// Shows the interstitial ad if one is ready, otherwise finishes the host activity
class MainActivityCallback implements InterstitialListener {

    final ImagePagerFragment activity;

    MainActivityCallback(ImagePagerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (activity.supersonic.isInterstitialReady()) {
            activity.supersonic.showInterstitial();
        } else {
            activity.activity.finish();
        }
    }
}

// Stand-in for the Supersonic mediation SDK. Ads are not rebuilt: it answers as the service
// does when it has no ads to serve. Initialisation succeeds, no interstitial is ever ready,
// and loading or showing one reports its failure to the listener.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.SupersonicError;

public class SupersonicFactory implements Supersonic {

    private static final SupersonicFactory instance = new SupersonicFactory();

    private InterstitialListener listener;

    public static Supersonic getInstance() {
        return instance;
    }

    @Override
    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void initInterstitial(Activity activity, String appKey, String userId) {
        // This reports success at once and ignores the key and user id.
        listener.onInterstitialInitSuccess();
    }

    @Override
    public void loadInterstitial() {
        listener.onInterstitialLoadFailed(new SupersonicError("No ads to show"));
    }

    @Override
    public boolean isInterstitialReady() {
        return false;
    }

    @Override
    public void showInterstitial() {
        listener.onInterstitialShowFailed(new SupersonicError("No ads to show"));
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }
}

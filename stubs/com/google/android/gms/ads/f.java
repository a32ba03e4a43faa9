// Stand-in for the Google Mobile Ads InterstitialAd as ProGuard renamed it in the app's build.
// Ads are not rebuilt: it takes the calls, and no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class f {

    public f(Context context) {
    }

    // setAdUnitId
    public void a(String adUnitId) {
    }

    // setAdListener
    public void a(a listener) {
    }

    // loadAd
    public void a(b_2 request) {
    }

    // isLoaded
    public boolean a() {
        return false;
    }

    // show: nothing is loaded, so nothing shows
    public void b() {
    }
}

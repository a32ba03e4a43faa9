// Stand-in for the Google Mobile Ads AdRequest.Builder as ProGuard renamed it in the app's build.
package com.google.android.gms.ads;

public class d_2 {

    // addTestDevice
    public d_2 a(String deviceId) {
        return this;
    }

    // build
    public b_2 a() {
        return new b_2();
    }
}

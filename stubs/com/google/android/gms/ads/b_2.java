// Stand-in for the Google Mobile Ads AdRequest as ProGuard renamed it in the app's build.
// Ads are not rebuilt: a request that asks for nothing.
package com.google.android.gms.ads;

public class b_2 {

    // DEVICE_ID_EMULATOR
    public static final String a = "EMULATOR";
}

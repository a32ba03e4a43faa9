// Stand-in for the Google Mobile Ads AdRequest as ProGuard renamed it in the app's build.
// Ads are not rebuilt: it only holds the test devices that it was built with.
package com.google.android.gms.ads;

import java.util.List;

public class b_2 {

    // DEVICE_ID_EMULATOR
    public static final String a = "EMULATOR";

    final List<String> testDevices;

    b_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}

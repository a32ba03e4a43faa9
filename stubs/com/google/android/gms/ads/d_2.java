// Stand-in for the Google Mobile Ads AdRequest.Builder as ProGuard renamed it in the app's build.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class d_2 {

    private final List<String> testDevices = new ArrayList<String>();

    // addTestDevice
    public d_2 a(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    // build
    public b_2 a() {
        return new b_2(testDevices);
    }
}

// Stand-in for AdvertisingIdClient.Info of Google Play services as ProGuard renamed it in the
// app's build.
package com.google.android.gms.ads.b;

public class b {

    private final String id;
    private final boolean limitAdTracking;

    b(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    // getId
    public String a() {
        return id;
    }

    // isLimitAdTrackingEnabled
    public boolean b() {
        return limitAdTracking;
    }
}

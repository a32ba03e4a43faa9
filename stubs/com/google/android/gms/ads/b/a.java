// Stand-in for AdvertisingIdClient of Google Play services as ProGuard renamed it in the app's
// build. The ad id service is not rebuilt: it answers as a device whose user limited ad
// tracking, with the zeroed id that such a device gives.
package com.google.android.gms.ads.b;

import android.content.Context;

import java.io.IOException;

public class a {

    // getAdvertisingIdInfo
    public static b a(Context context)
            throws IOException, com.google.android.gms.common.e, com.google.android.gms.common.f {
        return new b("00000000-0000-0000-0000-000000000000", true);
    }
}

// Stand-in for the Google Mobile Ads AdListener as ProGuard renamed it in the app's build.
// Ads are not rebuilt: no ad ever loads, so nothing is reported to it.
package com.google.android.gms.ads;

public abstract class a {
}

// Stand-in for the Google Mobile Ads AdListener.
// Ads are not rebuilt: no ad ever loads, so nothing is reported to it.
package com.google.android.gms.ads;

/**
 * It has none of the library's callback methods.
 */
public abstract class AdListener {
}

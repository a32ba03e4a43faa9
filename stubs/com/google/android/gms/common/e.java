// Stand-in for GooglePlayServicesNotAvailableException as ProGuard renamed it in the app's build.
package com.google.android.gms.common;

public class e extends Exception {
}

// Stand-in for GooglePlayServicesRepairableException as ProGuard renamed it in the app's build.
package com.google.android.gms.common;

public class f extends Exception {
}

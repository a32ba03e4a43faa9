// Stand-in for Universal Image Loader's ImageScaleType as ProGuard renamed it in the app's
// build: the scale types that the app uses, by the real names.
package com.a.a.b.a;

public enum e {
    EXACTLY
}

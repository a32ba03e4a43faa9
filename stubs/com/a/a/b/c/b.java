// Stand-in for Universal Image Loader's FadeInBitmapDisplayer as ProGuard renamed it in the
// app's build.
package com.a.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b extends FadeInBitmapDisplayer {

    public b(int durationMillis) {
        super(durationMillis);
    }
}

// Stand-in for Universal Image Loader's DisplayImageOptions as ProGuard renamed it in the app's
// build: holds the real options.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {

    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}

// Stand-in for Universal Image Loader's ImageLoaderConfiguration as ProGuard renamed it in the
// app's build: hands on to the real one.
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {

    final ImageLoaderConfiguration configuration;

    private h(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    // createDefault
    public static h a(Context context) {
        return new h(ImageLoaderConfiguration.createDefault(context));
    }
}

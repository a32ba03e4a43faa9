// Stand-in for Universal Image Loader's ImageLoader as ProGuard renamed it in the app's build:
// hands on to the real Universal Image Loader.
package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class g_2 {

    private static final g_2 instance = new g_2();

    // getInstance
    public static g_2 a() {
        return instance;
    }

    // init
    public void a(h configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    // displayImage
    public void a(String uri, ImageView imageView, d_2 options, com.a.a.b.f.c listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.options, listener);
    }
}

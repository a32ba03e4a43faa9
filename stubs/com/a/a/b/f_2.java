// Stand-in for Universal Image Loader's DisplayImageOptions.Builder as ProGuard renamed it in
// the app's build: hands on to the real builder.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class f_2 {

    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    // showImageForEmptyUri
    public f_2 a(int imageRes) {
        builder.showImageForEmptyUri(imageRes);
        return this;
    }

    // showImageOnFail
    public f_2 b(int imageRes) {
        builder.showImageOnFail(imageRes);
        return this;
    }

    // resetViewBeforeLoading
    public f_2 a(boolean reset) {
        builder.resetViewBeforeLoading(reset);
        return this;
    }

    // cacheOnDisk
    public f_2 b(boolean cache) {
        builder.cacheOnDisk(cache);
        return this;
    }

    // considerExifParams
    public f_2 c(boolean consider) {
        builder.considerExifParams(consider);
        return this;
    }

    // imageScaleType
    public f_2 a(com.a.a.b.a.e scaleType) {
        builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
        return this;
    }

    // bitmapConfig
    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    // displayer
    public f_2 a(com.a.a.b.c.b displayer) {
        builder.displayer(displayer);
        return this;
    }

    // build
    public d_2 a() {
        return new d_2(builder.build());
    }
}

package com.norradex.camerafaceage;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

//Image loading listener for ViewPager
class ImageLoadErrorListener extends com.a.a.b.f.c {

    final ImagePagerAdapter adapter;

    ImageLoadErrorListener(ImagePagerAdapter imagePagerAdapter) {
        this.adapter = imagePagerAdapter;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
        String message = null;
        switch (failReason.a()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }
}

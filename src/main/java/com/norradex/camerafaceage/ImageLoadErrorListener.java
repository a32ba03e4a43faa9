/*
 * Reports failed image loads in the pager by turning the loader's fail reason into a short toast,
 * shown with the context of the view that was being filled; the start and complete callbacks do
 * nothing.
 */
package com.norradex.camerafaceage;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

//Image loading listener for ViewPager
class ImageLoadErrorListener extends SimpleImageLoadingListener {

    /**
     * Adapter that created this listener; none of the callbacks here read it.
     */
    final ImagePagerAdapter adapter;

    ImageLoadErrorListener(ImagePagerAdapter imagePagerAdapter) {
        this.adapter = imagePagerAdapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Each listed fail type maps to one fixed English message; the underlying cause held in
        // the fail reason is not shown.
        switch (failReason.getType()) {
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
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }
}

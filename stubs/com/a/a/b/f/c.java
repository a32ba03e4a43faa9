// Stand-in for Universal Image Loader's SimpleImageLoadingListener as ProGuard renamed it in
// the app's build: the real listener's calls reach the renamed methods.
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener {

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        a(imageUri, view);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        a(imageUri, view, new com.a.a.b.a.b(failReason));
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }

    // onLoadingStarted
    public void a(String imageUri, View view) {
    }

    // onLoadingFailed
    public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
    }

    // onLoadingComplete
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }
}

/*
 * Hides the detection screen's pinch-zoom hint as soon as the photo is touched.
 */
package com.norradex.camerafaceage;

import android.view.MotionEvent;
import android.view.View;

// Hides the pinch-zoom hint once the photo is touched
class PhotoTouchListener implements View.OnTouchListener {

    final DetectionActivity activity;

    PhotoTouchListener(DetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.pinchZoomView.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the photo still handles it itself.
        return false;
    }
}

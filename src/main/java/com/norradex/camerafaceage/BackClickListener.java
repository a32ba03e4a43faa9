/*
 * Ends the detection activity when its view is clicked, so the result screen closes and the
 * previous screen returns.
 */
package com.norradex.camerafaceage;

import android.view.View;

// Closes the result screen
class BackClickListener implements View.OnClickListener {

    final DetectionActivity activity;

    BackClickListener(DetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

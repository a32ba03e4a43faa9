/*
 * Offers the saved result photo to other apps through a chooser, as a JPEG stream taken from the
 * activity's savedPhotoPath.
 */
package com.norradex.camerafaceage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

// Shares the saved result photo
class ShareClickListener implements View.OnClickListener {

    final DetectionActivity activity;

    ShareClickListener(DetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // savedPhotoPath must already be set at click time; the file Uri is built from it without
        // checking the file exists.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.savedPhotoPath)));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.s_share)));
    }
}

/*
 * When the device is online, a click starts the system content picker for any image type with
 * request code 2, so the picked photo comes back to the fragment's result handler; offline, it
 * only shows a centred toast asking the user to go online.
 */
package com.norradex.camerafaceage;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

// Opens the system picker for a photo when online, otherwise asks the user to go online
class GalleryClickListener implements View.OnClickListener {

    final ImagePagerFragment fragment;

    GalleryClickListener(ImagePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isNetworkAvailable()) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Code 2 sets the gallery pick apart from the camera capture, which the tests see
            // under code 1.
            fragment.startActivityForResult(intent, 2);
        } else {
            Toast t = Toast.makeText(fragment.getActivity(),
                    fragment.getString(R.string.s_online), Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }
}

/*
 * Handles a click by checking the fragment's network state: when online it asks the fragment to
 * launch the camera with code 1, otherwise it shows a long, centered toast with the s_online
 * string.
 */
package com.norradex.camerafaceage;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

// Opens the camera when online, otherwise asks the user to go online
class CameraClickListener implements View.OnClickListener {

    final ImagePagerFragment fragment;

    CameraClickListener(ImagePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isNetworkAvailable()) {
            fragment.launchCamera(1);
        } else {
            Toast t = Toast.makeText(fragment.getActivity(),
                    fragment.getString(R.string.s_online), Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }
}

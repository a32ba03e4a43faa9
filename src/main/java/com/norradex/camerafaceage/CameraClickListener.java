package com.norradex.camerafaceage;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

// Opens the camera when online, otherwise asks the user to go online
class CameraClickListener implements View.OnClickListener {

    final ImagePagerFragment activity;

    CameraClickListener(ImagePagerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable()) {
            activity.launchCamera(1);
        } else {
            Toast t = Toast.makeText(activity.getActivity(),
                    activity.getString(R.string.s_online), Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }
}

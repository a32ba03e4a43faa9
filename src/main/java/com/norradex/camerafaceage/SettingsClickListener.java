package com.norradex.camerafaceage;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final ImagePagerFragment activity;

    SettingsClickListener(ImagePagerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getActivity(), Preferences.class);
        activity.startActivity(intent);
    }

}

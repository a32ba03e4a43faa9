/*
 * Opens the Preferences activity from the fragment each time the view is clicked, with no extras
 * passed in the intent.
 */
package com.norradex.camerafaceage;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final ImagePagerFragment fragment;

    SettingsClickListener(ImagePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), Preferences.class);
        fragment.startActivity(intent);
    }

}

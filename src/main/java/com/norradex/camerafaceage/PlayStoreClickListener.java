package com.norradex.camerafaceage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Opens the app's store page
class PlayStoreClickListener implements View.OnClickListener {

    final ImagePagerFragment activity;

    PlayStoreClickListener(ImagePagerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.store_link))));
    }
}

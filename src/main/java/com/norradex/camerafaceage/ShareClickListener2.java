package com.norradex.camerafaceage;

import android.content.Intent;
import android.view.View;

// Shares the app's store link with a friend
class ShareClickListener2 implements View.OnClickListener {

    final ImagePagerFragment activity;

    ShareClickListener2(ImagePagerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.store_link));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.s_share)));
    }
}

package com.norradex.camerafaceage;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// A tap on the first-launch notice opens the app's store page and dismisses the notice
class UpdateDialogClickListener implements View.OnClickListener {

    final ImagePagerFragment activity;

    private final Dialog dialog;

    UpdateDialogClickListener(ImagePagerFragment activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.sessionTracker.recordDismiss();
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.store_link))));
    }
}

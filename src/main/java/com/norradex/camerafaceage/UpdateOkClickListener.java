package com.norradex.camerafaceage;

import android.app.Dialog;
import android.view.View;

class UpdateOkClickListener implements View.OnClickListener {

    final ImagePagerFragment activity;

    private final Dialog dialog;

    UpdateOkClickListener(ImagePagerFragment activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.sessionTracker.recordDismiss();
        dialog.dismiss();
    }

}

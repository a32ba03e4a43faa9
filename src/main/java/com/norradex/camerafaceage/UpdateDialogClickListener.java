package com.norradex.camerafaceage;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// A tap on the first-launch notice opens the app's store page and dismisses the notice
class UpdateDialogClickListener implements View.OnClickListener {

    final ImagePagerFragment fragment;

    private final Dialog dialog;

    UpdateDialogClickListener(ImagePagerFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dismissal is recorded before the store page opens, so the notice stays away on later
        // launches even if the app is left here.
        fragment.sessionTracker.recordDismiss();
        dialog.dismiss();
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.store_link))));
    }
}

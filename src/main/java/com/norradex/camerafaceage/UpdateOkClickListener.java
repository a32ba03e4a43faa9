/*
 * On click, records a dismissal in the fragment's session tracker and then dismisses the dialog
 * passed to the constructor.
 */
package com.norradex.camerafaceage;

import android.app.Dialog;
import android.view.View;

class UpdateOkClickListener implements View.OnClickListener {

    final ImagePagerFragment fragment;

    private final Dialog dialog;

    UpdateOkClickListener(ImagePagerFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.sessionTracker.recordDismiss();
        dialog.dismiss();
    }

}

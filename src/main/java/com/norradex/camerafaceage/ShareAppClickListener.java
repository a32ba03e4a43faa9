/*
 * A click offers the app's name as the subject and its store link as plain text through the
 * system's share chooser.
 */
package com.norradex.camerafaceage;

import android.content.Intent;
import android.view.View;

// Shares the app's store link with a friend
class ShareAppClickListener implements View.OnClickListener {

    final ImagePagerFragment fragment;

    ShareAppClickListener(ImagePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.store_link));
        // The chooser, titled by the share string, lets the user pick the sharing app on each
        // click.
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.s_share)));
    }
}

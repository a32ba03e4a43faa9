/*
 * A click opens the store link string with a view intent, and the system hands it to whichever app
 * handles that link.
 */
package com.norradex.camerafaceage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Opens the app's store page
class PlayStoreClickListener implements View.OnClickListener {

    final ImagePagerFragment fragment;

    PlayStoreClickListener(ImagePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.store_link))));
    }
}

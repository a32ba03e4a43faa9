/*
 * On click, sends the image on the pager's current page to DetectionActivity as the intent's data
 * URI, if the pager has any pages and the device is online; offline, a long centered toast asks
 * the user to go online.
 */
package com.norradex.camerafaceage;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class SelectClickListener implements View.OnClickListener {

    final ImagePagerFragment fragment;

    SelectClickListener(ImagePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.pagerAdapter.getCount() > 0) {

            if (fragment.isNetworkAvailable()) {
                Intent intent = new Intent(fragment.getActivity(),
                        DetectionActivity.class);
                // The current item index selects the matching entry of the adapter's URL array,
                // e.g. the third page gives getUrl(2).
                intent.setData(Uri.parse(((ImagePagerAdapter) fragment.pagerAdapter).getUrl(
                        fragment.viewPager.getCurrentItem()).toString()));
                fragment.startActivity(intent);
            } else {
                Toast t = Toast.makeText(fragment.getActivity(),
                        fragment.getString(R.string.s_online), Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }
        }
    }

}

package com.norradex.camerafaceage;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class SelectClickListener implements View.OnClickListener {

    final ImagePagerFragment activity;

    SelectClickListener(ImagePagerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pagerAdapter.getCount() > 0) {

            if (activity.isNetworkAvailable()) {
                Intent intent = new Intent(activity.getActivity(),
                        DetectionActivity.class);
                intent.setData(Uri.parse(((ImagePagerAdapter) activity.pagerAdapter).getUrl(
                        activity.viewPager.getCurrentItem()).toString()));
                activity.startActivity(intent);
            } else {
                Toast t = Toast.makeText(activity.getActivity(),
                        activity.getString(R.string.s_online), Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }
        }
    }

}

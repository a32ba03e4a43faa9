package com.norradex.camerafaceage;

import android.os.AsyncTask;

import java.io.IOException;

class PreloadTask extends AsyncTask<String, Void, String> {
    final ImagePagerFragment activity;

    PreloadTask(ImagePagerFragment activity) {
        this.activity = activity;
    }

    // Preload AdInfo
    protected String doInBackground(String... url) {
        com.google.android.gms.ads.b.b adInfo = null;
        try {
            adInfo = com.google.android.gms.ads.b.a.a(activity.getActivity().getApplicationContext());
            // check if user has opted out of tracking
            if (adInfo.b())
                return "";
        } catch (IOException e) {
            e.printStackTrace();
        } catch (com.google.android.gms.common.e e) {
            e.printStackTrace();
        } catch (com.google.android.gms.common.f e) {
            e.printStackTrace();
        }
        // no ad info when the lookup failed
        if (adInfo == null)
            return "";
        return adInfo.a();
    }

    protected void onPostExecute(String result) {
        // Handle in UI thread
        activity.lastPath = result;
        if (activity.supersonic != null)
            activity.supersonic.initInterstitial(activity.activity, activity.getString(R.string.supersonic_appkey),
                    activity.lastPath);
    }

}

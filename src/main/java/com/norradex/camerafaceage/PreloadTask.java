package com.norradex.camerafaceage;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

class PreloadTask extends AsyncTask<String, Void, String> {
    final ImagePagerFragment activity;

    PreloadTask(ImagePagerFragment activity) {
        this.activity = activity;
    }

    // Preload AdInfo
    protected String doInBackground(String... url) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getActivity().getApplicationContext());
            // check if user has opted out of tracking
            if (adInfo.isLimitAdTrackingEnabled())
                return "";
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        // no ad info when the lookup failed
        if (adInfo == null)
            return "";
        return adInfo.getId();
    }

    protected void onPostExecute(String result) {
        // Handle in UI thread
        activity.lastPath = result;
        if (activity.supersonic != null)
            activity.supersonic.initInterstitial(activity.activity, activity.getString(R.string.supersonic_appkey),
                    activity.lastPath);
    }

}

/*
 * Looks up the device advertising ID off the UI thread, then on the UI thread stores it in the
 * fragment and, if the fragment has an ad client, starts interstitial loading with the app key and
 * that ID.
 */
package com.norradex.camerafaceage;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

class PreloadTask extends AsyncTask<String, Void, String> {
    final ImagePagerFragment fragment;

    PreloadTask(ImagePagerFragment fragment) {
        this.fragment = fragment;
    }

    // Preload AdInfo
    protected String doInBackground(String... url) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            // An opted-out user, a lookup that throws, or a missing info object all yield an empty
            // ID rather than null.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(fragment.getActivity().getApplicationContext());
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
        fragment.advertisingId = result;
        // Without a supersonic instance the ID is only stored and nothing is initialised.
        if (fragment.supersonic != null)
            fragment.supersonic.initInterstitial(fragment.activity, fragment.getString(R.string.supersonic_appkey),
                    fragment.advertisingId);
    }

}

package com.norradex.camerafaceage;

import android.os.AsyncTask;

import com.microsoft.projectoxford.face.contract.Face;

import java.io.IOException;
import java.io.InputStream;

// Sends the photo to the face service in the background and hands the faces, or null when the
// call failed, to the result screen
class FaceDetectTask extends AsyncTask<InputStream, String, Face[]> {

    final DetectionActivity activity;

    FaceDetectTask(DetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    protected Face[] doInBackground(InputStream... params) {
        try {
            return activity.faceClient.detect(params[0]);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Face[] result) {
        activity.progressDialog.dismiss();
        activity.drawFaceResults(result);
    }
}

/*
 * Runs one form-encoded POST on a background thread, sending the fragment's versionCheckStart and
 * versionCheckLimit as start and limit, and reads the whole body as a string. Only a 200 reply
 * counts as success; any other status or exception marks the task failed and cancels it. On the UI
 * thread the body is passed to the fragment's storeCheckVersion, and nothing is delivered after a
 * failure.
 */
package com.norradex.camerafaceage;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

// Posts the paging parameters to the given URL and hands the response back to the fragment
class VersionCheckTask extends AsyncTask<String, Void, String> {

    final ImagePagerFragment fragment;

    private final HttpClient client = new DefaultHttpClient();

    /**
     * Parameters of the task's own client; doInBackground reaches them as this.params because its
     * varargs argument has the same name.
     */
    final HttpParams params = client.getParams();

    HttpResponse response;

    private String result = null;

    /**
     * Set by any caught exception and checked in deliverResult, so a failed run never reaches
     * storeCheckVersion.
     */
    private boolean failed = false;

    VersionCheckTask(ImagePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {

        // Do the POST request and store the results int the response
        try {
            // Set url
            String url = params[0];
            // Connection timeout
            HttpConnectionParams.setConnectionTimeout(this.params, 10000);
            // Socket timeout
            HttpConnectionParams.setSoTimeout(this.params, 30000);
            // Timeout for getting connection from the connection manager
            ConnManagerParams.setTimeout(this.params, 30000);
            HttpPost request = new HttpPost(url);
            // The list is sized for exactly its two form fields, each sent as decimal text, e.g.
            // start=0 and limit=20 when the fragment holds 0 and 20.
            List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
            pairs.add(new BasicNameValuePair("start", String
                    .valueOf(fragment.versionCheckStart)));
            pairs.add(new BasicNameValuePair("limit", String
                    .valueOf(fragment.versionCheckLimit)));
            // Adding post data to the HttpPost object
            // pay attention: UrlEncodedFormEntity is a HttpEntity
            request.setEntity(new UrlEncodedFormEntity(pairs));
            response = client.execute(request);
            StatusLine statusLine = response.getStatusLine();
            // Only status 200 is read; for any other code the content stream is closed and an
            // IOException carrying the reason phrase is thrown, which the IOException handler
            // below catches.
            if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                response.getEntity().writeTo(out);
                out.close();
                result = out.toString();
            } else {
                response.getEntity().getContent().close();
                throw new IOException(statusLine.getReasonPhrase());
            }
        } catch (ClientProtocolException e) {
            result = e.getMessage();
            failed = true;
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute once this
            // method returns, so the error message left in result is not delivered.
            cancel(true);
        } catch (IOException e) {
            result = e.getMessage();
            failed = true;
            cancel(true);
        } catch (Exception e) {
            result = e.getMessage();
            failed = true;
            cancel(true);
        }
        // Releases the client's connections, whether the request worked or not
        client.getConnectionManager().shutdown();
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // Handle in UI thread
        deliverResult(result);
    }

    @Override
    protected void onCancelled() {
    }

    protected void deliverResult(String result) {
        if (!failed) {
            fragment.storeCheckVersion(result);
        }
    }
}

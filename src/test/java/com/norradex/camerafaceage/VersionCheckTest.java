/*
 * Runs the app's version and key check against an HTTP server on loopback port 8765, which records
 * each request body and replies with the status and answer the test sets. A good answer stores its
 * first value as CheckVersion and the time in TheTimeMillis, and a quick relaunch sends nothing;
 * an error status, a body that is not the answer, or no server leave the key as it was.
 */
package com.norradex.camerafaceage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

// The version and key check against a server on loopback at R.string.check_version
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    /**
     * Two entries under the same field; the first test expects only the first entry's value to be
     * kept.
     */
    private static final String ANSWER = "{\"d4485ab22596ba76b10060e\":["
            + "{\"a54c170b06e2bd3848d2b735e\":\"k1first-key-of-the-face-service-0000k1\"},"
            + "{\"a54c170b06e2bd3848d2b735e\":\"k2second-key\"}]}";

    /**
     * Request bodies in arrival order, added from the server's handler thread.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Set on the test thread and read by the handler on each request, so each test sets both
     * before it launches.
     */
    private volatile int status;
    private volatile String answer;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        // Runs AsyncTask background work on the calling thread, so idling the main looper
        // afterwards also delivers the task's result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The port is fixed, so tearDown must stop the server for the next test to bind it again.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8765), 0);
        server.createContext("/check_version", exchange -> {
            requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void theCheckKeepsTheFirstValueAsTheKeyAndRunsOnceIn10Minutes() {
        status = 200;
        answer = ANSWER;
        long before = System.currentTimeMillis();
        ActivityController<MainActivity> first = Device.launch();
        shadowOf(Looper.getMainLooper()).idle();

        // The app asks for at most three values, starting at the first.
        assertEquals(List.of("start=0&limit=3"), requests);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(first.get());
        assertEquals("k1first-key-of-the-face-service-0000k1", prefs.getString("CheckVersion", null));
        assertTrue(prefs.getLong("TheTimeMillis", 0) >= before);

        // Relaunching at once must not send a second request, since the saved check time is
        // recent.
        first.pause().stop().destroy();
        Device.launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requests.size());
    }

    @Test
    public void anErrorStatusABadAnswerOrNoServerLeaveTheKeyAsItWas() {
        status = 500;
        answer = ANSWER;
        Activity activity = Device.launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String key = activity.getString(R.string.subscription_key);
        assertEquals(1, requests.size());
        // With status 500 the stored key stays equal to R.string.subscription_key.
        assertEquals(key, prefs.getString("CheckVersion", null));

        status = 200;
        answer = "<html>not the answer</html>";
        // Calls the check directly, since a relaunch this soon would not send a request; the count
        // rising to 2 shows it reached the server.
        Device.gallery(activity).runVersionCheck(activity.getString(R.string.check_version));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, requests.size());
        assertEquals(key, prefs.getString("CheckVersion", null));

        // With the server gone the connection fails, yet the key stays and the activity is not
        // finishing.
        server.stop(0);
        Device.gallery(activity).runVersionCheck(activity.getString(R.string.check_version));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(key, prefs.getString("CheckVersion", null));
        assertFalse(activity.isFinishing());
    }
}

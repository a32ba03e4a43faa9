package com.norradex.camerafaceage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// Counts the app's sessions in the default preferences, so that the count lasts between launches
class SessionTracker {

    private static final String SESSION_COUNT = "SessionCount";

    private final SharedPreferences prefs;

    private boolean running = false;

    SessionTracker(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // Starts a session; it counts once it stops
    void start() {
        running = true;
    }

    // Stops the running session and counts it
    void stop() {
        if (running) {
            running = false;
            prefs.edit().putInt(SESSION_COUNT, getCount() + 1).commit();
        }
    }

    // Sessions counted so far
    int getCount() {
        return prefs.getInt(SESSION_COUNT, 0);
    }

    // The first-launch notice was dismissed: the session counts now
    void recordDismiss() {
        stop();
    }
}

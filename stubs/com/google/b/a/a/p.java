// Stand-in for Google Analytics' EasyTracker as ProGuard renamed it in the app's build.
// Analytics are not rebuilt: it takes the calls and sends nothing.
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;

public class p {

    private static final p instance = new p();

    // getInstance
    public static p a(Context context) {
        return instance;
    }

    // activityStart
    public void a(Activity activity) {
    }

    // activityStop
    public void b(Activity activity) {
    }
}

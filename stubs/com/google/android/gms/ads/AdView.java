// Stand-in for the Google Mobile Ads banner view as ProGuard renamed it in the app's build.
// Ads are not rebuilt: an empty view that takes the calls and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // loadAd
    public void a(b_2 request) {
    }

    // destroy
    public void a() {
    }

    // pause
    public void b() {
    }

    // resume
    public void c() {
    }
}

/*
 * Hosts the gallery: on a fresh start it adds an ImagePagerFragment opened at the launching
 * intent's image position (0 when absent), and hands Back presses to the listener set through
 * setCallback.
 */
package com.norradex.camerafaceage;

import android.app.Activity;
import android.os.Bundle;

// Hosts the gallery screen; Back goes to the fragment's callback
public class MainActivity extends Activity {

    private InterstitialListener callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the fragment itself, so adding one again
        // would stack a second pager.
        if (savedInstanceState == null) {
            ImagePagerFragment fragment = new ImagePagerFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("com.norradex.camerafaceage.IMAGE_POSITION",
                    getIntent().getIntExtra("com.norradex.camerafaceage.IMAGE_POSITION", 0));
            fragment.setArguments(arguments);
            getFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    public void setCallback(InterstitialListener callback) {
        this.callback = callback;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity here; the registered listener decides what happens.
        callback.onAdClosed();
    }
}

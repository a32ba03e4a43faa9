package com.norradex.camerafaceage;

import android.os.Bundle;
import android.preference.PreferenceActivity;

// Settings: theme colour, frame around the photo, face boxes in the theme colour
public class Preferences extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}

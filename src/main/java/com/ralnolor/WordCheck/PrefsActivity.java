/*
 * Builds its whole screen from the prefs XML resource; the preference framework stores each change
 * in the default shared preferences.
 */
package com.ralnolor.WordCheck;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen of the options menu: word list, sound and font.
 */
public class PrefsActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}

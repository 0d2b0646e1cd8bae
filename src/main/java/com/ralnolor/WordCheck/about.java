/*
 * Shows the about layout, whose back button is the only view given this listener, so any click it
 * receives ends the activity.
 */
package com.ralnolor.WordCheck;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Says what the app does; Back closes the screen.
 */
public class about extends Activity implements OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.back).setOnClickListener(this);
	}

	public void onClick(View v) {
		finish();
	}
}

/*
 * Reads the spinner and the text field only when Send is pressed, puts them in a plain-text
 * ACTION_SEND intent, and offers it through a chooser. Cancel just finishes.
 */
package com.ralnolor.WordCheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Hands the chosen kind of feedback and the typed message to the user's own mail or messaging
 * app.
 */
public class feedback extends Activity implements OnClickListener {

	private Spinner spiType;
	private EditText etMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		spiType = (Spinner) findViewById(R.id.feedbackType);
		etMessage = (EditText) findViewById(R.id.feedback);
		findViewById(R.id.send).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The text of the spinner's current entry becomes the subject; in MenuScreensTest the
			// second entry gives "Bug report".
			intent.putExtra(Intent.EXTRA_SUBJECT, spiType.getSelectedItem().toString());
			intent.putExtra(Intent.EXTRA_TEXT, etMessage.getText().toString());
			// The chooser lets the user pick any app that takes plain text; this screen stays open
			// after sending and closes only on Cancel.
			startActivity(Intent.createChooser(intent, "Send feedback"));
			break;
		case R.id.cancel:
			finish();
			break;
		}
	}
}

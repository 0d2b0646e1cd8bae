/*
 * Each test launches WordCheckMain, clicks an options-menu item, and checks that the started
 * intent names the expected activity. It then builds that activity from the same intent and drives
 * its views.
 */
package com.ralnolor.WordCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The options menu's screens, started from WordCheckMain as Android would start them. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	/**
	 * Fails unless the menu item started exactly this class; setup runs create, start and resume
	 * so the views are ready to use.
	 */
	private static <T extends Activity> T open(WordCheckMain main, int item, Class<T> screen) {
		shadowOf(main).clickMenuItem(item);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@SuppressWarnings("deprecation")
	@Test
	public void settingsStoreTheListSoundAndFont() {
		WordCheckMain main = WordCheckMainTest.launch();
		PrefsActivity settings = open(main, R.id.itemSettings, PrefsActivity.class);
		((ListPreference) settings.findPreference("dictonarylist")).setValue("british");
		((CheckBoxPreference) settings.findPreference("sound")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("fontSelect")).setChecked(false);
		// Runs queued main-thread work, such as preference-change callbacks, before the main
		// screen is inspected.
		shadowOf(Looper.getMainLooper()).idle();

		// The main screen must pick up all three settings without being relaunched; the hint
		// carries the list name.
		assertEquals("check british", ((EditText) main.findViewById(R.id.userInput)).getHint().toString());
		assertFalse(((CheckBox) main.findViewById(R.id.soundsCheck)).isChecked());
		assertFalse(((CheckBox) main.findViewById(R.id.FontCheck)).isChecked());
	}

	@Test
	public void aboutShowsItsTextAndGoesBack() {
		about screen = open(WordCheckMainTest.launch(), R.id.about, about.class);
		assertTrue(((TextView) screen.findViewById(R.id.aboutTxt)).getText().toString().contains("word list"));
		screen.findViewById(R.id.back).performClick();
		// isFinishing turns true as soon as finish is called.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void feedbackSendsKindAndMessage() {
		feedback screen = open(WordCheckMainTest.launch(), R.id.feedback, feedback.class);
		((Spinner) screen.findViewById(R.id.feedbackType)).setSelection(1);
		((EditText) screen.findViewById(R.id.feedback)).setText("The list lacks a word");
		screen.findViewById(R.id.send).performClick();

		// The first started intent is the chooser, and the send intent travels inside it as
		// EXTRA_INTENT.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Selection 1 is expected to read "Bug report", so this also pins the order of the
		// spinner's entries.
		assertEquals("Bug report", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("The list lacks a word", send.getStringExtra(Intent.EXTRA_TEXT));

		// Cancel needs no input and just closes the screen.
		screen.findViewById(R.id.cancel).performClick();
		assertTrue(screen.isFinishing());
	}
}

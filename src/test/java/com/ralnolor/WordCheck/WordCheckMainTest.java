/*
 * Launches WordCheckMain under Robolectric with real preferences and layouts, then checks each
 * pane in turn. The panes are the word-list chooser on first launch, word checks, the Pro upsell,
 * the settings and score panes, the horizontal space, and sharing. setUp lets any sound play, and
 * launchWithList stores the defaults first so that no chooser appears.
 */
package com.ralnolor.WordCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordCheckMainTest {
	/**
	 * The default shared preferences, the same store the activity and PrefsActivity read and
	 * write.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// Robolectric's MediaPlayer rejects data sources it has no info for, so every source gets
		// an empty entry and the activity's sounds can play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static WordCheckMain launch() {
		WordCheckMain activity = Robolectric.buildActivity(WordCheckMain.class).setup().get();
		// Runs anything the activity posted during startup before handing it back.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** As after a first launch: the defaults are stored and the chooser was answered. */
	private WordCheckMain launchWithList() {
		// commit writes synchronously, so the values are in place when the activity reads them
		// during create.
		prefs.edit().putBoolean("sound", true).putBoolean("fontSelect", true).putString("dictonarylist", "american").commit();
		return launch();
	}

	@Test
	public void firstLaunchAsksForTheWordList() {
		WordCheckMain activity = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Choose your word list", shadowOf(dialog).getTitle().toString());
		// Item 1 of the chooser is expected to be british; picking it stores the list and updates
		// the input hint at once.
		shadowOf(dialog).clickOnItem(1);
		assertEquals("british", prefs.getString("dictonarylist", ""));
		assertEquals("check british", ((EditText) activity.findViewById(R.id.userInput)).getHint().toString());
	}

	@Test
	public void checksWordsBySearchAndByEnter() {
		WordCheckMain activity = launchWithList();
		EditText input = activity.findViewById(R.id.userInput);
		TextView result = activity.findViewById(R.id.result);
		ImageView image = activity.findViewById(R.id.imgResult);
		View def = activity.findViewById(R.id.btnDef);

		input.setText("Color");
		activity.findViewById(R.id.btnSearch).performClick();
		// The word is shown lower-cased, and the input is cleared afterwards.
		assertEquals("color", result.getText().toString());
		// Records the colour used for a found word, for comparison with the miss below.
		int green = ((Spanned) result.getText()).getSpans(0, 5, ForegroundColorSpan.class)[0].getForegroundColor();
		assertEquals(R.drawable.tick, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, def.getVisibility());
		assertEquals("", input.getText().toString());

		input.setText("colour");
		// Only the key-down event is sent, so Enter on the input must trigger a check on key down,
		// just as Search does.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("colour", result.getText().toString());
		int red = ((Spanned) result.getText()).getSpans(0, 6, ForegroundColorSpan.class)[0].getForegroundColor();
		// colour gets a different colour, a cross and no definition button.
		assertTrue(red != green);
		assertEquals(R.drawable.cross, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, def.getVisibility());
		assertEquals("", input.getText().toString());

		// A single letter is refused with a toast and leaves the previous result on screen.
		input.setText("a");
		activity.findViewById(R.id.btnSearch).performClick();
		assertEquals("Please input word before searching", ShadowToast.getTextOfLatestToast());
		assertEquals("colour", result.getText().toString());

		// With the stored list removed, a check reopens the chooser; reset drops earlier dialogs,
		// so the assertion sees the new one.
		prefs.edit().remove("dictonarylist").commit();
		ShadowAlertDialog.reset();
		input.setText("cat");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("Choose your word list", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void proFeaturesOpenTheUpsell() {
		WordCheckMain activity = launchWithList();
		EditText score = activity.findViewById(R.id.p2cs);
		// Every Pro-only action, from the definition button to Enter in a score field, is expected
		// to open the same upsell dialog.
		Runnable[] triggers = {
				() -> activity.findViewById(R.id.btnDef).performClick(),
				() -> activity.findViewById(R.id.submit).performClick(),
				() -> activity.findViewById(R.id.newSheet).performClick(),
				() -> score.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)) };
		for (Runnable trigger : triggers) {
			// Clears the last dialog, so one left by the previous trigger cannot satisfy the
			// check.
			ShadowAlertDialog.reset();
			trigger.run();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertNotNull(dialog);
			assertTrue(shadowOf(dialog).getMessage().toString().contains("Word Checker Pro"));
		}
		// The positive button on the upsell starts an ACTION_VIEW intent for the Pro app's store
		// page.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.ralnolor.WordCheckPro", store.getDataString());
	}

	@Test
	public void settingsPaneStoresItsChoices() {
		WordCheckMain activity = launchWithList();
		EditText input = activity.findViewById(R.id.userInput);
		TextView result = activity.findViewById(R.id.result);

		((Spinner) activity.findViewById(R.id.DictionaryType)).setSelection(1);
		// Runs the spinner's selection callback, which arrives through the main looper, before the
		// preference is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("british", prefs.getString("dictonarylist", ""));
		assertEquals("check british", input.getHint().toString());

		((CheckBox) activity.findViewById(R.id.soundsCheck)).performClick();
		assertFalse(prefs.getBoolean("sound", true));

		// With large fonts on, input and result are 26 and 27 pixels; unticking FontCheck drops
		// them to 16 and 17.
		assertEquals(26f, input.getTextSize(), 0.01f);
		assertEquals(27f, result.getTextSize(), 0.01f);
		((CheckBox) activity.findViewById(R.id.FontCheck)).performClick();
		assertFalse(prefs.getBoolean("fontSelect", true));
		assertEquals(16f, input.getTextSize(), 0.01f);
		assertEquals(17f, result.getTextSize(), 0.01f);

		input.setText("cat");
		activity.findViewById(R.id.btnSearch).performClick();
		// Clear resets the text, the image and the definition button, whatever the last check
		// showed.
		activity.findViewById(R.id.ClearBtn).performClick();
		assertEquals("", result.getText().toString());
		assertEquals(R.drawable.blank, shadowOf(((ImageView) activity.findViewById(R.id.imgResult)).getDrawable()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnDef).getVisibility());
	}

	@Test
	public void scorePaneShowsTheStoredSheet() {
		// Seeds rows before launch so the score pane loads them; the expected totals are the sums
		// of those rows.
		new DatabaseAdapter(RuntimeEnvironment.getApplication()).TestInsert();
		WordCheckMain activity = launchWithList();
		assertEquals("Player 1", ((TextView) activity.findViewById(R.id.p1name)).getText().toString());
		assertEquals("Player 4", ((TextView) activity.findViewById(R.id.p4name)).getText().toString());
		assertEquals("40", ((TextView) activity.findViewById(R.id.p1t)).getText().toString());
		assertEquals("33", ((TextView) activity.findViewById(R.id.p3t)).getText().toString());
		assertEquals("25\n15\n", ((TextView) activity.findViewById(R.id.p1store)).getText().toString());
	}

	@Test
	public void opensOnTheCentrePaneAndDragsToANeighbour() {
		WordCheckMain activity = launchWithList();
		DragableSpace space = activity.findViewById(R.id.space);
		// The space is laid out during launch, so it already has its width.
		int width = space.getWidth();
		assertTrue(width > 0);
		// The space opens on screen 1, one full width in.
		assertEquals(width, space.getScrollX());

		long t = SystemClock.uptimeMillis();
		float y = space.getHeight() / 2f;
		// A leftward drag of 0.6 of the width over 60 ms moves at 10 times the width per second,
		// above SNAP_VELOCITY for any width over 100 pixels, so the release flings one screen on.
		float[] xs = { width * 0.8f, width * 0.6f, width * 0.4f, width * 0.2f };
		space.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
		for (int i = 1; i < xs.length; i++) {
			space.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
		}
		space.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, xs[3], y, 0));
		// Advances the clock 2 seconds so the Scroller's time-based animation has run out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// No frame is drawn here, so computeScroll is called by hand to apply the Scroller's final
		// position.
		space.computeScroll();
		// Screen 1 plus one fling step gives screen 2, at twice the width.
		assertEquals(2 * width, space.getScrollX());
	}

	@Test
	public void shareSendsPlainText() {
		WordCheckMain activity = launchWithList();
		shadowOf(activity).clickMenuItem(R.id.share);
		// Share goes through a chooser that wraps a plain-text send intent.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
	}
}

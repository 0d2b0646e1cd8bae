/*
 * Drives ScoreHelper through its real widgets and a real DatabaseAdapter, checking the text on
 * screen against the stored rows. A score goes in for one player at a time, by Submit or by Enter
 * in that player's field, and becomes that player's next round. Robolectric gives each test a
 * fresh application, so the tables start empty.
 */
package com.ralnolor.WordCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Pro score sheet, started on its own as an explicit intent would start it. */
@RunWith(RobolectricTestRunner.class)
public class ScoreHelperTest {

	/**
	 * Runs the full lifecycle, so the sheet has loaded the stored scores before a test reads it.
	 */
	private static ScoreHelper start() {
		return Robolectric.buildActivity(ScoreHelper.class).setup().get();
	}

	private static String text(ScoreHelper sheet, int id) {
		return ((TextView) sheet.findViewById(id)).getText().toString();
	}

	private static EditText field(ScoreHelper sheet, int id) {
		return sheet.findViewById(id);
	}

	/**
	 * Sends both halves of an Enter press to the field.
	 */
	private static void enter(EditText field) {
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	/**
	 * Opens its own adapter and counts rows directly, apart from what the screen shows.
	 */
	private static int scoreRows(int player) {
		DatabaseAdapter db = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		try (Cursor c = db.getScores(player)) {
			return c.getCount();
		}
	}

	@Test
	public void submitsEachScoreAsThePlayersNextRound() {
		ScoreHelper sheet = start();
		DatabaseAdapter db = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();

		// Starts from whatever round is stored, so the round assertions hold with or without
		// earlier rows.
		int round = db.getLastRound(4);
		field(sheet, R.id.p4cs).setText("10");
		sheet.findViewById(R.id.submit).performClick();
		assertEquals(round + 1, db.getLastRound(4));
		// After a submit, focus moves to player 1's field, ready for the next entry.
		assertTrue(field(sheet, R.id.p1cs).hasFocus());

		field(sheet, R.id.p1cs).setText("20");
		enter(field(sheet, R.id.p1cs));
		// Enter stores the score, clears the field and passes focus to the next player.
		assertTrue(field(sheet, R.id.p2cs).hasFocus());
		assertEquals("", field(sheet, R.id.p1cs).getText().toString());

		field(sheet, R.id.p4cs).setText("5");
		sheet.findViewById(R.id.submit).performClick();
		assertEquals(round + 2, db.getLastRound(4));
		field(sheet, R.id.p1cs).setText("7");
		enter(field(sheet, R.id.p1cs));

		// A column lists one score per line with a trailing newline, and the total is their sum:
		// 10 + 5 = 15 and 20 + 7 = 27.
		assertEquals("10\n5\n", text(sheet, R.id.p4store));
		assertEquals("15", text(sheet, R.id.p4t));
		assertEquals("20\n7\n", text(sheet, R.id.p1store));
		assertEquals("27", text(sheet, R.id.p1t));
		assertEquals(2, scoreRows(1));

		// A second sheet built only from the database shows the same column and total.
		ScoreHelper again = start();
		assertEquals("20\n7\n", text(again, R.id.p1store));
		assertEquals("27", text(again, R.id.p1t));
	}

	@Test
	public void refusesWhatItCannotStore() {
		ScoreHelper sheet = start();
		// Each refused entry shows a toast and stores nothing; the loop at the end checks all four
		// players.
		sheet.findViewById(R.id.submit).performClick();
		assertEquals("Please input score first", ShadowToast.getTextOfLatestToast());

		field(sheet, R.id.p1cs).setText("3");
		field(sheet, R.id.p3cs).setText("4");
		sheet.findViewById(R.id.submit).performClick();
		assertEquals("Please input score for one player only", ShadowToast.getTextOfLatestToast());

		field(sheet, R.id.p1cs).setText("");
		field(sheet, R.id.p3cs).setText("ten");
		sheet.findViewById(R.id.submit).performClick();
		assertEquals("Please input Numeric numbers", ShadowToast.getTextOfLatestToast());
		// A non-numeric entry is also wiped from its field.
		assertEquals("", field(sheet, R.id.p3cs).getText().toString());

		for (int player = 1; player <= 4; player++) {
			assertEquals(0, scoreRows(player));
		}
	}

	@Test
	public void newSheetClearsOnlyOnYes() {
		// Seeds rows before start so the sheet loads them; the expected totals are those rows'
		// sums.
		new DatabaseAdapter(RuntimeEnvironment.getApplication()).TestInsert();
		ScoreHelper sheet = start();
		assertEquals("40", text(sheet, R.id.p1t));
		assertEquals("67", text(sheet, R.id.p2t));

		sheet.findViewById(R.id.newSheet).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to clear the score sheet?", shadowOf(dialog).getMessage().toString());
		// No leaves both the screen and the rows as they were.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Lets the dialog's click handling finish on the main looper before asserting.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("40", text(sheet, R.id.p1t));
		assertEquals(2, scoreRows(1));

		sheet.findViewById(R.id.newSheet).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(sheet, R.id.p1t));
		assertEquals("", text(sheet, R.id.p2store));
		for (int player = 1; player <= 4; player++) {
			assertEquals(0, scoreRows(player));
		}
		// After a clear, a fresh sheet shows default names and zero totals rather than empty
		// fields.
		ScoreHelper again = start();
		assertEquals("Player 3", text(again, R.id.p3name));
		assertEquals("0", text(again, R.id.p3t));
	}
}

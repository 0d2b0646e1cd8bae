/*
 * Keeps a four-player score sheet stored through DatabaseAdapter. onCreate binds the views, opens
 * the adapter and calls fillData, which reads each player's name and per-round scores to rebuild
 * the rolling lists and the totals. A score is typed into exactly one player's field and submitted
 * with the Submit button or the Enter key. UpdateScore stores it as that player's next round,
 * refreshes the display, clears the fields and moves focus to the next player. The New button asks
 * for confirmation before wiping the fields, the views and the database.
 */
package com.ralnolor.WordCheck;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The activity is its own click and key listener, so one onClick serves both buttons, told apart
 * by view id, and one onKey serves all four score fields alike.
 */
public class ScoreHelper extends ActivityGroup implements View.OnClickListener,
		View.OnKeyListener {

	private static final String TAG = "ScoreHelper";
	/**
	 * Opened in onCreate and closed in onDestroy; every read and write of names and scores goes
	 * through it.
	 */
	private DatabaseAdapter dbHelper;

	/**
	 * Slot n of each view group belongs to the player whose playerID is n, as the switches in
	 * fillData and moveToNextPlayer map them.
	 */
	EditText et1score, et2score, et3score, et4score;
	TextView tv1name, tv2name, tv3name, tv4name;
	TextView tv1total, tv2total, tv3total, tv4total;
	TextView tv1rolling, tv2rolling, tv3rolling, tv4rolling;

	Button btnSubmit, btnNew;

	private int lastRound = 0;
	private int playersInRound = 0;
	private boolean lastRoundAllPlayers = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scorer);

		btnSubmit = (Button) findViewById(R.id.submit);
		btnNew = (Button) findViewById(R.id.newSheet);

		et1score = (EditText) findViewById(R.id.p1cs);
		et2score = (EditText) findViewById(R.id.p2cs);
		et3score = (EditText) findViewById(R.id.p3cs);
		et4score = (EditText) findViewById(R.id.p4cs);

		tv1name = (TextView) findViewById(R.id.p1name);
		tv2name = (TextView) findViewById(R.id.p2name);
		tv3name = (TextView) findViewById(R.id.p3name);
		tv4name = (TextView) findViewById(R.id.p4name);

		tv1total = (TextView) findViewById(R.id.p1t);
		tv2total = (TextView) findViewById(R.id.p2t);
		tv3total = (TextView) findViewById(R.id.p3t);
		tv4total = (TextView) findViewById(R.id.p4t);

		tv1rolling = (TextView) findViewById(R.id.p1store);
		tv2rolling = (TextView) findViewById(R.id.p2store);
		tv3rolling = (TextView) findViewById(R.id.p3store);
		tv4rolling = (TextView) findViewById(R.id.p4store);

		et1score.setOnKeyListener(this);
		et2score.setOnKeyListener(this);
		et3score.setOnKeyListener(this);
		et4score.setOnKeyListener(this);

		btnSubmit.setOnClickListener(this);
		btnNew.setOnClickListener(this);

		// The adapter must be open before fillData, which queries it straight away.
		dbHelper = new DatabaseAdapter(getBaseContext());
		dbHelper.open();
		fillData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
	}

	private void fillData() {
		// The rolling views are emptied first because fillScore appends to them; without this,
		// each refresh would repeat every earlier round below the old list.
		clearRollingTextView();
		try {
			Cursor c = dbHelper.getPlayers();
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
					int pId = c.getInt(c.getColumnIndex("playerID"));
					// Rows whose playerID is outside 1 to 4 match no case and are skipped.
					switch (pId) {
					case 1:
						tv1name.setText(c.getString(c
								.getColumnIndex("PName")));
						tv1total.setText(String.valueOf(fillScore(pId,
								tv1rolling)));
						break;
					case 2:
						tv2name.setText(c.getString(c
								.getColumnIndex("PName")));
						tv2total.setText(String.valueOf(fillScore(pId,
								tv2rolling)));
						break;
					case 3:
						tv3name.setText(c.getString(c
								.getColumnIndex("PName")));
						tv3total.setText(String.valueOf(fillScore(pId,
								tv3rolling)));
						break;
					case 4:
						tv4name.setText(c.getString(c
								.getColumnIndex("PName")));
						tv4total.setText(String.valueOf(fillScore(pId,
								tv4rolling)));
						break;
					}
				} while (c.moveToNext());
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds up CScore over the rows from getScores and appends each score as its own line; for
	 * example, rows 5 and 7 append "5\n7\n" and return 12, while no rows return 0.
	 */
	private int fillScore(int playerId, TextView textview) {
		int tScore = 0;
		try {
			Cursor c = dbHelper.getScores(playerId);
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
					int score = c
							.getInt(c.getColumnIndex("CScore"));
					tScore += score;
					textview.setText(textview.getText() + String.valueOf(score)
							+ "\n");
				} while (c.moveToNext());
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tScore;
	}

	private void ClearScores() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		// With setCancelable(false), the Back key cannot dismiss the dialog, so the user must
		// choose Yes or No.
		alt_bld.setMessage("Do you want to clear the score sheet?")
				.setCancelable(false).setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								clearEditText();
								clearRollingTextView();
								clearTotalTextView();

								dbHelper.clearDatabase();
								// After a wipe, entry starts again at player 1.
								et1score.requestFocus();
							}
						}).setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = alt_bld.create();
		alert.setTitle("New Score Sheet");
		alert.setIcon(R.drawable.icon);
		alert.show();
	}

	/**
	 * Stores a score only when exactly one field is non-empty. For example, field 2 holding "15"
	 * with the others empty gives player 2; if getLastRound(2) returns 3, the score is saved as
	 * round 4 with value 15.
	 */
	private void UpdateScore() {
		int currentPlayer = 0;
		String currentScore = "0";
		boolean error = false;

		// Check if only one scoring field has a value
		if (!et1score.getText().toString().equals("")
				&& et2score.getText().toString().equals("")
				&& et3score.getText().toString().equals("")
				&& et4score.getText().toString().equals("")) {
			currentPlayer = 1;
			currentScore = et1score.getText().toString();

		} else if (!et2score.getText().toString().equals("")
				&& et1score.getText().toString().equals("")
				&& et3score.getText().toString().equals("")
				&& et4score.getText().toString().equals("")) {
			currentPlayer = 2;
			currentScore = et2score.getText().toString();

		} else if (!et3score.getText().toString().equals("")
				&& et2score.getText().toString().equals("")
				&& et1score.getText().toString().equals("")
				&& et4score.getText().toString().equals("")) {
			currentPlayer = 3;
			currentScore = et3score.getText().toString();

		} else if (!et4score.getText().toString().equals("")
				&& et2score.getText().toString().equals("")
				&& et3score.getText().toString().equals("")
				&& et1score.getText().toString().equals("")) {
			currentPlayer = 4;
			currentScore = et4score.getText().toString();

		} else {
			// All-empty and several-filled cases get different messages, but both set error, so
			// nothing is stored.
			if ((et1score.getText().toString().equals("")
					&& et2score.getText().toString().equals("")
					&& et3score.getText().toString().equals("") && et4score
					.getText().toString().equals(""))) {
				Toast.makeText(
						this,
						"Please input score first",
						Toast.LENGTH_LONG).show();
			} else
				Toast.makeText(this, "Please input score for one player only",
						Toast.LENGTH_LONG).show();
			error = true;
		}
		if (error == false) {
			// Integer.valueOf throws NumberFormatException on non-numeric text such as "12a"; the
			// handler then clears the fields and redraws the sheet instead of saving.
			try {
				// Check last round number for player
				int round = dbHelper.getLastRound(currentPlayer);

				// Add 1 to round number
				dbHelper.UpdatePlayer(currentPlayer, round + 1,
						Integer.valueOf(currentScore.toString()));
				fillData();
				moveToNextPlayer(currentPlayer);
				clearEditText();
			} catch (NumberFormatException e) {
				Toast.makeText(this,
						"Please input Numeric numbers",
						Toast.LENGTH_LONG).show();
				clearEditText();
				fillData();
			}
		}
	}

	/**
	 * Focus cycles 1 to 2 to 3 to 4 and back to 1, following the order of turns.
	 */
	private void moveToNextPlayer(int player) {
		switch (player) {
		case 1:
			et2score.requestFocus();
			break;
		case 2:
			et3score.requestFocus();
			break;
		case 3:
			et4score.requestFocus();
			break;
		case 4:
			et1score.requestFocus();
			break;
		}

	}

	private void clearEditText() {
		et1score.setText("");
		et2score.setText("");
		et3score.setText("");
		et4score.setText("");
	}

	private void clearRollingTextView() {
		tv1rolling.setText("");
		tv2rolling.setText("");
		tv3rolling.setText("");
		tv4rolling.setText("");
	}

	private void clearTotalTextView() {
		tv1total.setText("");
		tv2total.setText("");
		tv3total.setText("");
		tv4total.setText("");
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			UpdateScore();
			break;
		case R.id.newSheet:
			ClearScores();
		}
	}

	/**
	 * Enter submits only on ACTION_DOWN, yet it returns true for the key-up as well, so Enter
	 * never reaches the EditText; other keys return false and are handled as usual.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
			if ((keyCode == KeyEvent.KEYCODE_ENTER)
					&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
				UpdateScore();
			}
			handled = true;
			break;
		}
		return handled;
	}
}

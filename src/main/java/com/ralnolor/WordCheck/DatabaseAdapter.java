/*
 * Stores and reads player and per-round score rows for a four-player score sheet, through the
 * database that DatabaseHelper opens. open() has to be called before the query and update methods,
 * because they all use the database field that open() sets. Each score is its own tbScore row
 * keyed by player and round, so a player's history is read back by sorting on CRound.
 * clearDatabase rebuilds the same schema and seed players that DatabaseHelper.onCreate builds, so
 * the two must be changed together.
 */
package com.ralnolor.WordCheck;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseAdapter {
	/**
	 * Stays null until open() or TestInsert assigns it, so calling any other query method first
	 * throws NullPointerException.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	public DatabaseAdapter(Context context) {// getting a reference to the
												// database contructor
		dbHelper = new DatabaseHelper(context);
	}

	public DatabaseAdapter open() throws SQLException {// get a writable
														// database
		database = dbHelper.getWritableDatabase();

		// Returning this lets a caller chain, e.g. new DatabaseAdapter(ctx).open().getPlayers().
		return this;
	}

	public void close() {// close the database when the screen is done with it
		// Closes through the helper, but the field still refers to the closed database, so open()
		// must be called again before further queries.
		dbHelper.close();
	}

	public Cursor getPlayers() {// return all the player info
		return database.rawQuery("SELECT * FROM tbPlayer", null);
	}

	public Cursor getScores(int playerID) {// get the scores for each player
		// Rows come back in ascending round order; after TestInsert, player 1 gives scores 25
		// (round 1) then 15 (round 2).
		return database.rawQuery("SELECT * FROM tbScore WHERE playerID = "
				+ playerID + " ORDER BY CRound", null);
	}

	/**
	 * Each call adds another eight rows, because scoreID autoincrements. If an insert fails, the
	 * error is only printed and the rows already inserted stay.
	 */
	public void TestInsert() {// test by adding some scores to the database
		try {
			database = dbHelper.getWritableDatabase();
			String sql = "INSERT into tbScore (playerID,CScore,CRound) VALUES (1,25,1)";
			database.execSQL(sql);
			sql = "INSERT into tbScore (playerID,CScore,CRound) VALUES (2,22,1)";
			database.execSQL(sql);
			sql = "INSERT into tbScore (playerID,CScore,CRound) VALUES (3,28,1)";
			database.execSQL(sql);
			sql = "INSERT into tbScore (playerID,CScore,CRound) VALUES (4,35,1)";
			database.execSQL(sql);
			sql = "INSERT into tbScore (playerID,CScore,CRound) VALUES (1,15,2)";
			database.execSQL(sql);
			sql = "INSERT into tbScore (playerID,CScore,CRound) VALUES (2,45,2)";
			database.execSQL(sql);
			sql = "INSERT into tbScore (playerID,CScore,CRound) VALUES (3,5,2)";
			database.execSQL(sql);
			sql = "INSERT into tbScore (playerID,CScore,CRound) VALUES (4,15,2)";
			database.execSQL(sql);

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Adds a new score row rather than changing an existing one; PTotal in tbPlayer is left
	 * untouched.
	 */
	public void UpdatePlayer(int playerID, int currentRound, int CScore) {// add
																			// a
																			// score
																			// to
																			// a
																			// player
		String sql = "INSERT into tbScore (playerID,CScore,CRound) VALUES ("
				+ playerID + "," + CScore + "," + currentRound + ")";
		database.execSQL(sql);
	}

	public int getLastRound(int playerID) {// get the last recorded round
		Cursor c = database
				.rawQuery("SELECT CRound FROM tbScore WHERE playerID = "
						+ playerID + " ORDER BY CRound DESC", null);
		// Reads the first row of the descending sort, which is the highest round; after
		// TestInsert, player 1 gives 2.
		int round = 0;
		if (c.getCount() > 0) {
			c.moveToFirst();
			round = c.getInt(c.getColumnIndex("CRound"));
		} else {
			// A player with no rows reports round 1, the same as a player who has only round-1
			// scores.
			round = 1;
		}
		c.close();
		return round;
	}

	public void clearDatabase() {// clear the database for a new game
		// Both tables are dropped and recreated, so every score, player name and total goes back
		// to the seeded defaults.
		database.execSQL("drop table if exists tbPlayer");
		database.execSQL("drop table if exists tbScore");

		String sql = "create table tbPlayer (playerID integer primary key, PName text, PTotal integer)";
		database.execSQL(sql);

		sql = "create table tbScore (playerID Integer REFERENCES tbPlayer(playerID),scoreID Integer PRIMARY KEY AUTOINCREMENT, CScore Integer, CRound Integer)";
		database.execSQL(sql);

		// add items to the list
		sql = "INSERT into tbPlayer (playerID,PName,PTotal) VALUES (1,'Player 1',0)";
		database.execSQL(sql);
		sql = "INSERT into tbPlayer (playerID,PName,PTotal) VALUES (2,'Player 2',0)";
		database.execSQL(sql);
		sql = "INSERT into tbPlayer (playerID,PName,PTotal) VALUES (3,'Player 3',0)";
		database.execSQL(sql);
		sql = "INSERT into tbPlayer (playerID,PName,PTotal) VALUES (4,'Player 4',0)";
		database.execSQL(sql);

	}
}

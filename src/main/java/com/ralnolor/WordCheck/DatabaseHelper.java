/*
 * Creates score.db on first use, with a player table seeded with four players and a score table
 * that holds one row per score. A change of version discards all data by dropping both tables and
 * running onCreate again.
 */
package com.ralnolor.WordCheck;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	// database information
	private static final String DB_NAME = "score.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which wipes every
	 * stored score.
	 */
	private static final int DB_VERSION = 4;
	private static final String TAG = "ScrabbleHelper";

	public DatabaseHelper(Context context) {// database constructor
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	//set the field names for the database
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table tbPlayer (playerID integer primary key, PName text, PTotal integer)";
		db.execSQL(sql);

		// The autoincrement scoreID gives each row its own key, so one player can hold many rows,
		// one per round.
		sql = "create table tbScore (playerID Integer REFERENCES tbPlayer(playerID),scoreID Integer PRIMARY KEY AUTOINCREMENT, CScore Integer, CRound Integer)";
		db.execSQL(sql);

		// add items to the list
		sql = "INSERT into tbPlayer (playerID,PName,PTotal) VALUES (1,'Player 1',0)";
		db.execSQL(sql);
		sql = "INSERT into tbPlayer (playerID,PName,PTotal) VALUES (2,'Player 2',0)";
		db.execSQL(sql);
		sql = "INSERT into tbPlayer (playerID,PName,PTotal) VALUES (3,'Player 3',0)";
		db.execSQL(sql);
		sql = "INSERT into tbPlayer (playerID,PName,PTotal) VALUES (4,'Player 4',0)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists tbPlayer");
		db.execSQL("drop table if exists tbScore");

		// Reusing onCreate gives upgraded and new installs the same schema and the same four seed
		// players.
		onCreate(db);

	}

}

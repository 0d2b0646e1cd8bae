/*
 * Reads the asset again from the top on every call, with no caching, so a word that is absent
 * costs a scan of the whole list.
 */
package com.ralnolor.WordCheck;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Looks a word up in a word list shipped as an asset: LIST.txt, one lower-case word a line.
 */
public class WordVaild {

	/**
	 * True when the word stands on a line of its own in the list. A list that cannot be read
	 * throws, and WordCheckMain shows the message as a toast.
	 */
	public boolean check(String word, AssetManager mngr, String list) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(mngr.open(list + ".txt"), "UTF-8"));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					// The match is exact and case-sensitive, so a word with capitals or spaces
					// never matches a lower-case line.
					if (line.equals(word))
						return true;
				}
				return false;
			} finally {
				// Runs on both return paths, whether or not the word was found.
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("The word list " + list + " could not be read");
		}
	}
}

/*
 * Looks up a word's definition over HTTP, doing all the work in the constructor: it checks the API
 * token, then tries each dictionary in order until one response parses. The result is an
 * HTML-formatted string in output, or a message in errorMsg, which callers read through hasDef,
 * getDef and getError. XML responses are parsed into the model classes with the Simple XML
 * Persister. Construction blocks for several network round trips, so it has to be run off the UI
 * thread.
 */
package com.ralnolor.WordCheck;

import android.net.Uri;
import android.util.Log;

import com.ralnolor.WordCheck.model.Definition;
import com.ralnolor.WordCheck.model.Definitions;
import com.ralnolor.WordCheck.model.apiTokenStatus;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class DefinitionCheck {
	private static final String TAG = "WordChecker";

	// url information
	private static final String API_KEY = "?api_key=YOUR_API_KEY";
	private static final String TOKENSTATUS = "http://api.wordnik.com/v4/account.xml/apiTokenStatus";
	private static final String WORD_URL = "http://api.wordnik.com/v4/word.xml/";
	private static final String DEFINITIONS = "/definitions";
	private static final String partOfSpeech = "&partOfSpeech=true";
	private static final String limit = "&limit=10";
	private static final String includeTags = "&includeTags=true";
	private static final String includeRelated = "&includeRelated=false";
	private static final String sourceDictionaries = "&sourceDictionaries=";
	private static final String useCanonical = "&useCanonical=true";
	private static final String[] dictionarys = { "wordnet", "wiktionary" };
	/**
	 * A full request is WORD_URL, the encoded word, then this string, then a dictionary name. The
	 * name has to come last because sourceDictionaries ends with "=".
	 */
	private static final String DEFINITIONS_URL = DEFINITIONS
			+ API_KEY + includeRelated + includeTags + limit
			+ sourceDictionaries;

	private boolean defFound;
	/**
	 * errorMsg is not cleared when a later dictionary succeeds, so check hasDef() before trusting
	 * getError().
	 */
	private String errorMsg, userInput, output;
	private Reader reader;
	/**
	 * One client is shared by the token check and every dictionary request of this instance.
	 */
	private DefaultHttpClient client;
	private Serializer serializer;

	public String getDef() {
		return output;
	}

	public String getError() {
		return errorMsg;
	}

	public boolean hasDef() {
		return defFound;
	}

	public DefinitionCheck(String input) {// class constructor
		// initialize variables
		client = new DefaultHttpClient();
		defFound = false;
		errorMsg = "";
		userInput = "";
		output = "";
		serializer = new Persister();
		// Any exception here, such as a null input, is swallowed, leaving defFound false and
		// errorMsg possibly empty.
		try {
			userInput = input.trim().toLowerCase();// remove spaces and change
													// all the letters to lower
													// case
			if (getTokenStatus()) {
				// The loop still visits every dictionary but only requests while nothing has been
				// found.
				for (String d : dictionarys) {// stop at the first dictionary
												// that has a definition
					if (!defFound) {
						getDefinitions(d);
					}
				}
			}
		} catch (Exception e) {
		}

	}

	public void getDefinitions(String dictionaryType) {// get the definition
														// from a
														// a specific dictonary
		try {
			Definitions temp;
			reader = null;
			serializer = null;

			String xmlData = retrieve(WORD_URL + Uri.encode(userInput) + DEFINITIONS_URL
					+ dictionaryType);
			// retrieve also returns null for any non-200 status, so such a reply reaches the
			// no-connection branch too.
			if (xmlData != null) {
				reader = new StringReader(xmlData);
				serializer = new Persister();
				// Passing false makes the parse non-strict, so XML elements without a matching
				// model field are ignored instead of failing.
				temp = serializer.read(Definitions.class, reader, false);
				Log.d(TAG, String.valueOf(temp.getCount()));
				
				//create the outputted definition string
				output = "<b>Definition for the word <i>" + this.userInput
						+ "</i>: </b><br>";
				Iterator<Definition> it = temp.getDefinitions().iterator();
				while (it.hasNext()) {
					Definition tempDef = it.next();
					output += "<small><b>" + tempDef.getPartOfSpeech()
							+ ": </b>";
					output += tempDef.getText() +"</small>";
					// Each definition ends either with a blockquote of its example uses or with a
					// plain line break; an empty usage array gets the line break.
					if(tempDef.getUsage()!=null){
						String usages[]= tempDef.getUsage();
						int count = usages.length;
						if(count!=0){
							output+= "<small><blockquote><i><b>Example Uses: </b>";
							for(int i = 0; i<count; i++){
								output+= " <br>" +usages[i];
							}
							output+= "</i></blockquote></small>";
						}else{
							output += "<br>";
						}
					}
					else{
						output+="<br>";
					}
				}
				Log.d(TAG, output);
				// Any parsed response counts as found, even one with zero definitions, which
				// leaves only the header.
				defFound = true;
			} else {
				errorMsg = "There is no connection to the internet";
				defFound = false;
			}
		} catch (RuntimeException e) {
			errorMsg = e.getMessage();
			defFound = false;
		} catch (Exception e) {
			errorMsg = "No definition found for " + userInput;
			defFound = false;
		}

	}

	/**
	 * Returns the body only for a 200 status that has an entity; otherwise, or on an I/O error, it
	 * returns null.
	 */
	public String retrieve(String url) {// retrieve data from the internet
		HttpGet getRequest = new HttpGet(url);

		try {

			HttpResponse getResponse = client.execute(getRequest);
			final int statusCode = getResponse.getStatusLine().getStatusCode();

			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity getResponseEntity = getResponse.getEntity();
				if (getResponseEntity != null) {

					return EntityUtils.toString(getResponseEntity);
				}
			}
			// Any other answer's body is read to its end, which hands the connection back.
			EntityUtils.consume(getResponse.getEntity());

		} catch (IOException e) {
			// Aborting the request releases its connection so the shared client can be used again.
			getRequest.abort();
			Log.e(TAG, "Error for URL " + url, e);
		}

		return null;
	}

	private boolean getTokenStatus() {
		String xmlData = retrieve(TOKENSTATUS + API_KEY);

		try {
			boolean output = false;
			if (xmlData != null) {
				reader = new StringReader(xmlData);
				apiTokenStatus temp;
				temp = serializer.read(apiTokenStatus.class, reader, false);
				Log.d(TAG, temp.toString());
				// A missing valid element makes this throw, which the catch below turns into
				// errorMsg.
				if (temp.valid.equals("true")) {
					output = true;
				} else {
					errorMsg = "This feature is only advalible in Word Checker Pro";
					output = false;
				}

			} else {
				errorMsg = "There is no connection to the internet";
				output = false;
			}
			return output;
		} catch (Exception ex) {// if a poorly formed response catch the error,
								// set the error on the screen
			errorMsg = ex.getMessage();
			return false;
		}
	}

}

/*
 * An Android screen that checks whether a typed word is in the chosen word list and shows the
 * result as a coloured word, a tick or cross image and an optional sound. It keeps three settings
 * in the default SharedPreferences: sound, font and dictionary. Each settings change is written
 * there and then shown again through onSharedPreferenceChanged and updateLayout. At start it reads
 * player names and per-round scores from DatabaseAdapter into four fixed player columns. The
 * definition and scoresheet controls only open a prompt that leads to a store page.
 */
package com.ralnolor.WordCheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

/**
 * Button clicks come to onClick, which picks the action by view id. Preference changes come to
 * onSharedPreferenceChanged, so anything that commits a preference also refreshes the layout.
 */
public class WordCheckMain extends Activity implements OnClickListener, OnSharedPreferenceChangeListener {
	private static final String TAG = "WordChecker";
	
	/**
	 * Dialog ids passed to showDialog and turned into dialogs in onCreateDialog; 1 is the
	 * word-list picker.
	 */
	private static final int DIALOG_START_MSG = 1;
	private static final int DEFINITION_DIALOG = 99;
	
	private EditText userInput;
	private TextView newResult;
	
	private TextView newDefinition;
	private TextView resultD;
	DefinitionCheck newDef;
	
	/**
	 * One checker object is reused for every lookup; each call gets the asset manager and the
	 * dictionary name.
	 */
	WordVaild newWord = new WordVaild();
	/**
	 * Both players are built once in onCreate and released in onDestroy.
	 */
	private MediaPlayer mRight;
	private MediaPlayer mWrong;
	
	private Button btnSearch;
	private Button btnClearSearch;
	
	private Button btnDefinitions;
	private Typeface scrFont;
	private ImageView resultImg;
	
	
	private CheckBox cbSound;
	private CheckBox cbFont;
	
	
	private Spinner spiDictonary;
	
	/**
	 * Opened in onCreate before fillData reads from it, and closed in onDestroy.
	 */
	private DatabaseAdapter dbHelper;
	Button btnSubmit, btnNew;
	EditText et1score,et2score,et3score,et4score;
	TextView tv1total,tv2total,tv3total,tv4total;
	TextView tv1name,tv2name,tv3name,tv4name;
	TextView tv1rolling,tv2rolling,tv3rolling,tv4rolling;
	
	SharedPreferences prefs;
	/**
	 * True until the spinner's first selection callback, so that callback does not save a setting
	 * or show a toast.
	 */
	boolean loading = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.holder);
	       
	        
	    // The listener is registered on the same default preferences that updatesettings and
	    // setDict write to, so their commits come back here.
	    prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    prefs.registerOnSharedPreferenceChangeListener(this);
	    
	    //apply the default settings
	    PreferenceManager.setDefaultValues(this,R.xml.prefs, true);
	    
	    //check if list has been set
	    String dictChoosen = prefs.getString("dictonarylist", "");
	    // On first run no dictionary is stored yet, so the picker dialog opens. Searching stays
	    // blocked until one is chosen.
	    if (!dictBeenSet()){
			showDialog(DIALOG_START_MSG);
		}
	    
	    //create all the objects
	    
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		userInput = (EditText)findViewById(R.id.userInput);
		userInput.setHint("");
		// The hint uses the dictionary read above. After the user picks one in the dialog,
		// updateLayout sets the hint again.
		userInput.setHint("check " + dictChoosen);
		
		resultImg = (ImageView) findViewById(R.id.imgResult);
		resultImg.setImageResource(R.drawable.blank);
		
		btnSearch = (Button)findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(this);
		
		newResult = (TextView)findViewById(R.id.result);
		newResult.setText("");
		
		// userInput and newResult must already be found, since SetFont changes both of them.
		SetFont(prefs.getBoolean("fontSelect",true));
		
		resultD = (TextView)findViewById(R.id.resultDes);
		resultD.setText("");
		
		btnDefinitions = (Button)findViewById(R.id.btnDef);
		btnDefinitions.setOnClickListener(this);
		btnDefinitions.setVisibility(View.INVISIBLE);

		

				
		// If a sound cannot be loaded, the exception is only logged and the matching field keeps
		// its value.
		try {
			mRight = MediaPlayer.create(WordCheckMain.this,R.raw.right);
			mWrong = MediaPlayer.create(WordCheckMain.this,R.raw.wrong);
			
	    } catch (IllegalArgumentException e) {
	        e.printStackTrace();
	    } catch (IllegalStateException e) {
	        e.printStackTrace();
	    }
	    
	    spiDictonary = (Spinner) findViewById(R.id.DictionaryType);
		cbSound = (CheckBox) findViewById(R.id.soundsCheck);
		cbFont = (CheckBox) findViewById(R.id.FontCheck);
		btnClearSearch = (Button) findViewById(R.id.ClearBtn);
		btnClearSearch.setOnClickListener(this);
		
		
		btnSubmit = (Button)findViewById(R.id.submit);
		btnNew = (Button)findViewById(R.id.newSheet);
		
		et1score = (EditText)findViewById(R.id.p1cs);
		et2score = (EditText)findViewById(R.id.p2cs);
		et3score = (EditText)findViewById(R.id.p3cs);
		et4score = (EditText)findViewById(R.id.p4cs);
		
		tv1name = (TextView)findViewById(R.id.p1name);
		tv2name = (TextView)findViewById(R.id.p2name);
		tv3name = (TextView)findViewById(R.id.p3name);
		tv4name = (TextView)findViewById(R.id.p4name);
		
		tv1total = (TextView)findViewById(R.id.p1t);
		tv2total = (TextView)findViewById(R.id.p2t);
		tv3total = (TextView)findViewById(R.id.p3t);
		tv4total = (TextView)findViewById(R.id.p4t);
		
		tv1rolling = (TextView)findViewById(R.id.p1store);
		tv2rolling = (TextView)findViewById(R.id.p2store);
		tv3rolling = (TextView)findViewById(R.id.p3store);
		tv4rolling = (TextView)findViewById(R.id.p4store);
		
		btnSubmit.setOnClickListener(this);
		btnNew.setOnClickListener(this);
		
	
		// The adapter is opened before fillData so the player and score queries have a connection
		// to use.
		dbHelper = new DatabaseAdapter(this.getBaseContext());
	    dbHelper.open();
		fillData();
		
		userInput.setOnKeyListener(WordListener);
		
		
		// All four score fields share one listener, which reacts only to the Enter key.
		et1score.setOnKeyListener(ScorerListener);
		et2score.setOnKeyListener(ScorerListener);
		et3score.setOnKeyListener(ScorerListener);
		et4score.setOnKeyListener(ScorerListener);
		
		// The saved state is set before the listener is attached, so starting the screen does not
		// save the setting again or show a toast.
		cbSound.setChecked(prefs.getBoolean("sound", true));
		cbSound.setOnCheckedChangeListener(soundListener);
		
		cbFont.setChecked(prefs.getBoolean("fontSelect", true));
		cbFont.setOnCheckedChangeListener(fontListener);
		
		
		// This adapter is only used to find the index of the stored dictionary among the values
		// array.
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,R.array.dictonarylistvalues, android.R.layout.simple_spinner_item);
		
		// The spinner reports this first selection to the listener later on. The loading flag
		// turns that first report into a no-op.
		spiDictonary.setSelection(getOptionIndex(adapter1, dictChoosen));
		spiDictonary.setOnItemSelectedListener(dictListener);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// MediaPlayer.create gives null when a sound cannot be loaded.
		if (mRight != null) mRight.release();
		if (mWrong != null) mWrong.release();
		// Closes the connection opened in onCreate.
		dbHelper.close();
	}
	
	
	
	/**
	 * Runs for any key, so a change made on the settings screen also updates the hint, checkboxes
	 * and font here.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Log.d(TAG, "in onSharedPreferenceChanged");
		updateLayout();
	}

	/**
	 * Returns true for every item, including ids that match no case.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.itemSettings:
	            startActivity(new Intent(this, PrefsActivity.class));
	            break;
	        case R.id.about:
	            Intent myIntent1 = new Intent(WordCheckMain.this, about.class);
	            WordCheckMain.this.startActivityForResult(myIntent1, 0);
	            break;
	        case R.id.feedback:
	            Intent myIntent = new Intent(WordCheckMain.this, feedback.class);
	            WordCheckMain.this.startActivityForResult(myIntent, 0);
	            break;
	        case R.id.share:
	        	// Sends plain text through the system chooser with an empty title, so the user
	        	// picks the target app.
	        	Intent intent = new Intent(Intent.ACTION_SEND);
	        	intent.setType("text/plain");
	        	intent.putExtra(Intent.EXTRA_SUBJECT, "Blatantly advertising on someone else's behalf");
	        	intent.putExtra(Intent.EXTRA_TEXT, "Just found a way to prove my lexical genius! A Scrabble Word Checker app for Android. http://tinyurl.com/6batv7u");
	        	startActivity(Intent.createChooser(intent,""));

	        	break;
	    }
	    return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu from xml.
		getMenuInflater().inflate(R.menu.menu,menu);
		return true;
	}
	
	/**
	 * Reapplies the stored settings to the views. setChecked with the value a checkbox already has
	 * fires no change event, so this does not loop back into updatesettings.
	 */
	private void updateLayout(){
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		String dictChoosen = prefs.getString("dictonarylist", "");
		
		// With no dictionary stored, nothing is refreshed, not even the checkboxes or the font.
		if (!dictChoosen.equals("")){
			userInput.setHint("check " + dictChoosen);
			cbSound.setChecked(prefs.getBoolean("sound", true));
			cbFont.setChecked(prefs.getBoolean("fontSelect", true));
			SetFont(prefs.getBoolean("fontSelect",true));
		}
	}
	
	/**
	 * A linear search with exact, case-sensitive matching. For items {x, y} and "y" it returns 1;
	 * with no match it returns 0, so the spinner shows the first entry.
	 */
	private int getOptionIndex(ArrayAdapter<CharSequence> adapter, String dictChoosen) {

		for (int i = 0; i < adapter.getCount(); i++) {

			if (dictChoosen.equals(adapter.getItem(i).toString()))

				return i;

		}

		return 0;

	}

	
	/**
	 * type picks the key: 1 is sound, 2 is font, 3 is dictionary. Any other type saves nothing and
	 * shows an empty toast. Each commit also triggers onSharedPreferenceChanged.
	 */
	private void updatesettings(int type, String dict, boolean bChecked){
		String msg = "";
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		switch (type){
			case 1:
				prefs.edit().putBoolean("sound", bChecked).commit();
				msg = "Your sound preference has been saved";
				break;
			case 2:
				prefs.edit().putBoolean("fontSelect", bChecked).commit();
				msg = "Your font preference has been saved";
				break;
			case 3:
				// The dictionary name is stored in lower case. getOptionIndex later matches it
				// exactly against the values array.
				prefs.edit().putString("dictonarylist", dict.toLowerCase()).commit();
				msg = "Your selected dictionary has been saved";
				break;
		}
		
		Toast.makeText(WordCheckMain.this, msg, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Stores the value exactly as given, without lower-casing it. The commit triggers updateLayout
	 * through the preference listener.
	 */
	private void setDict(String Dict){
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.edit().putString("dictonarylist", Dict).commit();
		Toast.makeText(WordCheckMain.this, "Your preference has been saved", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * A missing key and an empty string both count as not set.
	 */
	private boolean dictBeenSet(){
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		return !prefs.getString("dictonarylist", "").equals("");
	}
	
	/**
	 * Validates the typed text, looks it up, and shows the result, image and sound. In every case
	 * it clears the input and puts focus back on it.
	 */
	public void getWord() { 
		String input = userInput.getText().toString();
		input = input.toLowerCase().trim();
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		boolean CheckboxPrefs = prefs.getBoolean("sound", true);
		String dictChoosen = prefs.getString("dictonarylist", "");
		
		// Invalid input is thrown as a RuntimeException so the catch below shows one toast. The
		// checks use the raw text, not the trimmed input. For example, "a" has length 1 and is
		// rejected, while " ab" passes and is looked up as "ab".
		try {
			if (userInput.getText().toString().equals(""))
				throw new RuntimeException("Please input word before searching");
			else if (userInput.getText().toString().equals(" "))
				throw new RuntimeException("Please input word before searching");
			else if (userInput.length() < 2)
				throw new RuntimeException("Please input word before searching");
			
			AssetManager mngr = getAssets();
			
			// Looks up the trimmed, lower-cased word in the stored dictionary, reading from the
			// app's assets.
			if (newWord.check(input, mngr, dictChoosen) == true) {
				
				if (CheckboxPrefs) mRight.start();

				SetFont(prefs.getBoolean("fontSelect",true));
				// The checked word is shown green through HTML markup. It is red in the other
				// branch.
				newResult.setText(Html.fromHtml("<font color=\"green\">" + input + "</font>"));
				// The definitions button is shown only after a valid word and is hidden again
				// after an invalid one or after ClearSearch.
				btnDefinitions.setVisibility(View.VISIBLE);
				
				resultImg.setImageResource(R.drawable.tick);
				
				userInput.setText("");
				userInput.requestFocus();
						   
			} else {
				
				if (CheckboxPrefs) mWrong.start();
				
				SetFont(prefs.getBoolean("fontSelect",true));
				newResult.setText(Html.fromHtml("<font color=\"red\">" + input + "</font>"));
				btnDefinitions.setVisibility(View.INVISIBLE);
				
				resultImg.setImageResource(R.drawable.cross);
				
				userInput.setText("");
				userInput.requestFocus();
			}
		} catch (RuntimeException e) {
			// Catches the validation errors above and any other RuntimeException raised in the try
			// block, showing its message as a toast.
			userInput.requestFocus();
	    	Toast.makeText(WordCheckMain.this , e.getMessage(),Toast.LENGTH_LONG).show();
	    }
	} 
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    // An id not handled by the switch returns null.
	    Dialog dialog = null;
	    switch(id) {
	        case DIALOG_START_MSG:
	            AlertDialog.Builder builder = new AlertDialog.Builder(this);
	            builder.setTitle("Choose your word list")
	            .setItems(R.array.dictonarylist, new DialogInterface.OnClickListener() {
	            	public void onClick(DialogInterface dialog, int which) {
	            		// The 'which' argument contains the index position
	            		// of the selected item
	            		String[] items = getResources().getStringArray(R.array.dictonarylistvalues);
	            		// which indexes the display array, so the values array must list its
	            		// entries in the same order.
	            		setDict(items[which]);
	            	}	
	            }
	            );
	            dialog = builder.create();
	            break;
	        case DEFINITION_DIALOG:
	        	ProgressDialog progressDialog = new ProgressDialog(this);
	        	progressDialog.setMessage("Please wait while we search for a definition");
	        	progressDialog.setIndeterminate(true);
	        	progressDialog.setCancelable(true);
	            dialog=progressDialog;
	            break;
	    }
	    return dialog;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btnSearch:
				// Searching needs a stored dictionary; without one the picker opens instead.
				if (dictBeenSet()){
					getWord();
				} else {
					showDialog(DIALOG_START_MSG);
				}
		        
				break;
			case R.id.btnDef:
				// These buttons do not run any feature; each one only shows the purchase prompt.
				getWordCheckerPro("The definitions function is only available in Word Checker Pro. Please click Yes to take you to the market", "You need Word Checker Pro for that!");
				
				break;
			case R.id.ClearBtn:
				
				// Settings are reapplied first, then the result area is reset.
				updateLayout();
				ClearSearch();
				Toast.makeText(WordCheckMain.this, "Search history is now clear", Toast.LENGTH_LONG).show();
				break;
			case R.id.newSheet:
				getWordCheckerPro("To use the scoresheet, please click Yes to take you to the market and purchase Word Checker Pro", "You need Word Checker Pro for that!");
				break;
			case R.id.submit:
				getWordCheckerPro("To use the scoresheet, please click Yes to take you to the market and purchase Word Checker Pro", "You need Word Checker Pro for that!");
				
				break;
		}
		
	}
	
	private OnItemSelectedListener dictListener = new OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> spiDictonary, View view,
				int position, long id) {
			// the first call comes from the initial selection, not the user
			if (!loading){
				// The spinner's text for that position is passed to updatesettings, which saves it
				// in lower case, then the layout is refreshed.
				String dict = spiDictonary.getItemAtPosition(position).toString(); 
				updatesettings(3,dict,false);
				updateLayout();
			}
			
			// The flag is cleared on every call, so only the very first callback is skipped.
			loading = false;
		}

		public void onNothingSelected(AdapterView<?> spiDictonary) {
			// DO Nothing
		}
	};

	
	/**
	 * Saves the new sound state, which later calls in getWord read back from preferences.
	 */
	private OnCheckedChangeListener soundListener = new OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			updatesettings(1,"", isChecked);
			updateLayout();
		}
	};
	
	/**
	 * Saves the font state. The refresh then applies the typeface through SetFont.
	 */
	private OnCheckedChangeListener fontListener = new OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			
			updatesettings(2, "", isChecked);
			updateLayout();
			
		}
	};
	
	/**
	 * Only an Enter key-down is consumed. Key-up and all other keys return false, so normal typing
	 * still reaches the field.
	 */
	private OnKeyListener ScorerListener = new OnKeyListener() {
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean returnVal = false;
			
			if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction()==KeyEvent.ACTION_DOWN)){		
				getWordCheckerPro("To use the scoresheet, please click Yes to take you to the market and purchase Word Checker Pro", "You need Word Checker Pro for that!");
				userInput.requestFocus();
				
				returnVal = true;
			}
			return returnVal;
		}
	};
	
	/**
	 * Enter in the word field does the same as the search button. Returning true keeps the key
	 * from reaching the field.
	 */
	private OnKeyListener WordListener = new OnKeyListener() {
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean returnVal = false;
			
			if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction()==KeyEvent.ACTION_DOWN)){		
				if (dictBeenSet()){
					getWord();
				} else {
					showDialog(DIALOG_START_MSG);
				}
				returnVal = true;
			}
			return returnVal;
		}
	};
	
	
	
	private class getDefinitions extends AsyncTask<String, String, String> {
		
		protected String doInBackground(String... status) {
			
			newDef = new DefinitionCheck(newResult.getText().toString());
			return "done";
		}

		@Override
		protected void onPostExecute(String result){
			super.onPostExecute(result);
			if (newDef.hasDef()){
				btnDefinitions.setVisibility(View.INVISIBLE);
				hideSoftKeyboard();
				newDefinition.setText(Html.fromHtml(newDef.getDef()), BufferType.SPANNABLE);
				
				userInput.setText("");
			} else {
				Toast.makeText(WordCheckMain.this,newDef.getError(),Toast.LENGTH_LONG).show();
			}
			
			
			
			dismissDialog(DEFINITION_DIALOG);
		}
	}
	
	/**
	 * Builds a dialog that can only be closed with its buttons. Yes opens a store page through
	 * ACTION_VIEW, and No cancels.
	 */
	private void getWordCheckerPro(String msg, String title)  {

		AlertDialog alert = null;
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		
		alt_bld.setMessage(msg)
		.setCancelable(false)
		
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent i = new  Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=com.ralnolor.WordCheckPro"));
				startActivity(i);
			}
		})
		
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		
		alert = alt_bld.create();
        alert.setTitle(title);
        alert.setIcon(R.drawable.iconpro3);
        alert.show();
        

	}
	
	private void hideSoftKeyboard(){
		 InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(userInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * true loads the font from assets on each call and sets sizes 26 and 27. false resets to the
	 * default typeface, set through null, with sizes 16 and 17.
	 */
	private void SetFont(boolean bSetFont){
		if (bSetFont){
			scrFont = Typeface.createFromAsset(getAssets(), "fonts/scramble.ttf");
			userInput.setTypeface(scrFont);
			userInput.setTextSize(26);
			
			newResult.setTypeface(scrFont);
			newResult.setTextSize(27);
		} else {
			userInput.setTypeface(null);
			newResult.setTypeface(null);
			
			userInput.setTextSize(16);
			newResult.setTextSize(17);
		}
		
		
	}
	
	private void clearEditText(){
	    	et1score.setText("");
			et2score.setText("");
			et3score.setText("");
			et4score.setText("");
		}
	    
	/**
	 * fillScore appends to these views, so fillData must clear them first or each reload would
	 * repeat every score.
	 */
	private void clearRollingTextView(){
	    	tv1rolling.setText("");
			tv2rolling.setText("");
			tv3rolling.setText("");
			tv4rolling.setText("");
	    }

	private void clearTotalTextView(){
		tv1total.setText("");
		tv2total.setText("");
		tv3total.setText("");
		tv4total.setText("");
	}
	
	/**
	 * Resets only the word-check result area. The scoresheet is not touched.
	 */
	private void ClearSearch(){
		resultImg.setImageResource(R.drawable.blank);
		newResult.setText("");
		resultD.setText("");
		btnDefinitions.setVisibility(View.INVISIBLE);
	}
	    
	/**
	 * Walks the players cursor and fills the column whose playerID is 1 to 4 with the name and
	 * total; any other id is skipped. An empty cursor leaves the columns as they were.
	 */
	private void fillData(){
		
			clearRollingTextView();

			try{
				Cursor c= dbHelper.getPlayers();

				if (c.getCount() > 0){

					c.moveToFirst();
					do { 
						
						int pId = c.getInt(c.getColumnIndex("playerID"));
						
						switch (pId) {
						case 1:
							tv1name.setText(c.getString(c.getColumnIndex("PName")));
							tv1total.setText(String.valueOf(fillScore(pId, tv1rolling)));
							break;
						case 2:
							tv2name.setText(c.getString(c.getColumnIndex("PName")));
							tv2total.setText(String.valueOf(fillScore(pId, tv2rolling)));
							break;
						case 3:
							tv3name.setText(c.getString(c.getColumnIndex("PName")));
							tv3total.setText(String.valueOf(fillScore(pId, tv3rolling)));
							break;
						case 4:
							tv4name.setText(c.getString(c.getColumnIndex("PName")));
							tv4total.setText(String.valueOf(fillScore(pId, tv4rolling)));
							break;
						}
									
					}while (c.moveToNext());
				}	
				c.close();
			} catch(Exception e){
				e.printStackTrace();
			}

	}

	/**
	 * Adds up a player's CScore values and writes each one on its own line. For scores 10 and 25,
	 * the view gains "10\n25\n" and the method returns 35. With no rows it returns 0.
	 */
	private int fillScore(int playerId, TextView textview){
		int score;
		int tScore = 0;
		
		try{
			Cursor c= dbHelper.getScores(playerId);
			if (c.getCount() > 0){
				c.moveToFirst();
				do { 
					score = c.getInt(c.getColumnIndex("CScore"));
					
					tScore = tScore + score;
					textview.setText(textview.getText() + String.valueOf(score)  + '\n');
								
				}while (c.moveToNext());
			}
			c.close();
		} catch(Exception e){
			e.printStackTrace();
		}
		
		return tScore;
		
		
	}
	    
	private void ClearScores() {
		AlertDialog alert = null;
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		
		alt_bld.setMessage("Do you want to clear the score sheet?")
		.setCancelable(false)
		
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				clearEditText();
				clearRollingTextView();
				clearTotalTextView();
				dbHelper.clearDatabase();
				et1score.requestFocus();
			}
		})
		
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		
		alert = alt_bld.create();
	    alert.setTitle("New Score Sheet");
	    alert.setIcon(R.drawable.icon);
	    alert.show();
	    
	}
	    
	private void UpdateScore(){

		int currentPlayer = 0;
		String currentScore = "0";
		
	  	boolean error = false;
	  		  		
		if (!et1score.getText().toString().equals("") && 
			et2score.getText().toString().equals("") && 
			et3score.getText().toString().equals("") &&
			et4score.getText().toString().equals("")){
			
			currentPlayer = 1;
			currentScore = et1score.getText().toString();
			
		}else if (!et2score.getText().toString().equals("") && 
				  et1score.getText().toString().equals("") && 
				  et3score.getText().toString().equals("") &&
				  et4score.getText().toString().equals("")){
				  
			currentPlayer = 2;
			currentScore = et2score.getText().toString();
			  
				  
		}else if (!et3score.getText().toString().equals("") && 
				  et2score.getText().toString().equals("") && 
				  et1score.getText().toString().equals("") &&
				  et4score.getText().toString().equals("")){
		  
			currentPlayer = 3;
			currentScore = et3score.getText().toString();
		  
		  
		}else if (!et4score.getText().toString().equals("") && 
				  et2score.getText().toString().equals("") && 
				  et3score.getText().toString().equals("") &&
				  et1score.getText().toString().equals("")){
		  
			currentPlayer = 4;
			currentScore = et4score.getText().toString();
		  
		}else if (et1score.getText().toString().equals("") && 
				  et2score.getText().toString().equals("") && 
				  et3score.getText().toString().equals("") &&
				  et4score.getText().toString().equals("")){
		  
			Toast.makeText(WordCheckMain.this, "Please input score first", Toast.LENGTH_LONG).show();
			error = true;
		  
		}else{
			Toast.makeText(WordCheckMain.this , "Please input score for one player only",Toast.LENGTH_LONG).show();
			error = true;
		} 
		
		if (!error){
			try{
				int round = dbHelper.getLastRound(currentPlayer);
				dbHelper.UpdatePlayer(currentPlayer, round + 1, Integer.valueOf(currentScore.toString()));
				fillData();
				moveToNextPlayer(currentPlayer);
				clearEditText();
	
				
			}catch (NumberFormatException e) {
				Toast.makeText(WordCheckMain.this,"Please input Numeric numbers",Toast.LENGTH_LONG).show();
				clearEditText();
				fillData();
			}
		}
	

	}
	    
	private void moveToNextPlayer(int player){
		switch (player){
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
	    
}

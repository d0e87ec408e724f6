/*
 * Shows a screen of greeting-category buttons. Tapping one records the category in
 * X.ImageCategory, checks a stored preference flag and the local image count, then opens a dialog
 * listing that category's distinct subcategories from the ImagesMaster table. Picking a
 * subcategory stores its database form in X.ImageSubCategory and then calls X.OnlyOpen with
 * ShowList.class. Each query opens the database through V_DBMain.halper and closes it when done.
 * SubCatList is shared state: PrepSend fills it, and the dialog's item click handler maps a tapped
 * position back to its entry.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class   Send_Greetings extends Activity implements
		View.OnClickListener {

	Button btn_birth, btn_anniversry, btn_festival, btn_special, btn_congrate,
			btn_sorry, btn_occasion, btn_thanks, btn_back;

	
    V_DBMain vivzHelper;
	
    /**
     * Name of the SharedPreferences file that Demo reads for the "PC_D" entry.
     */
    public static final String PREFS_D = "MyPreferencesFile";
	
    /**
     * Display names of the subcategories in the open dialog. It is refilled by each PrepSend and
     * read by position when an item is tapped, so it must not change while the dialog is showing.
     */
    public ArrayList<String> SubCatList = new ArrayList<String>();
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_greetings);
		overridePendingTransition(R.anim.animation_in, R.anim.animation_out);
		
		
		vivzHelper = new V_DBMain(this);
		
		btn_birth = (Button) findViewById(R.id.btn_birth);
		btn_anniversry = (Button) findViewById(R.id.btn_anniversry);
		btn_festival = (Button) findViewById(R.id.btn_festival);
		btn_special = (Button) findViewById(R.id.btn_special);
		btn_congrate = (Button) findViewById(R.id.btn_congrate);
		btn_sorry = (Button) findViewById(R.id.btn_sorry);
		btn_occasion = (Button) findViewById(R.id.btn_occasion);
		btn_thanks = (Button) findViewById(R.id.btn_thanks);
		btn_back = (Button) findViewById(R.id.btn_back);

		// Listeners are attached only after every findViewById call, since SetOn_ClickListener
		// dereferences each button field.
		SetOn_ClickListener();
		
	}

	public void SetOn_ClickListener() {
		
		btn_birth.setOnClickListener(this);
		btn_anniversry.setOnClickListener(this);
		btn_festival.setOnClickListener(this);
		btn_special.setOnClickListener(this);
		btn_congrate.setOnClickListener(this);
		btn_sorry.setOnClickListener(this);
		btn_occasion.setOnClickListener(this);
		btn_thanks.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		
		// Each category branch sets X.ImageCategory first, because both the not-found toast and
		// PrepSend read it. The checks then run in order: the flag check, then the image count,
		// then the dialog. For example, Birthday with no rows shows "Birthday images Not
		// Found,..." and opens no dialog.
		if (v == btn_birth) {
			X.ImageCategory = "Birthday";
			if (Demo()==0) {
				Toast.makeText(this, "This Is Demo Version...", Toast.LENGTH_LONG).show();
				return;
			} 
			if (CountImage(X.ImageCategory)==0) {
				Toast.makeText(this, X.ImageCategory+" images Not Found,Please Download Greetings First...", Toast.LENGTH_LONG).show();
				return;
			} 
			PrepSend(X.ImageCategory);
		}else if (v == btn_anniversry) {
			X.ImageCategory = "Anniversary";
			if (Demo()==0) {
				Toast.makeText(this, "This Is Demo Version...", Toast.LENGTH_LONG).show();
				return;
			} 
			if (CountImage(X.ImageCategory)==0) {
				Toast.makeText(this, X.ImageCategory+" images Not Found,Please Download Greetings First...", Toast.LENGTH_LONG).show();
				return;
			} 
			PrepSend(X.ImageCategory);
		}else if (v == btn_festival) {
			X.ImageCategory = "Festival";
			if (Demo()==0) {
				Toast.makeText(this, "This Is Demo Version...", Toast.LENGTH_LONG).show();
				return;
			} 
			if (CountImage(X.ImageCategory)==0) {
				Toast.makeText(this, X.ImageCategory+" images Not Found,Please Download Greetings First...", Toast.LENGTH_LONG).show();
				return;
			} 
			PrepSend(X.ImageCategory);
		}else if (v == btn_special) {
			X.ImageCategory = "SpecialDay";
			if (Demo()==0) {
				Toast.makeText(this, "This Is Demo Version...", Toast.LENGTH_LONG).show();
				return;
			} 
			if (CountImage(X.ImageCategory)==0) {
				Toast.makeText(this, X.ImageCategory+" images Not Found,Please Download Greetings First...", Toast.LENGTH_LONG).show();
				return;
			} 
			PrepSend(X.ImageCategory);
		}else if (v == btn_congrate) {
			X.ImageCategory = "Congratulation";
			if (Demo()==0) {
				Toast.makeText(this, "This Is Demo Version...", Toast.LENGTH_LONG).show();
				return;
			} 
			if (CountImage(X.ImageCategory)==0) {
				Toast.makeText(this, X.ImageCategory+" images Not Found,Please Download Greetings First...", Toast.LENGTH_LONG).show();
				return;
			} 
			PrepSend(X.ImageCategory);
		}else if (v == btn_sorry) {
			X.ImageCategory = "Sorry";
			if (Demo()==0) {
				Toast.makeText(this, "This Is Demo Version...", Toast.LENGTH_LONG).show();
				return;
			} 
			if (CountImage(X.ImageCategory)==0) {
				Toast.makeText(this, X.ImageCategory+" images Not Found,Please Download Greetings First...", Toast.LENGTH_LONG).show();
				return;
			} 
			PrepSend(X.ImageCategory);
		}else if (v == btn_occasion) {
			X.ImageCategory = "Occasions";
			if (Demo()==0) {
				Toast.makeText(this, "This Is Demo Version...", Toast.LENGTH_LONG).show();
				return;
			} 
			if (CountImage(X.ImageCategory)==0) {
				Toast.makeText(this, X.ImageCategory+" images Not Found,Please Download Greetings First...", Toast.LENGTH_LONG).show();
				return;
			} 
			PrepSend(X.ImageCategory);
		}else if (v == btn_thanks) {
			X.ImageCategory = "ThankYou";
			if (Demo()==0) {
				Toast.makeText(this, "This Is Demo Version...", Toast.LENGTH_LONG).show();
				return;
			} 
			if (CountImage(X.ImageCategory)==0) {
				Toast.makeText(this, X.ImageCategory+" images Not Found,Please Download Greetings First...", Toast.LENGTH_LONG).show();
				return;
			} 
			PrepSend(X.ImageCategory);
		}else if (v == btn_back) {
			BackIntent();
		}
		
	}
	
	public void PrepSend(String Category) {
		
		// Clearing first keeps entries from a previously chosen category out of the new list.
		SubCatList.clear();
		
		SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();

		Cursor cur = db.rawQuery(
				"SELECT DISTINCT(ImgSubCategory) FROM ImagesMaster WHERE ImgCategory = ? ORDER BY ImgSubCategory ASC", 
				new String[] {Category});
		if (cur.moveToFirst()) {
			do {
				// Split CamelCase names into words and show the stored "Geranal" as "General"
				String res = cur.getString(0);
				String regex = "([A-Z])";
				String replacement = " $1";
				// For example, a stored "NewYear" becomes " New Year", with the leading space
				// coming from the first capital. "Geranal" becomes " Geranal" here and " General"
				// on the next line.
				res = res.replaceAll(regex, replacement);
				res=res.replace("Geranal", "General");
				SubCatList.add(res);
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		ArrayAdapter<String> aa;
		aa = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, SubCatList);
	
		final Dialog dialog = new Dialog(this);
		
		// The feature request must come before setContentView, because the window refuses feature
		// requests once content has been added.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(getLayoutInflater().inflate(R.layout.show_subcat, null));
		// Because it is not cancelable, Back and outside taps leave the dialog open. Only the
		// Cancel button or picking an item closes it.
		dialog.setCancelable(false);
		
		ListView dgListView = (ListView) dialog.findViewById(R.id.lv_pol);
		dgListView.setAdapter(aa);
		
		dgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String Cat = SubCatList.get(position);
				// Undoes the display mapping so the value matches the stored ImgSubCategory. For
				// example, " General" loses its spaces to become "General" and then "Geranal", and
				// "New Year" becomes "NewYear".
				Cat=Cat.replace(" ", "");
				Cat=Cat.replace("General", "Geranal");
				X.ImageSubCategory=Cat;
				// X.ImageSubCategory is assigned before GoIntent, so it is already set when
				// X.OnlyOpen runs.
				GoIntent();
				dialog.cancel();
			}
		});
		Button btn_Cancle  = (Button) dialog.findViewById(R.id.btn_Cancle);
		btn_Cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}
	
	/**
	 * Returns how many ImagesMaster rows have the given ImgCategory. count(*) yields a single row,
	 * so the loop reads it once; cnt stays 0 if no row comes back.
	 */
	public int CountImage(String Category) {
		int cnt=0;
		SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
		
		Cursor cur = db.rawQuery("SELECT count(*) FROM ImagesMaster WHERE ImgCategory = ?",
									new String[] {Category});
		if (cur.moveToFirst()) {
			do {
				cnt=cur.getInt(0);
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return cnt;
	}
	
	/**
	 * Returns 0 only when the "PC_D" entry equals "Y". A missing entry defaults to "N", and any
	 * value other than "Y" returns 1. onClick treats 0 as the case to stop with the demo toast.
	 */
	public int Demo() {
	    SharedPreferences shared = getSharedPreferences(PREFS_D, 0);
	     String PC_D = (shared.getString("PC_D", "N"));
	     if (!PC_D.equals("Y")) {
	    	 return 1;
		}else{
			return 0;
		}
	}

	public void BackIntent() {
		this.finish();
	}

	public void GoIntent() {

		X.OnlyOpen(ShowList.class);
	}

	/**
	 * Consumes Back by finishing through BackIntent and returning true; every other key goes to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			BackIntent();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}

	}

}

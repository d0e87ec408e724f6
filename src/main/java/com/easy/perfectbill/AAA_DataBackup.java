/*
 * Copies the app database into a folder on external storage. The target path is kept only in the
 * text of tv_selectPath, after the "Selected Folder :" prefix, and starts as PerfectDataBackup
 * under external storage. Select_File is opened only when both storage permissions are held.
 * Create Backup removes the prefix again and runs BackupAndRestore in "Export" mode, naming the
 * file with the current date.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

/**
 * Twin of AAA_DataImport: a folder picked in Select_File lands in tv_selectPath, and the backup
 * button copies the database there as peb_<ddMMyyyy>.db.
 */
public class AAA_DataBackup extends Activity
{
	public static ImageView btn_Back;
	public static TextView tv_selectPath;
	public static ImageView btn_selectPath;
	public static Button btn_creteBackup;
	V_DBMain dataconection;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// This screen uses the import layout, so the header and button text are set in code below.
		setContentView(R.layout.aaa_dataimport);
		dataconection= new V_DBMain(this);
		X.xMTS = this;
		V_DataHelp.N = this;
		Z.xActiviyForSelect="AAA_DataBackup";
		String xPath=Environment.getExternalStorageDirectory().getAbsolutePath() + "/PerfectDataBackup/";

		btn_creteBackup=(Button)findViewById(R.id.btn_creteBackup);
		btn_Back=(ImageView)findViewById(R.id.btn_Back);
		btn_creteBackup.setText("Create Backup");

		btn_selectPath=(ImageView)findViewById(R.id.btn_selectPath);
		tv_selectPath=(TextView)findViewById(R.id.tv_selectPath);

		TextView te_Header=(TextView)findViewById(R.id.txtHeader);
		te_Header.setText("Data Backup");

		// The prefix written here must match the one removed when the backup runs. If the two
		// differ, the path handed to BackupAndRestore keeps the label text.
		tv_selectPath.setText("Selected Folder :"+xPath);

		btn_selectPath.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				String[] s = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
				// False means a permission request is now open. The tap ends here and the user
				// taps again after granting.
				boolean xP = SetPermission(s);
				if (xP==false) { return; }
				Intent xF = new Intent(AAA_DataBackup.this, Select_File.class);
				startActivity(xF);
			}
		});

		btn_Back.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				finish();
			}
		});

		btn_creteBackup.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				String[] s = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
				boolean xP = SetPermission(s);
				if (xP==false) { return; }
				String timePattern = "ddMMyyyy";
				// For example, 5 March 2024 formats as "05032024", so the file is peb_05032024.db.
				// Every backup made on the same day gets the same name.
				String xDateTime=DateFormat.format(timePattern, (new Date()).getTime()).toString();
				String xPath=tv_selectPath.getText().toString();
				xPath=xPath.replace("Selected Folder :","");
				// The arguments are context, mode, target folder, "perfecteasybill" and file name.
				BackupAndRestore br = new BackupAndRestore(AAA_DataBackup.this, "Export",xPath,"perfecteasybill","peb_"+xDateTime+".db");
				br.execute();
			}
		});
	}
	/**
	 * As in AAA_DataImport: the first missing permission is requested with its array index as the
	 * request code; the user taps again after granting.
	 */
	public boolean SetPermission(String[] s)
	{
		for (int i = 0; i < s.length; i++) { if (X.CP(this, s[i]) == false) {requestPermissions(new String[]{s[i]}, i); break;} }
		// requestPermissions does not wait for the user's answer, so this check still finds the
		// permission just requested missing and returns false.
		for (int i = 0; i < s.length; i++) { if (X.CP(this, s[i]) == false) {return false;} }
		return true;
	}
	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
			case 0:
			// Codes 0 and 1 are the array indices SetPermission used as request codes. A denial
			// only shows a message, and a grant does nothing until the next tap.
			case 1:{ if ( grantResults.length<=0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) { X.massege( "EXTERNAL Folder Permission Not Granted",this); } break; }
			default:super.onRequestPermissionsResult(requestCode, permissions, grantResults);	}
	}
	/**
	 * Plays the slide-back animation. The back key also goes through here, so every exit looks the
	 * same.
	 */
	@Override public void finish() { super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{ if ((keyCode == KeyEvent.KEYCODE_BACK) ) { finish();  return true; } return super.onKeyDown(keyCode, event); }
}

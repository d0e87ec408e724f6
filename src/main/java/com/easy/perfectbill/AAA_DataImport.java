/*
 * Imports a database backup file chosen by the user. The chosen path is carried only in the text
 * of the public static tv_selectPath, after the "Selected Folder :" label. The folder button asks
 * for storage permissions and then opens Select_File. The import button checks the stored validity
 * flag, the same permissions, and that the path looks like a "peb_" ".db" file, and then runs
 * BackupAndRestore in "Import" mode. onCreate stores this activity in statics of X, V_DataHelp and
 * Z so other classes can reach it.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Date;

public class AAA_DataImport extends Activity
{
	public static  Context C;
	public static  ImageView btn_Back,btn_Mikes;
	public static  Button btn_Save;
	public static EditText et_ib1,et_ib2,et_ib3;
	public static TextView tv_ib1,tv_selectPath;
	public static EditText et_permission;
	RadioButton rb_58mm,rb_80mm,rb_a4;
	V_DBMain dataconection;
	EditText et_pn_et;
	ImageView iv_pn_iv;
	public static ImageView btn_selectPath;
	public static Button btn_creteBackup;
	View focusedView = null;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.aaa_dataimport);
		dataconection= new V_DBMain(this);
		X.xMTS = this;
		V_DataHelp.N = this;
		// Records this screen's name in a shared static, set on every creation so it always names
		// the screen most recently opened.
		Z.xActiviyForSelect="AAA_DataImport";
		// The default shown path is a folder with no file name, so the "peb_"/".db" check below
		// rejects it until a file has been picked.
		String xPath=Environment.getExternalStorageDirectory().getAbsolutePath() + "/PerfectDataBackup/";

		btn_creteBackup=(Button)findViewById(R.id.btn_creteBackup);
		btn_Back=(ImageView)findViewById(R.id.btn_Back);
		btn_creteBackup.setText("Import Data");

		btn_selectPath=(ImageView)findViewById(R.id.btn_selectPath);
		tv_selectPath=(TextView)findViewById(R.id.tv_selectPath);

		TextView te_Header=(TextView)findViewById(R.id.txtHeader);
		te_Header.setText("Data Import");

		tv_selectPath.setText("Selected Folder :"+xPath);

		btn_selectPath.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				String[] s = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
				boolean xP = SetPermission(s);
				if (xP==false) { return; }
				Intent xF = new Intent(AAA_DataImport.this, Select_File.class);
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
				// A missing VALIDITY preference counts as "DEMO", so an install that never stored
				// a validity value cannot import.
				String xValidity = X.GetShardPreferenceVal(AAA_DataImport.this,"PerfectFiles","VALIDITY","DEMO");
				if(xValidity.equals("DEMO")){
					X.massege("This is Demo Version...Import Not Permitted...",AAA_DataImport.this);
					return;
				}
				// Permissions are checked again here because the user may reach import without
				// ever tapping the folder button.
				String[] s = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
				boolean xP = SetPermission(s);
				if (xP==false) { return; }
				String timePattern = "ddMMyyyy";
				String xDateTime=DateFormat.format(timePattern, (new Date()).getTime()).toString();
				String xPath=tv_selectPath.getText().toString();
				// Removes the display label to get the raw path, e.g. "Selected Folder
				// :/sdcard/x/peb_01.db" becomes "/sdcard/x/peb_01.db".
				xPath=xPath.replace("Selected Folder :","");
				// Both tests are plain substring matches anywhere in the path, not checks of the
				// file name or extension alone.
				if(xPath.contains("peb_")&&xPath.contains(".db")){
					// Runs the restore asynchronously with the import mode, the stripped source
					// path and two fixed name strings.
					BackupAndRestore br = new BackupAndRestore(AAA_DataImport.this, "Import",xPath,"perfecteasybill","PerfectEasyBill.db");
					br.execute();

				}else{
					X.massege("This is Not a Data Base...",AAA_DataImport.this);
				}
			}
		});
	}
	/**
	 * The first missing permission is requested with its array index as the request code, which is what
	 * onRequestPermissionsResult switches on. requestPermissions is asynchronous, so the second
	 * loop still sees the old state. The caller then returns, and the user has to tap again after
	 * granting.
	 */
	public boolean SetPermission(String[] s)
	{
		for (int i = 0; i < s.length; i++) { if (X.CP(this, s[i]) == false) {requestPermissions(new String[]{s[i]}, i); break;} }
		for (int i = 0; i < s.length; i++) { if (X.CP(this, s[i]) == false) {return false;} }
		return true;
	}
	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// The request codes are the array indexes that SetPermission passes, so 0 and 1 match the
		// two entries of its array. Only grantResults[0] is read because each request carries one
		// permission.
		switch (requestCode)
		{
			case 0:{ if ( grantResults.length<=0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) { X.massege( "EXTERNAL Folder Permission Not Granted",this); } break; }
			case 1:{ if ( grantResults.length<=0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) { X.massege( "EXTERNAL Folder BLUETOOTH Permission Not Granted",this); } break; }
			default:super.onRequestPermissionsResult(requestCode, permissions, grantResults);	}
	}
	/**
	 * Every exit path, including Back through onKeyDown, goes through this override so the slide
	 * animation always plays.
	 */
	@Override public void finish() { super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{ if ((keyCode == KeyEvent.KEYCODE_BACK) ) { finish();  return true; } return super.onKeyDown(keyCode, event); }
}

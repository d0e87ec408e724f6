/*
 * Shows a settings grid of nine entries and maps each tapped position to an action. Most entries
 * open another activity; others open the system app-details page, show an update view, or return
 * to All_Home_Page with CLEAR_TOP and an EXIT extra. The Back key does the same as the Close
 * entry.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.easy.perfectbill.xCommon.All_Home_Page;

public class AAA_New_Settings extends Activity {

	/**
	 * web, BID and imageId are parallel by grid position; BID turns a position into the action
	 * number tested in the click handler.
	 */
	String[] web = { "Online Registration", "Mobile Change", "Print Setting",
			"Data Backup", "Data Import", "Software Permissions",
			"Software Update", "Pay Online Software", "Close" };

	int[] BID = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };

	int[] imageId = { R.drawable.xxx_n_registation, R.drawable.xxx_n_mobchange,
			R.drawable.xxx_n_printer, R.drawable.xxx_n_databackup,
			R.drawable.xxx_n_dataimport, R.drawable.xxx_n_permissions,
			R.drawable.xxx_softwareupdate, R.drawable.xxx_n_onlinepay,
			R.drawable.xxx_n_close };

	String[] BG = { "#ffffff", "#ffffff", "#ffffff", "#ffffff", "#ffffff",
			"#ffffff", "#ffffff", "#ffffff", "#ffffff", "#ffffff", "#ffffff",
			"#ffffff", "#ffffff", "#ffffff", "#ffffff", "#ffffff", "#ffffff" };

	GridView grid;

	// Variables
	View focusedView = null;
	public static ImageView btn_Back, btn_Mikes;
	public static EditText et_permission;
	public static EditText et_ib1, et_ib2, et_ib3;
	public static Button btn_Save;
	public static TextView tv_ib1;

	RadioButton rb_58mm, rb_80mm, rb_a4;
	ImageView iv_pn_iv;
	EditText et_pn_et;

	static Context activityContext;
	V_DBMain datacon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.setContentView(R.layout.main_buttons);
		overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);

		datacon = new V_DBMain(this);

		activityContext = this;

		CustomGrid adapter = new CustomGrid(this, web, imageId, BG,
				R.layout.grid_single_set);
		grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {

				// For example, tapping "Software Update" at position 6 gives BID[6] = 7, which
				// calls GoUpdate.
				int XXX = BID[pos];

				if (XXX == 1) {
					startActivity(new Intent(AAA_New_Settings.this,
							Registration_Form.class));
					overridePendingTransition(R.anim.slide_in_righ,
							R.anim.slide_out_left);
				}

				if (XXX == 2) {
					startActivity(new Intent(AAA_New_Settings.this,
							ABC_Mobile_Change.class));
					overridePendingTransition(R.anim.slide_in_righ,
							R.anim.slide_out_left);
				}

				if (XXX == 3) {
					startActivity(new Intent(AAA_New_Settings.this,
							AAA_Printer_Settings.class));
					overridePendingTransition(R.anim.slide_in_righ,
							R.anim.slide_out_left);
				}

				if (XXX == 4) {
					startActivity(new Intent(AAA_New_Settings.this,
							AAA_DataBackup.class));
					overridePendingTransition(R.anim.slide_in_righ,
							R.anim.slide_out_left);
				}

				if (XXX == 5) {
					startActivity(new Intent(AAA_New_Settings.this,
							AAA_DataImport.class));
					overridePendingTransition(R.anim.slide_in_righ,
							R.anim.slide_out_left);
				}

				if (XXX == 6) {
					SHOW_PERMISSION(AAA_New_Settings.this);
				}

				if (XXX == 7) {
					GoUpdate();
				}

				if (XXX == 8) {
					startActivity(new Intent(AAA_New_Settings.this,
							ABC_Pay_Online.class));
					overridePendingTransition(R.anim.slide_in_righ,
							R.anim.slide_out_left);
				}

				// Close returns to All_Home_Page with CLEAR_TOP, so activities above it, this one
				// included, are cleared; the EXIT extra is set to true.
				if (XXX == 9) {
					Intent abc = new Intent(AAA_New_Settings.this,
							All_Home_Page.class);
					abc.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					abc.putExtra("EXIT", true);
					startActivity(abc);
				}

			}
		});

	}

	/**
	 * Inflates the update layout and hands the view to X.ShowUpdate for display.
	 */
	public void GoUpdate() {
		View add_view = getLayoutInflater().inflate(R.layout.link_soft_update,
				null);
		TextView text1 = (TextView) add_view.findViewById(R.id.text1);
		X.ShowUpdate(this, add_view);
	}

	/**
	 * Opens the system details page for this app's package with request code 1; conT must be an
	 * Activity or the cast throws.
	 */
	public static void SHOW_PERMISSION(Context conT) {
		final Intent intent = new Intent(
				Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", conT.getPackageName(), null));
		((Activity) conT).startActivityForResult(intent, 1);
	}

	/**
	 * Plays the reverse slide animation whenever this screen closes.
	 */
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
	}

	@Override
	protected void onDestroy() {
		// The static reference is cleared only when it still points at this instance, so a newer
		// instance keeps its own reference.
		if (activityContext == this) {
			activityContext = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// Back does the same as the Close entry and returns true, so the default back handling
			// does not run.
			Intent abc = new Intent(AAA_New_Settings.this,
					All_Home_Page.class);
			abc.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			abc.putExtra("EXIT", true);
			startActivity(abc);
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}

}

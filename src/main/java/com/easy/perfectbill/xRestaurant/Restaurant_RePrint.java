/*
 * Lists past bills for reprinting and filters them by the search text. onCreate loads
 * V_DataHelp.GetAllBills with an empty filter and shows the result through X.ShowReprientBills.
 * Each edit reloads the list with the typed text and clears it when X.DGBILLS is empty. PrintPage
 * loads one bill into X.DG1, runs X.TotalSUM and hands over to PrientPage, which starts
 * Print_Res_RB only if the printer check passes and the bill has lines.
 */
package com.easy.perfectbill.xRestaurant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.easy.perfectbill.CheckPrinter;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.xPrint.Print_Res_RB;

public class Restaurant_RePrint extends Activity {
	V_DBMain datacon;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.aaa_reprint);
		datacon = new V_DBMain(this);
		activityContext = this;
		V_DataHelp.N = this;
		V_DataHelp.GetAllBills("");
		txt_Saerching = (EditText) findViewById(R.id.txt_Saerching);
		lv_data = (ListView) findViewById(R.id.lv_data);

		X.ShowReprientBills(this, lv_data);

		txt_Saerching.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every keystroke reruns the query with the full current text, not just the
				// change.
				V_DataHelp.GetAllBills(txt_Saerching.getText().toString());
				if (X.DGBILLS.size() > 0) {
					X.ShowReprientBills(Restaurant_RePrint.this, lv_data);
				} else {
					// A null adapter empties the list, so no rows from the previous search remain
					// on screen.
					lv_data.setAdapter(null);
				}
			}
		});

	}

	static Context activityContext;
	ListView lv_data;
	EditText txt_Saerching;
	GridView grid;

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent eve) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, eve);
	}

	public static void PrintPage(Context activity, String BillNo) {
		V_DataHelp.GetBillByNumber(BillNo);
		if (X.DG1.size() < 1) {
			X.massege("Bill Not Found...", activity);
			return;
		}
		// Runs only after the bill lines are loaded into X.DG1 and before the print activity
		// starts.
		X.TotalSUM();
		String printFormat = "BILL58MMDUPLICATE";
		PrientPage(printFormat, activity);
	}

	public static void PrientPage(String printFormat, Context activity) {
		boolean PrinterConnected = CheckPrinter.CheckPrinter(activity);
		// When the printer check fails this returns without calling X.massege.
		if (PrinterConnected == false) {
			return;
		}

		// Checked again because PrientPage is public and can be called without going through
		// PrintPage.
		if (X.DG1.size() < 1) {
			X.massege("Please Add Item First...", activity);
			return;
		}
		activity.startActivity(new Intent(activity,
				Print_Res_RB.class));

	}

}

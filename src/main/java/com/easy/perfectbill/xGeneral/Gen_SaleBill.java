/*
 * Shows the bills that fall between two dd/MM/yyyy dates in a list with a total, and exports them
 * as a PDF. ShowReport passes the date fields to V_DataHelp.GetAllBillsByDates, then reads the
 * shared statics X.DGBILLS and X.Total_Sale. The PDF button goes through PDF_R to the
 * ABC_Ask_Reports task. The task shows a spinner, builds the file with PdfPages on a background
 * thread, stores the path in X.FileName and opens PDFViewers. The spinner dialog and the task's
 * context are static, so only one export at a time is expected.
 */
package com.easy.perfectbill.xGeneral;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.perfectbill.PDFViewers;
import com.easy.perfectbill.PdfPages;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;

import java.util.ArrayList;
import java.util.Date;

public class Gen_SaleBill extends Activity {

	public static EditText txt_FDate, txt_TDate;
	public static ImageButton btn_pdf;
	public static Button btn_View, btn_back;
	public static ListView lv_data;
	static ProgressDialog myPd_ring;
	/**
	 * Each PDF task gets this same list object by reference, not a copy.
	 */
	public static ArrayList<String[]> newPDF = new ArrayList<>();
	public static TextView txtCount;

	V_DBMain dataconection;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.restaurant_salebill);

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_View = (Button) findViewById(R.id.btn_View);

		txt_FDate = (EditText) findViewById(R.id.txt_FDate);
		txt_TDate = (EditText) findViewById(R.id.txt_TDate);

		btn_pdf = (ImageButton) findViewById(R.id.btn_pdf);
		lv_data = (ListView) findViewById(R.id.lv_data);
		txtCount = (TextView) findViewById(R.id.txtCount);

		java.util.Date datev = new java.util.Date();

		// Both fields start at today's date, so the first report built in onCreate covers only
		// today.
		txt_FDate.setText(DateFormat.format("dd/MM/yyyy", datev.getTime()).toString());
		txt_TDate.setText(DateFormat.format("dd/MM/yyyy", datev.getTime()).toString());

		// These pickers are kept in static fields of X, so another instance's onCreate replaces
		// them.
		X.DPD1 = X.SetDateET(this, txt_FDate);
		X.DPD2 = X.SetDateET(this, txt_TDate);

		txt_FDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				X.DPD1.show();
			}
		});

		txt_TDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				X.DPD2.show();
			}
		});

		btn_View.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShowReport();
			}
		});

		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		btn_pdf.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This checks the rows from the last ShowReport. PDF_R, however, reads the date
				// fields as they are now, so dates changed without pressing View give a title that
				// does not match the data.
				if (X.DGBILLS.size() > 0) {
					PDF_R();
				} else
					X.massege("Data Not Found...", Gen_SaleBill.this);
			}
		});

		ShowReport();
	}

	public void PDF_R() {
		String PrintDate = "Date: " + DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString();
		String PrintTiltle = "Period : " + txt_FDate.getText().toString() + " To " + txt_TDate.getText().toString();
		int[] DataAgln = {0, 1, 2, 3, 4, 5, 6, 7, 8};
		int[] DataIndex = {15, 45, 110, 170, 215, 280, 360, 410, 515};
		String[] HeadSt = {"Sr.", "Bill No", "Mode", "Bill Amt", "Qty", "Bill Date", "Bill Time", "Name", "Mobile"};
		int Dline = 0;
		int Pase = 0;
		// An empty total becomes "0" before X.CD is called. If X.CD returns 1234.6, Pase is 1235,
		// and it reaches PdfPages as the Sa argument.
		String o = X.Total_Sale.equals("") ? "0" : X.Total_Sale;
		Pase = (int) Math.round(X.CD(o));
		String FName = "Sales Report";
		new ABC_Ask_Reports(Gen_SaleBill.this, Pase, Dline, FName, PrintTiltle, PrintDate, newPDF, HeadSt, DataAgln, DataIndex).execute();
	}

	public static class ABC_Ask_Reports extends AsyncTask<String, Integer, String> {

		/**
		 * This is static, so the context from the most recently built task is used by all
		 * instances. pp casts it to Activity, so an Activity must be passed in.
		 */
		static Context xMTS;

		int xSA2;
		int xPre2;
		String ReporsName2;
		String ReporsDate2;
		String ReporsAgency2;
		ArrayList<String[]> newPDF2;
		String[] HeaderText2;
		int[] DataIndex2;
		int[] DataAgln2;

		public ABC_Ask_Reports(Context mTS, int Sa, int Pre, String FName, String PrintTiltle, String PrintDate, ArrayList<String[]> newPDF, String[] HeadSt, int[] DataAgln, int[] DataIndex) {
			xMTS = mTS;
			xSA2 = Sa;
			xPre2 = Pre;
			ReporsName2 = FName;
			ReporsDate2 = PrintTiltle;
			ReporsAgency2 = PrintDate;
			newPDF2 = newPDF;
			HeaderText2 = HeadSt;
			// The fields are crossed against the parameter names. PdfPages still receives the
			// {0..8} array first and the column-offset array second, the same order PDF_R passes
			// them.
			DataIndex2 = DataAgln;
			DataAgln2 = DataIndex;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			myPd_ring = new ProgressDialog(xMTS);
			myPd_ring.setMessage("Please Wait.....");
			myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			myPd_ring.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (isCancelled()) {
				if (myPd_ring != null) {
					myPd_ring.dismiss();
				}
				return "";
			}

			return PdfPages.createPdfPolicyReportsNew(xMTS, xSA2, xPre2, ReporsName2, ReporsDate2, ReporsAgency2, newPDF2, HeaderText2, DataIndex2, DataAgln2, "ABC_All_Reports");
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			cancel(true);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (myPd_ring != null) {
				myPd_ring.dismiss();
			}

			X.FileName = result;

			// The result is stored in X.FileName before this check, so an empty result also
			// overwrites the previous path.
			if (X.FileName.equals("")) {
				X.massege("Please , Click Reports Button First !!", xMTS);
			} else {
				Intent in = new Intent(xMTS, PDFViewers.class);
				xMTS.startActivity(in);
			}
		}

		public static Runnable changeMessage = new Runnable() {
			public void run() {
				// This dereferences the static dialog without a check, so pp must only run after
				// onPreExecute has created it.
				myPd_ring.setMessage(Html.fromHtml(X.PageCount));
				myPd_ring.show();
			}

		};

		// Shows the current page progress on the UI thread, then pauses briefly
		public static void pp() {

			try {
				((Activity) xMTS).runOnUiThread(changeMessage);
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}


	public void ShowReport() {
		String FDT = txt_FDate.getText().toString();
		String TDT = txt_TDate.getText().toString();
		V_DataHelp.GetAllBillsByDates(FDT, TDT);

		if (X.DGBILLS.size() > 0) {
			X.ShowReports(Gen_SaleBill.this, lv_data);
			txtCount.setText(X.Total_Sale);
		} else {
			lv_data.setAdapter(null);
			txtCount.setText(X.Total_Sale);
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back is routed through the overridden finish so the slide-out animation also plays
			// here.
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

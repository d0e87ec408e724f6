/*
 * Shows a restaurant sales report for a chosen date range, either grouped or item-wise depending
 * on the selected radio button, and can export that report to a PDF. onCreate binds the views,
 * sets both date fields to today and runs ShowReport once, so a report appears as soon as the
 * screen opens. ShowReport runs one V_DataHelp query and then fills the list or clears it,
 * depending on X.DGBILLS. The PDF button calls PDF_R, which builds the report's header, column and
 * total arguments and starts the ABC_Ask_Reports task. That task shows a spinner, builds the file
 * off the UI thread and then opens PDFViewers. The activity and the task share the static progress
 * dialog and the task's static context.
 */
package com.easy.perfectbill.xRestaurant;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easy.perfectbill.PDFViewers;
import com.easy.perfectbill.PdfPages;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;

import java.util.ArrayList;
import java.util.Date;

public class Restaurant_SaleIteams extends Activity {

	public static RadioGroup rg_ItemsGroup;
	public static RadioButton rb_group , rb_Items;
	public static EditText txt_FDate, txt_TDate;
	public static Button btn_back, btn_View;
	public static ImageButton btn_pdf;
	public static ListView lv_data;
	public static TextView txtCount;
	/**
	 * Static so that the static nested task and its static changeMessage runnable can reach the
	 * same dialog without holding an activity instance.
	 */
	static ProgressDialog myPd_ring;
	public static ArrayList<String[]> newPDF = new ArrayList<>();

	V_DBMain dataconection;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.restaurant_saleitems);

		rb_group = (RadioButton) findViewById(R.id.rb_group);
		rb_Items = (RadioButton) findViewById(R.id.rb_Items);
		rg_ItemsGroup = (RadioGroup)  findViewById(R.id.rg_ItemsGroup);

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_View = (Button) findViewById(R.id.btn_View);

		txt_FDate = (EditText) findViewById(R.id.txt_FDate);
		txt_TDate = (EditText) findViewById(R.id.txt_TDate);
		btn_pdf = (ImageButton) findViewById(R.id.btn_pdf);

		lv_data = (ListView) findViewById(R.id.lv_data);
		txtCount = (TextView) findViewById(R.id.txtCount);

		// Both fields start as today's date in the same dd/MM/yyyy pattern that PDF_R later prints
		// in the report header.
		String d = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
		txt_FDate.setText(d);
		txt_TDate.setText(d);

		// Each field's click listener calls show() on these X fields, so both assignments must
		// happen before the user can tap a date field.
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
				Restaurant_SaleIteams.this.finish();
			}
		});

		btn_pdf.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A PDF is only built when the most recent ShowReport left X.DGBILLS non-empty;
				// otherwise only a message is shown.
				if (X.DGBILLS.size() > 0) {
					PDF_R();
				} else {
					X.massege("Data Not Found...", Restaurant_SaleIteams.this);
				}
			}
		});

		// Runs the first query using today's range and whichever radio button the layout checks by
		// default.
		ShowReport();
	}

	public void PDF_R() {
		String ReportDate = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
		String txt_FDate2 = txt_FDate.getText().toString();
		String txt_TDate2 = txt_TDate.getText().toString();
		String ReportNameDate = "Period : " + txt_FDate2 + " To " + txt_TDate2;
		String ReportDateTime = "Date: " + ReportDate;
		// The three arrays are passed by position: DataAgland arrives in the task as DataIndex2
		// and DataWidth as DataAgln2. Each array holds one entry per header column, four in all.
		int[] DataAgland = new int[]{0, 1, 2, 3};
		String[] DataHeader = new String[]{"Sr.", "Item Name", "Total Amt", "Total Qty"};
		int[] DataWidth = new int[]{15, 45, 250, 350};
		// Zero reaches the task as decimalPlaces.
		int SumColumni = 0;
		String ReportName = "Item Report";
		String st_Grand_Total_Print = X.Total_Sale;
		// An empty total is replaced with "0" before the X.CD conversion, so a report with no
		// sales still gets a numeric total.
		if (st_Grand_Total_Print.equals("")) {
			st_Grand_Total_Print = "0";
		}
		double grandTotaldd = X.CD(st_Grand_Total_Print);
		// Rounds to the nearest whole number. For example, 1234.5 becomes 1235 and 1234.4 becomes
		// 1234, and the long result is narrowed to int.
		int GTD = (int) Math.round(grandTotaldd);

		// This activity is passed as the task's context, and it must be an Activity because pp()
		// casts it to Activity.
		new ABC_Ask_Reports(Restaurant_SaleIteams.this, GTD, SumColumni, ReportName, ReportNameDate, ReportDateTime, newPDF, DataHeader, DataAgland, DataWidth).execute();
	}

	public void ShowReport() {

		// The two checks are independent. If neither button is checked, no query runs and
		// X.DGBILLS keeps the contents of the previous run.
		if (rb_group.isChecked()) {
			V_DataHelp.GetAllBillsByDatesGroup(txt_FDate.getText().toString(), txt_TDate.getText().toString());
		}
		if (rb_Items.isChecked()) {
			V_DataHelp.GetAllBillsByDatesItems(txt_FDate.getText().toString(), txt_TDate.getText().toString());
		}

		if (X.DGBILLS.size() > 0) {
			X.ShowReportsIteams(this, lv_data);
			txtCount.setText(X.Total_Sale);
		} else {
			// Detaches the adapter so that rows from a previous date range are not left on screen
			// when the new range is empty.
			lv_data.setAdapter(null);
			txtCount.setText(X.Total_Sale);
			X.massege("Record Not Found...", this);
		}
	}

	/**
	 * The back button and the hardware back key both end here, so every exit uses the same slide
	 * animation.
	 */
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Returns true so that the default back handling does not also run after the custom
			// finish.
			case KeyEvent.KEYCODE_BACK:
				Restaurant_SaleIteams.this.finish();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static class ABC_Ask_Reports extends AsyncTask<String, Integer, String> {
		/**
		 * Static so that the static pp() and changeMessage can use it; each new task overwrites
		 * it.
		 */
		static Context context;
		String ReporsName2, ReporsDate2, ReporsAgency2;
		int totalAmount = 0, decimalPlaces = 0;
		ArrayList<String[]> newPDF2;
		String[] HeaderText2;
		int[] DataIndex2;
		int[] DataAgln2;

		public ABC_Ask_Reports(Context context, int totalAmount, int decimalPlaces, String ReporsName1, String ReporsDate1, String ReporsAgency1, ArrayList<String[]> newPDF2, String[] HeaderText2, int[] DataIndex2, int[] DataAgln2) {
			ABC_Ask_Reports.context = context;
			this.totalAmount = totalAmount;
			this.decimalPlaces = decimalPlaces;
			ReporsName2 = ReporsName1;
			ReporsDate2 = ReporsDate1;
			ReporsAgency2 = ReporsAgency1;
			this.newPDF2 = newPDF2;
			this.HeaderText2 = HeaderText2;
			this.DataIndex2 = DataIndex2;
			this.DataAgln2 = DataAgln2;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			myPd_ring = new ProgressDialog(context);
			myPd_ring.setMessage("Please Wait.....");
			myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			myPd_ring.show();
		}

		protected String doInBackground(String... args) {

			// Cancellation is only checked before the PDF call starts. Once
			// createPdfPolicyReportsNew begins, it runs to completion.
			if (isCancelled()) {
				if (myPd_ring != null) {
					myPd_ring.dismiss();
				}
				return "";
			}

			// Returns the generated file path, and onPostExecute treats an empty string as "no
			// file".
			String AllabcPdf_path = PdfPages.createPdfPolicyReportsNew(context, totalAmount, decimalPlaces, ReporsName2, ReporsDate2, ReporsAgency2, newPDF2, HeaderText2, DataIndex2, DataAgln2, "ABC_All_Reports");
			return AllabcPdf_path;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			this.cancel(true);
		}

		protected void onPostExecute(String AllabcPdf_path) {
			super.onPostExecute(AllabcPdf_path);
			if (myPd_ring != null) {
				myPd_ring.dismiss();
			}
			// The path is stored in X.FileName before the viewer starts, and an empty path shows a
			// message instead of opening the viewer.
			X.FileName = AllabcPdf_path;

			if (X.FileName.equals("")) {
				X.massege("Please , Click Reports Button First !!", context);
			} else {
				Intent intent = new Intent(context, PDFViewers.class);
				context.startActivity(intent);
			}
		}

		// Updates the progress dialog text on the UI thread with the current page count
		public static void pp() {
			// The cast requires the stored context to be an Activity. After posting the update,
			// the calling thread pauses for 10 ms.
			try {
				((Activity) context).runOnUiThread(changeMessage);
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		public static Runnable changeMessage = new Runnable() {
			public void run() {
				// X.PageCount is rendered as HTML. myPd_ring must already exist, which is only
				// true after onPreExecute has run.
				myPd_ring.setMessage(Html.fromHtml(X.PageCount));
				myPd_ring.show();
			}
		};
	}
}

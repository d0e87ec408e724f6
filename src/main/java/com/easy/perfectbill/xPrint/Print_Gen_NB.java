/*
 * Activity that finishes a point-of-sale bill or estimate: it fills date, time, bill number and
 * amount from static X state, and keeps the amount and change fields in step with the discount and
 * received inputs. Share, WhatsApp, Save and Print each store the customer and the sale through
 * V_DataHelp. X.EstimatePage being "NO" picks the bill path; any other value picks the estimate
 * path. Print either hands the bill number to AAA_Bill_A4 or runs an AsyncTask that opens an
 * RFCOMM socket to X.mBtDevice and streams printer command bytes through the static outputStream
 * that every print helper writes to. After a Bluetooth print an SMS with the amount can follow,
 * with its number and text held in static fields across the runtime permission request.
 */
package com.easy.perfectbill.xPrint;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easy.perfectbill.AAA_Bill_A4;
import com.easy.perfectbill.CheckPrinter;
import com.easy.perfectbill.DeviceList;
import com.easy.perfectbill.P;
import com.easy.perfectbill.PrintPage;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.xNewBills.Gen_New_Bill;
import com.easy.perfectbill.xNewEstimate.Gen_New_Estimate;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;

public class Print_Gen_NB extends Activity {

	/**
	 * Request code compared in onRequestPermissionsResult; every requestPermissions call here
	 * passes the literal 0, which matches it.
	 */
	private static final int REQUEST_SMS = 0;
	/**
	 * Created in onResume and unregistered in onPause, so a pending SMS_SENT or SMS_DELIVERED
	 * broadcast is only received while the activity is in the foreground.
	 */
	private BroadcastReceiver sentStatusReceiver, deliveredStatusReceiver;
	/**
	 * Set by SendSMS before any permission prompt, so sendMySMS can still read the number and text
	 * after onRequestPermissionsResult returns.
	 */
	public static String MobileNo = "", MSGText = "";

	/**
	 * Static and shared by every print helper; the background task assigns it after connecting,
	 * and printCustom, printNewLine and printText all write to whatever stream is current.
	 */
	private static OutputStream outputStream;
	/**
	 * Replaced on each print in doInBackground and also by onActivityResult from DeviceList; the
	 * previous socket is handed to X.CloseOldSocket before the new one connects.
	 */
	private static BluetoothSocket btsocket;
	/**
	 * Preference value "NV" makes doInBackground build a secure socket from the device's first
	 * advertised UUID; "OV" makes it build an insecure socket on X.MY_UUID2.
	 */
	public static String SelectedVersion;

	public static EditText txtBillNo, txtBillRecive, txtBillReturn,
			txtBillAmt, txtBillDate, txtBillTeme, txtBillName, txtDiscounts;
	public static AutoCompleteTextView txtBillMobile;
	private String TAG = "Main Activity";
	public static TextView tv_Head;
	public static EditText txtBillMethod;
	public static Button btn_close, btn_Print, btn_Save, btn_Whats, btn_Share;
	LinearLayout ll_Head;
	ImageView btn_info;
	Button btnPrint;
	byte FONT_TYPE;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.print_res_nb);

		// Read once per creation, so a change to PRINTERVERSION only takes effect when this screen
		// is opened again.
		SelectedVersion = X.GetShardPreferenceVal(Print_Gen_NB.this,
				"PerfectFiles", "PRINTERVERSION", "NV");

		String yData = X.GetShardPreferenceVal(this, "PerfectFiles",
				"VALIDITY", "NOT");

		// Without a stored VALIDITY the screen closes straight away; returning here stops any
		// listener from being attached to the inflated layout.
		if (yData.equals("NOT")) {
			X.massegeR("Please Registration First...", this);
			finish();
			return;
		}

		String[] dT = P.getDateTime();

		txtBillMobile = (AutoCompleteTextView) findViewById(R.id.txtBillMobile);
		btn_info = (ImageView) findViewById(R.id.btn_info);
		btn_close = (Button) findViewById(R.id.btn_close);
		btn_Print = (Button) findViewById(R.id.btn_Print);
		btn_Save = (Button) findViewById(R.id.btn_Save);
		btn_Share = (Button) findViewById(R.id.btn_Share);
		btn_Whats = (Button) findViewById(R.id.btn_Whats);

		txtBillAmt = (EditText) findViewById(R.id.txtBillAmt);
		txtBillDate = (EditText) findViewById(R.id.txtBillDate);
		txtBillMethod = (EditText) findViewById(R.id.txtBillMethod);
		txtBillName = (EditText) findViewById(R.id.txtBillName);
		txtBillNo = (EditText) findViewById(R.id.txtBillNo);
		txtBillRecive = (EditText) findViewById(R.id.txtBillRecive);
		txtBillReturn = (EditText) findViewById(R.id.txtBillReturn);
		txtBillTeme = (EditText) findViewById(R.id.txtBillTeme);
		txtDiscounts = (EditText) findViewById(R.id.txtDiscounts);
		tv_Head = (TextView) findViewById(R.id.tv_Head);
		ll_Head = (LinearLayout) findViewById(R.id.ll_Head);

		// The header row starts hidden and empty; nothing below makes it visible again.
		tv_Head.setText("");
		ll_Head.setVisibility(View.GONE);

		// Payment method and bill number cannot be typed into: the method is picked from the
		// PaymentMode list on click, and the number comes from X.BillNo.
		txtBillMethod.setFocusable(false);
		txtBillNo.setFocusable(false);

		// Date and time are captured once here, and these finals are used by every button, so a
		// sale saved minutes later still carries the time the screen opened.
		final String xxDate = dT[0];
		final String xxTime = dT[1];
		txtBillDate.setText(xxDate);
		txtBillTeme.setText(xxTime);
		txtBillNo.setText(X.BillNo);
		txtBillAmt.setText(X.BillAmnt);

		txtBillMethod.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				X.ShoListNew(Print_Gen_NB.this, txtBillMethod, X
						.AddArray(Print_Gen_NB.this, R.array.PaymentMode));
			}
		});

		btn_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// X.DGV1 holding no entries is treated as an empty bill, and every action button
				// repeats this same guard.
				if (X.DGV1.size() < 1) {
					X.massege("Please Add Item...",
							Print_Gen_NB.this);
					return;
				}

				// Builds one "code|qty" string per row of X.MainDATA, taking column 0 as the code
				// and column 2 as the quantity, and skips rows whose quantity text is exactly "0".
				ArrayList<String> bList = new ArrayList<String>();
				for (int t = 0; t < X.MainDATA.size(); t++) {
					String[] arVal = X.MainDATA
							.get(t);

					String PCode = arVal[0];
					String Qty = arVal[2];

					if (!Qty.equals("0")) {
						bList.add(PCode + "|" + Qty);
					}
				}

				X.ShoListNew6(Print_Gen_NB.this, bList);
			}
		});

		txtBillMobile.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The ACmobile list is reloaded from V_DataHelp on every touch, so numbers saved
				// by an earlier sale show up in the suggestions.
				ArrayList<String> ACMobile = new ArrayList<String>();
				ACMobile = V_DataHelp.GetDataFrom("CreateAccount", "ACmobile");
				X.AT(Print_Gen_NB.this, txtBillMobile,
						ACMobile);

				// Returning false leaves the touch unconsumed, so the field still gets focus and
				// the keyboard as usual.
				return false;
			}
		});

		txtDiscounts.addTextChangedListener(new TextWatcher() {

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
				String dTotal = txtDiscounts.getText().toString();
				// The discount is always applied to the original X.BillAmnt, not to the current
				// amount field, so editing the discount repeatedly never stacks one discount on
				// another.
				String ttd = X.D(X.BillAmnt, dTotal);
				txtBillAmt.setText(ttd);
			}
		});

		txtBillMobile.addTextChangedListener(new TextWatcher() {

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
				String yMob = txtBillMobile.getText().toString();
				String Name = V_DataHelp.GetName(yMob);

				// An empty name from the lookup leaves whatever name was already typed in place.
				if (!Name.equals("")) {
					txtBillName.setText(Name);
				}
			}
		});

		txtBillRecive.addTextChangedListener(new TextWatcher() {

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
				String dTotal = txtBillAmt.getText().toString();
				String ttd = txtBillRecive.getText().toString();

				// Change due is received minus amount; for example, 500 received on a 420 amount
				// gives 80.0, which goes through X.D2 into the return field. Less received than
				// owed gives a negative value.
				double xPlus = X.CD(ttd);
				double xAmnt = X.CD(dTotal);

				double BillReturn = (xPlus - xAmnt);
				String Ans = X.D2(String.valueOf(BillReturn));
				txtBillReturn.setText(Ans);

			}
		});

		btn_Share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (X.DGV1.size() < 1) {
					X.massege("Please Add Item...",
							Print_Gen_NB.this);
					return;
				}

				// An empty discount becomes "0", which is the exact value the print task compares
				// against to skip all discount lines.
				String xx_Discount = txtDiscounts.getText().toString();
				if (xx_Discount.equals("")) {
					xx_Discount = "0";
				}

				// The customer's mobile and name are stored before the sale, so the later
				// autocomplete and name lookup can find them.
				V_DataHelp.InsertAC(txtBillMobile.getText().toString(),
						txtBillName.getText().toString());

				// X.TempTable is cleared before every insert, and that happens even when the bill
				// is only being shared.
				V_DataHelp.DeleteTable(X.TempTable);
				// Share, WhatsApp and Save all pass "Y" as the first insert argument, while Print
				// passes "N". After the insert, the invoice field on the matching entry screen is
				// refreshed with the next number.
				if (X.EstimatePage.equals("NO")) {
					V_DataHelp.InsertPOS("Y", txtBillName.getText()
							.toString(), txtBillMobile.getText().toString(),
							xxDate, xxTime, X.BillNo, xx_Discount,
							txtBillMethod.getText().toString());

					Gen_New_Bill.txt_InvoiceNo.setText(V_DataHelp.BillNo());

				} else {
					V_DataHelp.InsertPOSEST("Y", txtBillName.getText()
							.toString(), txtBillMobile.getText().toString(),
							xxDate, xxTime, X.BillNo, xx_Discount,
							txtBillMethod.getText().toString());

					Gen_New_Estimate.txt_InvoiceNo.setText(V_DataHelp
							.BillEstimateNo());

				}

				// The field order name, mobile, date, time, bill number, discount is the layout
				// that doInBackground reads by index 0 to 5, and that PrientPage relies on for
				// aData[4].
				String[] aData = new String[] {
						txtBillName.getText().toString(), txtBillMobile
								.getText().toString(), xxDate, xxTime,
						X.BillNo, xx_Discount };

				// The third argument of SendImage tells the share and WhatsApp buttons apart; both
				// otherwise run the same save steps.
				PrintPage.SendImage(txtBillMobile.getText().toString(),
						"Share", aData, Print_Gen_NB.this, "BILL");

			}
		});

		btn_Whats.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (X.DGV1.size() < 1) {
					X.massege("Please Add Item...",
							Print_Gen_NB.this);
					return;
				}

				String xx_Discount = txtDiscounts.getText().toString();
				if (xx_Discount.equals("")) {
					xx_Discount = "0";
				}

				V_DataHelp.InsertAC(txtBillMobile.getText().toString(),
						txtBillName.getText().toString());

				V_DataHelp.DeleteTable(X.TempTable);
				if (X.EstimatePage.equals("NO")) {
					V_DataHelp.InsertPOS("Y", txtBillName.getText()
							.toString(), txtBillMobile.getText().toString(),
							xxDate, xxTime, X.BillNo, xx_Discount,
							txtBillMethod.getText().toString());

					Gen_New_Bill.txt_InvoiceNo.setText(V_DataHelp.BillNo());

				} else {
					V_DataHelp.InsertPOSEST("Y", txtBillName.getText()
							.toString(), txtBillMobile.getText().toString(),
							xxDate, xxTime, X.BillNo, xx_Discount,
							txtBillMethod.getText().toString());

					Gen_New_Estimate.txt_InvoiceNo.setText(V_DataHelp
							.BillEstimateNo());

				}

				String[] aData = new String[] {
						txtBillName.getText().toString(), txtBillMobile
								.getText().toString(), xxDate, xxTime,
						X.BillNo, xx_Discount };

				PrintPage.SendImage(txtBillMobile.getText().toString(),
						"WhatsApp", aData, Print_Gen_NB.this, "BILL");

			}
		});

		// Saves the customer and the sale exactly as Share does, but sends and prints nothing.
		btn_Save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (X.DGV1.size() < 1) {
					X.massege("Please Add Item...",
							Print_Gen_NB.this);
					return;
				}

				String xx_Discount = txtDiscounts.getText().toString();
				if (xx_Discount.equals("")) {
					xx_Discount = "0";
				}

				V_DataHelp.InsertAC(txtBillMobile.getText().toString(),
						txtBillName.getText().toString());

				V_DataHelp.DeleteTable(X.TempTable);
				if (X.EstimatePage.equals("NO")) {
					V_DataHelp.InsertPOS("Y", txtBillName.getText()
							.toString(), txtBillMobile.getText().toString(),
							xxDate, xxTime, X.BillNo, xx_Discount,
							txtBillMethod.getText().toString());

					Gen_New_Bill.txt_InvoiceNo.setText(V_DataHelp.BillNo());

				} else {
					V_DataHelp.InsertPOSEST("Y", txtBillName.getText()
							.toString(), txtBillMobile.getText().toString(),
							xxDate, xxTime, X.BillNo, xx_Discount,
							txtBillMethod.getText().toString());

					Gen_New_Estimate.txt_InvoiceNo.setText(V_DataHelp
							.BillEstimateNo());

				}

			}
		});

		btn_Print.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (X.DGV1.size() < 1) {
					X.massege("Please Add Item...",
							Print_Gen_NB.this);
					return;
				}

				String xx_Discount = txtDiscounts.getText().toString();
				if (xx_Discount.equals("")) {
					xx_Discount = "0";
				}

				V_DataHelp.InsertAC(txtBillMobile.getText().toString(),
						txtBillName.getText().toString());

				V_DataHelp.DeleteTable(X.TempTable);
				if (X.EstimatePage.equals("NO")) {
					// This is the only path that stores with "N", and it always saves before the
					// print is attempted, so a failed Bluetooth connection still leaves the sale
					// recorded.
					V_DataHelp.InsertPOS("N", txtBillName.getText()
							.toString(), txtBillMobile.getText().toString(),
							xxDate, xxTime, X.BillNo, xx_Discount,
							txtBillMethod.getText().toString());

					Gen_New_Bill.txt_InvoiceNo.setText(V_DataHelp.BillNo());

				} else {
					V_DataHelp.InsertPOSEST("N", txtBillName.getText()
							.toString(), txtBillMobile.getText().toString(),
							xxDate, xxTime, X.BillNo, xx_Discount,
							txtBillMethod.getText().toString());

					Gen_New_Estimate.txt_InvoiceNo.setText(V_DataHelp
							.BillEstimateNo());

				}

				// This second guard checks X.DG1, the list the print loop walks, and it runs only
				// after the sale has already been stored.
				if (X.DG1.size() < 1) {
					X.massege("Please Add Item First...",
							Print_Gen_NB.this);
					return;
				}

				// The print task reads X.xBillMethod as the printed name when the customer name is
				// empty, so it must be set before PrientPage starts the task.
				X.xBillMethod = txtBillMethod.getText().toString();

				String[] aData = new String[] {
						txtBillName.getText().toString(),
						txtBillMobile.getText().toString(), xxDate, xxTime,
						X.BillNo, xx_Discount };

				PrientPage("BILL58MM", aData);

				// The SMS is attempted right after the print task is started, without waiting for
				// it; in the A4 case it follows the A4 hand-off.
				SendSMS(txtBillMobile.getText().toString(), txtBillAmt.getText()
						.toString());
			}
		});

		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Print_Gen_NB.this.finish();
			}
		});

		// Called once at start-up with its result ignored; PrientPage calls it again and only
		// continues when it returns true.
		CheckPrinter.CheckPrinter(Print_Gen_NB.this);
	}

	/**
	 * A4 goes to AAA_Bill_A4 with only the bill number and skips CheckPrinter. Any other size needs
	 * CheckPrinter to return true before the Bluetooth task starts.
	 */
	protected void PrientPage(String sType, String[] aData) {
		// An unset PRINTERSIZE counts as "58MM", so only an explicit "A4" value leaves the
		// Bluetooth path.
		String PSize = X.GetShardPreferenceVal(
				Print_Gen_NB.this, "PerfectFiles",
				"PRINTERSIZE", "58MM");

		if (PSize.equals("A4")) {
			new AAA_Bill_A4(Print_Gen_NB.this,
					aData[4]).execute();
			return;
		}

		if (!CheckPrinter.CheckPrinter(Print_Gen_NB.this))
			return;

		int sdkVersion = Build.VERSION.SDK_INT;
		new ABC_Ask_Var_Check(Print_Gen_NB.this, sType,
				aData).execute();

	}

	/**
	 * Opens the Bluetooth connection and prints the receipt off the UI thread. An empty result
	 * string means no error was caught; any other text is shown to the user in onPostExecute.
	 */
	private class ABC_Ask_Var_Check extends AsyncTask<String, Integer, String> {
		Context xMTS;
		Dialog myPd_ring;
		String xType;
		String[] SendVals;

		public ABC_Ask_Var_Check(Context xMTS, String sType, String[] aData) {
			this.xMTS = xMTS;
			xType = sType;
			SendVals = aData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			onCreateDialog();
			myPd_ring.show();
		}

		/**
		 * A full-screen translucent dialog without a title, showing the custom progress layout; it
		 * is created and shown in onPreExecute and dismissed in onPostExecute or onCancelled.
		 */
		protected Dialog onCreateDialog() {
			myPd_ring = new Dialog(xMTS, android.R.style.Theme_Translucent);
			myPd_ring.requestWindowFeature(Window.FEATURE_NO_TITLE);
			myPd_ring.setContentView(R.layout.custom_progress_dialog);
			myPd_ring.setCancelable(true);
			// The cancel listener does nothing, so backing out of the dialog hides it while the
			// background print keeps running.
			myPd_ring.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
				}
			});

			return myPd_ring;
		}

		@Override
		protected String doInBackground(String... aurl) {
			if (isCancelled()) {
				return "";
			}

			String Res = "";
			try {

				// The current socket is kept so X.CloseOldSocket receives both the old socket and
				// the new one. A SelectedVersion other than "NV" or "OV" creates no new socket,
				// and both arguments are then the same object.
				BluetoothSocket old = btsocket;
				if (SelectedVersion.equals("NV")) {
					UUID uuid = X.mBtDevice.getUuids()[0].getUuid();
					btsocket = X.mBtDevice
							.createRfcommSocketToServiceRecord(uuid);
				}

				if (SelectedVersion.equals("OV")) {
					btsocket = X.mBtDevice
							.createInsecureRfcommSocketToServiceRecord(X.MY_UUID2);
				}
				X.CloseOldSocket(old, btsocket);

				// Waits half a second between handing off the old socket and connecting the new
				// one; an interrupt only shortens the wait.
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
				// A failed connect throws IOException, and the catch turns that into the
				// "Bluetooth not connected..." text.
				btsocket.connect();

			} catch (IOException e) {
				return "Bluetooth not connected...";
			}

			if (btsocket == null) {
				Res = "Bluetooth not connected...";
				return Res;
			}

			try {
				outputStream = btsocket.getOutputStream();
			} catch (IOException e) {
				String wp = e.getMessage().toString();
			}

			try {

				outputStream = btsocket.getOutputStream();

				// Positions 0 to 5 of SendVals follow the aData order built by the Print button.
				String PName = SendVals[0];
				String PMobile = SendVals[1];
				String PDate = SendVals[2];
				String PTime = SendVals[3];
				String PBillNo = SendVals[4];
				String PDisc = SendVals[5];

				// The logo is printed centred ahead of the header, and only when X.ComLogo is set.
				if (X.ComLogo != null) {
					printPhotoBitmap(X.ComLogo);
				}

				printNewLine();
				printCustom(X.iComName, 5, 1);
				printCustom(X.iComAddr, 1, 1);
				printNewLine();

				if (!X.iComGSTxx.equals("")) {
					printCustom("GST No. " + X.iComGSTxx, 1, 1);
				}
				printNewLine();
				printCustom("Phone No.: " + X.iComMobil + ","
						+ X.iComPhone, 1, 1);
				printNewLine();

				// When no customer name was entered, the payment method typed on this screen is
				// printed in its place.
				String newName = X.xBillMethod;
				if (PName.equals("")) {
					PName = newName;
				}

				if (X.EstimatePage.equals("NO")) {
					printCustom("Order No: " + PBillNo, 1, 0);
				} else {
					printCustom("Estimate No: " + PBillNo, 1, 0);
				}

				printCustom("Date:" + PDate + " " + PTime, 1, 0);
				printCustom("Payment By: " + PName, 1, 0);
				printCustom("Contact: " + PMobile, 1, 0);
				String dLine = "-------------------------------";
				printCustom(dLine, 1, 1);
				printCustom("Item      Qty    Rate     Amt", 1, 0);
				printCustom(dLine, 1, 1);

				String PrientLine = "";

				// Each row in X.DG1 takes two printed lines: the serial number, column 1 and
				// column 8, then a padded line with columns 3, 2 and X.D(column 5, "0"). Columns
				// 0, 4, 6 and 7 are read but never printed.
				for (int s = 0; s < X.DG1.size(); s++) {

					String[] Rates = X.DG1
							.get(s);

					String SubCODE = Rates[0];
					String SubName = Rates[1];
					String SubQty = Rates[2];
					String ItemNameHindi = Rates[3];
					String SubRate = Rates[4];
					String SubAmnt = Rates[5];
					String xGST = Rates[6];
					String xAAAA = Rates[7];
					String xUnits = Rates[8];

					int ss = (s + 1);
					PrientLine = ss + ".) " + SubName + " " + xUnits;
					printCustom(PrientLine, 1, 0);

					// columns end at characters 10, 18 and 27
					printCustom(
							new String[] {
									ItemNameHindi,
									SubQty,
									X.D(SubAmnt, "0") },
							new int[] { 10, 18, 27 }, 1, 0);
				}

				String Tax = "";
				String Dis_total = "";
				String CGST = "";
				String SGST = "";
				String AAAA = "";

				// Totals come from X.DGV1 positions 5, 6 and 7. If the list is empty, they all
				// stay empty strings.
				if (X.DGV1.size() > 0) {
					String T1 = X.DGV1.get(5);
					double T1d = X.CD(T1) / 1;
					Dis_total = X.D2(String.valueOf(T1d));

					// GST is split equally into CGST and SGST
					T1 = X.DGV1.get(6);
					// Both halves come from the same value; for example, a position-6 value of 36
					// gives 18.0 for CGST and 18.0 for SGST before X.D2.
					T1d = X.CD(T1) / 2;
					CGST = X.D2(String.valueOf(T1d));

					T1 = X.DGV1.get(6);
					T1d = X.CD(T1) / 2;
					SGST = X.D2(String.valueOf(T1d));

					Tax = X.DGV1.get(6);
					AAAA = X.DGV1.get(7);

				}

				printCustom(dLine, 1, 1);
				printCustom("Total Amount: "
						+ X.D(Dis_total, "0"), 1, 2);
				printCustom(dLine, 1, 1);
				// GST lines are skipped only when CGST is exactly "0" or "0.0"; any other text,
				// including an empty one, prints them.
				if (!CGST.equals("0") && !CGST.equals("0.0")) {
					printCustom("CGST : " + X.D(CGST, "0"), 1, 2);
					printCustom("SGST : " + X.D(SGST, "0"), 1, 2);
					printCustom("Total GST: " + X.D(Tax, "0"), 1, 2);
				}

				// The discount amount is position 7 minus the X.D result of position 7 and the
				// discount. It is printed in the totals block here and again as a centred banner
				// after the grand total.
				if (!PDisc.equals("0")) {
					double fAmt = X.CD(AAAA)
							- X.CD(X.D(AAAA, PDisc));
					String Dis_Amou = X.D2(String.valueOf(fAmt));

					printCustom("Dis. Amt: -" + Dis_Amou, 1, 2);
				}

				printCustom(dLine, 1, 1);

				// Math.round turns the discounted total into a whole number before formatting; for
				// example, 123.5 gives 124 and 123.49 gives 123.
				long xr = Math.round(X.CD(X.D(AAAA,
						PDisc)));
				String Ans = X.D2(String.valueOf(xr));

				printCustom("Grand Total : " + Ans, 1, 2);
				printCustom(dLine, 1, 1);
				printNewLine();
				if (!PDisc.equals("0")) {
					printNewLine();

					double fAmt = X.CD(AAAA)
							- X.CD(X.D(AAAA, PDisc));
					String Dis_Amou = X.D2(String.valueOf(fAmt));

					printCustom("*** Discount Amount : " + Dis_Amou + " ***", 1,
							1);
					printNewLine();
				}

				String xLine1 = X.GetShardPreferenceVal(xMTS,
						"PerfectFiles", "PRINTERLINE1",
						"Thank you for coming & we look forward to serve you again");
				String xLine2 = X.GetShardPreferenceVal(xMTS,
						"PerfectFiles", "PRINTERLINE2", "");
				String xLine3 = X.GetShardPreferenceVal(xMTS,
						"PerfectFiles", "PRINTERLINE3", "");

				if (!xLine1.equals("")) {
					printCustom(xLine1, 1, 1);
				}
				if (!xLine2.equals("")) {
					printCustom(xLine2, 1, 1);
				}
				if (!xLine3.equals("")) {
					printCustom(xLine3, 1, 1);
				}

				// Three feeds push the last text past the printer's tear edge.
				printNewLine();
				printNewLine();
				printNewLine();

				// IOExceptions thrown inside the print helpers are caught there and only logged.
				// An error here, or one from getOutputStream, is what becomes the result message.
				outputStream.flush();

			} catch (IOException e) {
				String wp = e.getMessage().toString();
				Res = wp;
			}

			return Res;
		}

		/**
		 * Dismisses the progress dialog when the task is cancelled, because onPostExecute does not
		 * run in that case.
		 */
		@Override
		protected void onCancelled() {
			super.onCancelled();
			cancel(true);
			myPd_ring.dismiss();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			myPd_ring.dismiss();
			if (!result.equals("")) {
				X.massege(result, xMTS);
				return;
			}

		}
	}

	/**
	 * Writes one line: an optional mode command picked by size, an optional alignment picked by
	 * align, the text, a line feed, and finally the size-0 command. Size values outside 0 to 12
	 * write no mode command, and align values outside 0 to 2 write no alignment.
	 */
	private void printCustom(String msg, int size, int align) {
		// Print config "mode"
		byte[] cc = new byte[] { 0x1B, 0x21, 0x03 }; // 0- ESC ! 0x03, also written after each line
		byte[] bb = new byte[] { 0x1B, 0x21, 0x08 }; // 1- bold text
		byte[] bb2 = new byte[] { 0x1B, 0x21, 0x20 }; // 2- ESC ! 0x20
		byte[] bb3 = new byte[] { 0x1B, 0x21, 0x10 }; // 3- ESC ! 0x10
		byte[] bb5 = new byte[] { 0x1D, 0x21, 0x00 }; // 4- GS ! 0x00
		byte[] bb6 = new byte[] { 0x1D, 0x21, 0x01 }; // 5- GS ! 0x01

		byte[] bb7 = new byte[] { 0x1D, 0x21, 0x30 }; // 6- GS ! 0x30
		byte[] bb8 = new byte[] { 0x1D, 0x21, 0x31 }; // 7- GS ! 0x31

		byte[] eboldOn = new byte[] { 0x1B, 0x45, 0x01 }; // 8- bold on
		byte[] eboldOff = new byte[] { 0x1B, 0x45, 0x00 }; // 9- bold off
		byte[] mm1 = new byte[] { 0x1B, 0x2D, 0x01 }; // 10- underline on
		byte[] mm2 = new byte[] { 0x1B, 0x2D, 0x00 }; // 11- underline off

		byte[] bigdata = new byte[] { 0x1D, 0x21, 0x22 }; // 12- GS ! 0x22

		try {
			switch (size) {
			case 0:
				outputStream.write(cc);
				break;
			case 1:
				outputStream.write(bb);
				break;
			case 2:
				outputStream.write(bb2);
				break;
			case 3:
				outputStream.write(bb3);
				break;
			case 4:
				outputStream.write(bb5);
				break;
			case 5:
				outputStream.write(bb6);
				break;
			case 6:
				outputStream.write(bb7);
				break;
			case 7:
				outputStream.write(bb8);
				break;
			case 8:
				outputStream.write(eboldOn);
				break;
			case 9:
				outputStream.write(eboldOff);
				break;
			case 10:
				outputStream.write(mm1);
				break;
			case 11:
				outputStream.write(mm2);
				break;
			case 12:
				outputStream.write(bigdata);
				break;
			}
			switch (align) {
			case 0:
				// left align
				outputStream.write(PrinterCommandsNew.ESC_ALIGN_LEFT);
				break;
			case 1:
				// center align
				outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
				break;
			case 2:
				// right align
				outputStream.write(PrinterCommandsNew.ESC_ALIGN_RIGHT);
				break;
			}
			// The text uses the platform default charset from getBytes().
			outputStream.write(msg.getBytes());
			// line feed
			outputStream.write(10);
			// Writing the size-0 command after each line keeps one line's mode from carrying over
			// to the next.
			outputStream.write(cc);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Joins the texts into one line with each text starting after the given column count. Its
	 * align argument is passed on as the mode index and linespace as the alignment, so the item
	 * call with 1, 0 prints in mode 1, left aligned.
	 */
	public void printCustom(String[] msg, int[] size, int align,
			int linespace) {
		// pads each text with spaces so that it ends at its column position
		String ss = "";

		for (int i = 0; i < size.length; i++) {
			int aa = size[i];
			String mm = msg[i];

			// For example, with columns 10, 18, 27 and texts "A", "2", "50", the padding is 10, 7
			// and 8 spaces, giving a 29-character line. A text longer than its gap makes kk zero
			// or negative, so the next text follows with no space.
			int kk = aa - ss.length();

			String ll = "";
			for (int k = 0; k < kk; k++) {
				ll = ll + " ";
			}
			ss = ss + (ll + mm);
		}

		printCustom(ss, align, linespace);

	}

	/**
	 * Prints a drawable resource as an image through Utils.decodeBitmap; an exception is logged
	 * rather than passed to the caller.
	 */
	public void printPhotoID(int rsid) {
		try {
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), rsid);
			if (bmp != null) {
				byte[] command = Utils.decodeBitmap(bmp);

				outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
				printText(command);
			} else {
				Log.e("Print Photo error", "the file isn't exists");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("PrintTools", "the file isn't exists");
		}
	}

	/**
	 * Same as printPhotoID but takes a ready bitmap; the doInBackground logo uses this one.
	 */
	public void printPhotoBitmap(Bitmap bmp) {
		try {
			if (bmp != null) {
				byte[] command = Utils.decodeBitmap(bmp);

				outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
				printText(command);
			} else {
				Log.e("Print Photo error", "the file isn't exists");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("PrintTools", "the file isn't exists");
		}
	}

	/**
	 * Prints Utils.UNICODE_TEXT centred, followed by one feed from printText.
	 */
	public void printUnicode() {
		try {
			outputStream.write(PrinterCommandsNew.ESC_ALIGN_CENTER);
			printText(Utils.UNICODE_TEXT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*
	 * Print new line
	 */
	private void printNewLine() {
		try {
			outputStream.write(PrinterCommandsNew.FEED_LINE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Print text
	 * 
	 * @param msg
	 */
	private void printText(String msg) {
		try {
			// Print normal text
			outputStream.write(msg.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Print byte[]
	 * 
	 * @param msg
	 */
	private void printText(byte[] msg) {
		// Every raw byte block is followed by a line feed, so an image never shares a line with
		// the text after it.
		try {
			outputStream.write(msg);
			printNewLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the shared stream when the screen is destroyed; the static btsocket field still
	 * refers to the socket afterwards.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (outputStream != null) {
				outputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any returned activity result replaces btsocket with DeviceList.getSocket(), whatever the
	 * request or result code; a failure is only logged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			btsocket = DeviceList.getSocket();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the bill amount text only when the AUTOSMS preference is "Y" and the mobile number is
	 * exactly 10 characters long; otherwise it returns quietly.
	 */
	public void SendSMS(String xMobile, String xBillAmt) {

		String SMS_Text = X.SMS_Text(xBillAmt);
		String xAuto = X.GetShardPreferenceVal(Print_Gen_NB.this,
				"PerfectFiles", "AUTOSMS", "N");

		if (xAuto.equals("Y")) {

			if (xMobile.length() != 10) {
				return;
			}
			// The static copies survive the asynchronous permission flow, where
			// onRequestPermissionsResult later calls sendMySMS with no arguments.
			MobileNo = xMobile;
			MSGText = SMS_Text;

			// Below API 23 the permission is granted at install time, so the SMS is sent straight
			// away.
			if (Build.VERSION.SDK_INT >= 23) {
				if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
					// When the system gives no rationale, an explanation dialog is shown and its
					// OK button makes the request. Otherwise the request is made directly; in both
					// cases sending waits for onRequestPermissionsResult.
					if (!shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
						showMessageOKCancel(
								"You need to allow access to Send SMS",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										if (Build.VERSION.SDK_INT >= 23) {
											requestPermissions(
													new String[] { Manifest.permission.SEND_SMS },
													0);
										}
									}
								});
						return;
					}
					requestPermissions(
							new String[] { Manifest.permission.SEND_SMS }, 0);
					return;
				} else {

					sendMySMS();
				}
			} else {
				sendMySMS();
			}
		}

	}

	public void sendMySMS() {

		String xMobileNo = MobileNo;
		String xMSGText = MSGText;

		String phoneNo = xMobileNo;
		String message = xMSGText;

		// An empty stored number shows a toast instead of sending.
		if (phoneNo.isEmpty()) {
			Toast.makeText(getApplicationContext(),
					"Please Enter a Valid Phone Number", Toast.LENGTH_SHORT)
					.show();
		} else {

			SmsManager smsManager = SmsManager.getDefault();
			// divideMessage splits a long text into parts that each fit one SMS, and the loop
			// sends each part separately.
			ArrayList<String> parts = smsManager.divideMessage(message);
			for (String part : parts) {
				// Every part reuses request code 0 with the same action, so all parts report
				// through the same SMS_SENT and SMS_DELIVERED broadcasts that onResume listens
				// for.
				smsManager.sendTextMessage(
						phoneNo,
						null,
						part,
						PendingIntent.getBroadcast(this, 0, new Intent(
								"SMS_SENT"), 0),
						PendingIntent.getBroadcast(this, 0, new Intent(
								"SMS_DELIVERED"), 0));
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		switch (requestCode) {
		case REQUEST_SMS:

			// A grant sends the stored SMS at once. A denial shows a toast and, when a rationale
			// is due, offers the request again.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(getApplicationContext(),
						"Permission Granted, Now you can access sms",
						Toast.LENGTH_SHORT).show();
				sendMySMS();
			} else {
				Toast.makeText(getApplicationContext(),
						"Permission Denied, You cannot access and sms",
						Toast.LENGTH_SHORT).show();
				if (Build.VERSION.SDK_INT >= 23) {
					if (shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
						showMessageOKCancel(
								"You need to allow access to both the permissions",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										if (Build.VERSION.SDK_INT >= 23) {
											requestPermissions(
													new String[] { Manifest.permission.SEND_SMS },
													0);
										}
									}
								});
					}
				}
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	/**
	 * OK runs the given listener; Cancel only closes the dialog.
	 */
	private void showMessageOKCancel(String message,
			DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("OK", okListener)
				.setNegativeButton("Cancel", null).create().show();
	}

	/**
	 * New receivers are made on each resume and removed in onPause, so registrations do not pile
	 * up across pause and resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		sentStatusReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The result code is read but not used, so sent and delivered reports change
				// nothing on screen.
				getResultCode();
			}
		};

		deliveredStatusReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				getResultCode();
			}
		};

		registerReceiver(sentStatusReceiver, new IntentFilter("SMS_SENT"));
		registerReceiver(deliveredStatusReceiver, new IntentFilter(
				"SMS_DELIVERED"));
	}

	/**
	 * Unregisters the receivers made in onResume; their calls must stay paired, because
	 * unregistering a receiver that is not registered throws.
	 */
	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver(sentStatusReceiver);
		unregisterReceiver(deliveredStatusReceiver);
	}

}

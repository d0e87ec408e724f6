/*
 * Runs the restaurant billing screen. On start it clears the shared product lists and loads every
 * product from the dbproduct table into X.MainDATA and X.TempDATA through ShowDataNew, then shows
 * TempDATA in lv_data through AAA_Adapter_Resturant. Quantity edits go through SetValue, AllV and
 * VChange: each updates the tapped list item, copies it back into MainDATA by name and barcode,
 * and calls CountVal to rebuild X.DG1 and the total. Typing a table number reloads the products
 * and merges in matching X.DG4 rows, and typing in the search box filters MainDATA into TempDATA.
 * Billing and KOT can require a started day, kept in the TodayDayEnd preference as the date plus
 * "|Start" or "|End", which DayEndMsg writes.
 */
package com.easy.perfectbill.xNewBills;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easy.perfectbill.ABC_ListView_Temp_Items;
import com.easy.perfectbill.DeviceList;
import com.easy.perfectbill.P;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.Z;
import com.easy.perfectbill.Z_ImageWork;
import com.easy.perfectbill.xAdapters.AAA_Adapter_Resturant;
import com.easy.perfectbill.xPrint.Print_Res_DayEnd;
import com.easy.perfectbill.xPrint.Print_Res_KOT;
import com.easy.perfectbill.xPrint.Print_Res_NB;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Bill screen for restaurant orders. Product rows in X.MainDATA and TempDATA are String[7]:
 * name, price, quantity, selected flag ("1" when quantity is non-zero), amount, GST percent,
 * barcode. TempDATA is the filtered view shown in the list.
 */
public class Restaurant_New_Bill extends Activity {

	/**
	 * Rebuilt on each ShowDataNew call that has items to show. AllV and VChange call
	 * notifyDataSetChanged on it, so they rely on the list having been filled at least once.
	 */
	static AAA_Adapter_Resturant dataAdapter = null;
	byte FONT_TYPE;

	/**
	 * Context for SetValue's dialog and AllV's toast, set in onCreate. SetValue casts it to
	 * Activity, so it must hold this screen.
	 */
	public static Context CV;

	V_DBMain dataconection;

	public static Button btn_Save, btn_Clear, btn_Delete, btn_update;
	public static ImageButton btn_additem, btn_addprient, btn_new, btn_hkot,btn_dayend;
	public static EditText txt_InvoiceNo, txt_searchTableNo;

	/**
	 * txt_TotalRs always holds "Total Rs. : " plus the amount; btn_addprient strips that prefix to
	 * pass the bare number to ShowFull.
	 */
	public static TextView hotlist_hot, txt_TotalRs;

	public static AlertDialog dialog;

	public static ListView lv_data;
	public static ImageView hotlist_bell;

	AutoCompleteTextView txt_Saerching;

	/**
	 * Items currently shown, replaced on every ShowDataNew call. A position PS given to AllV or
	 * VChange therefore indexes the filtered list rather than MainDATA, which is why those methods
	 * find the MainDATA row by name and barcode.
	 */
	static ArrayList<ABC_ListView_Temp_Items> countryList;
	static ABC_ListView_Temp_Items country;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.aaa_new_bill_resturant);

		X.AdapterFrom = "RNB";
		dataconection = new V_DBMain(this);

		// Both lists are emptied so that the ShowDataNew call at the end of onCreate takes its
		// database branch and loads every product at zero quantity.
		X.MainDATA.clear();
		X.TempDATA.clear();
		// ShowDataNew uses V_DataHelp.N as the context when it builds the adapter.
		V_DataHelp.N  = this;
		
		X.ComLogo = null;

		CV = this;

		// Set again only inside the table merge loop below, once a table's stored rows are
		// actually compared.
		X.TempTable="";
		btn_hkot = (ImageButton) findViewById(R.id.btn_hkot);

	

		if (X.iComName.equals("")) {
			V_DataHelp.ShowCompany("");
		}

		txt_Saerching = (AutoCompleteTextView) findViewById(R.id.txt_Saerching);
		txt_InvoiceNo = (EditText) findViewById(R.id.txt_InvoiceNo);
		btn_additem = (ImageButton) findViewById(R.id.btn_additem);
		btn_dayend = (ImageButton) findViewById(R.id.btn_dayend);
		txt_searchTableNo = (EditText) findViewById(R.id.txt_searchTableNo);
		btn_addprient =  (ImageButton) findViewById(R.id.btn_addprient);
		btn_new = (ImageButton) findViewById(R.id.btn_new);
		hotlist_bell = (ImageView) findViewById(R.id.hotlist_bell);
		lv_data = (ListView) findViewById(R.id.lv_data);
		hotlist_hot = (TextView) findViewById(R.id.hotlist_hot);

		txt_searchTableNo.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {

				// Reset on every edit, so an empty field or a table with no amount leaves it
				// blank.
				X.TempTable = "";
				String tableNo=txt_searchTableNo.getText().toString(); 
				if (tableNo.equals("")) {
					X.MainDATA.clear();
					X.TempDATA.clear();
					X.DGC(1);
					
					txt_InvoiceNo.setText(V_DataHelp.BillNo());
					ShowDataNew();
					return;
				}

				// Any amount below 1, including 0, is treated as a table with no open order and
				// gets the same fresh-bill reset as an empty field.
				int TotalAmont = V_DataHelp.BillAmont(tableNo);
				Log.d("RRRRRRRRRR", String.valueOf(TotalAmont));
				if (TotalAmont<1){
					X.MainDATA.clear();
					X.TempDATA.clear();
					X.DGC(1);
					
					txt_InvoiceNo.setText(V_DataHelp.BillNo());
					ShowDataNew();
				}else{
					// Clearing MainDATA forces ShowDataNew into its database branch. That branch
					// adds to MainDATA and TempDATA in the same order, so index i below addresses
					// the same product in both lists.
					X.MainDATA.clear();
					X.TempDATA.clear();
					X.DGC(1);
					
					txt_InvoiceNo.setText(V_DataHelp.BillNo());
					ShowDataNew();
				// Fill the quantities and amounts already held for this table
				for(int i=0;i<X.MainDATA.size();i++){
					String[] IT = X.MainDATA.get(i);
					String SProName = IT[0];
					String SPrice = IT[1];
					String SQTY = IT[2];
					String SChk = IT[3];
					String SPAmnt = IT[4];
					String SGST = IT[5];
					String SBarcode = IT[6];
					
					// A DG4 row matches only when both its barcode [0] and name [1] equal the
					// product's. The price and GST stay as loaded from the database, while
					// quantity [3] and amount [5] come from DG4 and the flag becomes "1".
					// TempTable is set only when both lists are non-empty.
					for(int ii=0;ii<X.DG4.size();ii++){
					X.TempTable=tableNo;
					String[] TA = X.DG4.get(ii);
					String TProbarcode=TA[0];
					String TProname= TA[1];
					String TProMRP= TA[2];
					String TQTY= TA[3];
					String TFlag= TA[4];
					String Amnt= TA[5];
					String TProgst= TA[6];
					String TProConvQty= TA[7];
					
					if(TProbarcode.equals(SBarcode) && TProname.equals(SProName) ){
						
						X.MainDATA.set(i, new String[] { SProName, SPrice, TQTY, "1", Amnt, SGST, SBarcode });
						X.TempDATA.set(i, new String[] { SProName, SPrice, TQTY, "1", Amnt, SGST, SBarcode });
					
					}

                    }
				}

					// This second call rebuilds the list from the merged TempDATA and recounts the
					// totals.
					ShowDataNew();
				}
			
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});

		txt_TotalRs = (TextView) findViewById(R.id.txt_TotalRs);

		// Product names are read again from dbproduct on every touch and handed to X.AT. Returning
		// false lets the touch still reach the field.
		txt_Saerching.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				ArrayList<String> Items = V_DataHelp.GetDataFrom("dbproduct",
						"ProName");
				X.AT(Restaurant_New_Bill.this, txt_Saerching, Items);
				return false;
			}
		});

		hotlist_hot.setVisibility(View.GONE);
		hotlist_bell.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The bell lists only rows whose quantity is not the literal "0", each as name and
				// quantity joined by "|". For example, two of "Tea" gives "Tea|2".
				if (X.DGV1.size() < 1) {
					X.massege("Please Add Item...", Restaurant_New_Bill.this);
					return;
				}
				
				ArrayList<String> rrData = new ArrayList<String>();
				for (int i = 0; i < X.MainDATA.size(); i++) {
					String[] II = X.MainDATA.get(i);
					String iPro = II[0];
					String iQTY = II[2];

					if (!iQTY.equals("0")) {
						rrData.add(iPro + "|" + iQTY);
					}
				}
				X.ShoListNew6(Restaurant_New_Bill.this, rrData);
			}
		});

		btn_addprient.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String newDateIs = DateFormat.format("dd/MM/yyyy",
						new java.util.Date().getTime()).toString();

				String TodayDayEnd = X.GetShardPreferenceVal(
						Restaurant_New_Bill.this, "PerfectFiles",
						"TodayDayEnd", "");
				// This needs an exact match with today's date in dd/MM/yyyy followed by "|Start".
				// A value ending in "|End", or a start saved on an earlier day, blocks billing
				// here whatever the DayEndPassword preference holds.
				if (!TodayDayEnd.equals(newDateIs + "|Start")) {
					
					X.massegeR("Please Day Start First...",Restaurant_New_Bill.this);
					return;
				}

				ShowFull(txt_InvoiceNo.getText().toString(), txt_TotalRs
						.getText().toString().replace("Total Rs. : ", ""));
			}
		});
		
		
		btn_dayend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

           DayEndMsg();
			}
		});
		
		
		btn_new.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				DeleteAll();
			}
		});

		btn_hkot.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				
				ShoKOT();
			}
		});

		txt_InvoiceNo.setText(V_DataHelp.BillNo());

		txt_Saerching.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {

				// TempDATA is rebuilt from MainDATA on each edit. An empty search restores every
				// row in the original order.
				X.TempDATA.clear();
				String textEntered = txt_Saerching.getText().toString()
						.toLowerCase();

				if (textEntered.equals("")) {
					for (int i = 0; i < X.MainDATA.size(); i++) {
						String[] LDT = X.MainDATA.get(i);
						X.TempDATA.add(LDT);
					}
					ShowDataNew();
					return;
				}

				// Numbers search the barcode, text searches the product name
				if (X.isNumeric(textEntered)) {
					// This is a substring match on the barcode. For example, "12" matches barcode
					// "8901234".
					for (int i = 0; i < X.MainDATA.size(); i++) {
						String[] LDT = X.MainDATA.get(i);
						String sSeachcd = LDT[6];
						if (sSeachcd.toLowerCase().contains(
								textEntered.toLowerCase())) {
							X.TempDATA.add(X.MainDATA.get(i));
						}
					}
				} else {
					// Both sides are lowercased (the entry at its read above), so the match
					// ignores case. For example, "pan" matches "Paneer Tikka".
					for (int i = 0; i < X.MainDATA.size(); i++) {
						String[] LDT = X.MainDATA.get(i);
						String sSeachcd = LDT[0];
						if (sSeachcd.toLowerCase().contains(textEntered)) {
							X.TempDATA.add(X.MainDATA.get(i));
						}
					}
				}

				X.TempDATA.size();
				ShowDataNew();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});

		// MainDATA is empty at this point, so this call loads the products from the database.
		ShowDataNew();

		if (!X.iComName.equals("")) {
			Z_ImageWork.getComLogo(this,
					X.RAO(X.iComName), R.drawable.xxx_n_shopicon);
		}

		Bitmap LO = X.ComLogo;

	}

	/**
	 * Discards the current order. Emptying MainDATA makes ShowDataNew reload every product at zero
	 * quantity, and the invoice field gets the number from V_DataHelp.BillNo.
	 */
	public static void DeleteAll(){

		X.MainDATA.clear();
		X.TempDATA.clear();
		X.DGC(1);
	
		txt_InvoiceNo.setText(V_DataHelp.BillNo());
		ShowDataNew();
		
		
	}

	public void DayEndMsg() {
		String newDateIs = DateFormat.format("dd/MM/yyyy",
				new java.util.Date().getTime()).toString();

		String TodayDayEnd = X.GetShardPreferenceVal(Restaurant_New_Bill.this,
				"PerfectFiles", "TodayDayEnd", "");

		// Both Start and End compare the typed password against the SetDeleteBillPassword
		// preference.
		final String DayEndPass = X.GetShardPreferenceVal(Restaurant_New_Bill.this,
				"PerfectFiles", "SetDeleteBillPassword", "");

		// The date is captured when the dialog opens, and the buttons store that date.
		final String Todays = newDateIs;

		final Dialog dialog1;
		dialog1 = new Dialog(this);
		dialog1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li1 = getLayoutInflater();

		// Lay out the Dialog popup view
		View convertViews = li1.inflate(R.layout.dayend, null);

		dialog1.setContentView(convertViews);
		// With cancel disabled, only Close, Start or a successful End dismisses the dialog.
		dialog1.setCancelable(false);

		Button btn_close = (Button) dialog1.findViewById(R.id.btn_close);
		Button btn_End = (Button) dialog1.findViewById(R.id.btn_End);
		Button btn_Start = (Button) dialog1.findViewById(R.id.btn_Start);
		final EditText txtDayEndPass = (EditText) dialog1
				.findViewById(R.id.txtDayEndPass);

		final EditText txtOpenBalance = (EditText) dialog1
				.findViewById(R.id.txtOpenBalance);

		final LinearLayout dayOPEN = (LinearLayout) dialog1
				.findViewById(R.id.dayOPEN);

		btn_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog1.cancel();
			}
		});

		btn_Start.setOnClickListener((new View.OnClickListener() {
			public void onClick(View v) {

				// The balance section is revealed before the checks, so the first tap with an
				// empty balance shows the field and stops at the message.
				dayOPEN.setVisibility(View.VISIBLE);
				
				if (txtOpenBalance.getText().toString().equals("")) {

					X.massege("Enter Open Balance First...", Restaurant_New_Bill.this);
					return;
				}

				if (!txtDayEndPass.getText().toString()
						.equals(DayEndPass)) {

					X.massegeR("Please Enter Correct Password...",Restaurant_New_Bill.this);
					return;
				}

				// This stores the "date|Start" form that btn_addprient, ShowFull and ShoKOT look
				// for.
				X.SetShardPreferenceVal(Restaurant_New_Bill.this, "PerfectFiles",
						"TodayDayEnd", Todays + "|Start");

				X.massege("Day Start...", Restaurant_New_Bill.this);	
				// With user type "Com", SendSMS ignores the empty number argument and sends to the
				// NUMBERSMSCOM preference.
				SendSMS(
						"",
						"Dear Sir/Madam \n Your Sales system is Open for Your Outlet. \n Today Opening Balance is: Rs. "
								+ txtOpenBalance.getText().toString()
								+ " \n Thanks!!", "Com");

				dialog1.cancel();

				
			}
		}));

		btn_End.setOnClickListener((new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Ending the day hides the balance section and needs only the password.
				// TodayReport runs after "date|End" is stored.
				dayOPEN.setVisibility(View.GONE);
				if (!txtDayEndPass.getText().toString()
						.equals(DayEndPass)) {

					X.massegeR("Please Enter Correct Password...",Restaurant_New_Bill.this);
					return;
				}
				X.SetShardPreferenceVal(Restaurant_New_Bill.this, "PerfectFiles",
						"TodayDayEnd", Todays + "|End");

				TodayReport();
				dialog1.cancel();

				
			}
		}));

		dialog1.show();

	}

	/**
	 * Opens the day-end print screen only when V_DataHelp.CountTodayBill finds at least one bill
	 * for today's dd/MM/yyyy date.
	 */
	public void TodayReport() {
		String newDateIs = DateFormat.format("dd/MM/yyyy",
				new java.util.Date().getTime()).toString();

		int countTodayBill = V_DataHelp.CountTodayBill(newDateIs);

		if (countTodayBill == 0) {
			X.massegeR("Today Sale Not Found...", this);
			return;
		}

		Intent intent = new Intent(Restaurant_New_Bill.this,
				Print_Res_DayEnd.class);
		startActivity(intent);

	}

	public void ShowFull(String Bill, String Amnt) {

		String newDateIs = DateFormat.format("dd/MM/yyyy",
				new java.util.Date().getTime()).toString();
		String TodayDayEnd = X.GetShardPreferenceVal(Restaurant_New_Bill.this,
				"PerfectFiles", "DayEndPassword", "");

		// The day check runs only when the DayEndPassword preference is non-empty. It then needs
		// TodayDayEnd to contain both today's date and "Start", so a value ending in "|End" fails.
		if (!TodayDayEnd.equals("")) {
			TodayDayEnd = X.GetShardPreferenceVal(Restaurant_New_Bill.this, "PerfectFiles", "TodayDayEnd", "");
			if (TodayDayEnd.equals("")) {
				X.massege("Please Start Day...", Restaurant_New_Bill.this);
				return;
			}
			

			if (!TodayDayEnd.contains(newDateIs)) {
				X.massege("Please Start Day...", Restaurant_New_Bill.this);
				return;
			}

			if (!TodayDayEnd.contains("Start")) {
				X.massege("Please Start Day...", Restaurant_New_Bill.this);
				return;
			}
		}

		// Bill number and amount are stored before the item check, so they are set even when the
		// method returns for an empty bill.
		X.BillNo = Bill;
		X.BillAmnt = Amnt;
		if (X.DGV1.size() < 1) {
			X.massege("Please Add Item...", Restaurant_New_Bill.this);
			return;
		}
		X.EstimatePage = "NO";

		Intent intent = new Intent(Restaurant_New_Bill.this, Print_Res_NB.class);
		startActivity(intent);

	}

	/**
	 * Applies the same day gate as ShowFull but no item check, then opens Print_Res_KOT.
	 */
	public void ShoKOT() {

		String newDateIs = DateFormat.format("dd/MM/yyyy",
				new java.util.Date().getTime()).toString();
		String TodayDayEnd = X.GetShardPreferenceVal(Restaurant_New_Bill.this,
				"PerfectFiles", "DayEndPassword", "");

		if (!TodayDayEnd.equals("")) {
			TodayDayEnd = X.GetShardPreferenceVal(Restaurant_New_Bill.this, "PerfectFiles", "TodayDayEnd", "");
			if (TodayDayEnd.equals("")) {
				X.massege("Please Start Day...", Restaurant_New_Bill.this);
				return;
			}

			if (!TodayDayEnd.contains(newDateIs)) {
				X.massege("Please Start Day...", Restaurant_New_Bill.this);
				return;
			}

			if (!TodayDayEnd.contains("Start")) {
				X.massege("Please Start Day...", Restaurant_New_Bill.this);
				return;
			}
		}
	

		Intent intent = new Intent(Restaurant_New_Bill.this, Print_Res_KOT.class);
		startActivity(intent);

	}

	public static void ShowDataNew(){
		
		String newDateIs = DateFormat.format("dd/MM/yyyy",
				new java.util.Date().getTime()).toString();

		// ShowData first sets the total from X.TotalVals. CountVal at the end overwrites it with
		// the MainDATA total unless it returns early.
		ShowData();

		countryList = new ArrayList<ABC_ListView_Temp_Items>();
		Log.d("DDDDDDDDDDDDDDDD", String.valueOf(X.TempDATA.size()));
		if (X.MainDATA.size() > 0) {

			// A filter that matches nothing clears the list, but CountVal still runs, so the total
			// still covers all of MainDATA.
			if (X.TempDATA.size() <= 0) {
				lv_data.setAdapter(null);
				CountVal();
				return;
			}

			for (int i = 0; i < X.TempDATA.size(); i++) {
				country = new ABC_ListView_Temp_Items(X.TempDATA.get(i));
				countryList.add(country);
			}

		} else {

			// First load: read all products from the database
			SQLiteDatabase db = V_DataHelp.DBCon();
			String query = "SELECT Probarcode,Proname,Progst,ProMRP,progroup FROM dbproduct Order By Proname ASC";
			Cursor cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {

					X.itxtbarcode = cursor.getString(0);
					X.iComboPname = cursor.getString(1);
					X.iComboGST = cursor.getString(2);
					X.itxtMRP = cursor.getString(3);
					String ProEachGrm = cursor.getString(4);
					if (ProEachGrm.equals("Y")) {
						// Price includes GST: take the GST part out
						double xGST = X.CD(X.iComboGST);
						double xMRP = X.CD(X.itxtMRP);
						double Vat = (xMRP * xGST) / (100 + xGST);
						double convertQtyAsWeb = (xMRP - Vat) * Math.pow(10, 2) / Math.pow(10, 2);
						X.itxtMRP =X.D2(String.valueOf(convertQtyAsWeb));
					}
					// Each product gets three separate rows: one in MainDATA, one in TempDATA and
					// one as a list item. Quantity, flag and amount all start as "0".
					X.MainDATA.add(new String[] { X.iComboPname, X.itxtMRP, "0", "0", "0",
							X.iComboGST, X.itxtbarcode });
					X.TempDATA.add(new String[] { X.iComboPname, X.itxtMRP, "0", "0", "0",
							X.iComboGST, X.itxtbarcode });

					country = new ABC_ListView_Temp_Items(new String[] { X.iComboPname, X.itxtMRP, "0", "0",
							"0", X.iComboGST, X.itxtbarcode });
					countryList.add(country);

				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		
		}


		// An empty product table leaves the list without an adapter.
		if (countryList.size() > 0) {

			dataAdapter = new AAA_Adapter_Resturant(V_DataHelp.N, countryList);
			lv_data.setAdapter(dataAdapter);

		} else {

			lv_data.setAdapter(null);

		}

		 
		CountVal();
	}

	
	/**
	 * Asks for a quantity for the row at position PS in countryList and passes the entry to AllV.
	 */
	public static void SetValue(final int PS) {

		final Dialog dialog;
		dialog = new Dialog(CV);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = ((Activity)  CV).getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_add_new, null);
		dialog.setContentView(dialogView);
		dialog.setCancelable(false);

		Button btnclose = (Button) dialog.findViewById(R.id.btn_Close);
		Button btn_OK = (Button) dialog.findViewById(R.id.btn_OK);
		final EditText et1 = (EditText) dialog.findViewById(R.id.et1);
		btnclose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		btn_OK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String Label = et1.getText().toString();
				// A blank entry counts as "0", so pressing OK with an empty field clears that
				// row's quantity.
				if (Label.equals("")) {
					Label = "0";
				}
				AllV(PS, Label);
				dialog.cancel();
			}
		});

		dialog.show();

	}
	
	/**
	 * LL must parse as an int; "1.5" or "abc" is rejected with a message and changes nothing. Amount is price ×
	 * quantity, e.g. 45.50 × 3 = 136.50.
	 */
	public static void AllV(int PS, String LL) {

		
		ABC_ListView_Temp_Items country = countryList.get(PS);
		Z.V = LL;
		try {
			country.setVal3(String.valueOf(Integer.parseInt(Z.V)));
		} catch (NumberFormatException e) {
			Toast.makeText(CV, "Please Enter a Whole Number...", Toast.LENGTH_SHORT).show();
			return;
		}

		// The flag follows the quantity: "3" gives "1", and "0" gives "0".
		if (!country.getVal3().equals("0")) {
			country.setVal4("1");
		} else {
			country.setVal4("0");
		}

		country.getVal2();
		country.getVal3();

		double Amnt = X.CD(country.getVal2()) * X.CD(country.getVal3());
		country.setVal5(X.D2(String.valueOf(Amnt)));

		String iPro = country.getVal1();
		String iMRP = country.getVal2();
		String iQTY = country.getVal3();
		String iChk = country.getVal4();
		String iAmnt = country.getVal5();
		String iGST = country.getVal6();
		String iBarcode = country.getVal7();

		// Every MainDATA row with the same name and barcode gets the updated values, because PS
		// indexes the filtered list rather than MainDATA.
		for (int i = 0; i < X.MainDATA.size(); i++) {
			String[] LDT = X.MainDATA.get(i);
			String STProname = LDT[0];
			String STProMRP = LDT[1];
			String STQTY = LDT[2];
			String STFlag = LDT[3];
			String STPAmount = LDT[4];
			String STGST = LDT[5];
			String STPRC = LDT[6];

			if (STProname.equals(iPro) && STPRC.equals(iBarcode)){
				X.MainDATA.set(i, new String[] { iPro, iMRP, iQTY, iChk, iAmnt, iGST, iBarcode});
			}
		}	
		// The adapter is refreshed first, then CountVal rebuilds DG1 and the total from the
		// updated MainDATA.
		dataAdapter.notifyDataSetChanged();

		CountVal();
	}
	
	/**
	 * "-" stops at zero: "1" becomes "0" with flag "0", and "0" stays "0". "+" turns "0" into "1"
	 * with flag "1". Any other string leaves the quantity as it was but still recomputes the
	 * amount and totals.
	 */
	public static void VChange(int PS, String sUPDown) {
		

		ABC_ListView_Temp_Items country = countryList.get(PS);

		Log.d("FFFFFFF", String.valueOf(PS));
		if (sUPDown.equals("-")) {
			Z.V = country.getVal3();
			if (!Z.V.equals("0")) {
				country.setVal3(String.valueOf(Integer.parseInt(Z.V) - 1));
			}

			if (!country.getVal3().equals("0")) {
				country.setVal4("1");
			} else {
				country.setVal4("0");
			}

		}

		if (sUPDown.equals("+")) {
			Z.V = country.getVal3();
			country.setVal3(String.valueOf(Integer.parseInt(Z.V) + 1));

			if (!country.getVal3().equals("0")) {
				country.setVal4("1");
			} else {
				country.setVal4("0");
			}

		}

		country.getVal2();
		country.getVal3();

		double Amnt = X.CD(country.getVal2()) * X.CD(country.getVal3());
		country.setVal5(X.D2(String.valueOf(Amnt)));

		String iPro = country.getVal1();
		String iMRP = country.getVal2();
		String iQTY = country.getVal3();
		String iChk = country.getVal4();
		String iAmnt = country.getVal5();
		String iGST = country.getVal6();
		String iBarcode = country.getVal7();

		for (int i = 0; i < X.MainDATA.size(); i++) {
			String[] LDT = X.MainDATA.get(i);
			String STProname = LDT[0];
			String STProMRP = LDT[1];
			String STQTY = LDT[2];
			String STFlag = LDT[3];
			String STPAmount = LDT[4];
			String STGST = LDT[5];
			String STPRC = LDT[6];

			if (STProname.equals(iPro) && STPRC.equals(iBarcode)){
				X.MainDATA.set(i, new String[] { iPro, iMRP, iQTY, iChk, iAmnt, iGST, iBarcode});
			}
		}	
		dataAdapter.notifyDataSetChanged();
		

		CountVal();

	}
	
	
	
	/**
	 * Rebuilds the X.DG1 bill grid and the total from MainDATA. If the adapter has no item
	 * list yet, DG1 is left empty.
	 */
	public static  void CountVal() {
		
		X.DG1.clear();	
		
		if(AAA_Adapter_Resturant.ItmesList==null){
			return;
		}
		
		int Items = 0;
		double GSTAmnt = 0;

		for (int i = 0; i < X.MainDATA.size(); i++) {
			String[] LDT = X.MainDATA.get(i);

			// Quantities are summed for the badge. For example, rows at 2 and 3 show 5.
			Items += X.CI(LDT[2]);
			double DPA = X.CD(LDT[4]);
			double DGST = X.CD(LDT[5]);
			// Each amount is grossed up by its GST. For example, 100 at GST 5 adds 105 to the
			// running total.
			GSTAmnt += DPA * ((DGST + 100) / 100);

			String iBarcode=LDT[6];
			String iProduct=LDT[0] ;
			String iMRP=LDT[1];
			String iQTY=LDT[2];
			String iGST=LDT[5] ;
            String iAmount= LDT[4];
			
            // For that same row, the tax column is 100×5/100 = 5 and the net column is 105.
            String iVat= String.valueOf(X.CD(LDT[4]) * (X.CD(LDT[5]) / 100));
			String iNetAmount=String.valueOf(X.CD(LDT[4]) * ((X.CD(LDT[5]) + 100) / 100));
			String iConvQty="";

			// Only items with a quantity go into the bill grid
			if(X.CD(LDT[2])>0){
				// DG1 row order is barcode, name, price, quantity, GST, amount, tax, net, then an
				// empty field.
				X.DG1.add(new String[] {iBarcode,iProduct,iMRP,iQTY,iGST,iAmount,iVat,iNetAmount,iConvQty});	
			}
		}
		updateHotCount(Items);
		// The total is rounded to a whole rupee before X.D2. For example, 136.5 becomes 137.
		txt_TotalRs.setText("Total Rs. : "
				+ X.D2(String.valueOf(Math.round(GSTAmnt))));
		X.TotalSUM();
	}
	/**
	 * Sets the total text to "0" first. The indices of X.TotalVals are read only when the returned
	 * array is longer than 30.
	 */
	public static void ShowData() { 
		
		
		txt_TotalRs.setText("Total Rs. : " + "0");

		updateHotCount(X.DG1.size());
		double GT[] = X.TotalVals();
		X.x_Bill_Items=String.valueOf(X.DG1.size());
		X.x_Bill_Date="";
		if (GT.length > 30) {

			X.x_Bill_Qty = X.D2(String.valueOf(GT[42]));
			txt_TotalRs.setText("Total Rs. : " + X.D2(String.valueOf(Math.round(GT[35]))));
		}

		X.TotalSUM();
	}
	
	
	public static void updateHotCount(final int new_hot_number) {
		 
		if (new_hot_number == 0) {
			// INVISIBLE rather than GONE keeps the badge's space in the layout.
			hotlist_hot.setVisibility(View.INVISIBLE);
		}
		
		else {
			hotlist_hot.setVisibility(View.VISIBLE); // Without this it will not
											// show when cart is empty
			hotlist_hot.setText(Integer.toString(new_hot_number));
			
	
	    }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			X.btsocket = DeviceList.getSocket();
			if (X.btsocket != null) {
				P.printText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void finish() {
		super.finish();

		// The slide animation plays on every finish, including the back key through onKeyDown.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);

	}

	private static final int REQUEST_SMS = 0;

	private static final int REQ_PICK_CONTACT = 2;

	private BroadcastReceiver sentStatusReceiver;

	private BroadcastReceiver deliveredStatusReceiver;

	/**
	 * MobileNo and MSGText hold the pending message, so sendMySMS can run later from
	 * onRequestPermissionsResult once the user grants permission.
	 */
	public static String MobileNo = "";

	public static String MSGText = "";

	public void SendSMS(String PNo, String SMSMSG, String UserType) {
		String PMOB = PNo;
		String MSGS = "";
		// With "Cus", a message is sent only when the AUTOSMS preference is "Y" (default "N"), and
		// the text passes through X.SMS_Text. Any other user type keeps PNo with an empty message.
		if (UserType.equals("Cus")) {
			String SMS_Text = X.SMS_Text(SMSMSG);
			String SSMS = X.GetShardPreferenceVal(this, "PerfectFiles", "AUTOSMS", "N");
			if (!SSMS.equals("Y")) {
				return;
			}
			PMOB = PNo;
			MSGS = SMS_Text;

		}

		if (UserType.equals("Com")) {
			PMOB = X.GetShardPreferenceVal(this, "PerfectFiles", "NUMBERSMSCOM", "");
			MSGS = SMSMSG;
		}

		// Only numbers of exactly 10 characters are sent. An 11-character number returns silently.
		if (PMOB.length() != 10) {

			return;
		}

		MobileNo = PMOB;
		MSGText = MSGS;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasSMSPermission = checkSelfPermission(Manifest.permission.SEND_SMS);
			if (hasSMSPermission != PackageManager.PERMISSION_GRANTED) {
				// Without a rationale to show, an explanatory dialog appears and its OK button
				// asks for the permission. When a rationale is due, permission is requested
				// directly.
				if (!shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
					showMessageOKCancel("You need to allow access to Send SMS",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
										requestPermissions(new String[] { Manifest.permission.SEND_SMS }, REQUEST_SMS);
								}
							});
					return;
				}
				requestPermissions(new String[] { Manifest.permission.SEND_SMS }, REQUEST_SMS);
			} else {
				sendMySMS();
			}
		} else {
			sendMySMS();
		}

	}

	/**
	 * Sends the message last stored in MobileNo and MSGText by SendSMS.
	 */
	public void sendMySMS() {

		String phoneNumber = MobileNo;

		String message = MSGText;

		// If phone number is empty it will show a toast
		if (phoneNumber.isEmpty())
			Toast.makeText(getApplicationContext(), "Please Enter a Valid Phone Number", Toast.LENGTH_SHORT).show();
		else {

			// Get the default instance of SmsManager
			SmsManager smsManager = SmsManager.getDefault();
			// Split the message into parts and send each part with sent and delivery intents
			ArrayList<String> parts = smsManager.divideMessage(message);
			// divideMessage splits long text into parts. Each part carries "SMS_SENT" and
			// "SMS_DELIVERED" broadcasts that the receivers registered in onResume pick up.
			for (String part : parts) {

				smsManager.sendTextMessage(phoneNumber, null, part, PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0), PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0));
			}

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case REQUEST_SMS: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				Toast.makeText(getApplicationContext(), "Permission Granted, Now you can access sms", Toast.LENGTH_SHORT).show();
				sendMySMS();
			} else {

				Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access and sms", Toast.LENGTH_SHORT).show();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
						showMessageOKCancel("You need to allow access to both the permissions", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
									requestPermissions(new String[] { Manifest.permission.SEND_SMS }, REQUEST_SMS);
								}
							}
						});
						return;
					}

				}

			}
			break;
		}

		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
		new android.support.v7.app.AlertDialog.Builder(Restaurant_New_Bill.this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", null).create().show();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Create the sent and delivered broadcast receivers for the send operation.
		sentStatusReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				case SmsManager.RESULT_ERROR_NO_SERVICE:
				case SmsManager.RESULT_ERROR_NULL_PDU:
				case SmsManager.RESULT_ERROR_RADIO_OFF:
				default:
					break;
				}
			}
		};

		deliveredStatusReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					break;
				case Activity.RESULT_CANCELED:
					break;
				}
			}
		};

		registerReceiver(sentStatusReceiver, new IntentFilter("SMS_SENT"));

		registerReceiver(deliveredStatusReceiver, new IntentFilter("SMS_DELIVERED"));
	}

	@Override
	public void onPause() {
		super.onPause();

		unregisterReceiver(sentStatusReceiver);
		unregisterReceiver(deliveredStatusReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

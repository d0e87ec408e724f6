/*
 * Runs a screen for building an estimate: on start it loads every product from the dbproduct table
 * into the shared MainDATA rows with quantity zero, and the user then raises quantities, adds new
 * items, filters by name or barcode and sends the result to printing. MainDATA holds all rows as
 * nine-field string arrays (name, rate, qty, a zero/one flag, amount, GST%, barcode, MRP, remark).
 * TempDATA holds the filtered subset, and countryList wraps it for the list adapter, so list
 * positions index countryList, not MainDATA. ShowDataNew rebuilds countryList and the adapter, and
 * CountVal recomputes DG1, the badge count and the total from MainDATA after each change. Static
 * methods such as VChange and VChangeRemark take a list position and work on the static views and
 * lists set up in onCreate.
 */
package com.easy.perfectbill.xNewEstimate;

import static com.easy.perfectbill.X.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.perfectbill.ABC_ListView_Temp_Items;
import com.easy.perfectbill.DeviceList;
import com.easy.perfectbill.P;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.Z;
import com.easy.perfectbill.Z_ImageWork;
import com.easy.perfectbill.xAdapters.AAA_Adapter_Gen;
import com.easy.perfectbill.xPrint.Print_Gen_NB;
import com.easy.perfectbill.xPrint.Print_Res_DayEnd;
import com.easy.perfectbill.xPrint.Print_Res_KOT;

import java.util.ArrayList;
import java.util.Date;

public class Gen_New_Estimate extends Activity {
	byte FONT_TYPE;
	private BroadcastReceiver sentStatusReceiver, deliveredStatusReceiver;
	/**
	 * Request code passed by AllScan when starting the scanner, so the scan result arrives in the
	 * REQ_PICK_CONTACT case of onActivityResult.
	 */
	private static final int REQ_PICK_CONTACT = 2;
	AutoCompleteTextView txt_Saerching;
	/**
	 * Set in onCreate so the static AllScan can start the scanner for a result on this activity.
	 */
	public static Activity xAct;
	/**
	 * Items shown in lv_data, rebuilt by ShowDataNew; positions passed to VChange, VChangeRemark
	 * and onActivityResult index this list, and MainIndex maps an item back to its MainDATA row.
	 */
	static ArrayList<ABC_ListView_Temp_Items> countryList;
	public static Button btn_Clear,btn_Delete,btn_Save,btn_update;
	public static TextView hotlist_hot,txt_TotalRs;
	public static ImageView hotlist_bell;
	static AAA_Adapter_Gen dataAdapter;
	public static ListView lv_data;
	public static Context CV;
	public static EditText txt_InvoiceNo,txt_searchTableNo,txt_Barcode;
	public static ImageButton btn_additem, btn_additems,btn_addprient,btn_new;
	static ABC_ListView_Temp_Items country;
	V_DBMain dataconection;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.aaa_new_bill_general);
		AdapterFrom="GNE";
		xAct = this;
		// Marks today as started; ShowFull and ShoKOT look for today's date and "Start" in this
		// value, so opening this screen satisfies their day check for the current date.
		SetShardPreferenceVal(Gen_New_Estimate.this, "PerfectFiles", "TodayDayEnd",
				DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString() + "|" + "Start");
		dataconection= new V_DBMain(this);
		// Emptying MainDATA here makes the ShowDataNew call at the end of onCreate take its
		// database branch and load the full product list with zero quantities.
		MainDATA.clear();
		TempDATA.clear();
		V_DataHelp.N = this;
		ComLogo = null;
		CV = Gen_New_Estimate.this;
		TempTable = "";

		FrameLayout Fl_1= (FrameLayout) findViewById(R.id.frameLayout1ea);
		Fl_1.setBackgroundColor(Color.parseColor("#2340AB"));

		if (iComName.equals("")) {
			V_DataHelp.ShowCompany("");
		}
		txt_Saerching = (AutoCompleteTextView) findViewById(R.id.txt_Saerching);
		txt_InvoiceNo =findViewById(R.id.txt_InvoiceNo);
		btn_additems = (ImageButton) findViewById(R.id.btn_additems);
		txt_searchTableNo = (EditText) findViewById(R.id.txt_searchTableNo);

		btn_addprient = (ImageButton) findViewById(R.id.btn_addprient);
		btn_new = (ImageButton) findViewById(R.id.btn_new);
		hotlist_bell = (ImageView) findViewById(R.id.hotlist_bell);
		lv_data = (ListView) findViewById(R.id.lv_data);
		hotlist_hot = (TextView) findViewById(R.id.hotlist_hot);
		txt_TotalRs = (TextView) findViewById(R.id.txt_TotalRs);

		// Refreshes the autocomplete suggestions from every product name in dbproduct on each
		// touch; returning false lets the field still take focus and handle the touch normally.
		txt_Saerching.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				ArrayList<String> arr = V_DataHelp.GetDataFrom("dbproduct","ProName");
				AT(Gen_New_Estimate.this,txt_Saerching,arr);

				return false;
			}
		});

		// GONE removes the badge from the layout until updateHotCount later shows it or sets it
		// INVISIBLE.
		hotlist_hot.setVisibility(View.GONE);
		btn_additems.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddItems();
			}
		});

		hotlist_bell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (DGV1.size() < 1) {
					massege("Please Add Item...", Gen_New_Estimate.this);
				} else {
					// Builds "name|qty" strings only for rows whose quantity text is not exactly
					// "0", so a row named Tea with qty 2 gives "Tea|2" and untouched products are
					// left out.
					ArrayList<String> nsms = new ArrayList();
					for (int xxa = 0; xxa < MainDATA.size(); xxa++) {
						String arr[] = MainDATA.get(xxa);
						String MynamePR = arr[0];
						String MyQty = arr[2];
						if (!MyQty.equals("0")){
							nsms.add(MynamePR + "|" + MyQty);
						}
					}
					ShoListNew6(Gen_New_Estimate.this, nsms);
				}
			}
		});
		btn_addprient.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Strips the label that CountVal and ShowData put in front of the total, so "Total
				// Rs. : 236" is passed on as "236".
				ShowFull(txt_InvoiceNo.getText().toString(),txt_TotalRs.getText().toString().replace("Total Rs. : ", ""));
			}
		});
		btn_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After clearing, ShowDataNew finds MainDATA empty and reloads all products from
				// the database, so the new estimate starts with every quantity at zero.
				MainDATA.clear();
				TempDATA.clear();
				DGC(1);
				txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
				ShowDataNew();
			}
		});
		txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());
		txt_Saerching.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Rebuilds TempDATA on each edit: an empty query copies every MainDATA row, a
				// query that isNumeric accepts is matched as a substring of the barcode field, and
				// any other query as a substring of the lower-cased name; "12" keeps barcodes such
				// as "8901234" and "5512".
				TempDATA.clear();
				String LV = txt_Saerching.getText().toString().toLowerCase();
				if (LV.equals("")) {
					for (int xxa = 0; xxa < MainDATA.size(); xxa++) {
						String arr[] = MainDATA.get(xxa);
						TempDATA.add(arr);
					}
					ShowDataNew();
				} else {
					if (isNumeric(LV)) {
						for (int xxa = 0; xxa < MainDATA.size(); xxa++) {
							String MyBarcode = MainDATA.get(xxa)[6].toLowerCase();
							if (MyBarcode.contains(LV.toLowerCase())) {
								TempDATA.add(MainDATA.get(xxa));
							}
						}
					} else {
						for (int xxa = 0; xxa < MainDATA.size(); xxa++) {
							String MyBarcode = MainDATA.get(xxa)[0].toLowerCase();
							if (MyBarcode.contains(LV)) {
								TempDATA.add(MainDATA.get(xxa));
							}
						}
					}
					int SiZ = 0;
					SiZ = TempDATA.size();
					ShowDataNew();
				}
			}
		});
		ShowDataNew();
		
		if(!iComName.equals("")) {
			Z_ImageWork.getComLogo(Gen_New_Estimate.this, RAO(iComName), R.drawable.xxx_n_shopicon);
		}
		Bitmap Logo=ComLogo;
	}
	/**
	 * Opens a non-cancellable dialog to enter a new item. Save requires a description and a sale
	 * rate and copies the sale rate into MRP when MRP is blank. It then fills the shared product
	 * fields, stores brand, group and product through V_DataHelp, and adds the row through AddVal
	 * with the typed quantity.
	 */
	public void AddItems() {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_add_items, null));
		dialog.setCancelable(false);
		Button btn_Close = (Button) dialog.findViewById(R.id.btn_Close);
		Button btn_Save = (Button) dialog.findViewById(R.id.btn_Save);
		ImageView btn_Mike = (ImageView) dialog.findViewById(R.id.btn_Mikes);
		final EditText txt1 = (EditText) dialog.findViewById(R.id.et1);
		final TextView tv1 = (TextView) dialog.findViewById(R.id.tv1);
		tv1.setText("Product Description :");

		final EditText txt1_1 = (EditText) dialog.findViewById(R.id.et_1_d1);
		final EditText txt1_2 = (EditText) dialog.findViewById(R.id.et_2_d1);
		final TextView tv1_1 = (TextView) dialog.findViewById(R.id.tv_1_d1);
		final TextView tv1_2 = (TextView) dialog.findViewById(R.id.tv_2_d1);
		tv1_1.setText("MRP :");
		tv1_2.setText("Sale Rate :");

		final EditText txt2 = (EditText) dialog.findViewById(R.id.et2);
		txt2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		final TextView tv2 = (TextView) dialog.findViewById(R.id.tv2);
		tv2.setText("Qty :");
		txt1_1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		txt1_2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		final CheckBox chkBox = (CheckBox) dialog.findViewById(R.id.cb_1_gstwithcb);
		final EditText txt1_gst = (EditText) dialog.findViewById(R.id.et_1_gstwithcb);
		final TextView tv1_gst = (TextView) dialog.findViewById(R.id.tv_1_gstwithcb);
		tv1_gst.setText("GST% :");
		// The GST field cannot be typed into; tapping it offers the rates from the GST table, and
		// it starts from the GSTRATES preference, default "0".
		txt1_gst.setFocusable(false);
		txt1_gst.setText(GetShardPreferenceVal(Gen_New_Estimate.this, "PerfectFiles", "GSTRATES", "0"));
		txt1_gst.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> list_GST= V_DataHelp.GetDataFrom("GST","GSTRATE");
				ShoListNew2(Gen_New_Estimate.this,txt1_gst,list_GST);
			}
		});
		btn_Close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
		btn_Save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(txt1.getText().toString().equals("")){

					massegeR("Please Enter Product Description",Gen_New_Estimate.this);
				}
				else if(txt1_2.getText().toString().equals("")){
					massegeR("Please Enter Sale Rate",Gen_New_Estimate.this);
				}
				else {
					if(txt1_1.getText().toString().equals("")){
						txt1_1.setText(txt1_2.getText().toString());
					}
					// A ticked checkbox marks the sale rate as already including GST; the Y/N flag
					// travels in iComboGroup, which AddVal tests before backing the tax out.
					String GstINC = "N";
					if (chkBox.isChecked()) {
						GstINC = "Y";
					}
					String barcode= V_DataHelp.CoBar();
					Log.d("ZZZZZZZZZ233","jjjj"+iComboPname);
					// These shared fields are the hand-off to AddVal, which reads iComboPname,
					// itxtSPRICE, iComboGST, itxtbarcode, itxtMRP and iComboGroup, so all of them
					// must be assigned before it is called. Purchase and sale price both take the
					// sale rate, the unit is fixed to PC and the quantity field to 1.
					itxtbarcode = barcode;
					iComboPname = txt1.getText().toString();
					Log.d("ZZZZZZZZZ233","jjjj"+iComboPname);
					icmbBrand = "";
					iComboGroup = GstINC;
					iComboGST = txt1_gst.getText().toString();
					itxtHSN = "";
					iCmbUnit =  "PC";
					itxtOS = "";
					itxtMRP = txt1_1.getText().toString();
					itxtPPRICE = txt1_2.getText().toString();
					itxtSPRICE = txt1_2.getText().toString();
					itxtDISC = "";
					itxtcess = "";
					icmbSize = "";
					itxtRack = "";
					itxtBatch = "";
					iDtpVdate = "";
					idtpexp = "";
					// Sale rate plus GST, e.g. rate 100 at GST 18 gives 118; computed from the
					// rate as typed, before AddVal removes any included tax.
					itxtNet = ChangeVal2(iComboGST, itxtSPRICE);
					iCMBaltUnit = "";
					itxtAUValue = "";
					itxtQTY = "1";
					itxtSpl = "0";
					itxtMinStock = "0";

					// Saving runs before AddVal, so these calls see itxtSPRICE as typed; AddVal
					// may afterwards overwrite it with the ex-GST rate.
					V_DataHelp.SavedBrandName(icmbBrand);
					V_DataHelp.SavedGroupname(iComboGroup);
					V_DataHelp.SavedProduct();
					AddVal(txt2.getText().toString());
					dialog.cancel();
				}
			}
		});
		dialog.show();
	}
	/**
	 * Appends the item held in the shared product fields to MainDATA, TempDATA and countryList
	 * with the given quantity, blank becoming "0", and sets the amount to rate times quantity.
	 * When iComboGroup is "Y" the rate is first reduced to its ex-GST value: 118 at GST 18 gives
	 * 118 - 118*18/118 = 100, so 2 units give 200. Setting the search text at the end fires the
	 * TextWatcher, which refilters TempDATA by the new name and rebuilds the list through
	 * ShowDataNew.
	 */
	public void AddVal(String ItmQty){
		if(ItmQty.equals("")){
			ItmQty="0";
		}
		if (iComboGroup.equals("Y")) {
			double GstVal = CD(iComboGST);
			double PVal = CD(itxtSPRICE);
			double TotVal = PVal - (PVal * GstVal / (GstVal + 100.0));
			itxtSPRICE = D2(String.valueOf(TotVal * Math.pow(10, 2) / Math.pow(10, 2)));
		}
		String XAmnt=D2(String.valueOf(CD(itxtSPRICE)*CD(ItmQty)));
		MainDATA.add(new String[] { iComboPname,itxtSPRICE,ItmQty,"0",XAmnt,iComboGST,itxtbarcode,itxtMRP,""});
		TempDATA.add(new String[] { iComboPname,itxtSPRICE,ItmQty,"0",XAmnt,iComboGST,itxtbarcode,itxtMRP,""});
		country = new ABC_ListView_Temp_Items(new String[] { iComboPname,itxtSPRICE,ItmQty,"0",XAmnt,iComboGST,itxtbarcode,itxtMRP,""});
		countryList.add(country);
		txt_Saerching.setText(iComboPname);
	}

	/**
	 * Adds Gst percent to Price and passes the sum through D2, e.g. Gst "5" and Price "200" give
	 * 200 + 5*200/100 = 210; any exception leaves the result at "0".
	 */
	public String ChangeVal2(String Gst, String Price) {
		String xxx = "0";
		double GstVal = 0, PriceVal = 0;
		try {
			GstVal = CD(Gst);
			PriceVal = CD(Price);
			PriceVal = PriceVal + (GstVal * PriceVal / 100.0);
			xxx = D2(String.valueOf(PriceVal * Math.pow(10, 2) / Math.pow(10, 2)));
		} catch (Exception ex) {
		}
		return xxx;
	}

	/**
	 * Opens the day-end print screen only when V_DataHelp counts at least one bill for today's
	 * dd/MM/yyyy date; otherwise it only shows a message.
	 */
	public void TodayReport() {
		int CT = V_DataHelp.CountTodayBill(DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString());
		if (CT == 0) {
			massegeR("Today Sale Not Found...", Gen_New_Estimate.this);
		} else {
			Intent apiIntent = new Intent(this, Print_Res_DayEnd.class);
			startActivity(apiIntent);
		}
	}

	/**
	 * Hands the estimate to Print_Gen_NB through the shared BillNo, BillAmnt and EstimatePage
	 * fields. When a delete-bill password is stored, TodayDayEnd must contain both today's date
	 * and "Start", or the method stops with a message; with no password the day check is skipped.
	 * BillNo and BillAmnt are set before the item check, so they change even when no print screen
	 * opens.
	 */
	public void ShowFull(String BNo,String NT) {
		String VDat = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
		String VPAS = GetShardPreferenceVal(Gen_New_Estimate.this, "PerfectFiles", "SetDeleteBillPassword", "");
		if (!VPAS.equals("")) {
			String days = GetShardPreferenceVal(Gen_New_Estimate.this, "PerfectFiles", "TodayDayEnd", "");
			if (days.equals("")) {
				massege("Please Start Day...", Gen_New_Estimate.this);
				return;
			} else {
				if (!days.contains(VDat)) {
					massege("Please Start Day...", Gen_New_Estimate.this);
					return;
				}
			}
			if (!days.contains("Start")) {
				massege("Please Start Day...", Gen_New_Estimate.this);
				return;
			}
		}
		BillNo=BNo;
		BillAmnt=NT;
		if (DGV1.size() < 1) {
			massege("Please Add Item...", Gen_New_Estimate.this);
		} else {
			EstimatePage="YES";
			Intent apiIntent = new Intent(this, Print_Gen_NB.class);
			startActivity(apiIntent);
		}
	}
	/**
	 * Same day check as ShowFull, but gated on the DayEndPassword preference; it then opens the
	 * KOT print screen without passing any extras.
	 */
	public void ShoKOT() {
		String VDat = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
		String VPAS = GetShardPreferenceVal(Gen_New_Estimate.this, "PerfectFiles", "DayEndPassword", "");
		if (!VPAS.equals("")) {
			String days = GetShardPreferenceVal(Gen_New_Estimate.this, "PerfectFiles", "TodayDayEnd", "");
			if (days.equals("")) {
				massege("Please Start Day...", Gen_New_Estimate.this);
				return;
			} else {
				if (!days.contains(VDat)) {
					massege("Please Start Day...", Gen_New_Estimate.this);
					return;
				}
			}
			if (!days.contains("Start")) {
				massege("Please Start Day...", Gen_New_Estimate.this);
				return;
			}
		}
		Intent apiIntent = new Intent(this, Print_Res_KOT.class);
		startActivity(apiIntent);
	}

	/**
	 * Rebuilds countryList and the adapter. With rows already in MainDATA it shows the TempDATA
	 * subset, or an empty list when the filter matched nothing. With MainDATA empty it loads all
	 * products from the database as zero-quantity rows in MainDATA, TempDATA and countryList.
	 * Every path ends in CountVal, and ShowData runs first to reset the total text.
	 */
	public static void ShowDataNew() {
		String VDat = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
		ShowData();
		countryList= new ArrayList<ABC_ListView_Temp_Items>();
		Log.d("DDDDDDDDDDDDDDDD",String.valueOf(TempDATA.size()));
		if (MainDATA.size()>0){
			if(TempDATA.size()>0){
				for (int xca=0;xca<TempDATA.size();xca++){
					country = new ABC_ListView_Temp_Items(TempDATA.get(xca));
					countryList.add(country);
				}
			}
			else {
				// Returns early with no adapter, so a search with no match shows an empty list
				// while MainDATA keeps every row.
				lv_data.setAdapter(null);
				CountVal();
				return;
			}
		}
		else {
			// No items in memory yet: load the product list from the database
			SQLiteDatabase db = V_DataHelp.DBCon();
			Cursor cursor = db.rawQuery("SELECT Probarcode,Proname,Progst,ProSale,progroup,ProMRP FROM dbproduct Order By Proname ASC", null);
			if (cursor.moveToFirst()) {
				do {
					// These reads overwrite the shared product fields that AddItems and AddVal
					// also use, so after a reload they hold the last product in name order.
					itxtbarcode = cursor.getString(0);
					iComboPname = cursor.getString(1);
					iComboGST = cursor.getString(2);
					itxtSPRICE = cursor.getString(3);
					itxtMRP = cursor.getString(5);
					// Products whose group flag is Y have GST-inclusive sale prices; the same
					// formula as AddVal gives the pre-tax rate, e.g. 236 at GST 18 becomes 236 -
					// 36 = 200.
					if (cursor.getString(4).equals("Y")){
						double GstVal = CD(iComboGST);
						double PVal = CD(itxtSPRICE);
						double TotVal = PVal - (PVal * GstVal / (GstVal + 100.0));
						itxtSPRICE = D2(String.valueOf(TotVal * Math.pow(10, 2) / Math.pow(10, 2)));
					}
					MainDATA.add(new String[] { iComboPname,itxtSPRICE,"0","0","0",iComboGST,itxtbarcode,itxtMRP,""});
					TempDATA.add(new String[] { iComboPname,itxtSPRICE,"0","0","0",iComboGST,itxtbarcode,itxtMRP,""});
					country = new ABC_ListView_Temp_Items(new String[] { iComboPname,itxtSPRICE,"0","0","0",iComboGST,itxtbarcode,itxtMRP,""});
					countryList.add(country);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}
		// An empty product table, or an empty filter result, leaves the list without an adapter.
		if (countryList.size()>0){
			dataAdapter = new AAA_Adapter_Gen(V_DataHelp.N, countryList);
			lv_data.setAdapter(dataAdapter);
		}
		else {
			lv_data.setAdapter(null);
		}
		CountVal();
	}

	/**
	 * Steps the quantity of the list item at pos by one through StepQty, for "-" or "+", and
	 * copies the whole item back into MainDATA. A "-" on quantity "0" is skipped, so the count
	 * cannot drop below zero. The flag field becomes "1" for a non-zero quantity and "0"
	 * otherwise, and the amount is rate times quantity, e.g. rate 45 at quantity 4 gives 180
	 * before D2.
	 */
	public static void VChange(int pos,String opr){
		// The remark comes from the MainDATA row found through MainIndex and is written onto the
		// item below, so a remark set only on the item by VChangeRemark is replaced.
		String Remark=MainDATA.get(MainIndex(countryList.get(pos)))[8];
		ABC_ListView_Temp_Items country = countryList.get(pos);
		Log.d("FFFFFFF",String.valueOf(pos));
		if(opr.equals("-")){
			Z.V = country.getVal3();
			if(!Z.V.equals("0")) {
				country.setVal3(StepQty(Z.V, -1));
			}
			if(!country.getVal3().equals("0")){
				country.setVal4("1");
			}else {
				country.setVal4("0");
			}
		}
		if(opr.equals("+")){
			Z.V = country.getVal3();
			country.setVal3(StepQty(Z.V, 1));

			if(!country.getVal3().equals("0")){
				country.setVal4("1");
			}else {
				country.setVal4("0");
			}
		}

		country.setVal5(D2(String.valueOf(CD(country.getVal2()) * CD(country.getVal3()))));
		country.setVal9(Remark);

		String STR_country1 = country.getVal1();
		String STR_country2 = country.getVal2();
		String STR_country3 = country.getVal3();
		String STR_country4 = country.getVal4();
		String STR_country5 = country.getVal5();
		String STR_country6 = country.getVal6();
		String STR_country7 = country.getVal7();
		String STR_country8 = country.getVal8();
		String STR_country9 = country.getVal9();

		// Every MainDATA row with the same name and barcode is replaced, so rows sharing both all
		// receive this item's values.
		for (int xxa = 0; xxa < MainDATA.size(); xxa++) {
			String[] data1 = MainDATA.get(xxa);
			String ProductName_1 = data1[0];
			String ProductRate_1 = data1[1];
			String ProductQty_1 = data1[2];
			String ProductFree_1 = data1[3];
			String ProductTotalRate_1 = data1[4];
			String ProductGst_1 = data1[5];
			String ProductBarCode_1 = data1[6];
			if (ProductName_1.equals(STR_country1) && ProductBarCode_1.equals(STR_country7)) {
				MainDATA.set(xxa, new String[] {STR_country1, STR_country2, STR_country3, STR_country4, STR_country5, STR_country6, STR_country7, STR_country8, STR_country9});
			}
		}
		dataAdapter.notifyDataSetChanged();
		CountVal();
	}

	public static  int LastPosition = 0;
	/**
	 * Starts the ZXing scan activity for the row at position; LastPosition keeps that row for
	 * onActivityResult, and request code 2 matches REQ_PICK_CONTACT there. Without a scanner app
	 * the user is offered a market search instead.
	 */
	public static void AllScan(int position) {
		xBarCode = "";
		LastPosition=position;
		try {
			Intent intent = new Intent("com.google.zxing.client.android.SCAN");
			intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
			xAct.startActivityForResult(intent, 2);
		} catch (ActivityNotFoundException anfe) {
			showDialog(xAct, "No Scanner Found", "Download a scanner code activity?", "Yes", "No").show();
		}
	}
	/**
	 * Builds and shows a yes/no dialog whose Yes opens a market search for the ZXing package,
	 * ignoring the case where nothing can open that link; the returned dialog is already showing.
	 */
	public static AlertDialog showDialog(final Activity act, CharSequence title, CharSequence message, CharSequence buttonYes, CharSequence buttonNo) {
		AlertDialog.Builder downloadDialog = new AlertDialog.Builder(act);
		downloadDialog.setTitle(title);
		downloadDialog.setMessage(message);
		downloadDialog.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				Uri uri = Uri.parse("market://search?q=pname:" + "com.google.zxing.client.android");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					act.startActivity(intent);
				} catch (ActivityNotFoundException anfe) {

				}
			}
		});
		downloadDialog.setNegativeButton(buttonNo, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {

			}
		});
		return downloadDialog.show();
	}
	/**
	 * Changes only the remark on the list item and redraws; MainDATA and DG1 keep the old remark
	 * until VChangeRemarkChanged runs.
	 */
	public static void VChangeRemark(int pos, String val) {
		ABC_ListView_Temp_Items country = countryList.get(pos);

		country.setVal9(val);
				
		dataAdapter.notifyDataSetChanged();
	}
	/**
	 * Stores val as the remark of the MainDATA row behind list position pos and keeps its other
	 * eight fields; CountVal then rebuilds DG1 so the print rows carry the new remark.
	 */
	public static void VChangeRemarkChanged(int pos, String val) {
		int mPos = MainIndex(countryList.get(pos));
		String[] data1 = MainDATA.get(mPos);
		String ProductName_1 = data1[0];
		String ProductRate_1 = data1[1];
		String ProductQty_1 = data1[2];
		String ProductFree_1 = data1[3];
		String ProductTotalRate_1 = data1[4];
		String ProductGst_1 = data1[5];
		String ProductBarCode_1 = data1[6];
		String ProductMRPP = data1[7];
		String REmm = data1[8];

		MainDATA.set(mPos, new String[] { ProductName_1, ProductRate_1, ProductQty_1, ProductFree_1, ProductTotalRate_1, ProductGst_1, ProductBarCode_1, ProductMRPP, val});
		CountVal();
	}

	/**
	 * Recomputes DG1, the badge count and the displayed total from all of MainDATA, not only the
	 * filtered rows. Each row's net is amount times (100 + GST)/100, e.g. amount 200 at GST 5
	 * gives 210 with GST amount 10. The badge shows the summed quantity and the label shows the
	 * rounded net sum. While the adapter has no item list nothing is recomputed and DG1 stays
	 * empty.
	 */
	public static void CountVal(){
		DG1.clear();
		int QT=0;
		double Net_AMT=0;
		if(dataAdapter.ItmesList==null){

		}else {
			for (int xax = 0; xax < MainDATA.size(); xax++) {
				String[] data1 = MainDATA.get(xax);
				QT = QT + CI(data1[2]);

				double MyVAL=CD(data1[4])*((CD(data1[5])+100)/100);

				Net_AMT=Net_AMT+MyVAL;

				String MyBarcode = data1[6];
				String MyName = data1[0];
				String Myrate = data1[1];
				String MyQty = data1[2];
				String MyGst = data1[5];
				String MyAmnt = data1[4];
				String MyGstAmnt = String.valueOf(CD(data1[4]) * (CD(data1[5]) / 100));
				String MyNetAmnt = String.valueOf(CD(data1[4]) * ((CD(data1[5]) + 100) / 100));
				String MyRemark = data1[8];
				// Only rows with a quantity above zero go into DG1, in a different field order
				// from MainDATA: barcode, name, rate, qty, GST, amount, GST amount, net, remark.
				if (CD(data1[2]) > 0) {
					DG1.add(new String[] { MyBarcode, MyName, Myrate, MyQty, MyGst, MyAmnt, MyGstAmnt, MyNetAmnt, MyRemark });
				}
			}
			updateHotCount(QT);
			txt_TotalRs.setText("Total Rs. : " + D2(String.valueOf(Math.round(Net_AMT))));
			TotalSUM();
		}
	}
	/**
	 * Resets the total label to 0 and sets the badge to the current number of DG1 rows. It reads
	 * figures from TotalVals, for x_Bill_Qty and the total label, only when that call returns more
	 * than 30 entries.
	 */
	public static void ShowData() {
	   txt_TotalRs.setText("Total Rs. : " + "0");
		updateHotCount(DG1.size());
	double dd[]= TotalVals();
		x_Bill_Items=String.valueOf(DG1.size());
		x_Bill_Date="";
		if(dd.length>30){
			x_Bill_Qty = D2(String.valueOf(dd[42]));
			txt_TotalRs.setText("Total Rs. : " + D2(String.valueOf(Math.round(dd[35]))));
		}
		TotalSUM();
	}
	/**
	 * Zero hides the badge with INVISIBLE, which keeps its layout space; any other count is shown
	 * as text.
	 */
	public static void updateHotCount(int cc) {
		int new_cc = cc;
		if (new_cc == 0)
			hotlist_hot.setVisibility(View.INVISIBLE);
		else {
			hotlist_hot.setVisibility(View.VISIBLE);
			hotlist_hot.setText(Integer.toString(new_cc));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			case REQ_PICK_CONTACT:
				if (resultCode == RESULT_OK && intent != null) {
					String contactId=intent.getStringExtra("SCAN_RESULT");
					String contactUri=intent.getStringExtra("SCAN_RESULT_FORMAT");
					xBarCode=contactId;
					countryList.get(LastPosition).setVal9(contactId);
					VChangeRemarkChanged(LastPosition, contactId);
					dataAdapter.notifyDataSetChanged();
				}
				break;
			default:
				try {
					btsocket = DeviceList.getSocket();
					if(btsocket != null){
						P.printText("");
					}

				}
				catch(Exception ex){ex.printStackTrace();} break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

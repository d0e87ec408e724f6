/*
 * Runs a billing screen. It loads the product table into the shared row list X.MainDATA and
 * filters it into X.TempDATA for display. The user can step quantities, add products typed in by
 * hand, and attach scanned codes to rows as remarks, then go to printing. Rows are nine-string
 * arrays: name, net rate, qty, a "0"/"1" flag, line total, GST%, barcode, MRP and remark.
 * ShowDataNew rebuilds the displayed list, and CountVal then derives X.DG1 (only rows with qty
 * above zero) and the gross total that the print screens rely on. The views and lists are static,
 * so the static methods act on the most recently created instance held in xAct and CV.
 */
package com.easy.perfectbill.xNewBills;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easy.perfectbill.ABC_ListView_Temp_Items;
import com.easy.perfectbill.BarCodeScannerActivity;
import com.easy.perfectbill.DeviceList;
import com.easy.perfectbill.P;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.Z;
import com.easy.perfectbill.Z_ImageWork;
import com.easy.perfectbill.xAdapters.AAA_Adapter_Gen;
import com.easy.perfectbill.xPrint.Print_Gen_NB;
import com.easy.perfectbill.xPrint.Print_Res_DayEnd;
import com.easy.perfectbill.xPrint.Print_Res_KOT;

import java.util.ArrayList;
import java.util.Date;

public class Gen_New_Bill extends Activity {

	private static final int REQ_PICK_CONTACT = 2;
	/**
	 * Request code for the in-app scanner; onActivityResult matches it to write the scanned code
	 * onto row LastPosition.
	 */
	public static final int REQUEST_CODE = 1006;
	public static AlertDialog dialog;

	private BroadcastReceiver sentStatusReceiver;
	 private BroadcastReceiver deliveredStatusReceiver;

	static AAA_Adapter_Gen dataAdapter;

	/**
	 * Adapter rows for what is on screen, one per TempDATA entry in the same order, so a list
	 * position indexes both countryList and TempDATA.
	 */
	static ArrayList<ABC_ListView_Temp_Items> countryList;
	static ABC_ListView_Temp_Items country;
	public static Context CV;
	public static Activity xAct;

	V_DBMain dataconection;
	public static ListView lv_data;

	byte FONT_TYPE;

	public static ImageButton btn_additem;
	public static ImageButton btn_additems, btn_addprient, btn_new;

	public static ImageView hotlist_bell;//reference to the menu hotlist button
	AutoCompleteTextView txt_Saerching;
 
	public static EditText txt_InvoiceNo, txt_Barcode;
	public static EditText txt_searchTableNo;

	public static TextView hotlist_hot, txt_TotalRs;

	public static Button btn_Save, btn_update,btn_Delete,btn_Clear;
	
	/**
	 * Row that a pending scan belongs to; AllScan sets it before the scanner opens and
	 * onActivityResult reads it when the result returns.
	 */
	public static int LastPosition = 0;


	 @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry so the product list is visible first.
        getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        this.setContentView(R.layout.aaa_new_bill_general);
        xAct = this;
        X.AdapterFrom = "GNB";
        
		String Date = DateFormat.format("dd/MM/yyyy", new Date()
				.getTime()).toString();
		// Marks today as started each time the screen opens, e.g. "05/03/2024|Start"; ShowFull and
		// ShoKOT check this value for today's date and "Start".
		X.SetShardPreferenceVal(Gen_New_Bill.this, "PerfectFiles", "TodayDayEnd", Date+"|Start");

        dataconection = new V_DBMain(this);
        // Clearing both lists forces the first ShowDataNew to reload every product from the
        // database rather than reuse old rows.
        X.MainDATA.clear();
        X.TempDATA.clear();
		V_DataHelp.N = Gen_New_Bill.this;
		X.ComLogo = null;
		CV = Gen_New_Bill.this;
		X.TempTable = "";
			if (X.iComName.equals("")) {
		           V_DataHelp.ShowCompany("");
			}

		txt_Saerching = (AutoCompleteTextView) findViewById(R.id.txt_Saerching);
		txt_InvoiceNo = (EditText) findViewById(R.id.txt_InvoiceNo);
		btn_additems = (ImageButton) findViewById(R.id.btn_additems);

		txt_searchTableNo = (EditText) findViewById(R.id.txt_searchTableNo);

		btn_addprient = (ImageButton) findViewById(R.id.btn_addprient);
		btn_new = (ImageButton) findViewById(R.id.btn_new);


		hotlist_bell = (ImageView) findViewById(R.id.hotlist_bell);
		lv_data = (ListView) findViewById(R.id.lv_data);

		hotlist_hot = (TextView) findViewById(R.id.hotlist_hot);
		txt_TotalRs = (TextView) findViewById(R.id.txt_TotalRs);

		// Each touch refetches product names from the database for the suggestion list; returning
		// false lets normal focus and typing go on.
		txt_Saerching.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ArrayList<String> xl= V_DataHelp.GetDataFrom("dbproduct","ProName");
                X.AT(Gen_New_Bill.this,txt_Saerching,xl);

				return false;
            }
        });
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
		    			// X.DGV1 holds the bill rows; with none there is nothing to list.
		    			if(X.DGV1.size()<1){
		    				X.massege("Please Add Item...", Gen_New_Bill.this);
		    				return;
		    			}

					ArrayList<String> xList =new ArrayList<String>();
		    			for (int i = 0; i < X.MainDATA.size(); i++) {
						String[] xFIND = X.MainDATA.get(i);
						String Prodname = xFIND[0];
						String EMP = xFIND[2];

						// Only rows whose quantity (index 2) is not "0" are listed, as "name|qty",
						// e.g. "Tea|2".
						if(!EMP.equals("0")){
							String val= Prodname+"|"+EMP;
							xList.add(val);
						}
		    			}

		    			X.ShoListNew6(Gen_New_Bill.this,xList);


		    	  	}
		      });

btn_addprient.setOnClickListener(new View.OnClickListener() {
			    	public void onClick(View v) {
			     
				   // The amount is taken from the total label by removing its prefix, e.g. "Total
				   // Rs. : 236" becomes "236".
				   ShowFull(txt_InvoiceNo.getText().toString(),
								   txt_TotalRs.getText().toString()
										   .replace("Total Rs. : ", ""));
			 
			    	}
		  });
		  
btn_new.setOnClickListener(new View.OnClickListener() {
  	public void onClick(View v) {
					// Emptying MainDATA makes ShowDataNew reload the full product list with zero
					// quantities, which starts a fresh bill under a new number.
					X.MainDATA.clear();
					X.TempDATA.clear();
					X.DGC(1);
 	 txt_InvoiceNo.setText(V_DataHelp.BillNo());
 	 ShowDataNew();
 	}
 });

		txt_InvoiceNo.setText(V_DataHelp.BillNo());
		txt_Saerching.addTextChangedListener(new TextWatcher() {
				// Every edit rebuilds TempDATA from MainDATA, so the filter always starts from the
				// full bill, not the previous result.
				public void afterTextChanged(Editable paramAnonymousEditable) {
					X.TempDATA.clear();
					String xSea = txt_Saerching.getText().toString().toLowerCase();
					if (xSea.equals("")) {
						for (int i = 0; i < X.MainDATA.size(); i++) {
							String[] xFIND = X.MainDATA.get(i);

							X.TempDATA.add(xFIND);
						}
						ShowDataNew();
					} else {
						// Numeric input searches barcodes, other input searches product names
						if (X.isNumeric(xSea) == true) {
							for (int i = 0; i < X.MainDATA.size(); i++) {
								String[] xFIND = X.MainDATA.get(i);
								String xFindBar = xFIND[6].toLowerCase();
								// Barcode match is a substring match, so "890" matches any barcode
								// containing those digits.
								if (xFindBar.contains(xSea.toLowerCase())) {
									X.TempDATA.add(X.MainDATA.get(i));
								}
							}
							int xCount = X.TempDATA.size();

						} else {
							for (int i = 0; i < X.MainDATA.size(); i++) {
								String[] xFIND = X.MainDATA.get(i);
								String xFindItem = xFIND[0].toLowerCase();
								// Name match is a case-insensitive substring match, since both
								// sides are lowercased.
								if (xFindItem.contains(xSea)) {

									X.TempDATA.add(X.MainDATA.get(i));
								}
							}
							int xCount = X.TempDATA.size();
						}

						ShowDataNew();
					}

				}

				public void beforeTextChanged(CharSequence paramAnonymousCharSequence,
						int paramAnonymousInt1, int paramAnonymousInt2,
						int paramAnonymousInt3) {
				}

				public void onTextChanged(CharSequence paramAnonymousCharSequence,
						int paramAnonymousInt1, int paramAnonymousInt2,
						int paramAnonymousInt3) {
				}
		});
		 
		ShowDataNew();

				// The logo is loaded only when a company name is set.
				if (!X.iComName.equals("")) {
					Z_ImageWork.getComLogo(Gen_New_Bill.this,
							X.RAO(X.iComName), R.drawable.xxx_n_shopicon);

				}
				Bitmap comlogo = X.ComLogo;

	}// end main

	/**
	 * Starts a scan for list row scanNo; the scanned text later becomes that row's remark.
	 */
	public static void AllScan(int scanNo){
		X.xBarCode ="";

		LastPosition=scanNo;
		checkCameraPermissions();


	}


	public static void openBarCodeScanner() {
		Intent intent = new Intent(xAct, BarCodeScannerActivity.class);

		xAct.startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * Request code 1001 here must match the check in onRequestPermissionsResult, which opens the
	 * scanner once permission is granted.
	 */
	public static void checkCameraPermissions() {
		if (ContextCompat.checkSelfPermission(xAct, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(xAct, new String[]{Manifest.permission.CAMERA}, 1001);
		} else {
			openBarCodeScanner();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1001) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openBarCodeScanner();
			} else {
				showMessage("Camera Permission Denied!!!");
			}
		}
	}

	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	
	/**
	 * The Yes button opens a store search; if no app can handle the link, the exception is caught
	 * and nothing happens. Returns the dialog already shown.
	 */
	public static AlertDialog showDialog(final Activity act,
			CharSequence title, CharSequence message, CharSequence buttonYes,
			CharSequence buttonNo) {
		AlertDialog.Builder downloadDialog = new AlertDialog.Builder(act);
		downloadDialog.setTitle(title);
		downloadDialog.setMessage(message);
		downloadDialog.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				Uri uri = Uri
						.parse("market://search?q=pname:com.google.zxing.client.android");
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
	 * Shows a dialog for entering a product by hand; on Save it fills the shared X product fields,
	 * calls the V_DataHelp.Saved* methods, and adds one row through AddVal.
	 */
	public void AddItems() {

		final Dialog EI = new Dialog(Gen_New_Bill.this);
		EI.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		EI.setContentView(getLayoutInflater().inflate(
				R.layout.dialog_add_items, null));
		EI.setCancelable(false);
		Button Cancel = (Button) EI.findViewById(R.id.btn_Close);
		Button Save = (Button) EI.findViewById(R.id.btn_Save);
		ImageView btn_Mikes = (ImageView) EI.findViewById(R.id.btn_Mikes);

		final EditText et1 = (EditText) EI.findViewById(R.id.et1);
		TextView tv1 = (TextView) EI.findViewById(R.id.tv1);
		tv1.setText("Product Description :");

		final EditText et_1_d1 = (EditText) EI.findViewById(R.id.et_1_d1);
		final EditText et_2_d1 = (EditText) EI.findViewById(R.id.et_2_d1);
		TextView tv_1_d1 = (TextView) EI.findViewById(R.id.tv_1_d1);
		TextView tv_2_d1 = (TextView) EI.findViewById(R.id.tv_2_d1);
		tv_1_d1.setText("MRP :");
		tv_2_d1.setText("Sale Rate :");

		final EditText et2 = (EditText) EI.findViewById(R.id.et2);
		et2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		TextView tv2 = (TextView) EI.findViewById(R.id.tv2);
		tv2.setText("Qty :");

		et_1_d1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		et_2_d1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		final CheckBox cb_1_gstwithcb = (CheckBox) EI
				.findViewById(R.id.cb_1_gstwithcb);
		final EditText et_1_gstwithcb = (EditText) EI
				.findViewById(R.id.et_1_gstwithcb);
		TextView tv_1_gstwithcb = (TextView) EI
				.findViewById(R.id.tv_1_gstwithcb);
		tv_1_gstwithcb.setText("GST% :");
		// Not focusable, so the rate can only be picked from the GST table list opened on click,
		// starting from the GSTRATES preference.
		et_1_gstwithcb.setFocusable(false);
		et_1_gstwithcb.setText(
				X.GetShardPreferenceVal(Gen_New_Bill.this, "PerfectFiles", "GSTRATES", "0"));
		et_1_gstwithcb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				X.ShoListNew2(Gen_New_Bill.this, et_1_gstwithcb,
						V_DataHelp.GetDataFrom("GST", "GSTRATE"));				
			}
		});
		Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EI.cancel();
			}
		});

		Save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Description and sale rate are required; MRP and quantity may be left blank.
				if (et1.getText().toString().equals("")) {
					X.massegeR("Please Enter Product Description",
							Gen_New_Bill.this);
				} else if (et_2_d1.getText().toString().equals("")) {
					X.massegeR("Please Enter Sale Rate",
							Gen_New_Bill.this);
				} else {

					if (et_1_d1.getText().toString().equals("")) {
						// A blank MRP takes the sale rate, so MRP is never empty in the saved row.
						et_1_d1.setText(et_2_d1.getText().toString());
					}

					// "Y" marks a sale rate that already includes GST
					String group = "N";

					if (cb_1_gstwithcb.isChecked()) {
						group = "Y";
					} else {
						group = "N";
					}

					String BarCode = V_DataHelp.CoBar();
					Log.d("ZZZZZZZZZ233", "jjjj" + X.iComboPname);

				X.itxtbarcode = BarCode;
				X.iComboPname = et1.getText().toString();
				Log.d("ZZZZZZZZZ233", "jjjj" + X.iComboPname);

				X.icmbBrand = "";
				X.iComboGroup = group;
				X.iComboGST = et_1_gstwithcb.getText().toString();
				X.itxtHSN = "";
				X.iCmbUnit = "PC";
				X.itxtOS = "";
				X.itxtMRP = et_1_d1.getText().toString();




				// Purchase and sale price are both set to the entered sale rate.
				X.itxtPPRICE = et_2_d1.getText().toString();
				X.itxtSPRICE = et_2_d1.getText().toString();

				X.itxtDISC = "";
				X.itxtcess = "";
				X.icmbSize = "";
				X.itxtRack = "";

				X.itxtBatch = "";
				X.iDtpVdate = "";
				X.idtpexp = "";
				// Gross rate with GST added, e.g. 100 at 18% gives 118.
				X.itxtNet = ChangeVal2(X.iComboGST, X.itxtSPRICE);
				X.iCMBaltUnit = "";
				X.itxtAUValue = "";
				// The saved product's quantity is always "1"; the bill quantity comes from the
				// dialog's Qty field passed to AddVal.
				X.itxtQTY = "1";
				X.itxtSpl = "0";
				X.itxtMinStock ="0";

				V_DataHelp.SavedBrandName(X.icmbBrand);
				V_DataHelp.SavedGroupname(X.iComboGroup);
				V_DataHelp.SavedProduct();

					AddVal(et2.getText().toString());
					
							EI.cancel();
				}
			}
		});
		EI.show();

	}

	/**
	 * Adds one row built from the shared X product fields to MainDATA, TempDATA and the adapter
	 * list; a blank qty counts as "0".
	 */
	public void AddVal(String qty) {
		if (qty.equals("")) {
			qty = "0";
		}
		
		// Rate includes GST: strip the GST part to get the net rate
		if(X.iComboGroup.equals("Y")){
			// Net rate = rate - rate*GST/(100+GST), e.g. 118 at 18% gives 118 - 2124/118 = 100.
			double xGST = X.CD(X.iComboGST);
			double xRate =X.CD(X.itxtSPRICE);
			xRate = (xRate - ((xRate * xGST) / (100 + xGST)));
			double twoDigitsShifting_spart = Math.pow(10, 2);
			xRate = xRate * twoDigitsShifting_spart / twoDigitsShifting_spart;
			X.itxtSPRICE = X.D2(String.valueOf(xRate));
			
		}
// Line total = net rate × qty, e.g. 100 × 3 = 300.
String xItemTot =X.D2(String.valueOf(X.CD(X.itxtSPRICE) *X.CD(qty)));
		X.MainDATA.add(new String[] { X.iComboPname, X.itxtSPRICE,qty,"0", xItemTot,X.iComboGST, X.itxtbarcode,X.itxtMRP,""});	
		X.TempDATA.add(new String[] { X.iComboPname, X.itxtSPRICE,qty,"0", xItemTot,X.iComboGST, X.itxtbarcode,X.itxtMRP,""});							
		country = new ABC_ListView_Temp_Items(new String[] { X.iComboPname, X.itxtSPRICE,qty,"0", xItemTot,X.iComboGST, X.itxtbarcode,X.itxtMRP,""});
		countryList.add(country);
		// Setting the search text fires the text watcher, which refilters TempDATA to this
		// product's name and redraws the list.
		txt_Saerching.setText(X.iComboPname);
	}

	/**
	 * Returns the rate with GST added as a two-decimal string, or "0" if any step throws.
	 */
	public String ChangeVal2(String vGST,String Rate) {
		String xVal="0";
		

		try {
			

			double xGST = X.CD(vGST);
			double xRate =X.CD(Rate);
			xRate = (xRate + ((xRate * xGST) / 100));
			double twoDigitsShifting_spart = Math.pow(10, 2);
			xRate = xRate * twoDigitsShifting_spart / twoDigitsShifting_spart;
			 xVal= X.D2(String.valueOf(xRate));
			 return xVal;
				
				
		} catch (Exception e) {
		}
		return xVal;
		
	}


	/**
	 * Opens the day-end report only when today's date has at least one bill.
	 */
	public void TodayReport() {

		if (V_DataHelp.CountTodayBill(
				DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString())
				== 0) {
			X.massegeR("Today Sale Not Found...", Gen_New_Bill.this);
		} else {
			Intent intent = new Intent(Gen_New_Bill.this, Print_Res_DayEnd.class);
			startActivity(intent);
		}
	}
	  
	  
	/**
	 * Stores the bill number and amount in X and opens the print screen. When a delete-bill
	 * password is set, the day must have been started today first.
	 */
	public void ShowFull(String xInvoiceNo, String TotalRs) {

		String Date = DateFormat.format("dd/MM/yyyy", new Date()
				.getTime()).toString();

		if (!X.GetShardPreferenceVal(Gen_New_Bill.this, "PerfectFiles",
				"SetDeleteBillPassword", "").equals("")) {
			String xTime = X.GetShardPreferenceVal(Gen_New_Bill.this,
					"PerfectFiles", "TodayDayEnd", "");
			if (xTime.equals("")) {
				X.massege("Please Start Day...", Gen_New_Bill.this);
				return;
			}

			// Both the date and the word "Start" must appear in the stored value, e.g.
			// "05/03/2024|Start" passes only on that date.
			if (!xTime.contains(Date)) {
				X.massege("Please Start Day...", Gen_New_Bill.this);
				return;
			}
			if (!xTime.contains("Start")) {
				X.massege("Please Start Day...", Gen_New_Bill.this);
				return;
			}

		}



		X.BillNo = xInvoiceNo;
		X.BillAmnt = TotalRs;

		// Checked after X.BillNo and X.BillAmnt are set, so an empty bill still updates them
		// before returning.
		if(X.DGV1.size()<1){
X.massege("Please Add Item...", Gen_New_Bill.this);
			return;
		}
		X.EstimatePage = "NO";
		
		
		Intent intent = new Intent(Gen_New_Bill.this, Print_Gen_NB.class);
		startActivity(intent);

	}
	
	/**
	 * Opens the KOT print screen; the same start-day check applies, keyed on the day-end password
	 * preference.
	 */
	public void  ShoKOT() {

		String Date = DateFormat.format("dd/MM/yyyy", new Date()
				.getTime()).toString();

		if (!X.GetShardPreferenceVal(Gen_New_Bill.this, "PerfectFiles",
				"DayEndPassword", "").equals("")) {
			String xTime = X.GetShardPreferenceVal(Gen_New_Bill.this,
					"PerfectFiles", "TodayDayEnd", "");
			if (xTime.equals("")) {
				X.massege("Please Start Day...", Gen_New_Bill.this);
				return;
			}

			if (!xTime.contains(Date)) {
				X.massege("Please Start Day...", Gen_New_Bill.this);
				return;
			}
			if (!xTime.contains("Start")) {
				X.massege("Please Start Day...", Gen_New_Bill.this);
				return;
			}

		}

		Intent intent = new Intent(Gen_New_Bill.this, Print_Res_KOT.class);
		startActivity(intent);

	}
	  
	// Fills the list from the filtered items, or loads all products from the database on first use
	public static void ShowDataNew() {

		String Date = DateFormat.format("dd/MM/yyyy", new Date()
				.getTime()).toString();
	
		// Resets the total label and badge from X's totals before the rows are rebuilt.
		ShowData();
		 

		countryList = new ArrayList<ABC_ListView_Temp_Items>();
		Log.d("DDDDDDDDDDDDDDDD", String.valueOf(X.TempDATA.size())
				+ "");
// A non-empty MainDATA means products are already loaded, so only the filtered TempDATA is shown;
// an empty filter result clears the list.
if(X.MainDATA.size()>0){

		if (X.TempDATA.size() > 0) {
			 
			for (int i = 0; i < X.TempDATA.size(); i++) {
				String[] val = X.TempDATA.get(i);

				country = new ABC_ListView_Temp_Items(val);
				countryList.add(country);
			}

		} else {
			lv_data.setAdapter(null);
			CountVal();

			return;
		}

}else{

			// First load: every product comes in with qty, flag and total "0", sorted by name. The
			// shared X product fields are overwritten row by row as a side effect.
			SQLiteDatabase dataconection =  V_DataHelp.DBCon();
			Cursor cursor = dataconection
					.rawQuery(
							"SELECT Probarcode,Proname,Progst,ProSale,progroup,ProMRP FROM dbproduct Order By Proname ASC",
							null);

			if (cursor.moveToFirst()) {
				do {
					
					X.itxtbarcode =cursor.getString(0);
					X.iComboPname = cursor.getString(1);
					X.iComboGST =cursor.getString(2);
					X.itxtSPRICE =	cursor.getString(3);
					X.itxtMRP =cursor.getString(5);
					String  xGr =cursor.getString(4);
					
					// Group "Y" marks a GST-inclusive sale rate, which is reduced to the net rate
					// the same way AddVal does.
					if (xGr.equals("Y")){
						

						double xGST = X.CD(X.iComboGST);
						double xRate =X.CD(X.itxtSPRICE);
						xRate = (xRate - ((xRate * xGST) / (100 + xGST)));
						double twoDigitsShifting_spart = Math.pow(10, 2);
						xRate = xRate * twoDigitsShifting_spart / twoDigitsShifting_spart;
						X.itxtSPRICE = X.D2(String.valueOf(xRate));
					}
					
					
					X.MainDATA.add(new String[] { X.iComboPname, X.itxtSPRICE,"0","0", "0",X.iComboGST, X.itxtbarcode,X.itxtMRP,""});							
					X.TempDATA.add(new String[] { X.iComboPname, X.itxtSPRICE,"0","0", "0",X.iComboGST, X.itxtbarcode,X.itxtMRP,""});
					country = new ABC_ListView_Temp_Items(new String[] { X.iComboPname, X.itxtSPRICE,"0","0", "0",X.iComboGST, X.itxtbarcode,X.itxtMRP,""});
					countryList.add(country);
				} while (cursor.moveToNext());
			}
			cursor.close();
			dataconection.close();
		}

		// An empty product table leaves the list without an adapter.
		if(countryList.size()>0){
		dataAdapter = new AAA_Adapter_Gen(V_DataHelp.N, countryList);
		lv_data.setAdapter(dataAdapter);
		}else{
			lv_data.setAdapter(null);
		}
		CountVal();

	}
	  
	// Raises or lowers the quantity of a list row and copies the row back into MainDATA
	public static void VChange(int pos, String Action) {

		String xrmark=X.MainDATA.get(X.MainIndex(countryList.get(pos)))[8];
		
		ABC_ListView_Temp_Items c = countryList.get(pos);

		if (Action.equals("-")) {

			Z.V = c.getVal3();
			// Decrease stops at "0", so quantity never goes negative; the flag is "1" whenever
			// quantity is not "0".
			if (!Z.V.equals("0")) {
				c.setVal3(X.StepQty(Z.V, -1));
			}

			if (!c.getVal3().equals("0")) {
				c.setVal4("1");
			} else {
				c.setVal4("0");
			}
		}

		if (Action.equals("+")) {
			Z.V = c.getVal3();
			c.setVal3(X.StepQty(Z.V, 1));
			if (!c.getVal3().equals("0")) {
				c.setVal4("1");
			} else {
				c.setVal4("0");
			}
		}
	String xSale= c.getVal2();
		String xQTY = c.getVal3();
		// Line total = rate × new qty, e.g. 100 × 4 gives 400.
		c.setVal5(X.D2(String.valueOf(X.CD(c.getVal2()) *X.CD(c.getVal3()))));
		c.setVal9(xrmark);
		String val1 = c.getVal1();
		String val2 = c.getVal2();
		String val3 = c.getVal3();
		String val4 = c.getVal4();
		String val5 = c.getVal5();
		String val6 = c.getVal6();
		String val7 = c.getVal7();
		String val8 = c.getVal8();
		String val9 = c.getVal9();







	for (int i = 0; i < X.MainDATA.size(); i++) {
			
			String[] xItem = X.MainDATA.get(i);
			String xItem0 = xItem[0];
			String xItem1 = xItem[1];
			String xItem2 = xItem[2];
			String xItem3 = xItem[3];
			String xItem4 = xItem[4];
			String xItem5 = xItem[5];
			String xItem6 = xItem[6];
			
			// Rows match on name and barcode together, and every matching MainDATA row is
			// overwritten.
			if(xItem0.equals(val1)&&xItem6.equals(val7)){
				
	 X.MainDATA.set(i, new String[] {val1, val2,val3, val4,val5,val6, val7,val8,val9});
			}
			}
	
		
		dataAdapter.notifyDataSetChanged();

		CountVal();

	}

	
	/**
	 * Changes only the displayed row; MainDATA and the totals are not updated.
	 */
	public static void VChangeRemark(int pos, String val9) {


		ABC_ListView_Temp_Items c = countryList.get(pos);
		c.setVal9(val9);
		dataAdapter.notifyDataSetChanged();



	}
	/**
	 * Writes a remark to both lists: MainDATA at the row found by X.MainIndex, and TempDATA at pos
	 * directly.
	 */
	public static void VChangeRemarkChanged(int pos, String val9) {


		int mPos = X.MainIndex(countryList.get(pos));
		String[] xItem = X.MainDATA.get(mPos);
		String xItem0 = xItem[0];
		String xItem1 = xItem[1];
		String xItem2 = xItem[2];
		String xItem3 = xItem[3];
		String xItem4 = xItem[4];
		String xItem5 = xItem[5];
		String xItem6 = xItem[6];
		String xItem7 = xItem[7];
		String xItem8 = xItem[8];
		// Only the remark (index 8) changes; the other eight fields are copied as they are. pos is
		// the displayed TempDATA row; its MainDATA row is found by name and barcode.
		X.MainDATA.set(mPos, new String[] {xItem0, xItem1,xItem2, xItem3,xItem4,xItem5, xItem6,xItem7,val9});

		String[] xItems = X.TempDATA.get(pos);
		String xItem0s = xItems[0];
		String xItem1s = xItems[1];
		String xItem2s = xItems[2];
		String xItem3s = xItems[3];
		String xItem4s = xItems[4];
		String xItem5s = xItems[5];
		String xItem6s = xItems[6];
		String xItem7s = xItems[7];
		String xItem8s = xItems[8];
		X.TempDATA.set(pos, new String[] {xItem0s, xItem1s,xItem2s, xItem3s,xItem4s,xItem5s, xItem6s,xItem7s,val9});





Log.d("PPPPPPPPPPFFFFFF",X.MainDATA.get(pos)[8]);
		CountVal();


	}
	  
	/**
	 * Rebuilds X.DG1 from all of MainDATA, including rows hidden by the search filter, and sets
	 * the bill total label.
	 */
	public static void CountVal() {

		X.DG1.clear();


		// CountVal reads dataAdapter, so ShowDataNew must have built an adapter before this runs.
		if (dataAdapter.ItmesList == null) {
			return;
		}

		double totalRS = 0;
		int TotQty = 0;

		for (int i = 0; i < X.MainDATA.size(); i++) {


			String[] xMAINDATA = X.MainDATA.get(i);

			TotQty = TotQty + X.CI(xMAINDATA[2]);

		// Gross line = line total × (100 + GST)/100, e.g. 200 at 18% adds 236.
		totalRS = totalRS + (X.CD(xMAINDATA[4]) * ((100 + X.CD(xMAINDATA[5])) / 100));


	String d0,d1,d2,d3,d4,d5,d6,d7,d8;
	d0= xMAINDATA[6];
				d1 = xMAINDATA[0];
				d2= String.valueOf(xMAINDATA[1]);
				d3=  String.valueOf(xMAINDATA[2]);
				d4 = xMAINDATA[5];
				d5 = xMAINDATA[4];
				// d6 is the GST amount (200 at 18% gives 36) and d7 the gross line (236).
				d6= String.valueOf(X.CD(xMAINDATA[4]) * ((X.CD(xMAINDATA[5])   / 100)));
				d7=	String.valueOf(X.CD(xMAINDATA[4]) * ((100+X.CD(xMAINDATA[5]))   / 100));
d8 =xMAINDATA[8];

	Log.d("CCCCCCCCCCCC",X.MainDATA.get(i)[8]+"PPPPPPPPPPP");

	String ChekQty = xMAINDATA[2];
	// Only rows with quantity above zero go into DG1, so the printed bill leaves out products that
	// were never ordered.
	if(X.CD(ChekQty)>0){
		X.DG1.add(new String[] { d0, d1, d2,d3 ,d4, d5,d6,d7,d8});
	}
}
		
	updateHotCount(TotQty);
	
	// The total is rounded to a whole rupee first, e.g. 235.6 shows as 236.
	txt_TotalRs.setText("Total Rs. : "+X.D2(String.valueOf(Math.round(totalRS))));

		X.TotalSUM();

	}
	
	
	  
	/**
	 * Sets the label to 0, then uses X.TotalVals entries 42 (quantity) and 35 (total) only when it
	 * returns more than 30 values.
	 */
	public static void ShowData() {
		txt_TotalRs.setText("Total Rs. : " + "0");

		updateHotCount(X.DG1.size());

		double[] xTotal = X.TotalVals();
		X.x_Bill_Items = String.valueOf(X.DG1.size());
		X.x_Bill_Date = "";

		if (xTotal.length > 30) {

			X.x_Bill_Qty = X.D2(String.valueOf(xTotal[42]));
			txt_TotalRs.setText("Total Rs. : " + X.D2(String.valueOf(Math.round(xTotal[35]))));

		}

		X.TotalSUM();
	}

	public static void updateHotCount(int nE) {
		// INVISIBLE keeps the badge's layout space while hiding it; any other count is shown as
		// text.
		if (nE == 0) {
			hotlist_hot.setVisibility(View.INVISIBLE);
		} else {
			hotlist_hot.setVisibility(View.VISIBLE);
			hotlist_hot.setText(Integer.toString(nE));
		}

	}




	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		switch (requestCode) {
			// Result from an external scanner, read from SCAN_RESULT and stored as the remark of
			// row LastPosition.
			case 2:
				if (resultCode == RESULT_OK && null != intent) {
					String contents = intent.getStringExtra("SCAN_RESULT");
					String format = intent.getStringExtra("SCAN_RESULT_FORMAT");

					X.xBarCode = contents;

					ABC_ListView_Temp_Items c = countryList.get(LastPosition);
					c.setVal9(contents);
					VChangeRemarkChanged(LastPosition, contents);
					dataAdapter.notifyDataSetChanged();


				}
				break;

				// Result from BarCodeScannerActivity, read from the BarCodeNumber extra and
				// written to row LastPosition in both lists.
				case REQUEST_CODE:

					if (resultCode == Activity.RESULT_OK && null != intent) {
			String xBarcode	= intent.getStringExtra("BarCodeNumber");
X.xBarCode = xBarcode;

					ABC_ListView_Temp_Items c = countryList.get(LastPosition);
					c.setVal9(xBarcode);
					VChangeRemarkChanged(LastPosition, xBarcode);
					dataAdapter.notifyDataSetChanged();
					}


					return;


			// Any other request code takes the Bluetooth socket from DeviceList and prints an
			// empty string if one is open; failures are only logged.
			default:

			try {
				X.btsocket = DeviceList.getSocket();
				if (X.btsocket != null) {

					P.printText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			 break;
		}




	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
	}

	/**
	 * Back closes the screen through finish so the slide animation plays; returning true stops the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:

				finish();

				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

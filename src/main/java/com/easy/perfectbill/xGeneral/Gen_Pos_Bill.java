/*
 * Runs a point-of-sale billing screen. The first time the screen is shown, it loads every product
 * from the dbproduct table into the shared lists X.MainDATA (all rows) and X.TempDATA (rows
 * matching the search box), and shows TempDATA in lv_data. Quantity taps come back through
 * VChange, which updates the shown row and its MainDATA twin. CountVal then rebuilds X.DG1 with
 * only the rows that have a quantity, and refreshes the total and the badge. Printing reads DG1,
 * so CountVal must run after the last change. When a day-end password is stored, printing also
 * needs the day to have been started through DayEndMsg.
 */
package com.easy.perfectbill.xGeneral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.EditText;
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
import com.easy.perfectbill.X;
import com.easy.perfectbill.Z;
import com.easy.perfectbill.Z_ImageWork;
import com.easy.perfectbill.xAdapters.AAA_Adapter_Gen;
import com.easy.perfectbill.xPrint.Print_Gen_NB;
import com.easy.perfectbill.xPrint.Print_Res_DayEnd;
import com.easy.perfectbill.xPrint.Print_Res_KOT;

import java.util.ArrayList;
import java.util.Date;

public class Gen_Pos_Bill extends Activity {
	V_DBMain dataconection;
	byte FONT_TYPE;
	/**
	 * These static views and the context let the static methods below reach the screen without an
	 * instance; each onCreate overwrites them.
	 */
	public static Context CV;
	public static Button btn_Clear ;
	public static Button btn_Save ;
	public static Button btn_Delete ;
	public static Button btn_update ;
	public static ImageButton btn_additem ;
	public static ImageButton btn_addprient ;
	public static ImageButton btn_new ;
	public  static ImageView hotlist_bell;
	public static ListView lv_data;  
	public static EditText txt_Barcode;
	public static EditText txt_InvoiceNo;
	public static TextView hotlist_hot;
	public static TextView txt_TotalRs;
	private BroadcastReceiver sentStatusReceiver, deliveredStatusReceiver;
	AutoCompleteTextView txt_Saerching;
	
	public static AlertDialog dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.aaa_new_pos_general);

		dataconection = new V_DBMain(this);
		// Both lists are emptied so that ShowDataNew sees an empty MainDATA and reloads the
		// product table instead of keeping rows from an earlier bill.
		X.MainDATA.clear();
		X.TempDATA.clear();

		// ShowDataNew builds its list adapter on this context.
		V_DataHelp.N = this;

		X.ComLogo=null;
		CV=this; X.TempTable="";
		if(X.iComName.equals("")){  V_DataHelp.ShowCompany("");}
 
		txt_Saerching=(AutoCompleteTextView )findViewById(R.id.txt_Saerching);
		txt_InvoiceNo = (EditText) findViewById(R.id.txt_InvoiceNo);
		
		btn_additem=(ImageButton )findViewById(R.id.btn_additem);
		btn_addprient = (ImageButton) findViewById(R.id.btn_addprient);
		btn_new= (ImageButton) findViewById(R.id.btn_new);
		hotlist_bell=(ImageView )findViewById(R.id.hotlist_bell);
		lv_data= (ListView) findViewById(R.id.lv_data);
		hotlist_hot=(TextView) findViewById(R.id.hotlist_hot);
		txt_TotalRs= (TextView) findViewById(R.id.txt_TotalRs);

		// Product names are fetched again on every touch, so the suggestions follow the current
		// table; returning false lets the touch reach the field as usual.
		txt_Saerching.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ArrayList<String> nameList =V_DataHelp. GetDataFrom("dbproduct","ProName");
				X.AT(Gen_Pos_Bill.this,txt_Saerching,nameList);
				return false;
			}
		});

		hotlist_hot.setVisibility(View.GONE);
		hotlist_bell.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// DG1 holds only rows with a quantity above 0 (it is built by CountVal), so an
				// empty DG1 means nothing has been ordered.
				if(X.DGV1.size()<1){  X.massege("Please Add Item...",Gen_Pos_Bill.this);   return;	}
				
				ArrayList<String> IS1 = new ArrayList<String>();
				
				// Each ordered row is listed as name|quantity, and rows whose quantity column
				// (index 2) is still "0" are skipped.
				for(int i=0;i<X.MainDATA.size();i++){
					String[] iData=X.MainDATA.get(i); String S4="";
					String iS1=iData[0]; //Name
					String iS3=iData[2]; 
					if(!iS3.equals("0")){	
						S4=iS1+"|" +iS3;  
						IS1.add(S4); S4="";
					}
				}
				
				X.ShoListNew6(Gen_Pos_Bill.this, IS1);
				
			}
		});
 
		btn_addprient.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// The "Total Rs. : " prefix written by CountVal is stripped, so only the figure is
				// passed as the net amount.
				ShowFull(txt_InvoiceNo.getText().toString(), txt_TotalRs.getText().toString().replace("Total Rs. : ", ""));
			}
		});

		btn_new.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Clearing MainDATA makes ShowDataNew reload every product with zero quantities,
				// which starts a fresh bill under a new bill number.
				X.MainDATA.clear();
				X.TempDATA.clear();
				X.DGC(1);
				txt_InvoiceNo.setText(V_DataHelp.BillNo());
				ShowDataNew();
			}
		});
		
		txt_InvoiceNo.setText(V_DataHelp.BillNo()); 

		txt_Saerching.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				String ISS1 = "";

				// TempDATA is rebuilt from MainDATA on every edit and holds the same row arrays,
				// filtered.
				X.TempDATA.clear();
				ISS1 = txt_Saerching.getText().toString().toLowerCase();
				// An empty search shows every row again.
				if (ISS1.equals("")) {
					for (int i = 0; i < X.MainDATA.size(); i++) {
						String[] IData = X.MainDATA.get(i); 
						X.TempDATA.add(IData);				}

					ShowDataNew();
					
					return;
				}

				// A numeric search is matched against the barcode (index 6) and any other text
				// against the name (index 0), both as substrings; for example "12" finds barcode
				// "8901234".
				if(X.isNumeric(ISS1) ){
					for (int i = 0; i < X.MainDATA.size(); i++) {
						String iS6 = X.MainDATA.get(i)[6].toLowerCase();
						if (iS6.contains(ISS1.toLowerCase())) {
							X.TempDATA.add(X.MainDATA.get(i));
						}}
				}
				else{
					for (int i = 0; i < X.MainDATA.size(); i++) {
						String iS0 = X.MainDATA.get(i)[0].toLowerCase();
						if (iS0.contains(ISS1)) { 
							X.TempDATA.add(X.MainDATA.get(i));
						}		 } } 

				int iBB3 = X.TempDATA.size();

				ShowDataNew();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) { 
				}

			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				 
			}
		});

		// The company logo is loaded only once a company name is known.
		if (!X.iComName.equals("")) {
			Z_ImageWork.getComLogo(this, X.RAO(X.iComName),
					R.drawable.xxx_n_shopicon);
		}

		Bitmap bm = X.ComLogo;
		ShowDataNew();
	}

	/**
	 * Shows a password dialog that opens or closes the day. Start stores "<today>|Start" under
	 * TodayDayEnd, and End stores "<today>|End" and then runs TodayReport. ShowFull and ShoKOT
	 * read this value, so after End, printing is blocked until Start is pressed again.
	 */
	public void DayEndMsg(){
		String TD = (String) DateFormat.format("dd/MM/yyyy", (new Date().getTime())); 
		X.GetShardPreferenceVal(Gen_Pos_Bill.this, "PerfectFiles", "TodayDayEnd", "");
		
		String DayEndPass =X.GetShardPreferenceVal(Gen_Pos_Bill.this, "PerfectFiles", "DayEndPassword", "");
		
		final Dialog dialog = new Dialog(Gen_Pos_Bill.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.dayend, null));
        dialog.setCancelable(false);
        
        // print is bound to btn_close and only cancels the dialog; btnPrint ends the day and
        // btnSave starts it.
        Button print =(Button)dialog.findViewById(R.id.btn_close);
		Button btnPrint =(Button)dialog.findViewById(R.id.btn_End);
		Button btnSave =(Button)dialog.findViewById(R.id.btn_Start);
		final EditText txtDayEndPass =(EditText)dialog.findViewById(R.id.txtDayEndPass);
		
		print.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
		
		btnSave.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
            	
            	// The typed text must equal the stored DayEndPassword exactly; on a mismatch the
            	// dialog stays open.
            	if(!txtDayEndPass.getText().toString().equals(DayEndPass))   {
            		
            		X.massegeR("Please Enter Correct Password...", Gen_Pos_Bill.this);
            		
            		return;
            	}
            	
            	X.SetShardPreferenceVal(Gen_Pos_Bill.this,"PerfectFiles", "TodayDayEnd",TD+"|Start");
            	
            	X.massege("Day Start...", Gen_Pos_Bill.this);
            	
                dialog.cancel();
            }
        });
		
		btnPrint.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
            	
            	if(!txtDayEndPass.getText().toString().equals(DayEndPass))   {
            		
            		X.massegeR("Please Enter Correct Password...", Gen_Pos_Bill.this);
            		
            		return;
            	}
            	
            	X.SetShardPreferenceVal(Gen_Pos_Bill.this,"PerfectFiles", "TodayDayEnd",TD+"|End");
            	
            	TodayReport();
            	
                dialog.cancel();
            }
        });
		
		dialog.show();
	}
	
	/**
	 * Opens the day-end report only when at least one bill is counted for today's dd/MM/yyyy date.
	 */
	public void TodayReport(){
		 
		String TD = (String) DateFormat.format("dd/MM/yyyy", (new Date().getTime())); 

		int x = V_DataHelp.CountTodayBill(TD);
		if(x==0){  X.massegeR("Today Sale Not Found...", Gen_Pos_Bill.this); return; }
		
		startActivity(new Intent(Gen_Pos_Bill.this,Print_Res_DayEnd.class)); 
	}
	
	/**
	 * When a DayEndPassword is set, TodayDayEnd must contain both today's date and "Start". A
	 * value left from an earlier day, or one marked "End", shows "Please Start Day..." and nothing
	 * is printed.
	 */
	public void ShowFull(String InvoiceNo, String NetAmount) {
		
		
		String TD = (String) DateFormat.format("dd/MM/yyyy", (new Date().getTime())); 
		String TDE ="";
		String DayEndPass =X.GetShardPreferenceVal(Gen_Pos_Bill.this, "PerfectFiles", "DayEndPassword", "");
		if(!DayEndPass.equals("")){ 
			
			TDE=X.GetShardPreferenceVal(Gen_Pos_Bill.this, "PerfectFiles", "TodayDayEnd", "");
			
			if(TDE.equals("")){	 X.massege("Please Start Day...", Gen_Pos_Bill.this);  return;  }	
			if(!TDE.contains(TD)){ 	 X.massege("Please Start Day...", Gen_Pos_Bill.this);  return;  }	
			if(!TDE.contains("Start")){  
				
				 X.massege("Please Start Day...", Gen_Pos_Bill.this);   return; 
			}	
		 }	 
		
		// The bill number and amount are stored before the item check, so they are set even when
		// printing is refused.
		X.BillNo = InvoiceNo;
		X.BillAmnt = NetAmount;

		if (X.DGV1.size() < 1) {
			X.massege("Please Add Item...", Gen_Pos_Bill.this);
			return;
		}
		
		 startActivity(new Intent(Gen_Pos_Bill.this,Print_Gen_NB.class)); 
		
	}
	
	/**
	 * Applies the same day-started check as ShowFull, but opens the KOT print without checking for
	 * items.
	 */
	public void ShoKOT(){
		String TD = (String) DateFormat.format("dd/MM/yyyy", (new Date().getTime())); 
		String TDE ="";
		String DayEndPass =X.GetShardPreferenceVal(Gen_Pos_Bill.this, "PerfectFiles", "DayEndPassword", "");
		if(!DayEndPass.equals("")){ 
			
			TDE=X.GetShardPreferenceVal(Gen_Pos_Bill.this, "PerfectFiles", "TodayDayEnd", "");
			
			if(TDE.equals("")){	 X.massege("Please Start Day...", Gen_Pos_Bill.this);  return;  }	
			if(!TDE.contains(TD)){ 	 X.massege("Please Start Day...", Gen_Pos_Bill.this);  return;  }	
			if(!TDE.contains("Start")){   X.massege("Please Start Day...", Gen_Pos_Bill.this);  return;  }	
		 }	 
		
		 startActivity(new Intent(Gen_Pos_Bill.this,Print_Res_KOT.class)); 
	}
	
	 
	/**
	 * countryList holds the rows shown in lv_data, in TempDATA order; VChange indexes it by list
	 * position, and dataAdapter wraps it.
	 */
	static ArrayList<ABC_ListView_Temp_Items> countryList;
	static ABC_ListView_Temp_Items country;
	static AAA_Adapter_Gen dataAdapter = null;
 
	/**
	 * ShowData runs first and seeds the labels from the previous DG1; CountVal at the end
	 * overwrites the total with the fresh figure. When MainDATA is already loaded, only TempDATA
	 * is shown. When MainDATA is empty, every product is read and appended to MainDATA, TempDATA
	 * and the list, each with quantity "0".
	 */
	public static void ShowDataNew() {
		String TD = (String) DateFormat.format("dd/MM/yyyy", (new Date().getTime())); 
		
		 ShowData();
		 
   		countryList = new ArrayList<ABC_ListView_Temp_Items>();
   		
   		Log.d("DDDDDDDDDDDDDDDD", String.valueOf(X.TempDATA.size()));
		if(X.MainDATA.size()>0){  
			// A search with no matches clears the list, but the totals are still recounted from
			// MainDATA.
			if(X.TempDATA.size()<=0){ 
				lv_data.setAdapter(null);
				CountVal(); return;}

			for(int i=0;i<X.TempDATA.size();i++){
				  country = new ABC_ListView_Temp_Items(X.TempDATA.get(i));
					countryList.add(country);
			}}
		else {

			SQLiteDatabase database =V_DataHelp.DBCon();
			String sstm = "SELECT Probarcode,Proname,Progst,ProSale,progroup,ProMRP FROM dbproduct Order By Proname ASC";	
			Cursor cursor = database.rawQuery(sstm, null);
			if (cursor.moveToFirst()) {do {
						
				X.itxtbarcode= cursor.getString(0);  X.iComboPname = cursor.getString(1);  X.iComboGST=cursor.getString(2);  X.itxtSPRICE=cursor.getString(3);  X.itxtMRP=cursor.getString(5);
 					  
					  String s5=cursor.getString(4);
					 
					  // A "Y" in progroup marks a tax-inclusive sale price, so GST is taken out as
					  // TB = S - S*G/(100+G); for example S=118 and G=18 give 118 - 18 = 100. The
					  // multiply and divide by 10^2 on the next line cancel out.
					  if(s5.equals("Y")){
						  
						  double DGST=X.CD(X.iComboGST);
						  double DSPRICE =X.CD(X.itxtSPRICE);
						  
						  double TB =DSPRICE-((DSPRICE*DGST)/(100+DGST));
						  
							X.itxtSPRICE=X.D2(String.valueOf(Math.pow(10,2) * TB / Math.pow(10,2)));
						  
					  }
					  
					// Row layout used throughout: 0 name, 1 price, 2 quantity, 3 flag set by
					// VChange, 4 amount, 5 GST rate, 6 barcode, 7 MRP.
					X.MainDATA.add(new String[]{X.iComboPname,X.itxtSPRICE,  "0","0", "0", X.iComboGST, X.itxtbarcode, X.itxtMRP});
					X.TempDATA.add(new String[]{X.iComboPname,X.itxtSPRICE,  "0","0", "0", X.iComboGST, X.itxtbarcode, X.itxtMRP});
					
					country = new ABC_ListView_Temp_Items(new String[]{X.iComboPname,X.itxtSPRICE,  "0","0", "0", X.iComboGST, X.itxtbarcode, X.itxtMRP} );  
					countryList.add(country);  
		   }   while (cursor.moveToNext());		} 
			cursor.close();		database.close(); 
		} 
		
		if(countryList.size()>0){
			dataAdapter = new AAA_Adapter_Gen(V_DataHelp.N,  countryList);
 			lv_data.setAdapter(dataAdapter); 
     			}	
		else {lv_data.setAdapter(null); }

		CountVal();
	}

	/**
	 * Applies a "-" or "+" tap to the row at Position in countryList. The quantity never drops
	 * below 0, column 3 becomes "1" while the quantity is nonzero, and the amount is price ×
	 * quantity; for example price 50 and quantity 3 give 150. Any other Val only recomputes the
	 * amount.
	 */
	public static void   VChange(int Position, String Val){
		
		 ABC_ListView_Temp_Items Items = countryList.get(Position); Log.d("FFFFFFF",String.valueOf(Position));
		 
		 if(Val.equals("-")){
 			 Z.V = Items.getVal3();
			 if(!Z.V.equals("0")){ Items.setVal3(String.valueOf(Integer.valueOf(Z.V) - 1)); } 
			 if(!Items.getVal3().equals("0")){Items.setVal4("1");} else {Items.setVal4("0");}
		 }
		 if(Val.equals("+")){ 
			   Z.V = Items.getVal3();  
				 Items.setVal3(String.valueOf(Integer.valueOf(Z.V) + 1)); 
				 if(!Items.getVal3().equals("0")){Items.setVal4("1");} else {Items.setVal4("0");}
		 }

		 
		   String refund = Items.getVal2();	String col3 = Items.getVal3(); 		
		 Items.setVal5(X.D2(String.valueOf(X.CD(Items.getVal2()) * X.CD(Items.getVal3()))));
		 
		 String B1 =Items.getVal1();
		 String B3 =Items.getVal3();
		 String B4 =Items.getVal4();
		 String B5 =Items.getVal5(); 
		 String B6 =Items.getVal6();
		 String B7 =Items.getVal7();
		 
		 String B2 =Items.getVal2();
		 
		 // The change is copied into each MainDATA row with the same name and barcode, because
		 // Position indexes the filtered list and not MainDATA. The MRP in column 7 is kept from
		 // the old row.
		 for(int i=0;i<X.MainDATA.size();i++){
			 
		 	String[] OldData = X.MainDATA.get(i);
			 String D1 =OldData[0];  
			 String D2 =OldData[1];
			 String D3 =OldData[2];
			 String D4 =OldData[3];
			 String D5 =OldData[4];
			 String D6 =OldData[5];
			 String D7 =OldData[6];
			 
			 if (D1.equals(B1)) {
				 if (D7.equals(B7)) {
					 X.MainDATA.set(i,new String[] { B1, B2, B3, B4, B5, B6,B7, OldData[7]}); }  }
		 }

		// The list is redrawn and the totals recounted after every tap.
		dataAdapter.notifyDataSetChanged();
		CountVal();
  	}
	
	/**
	 * Returns with DG1 left empty when no adapter has been set yet. Otherwise it sums the
	 * quantities and the GST-inclusive total over all MainDATA rows, not just the filtered ones.
	 * Each row with a quantity above 0 is copied into DG1 as barcode, name, price, quantity, GST
	 * rate, amount, tax, and amount with tax.
	 */
	public static void CountVal(){
		
		X.DG1.clear();
		if(dataAdapter==null || dataAdapter.ItmesList==null){return;}
		
		double TotalNet=0;  int ITotalQty =0;
		
		for(int i =0;i<X.MainDATA.size();i++)
		{
			
			String[] iMainData = X.MainDATA.get(i);
			
			ITotalQty=ITotalQty+ X.CI(iMainData[2]);
			
			// An amount of 200 at 18% GST adds 200 × 118/100 = 236 to the total; P3 below is then
			// 36 and P4 is 236.
			TotalNet =TotalNet+ (X.CD(iMainData[5])+100)/100*X.CD(iMainData[4]) ; //Get Total
			
			
			
			String str6 =iMainData[6]; 
			String str0 =iMainData[0];
			String str1 =iMainData[1]; 
			String str2 =iMainData[2]; 
			String str3 =iMainData[5]; 
			String str7 =iMainData[4]; 
			 
			String P3 = "";String P4 = "";
		  
			 P3 =String.valueOf((X.CD(iMainData[4])*(X.CD(iMainData[5])/100)));
			 P4 =String.valueOf((X.CD(iMainData[4])*((X.CD(iMainData[5])+100)/100)));
			 
			if (X.CI(iMainData[2])>0) {   X.DG1.add(new String[] { str6,str0,str1,str2,str3,str7,P3,P4 });}
		}
		
		updateHotCount(ITotalQty);
		// The total is rounded to the nearest whole number before it is shown.
		txt_TotalRs.setText("Total Rs. : "+X.D2(String.valueOf(Math.round(Double.valueOf(TotalNet)))));
		X.TotalSUM();
	}
	
	/**
	 * Resets the total label, sets the badge from DG1's size and fills the X.x_Bill fields from
	 * X.TotalVals(); the label is replaced only when that array has more than 30 entries.
	 */
	public static void ShowData(){
		txt_TotalRs.setText("Total Rs. : "+"0");
		
		updateHotCount(X.DG1.size());
		double[] ITP = X.TotalVals();
		
		X.x_Bill_Items= String.valueOf(X.DG1.size());
		X.x_Bill_Date="";
		
		if(ITP.length > 30){
		X.x_Bill_Qty=X.D2(String.valueOf(ITP[42]));
		txt_TotalRs.setText("Total Rs. : "+X.D2(String.valueOf(Math.round(Double.valueOf(ITP[35])))));
		}
		X.TotalSUM();
	}
	
	/**
	 * Hides the badge at zero instead of showing "0"; INVISIBLE keeps its layout space.
	 */
	public static void updateHotCount(int new_hot_number) {
		if (new_hot_number ==0){
			hotlist_hot.setVisibility(View.INVISIBLE);	
	}
		else {
			hotlist_hot.setVisibility(View.VISIBLE);
			hotlist_hot.setText(Integer.toString(new_hot_number));
		 }
	}

	/**
	 * After any returned activity, fetches the socket from DeviceList and, if there is one, sends
	 * an empty print; failures are only logged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data); 
		  try {
			  X.btsocket = DeviceList.getSocket();
			if (X.btsocket != null) {
					P.printText("");
				}
		} catch (Exception e) { e.printStackTrace();	 	}
	}
	
	private static final int REQ_PICK_CONTACT = 2;
	/**
	 * Adds the slide-out animation on every close.
	 */
	public void finish() {
   		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
		}

	/**
	 * The back key goes through finish so that the animation also plays.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { finish(); return true; }
		return super.onKeyDown(keyCode, event); 
	}
}

/*
 * Builds a list of dishes of a chosen type, lets the user enter a price and GST for each, and
 * saves every priced row as a new product. The start button clears the rows and runs
 * ABC_Ask_Var_Check with the chosen type. SetData, also reachable through the static changeMessage
 * runnable, turns each entry of X.xZila into a row and keeps that row's name, price and GST fields
 * in parallel static arrays. SaveItems copies rows that have a price into X.DG5, and ABC_Ask_Save
 * walks that list on a background thread, setting X's static item fields before each call to
 * V_DataHelp.SavedProductBulk.
 */
package com.easy.perfectbill.xRestaurant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.easy.perfectbill.ABC_Ask_Var_Check;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;

public class Restaurant_Online_Items extends Activity
{
	V_DBMain dataconection;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.restaurant_online_items);
		dataconection = new V_DBMain(this);
		// SetData is static and inflates rows through activityContext, so this must be set before any rows
		// are built.
		activityContext = this;
		V_DataHelp.N = this;
		linearLayout = (LinearLayout) findViewById(R.id.editTextContainer);
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		rb_Both = (RadioButton) findViewById(R.id.rb_Both);
		rb_Non = (RadioButton) findViewById(R.id.rb_Non);
		rb_Veg = (RadioButton) findViewById(R.id.rb_Veg);
		btn_close = (ImageButton) findViewById(R.id.btn_close);
		btn_save = (ImageButton) findViewById(R.id.btn_save);
		btn_start = (ImageButton) findViewById(R.id.btn_start);

		btn_close.setOnClickListener(new View.OnClickListener() 
		{
			@Override public void onClick(View v)
			{
				if(addNewTaskUpdate != null) {addNewTaskUpdate.cancel(true);}
				finish();			
			}
		});
		btn_start.setOnClickListener(new View.OnClickListener() 
		{
			@Override public void onClick(View v)
			{
				// Old rows are removed before a new load because SetData only appends.
				if(linearLayout.getChildCount()>0){linearLayout.removeAllViews();}
				if(addNewTaskUpdate != null) {addNewTaskUpdate.cancel(true);}
				String xType="B";
				// Each later check overwrites the earlier ones, so Veg takes precedence over Non
				// and Non over Both; with none checked the type stays "B".
				xType=rb_Both.isChecked()==true?"B":xType;
				xType=rb_Non.isChecked()==true?"N":xType;
				xType=rb_Veg.isChecked()==true?"V":xType;
				addNewTaskUpdate = new ABC_Ask_Var_Check(Restaurant_Online_Items.this,new String[]{"TypeOfProduct",xType});
				addNewTaskUpdate.execute();
			}
		});
		
		btn_save.setOnClickListener(new View.OnClickListener() 
		{
			@Override public void onClick(View v)
			{
				if(addNewTaskUpdate != null) {addNewTaskUpdate.cancel(true);}
				SaveItems();
			}
		});
   
	}
	
	public static ABC_Ask_Var_Check addNewTaskUpdate;
	public static Context activityContext;

	public static Runnable changeMessage = new Runnable() 
	{
		public void run() {
			SetData();
		}
	};

	@SuppressWarnings("deprecation")
	public static void SetData()
	{
		if(X.xZila.size()<0){return;}
			// The three arrays are reallocated to the current X.xZila size, so SaveItems and
			// ShowMSG, which index by X.xZila.size(), expect the list to be unchanged since this
			// call.
			Name_Value = new TextView[X.xZila.size()];Rs_Value = new EditText[X.xZila.size()];Gst_Value = new EditText[X.xZila.size()];
		for (int index = 0; index < X.xZila.size(); index++)
		{
			// Entries are pipe-separated and the -1 limit keeps trailing empty fields, so
			// "a|VEG|Starter|Paneer|p" gives type "VEG", dish "Starter" and name "Paneer"; each
			// entry needs at least five fields or the indexing below throws.
			String[] clsv= X.xZila.get(index).split("[|]",-1);
			String type=clsv[1];
			String dish=clsv[2];
			String name=clsv[3];
			String img=clsv[4];
			@SuppressWarnings("static-access")
			View contactView =LayoutInflater.from(activityContext).inflate(R.layout.rows_online_item, null);
			Name_Value[index] = (TextView) contactView.findViewById(R.id.tv_name_online);
			Rs_Value[index] = (EditText)contactView.findViewById(R.id.et_rs_online);
			Gst_Value[index] = (EditText)contactView.findViewById(R.id.et_gst_online);
			TextView tv_dish1 = (TextView) contactView.findViewById(R.id.tv_dish_online);
			FrameLayout frameLayout1ea = (FrameLayout) contactView.findViewById(R.id.frameLayout1ea);
			// Every row's GST starts from the stored GSTRATES preference, which defaults to "0".
			String xGST=X.GetShardPreferenceVal(activityContext, "PerfectFiles", "GSTRATES", "0");
			Gst_Value[index].setText(xGST);
			// Only the exact text "VEG" gets the green background; any other type gets the red
			// one.
			if(type.equals("VEG")){frameLayout1ea.setBackgroundColor(Color.parseColor("#B6F79A"));} else {frameLayout1ea.setBackgroundColor(Color.parseColor("#F7ACA2"));}
			Name_Value[index].setText(name); tv_dish1.setText(dish);
			
			linearLayout.addView(contactView);
			// Every price edit recounts all rows, so the header tracks how many rows currently
			// have a price.
			Rs_Value[index].addTextChangedListener(new TextWatcher()
			{
				@Override public void onTextChanged(CharSequence s, int start, int before, int count){}
				@Override public void beforeTextChanged(CharSequence s, int start, int count, int after){}
				@Override public void afterTextChanged(Editable s) 
				{
					Restaurant_Online_Items.ShowMSG();
				}
			});
		}
	}
	
	/**
	 * Only rows with a non-empty price are collected, as {name, price, GST}, with an empty GST
	 * stored as "0"; if no row has a price, X.massege is called and nothing is saved.
	 */
	public void SaveItems() {
		X.DG5.clear();
		for (int index = 0; index < X.xZila.size(); index++) {
			if (!Rs_Value[index].getText().toString().equals("")) {
				String itemname = Name_Value[index].getText().toString();
				String xMRP = Rs_Value[index].getText().toString();
				String xGST = Gst_Value[index].getText().toString();
				xMRP = xMRP.equals("") == true ? "0" : xMRP;
				xGST = xGST.equals("") == true ? "0" : xGST;
				String[] vals = new String[] { itemname, xMRP, xGST };
				X.DG5.add(vals);
			}
		}
		if (X.DG5.size( )< 1) {
			X.massege("Please Select Items....", this);
			return;
		}
		// This is a separate local task; the static addNewTaskUpdate that the close and save
		// buttons cancel refers only to the load task.
		ABC_Ask_Save addNewTaskUpdate = new ABC_Ask_Save(this);
		addNewTaskUpdate.execute();
	}

	class ABC_Ask_Save extends AsyncTask<String, Integer, String>
	{
		Dialog myPd_ring;
		Context xMTS;
		
		public ABC_Ask_Save(Context xMTS1)
		{
			xMTS = xMTS1;
		}
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			onCreateDialog();
			myPd_ring.show();
		}
		protected Dialog onCreateDialog() 
		{
			myPd_ring = new Dialog(xMTS,  android.R.style.Theme_Translucent);
			myPd_ring.requestWindowFeature(Window.FEATURE_NO_TITLE);
			myPd_ring.setContentView(R.layout.custom_progress_dialog);
			// This dialog cannot be cancelled, so it stays up while the save keeps
			// running.
			myPd_ring.setCancelable(false);
			myPd_ring.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				public void onCancel(DialogInterface dialog) {}
			});
			return myPd_ring;
		}
		@Override
		protected String doInBackground(String... params)
		{
			// Cancellation is checked once, before the loop, so the loop does not stop partway
			// through.
			if (isCancelled()) {return "";}
			int i=1;
			for(i=0;i<X.DG5.size();i++)
			{
				String[] vals=X.DG5.get(i);
				// Each item gets a fresh barcode from V_DataHelp.CoBar, and its price becomes MRP,
				// purchase price and sale price, with quantity 1 and unit "PC".
				String xBarcode=V_DataHelp.CoBar();
				String iComboPname=vals[0],xMRP=vals[1],xGST=vals[2];
				xMRP=xMRP.equals("")==true?"0":xMRP; xGST=xGST.equals("")==true?"0":xGST;
				X.itxtbarcode=xBarcode;
				X.iComboPname=iComboPname;
				X.icmbBrand="";
				X.iComboGroup="N";
				X.iComboGST=xGST;
				X.itxtHSN="";
				X.iCmbUnit="PC";
				X.itxtOS="";
				X.itxtMRP=xMRP;
				X.itxtPPRICE=xMRP;
				X.itxtSPRICE=xMRP;
				X.itxtDISC="";
				X.itxtcess="";
				X.icmbSize="";
				X.itxtRack="";
				X.itxtBatch="";
				X.iDtpVdate="";
				X.idtpexp="";
				X.itxtNet=ChangeVal2(xGST,xMRP);
				X.iCMBaltUnit="";
				X.itxtAUValue="";
				X.itxtQTY="1";
				X.itxtSpl="0";
				X.itxtMinStock="0";
				V_DataHelp.SavedProductBulk();
				}
			return "";
		}
		@Override
		protected void onCancelled() 
		{
		    super.onCancelled();
		    // onPostExecute does not run after a cancel, so the progress dialog has to be
		    // dismissed here.
		    cancel(true);
		    myPd_ring.dismiss();
		}
		@Override
		protected void onPostExecute(String xPName)
		{
			super.onPostExecute(xPName);
	    	myPd_ring.dismiss();
	    	X.massege("Successfully Saved....", xMTS);
		}
	}
	
	/**
	 * With X.CD giving 200 for the MRP and 12 for the GST, the tax is 200 * 12 / 100 = 24 and val
	 * is 224.0; multiplying and then dividing by 100 returns that same value, which is then passed
	 * to X.D2 as a string.
	 */
	public String ChangeVal2(String xGST, String xMRP) {
		double vgst = X.CD(xGST);
		double vmrp = X.CD(xMRP);
		double gstrate = (vmrp * vgst / 100);
		double val = vmrp + gstrate;
		val = val * Math.pow(10, 2);
		val = val / Math.pow(10, 2);
		return X.D2(String.valueOf(val));
	}
	
	public static EditText[] Rs_Value,Gst_Value;
	public static TextView[] Name_Value;
	public static RadioButton rb_Non,rb_Veg,rb_Both;
	public static ImageButton btn_close,btn_start,btn_save;
	public static TextView txtHeader;
	public static LinearLayout linearLayout;
	
	/**
	 * Counts rows whose price field is not empty and shows the count as "Selected : n"; it indexes
	 * the arrays up to X.xZila.size(), so it relies on the arrays having been built from the
	 * current list.
	 */
	public static void ShowMSG(){
		int xTSum=0;
		for (int index = 0; index < X.xZila.size(); index++) 
		{
			String xtxt=Rs_Value[index].getText().toString();
			if(!xtxt.equals("")){xTSum++;}
		}
		txtHeader.setText("Selected : "+String.valueOf(xTSum));
	}

	@Override
	public void finish() 
	{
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
	
}

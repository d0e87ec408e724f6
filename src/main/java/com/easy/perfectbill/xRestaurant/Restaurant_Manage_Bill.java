/*
 * Lets staff look up a bill by number, cancel or reactivate it, open its details for editing, and
 * delete one KOT or all KOTs. Each change to the bill field calls V_DataHelp.findBill and shows
 * the returned number and amount, and the edit button reads the number back out of that label
 * rather than from the raw input. Cancel, activate and single-KOT delete all open the same
 * password dialog layout and compare the entry with a stored preference before calling V_DataHelp.
 * The result of a cancel or activate is written into tv_msg. Widgets sit in public static fields,
 * so they point at the most recently created instance.
 */
package com.easy.perfectbill.xRestaurant;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;

import java.util.ArrayList;

public class Restaurant_Manage_Bill extends Activity
{
	V_DBMain dataconection;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.aaa_managebill);
		Con=new V_DBMain(this);
		tv_ba=(TextView)findViewById(R.id.tv_ba);
		tv_bn=(TextView)findViewById(R.id.tv_bn);
		txtBillNo=(AutoCompleteTextView)findViewById(R.id.txtBillNo);
		txtKOT= (AutoCompleteTextView) findViewById(R.id.txtKOT);
		btn_Active=(Button)findViewById(R.id.btn_Active);
		btn_Back=(Button)findViewById(R.id.btn_Back);
		btn_Cancle=(Button)findViewById(R.id.btn_Cancle);
		btn_Delete=(Button)findViewById(R.id.btn_Delete);
		btn_DeleteAllKOTs= (Button)findViewById(R.id.btn_DeleteAllKOTs);
		btn_edit=(Button)findViewById(R.id.btn_edit);
		tv_msg= (TextView)findViewById(R.id.tv_msg);
				
		
		btn_edit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				
				 // The edit action needs some text in the bill field, but it takes the bill number
				 // from tv_bn, which holds whatever findBill resolved for the last typed text.
				 if(txtBillNo.getText().toString().equals(""))
					 {
					 X.massege("Please Enter Bill Number",Restaurant_Manage_Bill.this);return;
					 }
				  // Strips the label prefix and every space, so "Bill No : 12" becomes "12" before
				  // it goes to X.ShowBillDetailsET.
				  String xstrName=tv_bn.getText().toString().replace("Bill No : ","").replace(" ", "").trim();
				  X.ShowBillDetailsET(Restaurant_Manage_Bill.this,xstrName);
				
			}
		});
		
		btn_DeleteAllKOTs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only checks that a KOT number was typed; X.DeleteKOTs receives the activity and
				// not the typed value.
				if (txtKOT.getText().toString().equals("")) {

					X.massege("Please Enter KOT Number",
							Restaurant_Manage_Bill.this);
					return;
				}

				X.DeleteKOTs(Restaurant_Manage_Bill.this );
			}
		});
		
		btn_Back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				 finish();
			}
		});


		btn_Cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (txtBillNo.getText().toString().equals("")) {
					X.massege("Please Enter Bill Number",
							Restaurant_Manage_Bill.this);
					return;
				}

				// The cancel button passes "D" and the activate button passes "A"; both go through
				// the password dialog in DeleteBills.
				DeleteBills(Restaurant_Manage_Bill.this, "D");
			}
		});

		btn_Active.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (txtBillNo.getText().toString().equals("")) {
					X.massege("Please Enter Bill Number",
							Restaurant_Manage_Bill.this);
					return;
				}

				DeleteBills(Restaurant_Manage_Bill.this, "A");
			}
		});

		
		btn_Delete.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					// No KOT check happens before the dialog opens; the empty-KOT check runs only
					// after the password matches.
					DeleteKOT(Restaurant_Manage_Bill.this);
				}
			});
		tv_ba.setVisibility(View.INVISIBLE);tv_bn.setVisibility(View.INVISIBLE);
		txtBillNo.addTextChangedListener(new TextWatcher()
		{
			@Override public void onTextChanged(CharSequence s, int start, int before, int count){}
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after){}
			@Override public void afterTextChanged(Editable s) 
			{
				String Name=txtBillNo.getText().toString();
				if(Name.equals("")){
					tv_ba.setVisibility(View.INVISIBLE);tv_bn.setVisibility(View.INVISIBLE);
				}else{
					tv_ba.setVisibility(View.VISIBLE);tv_bn.setVisibility(View.VISIBLE);
					// This runs on every keystroke, so the labels follow each partial bill number:
					// index 0 is shown as the bill number and index 1 as the amount.
					String[] CustDetails=V_DataHelp.findBill(Name);
					tv_bn.setText("Bill No : "+CustDetails[0]);
					tv_ba.setText("Bill Amount : "+CustDetails[1]);
				}
			}
		});
		
	}
	
	/**
	 * Opens a password dialog; after a correct password it deletes the KOT whose key is the typed
	 * value prefixed with "KO", so a typed 7 gives "KO7".
	 */
	public void DeleteKOT(final Context activity)
    {
    	final Dialog dialog = new Dialog(activity);
    	dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(((Activity) activity).getLayoutInflater().inflate(R.layout.aaa_dialog_delete, null));
		// Back presses and outside touches do not dismiss it; only the close button or a completed
		// delete does.
		dialog.setCancelable(false);
		Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
		Button btnAdd = (Button) dialog.findViewById(R.id.btnDelete);
		final EditText txt_Password = (EditText) dialog.findViewById(R.id.txt_Password);
		TextView header_name = (TextView) dialog.findViewById(R.id.header_name);
		header_name.setText("Delete Single KOT");
		btnClose.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View arg0) 
			{
				 dialog.cancel();
			}
		});
		btnAdd.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View arg0) 
			{
				String xpassword=X.GetShardPreferenceVal(Restaurant_Manage_Bill.this, "PerfectFiles", "SetDeleteBillPassword", "");
				// An empty stored preference falls back to a built-in default password, so the
				// comparison always has a value to match.
				xpassword=xpassword.equals("")==true?"123":xpassword;
				if(txt_Password.getText().toString().equals(xpassword))
				{
					String SrNo = "KO"+txtKOT.getText().toString();
					// With an empty KOT field this returns before dialog.cancel, so the dialog
					// stays open after X.massege.
					if(txtKOT.getText().toString().equals("")) {X.massege("Please Enter KOT No.",Restaurant_Manage_Bill.this);return; }
  
					V_DataHelp.GetDeleteKOT(SrNo);

					dialog.cancel();
				}
				else 
				{
					X.massege("Please Enter Right Password..",activity);
				}
			}
		});
		dialog.show();
    }
	/**
	 * xTypes goes unchanged to V_DataHelp.GetBillByBill; any value other than "A" or "D" passes
	 * the password check and closes the dialog without touching a bill.
	 */
	public void DeleteBills(final Context activity, final String xTypes) {
		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(((Activity) activity).getLayoutInflater().inflate(R.layout.aaa_dialog_delete, null));
		dialog.setCancelable(false);
		Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
		Button btnAdd = (Button) dialog.findViewById(R.id.btnDelete);
		final EditText txt_Password = (EditText) dialog.findViewById(R.id.txt_Password);
		TextView header_name = (TextView) dialog.findViewById(R.id.header_name);
		header_name.setText("Cancel/Active Bills");
		btnClose.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View arg0) 
			{
				 dialog.cancel();
			}
		});
		btnAdd.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View arg0) 
			{
				String xpassword=X.GetShardPreferenceVal(Restaurant_Manage_Bill.this, "PerfectFiles", "SetDeleteBillPassword", "");
				xpassword=xpassword.equals("")==true?"123":xpassword;
				if(txt_Password.getText().toString().equals(xpassword))
				{
					if(xTypes.equals("A")){
						// tv_msg is cleared first, so an empty bill number leaves it blank rather
						// than showing the previous result.
						tv_msg.setText("");
							String xBill = txtBillNo.getText().toString();
							if (xBill.equals("")) {X.massege("Please Enter Bill No.",Restaurant_Manage_Bill.this);
								return;}
							String msg=V_DataHelp.GetBillByBill(xBill,"A");
							tv_msg.setText(msg);
						 }

					if(xTypes.equals("D")){
						tv_msg.setText("");
							String xBill = txtBillNo.getText().toString();
							if (xBill.equals("")) {X.massege("Please Enter Bill No.",Restaurant_Manage_Bill.this);
								return;}
							String msg=V_DataHelp.GetBillByBill(xBill,"D");
							tv_msg.setText(msg);
						}
					// Reached only with a matching password and a non-empty bill number; an empty
					// bill returns early and keeps the dialog open.
					dialog.cancel();
				}
				else 
				{
					X.massege("Please Enter Right Password..",activity);
				}
			}
		});
		dialog.show();
	}

	@Override
	public void finish() 
	{
		super.finish();
  	    // Every exit, including the back key handled below, goes through finish, so the slide
  	    // animation always plays.
  	    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent eve) {
	    switch(keyCode)
	    {
	        case KeyEvent.KEYCODE_BACK:
	        	finish();
	        return true;
	    }
	    return super.onKeyDown(keyCode, eve);
	}
	public static TextView tv_bn,tv_ba,tv_msg;
	public static AutoCompleteTextView txtBillNo, txtKOT;
	public static Button btn_edit,btn_DeleteAllKOTs,btn_Cancle,btn_Active,btn_Delete,btn_Back,btn_View,btn_back;
	public static ImageButton btn_pdf;
 
	public static EditText txt_TDate;
	public static EditText txt_FDate;
	public static TextView txtCount;
	public static ListView lv_data;
	public static V_DBMain Con;
	public static ArrayList<String[]> newPDF=new ArrayList<String[]>();
	static ProgressDialog myPd_ring;
	
}

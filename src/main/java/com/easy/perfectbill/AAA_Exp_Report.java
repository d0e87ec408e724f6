/*
 * Shows expenses for a date range and can export them to PDF or delete single entries. Both date
 * fields start at today. ShowReport asks V_DataHelp.GetAllExpence for the range, which leaves its
 * rows in the shared static X.DGBILLS, and then binds the list and shows X.Total_Sale. The PDF
 * button turns those same rows into Restaurant_SaleBill.newPDF rows and runs ABC_Ask_Reports.
 * DeleteVal asks for a password, deletes one expense and calls ShowReport again. ShowReport and
 * DeleteVal are static and read static views, so they need onCreate to have run first.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.perfectbill.xRestaurant.Restaurant_SaleBill;

import java.util.Date;

public class AAA_Exp_Report extends Activity
{
	public static  ListView lv_data;
	public static  Button btn_back;
	public static  Button btn_View;
	public static  EditText txt_FDate,txt_TDate;
	public static  FrameLayout frameLayout1a;
	public static  TextView txtCount,txtTitle;
	public static  ImageButton btn_pdf,btn_ppdf;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.restaurant_expence);
		V_DataHelp.N=this;
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_View = (Button) findViewById(R.id.btn_View);
		txt_FDate=(EditText)findViewById(R.id.txt_FDate);
		txt_TDate=(EditText)findViewById(R.id.txt_TDate);
		btn_pdf=(ImageButton)findViewById(R.id.btn_pdf);
		btn_ppdf=(ImageButton)findViewById(R.id.btn_ppdf);
		lv_data=(ListView)findViewById(R.id.lv_data);
		txtCount=(TextView)findViewById(R.id.txtCount);
		txtTitle=(TextView)findViewById(R.id.txtTitle);
		String timePattern="dd/MM/yyyy";
		String xDateTime=DateFormat.format(timePattern, (new Date()).getTime()).toString();
		txt_FDate.setText(xDateTime);
		txt_TDate.setText(xDateTime);
		// The pickers are stored in X statics and replaced each time this screen is
		// created.
		X.DPD1=X.SetDateET(this,txt_FDate);
		X.DPD2=X.SetDateET(this,txt_TDate);
		
		txt_FDate.setOnClickListener(new View.OnClickListener()
		{ @Override public void onClick(View v) {  X.DPD1.show(); } });
		
		txt_TDate.setOnClickListener(new View.OnClickListener()
		{ @Override public void onClick(View v) {  X.DPD2.show(); } });
		
		btn_View.setOnClickListener(new View.OnClickListener()
		{ @Override public void onClick(View v) { ShowReport(AAA_Exp_Report.this);  } });
		
		btn_back.setOnClickListener(new View.OnClickListener()
		{ @Override public void onClick(View v) {	finish(); } });
		
		btn_pdf.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				// X.DGBILLS holds whatever the last ShowReport query left, so the export always
				// covers the last viewed range, not the current text of the date fields.
				if(X.DGBILLS.size()<=0){
					X.massege("Data Not Found...",AAA_Exp_Report.this);				
					return;
				}	
				// newPDF is a shared static list, so it is cleared first to drop rows left by any
				// earlier report.
				Restaurant_SaleBill.newPDF.clear();
				for(int i=0;i<X.DGBILLS.size();i++){
					String[] r=X.DGBILLS.get(i);
					// Maps each expense row to the header order below, adding a 1-based serial.
					// Row indexes 3, 2, 5, 4 and 1 fill Date, Type, Party, GST % and Amount, so
					// the first row starts with "1".
					Restaurant_SaleBill.newPDF.add(new String[]{String.valueOf(i+1),r[3],r[2],r[5],r[4],r[1]});
				}
				String RD="Period : "+txt_FDate.getText().toString()+" To "+txt_TDate.getText().toString();
				String RD2="Date: "+DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
				String[] HeaderText = {"Sr.","Date","Type","Party","GST %","Amount"};
				// Align and indexes each hold six entries, one per header column.
				int[] Align = { 0,1,2,3,4,5 };
				int[] indexes = { 15, 50, 130, 280, 430, 500 };
				// The total passed to the report is X.CD of X.Total_Sale rounded with Math.round,
				// so 1234.5 becomes 1235.
				new Restaurant_SaleBill.ABC_Ask_Reports(AAA_Exp_Report.this,(int) Math.round(X.CD(X.Total_Sale)),0,"Expense Report",RD,RD2,Restaurant_SaleBill.newPDF,HeaderText,Align,indexes).execute();
			}
		});
		
		// Loads today's expenses at once, so the list is filled before the user taps View.
		ShowReport(this);
	}


	public static void ShowReport(Context xContext)
	{
		// This fills X.DGBILLS, which the size checks below and the PDF button read.
		V_DataHelp.GetAllExpence(txt_FDate.getText().toString(),txt_TDate.getText().toString());
		
		if(X.DGBILLS.size()>0){		
			X.ShowExpenceReports(xContext,lv_data);
			txtCount.setText(X.Total_Sale);
		}else{
			// Removing the adapter clears rows left from a previous range. The count label is
			// still set so it matches the empty result.
			lv_data.setAdapter(null);
			txtCount.setText(X.Total_Sale);
			X.massege("Record Not Found...",xContext);
		}
	}



	public static void DeleteVal(final String ExpID, final Context context)
	{
		final Dialog dialog = new Dialog(context);
		// requestFeature has to run before setContentView, or the window rejects it.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(((Activity)context).getLayoutInflater().inflate(R.layout.aaa_dialog_delete, null));
		// The dialog cannot be dismissed by Back or an outside tap, so only Close or a correct
		// password closes it.
		dialog.setCancelable(false);
		Button btnClose=(Button)dialog.findViewById(R.id.btnClose);
		Button btnDelete=(Button)dialog.findViewById(R.id.btnDelete);

		final EditText txt_Password=(EditText)dialog.findViewById(R.id.txt_Password);
		TextView header_name=(TextView)dialog.findViewById(R.id.header_name);
		header_name.setText("Delete Expense");
		btnClose.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				dialog.cancel();
			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				String xPW= X.GetShardPreferenceVal(context,"PerfectFiles","SetDeleteBillPassword","");
				// When no delete password has been stored, "123" is the value compared against.
				if(xPW.equals("")){xPW="123";}
				if(txt_Password.getText().toString().equals(xPW)){
					V_DataHelp.DeleteExp(ExpID);
					// Reruns the query with the current date fields, so the deleted row disappears
					// and the total is recomputed.
					ShowReport(context);
					dialog.cancel();
				}else{
					X.massege("Please Enter Right Password..",context);
				}
			}
		});
		dialog.show();
	}



	@Override public void finish()
	{
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
	}
	
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) ) { finish(); return true; }
		return super.onKeyDown(keyCode, event);
	}
}

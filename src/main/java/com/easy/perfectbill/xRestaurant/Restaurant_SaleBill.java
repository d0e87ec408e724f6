/*
 * Builds a sales report by bill for a date range, shows it as a list and can export it to PDF.
 * onCreate opens the database, sets both date fields to today, attaches date pickers and runs the
 * report straight away. ShowReport copies the two dates into static fields and starts
 * AsyncSelectAgent. That task builds a SQL date filter, fills the shared X.DGBILLS and newPDF with
 * one row per bill, and puts the sum in X.Total_Sale; onPostExecute then shows the list and the
 * total. The PDF button passes newPDF and the total to ABC_Ask_Reports, which writes the file in
 * the background and opens PDFViewers. Most state lives in static fields, so the tasks and
 * CountPOS depend on onCreate having set context.
 */
package com.easy.perfectbill.xRestaurant;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.easy.perfectbill.X;

import java.util.ArrayList;
import java.util.Date;

public class Restaurant_SaleBill extends Activity{

	 /**
	  * Static so the background task, CountPOS and the PDF task can reach the activity.
	  */
	 public static Context context;
	 public static EditText txt_FDate,txt_TDate;
	 V_DBMain connection,dataconection;
	 /**
	  * The date texts, copied by ShowReport on the UI thread so doInBackground does not have to
	  * read the EditText views.
	  */
	 public static String xFD="",xTD="";
	 public static ListView lv_data;
	 public static SQLiteDatabase db;
	 public static Button btn_View,btn_back;
	 public static ImageButton btn_pdf;	
	 public static TextView txtCount;
	 /**
	  * PDF rows, one per bill, with nine columns that match HeaderText in PDF_R. Each report run
	  * clears and refills the list.
	  */
	 public static ArrayList<String[]> newPDF=new ArrayList<String[]>();
	 /**
	  * Progress text written by doInBackground and shown by onProgressUpdate, which ignores its
	  * own argument.
	  */
	 public static String MainMsg="";
	 /**
	  * A single dialog shared by both tasks. Each task creates a new one in onPreExecute and
	  * dismisses it when done.
	  */
	 static ProgressDialog myPd_ring;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.restaurant_salebill);		
		  
		//--getting Control Result
		context=Restaurant_SaleBill.this;
		connection = new V_DBMain(context);
		db = connection.halper.getWritableDatabase();
		
		btn_back=(Button)findViewById(R.id.btn_back);
		btn_View=(Button)findViewById(R.id.btn_View);
		txt_FDate=(EditText)findViewById(R.id.txt_FDate);		
		txt_TDate=(EditText)findViewById(R.id.txt_TDate);
		btn_pdf=(ImageButton) findViewById(R.id.btn_pdf);
		lv_data=(ListView)findViewById(R.id.lv_data);
		
		txtCount=(TextView)findViewById(R.id.txtCount);
		
		// The dd/MM/yyyy format matters, because MyDate and GetDateStg cut the date by fixed
		// character positions.
		CharSequence myCurrentDate = DateFormat.format("dd/MM/yyyy", new Date().getTime());
		String CurrentDate=myCurrentDate.toString();
		txt_FDate.setText(CurrentDate);
		txt_TDate.setText(CurrentDate);	
		
		
		// The date pickers are stored in X's static fields; tapping a field only shows its picker.
		X.DPD1 = X.SetDateET(this, txt_FDate);
		X.DPD2 = X.SetDateET(this, txt_TDate);		
				
		txt_FDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				X.DPD1.show();	
			}
		});
		
		txt_TDate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				X.DPD2.show();
			}
		});  		
			
		btn_View.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowReport();
			}
		});
		
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();				
			}
		});		
		
		btn_pdf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The PDF export uses the rows from the last report run, so it is only allowed
				// when that run found bills.
				if(X.DGBILLS.size()>0){
					PDF_R();
				}else{
					X.massege("Data Not Found...", Restaurant_SaleBill.this);
				}							
			}
		});
			
		ShowReport();
	}
	
	//------------------------------------------ PDF Start -------------------------------------------------------------------------------------------
	public void PDF_R()
	{
		
		CharSequence MyCurrentDate = DateFormat.format("dd/MM/yyyy", new Date().getTime());
		String CDate=MyCurrentDate.toString();
									
		String RD="Period : "+txt_FDate.getText().toString()+" To "+txt_TDate.getText().toString();
		String RD2="Date: "+CDate;
		// Horizontal positions for the nine columns, one per HeaderText entry.
		int[] indexes = { 15, 45, 110, 170, 215, 280, 360, 410, 515 };
		int[] Align = { 0,1,2,3,4,5,6,7,8 };		
		
		// ------------------------------------------------------------------
		String[] HeaderText = {"Sr.","Bill No","Mode","Bill Amt","Qty","Bill Date","Bill Time","Name","Mobile"};
		   String Final_Total=X.Total_Sale;
		   // An empty total is treated as "0" before conversion. The result is then rounded with
		   // Math.round, so 1234.5 becomes 1235.
		   if(Final_Total.equals("")){
			   Final_Total="0";
		   }		   
		   int FinalTotal=(int) Math.round(X.CD(Final_Total));		
		//---------------------------------------------------------------------------------------
		   	new ABC_Ask_Reports(Restaurant_SaleBill.this,FinalTotal,0,"Sales Report",RD,RD2,Restaurant_SaleBill.newPDF,HeaderText,Align,indexes).execute();
		//---------------------------------------------------------------------------------------
	}
	//------------------------------------------ PDF END -------------------------------------------------------------------------------------------
		
	public void ShowReport()
	{
		xFD=txt_FDate.getText().toString();
		xTD=txt_TDate.getText().toString();		
		new AsyncSelectAgent().execute();		
	}	
		
		class AsyncSelectAgent extends AsyncTask<String, String, String> {			
			@Override
			public void onPreExecute() {
				super.onPreExecute();
				myPd_ring = new ProgressDialog(context);
				myPd_ring.setMessage("Please Wait.....");
				myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				myPd_ring.show();
			}			

			@Override
			public String doInBackground(String... params) {				
				try {
					
					// Results are reset first so that a run that is empty or fails does not leave
					// rows from the previous range.
					newPDF.clear();
					X.Total_Sale="0";
										
					 //-- GETTING BILL NO 
					    
					   String WhereStg=GetDateStg(xFD,xTD);
					   X.DGBILLS.clear();
					   // Counts rows inside the date range only, without the POS9 condition. A
					   // count of zero skips every query, leaving empty lists and a total of "0".
					   int PosCount= CountPOS(WhereStg);
					  	if(PosCount==0){
					  		// no records in the selected period
					  	}else{	  		
						   	 int TCount=CountPOS(WhereStg);
						   	 String SetCount=String.valueOf(TCount);
								    // First pass: one row per bill number with summed amount,
								    // quantity and discount. Only rows whose POS9 is 'A' or empty
								    // are included, and bills are ordered by id, newest first.
								    Cursor cursor = db.rawQuery("SELECT DISTINCT POSBillNo,SUM(PosAmt),SUM(PQty),SUM(POSDisc) FROM Pos Where ( "+WhereStg+" ) And (POS9='A' OR POS9='') GROUP BY POSBillNo ORDER BY id DESC",null);
									if (cursor.moveToFirst()) {
										int i=0;
											do {
												i++;
												// A seven-slot placeholder. Only the bill number,
												// summed amount and summed quantity are filled here;
												// the second pass replaces the row.
												X.DGBILLS.add(new String[] {cursor.getString(0),cursor.getString(1),cursor.getString(2),"","","",""});									
												// Progress reads as "count/rows read so far", where
												// the count is the row total from CountPOS.
												MainMsg=SetCount+"/"+String.valueOf(i);
												publishProgress("0");										
											}while (cursor.moveToNext());
									}
									cursor.close();
									
									double Sale=0;
								//--- GETTING SALE AMOUNT & OTHER DETAILS	
										for(int i = 0;i<X.DGBILLS.size();i++){							
												String Bill="";
												String Mode="";
												String Amt="";
												String Qty="";
												String BDate="";
												String BTime="";
												String Name="";
												String Mob="";
												String Discount="";
												
												Bill=X.DGBILLS.get(i)[0];
												Amt=X.DGBILLS.get(i)[1];
												Qty=X.DGBILLS.get(i)[2];
								
												// Second pass: reads the payment mode, date, time,
												// customer name, mobile number and discount from the
												// rows of one bill.
												String MainSQL="SELECT Posmode,BillDate,Pos10,PosCusName,PosCusMobile,POSDisc FROM Pos Where (POS9='A' OR POS9='') And POSBillNo=?";	
											    				
												Cursor cursor2;
												try {
													// The bill number is bound as a parameter instead of
													// being joined into the SQL text.
													cursor2 = db.rawQuery(MainSQL, new String[] {String.valueOf(Bill)});												
												} catch (Exception e) {				
													throw e;
												}							
												// Each row overwrites the fields, so the values from
												// the last row the cursor returns are the ones kept.
												if (cursor2.moveToFirst()) {
													do {												
														Mode=cursor2.getString(0);
														BDate=cursor2.getString(1);
														BTime=cursor2.getString(2);
														Name=cursor2.getString(3);
														Mob=cursor2.getString(4);
														Discount=cursor2.getString(5);
														} while (cursor2.moveToNext());
												}else{
													 Mode="";
												     BDate="";
												     BTime="";
												     Name="";
												     Mob="";
												     Discount="";
												}
												cursor2.close();
												//--------------------------------------------
												if(Mode.equals("")){
													Mode="Cash";
												}
												
												// The summed amount is replaced by X.D(Amt,
												// Discount). That value is what gets added to Sale
												// and what the list and the PDF show.
												Amt=X.D(Amt,Discount);
												
												Sale=Sale+X.CD(Amt);
												
												MainMsg=String.valueOf(X.DGBILLS.size())+"/"+String.valueOf(i);
												publishProgress("0");
												//--Setting data
												X.DGBILLS.set(i, new String[] {Bill,Mode,Amt,Qty,BDate,BTime,Name,Mob});
												//--newPDF
												newPDF.add(i,new String[]{String.valueOf(i+1),Bill,Mode,Amt,Qty,BDate,BTime,Name,Mob});
									    }	
									String Result=X.D2(String.valueOf(Sale));
									// Kept in X.Total_Sale so that onPostExecute can show it and
									// PDF_R can put it in the file.
									X.Total_Sale=Result;
					  	 }
				} catch (Exception e) {
					X.DGBILLS.clear();
					newPDF.clear();
					X.Total_Sale="0";
					return "Error: "+e.getMessage();
				}			
				// null means success. If no bills were found, onPostExecute then shows "Record Not
				// Found...".
				return null;
			}

			
			public void onProgressUpdate(String... values) {
				myPd_ring.setMessage(MainMsg);
			}
			
			@Override
			public void onPostExecute(String result) {
				if (Restaurant_SaleBill.myPd_ring != null) {		
					Restaurant_SaleBill.myPd_ring.dismiss();
				}
				if(X.DGBILLS.size()>0){
					X.ShowReports(context, lv_data);
					txtCount.setText(X.Total_Sale);	
				}else{
					lv_data.setAdapter(null);
					txtCount.setText(X.Total_Sale);
					X.massege(result!=null ? result : "Record Not Found...", context);	
				}							
	        }			
		}

		/**
		 * BillDate is stored as dd/MM/yyyy text. The SUBSTR calls rebuild it as yyyy-MM-dd so
		 * julianday can compare it with both limits, and both ends of the range are included.
		 */
		public static String GetDateStg(String a,String b) {
			    String Result=" (  julianday(SUBSTR(BillDate,7,4) || '-' || SUBSTR(BillDate,4,2) || '-' || SUBSTR(BillDate,1,2))  >= "+
			                 MyDate(a)+	" ) AND (" + 
			                 MyDate(b)+ " >=   julianday(SUBSTR(BillDate,7,4) || '-' || SUBSTR(BillDate,4,2) || '-' || SUBSTR(BillDate,1,2)) ) ";
				return Result;
			}

			/**
			 * An empty date or "00/00/0000" gives the literal 0, so that limit becomes julianday
			 * >= 0 (from) or 0 >= julianday (to). Any other value must be at least ten characters
			 * in dd/MM/yyyy, or substring throws. The returned text is joined straight into the
			 * SQL.
			 */
			public static String MyDate(String D) {
				 String Result="0";			    
			    if(!D.equals("") && !D.equals("00/00/0000")){				
			    	Result="julianday('" + D.substring(6, 10) + "-" + D.substring(3, 5)+ "-"+ D.substring(0, 2) + "')";	    	
			    }
				return Result;
			}
			
	/**
	 * Opens its own helper and database handle and closes them before returning. It relies on the
	 * static context set in onCreate.
	 */
	public static int CountPOS(String WhereStg) {
		V_DBMain connection = new V_DBMain(context);
		SQLiteDatabase db = connection.halper.getWritableDatabase();
		int id = 0;
		Cursor c = db.rawQuery("SELECT count(*) FROM Pos Where "+WhereStg,null);
		if (c.moveToFirst()) {
			id = c.getInt(0);
		}
		c.close();
		db.close();
		return id;
	}
	//--------------------------------------------------------------------------------------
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
		else
		return super.onKeyDown(keyCode, event);
	}
	
	//-----------------------------------------------------PDF FUNCTION----------------------------------------------------------------		
	public static class ABC_Ask_Reports extends AsyncTask<String, String, String> {			
        int preview, totalAmount;

        String[] HeaderText2;
        int[] DataIndex2,DataAgln2;
        /**
         * Static and replaced by each constructor call. pp and changeMessage use it, so they act
         * on the most recently built task's context.
         */
        static Context context;
        String ReporsName2,ReporsDate2,ReporsAgency2;
        ArrayList<String[]> pdfRows;  
        /**
         * Sets the shared dialog's text to X.PageCount, rendered as HTML, and shows the dialog. It
         * must run on the UI thread, which is why pp posts it.
         */
        public static Runnable changeMessage = new Runnable() {
    		@Override
    		public void run() {
    			myPd_ring.setMessage(Html.fromHtml(X.PageCount));
    			myPd_ring.show();
    		}
    	};

		public ABC_Ask_Reports(Context context,int totalAmount,int preview,String ReporsName,String ReporsDate,String ReporsAgency,ArrayList<String[]> rows,String[] HeaderA,int[] Aln,int[] Index) {
			
			ABC_Ask_Reports.context = context;
			this.totalAmount=totalAmount;
			this.preview=preview;
			this.ReporsName2=ReporsName;
			this.ReporsDate2=ReporsDate;
			this.ReporsAgency2=ReporsAgency;
			this.pdfRows=rows;
			this.HeaderText2=HeaderA;
			this.DataIndex2=Aln;
			this.DataAgln2=Index;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			myPd_ring = new ProgressDialog(context);
			myPd_ring.setMessage("Please Wait.....");
			myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			myPd_ring.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// If the task is cancelled before work starts, the dialog is dismissed and an empty
			// string is returned instead of a file name.
			if(isCancelled())
			{
				if (myPd_ring != null) {
					myPd_ring.dismiss();
					}
				return "";
		    }

			// Returns the file name from PdfPages. An empty string is treated as no file having
			// been made.
			return  PdfPages.createPdfPolicyReportsNew(context,totalAmount,preview,ReporsName2,ReporsDate2,ReporsAgency2,pdfRows,HeaderText2,DataIndex2,DataAgln2,"ABC_All_Reports");					
		}
		protected void onCancelled() 
		{
			super.onCancelled();
			cancel(true);
		}
		
		 protected void onPostExecute(String result) {
			 super.onPostExecute(result);
			 if (myPd_ring != null) {
					myPd_ring.dismiss();
					}
			    // The name is kept in the shared X.FileName. An empty name shows a message; any
			    // other name opens the viewer.
			    X.FileName=result;
			    if(X.FileName.equals("")){
			    	X.massege("Please , Click Reports Button First !!", context);
			    }else{
			    	 Intent i = new Intent(context, PDFViewers.class);
					 context.startActivity(i);
			    }    
		  }
		 
		 /**
		  * Posts changeMessage to the UI thread and then sleeps 10 ms. It can be called from a
		  * background thread, but context must be an Activity or the cast fails.
		  */
		 public static void pp() {
				try {
					((Activity) context).runOnUiThread(changeMessage);
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
	}
}

/*
 * Builds the current sale bill, whose item rows live in X.DG1 and whose totals live in X.DGV1,
 * both shared statics of X. ShowData reads the totals from X.TotalVals and writes them to the
 * labels and to the X.x_Bill_* statics. It is static so a dialog or another screen can redraw
 * after DG1 changes. The new button clears the bill and takes a fresh number from
 * V_DataHelp.BillNo. The add button opens AAA_Bill, the PDF button builds a file with PDF_Create
 * and opens PDFViewers, and the print button sends a receipt through P over a Bluetooth socket.
 * Printing needs two taps: the first opens DeviceList, onActivityResult stores the socket, and the
 * second tap prints.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class AAA_FinalBill extends Activity 
{
	public static  TextView txt_name;
	public static  EditText txt_InvoiceDate,txt_InvoiceNo,txt_mob;;
	public static  ImageButton btn_addpdf,btn_additem,btn_scan,btn_addprient,btn_addprieddnt,btn_new;
	public static  ListView lv_data;
	public static  TextView txt_Qty,txt_GSTAmt,txt_Discount,txt_Gross,txt_TotalRs;
	public static  Button btn_Save,btn_Clear,btn_Delete,btn_update;	

	public static Context CV;
	V_DBMain dataconection;
	public static TextView hotlist_hot;
	public static ImageView hotlist_bell;
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.aaa_finalbill);
		dataconection= new V_DBMain(this);
		V_DataHelp.N=this;
		CV = this;
		txt_name=(AutoCompleteTextView)findViewById(R.id.txt_name);
		txt_InvoiceDate=(EditText)findViewById(R.id.txt_InvoiceDate);
		txt_InvoiceNo=(EditText)findViewById(R.id.txt_InvoiceNo);
		txt_mob=(EditText)findViewById(R.id.txt_mob);

		btn_additem=(ImageButton)findViewById(R.id.btn_additem);
		btn_addpdf=(ImageButton)findViewById(R.id.btn_addpdf);
		btn_addprieddnt=(ImageButton)findViewById(R.id.btn_addprieddnt);
		btn_addprient=(ImageButton)findViewById(R.id.btn_addprient);
		btn_new=(ImageButton)findViewById(R.id.btn_new);
		btn_scan=(ImageButton)findViewById(R.id.btn_scan);

		hotlist_bell =(ImageView)findViewById(R.id.hotlist_bell);
		lv_data=(ListView)findViewById(R.id.lv_data);
		hotlist_hot = (TextView) findViewById(R.id.hotlist_hot);

		txt_Qty=(TextView)findViewById(R.id.tv_1_bill3);
		txt_GSTAmt=(TextView)findViewById(R.id.tv_2_bill3);
		txt_Discount=(TextView)findViewById(R.id.tv_3_bill3);
		txt_Gross=(TextView)findViewById(R.id.tv_4_bill3);
		txt_TotalRs=(TextView)findViewById(R.id.txt_TotalRs);

		// The date field cannot be focused, so the user cannot type into it. It keeps the date set
		// in onCreate.
		txt_InvoiceDate.setFocusable(false);
		// The badge starts as GONE, taking no layout space, until ShowData calls updateHotCount.
		hotlist_hot.setVisibility(View.GONE);

		btn_addprient.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v)
			{
				// Printing is allowed only when the totals list DGV1 has entries. The item list
				// DG1 is not checked here.
				if(X.DGV1.size()<1){					
					X.massege("Please Add Item...",AAA_FinalBill.this);				
					return;
				}else {
					AAA_FinalBill.this.printBill();
				}
			}
		});

		btn_addpdf.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v)
		{
			// The bill id is set before the task starts. onPostExecute sets it again so the viewer
			// gets the invoice number showing at that moment.
			X.xBillID = txt_InvoiceNo.getText().toString();
			new MyAwesomeAsyncTask().execute();
		} });

		btn_additem.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				// Adding items is blocked while the dbproduct table has no rows, since AAA_Bill
				// would have nothing to choose from.
				if(V_DataHelp.CountTable("dbproduct")==0){
					Toast.makeText(AAA_FinalBill.this, "Please Add Product First...", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent xint=new Intent(AAA_FinalBill.this,AAA_Bill.class);
				startActivity(xint);
			}
		});

		btn_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				X.DGC(1);
				// A fresh number is taken only after X.DGC(1), and the screen is then redrawn from
				// the updated lists.
				txt_InvoiceNo.setText(V_DataHelp.BillNo());
				ShowData();
			}
		});

		txt_InvoiceNo.setText(V_DataHelp.BillNo());
		String timePattern="dd/MM/yyyy";
		String xDateTime = DateFormat.format(timePattern, (new Date()).getTime()).toString();
		txt_InvoiceDate.setText(xDateTime);
		ShowData();
	}


	public static void ShowData()
	{
		txt_Qty.setText("Qty. : "+"");
		txt_GSTAmt.setText("GST Amt: "+"");
		txt_Discount.setText("Discount : "+"");
		txt_Gross.setText("Gross Amt : "+"");
		txt_TotalRs.setText("Total Rs. : "+"");
		// The badge shows the number of item rows in DG1.
		updateHotCount(X.DG1.size());
		X.ShoListNew4(V_DataHelp.N,lv_data,txt_name);
		// Fixed indexes of the totals array feed the labels: 42 is quantity, 43 is GST amount, 35
		// is total, and 44 is used for the discount. With xDA[35]=118 and xDA[43]=18, Gross is
		// 100. With xDA[44]=120, Discount is 120-118=2.
		double[] xDA=X.TotalVals();

		// The summary is copied into X statics on every redraw, so they always match the last
		// values shown here.
		X.x_Bill_Items = String.valueOf(X.DG1.size());
		X.x_Bill_Qty = X.D2(String.valueOf(xDA[42]));
		X.x_Bill_Date = txt_InvoiceDate.getText().toString();
		X.x_Bill_Name = txt_name.getText().toString();
		X.x_Bill_Mob = txt_mob.getText().toString();

		txt_Qty.setText("Qty. : "+X.D2(String.valueOf(xDA[42])));
		txt_GSTAmt.setText("GST Amt: "+X.D2(String.valueOf(xDA[43])));
		txt_Discount.setText("Discount : "+X.D2(String.valueOf(xDA[44]-xDA[35])));
		txt_Gross.setText("Gross Amt : "+X.D2(String.valueOf(xDA[35]-xDA[43])));
		txt_TotalRs.setText("Total Rs. : "+X.D2(String.valueOf(xDA[35])));
		X.TotalSUM();
	}

	public static void updateHotCount(int new_hot_number)
	{
		// A zero count uses INVISIBLE, which keeps the badge's layout space, unlike the GONE set
		// in onCreate.
		if (new_hot_number == 0) hotlist_hot.setVisibility(View.INVISIBLE);
		else {
			hotlist_hot.setVisibility(View.VISIBLE);
			hotlist_hot.setText(Integer.toString(new_hot_number));
		}
	}
	

	
	@Override public void finish()
	{
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
	}
	
	public static void DeleteDiloge(final String BarCode,String prodName)
	{
		
		// Uses the static CV, which is the context of the most recently created instance of this
		// screen.
		AlertDialog.Builder builder=new AlertDialog.Builder(CV, R.style.MyDialogTheme);
		builder.setTitle("Delete Item");		
		builder.setMessage("Do You Want to Delete :"+prodName);
		builder.setIcon(R.drawable.alertlogo);
		builder.setPositiveButton("Delete",new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface arg0, int arg1)
		{
			// Only the first row whose column 0 equals the barcode is removed. Other rows with the
			// same barcode stay, and if none matches the list is left unchanged.
			for (int i = 0; i < X.DG1.size(); i++)
			{
				String[] xDA = X.DG1.get(i);
				if(xDA[0].equals(BarCode) ){
					X.DG1.remove(i);
					break;
				}
			}

			ShowData();arg0.cancel();
		} });
		builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface arg0, int arg1) {arg0.cancel(); } });
		builder.create().show();
	}

	/**
	 * Shows a spinner on the UI thread, builds the PDF under the name "SglPlan" in the background,
	 * then dismisses the spinner and opens PDFViewers.
	 */
	private class MyAwesomeAsyncTask extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog mProgress;
		@Override protected void onPreExecute()
		{
			mProgress = new ProgressDialog(AAA_FinalBill.this);
			mProgress.setIndeterminate(false);
			mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgress.show();			
		}
		
		@Override protected Void doInBackground(Void... params)
		{
			X.FileName = "SglPlan";
			PDF_Create.createPdfForAllTest(AAA_FinalBill.this, X.FileName);
			return null;
		}
		
		@Override protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			mProgress.dismiss();
			X.FileName = "SglPlan";
			X.xBillID = txt_InvoiceNo.getText().toString();
			Intent xPdf=new Intent(AAA_FinalBill.this,PDFViewers.class);
			startActivity(xPdf);
		}
		
		public void doNothing(){}
	}
	/**
	 * The socket is static, so a printer chosen once stays in use across instances of this screen
	 * until onDestroy closes it.
	 */
	private static BluetoothSocket btsocket;
	public static AlertDialog dialog;
	byte FONT_TYPE;
	protected void printBill() {

		// With no socket yet, this tap only opens DeviceList with request code 0. Nothing is
		// printed until a later tap after onActivityResult has stored a socket.
		if (AAA_FinalBill.btsocket == null) {
			Intent BTIntent = new Intent(getApplicationContext(), DeviceList.class);
			this.startActivityForResult(BTIntent, 0);
		} else {

			OutputStream opstream = null;
			try {
				opstream = AAA_FinalBill.btsocket.getOutputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
			P.outputStream = opstream;

			try {
				// Sleeps for one second on the calling thread, which is the UI thread when the
				// call comes from a click, before any bytes are written.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			try {
				P.outputStream = AAA_FinalBill.btsocket.getOutputStream();
				// 0x1B 0x21 is the ESC/POS "ESC !" print-mode command, and the third byte is its
				// mode argument.
				byte[] printformat = { 0x1B, 0x21, 0x03 };
				P.outputStream.write(printformat);



				String[] dateTime = P.getDateTime();
				P.printCustom(X.iComName, 5, 1);
				P.printCustom(X.iComAddr, 1, 1);
				P.printNewLine();
				P.printCustom("Phone No.: "+X.iComMobil+","+X.iComPhone, 1, 1);
				P.printNewLine();
				P.printCustom("Order No: " + txt_InvoiceNo.getText().toString(), 1, 0);
				P.printCustom("Date:" + dateTime[0] + " " + dateTime[1], 1,0);
				P.printCustom("Payment: " + "Cash", 1,0);
				P.printCustom("-------------------------------", 1, 1);
				P.printCustom("Item      Qty    Rate       Amt", 1, 1);
				P.printCustom("-------------------------------", 1, 1);
				// Every DG1 row is read up to index 44, so each row needs at least 45 columns.
				// Each item prints as a numbered name line, then a line with columns 42, 4 and 35
				// (quantity, price, amount).
				for(int i=0;i< X.DG1.size();i++){
					String[] xVA = X.DG1.get(i);
					String xPbarcode=xVA[0];
					String xPName=xVA[1];
					String xPdrName=xVA[2];
					String xPCName=xVA[3];
					String xPPrice=xVA[4];
					String xPSPrice=xVA[5];
					String xPRPSell=xVA[6];
					String xPCBuy=xVA[7];
					String xPGST=xVA[8];
					String xPOpStock=xVA[9];
					String xPCurStock=xVA[10];
					String xPStockVal=xVA[11];
					String xPStockUnit=xVA[12];
					String xPOtherUnit=xVA[13];
					String xPSIUnit=xVA[14];
					String xPMaxStock=xVA[15];
					String xPMinStock=xVA[16];
					String xPGST1=xVA[17];
					String xPGST2=xVA[18];
					String xPGST3=xVA[19];
					String xPGST4=xVA[20];
					String xPGST5=xVA[21];
					String xPAmount=xVA[22];
					String xPGSTA=xVA[23];
					String xPQty=xVA[24];
					String xPTQty=xVA[25];
					String xPOffer=xVA[26];
					String xPFreeQty=xVA[27];
					String xPFreeVal=xVA[28];
					String xPCFlow=xVA[29];
					String xPKto=xVA[30];
					String xPORate=xVA[31];
					String xPUnit=xVA[32];
					String xPOPrice=xVA[33];
					String xPMku=xVA[34];
					String xPAmt=xVA[35];
					String xPRSno=xVA[36];
					String xPTQty1=xVA[37];
					String xPTNofQty=xVA[38];
					String xPRCBuy=xVA[39];
					String xPRSProfit=xVA[40];
					String xPRCProfit=xVA[41];
					String xPQty1=xVA[42];
					String xPGST2A=xVA[43];
					String xPDisc=xVA[44];



					P.printCustom((i+1)+".) "+xPName, 1, 0);
					P.printCustom("          "+xPQty1+"     "+xPPrice+"       "+xPAmt, 1, 1);

				}
				// When DGV1 is empty the totals print as blank strings. Otherwise GST is split
				// evenly: total 118 with GST 18 prints Total Amount 100, CGST 9 and SGST 9.
				String xtamt="";String xcgst="";String xsgst="";String xGstT="";String xGrandT="";
				if(X.DGV1.size()>0){
					xtamt=X.D2(String.valueOf(X.CD(X.DGV1.get(35))-X.CD(X.DGV1.get(43))));
					xcgst=X.D2(String.valueOf(X.CD(X.DGV1.get(43))/2.0));
					xsgst=X.D2(String.valueOf(X.CD(X.DGV1.get(43))/2.0));
					xGstT=X.DGV1.get(43);
					xGrandT=X.DGV1.get(35);
				}

				P.printCustom("-------------------------------", 1, 1);
				P.printCustom("Total Amount: "+xtamt, 1, 2);
				P.printCustom("-------------------------------", 1, 1);
				P.printCustom("CGST: "+xcgst, 1, 2);
				P.printCustom("SGST: "+xsgst, 1, 2);
				P.printCustom("Total GST: "+xGstT, 1, 2);
				P.printCustom("-------------------------------", 1, 1);
				P.printCustom("Grand Total : "+xGrandT, 1, 2);
				P.printCustom("-------------------------------", 1, 1);
				P.printNewLine();
				P.printCustom("Thank you for coming & we look", 1, 1);
				P.printCustom("forward to serve you again", 1, 1);
				P.printNewLine();
				P.printNewLine();
				P.printNewLine();
				// Flushes so the buffered receipt reaches the printer before the method returns.
				P.outputStream.flush();

			} catch (IOException e) {
				e.printStackTrace();
				// Any write failure ends the receipt part-way, and only a toast is shown. The
				// socket is kept for the next attempt.
				Toast.makeText(AAA_FinalBill.this, "Printing failed. Please check the printer.", Toast.LENGTH_SHORT).show();
			}

		}
	}



	@Override protected void onDestroy()
	{
		super.onDestroy();
		// Closes the stream and the socket, then nulls the static socket so the next instance
		// opens DeviceList again.
		try { if(btsocket!=null){P.outputStream.close();btsocket.close();btsocket=null;}}
		catch (IOException e){e.printStackTrace();}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			// Reads the socket for any result code, including cancel. When one exists,
			// P.printText("") is sent through it.
			btsocket = DeviceList.getSocket();
			if(btsocket != null){P.printText("");}
		}
		catch (Exception e) { e.printStackTrace();}
	}



	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is routed through finish so the slide animation plays here too.
		if ((keyCode == KeyEvent.KEYCODE_BACK) ) { finish(); return true; }
		return super.onKeyDown(keyCode, event);
	}
}

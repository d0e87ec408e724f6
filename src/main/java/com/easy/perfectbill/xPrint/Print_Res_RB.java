/*
 * Prints a duplicate receipt to a Bluetooth receipt printer and also has a path for sending a text
 * by SMS. Each print button calls PrientPage, which checks the printer and that X.DG1 has rows,
 * then starts ABC_Ask_Var_Check. That task shows a progress dialog, opens an RFCOMM socket off the
 * UI thread, and writes the logo, header, item lines, totals and footer through printCustom,
 * printNewLine and printPhotoBitmap. All these helpers write to the static outputStream, so
 * doInBackground must set it before any of them run. SendSMS stores the number and text in static
 * fields so that sendMySMS can send them after a permission grant.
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.easy.perfectbill.CheckPrinter;
import com.easy.perfectbill.DeviceList;
import com.easy.perfectbill.R;
import com.easy.perfectbill.X;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;

public class Print_Res_RB extends Activity {
	LinearLayout ll_Head;
	private static final int REQUEST_SMS = 0;
	/**
	 * SendSMS fills these and sendMySMS reads them, so a send that waits for the permission dialog
	 * still has its number and text afterwards.
	 */
	public static String MobileNo = "", MSGText = "";
	private BroadcastReceiver sentStatusReceiver;
	private BroadcastReceiver deliveredStatusReceiver;
	byte FONT_TYPE;
	/**
	 * Read from the PRINTERVERSION preference with default NV; doInBackground compares it with NV
	 * and OV to pick the socket type.
	 */
	public static String SelectedVersion;
	private String TAG = "Main Activity";
	/**
	 * Every print helper writes here. Because it is static, it outlives a single activity instance
	 * until onDestroy closes it.
	 */
	private static OutputStream outputStream;
	/**
	 * doInBackground replaces this on each print, and onActivityResult can also replace it.
	 */
	private static BluetoothSocket btsocket;
	public static Button btn_Print, btn_Print1, btn_Print2, btn_Print3,
			btn_Print4, btn_close;
	Button btnPrint;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.print_res_rb);
		SelectedVersion = X.GetShardPreferenceVal(Print_Res_RB.this,
				"PerfectFiles", "PRINTERVERSION", "NV");
		btn_close = (Button) findViewById(R.id.btn_close);
		btn_Print = (Button) findViewById(R.id.btn_Print);
		btn_Print1 = (Button) findViewById(R.id.btn_Print1);
		btn_Print2 = (Button) findViewById(R.id.btn_Print2);
		btn_Print3 = (Button) findViewById(R.id.btn_Print3);
		btn_Print4 = (Button) findViewById(R.id.btn_Print4);

		// Buttons 1 to 4 differ only in the value stored in X.XX before the same duplicate print;
		// btn_Print stores nothing and leaves X.XX as it was.
		btn_Print1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				X.XX = "1";
				PrientPage("BILL58MMDUPLICATE", new String[] { "", "",
						"", "", "", "" });
			}
		});

		btn_Print2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				X.XX = "2";
				PrientPage("BILL58MMDUPLICATE", new String[] { "", "",
						"", "", "", "" });
			}
		});
		btn_Print3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				X.XX = "3";
				PrientPage("BILL58MMDUPLICATE", new String[] { "", "",
						"", "", "", "" });
			}
		});
		btn_Print4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				X.XX = "4";
				PrientPage("BILL58MMDUPLICATE", new String[] { "", "",
						"", "", "", "" });
			}
		});

		btn_Print.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PrientPage("BILL58MMDUPLICATE", new String[] { "", "",
						"", "", "", "" });
			}
		});

		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Print_Res_RB.this.finish();
			}
		});
		// The boolean result is ignored at startup, unlike in PrientPage where false stops the
		// print.
		CheckPrinter.CheckPrinter(Print_Res_RB.this);
	}

	/**
	 * Returns before any dialog appears when the printer check fails or X.DG1 is empty, with a
	 * message in the empty case.
	 */
	protected void PrientPage(String type, String[] strings) {

		if (CheckPrinter.CheckPrinter(Print_Res_RB.this) == false)
			return;
		if (X.DG1.size() < 1) {
			X.massege("Please Add Item First...", this);
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			(new ABC_Ask_Var_Check(Print_Res_RB.this, type, strings))
					.execute();
		} else {
			(new ABC_Ask_Var_Check(Print_Res_RB.this, type, strings))
					.execute();
		}
	}

	/**
	 * Runs one print job. onPreExecute shows a translucent progress dialog on the UI thread.
	 * doInBackground does all socket and printer I/O. onPostExecute dismisses the dialog and shows
	 * any non-empty status string as a message.
	 */
	private class ABC_Ask_Var_Check extends AsyncTask<String, Integer, String> {
		Context xMTS;
		String xType;
		Dialog myPd_ring;
		String[] SendVals;

		public ABC_Ask_Var_Check(Context xContxt, String xType, String[] vals) {
			this.xMTS = xContxt;
			this.xType = xType;
			SendVals = vals;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			onCreateDialog();
			myPd_ring.show();
		}

		protected Dialog onCreateDialog() {

			myPd_ring = new Dialog(xMTS, android.R.style.Theme_Translucent);
			myPd_ring.requestWindowFeature(Window.FEATURE_NO_TITLE);
			myPd_ring.setContentView(R.layout.custom_progress_dialog);
			// Back press cancels the dialog only; the listener is empty, so the print task keeps
			// running.
			myPd_ring.setCancelable(true);
			myPd_ring.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			return myPd_ring;
		}

		@Override
		protected String doInBackground(String... args) {
			// Checked once at the start, so a cancel after this point does not stop the writes
			// below.
			if (isCancelled()) {
				return "";
			}
			// Stays empty on success, and onPostExecute then shows nothing.
			String xStatus = "";
			try {
				// Kept so that X.CloseOldSocket receives the previous socket together with the new
				// one.
				BluetoothSocket old = btsocket;
				// NV builds a secure socket on the first service UUID the paired device reports;
				// OV builds an insecure socket on X.MY_UUID2. Any other value leaves btsocket
				// unchanged.
				if (SelectedVersion.equals("NV")) {

					UUID g = X.mBtDevice.getUuids()[0].getUuid();
					btsocket = X.mBtDevice
							.createRfcommSocketToServiceRecord(g);
				}

				if (SelectedVersion.equals("OV")) {
					btsocket = X.mBtDevice
							.createInsecureRfcommSocketToServiceRecord(X.MY_UUID2);
				}
				X.CloseOldSocket(old, btsocket);

				// Waits half a second before connect. An interrupt is swallowed, so connect still
				// runs.
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
				}
				btsocket.connect();
			} catch (IOException e) {
				e.getMessage().toString();
				return "Bluetooth not connected...";
			}

			if (btsocket == null) {
				xStatus = "Bluetooth not connected...";
			} else {

				OutputStream opstrm = null;
				try {
					opstrm = btsocket.getOutputStream();
				} catch (IOException e) {
					e.getMessage().toString();
				}
				outputStream = opstrm;

				// From here the helpers catch their own exceptions, so only getOutputStream and
				// the final flush can reach the catch below.
				try {
					outputStream = btsocket.getOutputStream();

					String Cust_Name = X.Temp_CusName;
					String Cust_Mob = X.Temp_CusMob;
					String Bill_Date = X.Temp_BillDate;
					String Bill_Time = X.Temp_BilTime;
					String Bill_No = X.Temp_BillNo;
					// Temp_Discount is read as billTotal; a value of exactly "0" suppresses both
					// discount lines below.
					String billTotal = X.Temp_Discount;
					if (X.ComLogo != null)
						printPhotoBitmap(X.ComLogo);
					printNewLine();
					printCustom(X.Temp_ComName, 5, 1);
					printCustom(X.iComAddr, 1, 1);
					printNewLine();
					printCustom("Phone No.: " + X.iComMobil + "," + X.iComPhone, 1, 1);
					printNewLine();
					String paymentBy = "";
					// An empty customer name prints as Cash.
					if (Cust_Name.equals("") == true) {
						paymentBy = "Cash";
					} else {
						paymentBy = Cust_Name;
					}
					printCustom("******< DUPLICATE COPY >******", 1, 1);
					printNewLine();
					printCustom("Order No: " + Bill_No, 1, 0);
					printCustom("Date:" + Bill_Date + " " + Bill_Time, 1, 0);
					printCustom("Payment By: " + paymentBy, 1, 0);
					printCustom("Contact: " + Cust_Mob, 1, 0);

					printCustom("-------------------------------", 1, 1);
					printCustom("Item      Qty    Rate     Amt", 1, 0);
					printCustom("-------------------------------", 1, 1);

					// Each row of X.DG1 needs at least 11 entries because index 10 is read. Only
					// indexes 1, 2, 3, 5 and 10 reach the paper.
					for (int q = 0; q < X.DG1.size(); q++) {
						String[] R1 = X.DG1.get(q);
						String tID = R1[0];
						String tNAM = R1[1];
						String tRAT = R1[2];
						String tQTY1 = R1[3];
						String tSQT = R1[4];
						String tTOT = R1[5];
						String tTDS = R1[6];
						String tTAX1 = R1[7];
						String tCOD = R1[10];

						printCustom(String.valueOf(q+1) + ".) " + tNAM + " " + tCOD, 1, 0);
						// Column targets 10, 18 and 27 with size 1 and left align. For example,
						// qty "2", rate "50" and amount "100" give 10 spaces and "2" (length 11),
						// then 7 spaces and "50" (length 20), then 7 spaces and "100" (length 30).
						printCustom(new String[] { tQTY1, tRAT, X.D(tTOT, "0") }, new int[] { 10, 18, 27 }, 1, 0);
					}
					String xGrandTotal = "";
					String xTotalDiscount = "";
					String xGrandCGST = "";
					String xGrandSGST = "";
					String xGrandTTAX = "";

					// Index 5 of X.DGV1 supplies the total, index 6 the tax and index 7 the
					// discount base. CGST and SGST are each X.CD of the tax divided by 2.0, so a
					// tax of 36 gives 18.0 for each before X.D2. If X.DGV1 is empty, all of these
					// stay empty strings.
					if (X.DGV1.size() > 0) {
						xGrandTotal = X.D2(String.valueOf(X
								.CD(X.DGV1.get(5))));

						xGrandCGST = X.D2(String.valueOf(X
								.CD(X.DGV1.get(6)) / 2.0));

						xGrandSGST = X.D2(String.valueOf(X
								.CD(X.DGV1.get(6)) / 2.0));

						xGrandTTAX = X.DGV1.get(6);

						xTotalDiscount = X.DGV1.get(7);
					}

					printCustom("-------------------------------", 1, 1);
					printCustom("Total Amount: " + xGrandTotal, 1, 2);
					printCustom("-------------------------------", 1, 1);

					// The GST block is skipped only when the CGST text is exactly "0" or "0.0"; an
					// empty string still prints it.
					if (xGrandCGST.equals("0") == false
							&& xGrandCGST.equals("0.0") == false) {
						printCustom("CGST : "
								+ X.D(xGrandCGST, ""), 1, 2);
						
						printCustom("SGST : "
								+ X.D(xGrandSGST, ""), 1, 2);
						
						printCustom("Total GST: "
								+ X.D(xGrandTTAX, ""), 1, 2);

					}

					
					if (billTotal.equals("0") == false) {
						String xxx = "";
						
						// Uses the same expression as the footer discount line further down, so
						// the two printed figures match.
						xxx = "Dis. Amt: -"
								+ X.D2(String.valueOf(X.CD(xTotalDiscount)
										- X.CD(X.D(xTotalDiscount,
												billTotal))));
						
						printCustom(xxx, 1, 2);
					}   
                  
					printCustom("-------------------------------", 1, 1);

					// Math.round turns the value into a whole number before X.D2, so 249.6 becomes
					// 250 and 249.4 becomes 249.
					printCustom("Grand Total : "
							+ X.D2(String.valueOf(Math.round(X.CD(X.D(xTotalDiscount, billTotal))))), 1, 2);

					printCustom("-------------------------------", 1, 1);

					printNewLine();

					
					if (billTotal.equals("0") == false) {
						printNewLine();
						printCustom(
								"*** Discount Amount : "
										+ X.D2(String.valueOf(X.CD(xTotalDiscount)
												- X.CD(X.D(xTotalDiscount,
														billTotal)))) + " ***", 1, 1);
						printNewLine();
					}
					// Up to three footer lines come from preferences. Only the first has a default
					// text, and any line that is empty is skipped.
					String xLine1 = X.GetShardPreferenceVal(xMTS,
							"PerfectFiles", "PRINTERLINE1",
							"Thank you for coming & we look forward to serve you again");

					String xLine2 = X.GetShardPreferenceVal(xMTS,
							"PerfectFiles", "PRINTERLINE2", "");

					String xLine3 = X.GetShardPreferenceVal(xMTS,
							"PerfectFiles", "PRINTERLINE3", "");

					if (xLine1.equals("") == false) {
						printCustom(xLine1, 1, 1);
					}

					if (xLine2.equals("") == false) {
						printCustom(xLine2, 1, 1);
					}

					if (xLine3.equals("") == false) {
						printCustom(xLine3, 1, 1);
					}

					// Three trailing feeds, then flush pushes any buffered bytes through the
					// socket.
					printNewLine();
					printNewLine();
					printNewLine();
					outputStream.flush();

				} catch (IOException e) {
					xStatus = e.getMessage().toString();
				}
			}
			return xStatus;
		}

		/**
		 * Dismisses the dialog on cancellation, since onPostExecute is not called for a cancelled
		 * task.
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
			}
		}
	}

	/**
	 * size picks one command array, from 0 to 12, written before the text; any other value writes
	 * no mode command. align 0, 1 and 2 write left, center and right alignment, and other values
	 * write none. The text goes out in the platform default charset, followed by a line feed (byte
	 * 10) and the cc mode, so the next call starts from that mode unless it sets its own.
	 */
	private void printCustom(String msg, int size, int align) {
		// Print config "mode"
		byte[] cc = new byte[] { 0x1B, 0x21, 0x03 }; // 0- normal size text
		byte[] bb = new byte[] { 0x1B, 0x21, 0x08 }; // 1- only bold text
		byte[] bb2 = new byte[] { 0x1B, 0x21, 0x20 }; // 2- bold with medium
		// text
		byte[] bb3 = new byte[] { 0x1B, 0x21, 0x10 }; // 3- bold with large
		// text
		byte[] bb4 = new byte[] { 0x1D, 0x21, 0x00 }; // 4- normal size text
		byte[] bb5 = new byte[] { 0x1D, 0x21, 0x01 }; // 5- bold with big text
		byte[] bb6 = new byte[] { 0x1D, 0x21, 0x30 };
		byte[] bb7 = new byte[] { 0x1D, 0x21, 0x31 };
		byte[] bb8 = new byte[] { 0x1B, 0x45, 0x01 };
		byte[] bb9 = new byte[] { 0x1B, 0x45, 0x00 };
		byte[] bb10 = new byte[] { 0x1B, (byte) 0x2D, 0x01 };
		byte[] bb11 = new byte[] { 0x1B, (byte) 0x2D, 0x00 };
		byte[] bb12 = new byte[] { (byte) 0x1D, (byte) 0x21, 0x22 };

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
				outputStream.write(bb4);
				break;
			case 5:
				outputStream.write(bb5);
				break;
			case 6:
				outputStream.write(bb6);
				break;
			case 7:
				outputStream.write(bb7);
				break;
			case 8:
				outputStream.write(bb8);
				break;
			case 9:
				outputStream.write(bb9);
				break;
			case 10:
				outputStream.write(bb10);
				break;
			case 11:
				outputStream.write(bb11);
				break;
			case 12:
				outputStream.write(bb12);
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
			outputStream.write(msg.getBytes());
			outputStream.write(10);
			// back to normal size text
			outputStream.write(cc);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lays out columns by absolute position, padding with spaces until the line length reaches
	 * each target column. A text that already reaches past its target gets no space, so it runs
	 * straight into the previous one. msg needs at least as many entries as size. The third
	 * argument is passed on as the size code and the fourth as the alignment.
	 */
	public void printCustom(String[] msg, int[] size, int align, int newLine) {
		// pads each text with spaces so that it starts at its column
		String xString = "";

		for (int xx = 0; xx < size.length; xx++) {
			int xSize = size[xx];
			String xS = msg[xx];

			int xDiff = xSize - xString.length();
			String xN = "";

			for (int ss = 0; ss < xDiff; ss++) {
				xN += " ";
			}

			xString += xN + xS;

		}

		printCustom(xString, align, newLine);

	}

	/**
	 * Decodes a drawable resource id, converts it with Utils.decodeBitmap, and prints it centered
	 * followed by one feed. A null bitmap is only logged.
	 */
	public void printPhotoID(int co) {
		try {
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), co);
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
	 * Same as printPhotoID but for a bitmap already in memory; doInBackground uses it for
	 * X.ComLogo. Any exception, including one from the conversion, is caught and logged, so the
	 * rest of the receipt still prints.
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

	private void printNewLine() {
		try {
			outputStream.write(PrinterCommandsNew.FEED_LINE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void printText(String msg) {
		try {
			// print text
			outputStream.write(msg.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a feed after the raw bytes, so each image ends with one line.
	 */
	private void printText(byte[] msg) {
		try {
			// print byte[]
			outputStream.write(msg);
			printNewLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the shared stream when the activity is destroyed; btsocket is not closed here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (outputStream != null) {
				outputStream.close(); // close output stream
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Takes the socket from DeviceList whatever the request or result code was.
			btsocket = DeviceList.getSocket();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends only when the AUTOSMS preference is "Y" and the number is exactly 10 characters. On M
	 * and above without permission, it stores this number and text, asks for permission and
	 * returns. sendMySMS after a grant then sends them.
	 */
	public void SendSMS(String mobNo, String TxT) {
		String xText = X.SMS_Text(TxT);
		if (X.GetShardPreferenceVal(Print_Res_RB.this, "PerfectFiles",
				"AUTOSMS", "N").equals("Y") == false)
			return;

		if (mobNo.length() != 10)
			return;

		MobileNo = mobNo;
		MSGText = xText;

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			int permissionCheck = Print_Res_RB.this.checkSelfPermission(Manifest.permission.SEND_SMS);
			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				// When no rationale is due, an OK/Cancel dialog appears first and only OK requests
				// the permission; otherwise the system request is shown directly. In both cases
				// the method returns, and onRequestPermissionsResult finishes the send.
				if (!shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
					showMessageOKCancel("You need to allow access to Send SMS",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
										requestPermissions(
												new String[] { Manifest.permission.SEND_SMS },
												REQUEST_SMS);
									}
								}
							});
					return;
				}
				requestPermissions(new String[] { Manifest.permission.SEND_SMS },
						REQUEST_SMS);
				return;
			} else {

				sendMySMS();

			}
		} else {
			sendMySMS();
		}
	}

	/**
	 * Sends whatever SendSMS last stored. divideMessage splits long text into parts, and each part
	 * carries its own sent and delivery broadcasts. The receivers registered in onResume get these
	 * only while the activity is resumed.
	 */
	public void sendMySMS() {

		String phonenumber = MobileNo;
		String message = MSGText;

		// Only an empty number is rejected here; SendSMS already refuses to store numbers that are
		// not 10 characters.
		if (phonenumber.isEmpty() == true) {
			Toast.makeText(getApplicationContext(),
					"Please Enter a Valid Phone Number", Toast.LENGTH_SHORT)
					.show();
		} else {
			SmsManager smsManager = SmsManager.getDefault();
			ArrayList<String> parts = smsManager.divideMessage(message);
			for (String actualMessage : parts) {
				PendingIntent sentIntent = PendingIntent.getBroadcast(
						Print_Res_RB.this, 0, new Intent("SMS_SENT"), 0);
				PendingIntent deliveryIntent = PendingIntent.getBroadcast(
						Print_Res_RB.this, 0, new Intent("SMS_DELIVERED"), 0);
				smsManager.sendTextMessage(phonenumber, null, actualMessage,
						sentIntent, deliveryIntent);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// A grant sends the saved message at once. On a denial where a rationale is due, a dialog
		// offers to ask again through OK.
		switch (requestCode) {
		case REQUEST_SMS: {
			if ((grantResults.length > 0)
					&& (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
				Toast.makeText(getApplicationContext(),
						"Permission Granted, Now you can access sms",
						Toast.LENGTH_SHORT).show();
				sendMySMS();
			} else {
				Toast.makeText(getApplicationContext(),
						"Permission Denied, You cannot access and sms",
						Toast.LENGTH_SHORT).show();
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					if (shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
						showMessageOKCancel(
								"You need to allow access to both the permissions",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
											requestPermissions(
													new String[] { Manifest.permission.SEND_SMS },
													REQUEST_SMS);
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
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	private void showMessageOKCancel(String message,
			DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(Print_Res_RB.this).setMessage(message)
				.setPositiveButton("OK", okListener)
				.setNegativeButton("Cancel", null).create().show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// New receivers are created on each resume and removed in onPause, so each registration
		// has a matching unregister. They only read the result code and take no further action.
		sentStatusReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				getResultCode();
			}
		};
		deliveredStatusReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				getResultCode();
			}
		};
		registerReceiver(sentStatusReceiver, new IntentFilter("SMS_SENT"));
		registerReceiver(deliveredStatusReceiver, new IntentFilter(
				"SMS_DELIVERED"));
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver(sentStatusReceiver);
		unregisterReceiver(deliveredStatusReceiver);
	}
}

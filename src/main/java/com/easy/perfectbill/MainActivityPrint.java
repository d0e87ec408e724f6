/*
 * Activity that prints either a sample HTML page through the Android print framework or a fixed
 * sample receipt over a Bluetooth socket. The socket is static, so every instance of the activity
 * shares it, and it lasts until onDestroy closes and clears it. Tapping the bill button with no
 * socket opens DeviceList for a result, and onActivityResult then takes the socket from DeviceList
 * and prints the message field's text through P. With a socket present, printBill hands the
 * socket's output stream to P, writes the receipt line by line, then flushes.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;

public class MainActivityPrint extends Activity {

	private WebView myWebView;
	Button b1, b2, b3;
	private String TAG = "Main Activity";
	EditText message ;
	/**
	 * Static, so a connection made in one instance is still seen by later ones until onDestroy
	 * sets it to null.
	 */
	private static BluetoothSocket btsocket;
	TextView ggg;
	byte FONT_TYPE;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_printer);

		ggg = (TextView) findViewById(R.id.tv1);
		message = (EditText) findViewById(R.id.txtMessage);
		b1 = (Button) findViewById(R.id.btnPrint);
		b2 = (Button) findViewById(R.id.btnBill);
		b3 = (Button) findViewById(R.id.btnDonate);

		//Print Web Page Button
		b1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				printWebView();

			}
		});

		b2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				printBill();

			}
		});

		b3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		
		// Only reports status here; connecting waits for the first tap on the bill button.
		if (btsocket == null) {
			ggg.setText("Printer Not Connected");
		}
		
	}

	// PRINT BILL
	protected void printBill() {
		// With no socket yet, the device list picks one and the result comes back in
		// onActivityResult, which prints the message text rather than this receipt.
		if (btsocket == null) {
			Intent BTIntent = new Intent(getApplicationContext(),
					DeviceList.class);
			this.startActivityForResult(BTIntent, 0);
		} else {

			OutputStream opstream = null;
			try {
				opstream = btsocket.getOutputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// P writes through this field, so it must be set before any P call; if getOutputStream
			// threw it is null at this point, but it is fetched again below.
			P.outputStream = opstream;
			try {
				try {
					// Runs on the UI thread from the click handler, so the screen is blocked for
					// one second before writing starts.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				P.outputStream = btsocket.getOutputStream();
					byte[] printformat = { 27, 33, 3 };
					P.outputStream.write(printformat);
					
					String[] datetime = P.getDateTime();
				    P.printCustom("Sample Restaurant", 5, 1);
				    P.printCustom("12 Example Street Sample City", 1, 1);
				    P.printNewLine();
				    P.printCustom("Phone No.: 5550100123", 1, 1);
					P.printNewLine();
					P.printCustom("Order No: 00004", 1, 0);
					P.printCustom("Date:" + datetime[0] + " " + datetime[1],1, 0);
					P.printCustom("Payment: Cash", 1, 0);
					P.printCustom("-------------------------------", 1, 1);
					P.printCustom("Item      Qty    Rate       Amt", 1, 1);
					P.printCustom("-------------------------------", 1, 1);
					P.printCustom("1.) Chicken Tanduri", 1, 0);
					P.printCustom("          " + "2" +"      200        " + "400", 1, 1);
					P.printCustom("-------------------------------", 1, 1);
					P.printCustom("Total Amount: " + "400", 1, 2);
					P.printCustom("-------------------------------", 1, 1);
					P.printCustom("CGST(2.5%): " + "10.89", 1, 2);
					P.printCustom("SGST(2.5%): " + "10.89", 1, 2);
					P.printCustom("Total GST: " + "21.25", 1, 2);
					P.printCustom("-------------------------------", 1, 1);
					P.printCustom("Grand Total : " + "445", 1, 2);
					P.printCustom("-------------------------------", 1, 1);
				
					P.printNewLine();
					// Footer
					P.printCustom("Thank you for coming & we look", 1, 1);
					P.printCustom("forward to serve you again", 1, 1);

					P.printNewLine();
					P.printNewLine();
					P.printNewLine();
				
				// Pushes any buffered bytes to the printer; an IOException anywhere in this block
				// stops the receipt partway and is only logged.
				P.outputStream.flush();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	// DESTROYING THE PRINTER CONNECTION.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (btsocket != null) {
				// The stream is closed before its socket, then the static is cleared so the next
				// instance shows the not-connected text.
				P.outputStream.close();
				btsocket.close();
				btsocket = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// WEBVIEW TEST
	private void printWebView() {
		// creating custom webview without in the activity itself

		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient() {


			@Override
			public void onPageFinished(WebView view, String url) {
				createWebPrintJob(view);
				// Clearing the field once the print job is handed over lets the WebView be
				// released.
				myWebView = null;
			}

			@Override

			public boolean shouldOverrideUrlLoading(WebView view,
					WebResourceRequest request) {
				return false;
			}
		});

		String htmlDocument = "<html><body><h1>Android Print Test</h1><p>This is some sample content.</p></body></html>";

		webView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8",
				null);
		// Held in a field so the WebView stays referenced until loading ends and onPageFinished
		// starts the print job.
		myWebView = webView;

	}

	private void createWebPrintJob(WebView webView) {
		// Get a PrintManager instance

		PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
		String jobName = getString(R.string.app_name) + " Print Test";
		PrintDocumentAdapter printAdapter = webView
				.createPrintDocumentAdapter("MyDocument");
		// Default attributes are passed, so the system print dialog leaves printer and settings to
		// the user.
		printManager.print(jobName, printAdapter,
				new PrintAttributes.Builder().build());
	}
	//WEBVIEW TEST ENds
	

	@Override
	protected void onActivityResult(int mRequestCode, int mResultCode,
			Intent mDataIntent) {
		super.onActivityResult(mRequestCode, mResultCode, mDataIntent);

		try {
			// Request and result codes are not checked; whatever socket DeviceList returns is
			// stored, and text is printed only when it is non-null.
			btsocket = DeviceList.getSocket();
			if (btsocket != null) {
				P.printText(message.getText().toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

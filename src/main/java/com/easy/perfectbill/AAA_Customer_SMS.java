/*
 * Lets the user tick customers in a multiple-choice list and send one typed message to all of
 * them. onCreate reads the "name|mobile|" rows from X.xZila and fills xMobiles in list order, so a
 * ticked position leads straight to its number. SendMessage checks the ticks, the text and the
 * SEND_SMS permission, then loads X.SMS_MOB and X.SMS_SMG in step before calling SMS_API.SendSMS.
 * If the permission has to be requested, onRequestPermissionsResult calls SendMessage again once
 * it is granted.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Contact Customer: the customers saved with the bills (CreateAccount) are listed to choose from,
 * and Send texts the message to each chosen mobile through SMS_API.
 */
public class AAA_Customer_SMS extends Activity
{
	ListView lv_customers;
	EditText et_message;
	Button btn_send;
	/**
	 * Entry i is the mobile for list row i, so a checked position can index it directly.
	 */
	ArrayList<String> xMobiles = new ArrayList<String>();

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aaa_customer_sms);
		V_DataHelp.N = this;
		lv_customers = (ListView) findViewById(R.id.lv_customers);
		et_message = (EditText) findViewById(R.id.et_message);
		btn_send = (Button) findViewById(R.id.btn_send);

		// AddCustomerDetails appends "name|mobile|" rows to X.xZila.
		X.xZila.clear();
		V_DataHelp.AddCustomerDetails("");
		ArrayList<String> xNames = new ArrayList<String>();
		for (String row : X.xZila) {
			// The -1 limit keeps empty trailing fields. Each row needs at least one "|" so that
			// val[1] exists.
			String[] val = row.split("[|]", -1);
			xNames.add(val[0] + "  " + val[1]);
			xMobiles.add(val[1]);
		}
		lv_customers.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		lv_customers.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, xNames));

		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) { SendMessage(); }
		});
	}

	public void SendMessage()
	{
		ArrayList<String> xChosen = new ArrayList<String>();
		SparseBooleanArray checked = lv_customers.getCheckedItemPositions();
		// Positions the user never touched read as false from the SparseBooleanArray, so only
		// ticked rows are added.
		for (int i = 0; i < xMobiles.size(); i++) { if (checked.get(i)) xChosen.add(xMobiles.get(i)); }
		String xMsg = et_message.getText().toString();
		if (xChosen.size() < 1) { X.massege("Please Select Customer...", this); return; }
		if (xMsg.equals("")) { X.massege("Please Enter Message...", this); return; }
		// Request code 0 is the one onRequestPermissionsResult looks for. Nothing is sent on this
		// tap.
		if (!X.CP(this, Manifest.permission.SEND_SMS)) { requestPermissions(new String[]{Manifest.permission.SEND_SMS}, 0); return; }

		// Both lists are cleared so an earlier send is not repeated, and are filled in step so
		// that entry i of SMS_MOB goes with entry i of SMS_SMG.
		X.SMS_MOB.clear();
		X.SMS_SMG.clear();
		for (String mob : xChosen) { X.SMS_MOB.add(mob); X.SMS_SMG.add(xMsg); }
		SMS_API.SendSMS(this);
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (requestCode == 0) {
			// When the permission is granted, the send runs again with the rows ticked and the
			// text in place at that moment.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) SendMessage();
			else X.massege("SMS Permission Not Granted", this);
		}
		else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}

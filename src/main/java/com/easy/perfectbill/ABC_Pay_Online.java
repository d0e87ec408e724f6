/*
 * Collects payment details and opens an online payment URL in another app. SearchID and Trys
 * derive a user code from the chosen app name and start HttpAsyncTask on a lookup URL. The task
 * reads the whole response in the background, then fills the name, mobile, ID and mail fields from
 * its '|'-separated parts. PayNow checks the fields, maps the app name to a short code and builds
 * the payment URL from the field values.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class ABC_Pay_Online extends Activity {
    public static EditText   txtName, txtMobile,txtAmount,txtSoft,txtSoftID,txtMail;
    ProgressDialog myPd_ring;
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_pay_online);

        overridePendingTransition(R.anim.animation_in, R.anim.animation_out);

        txtName  = (EditText) findViewById(R.id.txtName);
        txtMobile = (EditText) findViewById(R.id.txtMobile);
        txtAmount = (EditText) findViewById(R.id.txtAmount);
        txtSoft = (EditText) findViewById(R.id.txtSoft);
        txtSoftID = (EditText) findViewById(R.id.txtSoftID);
        txtMail = (EditText) findViewById(R.id.txtMail);

        ImageButton btn_serchID = (ImageButton)findViewById(R.id.btn_serchID);

        myPd_ring = new ProgressDialog(this);
        myPd_ring.setMessage("Loading....");
        myPd_ring.setTitle("Please Wait..");
        myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myPd_ring.setIcon(R.drawable.wait1);

        btn_serchID.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SearchID();
            }
        });

        // The app name is preset so a lookup works without typing, and its click handler is empty.
        txtSoft.setText("Perfect Easy Bill");
        txtSoft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        Button btnPay = (Button) findViewById(R.id.btnPay);
        btnPay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PayNow();
            }
        });
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
    public void PayNow()
    {
        String name  = txtName.getText().toString();
        String mobile = txtMobile.getText().toString();
        String amount = txtAmount.getText().toString();
        String soft = txtSoft.getText().toString();
        String ID = txtSoftID.getText().toString();
        String mail = txtMail.getText().toString();

        // The checks run in field order and stop at the first failure. The amount needs at least 3
        // characters, so "99" is rejected and "100" passes, and the mail field is not checked.
        if(name.equals("")){X.massege("Please Enter Name.", this);return;}
        if(mobile.length() < 10){X.massege("Please Enter 10 digit Mobile Number.", this);return;}
        if(amount.length() < 3){X.massege("Please Enter Valid Amount...", this);return;}
        if(soft.equals("")){X.massege("Please Enter Software Name.", this);return;}
        if(ID.equals("")){X.massege("Please Enter Software ID.", this);return;}

        // The independent ifs start from "PEB", so any name that matches none of them keeps "PEB".
        String Short_Str  = "PEB";
        if(soft.equals("Perfect DO Plus")){Short_Str  = "PDP";}
        if(soft.equals("Perfect CLIA Plus")){Short_Str  = "PCP";}
        if(soft.equals("Perfect Agent Plus")){Short_Str  = "PAP";}
        if(soft.equals("Perfect Tab Pro")){Short_Str  = "PTP";}
        if(soft.equals("Perfect Data Manage")){Short_Str  = "PDM";}
        if(soft.equals("Perfect Choice")){Short_Str  = "PC";}
        if(soft.equals("Perfect Tab")){Short_Str  = "PTB";}
        if(soft.equals("Perfect Advice")){Short_Str  = "PA";}

        // Spaces in the name become '+', and the product is the short code, '+', then the ID, so
        // "PEB" with ID "123" gives "PEB+123". The other values go in as typed.
        Uri.Builder builder1 = Uri.parse(getString(R.string.service_url) + "Pay.php?payonline=88526"+ "&amount="+amount + "&name="+name.replace(" ","+") + "&mobile="+mobile + "&mail="+mail + "&products="+Short_Str+'+'+ID).buildUpon();
        String url12  = builder1.build().toString();

       // The URL is handed to whichever app handles a VIEW intent, and this screen stays open
       // behind it.
       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url12)));
    }

    public void SearchID()
    {
        String soft = txtSoft.getText().toString();
        if(soft.equals("")){X.massege("Please Enter Software Name.", this);return;}
        Trys(soft);
    }
    public void Trys(String S)
    {
        // The dialog is shown before the request and is hidden in onPostExecute.
        myPd_ring.show();
        String Ncode = "",Short_Str  = "PEB";
        if(S.equals("Perfect DO Plus")){Short_Str  = "PDP";}
        if(S.equals("Perfect CLIA Plus")){Short_Str  = "PCP";}
        if(S.equals("Perfect Agent Plus")){Short_Str  = "PAP";}
        if(S.equals("Perfect Tab Pro")){Short_Str  = "PTPRO";}
        if(S.equals("Perfect Data Manage")){Short_Str  = "PDM";}
        if(S.equals("Perfect Choice")){Short_Str  = "PC";}
        if(S.equals("Perfect Tab")){Short_Str  = "PTAB";}
        if(S.equals("Perfect Advice")){Short_Str  = "PA";}
        if(S.equals("Perfect Easy Bill")){Short_Str  = "PEB";}
        // The short code feeds X.UserAndRegCode, and its "USR" result is sent as the uc parameter
        // of the lookup.
        Ncode = X.UserAndRegCode(this, Short_Str, "USR");
        String Address = X.NewUrl("REG") + "ShowOnlyID&uc="+Ncode;
        new HttpAsyncTask(Address).execute();

    }
    /**
     * The URL comes from the constructor, and the response builds up in responseBody line by line
     * with '\n' after each.
     */
    public class HttpAsyncTask extends AsyncTask<String, Integer, String> {
        String responseBody = "",URLs= "";
        private HttpAsyncTask(String URL)
        {
            URLs = URL;
        }
        @Override
        protected String doInBackground(String... urls) {

            // On any exception the trace is printed and whatever was read so far is returned.
            // onPostExecute therefore always gets a string, and an empty one ends in "Try
            // Again...".
            try {
                URL url = new URL(URLs);
                BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    responseBody += inputLine + "\n";
                }
                in.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseBody;
        }

        @Override
        protected void onPostExecute(String result) {

            myPd_ring.hide();
            // The markers are tested in order, so a response containing both is treated as not
            // registered.
            if(result.contains("N00000")){                 X.massege("Software Not Registered...",ABC_Pay_Online.this);}
            else if(result.contains("F11111")){

                // Response fields are separated by '|': ID, name, mobile, mail
                String []S = result.split("\\|");
                // S[0] holds the text before the first '|' and is ignored. For
                // "F11111|ID|Name|Mobile|Mail", S[1] is "ID".
                String ID = S[1];
                String Name = S[2];
                String Mobile = S[3];
                String Mail = S[4];

                txtName.setText(Name);
                txtMobile.setText(Mobile);
                txtSoftID.setText(ID);
                txtMail.setText(Mail);

            }
            else{                 X.massege("Try Again...",ABC_Pay_Online.this);}
        }
    }

    /**
     * This applies the slide animation on the back button and the back key alike.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen through finish and is consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

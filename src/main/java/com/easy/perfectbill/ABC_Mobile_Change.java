/*
 * Runs the screen for changing a registered mobile number by OTP. Picking an app name runs ddd,
 * which sets the static Soft_Short, Soft_No, MobileDetails and Ncode values. The OTP button binds
 * an SMS listener, then showPermission replaces any pending ABC_Ask_Var_Check task with a
 * "sendotp" request. ShowMSG either starts the static countdown ff or stops it and shows a
 * message. reg checks the inputs and loads the change URL into the WebView under a progress
 * dialog. Leaving through BackIntent cancels the task and the timer first.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class ABC_Mobile_Change extends Activity {
    EditText txt_Mobile, txt_appName, et_otp;
    WebView web_view;
    String xPC, xRT;
    /**
     * These are static so the static methods ShowMSG and reverseTimer can reach them without an
     * activity instance.
     */
    public static Button btn_showPermission, btn_reg, btn_back;
    public static TextView tv_counter;
    /**
     * Holds the single running countdown. reverseTimer replaces it, and TimerCancel, ShowMSG and
     * BackIntent cancel it.
     */
    public static CountDownTimer ff;
    public static String MobileDetails;
    /**
     * The defaults equal the last mapping in ddd. ddd only overwrites them on an exact name match,
     * so an unmatched name keeps the previous values.
     */
    public static String baseUrl = "", Soft_No = "30",Soft_Short="PEB", Ncode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_mobile_change);
        overridePendingTransition(R.anim.animation_in, R.anim.animation_out);
        X.V(this);
        myPd_ring = new ProgressDialog(this);
        myPd_ring.setMessage("Loading....");
        myPd_ring.setTitle("Please Wait..");
        myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myPd_ring.setIcon(R.drawable.wait1);

        txt_Mobile = (EditText) findViewById(R.id.txt_Mobile);
        txt_appName = (EditText) findViewById(R.id.txt_appName);
        btn_showPermission = (Button)findViewById(R.id.btn_showPermission);
        et_otp = (EditText) findViewById(R.id.et_otp);
        btn_reg = (Button)findViewById(R.id.btn_reg);
        btn_back = (Button)findViewById(R.id.btn_back);
        tv_counter = (TextView) findViewById(R.id.tv_counter);
        web_view = (WebView) findViewById(R.id.web_view);
        btn_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BackIntent();
            }
        });
        txt_appName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Builds a one-entry choice list that X.ShoListView shows with txt_appName as its
                // target.
                final ArrayList<String> Stlist = new ArrayList<String>();
                String appStr[] = {"Perfect Easy Bill"};
                for (int i = 0; i < appStr.length; i++) {
                    Stlist.add(appStr[i]);
                }
                X.ShoListView(ABC_Mobile_Change.this, txt_appName, Stlist);
            }
        });
        // Re-runs ddd after every edit so the codes used by showPermission and reg follow the
        // current app name.
        txt_appName.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s) {
                ddd();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });


        btn_showPermission.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Fills in the OTP automatically once the SMS arrives
                SmsReceiver.bindListener(new SmsListener()
                {
                    @Override
                    public void messageReceived(String messageText)
                    {
                        // For example, "Your OTP Code is 12 34 56." loses the prefix, then the
                        // spaces, then every non-digit, leaving "123456". The countdown is then
                        // stopped.
                        String Replace = messageText.replace("Your OTP Code is ", "");
                        String Replace1 = Replace.replace(" ", "");
                        String Replace2 = Replace1.replaceAll("[^0-9]", "");
                        et_otp.setText(Replace2);
                        TimerCancel(tv_counter);
                    }
                });
                showPermission();
            }
        });

        btn_reg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reg();
            }
        });
        WebSettings();
        // Runs once for the initial text, because the TextWatcher only fires on later changes.
        ddd();
    }
    public void TimerCancel(TextView tv)
    {
        // The label is reset only when a timer has been created.
        if(ff != null) {
            ff.cancel();
            tv.setText("00:00");
        }
    }
    // Maps the selected app name to its short code and number, then builds the user code
    public void ddd()
    {
        String Ss = txt_appName.getText().toString();
        String Softtt[] = {"Perfect Agent Plus", "Perfect DO Plus", "Perfect CLIA Plus", "Perfect Data Manage", "Perfect Tab Pro", "Perfect Choice", "Perfect Tab", "Perfect Advice", "Perfect Easy Bill"};
        // These are independent ifs, and at most one can match. If none matches, the static codes
        // keep their earlier values.
        if (Ss.equals(Softtt[0])) { Soft_Short = "PAP";Soft_No = "7"; }
        if (Ss.equals(Softtt[1])) { Soft_Short = "PDP";Soft_No = "11"; }
        if (Ss.equals(Softtt[2])) { Soft_Short = "PCP";Soft_No = "12"; }
        if (Ss.equals(Softtt[3])) { Soft_Short = "PDM";Soft_No = "6"; }
        if (Ss.equals(Softtt[4])) { Soft_Short = "PTPRO";Soft_No = "9"; }
        if (Ss.equals(Softtt[5])) { Soft_Short = "PC";Soft_No = "13"; }
        if (Ss.equals(Softtt[6])) { Soft_Short = "PTAB";Soft_No = "4"; }
        if (Ss.equals(Softtt[7])) { Soft_Short = "PA";Soft_No = "15"; }
        if (Ss.equals(Softtt[8])) { Soft_Short = "PEB";Soft_No = "30"; }

        // PMobile returns "NULL" without READ_PHONE_STATE. Ncode then also becomes "NULL", and reg
        // refuses to continue on that value.
        MobileDetails = PMobile();
        if(MobileDetails.equals("NULL")){Ncode = "NULL";}else{   Ncode = X.UserAndRegCode(this, Soft_Short, "USR");}

    }
    public void showPermission()
    {
        String mobile = txt_Mobile.getText().toString();
        // Only the minimum length is checked, so longer input is accepted.
        if(mobile.length() < 10){X.massege("Please Enter 10 Digit Mobile Number...", this);return;}
        baseUrl = X.NewUrl("REG");
        xRT = baseUrl + "showPermission" + "&mobile=" + mobile + "&softtype=" + Soft_No ;
        // Cancels any earlier request so only the newest ABC_Ask_Var_Check runs. It is given
        // "sendotp", the mobile number and Soft_No.
        CanTask();
        addNewTaskUpdate = (ABC_Ask_Var_Check) new ABC_Ask_Var_Check(this, new String[]{"sendotp", mobile, Soft_No}) .execute();

    }
    public static void CanTask() {
        if (addNewTaskUpdate != null) {
            addNewTaskUpdate.cancel(true);
        }
    }
    public static ABC_Ask_Var_Check addNewTaskUpdate;
    public static void ShowResult(final String resul, final Context con)
    {

    }
    public static void ShowMSG(String messge,Context con)
    {
        // The exact success text disables the OTP button and starts a 240-second countdown, and
        // onFinish enables the button again. Any other message stops the countdown and is shown to
        // the user.
        if (messge.contains("The OTP is Send to Your Registered Mobile Number!"))
        {
            btn_showPermission.setEnabled(false);
            reverseTimer(240, tv_counter);
        }
        else
        {
            if(ff != null) {
                ff.cancel();
                tv_counter.setText("00:00");
            }
            X.massege(messge,con);
        }
    }
    public static void reverseTimer(int Seconds,final TextView tv)
    {
        int totalSeconds = Seconds;
        // The extra 1000 ms means 240 seconds gives 241000 ms, ticking every second. A tick with
        // 125000 ms left shows 125 s as 2 min 5 s, which reads "02:05".
        ff = new CountDownTimer(totalSeconds * 1000 + 1000, 1000)
        {
            public void onTick(long milliseconds)
            {
                int seconds = (int) (milliseconds / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                tv.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }
            public void onFinish()
            {
                tv.setText("00:00");
                btn_showPermission.setEnabled(true);
            }
        };
        ff.start();
    }
    public void reg()
    {
        String otp  = et_otp.getText().toString();
        // The checks run in order: OTP, mobile, then the "NULL" code. The progress dialog is shown
        // only after all of them pass, and onPageFinished hides it.
        if(otp.length() < 10){X.massege("Please Enter 10 Digit OTP Code ...", this);return;}
        if(txt_Mobile.getText().toString().length() < 10){X.massege("Please Enter 10 Digit Mobile Number...", this);return;}
        baseUrl = X.NewUrl("REG");
        if (Ncode.equals("NULL")){X.massege(X.xPermission_Req,this);return;}myPd_ring.show();
        // The OTP is sent as ServerKey, the device string as phone and the user code as usercode,
        // each appended as it stands.
        String Address = baseUrl + "changevals"  + "&ServerKey="+otp + "&phone="+MobileDetails + "&usercode="+Ncode;
        web_view.loadUrl(Address); web_view.setPadding(0, 0, 0, 0);
    }
    /**
     * Returns "<device name> IMEI :<id>/<second SIM id>", or the "NULL" marker when permission is
     * missing. The "" + prefix turns a null id into the text "null".
     */
    public String PMobile()
    {
        String IMEI = "",IMEI2 ="",deviceInfo = "";
        if (X.CP(ABC_Mobile_Change.this, Manifest.permission.READ_PHONE_STATE))
        {
            IMEI2 = "" + TelephonyInfo.getInstance(this).getImeiSIM2();
            deviceInfo = getDeviceName();
            IMEI = "" + ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return deviceInfo + " IMEI :" + IMEI + "/" + IMEI2;
        }
        else
        {
            return "NULL";
        }
    }
    ProgressDialog myPd_ring;
    public void WebSettings()
    {
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        // Hides the dialog once any page finishes loading. On a load error it replaces the page
        // with a plain message, which also ends in onPageFinished.
        web_view.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                myPd_ring.hide();
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                web_view.loadDataWithBaseURL(null, "Check Your Internet..", "text/html", "utf-8", null);
            }

        });
    }
    /**
     * Wraps the message in a red h4 and shows it as the WebView content.
     */
    private void showHtmlMessage(String message) {
        String head = "<h4 style='color: red;' >";
        head += message;
        head += "</h4>";
        web_view.loadDataWithBaseURL(null, head, "text/html", "utf-8", null);
    }

    public void Show_PassWord() {

    }

    /**
     * Every exit plays the slide animation, including exits through BackIntent and the back key.
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }
    /**
     * Stops the pending request and the countdown before closing, so neither keeps updating the
     * static views afterwards.
     */
    public void BackIntent()
    {
        CanTask();
        TimerCancel(tv_counter);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            // The back key goes through the same cleanup as the back button and is consumed.
            case KeyEvent.KEYCODE_BACK:
                BackIntent();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public String getDeviceName()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // This avoids repeating the maker's name, and the comparison is case-sensitive. For
        // example, maker "abc" with model "Z5" gives "Abc Z5", while model "abc Z5" gives "Abc Z5"
        // from the model alone.
        if (model.startsWith(manufacturer))
        {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    private String capitalize(String s)
    {
        // Null or empty input gives "". Otherwise only the first character is upper-cased.
        if (s == null || s.length() == 0)
        {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first))
        {
            return s;
        }
        else
        {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}

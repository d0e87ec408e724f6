/*
 * Registers this device with a remote service and shows its software licence details, mostly
 * inside an embedded WebView. The Register button checks the form, refreshes device identifiers
 * through PMobile and loads a registration GET URL straight into the WebView. The Full and ShowID
 * buttons go through CheckReg, which refreshes identifiers with MobID and then runs
 * CheckLoginByMPIN. That task fetches X.xURL_For into the static responseText, and loadData then
 * parses it, stores the VALIDITY preference, rewrites the AllSoftwareMaster row through
 * SaveAllSoft and renders an HTML table. The static view fields, responseText, myPd_ring and
 * focusedView are shared across these steps and the voice-input handlers.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Registration_Form extends Activity {


    /**
     * Set by focusListener when one of the five form fields gains focus, and reset to null when it
     * loses focus. The mike button and onActivityResult use it to decide which field receives
     * recognised speech.
     */
    View focusedView = null;
    /**
     * Records which button started the last check. CheckReg receives the same value as its
     * argument.
     */
    String requestType = "";
    /**
     * Static so the background task and loadData share it. It is written in
     * CheckLoginByMPIN.doInBackground and read in onPostExecute and loadData. loadData parses this
     * field, not its DAT argument.
     */
    public static String responseText = "";
    /**
     * Static so the static ShowHide and other classes can reach these views. They point at this
     * Activity's widgets only after onCreate has run.
     */
    public static EditText txt_Mobile = null, txt_PIN = null, txt_Address = null, txt_name = null, txt_sales_id = null, txt_soft_type;
    public static ImageView software_icon = null;
    public static Button btn_full = null, btn_ID = null, btn_reg = null;
    ImageView btn_Back = null;
    public static WebView web_view = null;
    /**
     * Replaced by a new non-cancelable dialog in CheckLoginByMPIN.onPreExecute. The
     * WebViewClient's onPageFinished hides whichever instance the field holds at that moment.
     */
    ProgressDialog myPd_ring;
    V_DBMain dataconection;
    /**
     * Its halper supplies the writable database used for every AllSoftwareMaster read, insert,
     * update and delete in this class.
     */
    V_DBMain vivzHelper;


    /**
     * Passed to X.UserAndRegCode to build the user code. It matches what SoftShortName returns for
     * Soft_No, since "30" maps to "PEB".
     */
    public static String Soft_Short = "PEB";
    /**
     * Sent as the softtype query parameter when registering.
     */
    public static String Soft_No = "30";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the form first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.new_reg_form);
        dataconection = new V_DBMain(this);
        // Assigned before V_DataHelp.GetSoftware at the end of onCreate and before InsertSoftware
        // in SetSoft are reached.
        V_DataHelp.N = this;

        vivzHelper = new V_DBMain(this);

        btn_Back = (ImageView) findViewById(R.id.btn_Back);
        btn_full = (Button) findViewById(R.id.btn_full);
        btn_ID = (Button) findViewById(R.id.btn_ID);
        btn_reg = (Button) findViewById(R.id.btn_reg);

        txt_Address = (EditText) findViewById(R.id.txt_Address);
        txt_Mobile = (EditText) findViewById(R.id.txt_Mobile);
        txt_name = (EditText) findViewById(R.id.txt_name);
        txt_PIN = (EditText) findViewById(R.id.txt_PIN);
        txt_sales_id = (EditText) findViewById(R.id.txt_sales_id);


        web_view = (WebView) findViewById(R.id.web_view);
        software_icon = (ImageView) findViewById(R.id.software_icon);
        txt_soft_type = (EditText) findViewById(R.id.txt_soft_type);


        myPd_ring = new ProgressDialog(this);
        myPd_ring.setMessage("Loading....");
        myPd_ring.setTitle("Please Wait..");
        myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // Must run after web_view is looked up above, because it calls web_view.getSettings() and
        // attaches the client that hides the progress dialog.
        WebSettings();


        txt_PIN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the dialog opens whenever the PIN text becomes exactly
                // "000000". For example, typing a sixth zero after "00000" opens it.
                String mPIn = txt_PIN.getText().toString();
                if (mPIn.equals("000000")) {
                    ShowCaptchaNew();
                }
            }
        });


        txt_soft_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking an entry from the Business_Types list sets the field's text, which fires
                // the watcher below and so reaches SetSoft.
                X.ShoListNew2(Registration_Form.this, txt_soft_type, X.AddArray(Registration_Form.this, R.array.Business_Types));
            }
        });

        txt_soft_type.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also fires for the setText near the end of onCreate. Restoring the saved type
                // therefore stores it again and redraws the icon.
                SetSoft();
            }
        });

        btn_Back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing All_Login
                // instance instead of stacking a new one. The hardware back key in onKeyDown does
                // the same thing.
                Intent intent = new Intent(Registration_Form.this, All_Login.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);

            }
        });


        btn_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                requestType = "Full";
                // The same path is used for Full and ShowID. CheckReg refreshes the device IDs and
                // then queries the server.
                CheckReg("Full");
            }


        });

        btn_ID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                requestType = "ShowID";
                CheckReg("ShowID");


            }
        });

        btn_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order, and only the first failure is shown, as a red heading
                // in the WebView. For example, a non-empty name with the PIN "12345" (five
                // characters) stops at the PIN message and never checks the mobile number.
                String ADD = txt_Address.getText().toString();
                String MOB = txt_Mobile.getText().toString();
                String NAME = txt_name.getText().toString();
                String PINCODE = txt_PIN.getText().toString();
                String SALESEX = txt_sales_id.getText().toString();


                if (NAME.equals("")) {
                    showMessage("Please Enter Name.");

                } else if (PINCODE.length() < 6) {

                    showMessage("Please Enter PIN Code.");
                } else if (MOB.length() < 10) {

                    showMessage("Please Enter 10 digit Mobile Number.");
                } else if (SALESEX.length() < 10) {

                    showMessage("Please Enter 10 digit Sales ID.");
                } else {

                    // Must run before the URL is built. It resets and refills X.M1, X.M2 and
                    // X.DeviceId, and its returned "device IMEI" label is sent as the phone
                    // parameter.
                    String mobilesefl = PMobile();
                    String UC = X.UserAndRegCode(Registration_Form.this, Soft_Short, "USR");
                    String URLReg = X.NewUrl("REG");
                    // Hidden again by the WebViewClient's onPageFinished once the registration
                    // page has loaded.
                    myPd_ring.show();

                    Log.d("DDDDDDDDDD", URLReg + "     " + UC);
                    // Field text goes into the query string exactly as typed. The branch_code
                    // value is the PIN followed by "  Android", and the server's page is shown
                    // directly in web_view.
                    web_view.loadUrl(URLReg + "addmyuserAll&cusdob=&name=" + NAME +
                            "&address=" + ADD + "&emale=&mobile=" + MOB + "&phone=" + mobilesefl + "&branch_code=" + PINCODE +
                            "  Android&dealer=" + SALESEX + "&ucode=" + UC + "&softtype=" + Soft_No + "&pass=&DeviceId=" + X.DeviceId + "&validity=0&location=0A0");
                    web_view.setPadding(0, 0, 0, 0);

                }
            }
        });


        // Restores the last stored software type. Through the watcher, this also re-inserts it and
        // sets the icon.
        String STT = V_DataHelp.GetSoftware();
        txt_soft_type.setText(STT);

        // Attaches focus tracking and wires the mike button. PMobile and MobID then both fill the
        // device identifiers, and MobID also computes X.xURL_For, which CheckLoginByMPIN later
        // fetches.
        SetMike();
        PMobile();
        MobID();

    }


    /**
     * Empty text is skipped, so clearing the field neither stores a value nor changes the icon.
     */
    public void SetSoft() {
        String TXT = txt_soft_type.getText().toString();
        if (!TXT.equals("")) {
            V_DataHelp.InsertSoftware(TXT);
            ShowHide(TXT, this);
        }
    }


    /**
     * Builds a drawable name from the type text: lowercased, spaces turned into underscores and
     * prefixed with "xxx_". For example, "Easy Bill" becomes "xxx_easy_bill". It keeps the
     * resolved id in X.DrawelID and in the icon's tag. It needs onCreate to have set the static
     * software_icon first.
     */
    public static void ShowHide(String TXT, Context xC) {

        X.DrawelID = GetDrawableByNamdde("xxx_" + TXT.toLowerCase().replace(" ", "_"), xC);
        Bitmap bmp = BitmapFactory.decodeResource(xC.getResources(), X.DrawelID);
        software_icon.setTag(X.DrawelID);
        software_icon.setImageBitmap(bmp);
    }

    /**
     * Resources.getIdentifier returns 0 when no drawable of that name exists in this package.
     */
    public static int GetDrawableByNamdde(String imageName, Context xC) {
        int xx = xC.getResources().getIdentifier(imageName, "drawable", xC.getPackageName());
        return xx;
    }

    public void SetMike() {


        // Only these five fields report focus, so voice input can target only them.
        EditText[] edittextArray = {txt_Address, txt_Mobile, txt_name, txt_PIN, txt_sales_id};


        for (EditText allEditTexts : edittextArray) {
            allEditTexts.setOnFocusChangeListener(focusListener);
        }


        ImageView btn_Mike = (ImageView) findViewById(R.id.btn_Mikes);


        btn_Mike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (focusedView != null) {

                    // The five tracked fields are EditTexts, so this cast succeeds for any of
                    // them.
                    try {
                        X.xET = (EditText) focusedView;
                    } catch (Exception wr) {

                    }

                    // For a plain EditText this cast throws ClassCastException, which is
                    // swallowed. X.xAET then keeps whatever value it held before.
                    try {
                        X.xAET = (AutoCompleteTextView) focusedView;
                    } catch (Exception wr) {

                    }

                    // Read before promptSpeechInput, which puts X.xLC into the recogniser intent
                    // as the language. It falls back to "en_US" when the VoiceLang preference is
                    // unset.
                    X.xLC = X.GetShardPreferenceVal(Registration_Form.this, "PerfectFiles", "VoiceLang", "en_US");
                    promptSpeechInput();
                }
            }
        });
    }

    /**
     * Shows a non-cancelable dialog, so only its two buttons close it. The fields are pre-filled
     * from the xM1, xM2 and xDI preferences. Go writes the edited values back and Close discards
     * the edits.
     */
    public void ShowCaptchaNew() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_dilogupdate);
        dialog.setCancelable(false);

        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);
        Button btn_go = (Button) dialog.findViewById(R.id.btn_go);
        final EditText txt_M1 = (EditText) dialog.findViewById(R.id.txt_M1);
        final EditText txt_M2 = (EditText) dialog.findViewById(R.id.txt_M2);

        final EditText txt_DI = (EditText) dialog.findViewById(R.id.txt_DI);


        String X11 = X.GetShardPreferenceVal(this, "PerfectFiles", "xM1", "");
        String X22 = X.GetShardPreferenceVal(this, "PerfectFiles", "xM2", "");
        String X33 = X.GetShardPreferenceVal(this, "PerfectFiles", "xDI", "");
        txt_M1.setText(X11);
        txt_M2.setText(X22);
        txt_DI.setText(X33);

        btn_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_go.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String m1 = txt_M1.getText().toString();
                String m2 = txt_M2.getText().toString();
                String DI = txt_DI.getText().toString();

                X.SetShardPreferenceVal(Registration_Form.this, "PerfectFiles", "xM1", m1);
                X.SetShardPreferenceVal(Registration_Form.this, "PerfectFiles", "xM2", m2);
                X.SetShardPreferenceVal(Registration_Form.this, "PerfectFiles", "xDI", DI);


                X.massege("Saved Record...", Registration_Form.this);
                dialog.dismiss();


            }
        });


        dialog.show();
    }




    /**
     * Maps TYPES to a server action: Demo to FullToDemo, Full to DemoToFull, and ShowID to ShowID.
     * Any other value leaves the action empty. For example, Trys("Full") requests X.NewUrl("REG")
     * + "DemoToFull&uc=" + code through HttpAsyncTask.
     */
    public void Trys(String TYPES) {


        myPd_ring.show();

        String MobileScree = X.UserAndRegCode(this, Soft_Short, "USR");

        Log.d("DDDDDDDDDD", MobileScree);

        // A user code shorter than 12 characters stops the request. The spinner is closed here
        // because no page load or task will close it.
        if (MobileScree.length() < 12) {
            myPd_ring.dismiss();
            X.massege("IMEI No Not Valid...", this);
        } else {

            String MyRUN = "";
            if (TYPES.equals("Demo")){

                MyRUN = "FullToDemo";
            }

            if (TYPES.equals("Full")){

                MyRUN = "DemoToFull";
            }

            if (TYPES.equals("ShowID")){

                MyRUN = "ShowID";
            }

            String URLRUN = X.NewUrl("REG") + MyRUN + "&uc=" + MobileScree;

            Log.d("ddddd",URLRUN);
            new HttpAsyncTask(URLRUN).execute();
        }
    }

    /**
     * Clears the three identifiers first, so a failed read leaves them empty rather than stale.
     * From API 23 on, a missing READ_PHONE_STATE permission only triggers the permission prompt,
     * and M1 and M2 stay empty for this call.
     */
    public void MobID() {

        X.DeviceId = "";
        X.M1 = "";
        X.M2 = "";

        final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED){

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);

            } else {

                // The slot-indexed getDeviceId overload reads the first and second SIM slots.
                X.M1 = tm.getDeviceId(0);
                X.M2 = tm.getDeviceId(1);

            }


        } else {
            X.M1 = tm.getDeviceId();
        }


        try {
            // The ANDROID_ID is uppercased and prefixed with "PS". Any exception here is swallowed
            // and leaves DeviceId empty.
            X.DeviceId = "PS" + Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase().toString();
            Log.d("Login=>894 ", X.DeviceId);

        } catch (Exception Exc) {

        }

        // Recomputed on every call, so CheckLoginByMPIN always uses the identifiers read just
        // before it.
        X.xURL_For = X.GetUrlNew(X.M1, X.M2, X.DeviceId);


    }


    /**
     * Reads the same identifiers as MobID, but also builds the X.xPhone query fragment. It returns
     * a label such as "Acme X1 IMEI :111/222" for model X1, slot IDs 111 and 222.
     */
    public String PMobile() {

        X.DeviceId = "";
        X.M1 = "";
        X.M2 = "";

        final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED){

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);

            } else {

                X.M1 = tm.getDeviceId(0);
                X.M2 = tm.getDeviceId(1);

            }


        } else {
            X.M1 = tm.getDeviceId();
        }


        try {
            X.DeviceId = "PS" + Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase().toString();
            Log.d("Login=>894 ", X.DeviceId);

        } catch (Exception Exc) {

        }

        X.xPhone="M1="+X.M1+"&M2="+X.M2+ "&DID=" +X.DeviceId;

        return getDeviceName()+" IMEI :" + X.M1 + "/" + X.M2 ;
    }




    /**
     * The prefix test is case-sensitive. For example, manufacturer "acme" with model "acme X1"
     * gives "Acme X1", while model "Z2" gives "Acme Z2".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    private String capitalize(String s) {
        // Null or empty input gives an empty string, which avoids charAt(0) on an empty value.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    public void WebSettings() {
        // Every finished page, including error text and messages loaded as data, hides the
        // progress dialog.
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {

                myPd_ring.hide();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load failure, the page content is replaced with a plain text notice.
                String summary = "Please Check Your Internet";

                web_view.loadDataWithBaseURL(null, summary, "text/html", "utf-8", null);
            }

        });


    }


    /**
     * This request code is compared in onActivityResult. The permission requests also use 1, but
     * they arrive through a separate callback.
     */
    protected final static int REQ_CODE_SPEECH_INPUT = 1;

    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, X.xLC);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            // Devices without a speech recogniser throw ActivityNotFoundException here, and a
            // toast is shown instead.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    //Connecting View to the MikeListner
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus clears the target, so the mike does nothing until a tracked field is
            // focused again.
            if (hasFocus) {
                focusedView = v;
            } else {
                focusedView = null;
            }

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The AutoCompleteTextView check runs first because that class is also an EditText.
        // HaveFucos stops the EditText branch from handling the same result again.
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    boolean HaveFucos = false;
                    if (focusedView instanceof AutoCompleteTextView) {
                        try {
                            // With several candidates, the user picks one from X.ShoListView. With
                            // exactly one, it is written directly. An empty list throws on get(0),
                            // and the exception is swallowed.
                            if (result.size() > 1) {
                                X.ShoListView(this, X.xAET, result);
                            } else {
                                X.xAET.setText(result.get(0));
                            }
                        } catch (Exception ae) {

                        }
                        HaveFucos = true;
                    }

                    if (!HaveFucos) {
                        if (focusedView instanceof EditText) {
                            try {
                                if (result.size() > 1) {
                                    X.ShoListView(this, X.xET, result);
                                } else {
                                    X.xET.setText(result.get(0));
                                }

                            } catch (Exception ae) {

                            }
                        }
                    }

                }
                break;
            }

        }
    }


    /**
     * Fetches its URL line by line on a background thread, joining the lines with "\n". On any
     * exception it returns whatever was read so far, which may be an empty string.
     */
    public class HttpAsyncTask extends AsyncTask<String, Integer, String> {

        String URLs = "";

        String responseContent = "";

        /**
         * Only the constructor argument is used; the varargs passed to execute() are ignored.
         */
        private HttpAsyncTask(String xURL) {
            this.URLs = xURL;
        }


        @Override
        protected String doInBackground(String... strings) {
            try {

                URL url = new URL(URLs);


                BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

                String inputLine;
                while ((inputLine = in.readLine()) != null)
                    responseContent = responseContent + inputLine + "\n";
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseContent;

        }

        @Override
        protected void onPostExecute(String s) {
            // The response is searched for fixed marker strings to set VALIDITY. If both markers
            // appear, FULL wins because it is written second. The raw response is then rendered as
            // HTML.
            if (s.contains("0000000000411025")) {

                X.SetShardPreferenceVal(Registration_Form.this, "PerfectFiles", "VALIDITY", "DEMO");
            }
            if (s.contains("1111111111411025")) {
                X.SetShardPreferenceVal(Registration_Form.this, "PerfectFiles", "VALIDITY", "FULL");
            }

            web_view.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        }
    }


    private void showMessage(String text) {
        // The text is inserted into the HTML unescaped, and the result replaces whatever the
        // WebView is showing.
        String summary = "<h4 style='color: red;' >"+text+"</h4>";
        web_view.loadDataWithBaseURL(null, summary, "text/html", "utf-8", null);
    }

    /**
     * Refreshes the identifiers first so that X.xURL_For is current. Without a connection, as
     * judged by X.checkConnection, nothing is started and nothing is shown. Exceptions are
     * swallowed.
     */
    public void CheckReg(String TYPES) {
        MobID();

        try {
            if (X.checkConnection(this)) {
                CheckLoginByMPIN mLogin = new CheckLoginByMPIN();
                mLogin.execute("");
            }
        } catch (Exception e) {

        }


    }

    /**
     * Every field defaults to "", so a key missing from the response leaves its value empty. If
     * any X.GetJsonVal call throws, the later fields stay empty and SaveAllSoft is skipped.
     */
    public void loadData(String DAT) {
        String RAWID = "", cusName = "", validity = "", SoftType = "", mydate = "",
                dealerCode = "", dealerName = "", dealerMob = "", dealerPost = "", dealerAdd = "",
                dealerEmail = "", soft_acction = "";

        try {
            RAWID = X.GetJsonVal(responseText, "ID");
            cusName = X.GetJsonVal(responseText, "cusName");
            validity = X.GetJsonVal(responseText, "validity");
            SoftType = X.GetJsonVal(responseText, "soft_type");
            mydate = X.GetJsonVal(responseText, "mydate");
            dealerCode = X.GetJsonVal(responseText, "dealerCode");
            dealerName = X.GetJsonVal(responseText, "dealerName");
            dealerMob = X.GetJsonVal(responseText, "dealerMob");
            dealerPost = X.GetJsonVal(responseText, "dealerPost");
            dealerAdd = X.GetJsonVal(responseText, "dealerAdd");
            dealerEmail = X.GetJsonVal(responseText, "dealerEmail");
            soft_acction = X.GetJsonVal(responseText, "soft_acction");

            // Only the exact values "1" and "0" change the stored VALIDITY; any other value leaves
            // the previous preference.
            if (validity.equals("1")) {
                X.SetShardPreferenceVal(this, "PerfectFiles", "VALIDITY", "FULL");
            }
            if (validity.equals("0")) {
                X.SetShardPreferenceVal(this, "PerfectFiles", "VALIDITY", "DEMO");
            }

            SaveAllSoft(RAWID, cusName, validity, SoftType, mydate, dealerCode, dealerName, dealerMob, dealerPost, dealerAdd, dealerEmail, soft_acction);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // An empty ID shows a short notice instead of the details table.
        if (RAWID.equals("")) {

            String summary = "<h4 style='color: red;' >Registered With Us...</h4>";
            web_view.loadDataWithBaseURL(null, summary, "text/html", "utf-8", null);


        } else {


            String validit = "DEMO";

            if (validity.equals("1")) {

                validit = "FULL";
            } else {
                validit = "DEMO";
            }

            // Each row string extends the previous one, so TH6 holds all six rows. The date goes
            // through reverse, which turns "aaaa-bb-cc" into "cc/bb/aaaa".
            String TH1 = "<tr><td class=\"\"spec\"\">Software ID</td><td>" + RAWID + "</td></tr>",
                    TH2 = TH1 + "<tr><td class=\"\"spec\"\">Customer Name</td><td>" + cusName + "</td></tr>",
                    TH3 = TH2 + "<tr><td class=\"\"spec\"\">Software Date</td><td>" + reverse(mydate) + "</td></tr>",
                    TH4 = TH3 + "<tr><td class=\"\"spec\"\">Software Validity</td><td>" + validit + "</td></tr>",
                    TH5 = TH4 + "<tr><td class=\"\"spec\"\">Sales Ex. Name</td><td>" + dealerName + "</td></tr>",
                    TH6 = TH5 + "<tr><td class=\"\"spec\"\">Sales Ex. No.</td><td>" + dealerMob + "</td></tr>";


            // The template's AAAAAAAAAA marker is blanked and its BBBBBBBBBB marker receives the
            // rows.
            String Final_HTML = X.xHTMLTable.replace("AAAAAAAAAA", "").replace("BBBBBBBBBB", TH6);


            web_view.loadDataWithBaseURL(null, Final_HTML, "text/html", "utf-8", null);


        }


    }


    /**
     * Works out the start and expiry dates and then writes one AllSoftwareMaster row keyed by
     * xSoftID. The row is inserted when ExixtPreID finds no match and updated otherwise. The
     * dealer image URL is built from the dealer code.
     */
    public void SaveAllSoft(String xRawID, String xcusName, String xvalidity, String xSoftType, String xmydate, String xdealerCode, String xdealerName, String xdealerMob, String xdealerPost, String xdealerAdd, String xdealerEmail, String xsoft_acction) {

        String ImgURL = "http://www.vendor.example/sales/assets/dealers_pictures/" + xdealerCode + ".jpg";

        String newdate = "";
        // A validity of "0" expires five days after the start date; any other value expires one
        // year after it. Calendar rolls over month ends, so day 28 of a 30-day month plus five
        // days gives day 3 of the next month.
        if (xvalidity.equals("0")) {

            try {


                newdate = reverse(xmydate);
                SimpleDateFormat sdfo = new SimpleDateFormat("dd/MM/yyyy");
                Date date = sdfo.parse(newdate);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.DATE, 5);  // number of days to add
                xmydate = newdate;
                newdate = sdfo.format(c.getTime());
            } catch (ParseException e) {
                xmydate = newdate;
                newdate = "";
                e.printStackTrace();
            }


        } else {
            try {

                newdate = reverse(xmydate);
                SimpleDateFormat sdfo = new SimpleDateFormat("dd/MM/yyyy");
                Date date = sdfo.parse(newdate);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.YEAR, 1);  // number of years to add
                xmydate = newdate;
                newdate = sdfo.format(c.getTime());


            } catch (ParseException e) {
                xmydate = newdate;
                newdate = "";
                e.printStackTrace();
            }


        }


        String SoftName = SoftFullName(xSoftType);
        String SoftSN = SoftShortName(xSoftType);

        Log.d("LLLLLLLL", xcusName + "    " + SoftName);

        String vaIDD = "Demo";
        if (xvalidity.equals("1")) {
            vaIDD = "Full";
        }


        // CheckLoginByMPIN deletes every row just before calling loadData, so the insert branch is
        // taken on that path.
        if (ExixtPreID(xRawID) == 0) {

            SQLiteDatabase sq = vivzHelper.halper.getWritableDatabase();
            ContentValues cv = new ContentValues();

            cv.put("xSoftID", xRawID);
            cv.put("xCusName", xcusName);
            cv.put("xValidity", xvalidity);
            cv.put("SoftType", xSoftType);
            cv.put("xSoftwareDate", xmydate);
            cv.put("xExpDate", newdate);
            cv.put("xDealer", xdealerCode);
            cv.put("xDealerName", xdealerName);
            cv.put("xDealerMob", xdealerMob);
            cv.put("xImgURL", ImgURL);
            cv.put("xSoftFullName", SoftName);
            cv.put("xSoftShortName", SoftSN);
            cv.put("xDealerPost", xdealerPost);
            cv.put("xDealerAddress", xdealerAdd);
            cv.put("xDealerEmail", xdealerEmail);
            cv.put("xSoft_acction", xsoft_acction);
            sq.insert("AllSoftwareMaster", null, cv);
            sq.close();


        } else {

            String WHERE = "xSoftID=?";
            SQLiteDatabase sq = vivzHelper.halper.getWritableDatabase();
            ContentValues cv = new ContentValues();

            cv.put("xCusName", xcusName);
            cv.put("xValidity", xvalidity);
            cv.put("SoftType", xSoftType);
            cv.put("xSoftwareDate", xmydate);
            cv.put("xExpDate", newdate);
            cv.put("xDealer", xdealerCode);
            cv.put("xDealerName", xdealerName);
            cv.put("xDealerMob", xdealerMob);
            cv.put("xImgURL", ImgURL);
            cv.put("xSoftFullName", SoftName);
            cv.put("xSoftShortName", SoftSN);
            cv.put("xDealerPost", xdealerPost);
            cv.put("xDealerAddress", xdealerAdd);
            cv.put("xDealerEmail", xdealerEmail);
            cv.put("xSoft_acction", xsoft_acction);

            sq.update("AllSoftwareMaster", cv, WHERE, new String[]{xRawID});
            sq.close();


        }
    }

    /**
     * Returns the number of rows with this software ID, or 0 when there are none. It opens and
     * closes its own database handle.
     */
    public int ExixtPreID(String RCR) {
        SQLiteDatabase db = vivzHelper.halper.getWritableDatabase();
        int ACTCOT = 0;
        Cursor cursor = db.rawQuery("SELECT count(*) FROM AllSoftwareMaster WHERE xSoftID=? ", new String[]{RCR});

        if (cursor.moveToFirst()) {
            ACTCOT = cursor.getInt(0);
        }
        cursor.close();

        db.close();
        return ACTCOT;
    }

    /**
     * Maps a numeric type code to a short code, returning "" for unknown codes. "11" and "14" both
     * give "PDP", and "30" gives "PEB", the same as Soft_Short.
     */
    public String SoftShortName(String N) {
        String ST = "";

        if (N.equals("0")) {
            ST = "ORS";
        }
        if (N.equals("1")) {
            ST = "PT";
        }
        if (N.equals("2")) {
            ST = "PAPW";
        }

        if (N.equals("3")) {
            ST = "PTP";
        }

        if (N.equals("4")) {
            ST = "PTAB";
        }

        if (N.equals("5")) {
            ST = "PAM";
        }
        if (N.equals("6")) {
            ST = "PDM";
        }
        if (N.equals("7")) {
            ST = "PAP";
        }
        if (N.equals("8")) {
            ST = "PDPW";
        }

        if (N.equals("9")) {
            ST = "PTPRO";
        }


        if (N.equals("10")) {
            ST = "PCPW";
        }
        if (N.equals("11")) {
            ST = "PDP";
        }
        if (N.equals("12")) {
            ST = "PCP";
        }

        if (N.equals("13")) {
            ST = "PC";
        }
        if (N.equals("14")) {
            ST = "PDP";
        }
        if (N.equals("15")) {
            ST = "PA";
        }

        if (N.equals("20")) {
            ST = "PB";
        }


        if (N.equals("30")) {
            ST = "PEB";
        }
        if (N.equals("31")) {
            ST = "PEBW";
        }

        if (N.equals("99")) {
            ST = "PMP";
        }

        return ST;
    }

    /**
     * Uses the same keys as SoftShortName and returns "" for unknown codes. "11" and "14" map to
     * the same name.
     */
    public String SoftFullName(String F) {
        String ST = "";

        if (F.equals("0")) {
            ST = "Other";
        }
        if (F.equals("1")) {
            ST = "Policy Tracker";
        }
        if (F.equals("2")) {
            ST = "Perfect Agent Plus(Win)";
        }

        if (F.equals("3")) {
            ST = "Perfect Tab Plus";
        }

        if (F.equals("4")) {
            ST = "Perfect Tab";
        }

        if (F.equals("5")) {
            ST = "Perfect Agent Manager";
        }
        if (F.equals("6")) {
            ST = "Perfect Data Manager";
        }
        if (F.equals("7")) {
            ST = "Perfect Agent Plus";
        }
        if (F.equals("8")) {
            ST = "Perfect DO Plus(Win)";
        }

        if (F.equals("9")) {
            ST = "Perfect Agent Pro";
        }


        if (F.equals("10")) {
            ST = "Perfect CLIA Plus(Win)";
        }
        if (F.equals("11")) {
            ST = "Perfect DO Plus";
        }
        if (F.equals("12")) {
            ST = "Perfect CLIA Plus";
        }

        if (F.equals("13")) {
            ST = "Perfect Choice";
        }
        if (F.equals("14")) {
            ST = "Perfect DO Plus";
        }
        if (F.equals("15")) {
            ST = "Perfect Advice";
        }

        if (F.equals("20")) {
            ST = "Perfect Brand";
        }

        if (F.equals("30")) {
            ST = "Perfect Easy Bill";
        }

        if (F.equals("31")) {
            ST = "Perfect Easy Bill(W)";
        }


        if (F.equals("99")) {
            ST = "Perfect Merchant Pro";
        }


        return ST;
    }

    /**
     * Only a string of exactly ten characters containing "-" is rearranged, so "aaaa-bb-cc"
     * becomes "cc/bb/aaaa". Every other length, or a string with no dash, gives "00/00/0000".
     */
    public static String reverse(String str) {

        if (str.length() > 10) {
            return "00/00/0000";
        } else if (str.length() < 10) {
            return "00/00/0000";
        } else if (!str.contains("-")) {
            return "00/00/0000";
        } else {

            String[] ax = str.split("-");

            return ax[2] + "/" + ax[1] + "/" + ax[0];
        }
    }


    @Override
    public void finish() {

        super.finish();
        // Applies the slide animation whenever this screen closes by calling finish.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    /**
     * Sends a GET request for X.xURL_For with an 8-second timeout. HTTP error codes and non-HTML
     * content types are still parsed, and the page text is stored in responseText.
     */
    class CheckLoginByMPIN extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            myPd_ring = new ProgressDialog(Registration_Form.this);
            myPd_ring.setMessage("Please Wait....");
            myPd_ring.setCanceledOnTouchOutside(false);
            myPd_ring.setCancelable(false);
            myPd_ring.setProgressStyle(myPd_ring.STYLE_SPINNER);
            Log.d("New", "runPre");
            myPd_ring.show();
        }

        @Override
        public String doInBackground(String... param) {
            Log.d("New", "runback=" + X.xURL_For);
            try {
                Document doc = Jsoup.connect(X.xURL_For).referrer(RML_Class.xrefrer1).timeout(8000)
                        .header("content-type", "application/json").userAgent(RML_Class.userAgent).ignoreContentType(true)

                        .method(Connection.Method.GET).ignoreHttpErrors(true)
                        .followRedirects(true).execute().parse();
                // doc.text() flattens the body to plain text, which is what loadData's key lookups
                // then search.
                responseText = doc.text();

                Log.d("DDDDDDDDDDDDDD O", responseText);

                Log.d("DDDDDDDDDDDDDD P", responseText);

            } catch (Exception Exc) {
                Log.d("New", "runError=" + Exc.getMessage());
                // On failure, responseText keeps the value left by the previous run, and
                // onPostExecute acts on that value rather than on this returned message.
                return Exc.getMessage();
            }
            return null;

        }

        @Override
        public void onProgressUpdate(String... text) {

        }

        @Override
        public void onPostExecute(String result) {
            myPd_ring.dismiss();
            // A response is treated as registration data when it mentions "cusName" or
            // "soft_type". The whole table is then emptied before loadData saves the fresh row;
            // any other text is shown as a red message.
            if (responseText.contains("cusName") || responseText.contains("soft_type")) {
                vivzHelper.halper.getWritableDatabase().delete("AllSoftwareMaster", null, null);
                loadData(responseText);

            } else {
                showMessage(responseText);
            }

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            // Back always returns to All_Login in the same way as the on-screen back button, and
            // the key event is consumed.
            case KeyEvent.KEYCODE_BACK:

                Intent intent = new Intent(Registration_Form.this, All_Login.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);

                return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Login screen that shows the build's version and date and warns when a renewal date one year
 * after the stored PC_Date has passed or is at most 30 days away. OK stores the chosen UI language
 * and runs SetApp, which loads the AllSoftwareMaster row for a short code into static X fields and
 * may hand a follow-up activity to X.OnlyOpenAll; Login compares the password only when SetApp
 * returns true. Refresh runs MobID to set X.xURL_For, then CheckLoginByMPIN fetches it off the UI
 * thread and, if the reply carries cusName or soft_type, clears the table and rebuilds it through
 * loadData and SaveAllSoft. Static fields such as DFA, web_view, responseText and myPd_ring let
 * other code reach this activity and carry the reply from the worker thread to the UI thread.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.easy.perfectbill.xCommon.All_Home_Page;

import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class All_Login extends Activity {
    /**
     * Created in onCreate, but every database call below goes through the static V_DBMain.halper
     * instead.
     */
    V_DBMain vivzHelper;
    Button btnGo, btnCancel;

    public static ImageView img_h;
    /**
     * Set to this activity in onCreate; SetApp uses it as the Context for its preference reads and
     * writes.
     */
    public static Activity DFA;

    TextView lblExpiry;
    public static EditText mySoftware;


    /**
     * Static so the static ShowWeb can reach it; it holds whichever WebView the latest onCreate
     * found.
     */
    static WebView web_view;

    private Context context;
    String what;


    public static String SoftOnlineServise = "";


    EditText txtUser, txtPass;
    TextView user_txtV, pass_txtV;

    public static String ErrorMessage = "";


    static Context xLog;

    public static String TotalPages = "";


    /**
     * Dates kept as yyyyMMdd integers, so comparing the numbers orders them by year, then month,
     * then day.
     */
    static int xCurrantDate, xSoftDate, xRenewalDate;
    /**
     * Starts outside the 0 to 30 window, so the days-left banner stays hidden unless a parse below
     * sets a real value; being static, it keeps the value from any earlier onCreate.
     */
    static int xRenewalDays = 100;


    public static String APKPkg = "", APKName = "";


    RadioButton xEnglish, xHindi, xMarathi;

    //=====================LoadSoftWare=============
    ArrayList<String> id = new ArrayList<String>();
    ArrayList<String> cusname = new ArrayList<String>();
    ArrayList<String> validity = new ArrayList<String>();
    ArrayList<String> softtype = new ArrayList<String>();
    ArrayList<String> mydate = new ArrayList<String>();
    ArrayList<String> code = new ArrayList<String>();
    ArrayList<String> name = new ArrayList<String>();
    ArrayList<String> mob = new ArrayList<String>();
    ArrayList<String> xpost = new ArrayList<String>();
    ArrayList<String> xadd = new ArrayList<String>();
    ArrayList<String> xemail = new ArrayList<String>();
    ArrayList<String> xsoft_acction = new ArrayList<String>();
    JSONArray displayValues;
    JSONObject rawjson;
    int size;
    String count, error;
    //=====================LoadSoftWare=============
    String today, imagename, softmsg, sofver, todayimage;

    /**
     * Written by doInBackground on the worker thread and read afterwards by onPostExecute and
     * loadData; loadData reads this field and ignores its own argument.
     */
    public static String responseText = "";


    /**
     * Builds the screen, works out the renewal warnings from PC_Date, wires the buttons and radio
     * buttons, and finally hides fields through ShowHide; setContentView must run before any
     * findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        overridePendingTransition(R.anim.animation_in, R.anim.animation_out);
        vivzHelper = new V_DBMain(this);


        // These static slots are pointed at this activity so helper classes and the background
        // task can reach a Context or the views.
        xLog = this;
        V_DataHelp.N = this;
        DFA = this;
        context = this;
        X.xContext = this;

        user_txtV = (TextView) findViewById(R.id.user_txtV);
        pass_txtV = (TextView) findViewById(R.id.pass_txtV);


        TextView vLogin_Var_Date = (TextView) findViewById(R.id.var_date);
        String Version_Date = getResources().getString(R.string.ver_code);
        // Leaves only the code's date part by removing spaces, the literal RPEB and the brackets;
        // the next line reads it as yyMMdd, so digits ab cd ef become ef/cd/20ab, and a result
        // shorter than six characters makes substring throw.
        Version_Date = Version_Date.replace(" ", "").replace("RPEB", "").replace("(", "").replace(")", "");

        String Softdate = Version_Date.substring(4, 6) + "/" + Version_Date.substring(2, 4) + "/20" + Version_Date.substring(0, 2);
        Softdate = X.LongDate(Softdate);
        vLogin_Var_Date.setText("Version :" + Version_Date + "  Date:" + Softdate);

        String LastPCDate = "";
        mySoftware = (EditText) findViewById(R.id.mySoftware);


        // Expected as dd/MM/yyyy; the default 00/00/0000 means nothing is stored, and then the
        // whole renewal block below is skipped.
        LastPCDate = X.GetShardPreferenceVal(this, "PerfectFiles", "PC_Date", "00/00/0000");

        txtUser = X.NF(this, R.id.user_txt);
        txtPass = X.NF(this, R.id.pass_txt);
        txtPass.setHint("Enter Admin Password");
        // Only the password is used here, so the user-name field stays hidden.
        txtUser.setVisibility(View.GONE);

        xEnglish = (RadioButton) findViewById(R.id.radio1);

        xHindi = (RadioButton) findViewById(R.id.radio2);
        xHindi.setText(All_Language.Hindi(xHindi));

        web_view = (WebView) findViewById(R.id.web_view);

        xMarathi = (RadioButton) findViewById(R.id.radio3);
        xMarathi.setText(All_Language.Marathi(xMarathi));


        lblExpiry = (TextView) findViewById(R.id.expiry_date);
        lblExpiry.setVisibility(View.INVISIBLE);

        lblExpiry.setText("License Expiry Date : 00/00/0000");


        if (!LastPCDate.equals("00/00/0000")) {

            long date_xd = new Date().getTime();

            String string_xd = "yyyyMMdd";
            CharSequence todaydate_xd = DateFormat.format(string_xd, date_xd);
            String reportDate_xd = todaydate_xd.toString();
            // Today as an integer such as yyyyMMdd, for direct comparison with xSoftDate.
            xCurrantDate = Integer.parseInt(reportDate_xd);

            // Renewal date is PC_Date plus one year, rebuilt as yyyyMMdd: characters 6 to 10 are
            // the year, plus one, then month from 3 to 5 and day from 0 to 2.
            String zDate = String.valueOf((Integer.parseInt(LastPCDate.substring(6, 10)) + 1)) + LastPCDate.substring(3, 5) + LastPCDate.substring(0, 2);
            xSoftDate = Integer.parseInt(zDate);

            // Strictly later than the renewal date: records PC_D as Y and makes the leftdays label
            // visible and blinking.
            if (xCurrantDate > xSoftDate) {
                xRenewalDate = 1;
                X.SetShardPreferenceVal(this, "PerfectFiles", "PC_D", "Y");
                TextView leftdays = (TextView) findViewById(R.id.leftdays);
                leftdays.setVisibility(View.VISIBLE);
                // Fades alpha from 0 to 1 over one second, then reverses forever, so the label
                // blinks until the activity goes away.
                Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
                anim1.setDuration(1000);
                anim1.setStartOffset(20);
                anim1.setRepeatMode(Animation.REVERSE);
                anim1.setRepeatCount(Animation.INFINITE);
                leftdays.startAnimation(anim1);

            }

            SimpleDateFormat formatter = new SimpleDateFormat("dd MM yyyy");
            Date currentDate = null;
            Date endingDate = null;
            long difference = 0;


            date_xd = new Date().getTime();

            string_xd = "dd MM yyyy";
            todaydate_xd = DateFormat.format(string_xd, date_xd);
            String currantDate1 = todaydate_xd.toString();


            // The same one-year-later date, rebuilt as dd MM yyyy to match formatter, so both
            // dates parse to midnight of their own day.
            String svD = LastPCDate.substring(0, 2) + " " + LastPCDate.substring(3, 5) + " " + String.valueOf((Integer.parseInt(LastPCDate.substring(6, 10)) + 1));
            try {
                currentDate = formatter.parse(currantDate1);
                endingDate = formatter.parse(svD);
                // Milliseconds until renewal, converted to days with truncation; it is negative
                // once the date has passed, and 0 on the renewal day itself.
                difference = endingDate.getTime() - currentDate.getTime();
                String Days = "" + TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
                // A ParseException skips this line, leaving xRenewalDays at its earlier value.
                xRenewalDays = Integer.parseInt(Days);
            } catch (ParseException e) {
            }

            // Window of 0 to 30 days left; the count is appended to the label's layout text, so on
            // the renewal day the text ends in 0, while a passed date gives a negative count and
            // is handled by the block above.
            if (xRenewalDays >= 0 && xRenewalDays <= 30) {

                TextView leftdays = (TextView) findViewById(R.id.leftdays);
                String data = leftdays.getText().toString();
                leftdays.setText(data + String.valueOf(xRenewalDays));
                leftdays.setVisibility(View.VISIBLE);
                Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
                anim1.setDuration(1000);
                anim1.setStartOffset(20);
                anim1.setRepeatMode(Animation.REVERSE);
                anim1.setRepeatCount(Animation.INFINITE);
                leftdays.startAnimation(anim1);
            }


            String Date_xd1 = LastPCDate.substring(0, 2) + "/" + LastPCDate.substring(3, 5) + "/" + String.valueOf((Integer.parseInt(LastPCDate.substring(6, 10)) + 1));
        }

        btnGo = (Button) findViewById(R.id.btnGo);
        btnGo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // If no radio button is checked, All_Language.Lang keeps its previous value.
                if (xEnglish.isChecked()) {
                    All_Language.Lang = "ENG";
                }
                if (xHindi.isChecked()) {
                    All_Language.Lang = "HIN";
                }
                if (xMarathi.isChecked()) {
                    All_Language.Lang = "MAR";
                }

                boolean xBoo;

                // Login runs only when SetApp returns true; on false, SetApp has already handed
                // another activity to X.OnlyOpenAll or found no row.
                xBoo = SetApp("PEB");
                if (!xBoo) return;
                Login();
            }
        });

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Finishing and then killing the process ends the whole app rather than returning
                // to an activity below this one.
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        xEnglish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Labels change only when the button is tapped; the Hindi and Marathi handlers set
                // their own fixed strings.
                if (xEnglish.isChecked()) {

                    btnGo.setText("OK");
                    btnCancel.setText("CANCEL");
                    user_txtV.setText("User Name");
                    pass_txtV.setText("Password");

                }
            }
        });

        mySoftware.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shows the Business_Types array as a list tied to the mySoftware field.
                X.ShoListNew2(All_Login.this, mySoftware, X.AddArray(All_Login.this, R.array.Business_Types));
            }
        });
        // Looks up the same view again, and the listener is attached to this reference.
        xHindi = (RadioButton) findViewById(R.id.radio2);

        xHindi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (xHindi.isChecked()) {

                    btnGo.setText("आगे बढे");

                    btnCancel.setText("बंद करे");

                    user_txtV.setText("यूजर नाम");
                    pass_txtV.setText("पासवर्ड");


                }
            }
        });
        xMarathi = (RadioButton) findViewById(R.id.radio3);

        xMarathi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (xMarathi.isChecked()) {

                    btnGo.setText("ओक");

                    btnCancel.setText("काचेल");

                    user_txtV.setText("उसेर नामे");
                    pass_txtV.setText("पास्स्वोर्द");

                }
            }
        });

        // Welcome HTML comes from the massege preference, with a built-in default, and is loaded
        // with no base URL.
        String massege = X.GetShardPreferenceVal(this, "PerfectFiles", "massege", "Welcome To Sample Company..");
        web_view.loadDataWithBaseURL(null, massege, "text/html", "utf-8", null);


        txtPass.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                String xPass = txtPass.getText().toString();

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        Button bt = (Button) findViewById(R.id.btnRefresh);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Starts the device lookup and server fetch that refresh the local
                // AllSoftwareMaster table.
                CheckReg();
            }
        });

        ShowHide();
    }

    /**
     * User-name labels always stay hidden; the password field and its label show only when a
     * SetDeleteBillPassword value has been saved.
     */
    public void ShowHide() {
        txtPass.setVisibility(View.GONE);
        user_txtV.setVisibility(View.GONE);
        pass_txtV.setVisibility(View.GONE);


        String xPerfect = X.GetShardPreferenceVal(this, "PerfectFiles", "SetDeleteBillPassword", "");

        if (!xPerfect.equals("")) {
            txtPass.setVisibility(View.VISIBLE);
            pass_txtV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When no password is saved, the field is hidden and empty, and "" equals the default "", so
     * login goes through; otherwise the typed text must match exactly.
     */
    public void Login() {


        String xPass = txtPass.getText().toString();

        if (xPass.equals(X.GetShardPreferenceVal(this, "PerfectFiles", "SetDeleteBillPassword", ""))) {

            Intent in = new Intent(this, All_Home_Page.class);
            // CLEAR_TOP plus finishing this activity means Back from the home page does not come
            // back to this screen.
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.putExtra("Exit me", true);
            startActivity(in);

            All_Login.this.finish();
        } else {
            X.massege("Password Not Valid...", this);
        }
    }

    /**
     * MobID must run first because it sets X.xURL_For, which the task requests; the task starts
     * only when X.checkConnection returns true, and any exception is dropped without notice.
     */
    public void CheckReg() {

        MobID();


        try {


            if (X.checkConnection(All_Login.this)) {
                new CheckLoginByMPIN().execute("");
            }


        } catch (Exception E) {
        }
    }

    /**
     * Reads twelve keys from responseText through X.GetJsonVal, maps validity 1 to FULL and 0 to
     * DEMO in the VALIDITY preference, leaves it unchanged for any other value, then hands every
     * field to SaveAllSoft.
     */
    public void loadData(String data) {
        try {
            String xID, xCusName, xValidity, xSoftType, xSoftwareDate, xDealer, xDealerName, xDealerMob, xDealerPost, xDealerAddress, xDealerEmail, xSoft_acction;


            xID = X.GetJsonVal(responseText, "ID");
            xCusName = X.GetJsonVal(responseText, "cusName");
            xValidity = X.GetJsonVal(responseText, "validity");
            xSoftType = X.GetJsonVal(responseText, "soft_type");
            xSoftwareDate = X.GetJsonVal(responseText, "mydate");
            xDealer = X.GetJsonVal(responseText, "dealerCode");
            xDealerName = X.GetJsonVal(responseText, "dealerName");
            xDealerMob = X.GetJsonVal(responseText, "dealerMob");
            xDealerPost = X.GetJsonVal(responseText, "dealerPost");
            xDealerAddress = X.GetJsonVal(responseText, "dealerAdd");
            xDealerEmail = X.GetJsonVal(responseText, "dealerEmail");
            xSoft_acction = X.GetJsonVal(responseText, "soft_acction");


            if (xValidity.equals("1")) {
                X.SetShardPreferenceVal(this, "PerfectFiles", "VALIDITY", "FULL");
            }
            if (xValidity.equals("0")) {
                X.SetShardPreferenceVal(this, "PerfectFiles", "VALIDITY", "DEMO");
            }

            SaveAllSoft(xID, xCusName, xValidity, xSoftType, xSoftwareDate, xDealer, xDealerName, xDealerMob, xDealerPost, xDealerAddress, xDealerEmail, xSoft_acction);

        } catch (Exception E) {

            // Any exception here is only printed, so no row is saved for this reply.
            E.printStackTrace();
        }
    }


    /**
     * Works out the expiry date, the display name and the short code, then writes one row keyed by
     * xSoftID, updating it if the ID is already present.
     */
    public void SaveAllSoft(String xSoftID, String xCusName, String xValidity, String SoftType, String xSoftwareDate,
                            String xDealer, String xDealerName,
                            String xDealerMob, String xDealerPost,
                            String xDealerAddress, String xDealerEmail, String xSoft_acction) {


        // Built from the dealer code and stored with the row.
        String xImgURL = "http://www.billing.example/sales/assets/dealers_pictures/" + xDealer + ".jpg";

        String xExpDate = "";

        try {
            // Validity 0 gives an expiry five days after the software date; any other value gives
            // one year after, with Calendar carrying over into the next month or year.
            if (xValidity.equals("0")) {
                // The server's yyyy-MM-dd value is turned into dd/MM/yyyy here, and this reversed
                // form is what gets stored; a ParseException leaves xExpDate empty.
                xSoftwareDate = reverse(xSoftwareDate);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date dt = sdf.parse(xSoftwareDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(dt);
                cal.add(Calendar.DATE, 5);
                xExpDate = sdf.format(cal.getTime());

            } else {
                xSoftwareDate = reverse(xSoftwareDate);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date dt = sdf.parse(xSoftwareDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(dt);
                cal.add(Calendar.YEAR, 1);
                xExpDate = sdf.format(cal.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Unknown type codes give empty names, and SetApp would then never find this row by short
        // code.
        String xSoftFullName = SoftFullName(SoftType);
        String xSoftShortName = SoftShortName(SoftType);


        Log.d("LLLLLLLL", xCusName + "    " + xSoftFullName);

        if (xValidity.equals("1")) {

        }
        // Because onPostExecute clears the table first, this normally takes the insert branch; the
        // update changes every column except xSoftID.
        if (ExixtPreID(xSoftID) == 0) {

            SQLiteDatabase db_InsertPrMaster;
            db_InsertPrMaster = V_DBMain.halper.getWritableDatabase();
            ContentValues dbInsertValue_PrMaster = new ContentValues();

            dbInsertValue_PrMaster.put("xSoftID", xSoftID);
            dbInsertValue_PrMaster.put("xCusName", xCusName);
            dbInsertValue_PrMaster.put("xValidity", xValidity);
            dbInsertValue_PrMaster.put("SoftType", SoftType);
            dbInsertValue_PrMaster.put("xSoftwareDate", xSoftwareDate);
            dbInsertValue_PrMaster.put("xExpDate", xExpDate);
            dbInsertValue_PrMaster.put("xDealer", xDealer);
            dbInsertValue_PrMaster.put("xDealerName", xDealerName);
            dbInsertValue_PrMaster.put("xDealerMob", xDealerMob);
            dbInsertValue_PrMaster.put("xImgURL", xImgURL);
            dbInsertValue_PrMaster.put("xSoftFullName", xSoftFullName);
            dbInsertValue_PrMaster.put("xSoftShortName", xSoftShortName);
            dbInsertValue_PrMaster.put("xDealerPost", xDealerPost);
            dbInsertValue_PrMaster.put("xDealerAddress", xDealerAddress);
            dbInsertValue_PrMaster.put("xDealerEmail", xDealerEmail);
            dbInsertValue_PrMaster.put("xSoft_acction", xSoft_acction);


            db_InsertPrMaster.insert("AllSoftwareMaster", null, dbInsertValue_PrMaster);
            db_InsertPrMaster.close();
        } else {
            SQLiteDatabase db_updatePrMaster;
            db_updatePrMaster = V_DBMain.halper.getWritableDatabase();
            ContentValues updateupateValue_PrMaster = new ContentValues();

            updateupateValue_PrMaster.put("xCusName", xCusName);
            updateupateValue_PrMaster.put("xValidity", xValidity);
            updateupateValue_PrMaster.put("SoftType", SoftType);
            updateupateValue_PrMaster.put("xSoftwareDate", xSoftwareDate);
            updateupateValue_PrMaster.put("xExpDate", xExpDate);
            updateupateValue_PrMaster.put("xDealer", xDealer);
            updateupateValue_PrMaster.put("xDealerName", xDealerName);
            updateupateValue_PrMaster.put("xDealerMob", xDealerMob);
            updateupateValue_PrMaster.put("xImgURL", xImgURL);
            updateupateValue_PrMaster.put("xSoftFullName", xSoftFullName);
            updateupateValue_PrMaster.put("xSoftShortName", xSoftShortName);
            updateupateValue_PrMaster.put("xDealerPost", xDealerPost);
            updateupateValue_PrMaster.put("xDealerAddress", xDealerAddress);
            updateupateValue_PrMaster.put("xDealerEmail", xDealerEmail);
            updateupateValue_PrMaster.put("xSoft_acction", xSoft_acction);


            db_updatePrMaster.update("AllSoftwareMaster", updateupateValue_PrMaster, "xSoftID=?", new String[]{xSoftID});
            db_updatePrMaster.close();


        }
    }

    /**
     * Counts rows with the given xSoftID, so 0 means absent, and closes the database before
     * returning.
     */
    public int ExixtPreID(String xSoftID) {
        int xCount = 0;

        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();

        String strSQL = "SELECT count(*) FROM AllSoftwareMaster WHERE xSoftID=? ";

        String[] selectArgs = {xSoftID};
        Cursor cursor = db.rawQuery(strSQL, selectArgs);

        if (cursor.moveToFirst()) {
            xCount = cursor.getInt(0);
        }
        cursor.close();
        db.close();


        return xCount;
    }

    /**
     * Maps the server's type code to the short code that SetApp queries by; code 30 gives PEB,
     * which the OK button asks for, codes 11 and 14 both give PDP, and an unmatched code gives "".
     */
    public String SoftShortName(String SoftType) {
        String xSoftShortName = "";
        if (SoftType.equals("0")) xSoftShortName = "ORS";
        if (SoftType.equals("1")) xSoftShortName = "PT";
        if (SoftType.equals("2")) xSoftShortName = "PAPW";
        if (SoftType.equals("3")) xSoftShortName = "PTP";
        if (SoftType.equals("4")) xSoftShortName = "PTAB";
        if (SoftType.equals("5")) xSoftShortName = "PAM";
        if (SoftType.equals("6")) xSoftShortName = "PDM";
        if (SoftType.equals("7")) xSoftShortName = "PAP";
        if (SoftType.equals("8")) xSoftShortName = "PDPW";
        if (SoftType.equals("9")) xSoftShortName = "PTPRO";
        if (SoftType.equals("10")) xSoftShortName = "PCPW";
        if (SoftType.equals("11")) xSoftShortName = "PDP";
        if (SoftType.equals("12")) xSoftShortName = "PCP";
        if (SoftType.equals("13")) xSoftShortName = "PC";
        if (SoftType.equals("14")) xSoftShortName = "PDP";
        if (SoftType.equals("15")) xSoftShortName = "PA";

        if (SoftType.equals("20")) xSoftShortName = "PB";
        if (SoftType.equals("30")) xSoftShortName = "PEB";
        if (SoftType.equals("31")) xSoftShortName = "PEBW";

        if (SoftType.equals("99")) xSoftShortName = "PMP";
        return xSoftShortName;
    }

    /**
     * Same codes as SoftShortName, mapped to display names; an unmatched code gives "".
     */
    public String SoftFullName(String SoftType) {
        String xSoftFullName = "";
        if (SoftType.equals("0")) xSoftFullName = "Other";
        if (SoftType.equals("1")) xSoftFullName = "Policy Tracker";
        if (SoftType.equals("2")) xSoftFullName = "Perfect Agent Plus(Win)";
        if (SoftType.equals("3")) xSoftFullName = "Perfect Tab Plus";
        if (SoftType.equals("4")) xSoftFullName = "Perfect Tab";
        if (SoftType.equals("5")) xSoftFullName = "Perfect Agent Manager";
        if (SoftType.equals("6")) xSoftFullName = "Perfect Data Manager";
        if (SoftType.equals("7")) xSoftFullName = "Perfect Agent Plus";
        if (SoftType.equals("8")) xSoftFullName = "Perfect DO Plus(Win)";
        if (SoftType.equals("9")) xSoftFullName = "Perfect Agent Pro";
        if (SoftType.equals("10")) xSoftFullName = "Perfect CLIA Plus(Win)";
        if (SoftType.equals("11")) xSoftFullName = "Perfect DO Plus";
        if (SoftType.equals("12")) xSoftFullName = "Perfect CLIA Plus";
        if (SoftType.equals("13")) xSoftFullName = "Perfect Choice";
        if (SoftType.equals("14")) xSoftFullName = "Perfect DO Plus";
        if (SoftType.equals("15")) xSoftFullName = "Perfect Advice";
        if (SoftType.equals("20")) xSoftFullName = "Perfect Brand";
        if (SoftType.equals("30")) xSoftFullName = "Perfect Easy Bill";
        if (SoftType.equals("31")) xSoftFullName = "Perfect Easy Bill(W)";
        if (SoftType.equals("99")) xSoftFullName = "Perfect Merchant Pro";
        return xSoftFullName;
    }

    // Turns "yyyy-MM-dd" into "dd/MM/yyyy"; anything else gives "00/00/0000"
    public static String reverse(String input) {
        // Input must be exactly ten characters and contain a dash; the parts are then reordered so
        // yyyy-MM-dd becomes dd/MM/yyyy.
        String res = "00/00/0000";

        if (input.length() > 10) return res;

        if (input.length() < 10) return res;
        if (!input.contains("-")) { return res; }


        String[] Str_txt = input.split("-");

        res = Str_txt[2] + "/" + Str_txt[1] + "/" + Str_txt[0];

        return res;
    }

    /**
     * Shows the update view only when the server's six-character code is not found in ver_code and
     * is not lower than the local one; for example, local 120000 against server 120500 shows it,
     * while server 110000 returns early.
     */
    public void SoftVar(String Version_Date, String Version_Text) {

        String SoftBit = Version_Date, SoftDate = Version_Text;

        if (Version_Date.length() != 6) return;
        String Version_Date_New = getResources().getString(R.string.ver_code);

        if (!Version_Date_New.contains(Version_Date)) {
            Version_Date_New = Version_Date_New.replace(" ", "").replace("RPEB", "").replace("(", "").replace(")", "");
            Log.d("FFFFFFF", "|" + Version_Date_New + "|" + Version_Date + "|");


            // Both codes are parsed as integers, so a non-numeric code throws
            // NumberFormatException here.
            if (Integer.parseInt(Version_Date_New) > Integer.parseInt(Version_Date)) return;

            LayoutInflater vi = getLayoutInflater();
            View v = vi.inflate(R.layout.soft_update, null);

            TextView text1 = (TextView) v.findViewById(R.id.text1);
            TextView textNew = (TextView) v.findViewById(R.id.textNew);

            // Appends the server code to the text1 string from the soft_update layout; textNew
            // gets the accompanying text.
            text1.setText(text1.getText().toString() + SoftBit);
            textNew.setText(SoftDate);

            X.ShowUpdate(context, v);
        }


    }

    /**
     * Writes to app-private storage, as PNG when the name contains .png and as JPEG otherwise, at
     * quality 90, which the PNG encoder ignores; any failure is only printed.
     */
    protected void saveImage(Bitmap bitmap, String filename) {
        try {
            FileOutputStream fileOutputStream = openFileOutput(filename, MODE_PRIVATE);
            if (filename.contains(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            }
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static so code without an instance can show HTML, using the WebView from the latest
     * onCreate.
     */
    public static void ShowWeb(String Data) {

        web_view.loadDataWithBaseURL(null, Data, "text/html", "utf-8", null);

    }


    /**
     * Clears X.DeviceId, X.M1 and X.M2 and fills them again, then builds X.xURL_For from them
     * through X.GetUrlNew.
     */
    public void MobID() {
        X.DeviceId = "";
        X.M1 = "";
        X.M2 = "";


        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= 23)

        {
            //   Marshmallow+
            if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {

                // The permission request is asynchronous, so this run continues with M1 and M2
                // empty; the identifiers are read only on a later refresh once permission is
                // granted.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);


            } else {
                X.M1 = telephonyManager.getDeviceId(0);
                X.M2 = telephonyManager.getDeviceId(1);
            }
        } else {

            // Below API 23, only one identifier is read, and M2 stays empty.
            X.M1 = telephonyManager.getDeviceId();
        }
        try {
            // PS plus the upper-cased ANDROID_ID; if this throws, DeviceId stays empty.
            X.DeviceId = "PS" + Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID).toUpperCase().toString();

            Log.d("Login=>894 ", X.DeviceId);
        } catch (Exception E) {

        }

        // Once xM1 is saved, the saved xM1, xM2 and xDI replace all three values read above, and a
        // notice is shown.
        if (!X.GetShardPreferenceVal(this, "PerfectFiles", "xM1", "").equals("")) {
            X.M1 = X.GetShardPreferenceVal(this, "PerfectFiles", "xM1", "");
            X.M2 = X.GetShardPreferenceVal(this, "PerfectFiles", "xM2", "");
            X.DeviceId = X.GetShardPreferenceVal(this, "PerfectFiles", "xDI", "");

            X.massege("Other Device...", this);

        }

        X.xURL_For = X.GetUrlNew(X.M1, X.M2, X.DeviceId);


        Log.d("FFFFFFFFFFFFFF2", X.xURL_For);
    }

    /**
     * AsyncTask: onPreExecute shows a spinner on the UI thread, doInBackground does the GET on a
     * worker thread, and onPostExecute, back on the UI thread, either shows the reply or rebuilds
     * the table from it.
     */
    class CheckLoginByMPIN extends AsyncTask<String, String, String> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Stored in the static myPd_ring so onPostExecute can dismiss it; it cannot be
            // cancelled, so the screen stays blocked until the task ends.
            myPd_ring =
                    new ProgressDialog(All_Login.this);
            myPd_ring.setMessage("Please Wait....");
            myPd_ring.setCanceledOnTouchOutside(false);
            myPd_ring.setCancelable(false);
            myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            Log.d("New", "runPre");
            myPd_ring.show();


        }

        /**
         * GET with an 8-second timeout, following redirects and accepting any content type and
         * HTTP status; document.text() flattens the parsed page to plain text.
         */
        @Override
        public String doInBackground(String... args) {
            Log.d("New", "runback=" + X.xURL_For);
            try {


                // Because HTTP errors are ignored, an error page's body still ends up in
                // responseText.
                Document document = Jsoup.connect(X.xURL_For)
                        .referrer(RML_Class.xrefrer1)
                        .timeout(8000)
                        .header("content-type", "application/json")
                        .userAgent(RML_Class.userAgent)
                        .ignoreContentType(true)
                        .method(Connection.Method.GET)
                        .ignoreHttpErrors(true)
                        .followRedirects(true)
                        .execute()
                        .parse();


                responseText = document.text();

                Log.d("DDDDDDDDDDDDDD O", responseText);
                Log.d("DDDDDDDDDDDDDD P", responseText);


            } catch (Exception ex) {
                Log.d("New", "runError=" + ex.getMessage());
                // On failure, responseText keeps whatever it held before, and onPostExecute
                // evaluates that older content.
                return ex.getMessage();


            }


            return null;
        }

        @Override
        public void onProgressUpdate(String... aurl) {

        }

        /**
         * A reply containing neither cusName nor soft_type is treated as a message: it is shown as
         * HTML and the table is left as it is.
         */
        @Override
        public void onPostExecute(String unused) {
            myPd_ring.dismiss();


            if (!(responseText.contains("cusName") || responseText.contains("soft_type"))) {

                ShowWeb(responseText);
                btnGo.setVisibility(View.VISIBLE);
                return;
            }
            Log.d("New", "runPostEx");
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();

            // All rows are removed first, so after loadData the table holds only the row from this
            // reply, or none if loadData fails.
            db.delete("AllSoftwareMaster", null, null);

            loadData(responseText);
            btnGo.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Static so the inner task class can keep the dialog between onPreExecute and onPostExecute.
     */
    static ProgressDialog myPd_ring;

    /**
     * Back, like Cancel, finishes and kills the process instead of using normal back navigation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            All_Login.this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    public void ShowImge(String Version_Data, String URL) {
    }

    /**
     * Sets X.cToday to today as dd/MM/yyyy and clears every X.c field, so values from an earlier
     * call cannot leak through; it then loads the row whose short code matches, and if several
     * match, the last one read wins.
     */
    public boolean SetApp(String xSoftShortName) {

        long date_xd = new Date().getTime();

        String string_xd = "dd/MM/yyyy";
        CharSequence todaydate_xd = DateFormat.format(string_xd, date_xd);
        X.cToday = todaydate_xd.toString();


        X.cSoftID = "";
        X.cCusName = "";
        X.cValidity = "";
        X.cSoftType = "";
        X.cSoftwareDate = "";
        X.cExpDate = "";
        X.cDealer = "";
        X.cDealerName = "";
        X.cDealerMob = "";
        X.cImgURL = "";
        X.cSoftFullName = "";
        X.cSoftShortName = "";
        X.cDealerPost = "";
        X.cDealerAddress = "";
        X.cDealerEmail = "";
        X.cSoft_acction ="";

        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();

        String strSQL = "SELECT xSoftID,xCusName,xValidity,SoftType," +
                "xSoftwareDate,xExpDate,xDealer,xDealerName,xDealerMob," +
                "xImgURL,xSoftFullName,xSoftShortName,xDealerPost," +
                "xDealerAddress,xDealerEmail,xSoft_acction FROM AllSoftwareMaster Where xSoftShortName=?";
        String[] selectArgs = {xSoftShortName};
        Cursor cursor = db.rawQuery(strSQL, selectArgs);

        if (cursor.moveToFirst()) {
            do {


                X.cSoftID = cursor.getString(0);
                X.cCusName = cursor.getString(1);
                X.cValidity = cursor.getString(2);
                X.cSoftType = cursor.getString(3);
                X.cSoftwareDate = cursor.getString(4);
                X.cExpDate = cursor.getString(5);
                X.cDealer = cursor.getString(6);
                X.cDealerName = cursor.getString(7);
                X.cDealerMob = cursor.getString(8);
                X.cImgURL = cursor.getString(9);
                X.cSoftFullName = cursor.getString(10);
                X.cSoftShortName = cursor.getString(11);
                X.cDealerPost = cursor.getString(12);
                X.cDealerAddress = cursor.getString(13);
                X.cDealerEmail = cursor.getString(14);
                X.cSoft_acction = cursor.getString(15);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        // soft_acction 1 takes priority over every validity check.
        if(X.cSoft_acction.equals("1")){
            X.OnlyOpenAll(StopSoft.class);
            return false;
        }

        // Validity 1: the X.DR values of today, the software date and the expiry date are compared
        // as numbers, with both ends of the window included.
        if (X.cValidity.equals("1")) {

            int zToday = X.DR(X.cToday);
            int zFirstDate = X.DR(X.cSoftwareDate);
            int zSecoundDate = X.DR(X.cExpDate);

            if (zToday >= zFirstDate && zToday <= zSecoundDate) {

                // Last ten days before expiry: show the renewal notice once
                zFirstDate = X.DR(X.AddYMD("d", -10, X.cExpDate));

                Log.d("DDDDDDD TD", String.valueOf(zToday));
                Log.d("DDDDDDD NSD", String.valueOf(zFirstDate));
                Log.d("DDDDDDD ED", String.valueOf(zSecoundDate));


                if (zToday >= zFirstDate && zToday <= zSecoundDate) {
                    Log.d("DDDDDDD ", "PPPP");

                    // The key is MYSOFT plus the short code, for example MYSOFTPEB; once it holds
                    // N, this branch is skipped on later logins and true is returned.
                    String x=X.GetShardPreferenceVal(DFA, "PerfectFiles", "MYSOFT" + xSoftShortName, "");
                    Log.d("OOOO","MYSOFT" + xSoftShortName);
                    Log.d("OOOO",x+"P");
                    if (x.equals("")) {
                        X.SetShardPreferenceVal(DFA, "PerfectFiles", "MYSOFT" + xSoftShortName, "N");
                        X.OnlyOpenAll(RenewalImg.class);
                        return false;
                    }

                }
                return true;
            }
            // Outside the window, RenewalImg is passed to X.OnlyOpenAll and control falls through;
            // since a row exists, cSoftID is non-empty and false is returned.
            X.OnlyOpenAll(RenewalImg.class);
        }
        // Validity 0 builds its window from the stored software date and X.AddYMD with "d" and 3,
        // not from the stored xExpDate.
        if (X.cValidity.equals("0")) {

            int zToday = X.DR(X.cToday);
            int zFirstDate = X.DR(X.cSoftwareDate);
            int zSecoundDate = X.DR(X.AddYMD("d", 3, X.cSoftwareDate));

            if (zToday >= zFirstDate && zToday <= zSecoundDate) {
                return true;
            }
            X.OnlyOpenAll(DemoImg.class);

        }

        // An empty cSoftID means no row matched; the requested short code is kept in
        // X.cSoftShortName before RegistrationWith is passed on.
        if (X.cSoftID.equals("")) {
            X.cSoftShortName = xSoftShortName;
            X.OnlyOpenAll(RegistrationWith.class);
        }

        return false;
    }

}

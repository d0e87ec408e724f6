/*
 * Builds a quantity-based bill: it loads products into shared row lists and shows them in a list.
 * The user can filter rows by name or barcode and change quantities with +/- or a unit dialog, or
 * add new products. A scan fills a row's remark column, and buttons open the print screens.
 * X.MainDATA holds every row, X.TempDATA holds the rows matching the search, and countryList wraps
 * TempDATA for the adapter. Each edit is copied back into MainDATA by name plus barcode, and
 * CountVal then rebuilds X.DG1 and the total label. The static methods rely on onCreate having
 * already set CV, xAct, lv_data and txt_TotalRs.
 */
package com.easy.perfectbill.xNewBills;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.perfectbill.ABC_ListView_Temp_Items;
import com.easy.perfectbill.DeviceList;
import com.easy.perfectbill.P;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.Z;
import com.easy.perfectbill.Z_ImageWork;
import com.easy.perfectbill.xAdapters.AAA_Adapter_Qty;
import com.easy.perfectbill.xPrint.Print_Qty_NB;
import com.easy.perfectbill.xPrint.Print_Res_DayEnd;
import com.easy.perfectbill.xPrint.Print_Res_KOT;

import java.util.ArrayList;
import java.util.Date;

/**
 * The list adapter can call the static methods through the class, so the views and lists they use
 * are held in static fields that the most recently created instance fills in.
 */
public class Qty_New_Bill extends Activity {
    /**
     * Request code for the scanner activity; onActivityResult uses it to tell a scan result from
     * any other result.
     */
    private static final int REQ_PICK_CONTACT = 2;

    /**
     * Rebuilt by ShowDataNew whenever countryList is replaced; the edit methods call
     * notifyDataSetChanged on it, so it must already exist before they run.
     */
    static AAA_Adapter_Qty dataAdapter;
    static ABC_ListView_Temp_Items country;
    /**
     * Items shown in the list, built from X.TempDATA and so possibly only the search matches.
     * Indexes passed to ShowNewQty, VChange and VChangeRemark point into this list, not into
     * X.MainDATA.
     */
    static ArrayList<ABC_ListView_Temp_Items> countryList;

    /**
     * Context for the dialogs created in static ShowNewQty; it is cast to Activity there to get a
     * layout inflater.
     */
    public static Context CV;

    AutoCompleteTextView txt_Saerching;

    public static AlertDialog dialog;
    private BroadcastReceiver sentStatusReceiver;
    private BroadcastReceiver deliveredStatusReceiver;

    byte FONT_TYPE;

    V_DBMain dataconection;

    public static ImageButton btn_additems, btn_addprient, btn_new, btn_additem;
    public static Button btn_Save, btn_Clear, btn_Delete, btn_update;
    public static ImageView hotlist_bell;
    public static TextView hotlist_hot;
    public static TextView txt_TotalRs;

    public static ListView lv_data;

    public static EditText txt_InvoiceNo,txt_searchTableNo,txt_Barcode;

    /**
     * Lets static AllScan start the scanner activity so that the result comes back to this
     * activity's onActivityResult.
     */
    public static Activity xAct;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry so that the list is visible until the user taps a
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.aaa_new_bill_general);
        xAct = this;
        X.AdapterFrom = "GNB";
        // Stores today's date followed by "|Start" each time the screen opens; ShowFull and ShoKOT
        // later check this value for today's date and "Start" before printing.
        X.SetShardPreferenceVal(this, "PerfectFiles", "TodayDayEnd", DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString() + "|Start");

        dataconection = new V_DBMain(this);
        // Clearing both lists makes the first ShowDataNew below take its empty-MainDATA path and
        // reload every product from the database with zero quantities.
        X.MainDATA.clear();
        X.TempDATA.clear();

        // The adapter built in ShowDataNew gets this as its context.
        V_DataHelp.N = Qty_New_Bill.this;
        X.ComLogo = null;
        CV = this;
        X.TempTable = "";
        if(X.iComName.equals(""))
        {
            V_DataHelp.ShowCompany("");
        }
        txt_Saerching = findViewById(R.id.txt_Saerching);
        txt_InvoiceNo = findViewById(R.id.txt_InvoiceNo);

        btn_additems = findViewById(R.id.btn_additems);
        txt_searchTableNo = findViewById(R.id.txt_searchTableNo);

        btn_addprient = findViewById(R.id.btn_addprient);
        btn_new = findViewById(R.id.btn_new);

        hotlist_bell = findViewById(R.id.hotlist_bell);
        lv_data = findViewById(R.id.lv_data);
        hotlist_hot = findViewById(R.id.hotlist_hot);

        txt_TotalRs = findViewById(R.id.txt_TotalRs);
        // The product names are read again on every touch, so autocomplete includes products added
        // since the last touch; returning false lets the field handle the touch as usual.
        txt_Saerching.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ArrayList<String> dataforauto = V_DataHelp.GetDataFrom("dbproduct", "ProName");
                X.AT(Qty_New_Bill.this, txt_Saerching, dataforauto);
                return false;
            }
        });


        hotlist_hot.setVisibility(View.GONE);
        btn_additems.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AddItems();
            }
        });

        hotlist_bell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty X.DGV1 blocks the summary; the check uses DGV1, while the items listed
                // below come from MainDATA.
                if (X.DGV1.size() < 1) {
                    X.massege("Please Add Item...", Qty_New_Bill.this);
                    return;
                }
                ArrayList<String> VP = new ArrayList<String>();

                // Builds "name|qty" strings for the summary list, e.g. a row {"Sugar", rate, "2",
                // ...} gives "Sugar|2".
                for (int i = 0; i < X.MainDATA.size(); i++) {
                    String yP = "";
                    String[] row = X.MainDATA.get(i);
                    yP = row[0];
                    String gg = row[2];

                    // Rows whose quantity text is exactly "0" are left out.
                    if (!gg.equals("0")) {
                        VP.add(yP + "|" + gg);
                    }
                }

                X.ShoListNew6(Qty_New_Bill.this, VP);
            }
        });

        btn_addprient.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The total label reads "Total Rs. : 137", so removing the prefix passes only
                // "137" as the bill amount.
                ShowFull(txt_InvoiceNo.getText().toString(), txt_TotalRs.getText().toString().replace("Total Rs. : ", ""));
            }
        });
        btn_new.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing MainDATA makes ShowDataNew reload every product from the database,
                // which resets all quantities to "0" for the new bill.
                X.MainDATA.clear();
                X.TempDATA.clear();
                X.DGC(1);
                txt_InvoiceNo.setText(V_DataHelp.BillNo());
                ShowDataNew();
            }
        });
        // The first invoice number is shown before any list data is loaded.
        txt_InvoiceNo.setText(V_DataHelp.BillNo());


        // Rebuilds TempDATA from MainDATA after every edit of the search text and redraws the
        // list; MainDATA itself is only read here.
        txt_Saerching.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                X.TempDATA.clear();
                String query = txt_Saerching.getText().toString().toLowerCase();

                // An empty search copies every MainDATA row back, and ShowDataNew then shows the
                // full list.
                if (query.equals("")) {

                    for (int i = 0; i < X.MainDATA.size(); i++) {
                        String[] row = X.MainDATA.get(i);
                        X.TempDATA.add(row);
                    }
                    ShowDataNew();
                    return;
                }
                // A numeric query is matched as a substring of the barcode column (index 6), so
                // typing "890" finds every barcode containing "890".
                if (X.isNumeric(query)) {
                    for (int i = 0; i < X.MainDATA.size(); i++) {
                        if (X.MainDATA.get(i)[6].toLowerCase().contains(query.toLowerCase())) {
                            X.TempDATA.add(X.MainDATA.get(i));
                        }
                    }
                } else {

                    // Any other query is matched, ignoring case, as a substring of the product
                    // name (index 0).
                    for (int i = 0; i < X.MainDATA.size(); i++) {
                        if (X.MainDATA.get(i)[0].toLowerCase().contains(query)) {
                            X.TempDATA.add(X.MainDATA.get(i));
                        }
                    }
                }
                int i =X.TempDATA.size();
                ShowDataNew();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        // Because MainDATA was cleared above, this first call loads the products from the
        // database.
        ShowDataNew();

        // The company logo is only requested when a company name is set.
        if (!X.iComName.equals("")) {
            Z_ImageWork.getComLogo(this, X.RAO(X.iComName), R.drawable.xxx_n_shopicon);
        }
        Bitmap pp = X.ComLogo;
    }

    /**
     * Row index that a pending scan belongs to; onActivityResult writes the scanned text into
     * countryList at this index.
     */
    public static int LastPosition;

    /**
     * Starts an external barcode scan for row pos. X.xBarCode is cleared first so that a cancelled
     * scan leaves no value behind.
     */
    public static void AllScan(int pos) {
        X.xBarCode="";
        LastPosition = pos;
        try {
            // This intent action needs an installed app that answers it; otherwise
            // startActivityForResult throws ActivityNotFoundException.
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
            xAct.startActivityForResult(intent, REQ_PICK_CONTACT);
        } catch (ActivityNotFoundException anfe) {
            // showDialog already shows the dialog before it returns it.
            showDialog(xAct, "No Scanner Found", "Download a scanner code activity?", "Yes", "No").show();
        }
    }

    /**
     * Builds and shows a two-button dialog: "Yes" opens a store search for the scanner app, "No"
     * only closes the dialog.
     */
    public static AlertDialog showDialog(final Activity act, CharSequence title, CharSequence message, CharSequence buttonYes, CharSequence buttonNo) {
        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(act);
        downloadDialog.setTitle(title);
        downloadDialog.setMessage(message);
        downloadDialog.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Uri uri = Uri.parse("market://search?q=pname:com.google.zxing.client.android");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // If no app can open the market link, the exception is swallowed and nothing
                // happens.
                try {
                    act.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
        // The empty listener only closes the dialog.
        downloadDialog.setNegativeButton(buttonNo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        return downloadDialog.show();
    }


    /**
     * Opens a dialog for entering a row's quantity in a unit chosen from the family of the row's
     * base unit, showing the total live. Save stores the entry through AddVals only when that
     * total is non-zero.
     */
    public static void ShowNewQty(final int xIndex) {

        // Reads the row's columns in the order of the legend above ShowDataNew: getVal2 is the
        // rate, getVal3 the quantity, getVal10 the pieces count, getVal11 the base unit and
        // getVal13 the alternative unit.
        ABC_ListView_Temp_Items country = countryList.get(xIndex);
        String xProID = country.getVal1();
        final String GetRate = country.getVal2();
        final String GetQty = country.getVal3();
        String xCheck = country.getVal4();
        String GetTotal = country.getVal5();
        String GetgST = country.getVal6();
        String GetBarCode = country.getVal7();
        String xMRP = country.getVal8();
        String xRemark = country.getVal9();

        final String BasePices = country.getVal10();
        final String BaseUnit = country.getVal11();
        String AltValue = country.getVal12();
        String AltUnit = country.getVal13();

        // The dialog is built on the static CV, so an activity must have been created before this
        // is called.
        final Dialog dialog = new Dialog(CV);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(((Activity) CV).getLayoutInflater().inflate(R.layout.dialog_add_qty, null));
        // Not cancelable, so the dialog only closes through Close or Save.
        dialog.setCancelable(false);

        final Button btn_Close = (Button) dialog.findViewById(R.id.btn_Close);
        final Button btn_Save = (Button) dialog.findViewById(R.id.btn_Save);
        final ImageView btn_Mikes = (ImageView) dialog.findViewById(R.id.btn_Mikes);

        final EditText ET_Product = (EditText) dialog.findViewById(R.id.et1);
        TextView Tv1 = (TextView) dialog.findViewById(R.id.tv1);
        Tv1.setText("Rate/Unit :");
        ET_Product.setFocusable(false);
        // Shows, for example, "45.50/KG": the rate always refers to the base unit.
        ET_Product.setText(GetRate + "/" + BaseUnit);

        final EditText ET_Unit = (EditText) dialog.findViewById(R.id.et_1_d1);
        final EditText ET_Qty = (EditText) dialog.findViewById(R.id.et_2_d1);


        final TextView tv_1_d1 = (TextView) dialog.findViewById(R.id.tv_1_d1);
        final TextView tv_2_d1 = (TextView) dialog.findViewById(R.id.tv_2_d1);

        ET_Qty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The unit cannot be typed; tapping it opens the chooser list below.
        ET_Unit.setFocusable(false);

        tv_1_d1.setText("Unit :");
        tv_2_d1.setText("Qty :");

        final EditText ET_TotalRate = (EditText) dialog.findViewById(R.id.et2);
        ET_TotalRate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        TextView Tv2 = (TextView) dialog.findViewById(R.id.tv2);
        Tv2.setText("Total Rate(Without GST) :");
        ET_TotalRate.setFocusable(false);
        ET_TotalRate.setText("0");

        // Both prefills run before the text watchers are attached, so the unit prefill does not
        // clear the quantity and the total stays "0" until the quantity is edited.
        ET_Unit.setText(AltUnit);
        if (!GetQty.equals("0") && !GetQty.equals("")) {
            ET_Qty.setText(GetQty);

        }


        // Picks the unit list from the base unit's family; a base unit missing from these checks,
        // such as an empty one, opens no list.
        ET_Unit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (BaseUnit.equals("KG") || BaseUnit.equals("GM") || BaseUnit.equals("MG")) {
                    String[] xList = X.AddArray(CV, R.array.Arry_Unit_KG);
                    X.ShoListNew2(CV, ET_Unit, xList);


                }
                if (BaseUnit.equals("LTR") || BaseUnit.equals("MLR")) {
                    String[] xList = X.AddArray(CV, R.array.Arry_Unit_LTR);
                    X.ShoListNew2(CV, ET_Unit, xList);

                }
                if (BaseUnit.equals("MTR") || BaseUnit.equals("INC")) {
                    String[] xList = X.AddArray(CV, R.array.Arry_Unit_MTR);
                    X.ShoListNew2(CV, ET_Unit, xList);

                }
                if (BaseUnit.equals("CM") || BaseUnit.equals("MM")) {
                    String[] xList = X.AddArray(CV, R.array.Arry_Unit_CM);
                    X.ShoListNew2(CV, ET_Unit, xList);

                }
                if (BaseUnit.equals("Bag")) {
                    String[] xList = X.AddArray(CV, R.array.Arry_Unit_Bag);
                    X.ShoListNew2(CV, ET_Unit, xList);

                }
                if (BaseUnit.equals("Box")){
                    String[] xList = X.AddArray(CV, R.array.Arry_Unit_Box);
                    X.ShoListNew2(CV, ET_Unit, xList);

                }
                if (BaseUnit.equals("Dozen")){
                    String[] xList = X.AddArray(CV, R.array.Arry_Unit_Dozen);
                    X.ShoListNew2(CV, ET_Unit, xList);

                }
                if (BaseUnit.equals("PC")){
                    String[] xList = X.AddArray(CV, R.array.Arry_Unit_PCS);
                    X.ShoListNew2(CV, ET_Unit, xList);

                }
                if (BaseUnit.equals("Plate")){
                    String[] xList = X.AddArray(CV, R.array.Arry_Unit_Plate);
                    X.ShoListNew2(CV, ET_Unit, xList);

                }
                if (BaseUnit.equals("Bucket")){
                    String[] xList = X.AddArray(CV, R.array.Arry_Unit_Bucket);
                    X.ShoListNew2(CV, ET_Unit, xList);

                }
                if (BaseUnit.equals("Kadhai")){
                    String[] xList = X.AddArray(CV, R.array.Arry_Unit_Kadhai);
                    X.ShoListNew2(CV, ET_Unit, xList);

                }
            }
        });

        // Recalculates the total whenever the quantity changes
        ET_Qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // xQty and checkqty read the same text; an empty field is passed to GetVal as "0",
                // so clearing the box shows a total of "0".
                String xQty = ET_Qty.getText().toString();
                String xUnit = ET_Unit.getText().toString();
                String checkqty = ET_Qty.getText().toString();
                int xZero;
                String aZero;
                if (checkqty.equals("")) {
                    xZero = 0;
                } else {
                    xZero = 1;
                }
                if (xZero == 0) {
                    aZero = "0";

                    xQty = aZero;
                }
                // With base "KG", unit "GM", rate "200" and quantity "250", GetVal returns "50",
                // which is shown as the total.
                String ValTOT = GetVal(BaseUnit, xUnit, GetRate, xQty, BasePices);
                ET_TotalRate.setText(ValTOT);

            }
        });


        // Changing the unit resets quantity and total
        ET_Unit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new unit changes what the quantity means, so the quantity is cleared. The
                // total shows "0" until a quantity is typed again.
                ET_Qty.setText("");
                ET_TotalRate.setText("0");
            }
        });


        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.cancel();
            }
        });


        btn_Save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String xQty = ET_Qty.getText().toString();
                String Val2 = ET_TotalRate.getText().toString();
                String xUnit = ET_Unit.getText().toString();


                // A total of "0", whether from no quantity or from a unit pair GetVal does not
                // handle, stores nothing; the dialog closes either way.
                if (!Val2.equals("0") && !Val2.equals("")) {
                    AddVals(xIndex, xQty, xUnit);
                }

                dialog.cancel();

            }
        });


        dialog.show();
    }

    /**
     * Writes the unit dialog's result into list item xIndex, recomputes its total, copies the item
     * into every MainDATA row with the same name and barcode, and refreshes the list and totals.
     */
    public static void AddVals(int xIndex, String xQty, String xUnit) {
        ABC_ListView_Temp_Items country = countryList.get(xIndex);

        // Column M (alternative unit) stores the chosen unit, so later +/- changes in VChange
        // price the quantity in that unit.
        country.setVal13(xUnit);
        Z.V = xQty;

        country.setVal3(X.D2(String.valueOf(X.CD(Z.V))));
        // Column D is "1" when the stored quantity text is anything other than "0", and "0"
        // otherwise.
        if (!country.getVal3().equals("0")) {
            country.setVal4("1");

        } else {
            country.setVal4("0");
        }
        // GetVal receives the base unit (K), the chosen unit, the rate (B), the raw quantity and
        // the pieces count (J).
        country.setVal5(X.D2(GetVal(country.getVal11(), xUnit, country.getVal2(), xQty, country.getVal10())));

        String x1 = country.getVal1();
        String x2 = country.getVal2();
        String x3 = country.getVal3();
        String x4 = country.getVal4();
        String x5 = country.getVal5();
        String x6 = country.getVal6();
        String x7 = country.getVal7();
        String x8 = country.getVal8();
        String x9 = country.getVal9();
        String x10 = country.getVal10();
        String x11 = country.getVal11();
        String x12 = country.getVal12();
        String x13 = country.getVal13();

        // The list item may come from a filtered TempDATA, so the matching MainDATA row is found
        // by name (index 0) and barcode (index 6). Every row matching both is overwritten with the
        // full 13-column item.
        for (int i = 0; i < X.MainDATA.size(); i++) {
            String[] row = X.MainDATA.get(i);
            String X1 = row[0];
            String X2 = row[1];
            String X3 = row[2];
            String X4 = row[3];
            String X5 = row[4];
            String X6 = row[5];
            String X7 = row[6];
            if (X1.equals(x1) && X7.equals(x7)) {
                X.MainDATA.set(i, new String[]{x1, x2, x3, x4, x5, x6, x7, x8, x9, x10, x11, x12, x13});
            }
        }


        // The list shows the same item objects that were just changed, so notifying the adapter is
        // enough; CountVal then recomputes DG1 and the total.
        dataAdapter.notifyDataSetChanged();
        CountVal();
    }

    /**
     * Prices a quantity given in unit xAlt at a rate per base unit xUnit and returns the total
     * rounded to a whole number as text. A unit pair not handled below returns "0".
     */
    public static String GetVal(String xUnit, String xAlt, String xRate, String xQty, String BasePices) {
        String TT = "0", P1, P2;
        double R1 = 0;


        // Same unit: rate times quantity, e.g. "45.5" × "3" = 136.5, which Math.round makes "137".
        if (xAlt.equals(xUnit)) {
            if (TT.equals("0")) {
                P1 = xRate;
                P2 = xQty;
                R1 = X.CD(P1) * X.CD(P2);
                TT = String.valueOf(Math.round(R1));
            }
        } else {

            // The TT.equals("0") checks skip the later branches once a total has been set; the
            // unit pairs are distinct, so at most one branch applies.
            if (xUnit.equals("KG")) {
                if (TT.equals("0")) {
                    if (xAlt.equals("GM")) {
                        P1 = xRate;
                        P2 = xQty;
                        R1 = X.CD(P1) * (X.CD(P2) / 1000d);
                        TT = String.valueOf(Math.round(R1));
                    }
                }
            }
            if (xUnit.equals("KG")) {
                if (TT.equals("0")) {
                    if (xAlt.equals("MG")) {
                        P1 = xRate;
                        P2 = xQty;
                        // 1,000,000 milligrams per kilogram: rate "800" and "5000" MG give 800 ×
                        // 0.005 = 4.
                        R1 = X.CD(P1) * (X.CD(P2) / 1000000d);
                        TT = String.valueOf(Math.round(R1));
                    }
                }

            }
            if (xUnit.equals("LTR")) {
                if (TT.equals("0")) {
                    if (xAlt.equals("MLR")) {
                        P1 = xRate;
                        P2 = xQty;
                        // 1000 millilitres per litre: rate "60" and "500" MLR give 30.
                        R1 = X.CD(P1) * (X.CD(P2) / 1000d);
                        TT = String.valueOf(Math.round(R1));
                    }
                }
            }
            if (xUnit.equals("MTR")) {
                if (TT.equals("0")) {
                    if (xAlt.equals("INC")) {
                        P1 = xRate;
                        P2 = xQty;
                        // The divisor 39.3701 converts inches to metres: rate "100" and "39.3701"
                        // INC give 100.
                        R1 = X.CD(P1) * (X.CD(P2) / 39.3701d);
                        TT = String.valueOf(Math.round(R1));
                    }
                }
            }

            if (xUnit.equals("CM")) {
                if (TT.equals("0")) {
                    if (xAlt.equals("MM")) {
                        P1 = xRate;
                        P2 = xQty;
                        // 10 millimetres per centimetre: rate "5" and "30" MM give 15.
                        R1 = X.CD(P1) * (X.CD(P2) / 10d);
                        TT = String.valueOf(Math.round(R1));
                    }
                }
            }

            if (xUnit.equals("Bag")) {
                if (TT.equals("0")) {
                    if (xAlt.equals("PC")) {
                        P1 = xRate;
                        P2 = xQty;
                        // Pack units divide the pack rate by the pieces per pack (column J): rate
                        // "500", pieces "25" and "3" PC give 20 × 3 = 60.
                        R1 = (X.CD(P1) / X.CD(BasePices)) * X.CD(P2);
                        TT = String.valueOf(Math.round(R1));
                    }
                }
            }
            if (xUnit.equals("Box")) {
                if (TT.equals("0")) {
                    if (xAlt.equals("PC")) {
                        P1 = xRate;
                        P2 = xQty;
                        R1 = (X.CD(P1) / X.CD(BasePices)) * X.CD(P2);
                        TT = String.valueOf(Math.round(R1));
                    }
                }
            }
            if (xUnit.equals("Dozen")) {
                if (TT.equals("0")) {
                    if (xAlt.equals("PC")) {
                        P1 = xRate;
                        P2 = xQty;
                        R1 = (X.CD(P1) / X.CD(BasePices)) * X.CD(P2);
                        TT = String.valueOf(Math.round(R1));
                    }
                }
            }
        }


        // Returns "0" when xAlt differs from xUnit and no conversion branch matched.
        return TT;
    }


    /**
     * Opens a dialog for a product that is not in the list. Save puts the product into the shared
     * X.i* fields, saves it through V_DataHelp and adds it to the bill through AddVal with the
     * typed quantity.
     */
    public void AddItems() {
        final Dialog dialog = new Dialog(Qty_New_Bill.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_add_items, null));
        dialog.setCancelable(false);

        final Button btn_Close = (Button) dialog.findViewById(R.id.btn_Close);
        final Button btn_Save = (Button) dialog.findViewById(R.id.btn_Save);
        final ImageView btn_Mikes = (ImageView) dialog.findViewById(R.id.btn_Mikes);

        final EditText ET_Product = (EditText) dialog.findViewById(R.id.et1);
        TextView Tv1 = (TextView) dialog.findViewById(R.id.tv1);
        Tv1.setText("Product Description :");

        final EditText ET_MRPRate = (EditText) dialog.findViewById(R.id.et_1_d1);
        final EditText ET_SaleRate = (EditText) dialog.findViewById(R.id.et_2_d1);

        final TextView tv_1_d1 = (TextView) dialog.findViewById(R.id.tv_1_d1);
        final TextView tv_2_d1 = (TextView) dialog.findViewById(R.id.tv_2_d1);

        tv_1_d1.setText("MRP :");
        tv_2_d1.setText("Sale Rate :");

        final EditText ET_QTY = (EditText) dialog.findViewById(R.id.et2);
        ET_QTY.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        TextView Tv2 = (TextView) dialog.findViewById(R.id.tv2);
        Tv2.setText("Qty :");

        ET_MRPRate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ET_SaleRate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final CheckBox CB_GSTInc = (CheckBox) dialog.findViewById(R.id.cb_1_gstwithcb);
        final EditText ET_GST = (EditText) dialog.findViewById(R.id.et_1_gstwithcb);

        final TextView tv_1_gstwithcb = (TextView) dialog.findViewById(R.id.tv_1_gstwithcb);
        tv_1_gstwithcb.setText("GST% :");
        ET_GST.setFocusable(false);
        // The GST rate starts at the "GSTRATES" preference, or "0" when it is unset; tapping the
        // field lists the rates from the GST table.
        ET_GST.setText(X.GetShardPreferenceVal(this, "PerfectFiles", "GSTRATES", "0"));
        ET_GST.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X.ShoListNew2(Qty_New_Bill.this, ET_GST, V_DataHelp.GetDataFrom("GST", "GSTRATE"));
            }
        });
        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.cancel();
            }
        });

        btn_Save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Description and sale rate are required; an empty MRP falls back to the sale
                // rate.
                if (ET_Product.getText().toString().equals("")) {
                    X.massegeR("Please Enter Product Description", Qty_New_Bill.this);
                    return;
                }
                if (ET_SaleRate.getText().toString().equals("")) {
                    X.massegeR("Please Enter Sale Rate", Qty_New_Bill.this);
                    return;
                }
                if (ET_MRPRate.getText().toString().equals("")) {
                    ET_MRPRate.setText(ET_SaleRate.getText().toString());
                }
                // A checked box stores "Y" in X.iComboGroup, and AddVal then treats the sale rate
                // as GST-inclusive and removes the GST.
                String gg = "N";
                if (CB_GSTInc.isChecked()) {
                    gg = "Y";
                }
                // The code returned by V_DataHelp.CoBar() becomes the new product's barcode and,
                // through AddVal, its row's barcode.
                String P = V_DataHelp.CoBar();
                Log.d("ZZZZZZZZZ233", "jjjj"+X.iComboPname);
                X.itxtbarcode = P;

                X.iComboPname = ET_Product.getText().toString();
                Log.d("ZZZZZZZZZ233", "jjjj"+X.iComboPname);
                X.icmbBrand = "";


                X.iComboGroup = gg;
                X.iComboGST = ET_GST.getText().toString();
                X.itxtHSN = "";
                // New products always get base unit "PC" and quantity "1" in these fields.
                X.iCmbUnit = "PC";
                X.itxtOS = "";
                X.itxtMRP = ET_MRPRate.getText().toString();
                X.itxtPPRICE = ET_SaleRate.getText().toString();
                X.itxtSPRICE = ET_SaleRate.getText().toString();
                X.itxtDISC = "";
                X.itxtcess = "";
                X.icmbSize = "";
                X.itxtRack = "";
                X.itxtBatch = "";

                X.iDtpVdate = "";
                X.idtpexp = "";
                // The net price is the sale rate plus GST, computed by ChangeVal2; e.g. rate "100"
                // at "18" gives 118.
                X.itxtNet = ChangeVal2(X.iComboGST, X.itxtSPRICE);
                X.iCMBaltUnit = "";
                X.itxtAUValue = "";
                X.itxtQTY = "1";
                X.itxtSpl = "0";
                X.itxtMinStock = "0";

                // All X.i* fields are assigned before these saves and before AddVal, which builds
                // the new row from the same fields.
                V_DataHelp.SavedBrandName(X.icmbBrand);
                V_DataHelp.SavedGroupname(X.iComboGroup);
                V_DataHelp.SavedProduct();
                AddVal(ET_QTY.getText().toString());
                dialog.cancel();
            }
        });


        dialog.show();
    }

    /**
     * Adds the product held in the X.i* fields as a new row to MainDATA, TempDATA and countryList,
     * then searches for its name so that the list shows it.
     */
    public void AddVal(String pp) {

        String xQty = pp;
        // An empty quantity is stored as "0".
        if (pp.equals("")) {
            xQty = "0";
        }

        // Only GST-inclusive rates are changed: X.itxtSPRICE is overwritten with the rate before
        // GST.
        if (X.iComboGroup.equals("Y")) {
            ///////////////////////Without GST//////////
            double gst22 = X.CD(X.iComboGST);
            double salerate22 = X.CD(X.itxtSPRICE);
            // The GST share of an inclusive price is price × g / (100 + g): "118" at 18% gives 18,
            // so the stored rate becomes 100.
            double ValGST=(salerate22 * gst22)/(100d+gst22);
            double ValRate = salerate22 -ValGST ;
            salerate22 = ValRate;
            salerate22 *= Math.pow(10, 2);
            salerate22 /= Math.pow(10, 2);
            String xGSTSALE = X.D2(String.valueOf(salerate22));
            X.itxtSPRICE=xGSTSALE;

        }
        // Line total before GST is rate times quantity, e.g. 100 × "2" = 200.
        double xT = X.CD(X.itxtSPRICE) * X.CD(xQty);
        String xTT = X.D2(String.valueOf(xT));
        // Uses the 13-column layout of the legend above ShowDataNew: check "0", remark empty,
        // pieces "1", base and alternative unit "PC".
        X.MainDATA.add(new String[]{X.iComboPname, X.itxtSPRICE, xQty, "0", xTT, X.iComboGST, X.itxtbarcode, X.itxtMRP, "", "1", "PC", "1", "PC"});
        X.TempDATA.add(new String[]{X.iComboPname, X.itxtSPRICE, xQty, "0", xTT, X.iComboGST, X.itxtbarcode, X.itxtMRP, "", "1", "PC", "1", "PC"});
        country = new ABC_ListView_Temp_Items(new String[]{X.iComboPname, X.itxtSPRICE, xQty, "0", xTT, X.iComboGST, X.itxtbarcode, X.itxtMRP, "", "1", "PC", "1", "PC"});
        countryList.add(country);

        // Setting the search text fires the search watcher, which rebuilds TempDATA from the rows
        // whose name contains this text and redraws the list.
        txt_Saerching.setText(X.iComboPname);
    }

    /**
     * Returns the rate with GST added (rate × (1 + GST/100)), e.g. "100" at "18" gives 118. "0" is
     * returned if any step throws.
     */
    public String ChangeVal2(String GST, String rate) {
        String Vale = "0";
        try {
            double Val1 = X.CD(GST);
            double Val2 = X.CD(rate);
            double gstamount = (Val2 * Val1) / 100d;
            Val2 = Val2 + gstamount;
            Val2 *= Math.pow(10, 2);
            Val2 /= Math.pow(10, 2);
            Vale = X.D2(String.valueOf(Val2));
        } catch (Exception ex) {
        }
        return Vale;
    }

    /**
     * Opens the day-end print screen only when V_DataHelp counts at least one bill for today's
     * date.
     */
    public void TodayReport() {
        int count = V_DataHelp.CountTodayBill(DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString());
        if (count == 0) {
            X.massegeR("Today Sale Not Found...", this);
            return;
        }
        startActivity(new Intent(Qty_New_Bill.this, Print_Res_DayEnd.class));
    }

    /**
     * Gates and opens the bill print screen: when a delete-bill password is set, the day must have
     * been started today; the bill number and amount are then published through X and at least one
     * item must exist in X.DGV1.
     */
    public void ShowFull(String BILLNO, String BillAmnt) {
        String T = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();

        // With no delete-bill password saved, the day-start check is skipped entirely.
        if (!X.GetShardPreferenceVal(Qty_New_Bill.this, "PerfectFiles", "SetDeleteBillPassword", "").equals("")) {
            String xTD = "";
            xTD = X.GetShardPreferenceVal(Qty_New_Bill.this, "PerfectFiles", "TodayDayEnd", "");
            if (xTD.equals("")) {
                X.massege("Please Start Day...", Qty_New_Bill.this);
                return;
            }
            // The stored value must contain today's "dd/MM/yyyy" text and the word "Start";
            // onCreate writes exactly this, so the check passes on a day the screen was opened.
            if (!xTD.contains(T)) {
                X.massege("Please Start Day...", Qty_New_Bill.this);
                return;
            }
            if (!xTD.contains("Start")) {
                X.massege("Please Start Day...", Qty_New_Bill.this);
                return;
            }
        }
        // The bill number and amount are stored before the item check, so they are already set
        // even when printing is refused.
        X.BillNo = BILLNO;
        X.BillAmnt = BillAmnt;
        if (X.DGV1.size() < 1) {
            X.massege("Please Add Item...", Qty_New_Bill.this);
            return;
        }
        X.EstimatePage="NO";
        startActivity(new Intent(Qty_New_Bill.this, Print_Qty_NB.class));


    }

    /**
     * Same day-start gate as ShowFull, but controlled by the "DayEndPassword" preference, and with
     * no item check before opening the print screen.
     */
    public void ShoKOT() {
        String T = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();

        if (!X.GetShardPreferenceVal(Qty_New_Bill.this, "PerfectFiles", "DayEndPassword", "").equals("")) {
            String xTD = "";
            xTD = X.GetShardPreferenceVal(Qty_New_Bill.this, "PerfectFiles", "TodayDayEnd", "");
            if (xTD.equals("")) {
                X.massege("Please Start Day...", Qty_New_Bill.this);
                return;
            }
            if (!xTD.contains(T)) {
                X.massege("Please Start Day...", Qty_New_Bill.this);
                return;
            }
            if (!xTD.contains("Start")) {
                X.massege("Please Start Day...", Qty_New_Bill.this);
                return;
            }
        }

        startActivity(new Intent(Qty_New_Bill.this, Print_Res_KOT.class));
    }
    /*
    A- ProID = ProName
    B- rate = SalePrice
    C- qty = quantity
    D- Check = 1......(Selected)
    E- Total = Total
    F- GST%  = GST%
    G- Barcode
    H- MRP
    I- Remark
    J- BasePices
    K- BaseUnit
    L- AltValue
    M- AltUnit     */


    public static void ShowDataNew() {
        String T = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
        // Rebuilds countryList and the adapter. With MainDATA filled, it shows the rows currently
        // in TempDATA; with MainDATA empty, it loads every product from the database into
        // MainDATA, TempDATA and the list. ShowData runs first, and CountVal always ends the
        // method.
        ShowData();

        // A fresh list is always made, so indexes kept from an earlier list no longer refer to the
        // same rows.
        countryList = new ArrayList<ABC_ListView_Temp_Items>();
        Log.d("DDDDDDDDDDDDDDDD", String.valueOf(X.TempDATA.size()));
        if (X.MainDATA.size() > 0) {
            // The list mirrors TempDATA, so while a search is active only its matches appear and
            // their indexes differ from the MainDATA positions.
            if (X.TempDATA.size() > 0) {
                for (int i = 0; i < X.TempDATA.size(); i++) {

                    country = new ABC_ListView_Temp_Items(X.TempDATA.get(i));
                    countryList.add(country);

                }
            } else {
                // A search with no matches empties the list view and recomputes the totals from
                // MainDATA before returning.
                lv_data.setAdapter(null);
                CountVal();
                return;
            }
        } else {
            // Empty MainDATA means a fresh bill: every product is loaded with quantity, check and
            // total set to "0".
            SQLiteDatabase db = V_DataHelp.DBCon();
            // Column order: 0 barcode, 1 name, 2 GST, 3 sale rate, 4 GST-inclusive flag, 5 MRP, 6
            // other4, 7 unit, 8 other3.
            Cursor cursor = db.rawQuery("SELECT Probarcode,Proname,Progst,ProSale,progroup,ProMRP,other4,ProUnit,other3 FROM dbproduct Order By Proname ASC", null);
            if (cursor.moveToFirst()) {
                do {
                    X.itxtbarcode = cursor.getString(0);
                    X.iComboPname = cursor.getString(1);
                    X.iComboGST = cursor.getString(2);
                    X.itxtSPRICE = cursor.getString(3);
                    X.itxtMRP = cursor.getString(5);
                    String iComboGroup = cursor.getString(4);
                    String xRemark = cursor.getString(6);

                    // Alt and Base both read column 7, so every loaded row starts with its base
                    // unit (K) equal to its alternative unit (M).
                    String Alt = cursor.getString(7);
                    String AltVal = cursor.getString(8);
                    String Base = cursor.getString(7);

                    // Same GST removal as in AddVal: an inclusive "118" at 18% is stored as 100.
                    if (iComboGroup.equals("Y")) {
                        ///////////////////////Without GST//////////
                        double gst22 = X.CD(X.iComboGST);
                        double salerate22 = X.CD(X.itxtSPRICE);
                        double ValGST=(salerate22 * gst22)/(100d+gst22);
                        double ValRate = salerate22 -ValGST ;
                        salerate22 = ValRate;
                        salerate22 *= Math.pow(10, 2);
                        salerate22 /= Math.pow(10, 2);
                        String xGSTSALE = X.D2(String.valueOf(salerate22));
                        X.itxtSPRICE=xGSTSALE;

                    }

                    // other4 goes to column J, which GetVal uses as the pieces per pack, and
                    // other3 goes to column L.
                    X.MainDATA.add(new String[]{X.iComboPname, X.itxtSPRICE, "0", "0", "0", X.iComboGST, X.itxtbarcode, X.itxtMRP, "", xRemark, Alt, AltVal, Base});
                    X.TempDATA.add(new String[]{X.iComboPname, X.itxtSPRICE, "0", "0", "0", X.iComboGST, X.itxtbarcode, X.itxtMRP, "", xRemark, Alt, AltVal, Base});
                    country = new ABC_ListView_Temp_Items(new String[]{X.iComboPname, X.itxtSPRICE, "0", "0", "0", X.iComboGST, X.itxtbarcode, X.itxtMRP, "", xRemark, Alt, AltVal, Base});
                    countryList.add(country);
                } while (cursor.moveToNext());
            }
            // The cursor and the database are closed after the loop whether or not any rows were
            // read.
            cursor.close();
            db.close();
        }


        // An empty product table leaves the list view without an adapter.
        if (countryList.size() > 0) {
            dataAdapter = new AAA_Adapter_Qty(V_DataHelp.N, countryList);
            lv_data.setAdapter(dataAdapter);

        } else {
            lv_data.setAdapter(null);

        }
        CountVal();
    }

    /**
     * Applies a +/- tap to list item xIndex: it changes the quantity by one, updates the check
     * flag and total, copies the item into the MainDATA rows with the same name and barcode, and
     * refreshes the view and totals.
     */
    public static void VChange(int xIndex, String OP) {
        ABC_ListView_Temp_Items country = countryList.get(xIndex);
        // Any OP other than "-" or "+" changes no quantity; the total is still recomputed and the
        // row still synced.
        if (OP.equals("-")) {
            Z.V = country.getVal3();
            if (!Z.V.equals("0")) {
                // X.CD also reads a unit dialog's "250.0"; the fraction is dropped. "-" stops at
                // "0", so the quantity never goes below zero.
                country.setVal3(String.valueOf(Math.max(0, (int) X.CD(Z.V) - 1)));
            }
            if (!country.getVal3().equals("0")) {
                country.setVal4("1");
            } else {
                country.setVal4("0");
            }
        }
        // "+" adds one to the whole-number part of the quantity.
        if (OP.equals("+")) {
            Z.V = country.getVal3();
            country.setVal3(String.valueOf(((int) X.CD(Z.V) + 1)));
            Log.d("dddddddd", String.valueOf(((int) X.CD(Z.V) + 1)));
            if (!country.getVal3().equals("0")) {
                country.setVal4("1");
            } else {
                country.setVal4("0");
            }
        }

        String xRate = country.getVal2();
        String xUnit2 = country.getVal3();
        // The total uses column M, the unit last chosen in ShowNewQty, so a row set to "GM"
        // against base "KG" is still priced per gram.
        country.setVal5(X.D2(GetVal(country.getVal11(), country.getVal13(), country.getVal2(), country.getVal3(), country.getVal10())));

        String x1 = country.getVal1();
        String x2 = country.getVal2();
        String x3 = country.getVal3();
        String x4 = country.getVal4();
        String x5 = country.getVal5();
        String x6 = country.getVal6();
        String x7 = country.getVal7();
        String x8 = country.getVal8();
        String x9 = country.getVal9();
        String x10 = country.getVal10();
        String x11 = country.getVal11();
        String x12 = country.getVal12();
        String x13 = country.getVal13();

        // Same sync as in AddVals: every MainDATA row with matching name and barcode is replaced
        // by the item's 13 values.
        for (int i = 0; i < X.MainDATA.size(); i++) {
            String[] row = X.MainDATA.get(i);
            String X1 = row[0];
            String X2 = row[1];
            String X3 = row[2];
            String X4 = row[3];
            String X5 = row[4];
            String X6 = row[5];
            String X7 = row[6];
            if (X1.equals(x1) && X7.equals(x7)) {
                X.MainDATA.set(i, new String[]{x1, x2, x3, x4, x5, x6, x7, x8, x9, x10, x11, x12, x13});
            }
        }
        dataAdapter.notifyDataSetChanged();
        CountVal();

    }

    /**
     * Sets the remark column (I) of list item xIndex and refreshes the view; only the list item
     * changes here, MainDATA is not written.
     */
    public static void VChangeRemark(int xIndex, String OP) {
        ABC_ListView_Temp_Items country = countryList.get(xIndex);
        country.setVal9(OP);

        dataAdapter.notifyDataSetChanged();

    }

    /**
     * Rebuilds X.DG1 from the MainDATA rows that have a quantity above zero, updates the badge
     * count and shows the GST-inclusive total rounded to a whole number.
     */
    public static void CountVal() {
        X.DG1.clear();
        // DG1 is already cleared when this returns, so it stays empty until the adapter's
        // ItmesList exists.
        if (AAA_Adapter_Qty.ItmesList == null) {
            return;
        }
        double Gst_1 = 0;

        for (int i = 0; i < X.MainDATA.size(); i++) {
            String xC = "0";
            String[] row = X.MainDATA.get(i);
            xC = row[2];
            int iR = X.CI(xC);

            // Each row adds its total × (100 + GST) / 100 to Gst_1: a total of 200 at 18% adds
            // 236.
            Gst_1 += X.CD(row[4]) * ((X.CD(row[5]) + 100d) / 100d);

            String A = row[6];
            String B = row[0];
            String C = row[1];
            String D = row[2];
            String E = row[5];
            String F = row[4];
            // G is the GST amount (200 × 18/100 = 36) and H the total with GST (236).
            String G = String.valueOf((X.CD(row[4])) * ((X.CD(row[5])) / 100));
            String H = String.valueOf((X.CD(row[4])) * ((X.CD(row[5]) + 100d) / 100d));
            String I = row[8] ;
            String J = row[9] ;
            String K = row[10] ;
            String L = row[11] ;
            Log.d("CCCCCCCCCCCCLLLLL",L);
            Log.d("CCCCCCCCCCCCLLLLL", String.valueOf(row.length));
            String M = row[12] ;




            // Only rows with a quantity above zero are billed; the total above still includes
            // every row.
            if(X.CD(row[2])>0)
            {
                X.DG1.add(new String[]{A, B, C, D, E, F, G, H, I, J, K, L, M});
            }

        }
        // The badge shows how many rows are billed.
        updateHotCount(X.DG1.size());


        // Math.round makes 236.4 into 236 before the label is set.
        String xGSTSALE=X.D2(String.valueOf(Math.round(Gst_1)));

        txt_TotalRs.setText("Total Rs. : " + xGSTSALE);

        X.TotalSUM();

    }

    /**
     * Resets the total label, updates the badge from the current DG1, and fills X.x_Bill_Items and
     * X.x_Bill_Date. When X.TotalVals() returns a long enough array, it sets the bill quantity and
     * replaces the label's total.
     */
    public static void ShowData() {
        txt_TotalRs.setText("Total Rs. : " + "0");
        updateHotCount(X.DG1.size());

        double[] NumberVal = X.TotalVals();
        X.x_Bill_Items = String.valueOf(X.DG1.size());
        X.x_Bill_Date = "";
        // Entries 42 and 35 are only read when the array has more than 30 entries.
        if (NumberVal.length > 30) {
            double Items = NumberVal[42];
            X.x_Bill_Qty = X.D2(String.valueOf(Items));

            String xGSTSALE=X.D2(String.valueOf(Math.round(NumberVal[35])));
            txt_TotalRs.setText("Total Rs. : " + xGSTSALE);
        }
        X.TotalSUM();
    }

    /**
     * Badge on the bell icon showing the billed-item count.
     */
    public static void updateHotCount(int new_hot_number) {
        // INVISIBLE hides the badge at zero but keeps its layout space.
        if (new_hot_number == 0)
            hotlist_hot.setVisibility(View.INVISIBLE);
        else {
            hotlist_hot.setVisibility(View.VISIBLE);
            hotlist_hot.setText(Integer.toString(new_hot_number));
        }
    }

    /**
     * Scanner results are stored as the remark of the row saved in LastPosition. Any other request
     * code retries the printer socket.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case REQ_PICK_CONTACT:
                // A cancelled scan or missing data changes nothing.
                if (resultCode == RESULT_OK && data != null) {
                    String contents = data.getStringExtra("SCAN_RESULT");
                    String format = data.getStringExtra("SCAN_RESULT_FORMAT");
                    X.xBarCode = contents;

                    // The scanned text goes into the remark column (I) of the list item, not into
                    // MainDATA.
                    countryList.get(LastPosition).setVal9(contents);
                    dataAdapter.notifyDataSetChanged();

                }
                break;

            // For every other request code, the socket is fetched again from DeviceList, and
            // P.printText("") runs only when one is returned.
            default:
                try {
                    X.btsocket = DeviceList.getSocket();
                    if (X.btsocket != null) {
                        P.printText("");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }


    /**
     * Adds a slide-out animation each time the activity finishes.
     */
    @Override
    public void finish() {

        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    /**
     * Back goes through finish() so that the slide animation also plays when leaving with the back
     * key.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

/*
 * Runs a quantity-based estimate screen. On first show it loads every product from the dbproduct
 * table into the shared X.MainDATA and X.TempDATA row lists, converting GST-inclusive prices to
 * pre-tax rates, and lists them through an AAA_Adapter_Qty. Each row is a 13-field String array:
 * name, rate, qty, flag, total, GST, barcode, MRP, remark, capacity, buy unit, description and
 * chosen unit. The rows are mirrored as ABC_ListView_Temp_Items objects in countryList. The static
 * methods ShowNewQty, VChange, VChangeRemark and AddVals edit a countryList entry, reprice it with
 * GetVal and write it back into MainDATA by name and barcode; CountVal then rebuilds X.DG1 and the
 * total label. The static view and context fields are assigned in onCreate, so these static
 * methods depend on the activity having been created first.
 */
package com.easy.perfectbill.xNewEstimate;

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
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

public class Qty_New_Estimate extends Activity {

    /**
     * Set to this activity in onCreate. The static dialog and list methods use it as their
     * Context, so they fail if called before the activity has been created.
     */
    public static Context CV;
    AutoCompleteTextView txt_Saerching;
    public static Button btn_Save, btn_Clear, btn_Delete;
    public static Button btn_update;
    public static ListView lv_data;
    public static ImageButton btn_new, btn_addprient, btn_additem, btn_additems;
    public static TextView hotlist_hot;
    public static ImageView hotlist_bell;
    public static TextView txt_TotalRs;
    /**
     * Also set in onCreate. AllScan is static and has no activity of its own, so it launches the
     * scanner through this field.
     */
    public static Activity xAct;
    public static EditText txt_InvoiceNo, txt_Barcode;
    public static EditText txt_searchTableNo;
    byte FONT_TYPE;
    V_DBMain dataconection;

    /**
     * Request code for the barcode scanner launch; onActivityResult sends every other code to the
     * printer branch.
     */
    final private static int REQ_PICK_CONTACT = 2;
    /**
     * Rebuilt by ShowDataNew whenever countryList has rows. VChange, AddVals, VChangeRemark and
     * the scan result call notifyDataSetChanged on it, so it must exist before those run.
     */
    static AAA_Adapter_Qty dataAdapter;
    /**
     * Backing list of the adapter. Positions passed to ShowNewQty, VChange, VChangeRemark and
     * AllScan index this list, which holds only the rows currently in X.TempDATA, not all of
     * X.MainDATA.
     */
    static ArrayList<ABC_ListView_Temp_Items> countryList;
    static ABC_ListView_Temp_Items country;

    private BroadcastReceiver sentStatusReceiver;
    private BroadcastReceiver deliveredStatusReceiver;

    public static AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.aaa_new_bill_general);
        xAct = this;
        X.AdapterFrom = "GNE";
        // Marks the day as started by storing today's date followed by "|Start". ShowFull and
        // ShoKOT later check that this value contains both today's date and Start.
        X.SetShardPreferenceVal(this, "PerfectFiles", "TodayDayEnd", DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString() + "|Start");
        dataconection = new V_DBMain(this);

        /*Array List Clear*/
        X.MainDATA.clear();
        X.TempDATA.clear();

        // The list adapter is later created with V_DataHelp.N as its context, so this must point
        // at the activity before ShowDataNew runs.
        V_DataHelp.N = this;
        X.ComLogo = null;
        CV = this;
        X.TempTable = "";
        if (X.iComName.equals("")) {
            V_DataHelp.ShowCompany("");
        }

        /*Id Find*/
        txt_Saerching = (AutoCompleteTextView) findViewById(R.id.txt_Saerching);
        txt_InvoiceNo = (EditText) findViewById(R.id.txt_InvoiceNo);
        btn_additems = (ImageButton) findViewById(R.id.btn_additems);
        txt_searchTableNo = (EditText) findViewById(R.id.txt_searchTableNo);
        btn_addprient = (ImageButton) findViewById(R.id.btn_addprient);
        btn_new = (ImageButton) findViewById(R.id.btn_new);
        hotlist_bell = (ImageView) findViewById(R.id.hotlist_bell);
        lv_data = (ListView) findViewById(R.id.lv_data);
        hotlist_hot = (TextView) findViewById(R.id.hotlist_hot);
        txt_TotalRs = (TextView) findViewById(R.id.txt_TotalRs);

        /*AutoComplete Search*/
        txt_Saerching.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ArrayList<String> iList = new ArrayList<String>();
                iList = V_DataHelp.GetDataFrom("dbproduct", "ProName");
                X.AT(Qty_New_Estimate.this, txt_Saerching, iList);
                return false;
            }
        });
        // Hidden until updateHotCount gets a count; after that it toggles between INVISIBLE and
        // VISIBLE rather than GONE.
        hotlist_hot.setVisibility(View.GONE);

        btn_additems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddItems();
            }
        });

        hotlist_bell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Refuses to open the list when X.DGV1 has fewer than one entry.
                if (X.DGV1.size() < 1) {
                    X.massege("Please Add Item...", Qty_New_Estimate.this);
                    return;
                }
                ArrayList<String> iarrBillData = new ArrayList<String>();
                // Collects "name|value" strings from row field 2, the quantity column elsewhere in
                // this class. Rows where that field is exactly "0" are skipped, but a value such
                // as "0.00" would still be included.
                for (int ix = 0; ix < X.MainDATA.size(); ix++) {
                    String[] rowString = X.MainDATA.get(ix);
                    String pname = rowString[0];
                    String rate = rowString[2];
                    if (!rate.equals("0")) {
                        iarrBillData.add(pname + "|" + rate);
                    }
                }
                /*Function Call*/
                X.ShoListNew6(Qty_New_Estimate.this, iarrBillData);
            }
        });

        btn_addprient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total label is written as "Total Rs. : " plus the amount, so stripping that
                // prefix leaves only the amount; for example "Total Rs. : 236" gives "236".
                ShowFull(txt_InvoiceNo.getText().toString(), txt_TotalRs.getText().toString().replace("Total Rs. : ", ""));
            }
        });

        btn_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*Array List Clear*/
                X.MainDATA.clear();
                X.TempDATA.clear();

                X.DGC(1);
                txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());

                /*Function Call*/
                ShowDataNew();
            }
        });

        txt_InvoiceNo.setText(V_DataHelp.BillEstimateNo());

        txt_Saerching.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Rebuilds the filtered view from MainDATA on each edit. TempDATA is cleared first
                // so that matches are never added twice.
                X.TempDATA.clear();
                String iSearch = txt_Saerching.getText().toString().toLowerCase();
                // An empty search restores every row.
                if (iSearch.equals("")) {
                    for (int ix = 0; ix < X.MainDATA.size(); ix++) {
                        String[] rowString = X.MainDATA.get(ix);
                        X.TempDATA.add(rowString);
                    }
                    /*Function Call*/
                    ShowDataNew();
                    return;
                }

                // When X.isNumeric accepts the text, it is matched against the barcode field (6);
                // anything else is matched against the name field (0). Both are case-insensitive
                // substring matches: "89" keeps a row with barcode "8901234", and "sug" keeps
                // "Sugar".
                if (X.isNumeric(iSearch)) {
                    for (int ix = 0; ix < X.MainDATA.size(); ix++) {
                        String[] rowString = X.MainDATA.get(ix);
                        if (rowString[6].toLowerCase().contains(iSearch.toLowerCase())) {
                            X.TempDATA.add(X.MainDATA.get(ix));
                        }
                    }
                }
                else {
                    for (int ix = 0; ix < X.MainDATA.size(); ix++) {
                        String[] rowString = X.MainDATA.get(ix);
                        if (rowString[0].toLowerCase().contains(iSearch)) {
                            X.TempDATA.add(X.MainDATA.get(ix));
                        }
                    }
                }

                /*Function Call*/
                ShowDataNew();

            }
        });

        /*Function Call*/
        ShowDataNew();


        // The company logo is fetched only when a company name is set.
        if (!X.iComName.equals("")) {
            Z_ImageWork.getComLogo(this, X.RAO(X.iComName), R.drawable.xxx_n_shopicon);
        }
    }

    /**
     * Remembers which list row asked for a scan, then starts an external scanner by its intent
     * action; onActivityResult later writes the scanned text into that row's remark. If no app
     * answers the action, a dialog offers to look for one.
     */
    public static void AllScan(int Pos) {
        X.xBarCode = "";
        LastPosition = Pos;
        try {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
            xAct.startActivityForResult(intent, REQ_PICK_CONTACT);
        } catch (ActivityNotFoundException anfe) {
            showDialog(xAct, "No Scanner Found", "Download a scanner code activity?", "Yes", "No").show();
        }
    }

    /**
     * Builds and shows a two-button dialog. Yes opens a store search for the scanner package and
     * silently ignores the case where no app can open it; No just closes. The dialog is already
     * showing when it is returned.
     */
    public static AlertDialog showDialog(final Activity act, CharSequence title, CharSequence message, CharSequence buttonYes, CharSequence buttonNo) {
        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(act);
        downloadDialog.setTitle(title);
        downloadDialog.setMessage(message);
        downloadDialog.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Uri uri = Uri.parse("market://search?q=pname:" + "com.google.zxing.client.android");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    act.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
        downloadDialog.setNegativeButton(buttonNo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        return downloadDialog.show();
    }

    /**
     * Opens a quantity dialog for the countryList entry at xIndex; the code treats getVal1 to
     * getVal13 as row fields 0 to 12. The chosen unit and quantity are priced live through GetVal,
     * and Save passes them to AddVals only when the computed total is neither "0" nor empty.
     */
    public static void ShowNewQty(final int xIndex) {

        ABC_ListView_Temp_Items Names = countryList.get(xIndex);
        final String pname = Names.getVal1();
        final String rate = Names.getVal2();
        final String qty = Names.getVal3();
        final String pflag = Names.getVal4();
        final String total = Names.getVal5();
        final String gst = Names.getVal6();
        final String barcode = Names.getVal7();
        final String mrp = Names.getVal8();
        final String remark = Names.getVal9();
        final String amnt = Names.getVal10();
        final String unit = Names.getVal11();
        final String desc = Names.getVal12();
        final String units = Names.getVal13();


        final Dialog dialog = new Dialog(CV);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = ((Activity) CV).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_add_qty, null);
        dialog.setContentView(dialogView);
        // Not cancelable, so the dialog closes only through Close or Save.
        dialog.setCancelable(false);

        final Button btn_Close = (Button) dialog.findViewById(R.id.btn_Close);
        final Button btn_Save = (Button) dialog.findViewById(R.id.btn_Save);
        final ImageView btn_Mikes = (ImageView) dialog.findViewById(R.id.btn_Mikes);
        final EditText ET1 = (EditText) dialog.findViewById(R.id.et1);
        final TextView TV1 = (TextView) dialog.findViewById(R.id.tv1);
        TV1.setText("Rate/Unit :");
        ET1.setFocusable(false);
        // Read-only display such as "50/KG": the rate followed by the product's buy unit.
        ET1.setText(rate+"/"+unit);

        final EditText ET_Unit = (EditText) dialog.findViewById(R.id.et_1_d1);
        final EditText ET_Qty = (EditText) dialog.findViewById(R.id.et_2_d1);
        final TextView TV_Unit = (TextView) dialog.findViewById(R.id.tv_1_d1);
        final TextView TV_Qty = (TextView) dialog.findViewById(R.id.tv_2_d1);
        ET_Qty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ET_Unit.setFocusable(false);
        TV_Unit.setText("Unit :");
        TV_Qty.setText("Qty :");
        final EditText ET_TotalRate = (EditText) dialog.findViewById(R.id.et2);
        ET_TotalRate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final TextView TV_TotalRate = (TextView) dialog.findViewById(R.id.tv2);
        TV_TotalRate.setText("Total Rate(Without GST) :");
        ET_TotalRate.setFocusable(false);
        ET_TotalRate.setText("0");

        // Preselects the unit last chosen for this row (field 12), which starts equal to the buy
        // unit for products loaded from the database. This runs before the unit watcher below is
        // attached, so it does not clear the quantity.
        ET_Unit.setText(units);

        // An existing quantity is shown for editing; a zero or empty quantity leaves the field
        // blank.
        if (!qty.equals("0") && !qty.equals("")) {
            ET_Qty.setText(qty);
        }

        // Offers only the unit list that matches the product's buy unit, so a KG product gets the
        // KG array. A buy unit outside these names shows no list.
        ET_Unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (unit.equals("KG") || unit.equals("GM") || unit.equals("MG")) {
                    X.ShoListNew2(CV, ET_Unit, X.AddArray(CV, R.array.Arry_Unit_KG));
                }
                if (unit.equals("LTR") || unit.equals("MLR")) {
                    X.ShoListNew2(CV, ET_Unit, X.AddArray(CV, R.array.Arry_Unit_LTR));
                }

                if (unit.equals("MTR") || unit.equals("INC")) {
                    X.ShoListNew2(CV, ET_Unit, X.AddArray(CV, R.array.Arry_Unit_MTR));
                }

                if (unit.equals("CM") || unit.equals("MM")) {
                    X.ShoListNew2(CV, ET_Unit, X.AddArray(CV, R.array.Arry_Unit_CM));
                }

                if (unit.equals("Bag")) {
                    X.ShoListNew2(CV, ET_Unit, X.AddArray(CV, R.array.Arry_Unit_Bag));
                }

                if (unit.equals("Box")) {
                    X.ShoListNew2(CV, ET_Unit, X.AddArray(CV, R.array.Arry_Unit_Box));
                }

                if (unit.equals("Dozen")) {
                    X.ShoListNew2(CV, ET_Unit, X.AddArray(CV, R.array.Arry_Unit_Dozen));
                }

                if (unit.equals("PC")) {
                    X.ShoListNew2(CV, ET_Unit, X.AddArray(CV, R.array.Arry_Unit_PCS));
                }

                if (unit.equals("Plate")) {
                    X.ShoListNew2(CV, ET_Unit, X.AddArray(CV, R.array.Arry_Unit_Plate));
                }

                if (unit.equals("Bucket")) {
                    X.ShoListNew2(CV, ET_Unit, X.AddArray(CV, R.array.Arry_Unit_Bucket));
                }

                if (unit.equals("Kadhai")) {
                    X.ShoListNew2(CV, ET_Unit, X.AddArray(CV, R.array.Arry_Unit_Kadhai));
                }

            }
        });

        // Recomputes the pre-tax total on each keystroke; an empty field is priced as quantity 0.
        ET_Qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String viewQty = "0";
                viewQty = ET_Qty.getText().toString();

                String buyUnit = unit;
                String qtyUnit = ET_Unit.getText().toString();
                String Rate = rate;
                String productQty = "0";
                productQty = ET_Qty.getText().toString();
                String capacity = amnt;

                if (ET_Qty.getText().toString().equals(""))
                {
                    productQty = "0";
                }

                String updateRate = "0";
                updateRate = GetVal(buyUnit,qtyUnit,Rate,productQty,capacity);

                ET_TotalRate.setText(updateRate);

            }
        });

        // Changing the unit makes the old quantity meaningless, so both quantity and total are
        // reset and must be entered again.
        ET_Unit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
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
            @Override
            public void onClick(View v) {

                String updateQTY = "";
                String updateTotalRate = "";
                String updateUnit = "";

                updateQTY = ET_Qty.getText().toString();
                updateTotalRate = ET_TotalRate.getText().toString();
                updateUnit = ET_Unit.getText().toString();

                // A zero total means nothing is saved. GetVal returns "0" when the selected unit
                // has no conversion from the buy unit, so such a selection is also dropped here.
                if (!updateTotalRate.equals("0") && !updateTotalRate.equals("")) {
                    AddVals(xIndex, updateQTY,updateUnit);
                }
                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * Writes the dialog's quantity and unit into the countryList entry and derives the flag and
     * total. It then copies the whole entry over every MainDATA row with the same name and
     * barcode, so that filtering and CountVal see the change.
     */
    public static void AddVals(int index,String Val3,String unit) {
        ABC_ListView_Temp_Items product = countryList.get(index);

        product.setVal13(unit);
        Z.V = Val3;
        // The stored quantity goes through X.CD and X.D2, while GetVal below is given the raw Val3
        // text.
        product.setVal3(X.D2(String.valueOf(X.CD(Z.V))));

        // Field 3 is "1" whenever the stored quantity is not the string "0".
        if (!product.getVal3().equals("0")) {
            product.setVal4("1");
        } else {
            product.setVal4("0");
        }

        product.setVal5(X.D2(GetVal(product.getVal11(),unit,product.getVal2(),Val3,product.getVal10())));

        final String pname = product.getVal1();
        final String rate = product.getVal2();
        final String qty = product.getVal3();
        final String pflag = product.getVal4();
        final String total = product.getVal5();
        final String gst = product.getVal6();
        final String barcode = product.getVal7();
        final String mrp = product.getVal8();
        final String remark = product.getVal9();
        final String amnt = product.getVal10();
        final String topUnit = product.getVal11();
        final String desc = product.getVal12();
        final String units = product.getVal13();


        // Rows are matched by name plus barcode, not by position, because countryList indexes only
        // the filtered TempDATA rows. Every matching row is replaced.
        for (int i = 0; i < X.MainDATA.size(); i++) {
            String[] ItemsRow = X.MainDATA.get(i);

            String MainPname = ItemsRow[0];
            String MainRate = ItemsRow[1];
            String MainQty = ItemsRow[2];
            String MainPflag = ItemsRow[3];
            String MainTotal = ItemsRow[4];
            String MainGst = ItemsRow[5];
            String MainBarcode = ItemsRow[6];

            if (MainPname.equals(pname) && MainBarcode.equals(barcode)) {
                X.MainDATA.set(i, new String[]{pname, rate, qty, pflag, total, gst, barcode, mrp, remark, amnt,topUnit,desc,units});
            }
        }
        // CountVal reads MainDATA, so it must run after the write-back to pick up the new total.
        dataAdapter.notifyDataSetChanged();
        CountVal();
    }

    /**
     * Prices productQty of qtyUnit against a Rate quoted per buyUnit and returns the rounded
     * amount as a whole-number string. Matching units multiply directly, and a few fixed pairs
     * scale the quantity first. For Bag, Box and Dozen sold by PC, the rate is spread over
     * capacity pieces. Any other unit pair leaves the result "0".
     */
    public static String GetVal(String buyUnit,String qtyUnit,String Rate,String productQty,String capacity){
        String updateRate = "0";

        // Example: a rate of 40 per PC with 3 PC gives round(120), so "120".
        if (qtyUnit.equals(buyUnit)) {
            updateRate = String.valueOf(Math.round(X.CD(Rate) * X.CD(productQty)));
        }

        if (buyUnit.equals("KG")) {
            // Example: a rate of 200 per KG with 250 GM gives 200 × 0.25 = 50, so "50". At the
            // same rate, 500000 MG gives "100".
            if (qtyUnit.equals("GM")) {
                updateRate = String.valueOf(Math.round(X.CD(Rate) * (X.CD(productQty) / 1000)));
            }

            if (qtyUnit.equals("MG")) {
                updateRate = String.valueOf(Math.round(X.CD(Rate) * (X.CD(productQty) / 1000000)));
            }
        }

        if (buyUnit.equals("LTR")) {
            if (qtyUnit.equals("MLR")) {
                updateRate = String.valueOf(Math.round(X.CD(Rate) * (X.CD(productQty) / 1000)));
            }

        }

        if (buyUnit.equals("MTR")) {
            if (qtyUnit.equals("INC")) {
                // Example: a rate of 100 per MTR with 50 INC gives 100 × 50 / 39.3701 ≈ 127.0, so
                // "127".
                updateRate = String.valueOf(Math.round(X.CD(Rate) * (X.CD(productQty) / 39.3701)));
            }

        }

        if (buyUnit.equals("CM")) {
            if (qtyUnit.equals("MM")) {
                // Example: a rate of 30 per CM with 25 MM gives 30 × 2.5 = 75, so "75".
                updateRate = String.valueOf(Math.round(X.CD(Rate) * (X.CD(productQty) / 10)));
            }

        }

        if (buyUnit.equals("Bag")) {
            if (qtyUnit.equals("PC")) {
                // Example: a bag at 500 with capacity 50 and 3 PC gives 500 / 50 × 3 = 30, so
                // "30".
                updateRate = String.valueOf(Math.round(X.CD(Rate) / X.CD(capacity) * X.CD(productQty)));
            }
        }

        if (buyUnit.equals("Box")) {
            if (qtyUnit.equals("PC")) {
                updateRate = String.valueOf(Math.round(X.CD(Rate) / X.CD(capacity) * X.CD(productQty)));
            }
        }

        if (buyUnit.equals("Dozen")) {
            if (qtyUnit.equals("PC")) {
                updateRate = String.valueOf(Math.round(X.CD(Rate) / X.CD(capacity) * X.CD(productQty)));
            }

        }
        // Math.round yields a whole number, so any fractional part of the total is lost. Callers
        // such as AddVals and VChange pass the result through X.D2 afterwards.
        return updateRate;
    }

    /**
     * Shows a dialog for a new ad-hoc product with description, MRP, sale rate, quantity and GST.
     * Save fills the static X product fields, calls the V_DataHelp save methods, then calls AddVal
     * to place the item on the estimate with the entered quantity.
     */
    public void AddItems() {

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_add_items, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        final Button btn_Close = (Button) dialog.findViewById(R.id.btn_Close);
        final Button btn_Save = (Button) dialog.findViewById(R.id.btn_Save);
        final ImageView btn_Mikes = (ImageView) dialog.findViewById(R.id.btn_Mikes);
        final EditText ET1 = (EditText) dialog.findViewById(R.id.et1);
        final TextView TV1 = (TextView) dialog.findViewById(R.id.tv1);
        TV1.setText("Product Description :");

        final EditText ET_MRP = (EditText) dialog.findViewById(R.id.et_1_d1);
        final EditText ET_SaleRate = (EditText) dialog.findViewById(R.id.et_2_d1);
        final TextView TV_MRP = (TextView) dialog.findViewById(R.id.tv_1_d1);
        final TextView TV_SaleRate = (TextView) dialog.findViewById(R.id.tv_2_d1);
        TV_MRP.setText("MRP :");
        TV_SaleRate.setText("Sale Rate :");
        final EditText ET_QTY = (EditText) dialog.findViewById(R.id.et2);
        ET_QTY.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final TextView TV_QTY = (TextView) dialog.findViewById(R.id.tv2);
        TV_QTY.setText("Qty :");
        ET_MRP.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ET_SaleRate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        final CheckBox CB_GST = (CheckBox) dialog.findViewById(R.id.cb_1_gstwithcb);
        final EditText ET_GST = (EditText) dialog.findViewById(R.id.et_1_gstwithcb);
        final TextView TV_GST = (TextView) dialog.findViewById(R.id.tv_1_gstwithcb);
        TV_GST.setText("GST% :");
        ET_GST.setFocusable(false);
        // The GST field starts from the stored GSTRATES preference (default "0") and can only be
        // changed by picking from the GST table list.
        ET_GST.setText(X.GetShardPreferenceVal(this, "PerfectFiles", "GSTRATES", "0"));

        ET_GST.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick (View view){
       X.ShoListNew2(Qty_New_Estimate.this, ET_GST, V_DataHelp.GetDataFrom("GST", "GSTRATE"));
   }
});

        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Description and sale rate are required; a blank MRP falls back to the sale rate.
                if (ET1.getText().toString().equals("")) {
                    X.massegeR("Please Enter Product Description",Qty_New_Estimate.this);
                    return;
                }

                if (ET_SaleRate.getText().toString().equals("")) {
                    X.massegeR("Please Enter Sale Rate",Qty_New_Estimate.this);
                    return;
                }

                if (ET_MRP.getText().toString().equals("")) {
                    ET_MRP.setText(ET_SaleRate.getText().toString());
                }

                // The checkbox flag is stored as the product's group. AddVal and ShowDataNew read
                // "Y" there as a rate that already includes GST and strip the tax out.
                String addGST = "N";
                if (CB_GST.isChecked()) {
                    addGST = "Y";
                } else {
                    addGST = "N";
                }

                String Barcode = "";
                // Each saved item takes a new code from V_DataHelp.CoBar as its barcode; together
                // with the name, that barcode later identifies the row.
                Barcode = V_DataHelp.CoBar();

                Log.d("ZZZZZZZZZ233","jjjj"+X.iComboPname);

                X.itxtbarcode = Barcode;
                X.iComboPname = ET1.getText().toString();

                Log.d("ZZZZZZZZZ233","jjjj"+X.iComboPname);

                X.icmbBrand = "";
                X.iComboGroup = addGST;
                X.iComboGST = ET_GST.getText().toString();
                X.itxtHSN = "";
                // New items are always unit PC, matching the "1","PC" fields that AddVal puts in
                // the row.
                X.iCmbUnit = "PC";
                X.itxtOS = "";
                X.itxtMRP = ET_MRP.getText().toString();
                X.itxtPPRICE = ET_SaleRate.getText().toString();

                X.itxtSPRICE = ET_SaleRate.getText().toString();

                X.itxtDISC = "";
                X.itxtcess = "";
                X.icmbSize = "";
                X.itxtRack = "";
                X.itxtBatch = "";
                X.iDtpVdate = "";
                X.idtpexp = "";
                // The net price adds GST on top of the sale rate via ChangeVal2; for example 100
                // at 18 gives 118.
                X.itxtNet = ChangeVal2(X.iComboGST, X.itxtSPRICE);
                X.iCMBaltUnit = "";
                X.itxtAUValue = "";
                X.itxtQTY = "1";
                X.itxtSpl = "0";
                X.itxtMinStock = "0";

                // The save calls take no product arguments, so every X field above must be filled
                // before them. AddVal reads the same fields afterwards.
                V_DataHelp.SavedBrandName(X.icmbBrand);
                V_DataHelp.SavedGroupname(X.iComboGroup);
                V_DataHelp.SavedProduct();

                // AddVal may replace X.itxtSPRICE with the pre-tax rate. Running it after the save
                // calls keeps the saved product at the entered sale rate.
                AddVal(ET_QTY.getText().toString());

                dialog.cancel();
            }
        });



        dialog.show();

    }

    /**
     * Appends the product held in the static X fields as a new row to MainDATA, TempDATA and
     * countryList; an empty quantity is treated as 0.
     */
    public void AddVal(String QTY) {
        String UpdatedQTY = QTY;
        if (QTY.equals("")) {
            UpdatedQTY = "0";
        }

        // Rate includes GST: strip the tax part out of the sale price
        if (X.iComboGroup.equals("Y")) {
            String GST = X.iComboGST;
            String ItemRate = X.itxtSPRICE;
            double dbRate = X.CD(GST);
            double dbItem = X.CD(ItemRate);
            // Example: a rate of 118 with GST 18 gives tax 118 × 18 / 118 = 18, leaving 100 as the
            // pre-tax rate.
            double tax_X = (dbItem * dbRate / (100 + dbRate));
            double tax = (dbItem - tax_X) * Math.pow(10.0, 2.0);
            X.itxtSPRICE = X.D2(String.valueOf(tax / Math.pow(10.0, 2.0)));
        }

        // The row total is the pre-tax rate times the quantity, for example 100 × 2 = 200;
        // CountVal adds GST on top.
        String viewTotal = X.D2(String.valueOf(X.CD(X.itxtSPRICE) * X.CD(UpdatedQTY)));

        X.MainDATA.add(new String[]{X.iComboPname, X.itxtSPRICE, UpdatedQTY, "0", viewTotal, X.iComboGST, X.itxtbarcode, X.itxtMRP, "","1","PC", "1","PC"});
        X.TempDATA.add(new String[]{X.iComboPname, X.itxtSPRICE, UpdatedQTY, "0", viewTotal, X.iComboGST, X.itxtbarcode, X.itxtMRP, "","1","PC", "1","PC"});

        country = new ABC_ListView_Temp_Items(new String[]{X.iComboPname, X.itxtSPRICE, UpdatedQTY, "0", viewTotal, X.iComboGST, X.itxtbarcode, X.itxtMRP, "","1","PC", "1","PC"});
        countryList.add(country);

        // Setting the search text fires the search watcher, which rebuilds TempDATA from MainDATA
        // and calls ShowDataNew, so the list shows the new item by its name.
        txt_Saerching.setText(X.iComboPname);
    }

    /**
     * Adds GST% to Val and returns it through X.D2; for example 100 at 18 gives 118. Any exception
     * during the math leaves the result "0".
     */
    public String ChangeVal2(String GST, String Val) {
        String TotalVal = "0";
        try {
            double dbRate = X.CD(GST);
            double dbItem = X.CD(Val);
            double tax_X = (dbItem * dbRate / 100);
            tax_X = (dbItem + tax_X) * Math.pow(10.0, 2.0);
            TotalVal = X.D2(String.valueOf(tax_X / Math.pow(10.0, 2.0)));
        } catch (Exception ee) {
        }
        return (TotalVal);
    }

    /**
     * Opens the day-end print screen only when V_DataHelp.CountTodayBill reports a non-zero count
     * for today's dd/MM/yyyy date; otherwise it shows a message.
     */
    public void TodayReport() {
        String CDate = DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString();
        if (V_DataHelp.CountTodayBill(CDate) == 0) {
            X.massegeR("Today Sale Not Found...", this);
            return;
        }
        Intent i = new Intent(this, Print_Res_DayEnd.class);
        startActivity(i);

    }

    /**
     * Opens the estimate print screen. When a delete-bill password is set, the TodayDayEnd
     * preference must first contain today's date and "Start". onCreate writes exactly that, so the
     * check passes unless the value is changed in between.
     */
    public void ShowFull(String InvNo, String BillAmt) {
        String CDate = "";
        CDate = DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString();
        String KOTPass = X.GetShardPreferenceVal(this, "PerfectFiles", "SetDeleteBillPassword", "");
        if (!KOTPass.equals("")) {
            String DayEnd = "";
            DayEnd = X.GetShardPreferenceVal(this, "PerfectFiles", "TodayDayEnd", "");
            if (DayEnd.equals("")) {
                X.massege("Please Start Day...", this);
                return;
            }

            if (!DayEnd.contains(CDate)) {
                X.massege("Please Start Day...", this);
                return;
            }

            if (!DayEnd.contains("Start")) {
                X.massege("Please Start Day...", this);
                return;
            }
        }
        // Bill number and amount are stored before the item check, so they are updated even when
        // printing is refused.
        X.BillNo = InvNo;
        X.BillAmnt = BillAmt;

        // Requires at least one entry in X.DGV1.
        if (X.DGV1.size() < 1) {
            X.massege("Please Add Item...", this);
            return;
        }

        // EstimatePage is set to "YES" before Print_Qty_NB is started.
        X.EstimatePage = "YES";
        Intent i = new Intent(this, Print_Qty_NB.class);
        startActivity(i);

    }

    /**
     * Applies the same day-started check as ShowFull, but gated on the DayEndPassword preference,
     * before opening the KOT print screen.
     */
    public void ShoKOT() {
        String CDate = "";
        CDate = DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString();
        String KOTPass = X.GetShardPreferenceVal(this, "PerfectFiles", "DayEndPassword", "");
        if (!KOTPass.equals("")) {
            String DayEnd = "";
            DayEnd = X.GetShardPreferenceVal(this, "PerfectFiles", "TodayDayEnd", "");
            if (DayEnd.equals("")) {
                X.massege("Please Start Day...", this);
                return;
            }

            if (!DayEnd.contains(CDate)) {
                X.massege("Please Start Day...", this);
                return;
            }

            if (!DayEnd.contains("Start")) {
                X.massege("Please Start Day...", this);
                return;
            }
        }
        Intent i = new Intent(this, Print_Res_KOT.class);
        startActivity(i);

    }

    /**
     * Rebuilds countryList and the adapter. With rows already in MainDATA it shows the filtered
     * TempDATA; if that filter is empty, it clears the list, refreshes totals and stops. With no
     * rows, it loads every product from dbproduct in name order, all at quantity 0, into MainDATA,
     * TempDATA and countryList.
     */
    public static void ShowDataNew() {
        String CDate = "";
        CDate = DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString();

        // ShowData resets the total label first; CountVal at the end writes the real total.
        ShowData();
        // A new list is created each time, so positions taken from an earlier list no longer match
        // after a refresh.
        countryList = new ArrayList<>();
        Log.d("DDDDDDDDDDDDDDDD",String.valueOf(X.TempDATA.size()));
        if (X.MainDATA.size() > 0) {

            if (X.TempDATA.size() > 0) {
                for (int ix = 0; ix < X.TempDATA.size(); ix++) {
                    country = new ABC_ListView_Temp_Items(X.TempDATA.get(ix));
                    countryList.add(country);
                }
            } else {
                /*Lv set Null*/
                lv_data.setAdapter(null);
                CountVal();
                return;
            }
        } else {
            SQLiteDatabase da = V_DataHelp.DBCon();
            // Columns are read by index: 0 barcode, 1 name, 2 GST, 3 sale price, 4 group, 5 MRP, 6
            // capacity, 7 unit, 8 description. The unit fills both the buy unit and the starting
            // chosen unit.
            String query = "SELECT Probarcode,Proname,Progst,ProSale,progroup,ProMRP,other4,ProUnit,other3 FROM dbproduct Order By Proname ASC";
            Cursor cur = da.rawQuery(query, null);
            if (cur.moveToFirst()) {
                do {
                    X.itxtbarcode = cur.getString(0);
                    X.iComboPname = cur.getString(1);
                    X.iComboGST = cur.getString(2);
                    X.itxtSPRICE = cur.getString(3);
                    X.itxtMRP = cur.getString(5);
                    String group = cur.getString(4);
                    String amnt = cur.getString(6);
                    String unit = cur.getString(7);
                    String desc = cur.getString(8);
                    String topUnit = cur.getString(7);

                    // Group "Y" marks a GST-inclusive sale price, which is converted to pre-tax as
                    // in AddVal; for example 236 at 18 gives tax 36, leaving 200.
                    if (group.equals("Y")) {
                        String GST = X.iComboGST;
                        String ItemRate = X.itxtSPRICE;
                        double dbRate = X.CD(GST);
                        double dbItem = X.CD(ItemRate);
                        double tax_X = (dbItem * dbRate / (100 + dbRate));
                        double tax = (dbItem - tax_X) * Math.pow(10.0, 2.0);
                        X.itxtSPRICE = X.D2(String.valueOf(tax / Math.pow(10.0, 2.0)));
                    }

                    X.MainDATA.add(new String[]{X.iComboPname, X.itxtSPRICE, "0", "0", "0", X.iComboGST, X.itxtbarcode, X.itxtMRP, "",amnt,unit,desc,topUnit});
                    X.TempDATA.add(new String[]{X.iComboPname, X.itxtSPRICE, "0", "0", "0", X.iComboGST, X.itxtbarcode, X.itxtMRP, "",amnt,unit,desc,topUnit});
                    country = new ABC_ListView_Temp_Items(new String[]{X.iComboPname, X.itxtSPRICE, "0", "0", "0", X.iComboGST, X.itxtbarcode, X.itxtMRP, "",amnt,unit,desc,topUnit});
                    countryList.add(country);
                } while (cur.moveToNext());
            }
            // The cursor and database are closed once all rows have been read.
            cur.close();
            da.close();
        }

        // An empty product table leaves no adapter on the list.
        if (countryList.size() > 0) {
            dataAdapter = new AAA_Adapter_Qty(V_DataHelp.N, countryList);
            lv_data.setAdapter(dataAdapter);
        } else {
            lv_data.setAdapter(null);
        }
        CountVal();
    }


    /**
     * Steps the quantity of the countryList entry at xIndex down with "-" or up with "+", and
     * resets the flag. It then reprices the entry with GetVal using the entry's chosen unit and
     * writes it back to MainDATA by name and barcode.
     */
    public static void VChange(int xIndex, String Sign) {
        ABC_ListView_Temp_Items Names = countryList.get(xIndex);

        if (Sign.equals("-")) {
            Z.V = Names.getVal3();
            // A decrement never goes below 0. "2.5" becomes "1.5" through X.D2, "3" becomes "2"
            // with no decimals, "0.5" and "1" become "0", and "0" is left alone.
            if (!Z.V.equals("0")) {
                double Qty = X.CD(Z.V) - 1;
                if (Qty <= 0) {
                    Names.setVal3("0");
                } else if (Qty == Math.floor(Qty)) {
                    Names.setVal3(String.valueOf((int) Qty));
                } else {
                    Names.setVal3(X.D2(String.valueOf(Qty)));
                }
            }

            if (!Names.getVal3().equals("0")) {
                Names.setVal4("1");
            } else {
                Names.setVal4("0");
            }
        }


        if (Sign.equals("+")) {
            Z.V = Names.getVal3();
            String Qty;

            // The int cast drops any fraction before adding one, so "2.5" becomes "3" and "0"
            // becomes "1".
            Qty = String.valueOf((int) X.CD(Z.V) + 1);
            Names.setVal3(Qty);
            Log.d("dddddddd",String.valueOf((int) X.CD(Z.V) + 1));
            if (!Names.getVal3().equals("0")) {
                Names.setVal4("1");
            } else {
                Names.setVal4("0");
            }
        }

        final String rate = Names.getVal2();
        final String qty = Names.getVal3();

        // The total uses field 10 as the buy unit, field 12 as the chosen unit and field 9 as the
        // capacity, the same inputs as the quantity dialog.
        Names.setVal5(X.D2(GetVal(Names.getVal11(),Names.getVal13(),Names.getVal2(),Names.getVal3(),Names.getVal10())));

        final String pname = Names.getVal1();
        final String pflag = Names.getVal4();
        final String total = Names.getVal5();

        final String gst = Names.getVal6();
        final String barcode = Names.getVal7();
        final String mrp = Names.getVal8();
        final String remark = Names.getVal9();
        final String amnt = Names.getVal10();
        final String unit = Names.getVal11();
        final String desc = Names.getVal12();
        final String units = Names.getVal13();


        for (int i = 0; i < X.MainDATA.size(); i++) {
            String[] ItemsRow = X.MainDATA.get(i);
            String MainPname = ItemsRow[0];
            String MainRate = ItemsRow[1];
            String MainQty = ItemsRow[2];
            String MainPflag = ItemsRow[3];
            String MainTotal = ItemsRow[4];
            String MainGst = ItemsRow[5];
            String MainBarcode = ItemsRow[6];
            // Every MainDATA row with the same name and barcode is replaced.
            if (MainPname.equals(pname) && MainBarcode.equals(barcode)) {
                X.MainDATA.set(i, new String[]{pname, rate, qty, pflag, total, gst, barcode, mrp, remark, amnt,unit,desc,units});
            }
        }
        dataAdapter.notifyDataSetChanged();
        CountVal();
    }

    /**
     * Sets the remark (field 8) on the countryList entry and edits field 8 of each matching
     * MainDATA array in place, instead of replacing the row.
     */
    public static void VChangeRemark(int xIndex, String Remark) {
        ABC_ListView_Temp_Items Names = countryList.get(xIndex);
        Names.setVal9(Remark);
        for (int i = 0; i < X.MainDATA.size(); i++) {
            String[] ItemsRow = X.MainDATA.get(i);
            if (ItemsRow[0].equals(Names.getVal1()) && ItemsRow[6].equals(Names.getVal7())) {
                ItemsRow[8] = Remark;
            }
        }
        dataAdapter.notifyDataSetChanged();
        CountVal();
    }

    /**
     * Recomputes the GST-inclusive total from all MainDATA rows and rebuilds X.DG1 with only rows
     * whose quantity is above zero, adding per-row GST and GST-inclusive values. If the adapter's
     * item list is null, it returns right after clearing X.DG1, leaving the badge and label
     * unchanged.
     */
    public static void CountVal() {
        double QTY = 0.0, AAMOUNT = 0.0;

        X.DG1.clear();

        if (AAA_Adapter_Qty.ItmesList == null) {
            return;
        }

        for (int i = 0; i < X.MainDATA.size(); i++) {
            String[] ItemsRow = X.MainDATA.get(i);

            QTY = X.CI(ItemsRow[2]);
            // Example: a row total of 200 with GST 18 adds 200 × 118 / 100 = 236.
            AAMOUNT += (X.CD(ItemsRow[4]) * ((X.CD(ItemsRow[5]) + 100) / 100));

            String pcode = ItemsRow[6];
            String pname = ItemsRow[0];
            String srate = ItemsRow[1];
            String qty = ItemsRow[2];
            String gst = ItemsRow[5];
            String total = ItemsRow[4];
            String finalgst = String.valueOf((X.CD(ItemsRow[4]) * (X.CD(ItemsRow[5]) / 100)));
            String totalwithgst = String.valueOf((X.CD(ItemsRow[4]) * ((X.CD(ItemsRow[5]) + 100) / 100)));
            String remrk = ItemsRow[8];
            String amnt = ItemsRow[9];
            String unit = ItemsRow[10];
            String capacity = ItemsRow[11];
            Log.d("CCCCCCCCCCCCLLLLL", capacity);
            Log.d("CCCCCCCCCCCCLLLLL", String.valueOf(ItemsRow.length));
            String UpdatedUnit = ItemsRow[12];
            Log.d("CCCCCCCCCCCC", X.MainDATA.get(i)[8] + "PPPPPPPPPPP");
            // Only rows with a positive quantity enter X.DG1, so the badge counts items actually
            // on the estimate rather than every listed product.
            if (X.CD(ItemsRow[2]) > 0) {
                X.DG1.add(new String[]{pcode, pname, srate, qty, gst, total, finalgst, totalwithgst, remrk,amnt,unit,capacity,UpdatedUnit});
            }
        }
        // The badge shows the number of rows with a quantity, and the label shows the sum rounded
        // by Math.round.
        updateHotCount(X.DG1.size());
        txt_TotalRs.setText("Total Rs. : " + X.D2(String.valueOf(Math.round(AAMOUNT))));
        X.TotalSUM();
    }

    /**
     * Resets the total label to 0 and the badge to the current X.DG1 size, and fills
     * X.x_Bill_Items and X.x_Bill_Date. Quantity and total from X.TotalVals are read only when the
     * returned array is longer than 30.
     */
    public static void ShowData() {
        txt_TotalRs.setText("Total Rs. : " + "0");
        updateHotCount(X.DG1.size());
        double[] TotVal = X.TotalVals();
        X.x_Bill_Items = String.valueOf(X.DG1.size());
        X.x_Bill_Date = "";
        if (TotVal.length > 30) {
            X.x_Bill_Qty = X.D2(String.valueOf(TotVal[42]));
            txt_TotalRs.setText("Total Rs. : " + X.D2(String.valueOf(Math.round(TotVal[35]))));

        }
        X.TotalSUM();
    }

    /**
     * Zero uses INVISIBLE, which hides the badge but keeps its space in the layout.
     */
    public static void updateHotCount(int new_hot_number) {
        if (new_hot_number == 0) {
            hotlist_hot.setVisibility(View.INVISIBLE);
        } else {
            hotlist_hot.setVisibility(View.VISIBLE);
            hotlist_hot.setText(Integer.toString(new_hot_number));
        }
    }

    /**
     * Set by AllScan and read when the scan result arrives. If the list is rebuilt in between, it
     * refers to whatever entry now sits at that position.
     */
    public static int LastPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A successful scan with data puts the scanned text into the remark of the countryList
            // entry at LastPosition and refreshes the list; only that entry is changed here.
            case REQ_PICK_CONTACT:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String contents = data.getStringExtra("SCAN_RESULT");
                        String formatName = data.getStringExtra("SCAN_RESULT_FORMAT");
                        X.xBarCode = contents;
                        countryList.get(LastPosition).setVal9(contents);
                        dataAdapter.notifyDataSetChanged();
                    }

                }
                break;
            // Any other request code fetches a socket from DeviceList into X.btsocket and, when
            // one is returned, calls P.printText with an empty string. Exceptions are only logged.
            default:
                try {
                    X.btsocket = DeviceList.getSocket();
                    if (X.btsocket != null) {
                        P.printText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Plays a slide transition whenever the activity closes, including through the back key below.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back always finishes the activity and consumes the key.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
}

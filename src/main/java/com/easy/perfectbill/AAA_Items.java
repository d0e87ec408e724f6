/*
 * Drives a product master form: it looks up, saves, updates and deletes item records, fills pick
 * lists from database tables, recomputes prices as fields change, and feeds scanned barcodes and
 * speech into fields. onCreate binds every view and wires every listener, so SetMike must come
 * after the last field is bound and SetInput runs last. Form values move to and from storage
 * through static fields imported from X: Save and Update copy every field into them before calling
 * V_DataHelp, and a barcode edit runs ChangeVal4, which fills the form back from them. Text
 * watchers chain ChangeVal, ChangeVal2, ChangeVal3 and ChangeVal4, so a setText on a watched field
 * re-enters these methods. Request code 1 returns speech to the last focused field and code 2
 * returns scanner output to the barcode field.
 */
package com.easy.perfectbill;

import static com.easy.perfectbill.X.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AAA_Items extends Activity {

  V_DBMain dataconection;

    /**
     * Static, so each onCreate replaces them with the buttons of the newest instance of this
     * screen; being public, other classes can reach them without a reference to the activity.
     */
    public	static Button btn_Clear,btn_Delete,btn_Save,btn_update;
    /**
     * Type, GST, Unit and Size are made non-focusable in onCreate, so a tap opens a pick list
     * instead of the keyboard; the rest accept typing, with keyboards chosen in SetInput.
     */
    EditText ET_Barcode,ET_Unit,ET_Type,ET_HSN,ET_MRP,ET_PurRate,ET_SaleRate,ET_NetSale,ET_GST,ET_SaleDisc,ET_MinStock,ET_OPStock,
            ET_Value,ET_SplSale,ET_GSTAmt,ET_Size,ET_RackNo,ET_NoofUnit,ET_EXPDate,ET_MFDDate,ET_AltUnit,ET_BatchNo,ET_Group;
    /**
     * Both reload their suggestion lists from the database on every touch.
     */
    AutoCompleteTextView ET_Brand,ET_ProductDesc;
    ImageView IV_BarcodeSearch,IV_ProductDesc1_1,IV_ProductDesc2_1,IV_Barcode,IV_Brand1_2,IV_Brand2_2,IV_Group,IV_GST,IV_SubUnit,IV_Unit,IV_Size,IV_Show1;
    /**
     * Collapsible sections. ll_hide1 is toggled together with Alt. Unit, No of Unit and Value;
     * ll_hide2 and ll_hide3 always change together with discount, special sale, min stock, rack,
     * size, the two dates and batch.
     */
    LinearLayout ll_hide1,ll_hide2,ll_hide3;
    /**
     * Last field that gained focus among those registered in SetMike, or null once it loses focus;
     * the mike button acts only while this is non-null.
     */
    View focusedView = null;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens.
        this.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.aaa_items);
        dataconection = new V_DBMain(this);

        V_DataHelp.N = this;
        btn_Clear = (Button) this.findViewById(R.id.btn_Clear);
        btn_Delete = (Button) this.findViewById(R.id.btn_Delete);
        btn_Save = (Button) this.findViewById(R.id.btn_Save);
        btn_update = (Button) this.findViewById(R.id.btn_update);
        ll_hide1= (LinearLayout) this.findViewById(R.id.ll_hide1);
        ll_hide2= (LinearLayout) this.findViewById(R.id.ll_hide2);
        ll_hide3= (LinearLayout) this.findViewById(R.id.ll_hide3);


        ET_Barcode = (EditText) this.findViewById(R.id.et_ib1);
        IV_Barcode = (ImageView) this.findViewById(R.id.iv_ib1);
        IV_BarcodeSearch = (ImageView) this.findViewById(R.id.iv_2_ib1);
        ((TextView)findViewById(R.id.tv_ib1)).setText("Barcode :  ");
        IV_Barcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptied first so a cancelled or failed scan leaves no earlier code behind;
                // onActivityResult sets it again only on RESULT_OK.
                xBarCode="";
                try
                {
                    // Asks an installed ZXing-compatible scanner for a product barcode; request
                    // code 2 routes the answer to the scan branch of onActivityResult, which
                    // writes the barcode field and so starts a lookup.
                    Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                    intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
                    startActivityForResult(intent, 2);
                }
                catch (ActivityNotFoundException e)
                {
                   // No app answers the scan intent, so the user is offered a store search for
                   // one; showDialog has already shown the dialog before returning it.
                   showDialog(AAA_Items.this, "No Scanner Found", "Download a scanner code activity?", "Yes", "No")
                            .show();
                }
            }
        });
        IV_BarcodeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The barcode list is handed to ShoListNew3 even when it is empty; the notice is
                // shown first in that case.
                ArrayList<String> phNo=V_DataHelp.GetBarCodeFrom();
                if(phNo.size()<1)
                {
                    massege("Record Not Found...", AAA_Items.this);
                }
                ShoListNew3(AAA_Items.this,ET_Barcode,phNo);
            }
        });

        ET_ProductDesc = (AutoCompleteTextView)this.findViewById(R.id.et_iadrop1);
        IV_ProductDesc1_1=(ImageView) this.findViewById(R.id.iv_1_iadrop1);
        IV_ProductDesc2_1=(ImageView) this.findViewById(R.id.iv_2_iadrop1);
        ((TextView)findViewById(R.id.tv_iadrop1)).setText("Product Description :  ");
        // Suggestions are refreshed from dbproduct.ProName on each touch, so products saved
        // meanwhile appear; returning false lets the touch go on to normal focus and cursor
        // handling.
        ET_ProductDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ArrayList<String> phNo=V_DataHelp.GetDataFrom("dbproduct","ProName");
                AT(AAA_Items.this, ET_ProductDesc, phNo);
                return false;
            }
        });
        // Shows the full product list in a picker, as an alternative to typing for suggestions.
        IV_ProductDesc1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> phNo=V_DataHelp.GetDataFrom("dbproduct","ProName");
                ShoListNew2(AAA_Items.this,ET_ProductDesc,phNo);
            }
        });
        IV_ProductDesc2_1.setVisibility(View.GONE);


        ET_Brand = (AutoCompleteTextView)this.findViewById(R.id.et_iadrop2);
        IV_Brand1_2=(ImageView) this.findViewById(R.id.iv_1_iadrop2);
        IV_Brand2_2=(ImageView) this.findViewById(R.id.iv_2_iadrop2);
        ((TextView)findViewById(R.id.tv_iadrop2)).setText("Brand :  ");
        ET_Brand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ArrayList<String> phNo=V_DataHelp.GetDataFrom("ProBrand","Brandp");
                AT(AAA_Items.this,ET_Brand, phNo);
                return false;
            }
        });
        IV_Brand1_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> phNo=V_DataHelp.GetDataFrom("ProBrand","Brandp");
                ShoListNew2(AAA_Items.this,ET_Brand,phNo);
            }
        });
        IV_Brand2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSingle(AAA_Items.this,"Brand");
            }
        });


        // Group
        ET_Group = (EditText)this.findViewById(R.id.et_ia2);
        IV_Group=(ImageView) this.findViewById(R.id.iv_ia2);
        ((TextView)findViewById(R.id.tv_ia2)).setText("Group :  ");


        ET_Type = (EditText)this.findViewById(R.id.et_1_d1);
        ET_HSN = (EditText)this.findViewById(R.id.et_2_d1);
        ((TextView)findViewById(R.id.tv_1_d1)).setText("Type :");
        ((TextView)findViewById(R.id.tv_2_d1)).setText("HSN :");
        // Default shown on open and restored by Clear; being non-focusable, a tap goes to the
        // Types_goods list.
        ET_Type.setText("Goods");
        ET_Type.setFocusable(false);
        ET_Type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] phNo=X.AddArray(AAA_Items.this,R.array.Types_goods);
                ShoListNew2(AAA_Items.this,ET_Type,phNo);
            }
        });


        ET_MRP = (EditText)this.findViewById(R.id.et_1_d2);
        ET_PurRate = (EditText)this.findViewById(R.id.et_2_d2);
        ((TextView)findViewById(R.id.tv_1_d2)).setText("MRP :");
        ((TextView)findViewById(R.id.tv_2_d2)).setText("Pur. Rate :");

        ET_GST = (EditText)this.findViewById(R.id.et_1_t1);
        ET_SaleRate = (EditText)this.findViewById(R.id.et_2_t1);
        ET_NetSale = (EditText)this.findViewById(R.id.et_3_t1);
        IV_GST=(ImageView) this.findViewById(R.id.iv_1_t1);
        IV_Show1=(ImageView) this.findViewById(R.id.iv_2_t1);
        ((TextView)findViewById(R.id.tv_1_t1)).setText("GST% : ");
        ((TextView)findViewById(R.id.tv_2_t1)).setText("Sale Rate :");
        ((TextView)findViewById(R.id.tv_3_t1)).setText("Net Sale :");
        // GST rate is picked, not typed. The default 0 is set before the GST watcher is added
        // further down, so it does not run ChangeVal2; later picks do.
        ET_GST.setFocusable(false);
        ET_GST.setText("0");
        ET_GST.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rates come from the GST table's GSTRATE column.
                ArrayList<String> phNo=V_DataHelp.GetDataFrom("GST","GSTRATE");
                ShoListNew2(AAA_Items.this,ET_GST,phNo);
            }
        });
        IV_GST.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSingle(AAA_Items.this,"GST");
            }
        });
        IV_Show1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show or hide the two optional sections. Both branches wipe the same eight
                // fields, so toggling never keeps values the user can no longer see, and Save then
                // reads them as empty. These fields are bound further down, which works because
                // the click cannot happen before onCreate ends.
                if(ll_hide3.getVisibility()==View.GONE)
                {
                    // Clear All Text
                    ET_SaleDisc.setText("");
                    ET_SplSale.setText("");
                    ET_MinStock.setText("");
                    ET_RackNo.setText("");
                    ET_Size.setText("");
                    ET_MFDDate.setText("");
                    ET_EXPDate.setText("");
                    ET_BatchNo.setText("");

                    ll_hide2.setVisibility(View.VISIBLE);
                    ll_hide3.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Clear All Text
                    ET_SaleDisc.setText("");
                    ET_SplSale.setText("");
                    ET_MinStock.setText("");
                    ET_RackNo.setText("");
                    ET_Size.setText("");
                    ET_MFDDate.setText("");
                    ET_EXPDate.setText("");
                    ET_BatchNo.setText("");

                    ll_hide2.setVisibility(View.GONE);
                    ll_hide3.setVisibility(View.GONE);
                }
            }
        });


        // Display only: ChangeVal and ChangeVal2 write it, while Save and Update never read it.
        ET_GSTAmt = (EditText)this.findViewById(R.id.et8);
        ((TextView)findViewById(R.id.tv8)).setText("GST Amt. : ");

        ET_SaleDisc = (EditText)this.findViewById(R.id.et_1_d4);
        ET_SplSale = (EditText)this.findViewById(R.id.et_2_d4);
        ((TextView)findViewById(R.id.tv_1_d4)).setText("Sale Disc % :");
        ((TextView)findViewById(R.id.tv_2_d4)).setText("Spl. Sale :");

        ET_MinStock = (EditText)this.findViewById(R.id.et3);
        ((TextView)findViewById(R.id.tv3)).setText("Min. Stock : ");

        ET_Unit = (EditText)this.findViewById(R.id.et_1_t2);
        ET_OPStock = (EditText)this.findViewById(R.id.et_2_t2);
        ((EditText)findViewById(R.id.et_3_t2)).setVisibility(View.GONE);
        // Opening stock starts at 0; Clear restores the same value.
        ET_OPStock.setText("0");
        IV_Unit=(ImageView) this.findViewById(R.id.iv_1_t2);
        IV_SubUnit=(ImageView) this.findViewById(R.id.iv_2_t2);
        ((TextView)findViewById(R.id.tv_1_t2)).setText("Unit : ");
        ((TextView)findViewById(R.id.tv_2_t2)).setText("O.P. Stock : ");
        ((TextView)findViewById(R.id.tv_3_t2)).setVisibility(View.GONE);
        // Default unit, also restored by Clear; units are picked from xpUnit.UnitName.
        ET_Unit.setText("Pcs.");
        ET_Unit.setFocusable(false);
        ET_Unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> phNo=V_DataHelp.GetDataFrom("xpUnit","UnitName");
                ShoListNew2(AAA_Items.this,ET_Unit,phNo);
            }
        });
        IV_Unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSingle(AAA_Items.this,"Unit");
            }
        });
        IV_SubUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle for the alternate-unit section, wiping Alt. Unit, No of Unit and Value
                // both ways like IV_Show1. Emptying No of Unit fires ChangeVal3, which blanks
                // Value before Value is cleared here anyway.
                if(ll_hide1.getVisibility()==View.GONE)
                {
                    // Clear All Text
                    ET_AltUnit.setText("");
                    ET_NoofUnit.setText("");
                    ET_Value.setText("");
                    ll_hide1.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Clear All Text
                    ET_AltUnit.setText("");
                    ET_NoofUnit.setText("");
                    ET_Value.setText("");
                    ll_hide1.setVisibility(View.GONE);
                }
            }
        });



        ET_AltUnit = (EditText)this.findViewById(R.id.et_1_d5);
        ET_NoofUnit = (EditText)this.findViewById(R.id.et_2_d5);
        ((TextView)findViewById(R.id.tv_1_d5)).setText("Alt. Unit :");
        ((TextView)findViewById(R.id.tv_2_d5)).setText("No of Unit :");
        // Alt. Unit stays focusable, so it can be typed as well as picked from the same unit list
        // Unit uses.
        ET_AltUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> phNo=V_DataHelp.GetDataFrom("xpUnit","UnitName");
                ShoListNew2(AAA_Items.this,ET_AltUnit,phNo);
            }
        });

        ET_Value = (EditText)this.findViewById(R.id.et5);
        ((TextView)findViewById(R.id.tv5)).setText("Value : ");

        ET_RackNo = (EditText)this.findViewById(R.id.et6);
        ((TextView)findViewById(R.id.tv6)).setText("Rack No. : ");

        ET_Size = (EditText)this.findViewById(R.id.et_ia4);
        IV_Size=(ImageView) this.findViewById(R.id.iv_ia4);
        ((TextView)findViewById(R.id.tv_ia4)).setText("Size : ");
        // Sizes come from PSize.ProSize; typing is blocked, so the value comes from this list or
        // from a loaded record.
        ET_Size.setFocusable(false);
        ET_Size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> phNo=V_DataHelp.GetDataFrom("PSize","ProSize");
                ShoListNew2(AAA_Items.this,ET_Size,phNo);
            }
        });
        IV_Size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSingle(AAA_Items.this,"PSize");
            }
        });

        ET_BatchNo = (EditText)this.findViewById(R.id.et7);
        ((TextView)findViewById(R.id.tv7)).setText("Batch No : ");

        ET_MFDDate = (EditText)this.findViewById(R.id.et_1_d6);
        // Dates are plain text: the labels ask for DD/MM/YYYY and the text is saved as typed.
        ET_EXPDate = (EditText)this.findViewById(R.id.et_2_d6);
        ((TextView)findViewById(R.id.tv_1_d6)).setText("MFD. Date :(DD/MM/YYYY)");
        ((TextView)findViewById(R.id.tv_2_d6)).setText("EXP. Date :(DD/MM/YYYY)");
        // Must follow the last findViewById: SetMike puts the fields into arrays and sets
        // listeners on them, and a field still null at that point would throw.
        SetMike();


        btn_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivityPrint and leaves the form as it is; resetting the form happens
                // through Clear after Save.
                Intent Eventreg1 = new Intent(AAA_Items.this, MainActivityPrint.class);
                startActivity(Eventreg1);
            }
        });
        btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is keyed on the barcode and description text as shown; the form is not
                // cleared afterwards.
                V_DataHelp.DeleteProduct(ET_Barcode.getText().toString(),ET_ProductDesc.getText().toString());
            }
        });
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SavedProduct and UpdateProduct are called with no arguments, so every form value
                // is first copied into the shared static fields; all of these assignments must
                // come before the V_DataHelp calls.
                itxtbarcode=ET_Barcode.getText().toString();
                iComboPname=ET_ProductDesc.getText().toString();
                icmbBrand=ET_Brand.getText().toString();
                iComboGroup=ET_Group.getText().toString();
                iComboGST=ET_GST.getText().toString();
                itxtHSN=ET_HSN.getText().toString();
                iCmbUnit=ET_Unit.getText().toString();
                itxtOS=ET_OPStock.getText().toString();
                itxtMRP=ET_MRP.getText().toString();
                itxtPPRICE=ET_PurRate.getText().toString();
                itxtSPRICE=ET_SaleRate.getText().toString();
                itxtDISC=ET_SaleDisc.getText().toString();
                // Cess has no field on this screen and is always saved empty.
                itxtcess="";
                icmbSize=ET_Size.getText().toString();
                itxtRack=ET_RackNo.getText().toString();
                itxtBatch=ET_BatchNo.getText().toString();
                iDtpVdate=ET_MFDDate.getText().toString();
                idtpexp=ET_EXPDate.getText().toString();
                itxtNet=ET_NetSale.getText().toString();
                iCMBaltUnit=ET_AltUnit.getText().toString();
                itxtAUValue=ET_Value.getText().toString();
                itxtQTY=ET_NoofUnit.getText().toString();
                itxtSpl=ET_SplSale.getText().toString();
                itxtMinStock=ET_MinStock.getText().toString();

                // Saved Brand Name
                V_DataHelp.SavedBrandName(icmbBrand);
                V_DataHelp.SavedGroupname(iComboGroup);
                V_DataHelp.SavedProduct();
                // ALL also empties the barcode, and that setText fires ChangeVal4, which runs
                // Clear with an empty string and a lookup of the empty barcode.
                Clear("ALL");

            }
        });
        // Same copy as Save, but the form keeps its values after UpdateProduct.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itxtbarcode=ET_Barcode.getText().toString();
                iComboPname=ET_ProductDesc.getText().toString();
                icmbBrand=ET_Brand.getText().toString();
                iComboGroup=ET_Group.getText().toString();
                iComboGST=ET_GST.getText().toString();
                itxtHSN=ET_HSN.getText().toString();
                iCmbUnit=ET_Unit.getText().toString();
                itxtOS=ET_OPStock.getText().toString();
                itxtMRP=ET_MRP.getText().toString();
                itxtPPRICE=ET_PurRate.getText().toString();
                itxtSPRICE=ET_SaleRate.getText().toString();
                itxtDISC=ET_SaleDisc.getText().toString();
                itxtcess="";
                icmbSize=ET_Size.getText().toString();
                itxtRack=ET_RackNo.getText().toString();
                itxtBatch=ET_BatchNo.getText().toString();
                iDtpVdate=ET_MFDDate.getText().toString();
                idtpexp=ET_EXPDate.getText().toString();
                itxtNet=ET_NetSale.getText().toString();
                iCMBaltUnit=ET_AltUnit.getText().toString();
                itxtAUValue=ET_Value.getText().toString();
                itxtQTY=ET_NoofUnit.getText().toString();
                itxtSpl=ET_SplSale.getText().toString();
                itxtMinStock=ET_MinStock.getText().toString();

                // Saved Brand Name
                V_DataHelp.SavedBrandName(icmbBrand);
                V_DataHelp.SavedGroupname(iComboGroup);
                V_DataHelp.UpdateProduct();

            }
        });
        // Watchers are added only after the defaults are set, so startup text triggers no
        // recalculation. Each fires on every setText, including those made by the ChangeVal
        // methods and Clear: ChangeVal2 writes Sale Rate and so runs ChangeVal inside itself,
        // while Net Sale and GST Amt have no watcher, which keeps the chain from looping.
        ET_SaleRate.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
                ChangeVal();
            }


        });

        ET_GST.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
                ChangeVal2();
            }


        });
        ET_NoofUnit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
                ChangeVal3();
            }


        });
        // Every change to the barcode, down to each typed character, resets the rest of the form
        // and tries a lookup through ChangeVal4.
        ET_Barcode.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
                ChangeVal4();
            }


        });
        SetInput();
    }

    /**
     * Decimal number pads for MRP, purchase rate, sale rate and discount, a date keyboard for the
     * two dates, whole numbers for No of Unit, and plain text elsewhere. Runs last in onCreate,
     * after every field is bound.
     */
    private void SetInput()
    {
        ET_Barcode.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_ProductDesc.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_Brand.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_Group.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_GST.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_HSN.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_Unit.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_OPStock.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_MRP.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ET_PurRate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ET_SaleRate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ET_SaleDisc.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ET_Size.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_RackNo.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_BatchNo.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_MFDDate.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        ET_EXPDate.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        ET_NetSale.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_AltUnit.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_Value.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_NoofUnit.setInputType(InputType.TYPE_CLASS_NUMBER);
        ET_SplSale.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_MinStock.setInputType(InputType.TYPE_CLASS_TEXT);
    }
    /******* Clear Items ***/
    private void Clear(String iLmt)
    {
        // Clear All Text

        if(iLmt.equals("ALL"))
        {
            // Only the argument ALL empties the barcode. ChangeVal4 calls Clear with an empty
            // string, so the barcode it is reacting to stays put and the barcode watcher does not
            // fire again.
            ET_Barcode.setText("");
        }
        // Each setText on a watched field runs its watcher: GST 0 runs ChangeVal2, empty Sale Rate
        // runs ChangeVal, empty No of Unit runs ChangeVal3. Net Sale is emptied after those and
        // ends blank, but GST Amt is not touched here and keeps what the last recalculation wrote.
        ET_ProductDesc.setText("");
        ET_Brand.setText("");
        ET_Group.setText("");
        ET_GST.setText("0");
        ET_HSN.setText("");
        ET_Unit.setText("Pcs.");
        ET_OPStock.setText("0");
        ET_MRP.setText("");
        ET_PurRate.setText("");
        ET_SaleRate.setText("");
        ET_SaleDisc.setText("");
        ET_Size.setText("");
        ET_RackNo.setText("");
        ET_BatchNo.setText("");
        ET_MFDDate.setText("");
        ET_EXPDate.setText("");
        ET_NetSale.setText("");
        ET_AltUnit.setText("");
        ET_Value.setText("");
        ET_NoofUnit.setText("");
        ET_SplSale.setText("");
        ET_MinStock.setText("");
        // Type returns to its onCreate default, as GST, Unit and opening stock above do.
        ET_Type.setText("Goods");
        ET_AltUnit.setText("");
        ET_NoofUnit.setText("");
        ET_Value.setText("");
        // All optional sections collapse; ChangeVal4 reopens them when a loaded record has values
        // for their fields.
        ll_hide1.setVisibility(View.GONE);
        ll_hide2.setVisibility(View.GONE);
        ll_hide3.setVisibility(View.GONE);
    }

    /**
     * Sale Rate excludes GST and Net Sale includes it. With sale rate 100 and GST 18, net sale is
     * 100 + 100*18/100 = 118 and GST Amt is 118*18/(18+100) = 18. Empty or non-numeric text counts
     * as 0 through CD.
     */
    public void ChangeVal() {

        // Sale rate is copied into Net Sale first and then read back from there, so the base price
        // is the sale rate text as parsed by CD.
        ET_NetSale.setText(ET_SaleRate.getText().toString());

        double iPPRice=CD(ET_PurRate.getText().toString());
        double iGst=CD(ET_GST.getText().toString());
        double iSprice=CD(ET_NetSale.getText().toString());
        double iNetSale=(iSprice+((iSprice*iGst)/100))* Math.pow(10, 2) / Math.pow(10, 2);
        ET_NetSale.setText(D2(iNetSale + ""));

        // The GST share is taken out of the inclusive amount, which equals sale rate times the GST
        // percent.
        double iGstAmt=(iNetSale*iGst)/(CD(ET_GST.getText().toString())+100)* Math.pow(10, 2) / Math.pow(10, 2);

        ET_GSTAmt.setText(D2(iGstAmt+""));
    }

    /**
     * Keeps the GST-inclusive net sale fixed when the rate changes and works back to a new sale
     * rate: net 118 at GST 12 gives 118 - 118*12/112, about 105.36. With Net Sale empty, as just
     * after Clear, the computed values are 0.
     */
    public void ChangeVal2()
    {
        double iGst=CD(ET_GST.getText().toString());
        double iNetSale=CD(ET_NetSale.getText().toString());
        double iSalePrice=(iNetSale-((iNetSale*iGst)/(CD(ET_GST.getText().toString())+100)))* Math.pow(10, 2) / Math.pow(10, 2);
        // Writing Sale Rate runs ChangeVal before this method goes on, which rewrites Net Sale and
        // GST Amt; the steps below overwrite both again.
        ET_SaleRate.setText(D2(iSalePrice + ""));

        double iGst2=CD(ET_GST.getText().toString());
        // Rereads the sale rate from the text just written, so net sale and GST amount are rebuilt
        // from that text rather than from the raw result.
        iSalePrice=CD(ET_SaleRate.getText().toString());
        iNetSale=(iSalePrice+((iSalePrice*iGst2)/100))* Math.pow(10, 2) / Math.pow(10, 2);
        ET_NetSale.setText(D2(iNetSale+""));

        // GST amount as sale rate times percent: 100 at 18% gives 18.
        iGst=(iSalePrice/100*iGst)* Math.pow(10, 2) / Math.pow(10, 2);
        ET_GSTAmt.setText(D2(iGst+""));
    }

    public void ChangeVal3() {

        // Value per alternate unit is the sale rate divided by the number of units: rate 120 over
        // 12 units gives 10. CD turns an empty unit count into 0, and a zero count leaves Value
        // blank.
        double iNetSale=CD(ET_SaleRate.getText().toString());
        double iQuntity=CD(ET_NoofUnit.getText().toString());
        if(iQuntity==0)
        {
            ET_Value.setText("");
            return;
        }
        double iTempValue=(iNetSale/iQuntity)* Math.pow(10, 2) / Math.pow(10, 2);
        ET_Value.setText(D2(iTempValue + ""));

    }
    /**
     * Loads the record for the barcode now in the field. Clear runs first, so a barcode with no
     * record leaves an empty form with the barcode kept; the fill stops when CheckAllBarCode
     * returns 0 or, after ProDetails, X.iProFind reads NO.
     */
    public void ChangeVal4() {// Get Barcode
        String xBAR=ET_Barcode.getText().toString();
        Clear("");

        // Get Barcode Details From db
        int iCode=V_DataHelp.CheckAllBarCode(xBAR);
        if(iCode==0)
        {
            return;
        }
        V_DataHelp.ProDetails(xBAR);
        if(X.iProFind.equals("NO"))
        {
            return;
        }
        // A section is reopened only when the loaded record has something for one of its fields,
        // so records without optional data keep it collapsed.
        if(!X.itxtDISC.equals("")||!X.itxtSpl.equals("")||
                !X.itxtMinStock.equals("")||!X.itxtRack.equals("")||!X.icmbSize.equals("")
                ||!X.iDtpVdate.equals("")||!X.idtpexp.equals("")||!X.itxtBatch.equals(""))
        {
            ll_hide2.setVisibility(View.VISIBLE);
            ll_hide3.setVisibility(View.VISIBLE);
        }
        if(!X.iCMBaltUnit.equals("")||!X.itxtQTY.equals("")||!X.itxtAUValue.equals(""))
        {
            ll_hide1.setVisibility(View.VISIBLE);
        }
        // Order matters because of the watchers: GST runs ChangeVal2 and Sale Rate runs ChangeVal,
        // each rewriting Net Sale and GST Amt, so the stored net sale is written after both and is
        // the one that stays, while GST Amt keeps what ChangeVal computed.
        ET_ProductDesc.setText(X.iComboPname);
        ET_Brand.setText(X.icmbBrand);
        ET_Group.setText(X.iComboGroup);
        ET_GST.setText(X.iComboGST);
        ET_HSN.setText(X.itxtHSN);
        ET_Unit.setText(X.iCmbUnit);
        ET_OPStock.setText(X.itxtOS);
        ET_MRP.setText(X.itxtMRP);
        ET_PurRate.setText(X.itxtPPRICE);
        ET_SaleRate.setText(X.itxtSPRICE);
        ET_SaleDisc.setText(X.itxtDISC);
        ET_Size.setText(X.icmbSize);
        ET_RackNo.setText(X.itxtRack);
        ET_BatchNo.setText(X.itxtBatch);
        ET_MFDDate.setText(X.iDtpVdate);
        ET_EXPDate.setText(X.idtpexp);
        ET_NetSale.setText(X.itxtNet);
        ET_AltUnit.setText(X.iCMBaltUnit);
        // Value is written before No of Unit, whose watcher then replaces it with sale rate
        // divided by the unit count, or blank when that count is 0 or empty.
        ET_Value.setText(X.itxtAUValue);
        ET_NoofUnit.setText(X.itxtQTY);
        ET_SplSale.setText(X.itxtSpl);
        ET_MinStock.setText(X.itxtMinStock);
    }

    /**
     * Lenient number parse behind every calculation: "12.5" gives 12.5, while "" or "12,5" gives
     * 0.0 because the NumberFormatException is swallowed.
     */
    public double CD(String toDouble)
    {
        double a=0.0;
        try {
            a= Double.parseDouble(toDouble);
        } catch (NumberFormatException nfe) {}
        return a;
    }

    /**
     * Starts the speech recognizer in free-form mode with the language in xLC, which the mike
     * button sets just before; request code 1 sends the answer to the speech branch of
     * onActivityResult. Without a recognizer only a toast appears.
     */
    private void promptSpeechInput()
    {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, xLC);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds and shows a yes/no dialog whose Yes opens a store search for the ZXing scanner
     * package; when no app can open that link the click does nothing. No only dismisses.
     */
    private static AlertDialog showDialog(final Activity act, CharSequence title, CharSequence message,
                                          CharSequence buttonYes, CharSequence buttonNo)
    {
        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(act);
        downloadDialog.setTitle(title);
        downloadDialog.setMessage(message);
        downloadDialog.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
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
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        return downloadDialog.show();
    }
    /**
     * Results are routed by request code: 1 for speech, 2 for barcode scans; any other code, such
     * as 0 from parcelorder, matches no case and is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        boolean iResult=false;
        switch (requestCode)
        {
            case 1: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // AutoCompleteTextView is a subclass of EditText, so the auto-complete case is
                    // tested first and iResult stops the EditText branch from handling the same
                    // result again. The targets are xAET and xET as set by the mike button.
                    if(focusedView instanceof AutoCompleteTextView)
                    {
                        iResult=true;
                        try {
                            // Several candidates go to a pick list; a single one is written
                            // straight in. An empty list makes get(0) throw, which the catch
                            // absorbs, leaving the field unchanged.
                            if(result.size()>1)
                            {
                                ShoListView(AAA_Items.this, xAET, result);
                            }
                            else
                            {
                                xAET.setText(result.get(0));
                            }

                        }catch (Exception e)
                        {
                        }

                    }
                    if(iResult==false)
                    {
                        // Every registered field is an EditText, so this covers the plain fields;
                        // xET was cast from the same focused view.
                        if(focusedView instanceof EditText)
                        {
                            try {
                                if(result.size()>1)
                                {
                                    ShoListView(AAA_Items.this, xET, result);
                                }
                                else
                                {
                                    xET.setText(result.get(0));
                                }
                            }catch (Exception e)
                            {

                            }
                        }
                    }
                }
                break;

            }
            case 2: {
                if (resultCode == RESULT_OK && null != data) {
                    String xContents = data.getStringExtra("SCAN_RESULT");
                    String xFormat = data.getStringExtra("SCAN_RESULT_FORMAT");
                    // Writing the barcode field fires ChangeVal4, so a scan loads the matching
                    // product at once.
                    xBarCode=xContents;
                    ET_Barcode.setText(xBarCode);
                }
                break;

            }
        }



        }
    /**
     * Shared by every field listed in SetMike. Losing focus sets focusedView back to null, so it
     * is non-null only while a registered field holds focus.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View mview, boolean hasFocus)
        {
            if (hasFocus)
            {
                focusedView = mview;
            } else
            {
                focusedView = null;
            }
        }
    };
    public void SetMike()
    {
        // Fields that can take voice input. ET_Brand is also in the auto-complete array, which
        // sets the same listener on it twice; ET_ProductDesc appears only there.
        EditText   ET_EdTxt[]={ET_Barcode, ET_Brand, ET_Group,ET_Type,ET_HSN,ET_MRP,ET_PurRate,ET_SaleRate,
                ET_NetSale,ET_GST,ET_GSTAmt,ET_SaleDisc,ET_SplSale,ET_MinStock,ET_Unit,ET_OPStock,ET_AltUnit,ET_NoofUnit,
                ET_Value,ET_RackNo,ET_Size,ET_BatchNo,ET_MFDDate,ET_EXPDate};
        AutoCompleteTextView   ET_EdTxtAUTO[]={ET_ProductDesc, ET_Brand};
        for(EditText ET_TV : ET_EdTxt)
            ET_TV.setOnFocusChangeListener(focusListener);
        for(AutoCompleteTextView ET_TV : ET_EdTxtAUTO)
            ET_TV.setOnFocusChangeListener(focusListener);

        ImageView btn_Speack = (ImageView)findViewById(R.id.btn_Mikes);
        btn_Speack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                if (focusedView != null)
                {
                    try
                    {
                        // The EditText cast works for every registered field. The
                        // AutoCompleteTextView cast fails for plain fields and the error is
                        // swallowed, leaving xAET as it was, which is why onActivityResult checks
                        // the type of focusedView rather than relying on xAET.
                        xET = (EditText) focusedView;
                    } catch (Exception e) {	}
                    try
                    {
                        xAET = (AutoCompleteTextView) focusedView;
                    } catch (Exception e) {	}
                    // Language comes from the saved VoiceLang preference in PerfectFiles, en_US
                    // when none is saved.
                    xLC = GetShardPreferenceVal(AAA_Items.this, "PerfectFiles", "VoiceLang", "en_US");
                    promptSpeechInput();
                }
            }

        });
        ImageView btn_Back = (ImageView)findViewById(R.id.btn_Back);
        btn_Back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Goes through the overridden finish, so leaving by this icon plays the same slide
                // animation as the Back key.
                finish();
            }

        });
    }
    /**
     * Offers three order types and passes a label to parcelorder: Parcel for the positive button,
     * HD for HomeDelivery, Service for the negative one. Errors while building or showing the
     * dialog are swallowed.
     */
    public void alertpopup(){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        parcelorder("Parcel");break;

                    case DialogInterface.BUTTON_NEUTRAL:
                        parcelorder("HD");
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        parcelorder("Service");
                        break;
                }
            }
        };

        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Select type of Service");
            builder.setPositiveButton("Parcel", dialogClickListener);
            builder.setNeutralButton("HomeDelivery",dialogClickListener);
            builder.setNegativeButton("Service", dialogClickListener).show();

        }
        catch(Exception viewError)
        {
        }
    }

    /**
     * Opens AAA_FinalBill with the order type in the ordertype extra; request code 0 has no branch
     * in onActivityResult, so its result is not used.
     */
    public  void parcelorder(String s)
    {
        Intent intent = new Intent(AAA_Items.this, AAA_FinalBill.class);
        intent.putExtra("ordertype",s);
        startActivityForResult(intent,0);

    }

    // Thermal Printer
    public void printTestPage() {
        // Rebuilds the paired-device name list from scratch on each call, so names from earlier
        // calls do not pile up. The toast for no paired devices does not stop the method; only a
        // missing X.mBtDevice does.
        X.btDeviceList = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        X.Term_array_Bluetooth.clear();
        if (X.btDeviceList.size() > 0) {
            for(BluetoothDevice dev : X.btDeviceList) {

                X.Term_array_Bluetooth.add(dev.getName());
                Log.d("YOUR_TAG", "Paired device: "
                        + dev.getName() + ", with address: " + dev.getAddress());
            }
        } else {
            Toast.makeText(this, "No paired bluetooth devices found",Toast.LENGTH_SHORT).show();
        }
        if (X.mBtDevice == null) {
            Toast.makeText(this, "Please Select Device", Toast.LENGTH_SHORT).show();
            return;
        }
        // Prints a fixed test slip once the connection succeeds: a greeting, a blank line and a
        // column header. A failed connection is ignored.
        final BluetoothPrinter mPrinter = new BluetoothPrinter(X.mBtDevice);
        mPrinter.connectPrinter(new BluetoothPrinter.PrinterConnectListener() {
            @Override
            public void onConnected() {
                mPrinter.setAlign(100);
                mPrinter.printText("Hello World!");
                mPrinter.addNewLine();
                mPrinter.printCustom("Item      Qty    Rate       Amt", 1, 0);
                mPrinter.finish();

            }

            @Override
            public void onFailed() {

            }
        }, this);

    }
    /**
     * The back icon and the Back key both close the screen through here, so both get the slide-out
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the screen the same way btn_Back does.
                finish();

                // Returning true marks the key as handled, so the default Back handling does not
                // also run.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Provides a form screen for adding, updating, looking up and deleting product items, each with a
 * barcode, description, group, GST rate, GST-inclusive flag, sale rate and photo. On Save or
 * Update, field values are copied into static fields on X and then handed to V_DataHelp, which
 * reads them from there. Lookup runs the other way: every barcode edit calls ChangeVal4, which
 * asks V_DataHelp.ProDetails to fill the X fields and copies them back into the form. The barcode
 * scanner, gallery picker and speech input all return through onActivityResult, told apart by
 * request codes 2, 3 and 1. The dish photo is saved and deleted through Z_ImageWork, keyed by
 * barcode, and the placeholder tag on IV_Dish marks whether there is a real photo to save.
 */
package com.easy.perfectbill.xRestaurant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easy.perfectbill.AAA_FinalBill;
import com.easy.perfectbill.PhotoCropActivity;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.Z_ImageWork;

import java.io.IOException;
import java.util.ArrayList;

public class Restaurant_Add_Items extends Activity {
    /**
     * Database helper created in onCreate; the screen's reads and writes go through V_DataHelp's
     * static methods rather than this field.
     */
    V_DBMain dataconection;

    /**
     * Static, so SetImg can reach IV_Dish without an instance; these are only valid once onCreate
     * has run on the current activity.
     */
    public static ImageView IV_Loade, IV_Dish, IV_Delete, IV_BarcodeSearch, IV_ProductDesc2_1, IV_ProductDesc1_1,
            IV_ProductDesc2_2, IV_ProductDesc1_2, IV_Barcode;

    public static Button btn_Clear, btn_Save, btn_Delete, btn_update;
    public static Button btn_online;

    EditText ET_Barcode, ET_GST, ET_SaleRate;
    AutoCompleteTextView ET_ProductDesc, ET_ProductGroup;

    public static CheckBox CB_GSTInc;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the form starts with
        // editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.aaa_items_new);

        dataconection = new V_DBMain(this);

        V_DataHelp.N = this;
        IV_Loade = (ImageView) findViewById(R.id.iv_3_big_i1);
        IV_Dish = (ImageView) findViewById(R.id.iv_2_big_i1);
        IV_Delete = (ImageView) findViewById(R.id.iv_1_big_i1);
        btn_Clear = (Button) findViewById(R.id.btn_Clear);
        btn_Delete = (Button) findViewById(R.id.btn_Delete);
        btn_Save = (Button) findViewById(R.id.btn_Save);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_online = (Button) findViewById(R.id.btn_online);

        ET_Barcode = (EditText) findViewById(R.id.et_ib1);
        IV_Barcode = (ImageView) findViewById(R.id.iv_ib1);
        IV_BarcodeSearch = (ImageView) findViewById(R.id.iv_2_ib1);

        TextView lbl = (TextView) findViewById(R.id.tv_ib1);
        lbl.setText("Barcode :  ");

        // Tagging the view with the placeholder drawable id is how Save, Update and Delete later
        // tell a placeholder from a real photo.
        IV_Dish.setTag(R.drawable.xxxdish);
     
        IV_Barcode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clears the previous scan so a cancelled scan does not leave an old code behind
                // for onActivityResult case 2.
                X.xBarCode = "";
                try {
                    // Asks an external barcode scanner app through its action string; if none is
                    // installed, the catch below offers to search the app store for one.
                    Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                    intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
                    startActivityForResult(intent, 2);
                } catch (ActivityNotFoundException anfe) {
                    showDialog(Restaurant_Add_Items.this, "No Scanner Found", "Download a scanner code activity?",
                            "Yes", "No").show();

                }
            }
        });
        IV_Loade.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                try {
                    Intent intent1 = Intent.createChooser(intent, "Select Picture");
                    // Request code 3 sends the chosen image to the gallery branch of
                    // onActivityResult.
                    startActivityForResult(intent1, 3);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    X.massege("Gallery Not Working...", Restaurant_Add_Items.this);
                }
            }
        });
        IV_BarcodeSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1) {
                ArrayList<String> A1 = V_DataHelp.GetBarCodeFrom();
                // On an empty result the message is shown, but the list dialog below still opens
                // with no entries.
                if (A1.size() < 1) {
                    X.massege("Record Not Found...", Restaurant_Add_Items.this);
                }
                X.ShoListNew3(Restaurant_Add_Items.this, ET_Barcode, A1);
            }
        });
        ET_ProductDesc = (AutoCompleteTextView) findViewById(R.id.et_iadrop1);
        IV_ProductDesc1_1 = (ImageView) findViewById(R.id.iv_1_iadrop1);
        IV_ProductDesc2_1 = (ImageView) findViewById(R.id.iv_2_iadrop1);

        TextView lbl2 = (TextView) findViewById(R.id.tv_iadrop1);
        lbl2.setText("Product Description :  ");

        // Product names are reloaded from table dbproduct on every touch event, so names saved
        // earlier in this session appear; returning false lets normal touch handling and focus go
        // ahead.
        ET_ProductDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ArrayList<String> A1 = V_DataHelp.GetDataFrom("dbproduct", "ProName");

                X.AT(Restaurant_Add_Items.this, ET_ProductDesc, A1);
                return false;
            }
        });
        IV_ProductDesc1_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1) {
                ArrayList<String> A1 = V_DataHelp.GetDataFrom("dbproduct", "ProName");
                X.ShoListNew2(Restaurant_Add_Items.this, ET_ProductDesc, A1);
            }
        });
        // The second icon beside each dropdown is hidden; only the list button is used.
        IV_ProductDesc2_1.setVisibility(View.GONE);
        ET_ProductGroup = (AutoCompleteTextView) findViewById(R.id.et_iadrop2);
        IV_ProductDesc1_2 = (ImageView) findViewById(R.id.iv_1_iadrop2);
        IV_ProductDesc2_2 = (ImageView) findViewById(R.id.iv_2_iadrop2);

        TextView lbl3 = (TextView) findViewById(R.id.tv_iadrop2);
        lbl3.setText("Product Group :  ");

        ET_ProductGroup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ArrayList<String> A1 = V_DataHelp.GetDataFrom("ProBrand", "Brandp");
                X.AT(Restaurant_Add_Items.this, ET_ProductGroup, A1);
                return false;
            }
        });
        IV_ProductDesc1_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1) {
                ArrayList<String> A1 = V_DataHelp.GetDataFrom("ProBrand", "Brandp");
                X.ShoListNew2(Restaurant_Add_Items.this, ET_ProductGroup, A1);
            }
        });
        IV_ProductDesc2_2.setVisibility(View.GONE);
        ET_SaleRate = (EditText) findViewById(R.id.et1);
        TextView lbl9 = (TextView) findViewById(R.id.tv1);
        lbl9.setText("Sale Rate :");
        // SetInput, called at the end of onCreate, replaces this input type with one that also
        // allows a sign.
        ET_SaleRate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        CB_GSTInc = (CheckBox) findViewById(R.id.cb_1_gstwithcb);
        ET_GST = (EditText) findViewById(R.id.et_1_gstwithcb);
        TextView lbl8 = (TextView) findViewById(R.id.tv_1_gstwithcb);
        lbl8.setText("GST% : ");
        // With focus disabled, a tap goes to the click listener below, so the GST rate is picked
        // from the GST table's list rather than typed.
        ET_GST.setFocusable(false);

        // The default GST rate comes from shared preferences file PerfectFiles, key GSTRATES,
        // falling back to "0"; Clear restores the same default.
        String G = X.GetShardPreferenceVal(this, "PerfectFiles", "GSTRATES", "0");
        ET_GST.setText(G);
        ET_GST.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                ArrayList<String> A1 = V_DataHelp.GetDataFrom("GST", "GSTRATE");
                X.ShoListNew2(Restaurant_Add_Items.this, ET_GST, A1);
            }
        });
        btn_online.setVisibility(View.GONE);
        // Must run after every field above is looked up, because SetMike attaches focus listeners
        // to those fields.
        SetMike();

        btn_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                Clear("ALL");
            }
        });
        btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                // Deletes using both barcode and description as currently typed; the form and the
                // photo file are left as they are.
                V_DataHelp.DeleteProduct(ET_Barcode.getText().toString(), ET_ProductDesc.getText().toString());
            }
        });
        IV_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                String xM = ET_Barcode.getText().toString();
                // An empty barcode has no stored image, so only the preview is reset.
                if (!xM.equals("")) {
                    Z_ImageWork.DeleteFile(Restaurant_Add_Items.this, xM);
                }
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.xxxdish);
                IV_Dish.setTag(R.drawable.xxxdish);
                IV_Dish.setImageBitmap(b);

            }
        });
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {

                // The GST-inclusive checkbox is stored as "Y" or "N" in X.iComboGroup; ChangeVal4
                // reads it back the same way.
                String S = "N";
                if (CB_GSTInc.isChecked()) {
                    S = "Y";
                }
                String xM = ET_Barcode.getText().toString();
                // With no barcode typed, V_DataHelp.CoBar supplies one, and that code also names
                // the saved photo below.
                if (xM.equals("")) {
                    Log.d("KKKKKKKKKKK00", ET_ProductDesc.getText().toString());
                    xM = V_DataHelp.CoBar();
                }
                // Logs the product name left over from the previous save or lookup, before it is
                // overwritten.
                Log.d("ZZZZZZZZZ233", "jjjj" + X.iComboPname);
                X.itxtbarcode = xM;
                X.iComboPname = ET_ProductDesc.getText().toString();

                Log.d("ZZZZZZZZZ233", "jjjj" + X.iComboPname);
                X.icmbBrand = ET_ProductGroup.getText().toString();
                X.iComboGroup = S;
                X.iComboGST = ET_GST.getText().toString();
                X.itxtHSN = "";
                X.iCmbUnit = "PC";
                X.itxtOS = "";
                // MRP, purchase price and sale price all take the single sale-rate field; unit is
                // fixed to PC and quantity to 1.
                X.itxtMRP = ET_SaleRate.getText().toString();
                X.itxtPPRICE = ET_SaleRate.getText().toString();
                X.itxtSPRICE = ET_SaleRate.getText().toString();
                X.itxtDISC = "";
                X.itxtcess = "";
                X.icmbSize = "";
                X.itxtRack = "";
                X.itxtBatch = "";
                X.iDtpVdate = "";
                X.idtpexp = "";
                // Net price is the sale rate plus GST; see ChangeVal2 for the arithmetic.
                X.itxtNet = ChangeVal2();
                X.iCMBaltUnit = "";
                X.itxtAUValue = "";
                X.itxtQTY = "1";
                X.itxtSpl = "0";
                X.itxtMinStock = "0";

                Log.d("KKKKKKKKKKK00", ET_ProductDesc.getText().toString());
                // Brand and group are saved before the product itself.
                V_DataHelp.SavedBrandName(X.icmbBrand);
                V_DataHelp.SavedGroupname(X.iComboGroup);
                V_DataHelp.SavedProduct();

                // The photo is written only when IV_Dish no longer carries the placeholder id,
                // which happens after a crop through SetImg or a lookup that loaded a stored
                // image.
                if (Z_ImageWork.getImageResource(IV_Dish) != R.drawable.xxxdish) {
                    Bitmap v = Z_ImageWork.viewToBitmap(IV_Dish, 0, 0);
                    Z_ImageWork.saveImage(Restaurant_Add_Items.this, v, X.itxtbarcode);
                }
                // Clearing the barcode fires afterTextChanged, which runs ChangeVal4 on an empty
                // code and finds nothing.
                Clear("ALL");

            }

        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {

                String S = "N";
                if (CB_GSTInc.isChecked()) {
                    S = "Y";
                }
                // Unlike Save, Update uses the barcode exactly as typed, with no generated
                // fallback, and leaves the form filled afterwards.
                X.itxtbarcode = ET_Barcode.getText().toString();
                X.iComboPname = ET_ProductDesc.getText().toString();
                X.icmbBrand = ET_ProductGroup.getText().toString();
                X.iComboGroup = S;
                X.iComboGST = ET_GST.getText().toString();
                X.itxtHSN = "";
                X.iCmbUnit = "PC";
                X.itxtOS = "";
                X.itxtMRP = ET_SaleRate.getText().toString();
                X.itxtPPRICE = ET_SaleRate.getText().toString();
                X.itxtSPRICE = ET_SaleRate.getText().toString();
                X.itxtDISC = "";
                X.itxtcess = "";
                X.icmbSize = "";
                X.itxtRack = "";
                X.itxtBatch = "";
                X.iDtpVdate = "";
                X.idtpexp = "";
                X.itxtNet = ChangeVal2();
                X.iCMBaltUnit = "";
                X.itxtAUValue = "";
                X.itxtQTY = "1";
                X.itxtSpl = "0";
                X.itxtMinStock = "0";

                V_DataHelp.SavedBrandName(X.icmbBrand);
                V_DataHelp.SavedGroupname(X.iComboGroup);

                V_DataHelp.UpdateProduct();

                if (Z_ImageWork.getImageResource(IV_Dish) != R.drawable.xxxdish) {
                    Bitmap v = Z_ImageWork.viewToBitmap(IV_Dish, 0, 0);
                    Z_ImageWork.saveImage(Restaurant_Add_Items.this, v, X.itxtbarcode);
                }
            }
        });
        ET_Barcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
                // a barcode of ten zeros opens the item group screen
                if (ET_Barcode.getText().toString().equals("0000000000")) {
                    startActivity(new Intent(Restaurant_Add_Items.this, Restaurant_Iteams_Group.class));
                }
                ChangeVal4();
            }
        });


        SetInput();

    }

    /**
     * Draws the view at its current size; on a view that has not been laid out, width or height is
     * 0 and Bitmap.createBitmap throws IllegalArgumentException.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Runs last in onCreate, so these input types are the ones that take effect.
     */
    private void SetInput() {
        ET_Barcode.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_ProductDesc.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_GST.setInputType(InputType.TYPE_CLASS_TEXT);
        ET_SaleRate.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL
                + InputType.TYPE_NUMBER_FLAG_SIGNED);

    }

    /**
     * Any mode other than "ALL" keeps the barcode, which ChangeVal4 needs because clearing the
     * barcode from inside the barcode watcher would start another lookup.
     */
    private void Clear(String mode) {

        if (mode.equals("ALL")) {
            ET_Barcode.setText("");
        }
        ET_ProductDesc.setText("");
        ET_ProductGroup.setText("");

        String G = X.GetShardPreferenceVal(this, "PerfectFiles", "GSTRATES", "0");
        ET_GST.setText(G);

        ET_SaleRate.setText("");
        CB_GSTInc.setChecked(false);
        // Resetting both the image and the tag to the placeholder stops a stale photo from being
        // saved under the next barcode.
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.xxxdish);
        IV_Dish.setTag(R.drawable.xxxdish);
        IV_Dish.setImageBitmap(b);
    }

    /**
     * Adds GST to the sale rate, for example 200 at 5% gives 200 + 200*5/100 = 210.0, and passes
     * that text through X.D2; any exception leaves the result "0".
     */
    public String ChangeVal2() {

        double F1 = 0.00;

        String S = "0";
        try {
            double xGST = CD(ET_GST.getText().toString());
            double xM = CD(ET_SaleRate.getText().toString());
            double TAmt = (xM + (xM * xGST / 100));
            // Multiplying and dividing by 10^2 gives back TAmt, so F1 equals TAmt.
            F1 = TAmt * Math.pow(10, 2) / Math.pow(10, 2);
            S = X.D2(String.valueOf(F1));
        } catch (Exception e) {
        }
        return S;
    }

    /**
     * Looks up the typed barcode and fills the form from the fields ProDetails sets on X; it
     * returns early, leaving the form cleared, when the code is unknown or iProFind is "NO".
     */
    public void ChangeVal4() {
        String CodeName = ET_Barcode.getText().toString();
        // The form is cleared before the lookup so fields from a previous product do not remain
        // when the new code has no match.
        Clear("");
        if (V_DataHelp.CheckAllBarCode(CodeName) == 0) {
            return;
        }
        V_DataHelp.ProDetails(CodeName);
        if (X.iProFind.equals("NO")) {
            return;
        }
        ET_ProductGroup.setText(X.icmbBrand);
        ET_ProductDesc.setText(X.iComboPname);
        ET_GST.setText(X.iComboGST);
        ET_SaleRate.setText(X.itxtSPRICE);

        if (X.iComboGroup.equals("Y")) {
            CB_GSTInc.setChecked(true);
        } else {
            CB_GSTInc.setChecked(false);
        }
        // Loads the stored photo for this barcode into IV_Dish, with the placeholder drawable
        // given as the fallback.
        Z_ImageWork.getImageBitmap(Restaurant_Add_Items.this, CodeName, R.drawable.xxxdish, IV_Dish);
    }

    /**
     * Text that does not parse, such as "" or "12a", gives 0.0, so an empty GST or rate field
     * counts as zero rather than failing.
     */
    public double CD(String str) {
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
        }
        return 0.0f;
    }

    private static final int REQ_CODE_SPEECH_INPUT = 1;
    /**
     * Tracks the single EditText that currently has focus, so the mic button knows which field the
     * speech result should go to.
     */
    View focusedView = null;

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                focusedView = view;
            } else {
                // Losing focus clears the field even when another field is about to gain it, so a
                // field without this listener, such as the product group, leaves it null.
                focusedView = null;
            }
        }
    };

    /**
     * Uses the language last read into X.xLC; the result comes back to onActivityResult under
     * REQ_CODE_SPEECH_INPUT.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, X.xLC);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and shows a dialog whose Yes button opens a store search for the scanner app; if no
     * store app can handle the link, nothing happens.
     */
    private static AlertDialog showDialog(final Activity act, CharSequence title, CharSequence message, CharSequence buttonYes, CharSequence buttonNo) {

        AlertDialog.Builder Q = new AlertDialog.Builder(act);
        Q.setTitle(title);
        Q.setMessage(message);
        Q.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                Uri uri = Uri.parse("market://search?q=pname:com.google.zxing.client.android");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    act.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                }
            }
        });
        Q.setNegativeButton(buttonNo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
            }
        });
        return Q.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Speech results come back as a list of candidates, most likely first.
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    boolean st = false;
                    // AutoCompleteTextView is itself an EditText, so it is checked first, and st
                    // stops the EditText branch from handling the same result again.
                    if (focusedView instanceof AutoCompleteTextView) {
                        try {
                            // With several candidates the user picks one from a list; with one, it
                            // goes straight into the field; a null or empty result throws and is
                            // ignored.
                            if (result.size() > 1) {
                                X.ShoListView(Restaurant_Add_Items.this, X.xAET, result);
                            } else {
                                X.xAET.setText(result.get(0));
                            }
                        } catch (Exception e) {
                        }
                        st = true;
                    }
                    if (!st) {
                        if (focusedView instanceof EditText) {
                            try {
                                if (result.size() > 1) {
                                    X.ShoListView(Restaurant_Add_Items.this, X.xET, result);
                                } else {
                                    X.xET.setText(result.get(0));
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                }
                break;
            }
            case 2: {
                if (resultCode == RESULT_OK) {
                    if (data != null) {

                        String contents = data.getStringExtra("SCAN_RESULT");
                        data.getStringExtra("SCAN_RESULT_FORMAT");
                        X.xBarCode = contents;
                        // Setting the text fires the barcode watcher, which looks the scanned code
                        // up and fills the form.
                        ET_Barcode.setText(X.xBarCode);
                    }
                }
                break;
            }
            case 3: {
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        Uri imageUri = data.getData();
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.
                                    getBitmap(getContentResolver(), imageUri);
                            Matrix M1 = new Matrix();
                            // Source and destination rectangles are the same, so the matrix maps
                            // the image onto itself at its own size.
                            M1.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                                    new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                                    Matrix.ScaleToFit.CENTER);
                            Bitmap R = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), M1, true);

                            // The picked image and the return tag are left on X before
                            // PhotoCropActivity starts; this activity does not wait for a result
                            // from it.
                            X.Corp = R;
                            X.CropReturn = "Restaurant_Add_Items";
                            Intent in1 = new Intent(Restaurant_Add_Items.this, PhotoCropActivity.class);
                            startActivity(in1);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
        }

    }

    public void SetMike() {

        // Only these fields and the product description report focus; the product group field has
        // no focus listener.
        EditText AwesomeEditText[] = { ET_Barcode,  ET_SaleRate, ET_GST};
        for (EditText ET : AwesomeEditText) {
            ET.setOnFocusChangeListener(focusListener);
        }
        AutoCompleteTextView AutAwesomeEditText[] = { ET_ProductDesc};
        for (AutoCompleteTextView ET : AutAwesomeEditText) {
            ET.setOnFocusChangeListener(focusListener);
        }
        ImageView Btn1 = (ImageView) findViewById(R.id.btn_Mikes);
        Btn1.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (focusedView != null) {
                    try {
                        // Any focused field here is an EditText, so this cast succeeds; the next
                        // cast throws for a plain EditText, and the catch leaves X.xAET at its
                        // earlier value, which is safe only because onActivityResult checks
                        // focusedView's type first.
                        X.xET = (EditText) focusedView;
                    } catch (Exception e) {
                    }
                    try {
                        X.xAET = (AutoCompleteTextView) focusedView;
                    } catch (Exception e) {
                    }
                    // The voice language is re-read from preferences on each tap, defaulting to
                    // en_US, so a changed setting applies without restarting the screen.
                    X.xLC = X.GetShardPreferenceVal(Restaurant_Add_Items.this, "PerfectFiles", "VoiceLang", "en_US");
                    promptSpeechInput();
                }
            }
        });
        ImageView Btn2 = (ImageView) findViewById(R.id.btn_Back);
        Btn2.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                Restaurant_Add_Items.this.finish();
            }
        });
    }

    /**
     * Maps the three dialog buttons to order types: Parcel, Service, and HD for the button
     * labelled HomeDelivery; any exception while building the dialog is ignored.
     */
    public void alertpopup() {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    switch (i) {
                        case DialogInterface.BUTTON_POSITIVE:
                            parcelorder("Parcel");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            parcelorder("Service");
                            break;
                        case DialogInterface.BUTTON_NEUTRAL:
                            parcelorder("HD");
                            break;
                    }
                }
            };
            AlertDialog.Builder ab = new AlertDialog.Builder(this);

            ab.setMessage("Select type of Service");
            ab.setPositiveButton("Parcel", dialogClickListener);
            ab.setNeutralButton("HomeDelivery", dialogClickListener);
            ab.setNegativeButton("Service", dialogClickListener).show();
        } catch (Exception e) {
        }
    }

    public void parcelorder(String msg) {
        Intent I1 = new Intent(this, AAA_FinalBill.class);
        I1.putExtra("ordertype", msg);
        // Request code 0 is not one of the cases handled in onActivityResult, so the result is not
        // acted on.
        startActivityForResult(I1, 0);
    }
    /**
     * Tag "0" no longer matches the placeholder id, which is what makes Save and Update write this
     * photo out.
     */
    public static void SetImg() {

        IV_Dish.setTag("0");
        IV_Dish.setImageBitmap(X.Corp);
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including the back key and the back image, plays the slide-out animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is routed through finish so the custom exit animation runs; other keys keep
            // their default handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}

/*
 * A company profile form for an Android app, with fields for name, address, tax numbers and
 * contacts plus a logo and a signature image. Typing in the name field calls ShowData, which asks
 * V_DataHelp whether that name exists and, if it does, copies the stored record from the static
 * X.iCom* fields into the form. Save and Update go the other way: they copy the form into X.iCom*,
 * call V_DataHelp, write a few shared-preference values and store the images under file names
 * built from X.RAO of the company name. A gallery pick is copied into X.Corp and passed to
 * PhotoCropActivity, and the static SetImg puts the cropped result back into the logo view. A
 * microphone button sends speech-recognition text into whichever field last had focus.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Activity holding the profile form; its view references are set in onCreate, so no method here
 * may run before it.
 */
public class All_Compay_Profile extends Activity {
    EditText txtComName;
    EditText txtComAddr, txtComCity, txtComPins, txtComState, txtComSCode, txtComPhone, txtComMobil,
            txtComGSTxx, txtComPANxx;
    EditText txtComCINno, txtComEstbl;
    EditText txtComEmail, txtComWebst;
    Button btn_Save, btn_Update, btn_Clear, btn_Delete;
    V_DBMain dataconection;
    /**
     * Static so the static SetImg can reach the logo view without an instance of this activity.
     */
    public static ImageView IV_Loade, IV_Delete;
    public static ImageView IV_Dish, iv_signature;
    ImageView btn_Back, Search_Data;
    /**
     * Static copy of the activity context, set in onCreate and passed by SetImg to
     * PrintPage.GetBlackAndWhite.
     */
    public static Context C;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though several fields take
        // text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.aaa_compay_profile);
        dataconection = new V_DBMain(this);
        // Sets V_DataHelp.N before any button can call V_DataHelp.
        V_DataHelp.N = this;
        C = this;
        IV_Delete = (ImageView) findViewById(R.id.iv_1_big_i1);
        IV_Dish = (ImageView) findViewById(R.id.iv_2_big_i1);
        IV_Loade = (ImageView) findViewById(R.id.iv_3_big_i1);
        txtComName = (EditText) findViewById(R.id.et_is1);
        Search_Data = (ImageView)  findViewById(R.id.iv_is1);
        ((TextView) findViewById(R.id.tv_is1)).setText("Name Of Company/Firm/Organization:");
        txtComAddr = (EditText) findViewById(R.id.et1);
        ((TextView) findViewById(R.id.tv1)).setText("Address :");
        txtComCity = (EditText) findViewById(R.id.et_1_d1);
        txtComPins = (EditText) findViewById(R.id.et_2_d1);
        ((TextView) findViewById(R.id.tv_1_d1)).setText("City :");
        ((TextView) findViewById(R.id.tv_2_d1)).setText("Pin Code :");
        txtComState = (EditText) findViewById(R.id.et_1_d2);
        txtComSCode = (EditText) findViewById(R.id.et_2_d2);
        ((TextView) findViewById(R.id.tv_1_d2)).setText("State :");
        ((TextView) findViewById(R.id.tv_2_d2)).setText("State Code :");
        // State cannot take focus, so it is filled by tapping it and picking from the GST state
        // list; its text watcher then fills the state code.
        txtComState.setFocusable(false);
        txtComPhone = (EditText) findViewById(R.id.et_1_d3);
        txtComMobil = (EditText) findViewById(R.id.et_2_d3);
        ((TextView) findViewById(R.id.tv_1_d3)).setText("Phone No :");
        ((TextView) findViewById(R.id.tv_2_d3)).setText("Mobile No :");
        txtComGSTxx = (EditText) findViewById(R.id.et_1_d4);
        txtComPANxx = (EditText) findViewById(R.id.et_2_d4);
        ((TextView) findViewById(R.id.tv_1_d4)).setText("GST No. :");
        ((TextView) findViewById(R.id.tv_2_d4)).setText("PAN No. :");
        txtComCINno = (EditText) findViewById(R.id.et_1_d5);
        txtComEstbl = (EditText) findViewById(R.id.et_2_d5);
        ((TextView) findViewById(R.id.tv_1_d5)).setText("CIN  No. :");
        ((TextView) findViewById(R.id.tv_2_d5)).setText("Date of Establishment :");

        // Establishment date and state code cannot be typed: the date comes from the X.DPD1 picker
        // and the code from the state watcher.
        txtComEstbl.setFocusable(false);
        txtComSCode.setFocusable(false);

        // The logo tag starts at the default shop icon id; each place that changes the logo also
        // sets its tag.
        IV_Dish.setTag(R.drawable.xxx_n_shopicon);
        IV_Delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The stored logo file is named X.RAO of the company name; an empty result skips
                // deleting a file, but the view is still reset to the default icon.
                String iPic = X.RAO(txtComName.getText().toString());
                if (!iPic.equals(""))
                    Z_ImageWork.DeleteFile(All_Compay_Profile.this, iPic);
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.xxx_n_shopicon);
                IV_Dish.setTag(R.drawable.xxx_n_shopicon);
                IV_Dish.setImageBitmap(bmp);
            }
        });


        iv_signature = (ImageView) findViewById(R.id.iv_signature);
        iv_signature.setTag(R.drawable.bbc);
        IV_Dish.setTag(R.drawable.xxx_n_shopicon);
        iv_signature.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                X.ShowSingnature(All_Compay_Profile.this, iv_signature);
            }
        });

        IV_Loade.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);

                try {
                    // Request code 3 is handled by the gallery case in onActivityResult.
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 3);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                    X.massege("Gallery Not Working...", All_Compay_Profile.this);
                }
            }

        });

        txtComEmail = (EditText) findViewById(R.id.et2);
        ((TextView) findViewById(R.id.tv2)).setText("E-Mail :");
        txtComWebst = (EditText) findViewById(R.id.et3);
        ((TextView) findViewById(R.id.tv3)).setText("Website :");

        btn_Save = (Button) findViewById(R.id.btn_Save);
        btn_Update = (Button) findViewById(R.id.btn_update);
        btn_Clear = (Button) findViewById(R.id.btn_Clear);
        btn_Delete = (Button) findViewById(R.id.btn_Delete);
        btn_Back = (ImageView) findViewById(R.id.btn_Back);
        Search_Data.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no records a message is shown, but ShoListNew3 is still called with the
                // empty list.
                ArrayList<String> list = V_DataHelp.GetComDataSearch();
                if (list.size() < 1)
                    X.massege("Record Not Found...",All_Compay_Profile.this);

                X.ShoListNew3(All_Compay_Profile.this, txtComName, list);

            }
        });

        txtComState.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                X.ShoListNew2(All_Compay_Profile.this, txtComState, X.AddArray(All_Compay_Profile.this,R.array.GST_States));

            }
        });

        txtComState.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change to the state text, including the empty string set by
                // ClearData, so the code always follows the state name.
                String sc = X.GST_StateToCode(txtComState.getText().toString());
                txtComSCode.setText(sc);
            }
        });

        txtComName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the name, including ClearData setting it to empty, tries to load a
                // matching record; ShowData never writes the name field, so this does not call
                // itself again.
                ShowData();
            }
        });

        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedata();

            }

        });


        btn_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearData();
            }
        });

        btn_Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Updatedata();
            }
        });


        btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DeleteCompany takes no arguments, so the name to delete is passed through
                // X.iComName; the form is cleared only when it returns true.
                X.iComName = txtComName.getText().toString();
                if (V_DataHelp.DeleteCompany()) {
                    ClearData();
                }
            }
        });

        btn_Back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        txtComEstbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // X.DPD1 is read when the field is clicked, so it is already set by the assignment
                // made later in onCreate.
                X.DPD1.show();
            }
        });

        X.DPD1 = X.SetDateET(this, txtComEstbl);
        // Placeholder date used for an empty form; ClearData sets the same value.
        txtComEstbl.setText("00/00/0000");

        SetMike();
    }


    /**
     * Resets every field and both images to their defaults; clearing the name first also fires the
     * name watcher, which calls ShowData with an empty name.
     */
    public void ClearData() {
        txtComName.setText("");
        txtComAddr.setText("");
        txtComCity.setText("");
        txtComPins.setText("");
        txtComState.setText("");
        txtComSCode.setText("");
        txtComPhone.setText("");
        txtComMobil.setText("");
        txtComGSTxx.setText("");
        txtComPANxx.setText("");
        txtComCINno.setText("");
        txtComEstbl.setText("00/00/0000");
        txtComEmail.setText("");
        txtComWebst.setText("");

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.xxx_n_shopicon);
        IV_Dish.setTag(R.drawable.xxx_n_shopicon);
        IV_Dish.setImageBitmap(bmp);
        iv_signature.setTag(R.drawable.bbc);
        iv_signature.setImageResource(R.drawable.bbc);
    }


    /**
     * Every form field is copied into X.iCom* before SavedCompany because that call takes no
     * arguments and works from these shared fields.
     */
    public void savedata() {
        X.iComName = txtComName.getText().toString();
        X.iComAddr = txtComAddr.getText().toString();
        X.iComCity = txtComCity.getText().toString();
        X.iComPins = txtComPins.getText().toString();
        X.iComState = txtComState.getText().toString();
        X.iComSCode = txtComSCode.getText().toString();
        X.iComPhone = txtComPhone.getText().toString();
        X.iComMobil = txtComMobil.getText().toString();
        X.iComGSTxx = txtComGSTxx.getText().toString();
        X.iComPANxx = txtComPANxx.getText().toString();
        X.iComCINno = txtComCINno.getText().toString();
        X.iComEstbl = txtComEstbl.getText().toString();
        X.iComEmail = txtComEmail.getText().toString();
        X.iComWebst = txtComWebst.getText().toString();
        V_DataHelp.SavedCompany();
        X.ComName = X.iComName;

        // Values go under the same keys Updatedata writes, plus ProfileImg cleared to an empty
        // string: your_post gets the address, your_add the mobile number and your_mob the e-mail.
        X.SetShardPreferenceVal(this, "PerfectFiles", "ProfileImg", "");
        X.SetShardPreferenceVal(this, "PerfectFiles", "your_name", X.iComName);
        X.SetShardPreferenceVal(this, "PerfectFiles", "your_post", X.iComAddr);
        X.SetShardPreferenceVal(this, "PerfectFiles", "your_add", X.iComMobil);
        X.SetShardPreferenceVal(this, "PerfectFiles", "your_mob", X.iComEmail);

        // The signature is saved as "Sign_" plus X.RAO of the name only when the view no longer
        // reports the default drawable; ShowData loads it back under that name.
        if (Z_ImageWork.getImageResource(iv_signature) != R.drawable.bbc) {
            Bitmap Simg = Z_ImageWork.viewToBitmap(iv_signature, 0, 0);
            Z_ImageWork.saveImage(this, Simg, "Sign_" + X.RAO(txtComName.getText().toString()));
        }

        // The logo is stored under X.RAO of the name alone, the same name the delete icon removes
        // and ShowData reads.
        if (Z_ImageWork.getImageResource(IV_Dish) != R.drawable.xxx_n_shopicon) {
            Bitmap Simg = Z_ImageWork.viewToBitmap(IV_Dish, 0, 0);
            Z_ImageWork.saveImage(this, Simg, X.RAO(txtComName.getText().toString()));
        }
    }


    /**
     * Same steps as savedata, but it calls UpdateCompany, leaves the ProfileImg preference alone
     * and saves the logo before the signature.
     */
    public void Updatedata() {
        X.iComName = txtComName.getText().toString();
        X.iComAddr = txtComAddr.getText().toString();
        X.iComCity = txtComCity.getText().toString();
        X.iComPins = txtComPins.getText().toString();
        X.iComState = txtComState.getText().toString();
        X.iComSCode = txtComSCode.getText().toString();
        X.iComPhone = txtComPhone.getText().toString();
        X.iComMobil = txtComMobil.getText().toString();
        X.iComGSTxx = txtComGSTxx.getText().toString();
        X.iComPANxx = txtComPANxx.getText().toString();
        X.iComCINno = txtComCINno.getText().toString();
        X.iComEstbl = txtComEstbl.getText().toString();
        X.iComEmail = txtComEmail.getText().toString();
        X.iComWebst = txtComWebst.getText().toString();
        V_DataHelp.UpdateCompany();
        X.ComName = X.iComName;

        X.SetShardPreferenceVal(this, "PerfectFiles", "your_name", X.iComName);
        X.SetShardPreferenceVal(this, "PerfectFiles", "your_post", X.iComAddr);
        X.SetShardPreferenceVal(this, "PerfectFiles", "your_add", X.iComMobil);
        X.SetShardPreferenceVal(this, "PerfectFiles", "your_mob", X.iComEmail);

        if (Z_ImageWork.getImageResource(IV_Dish) != R.drawable.xxx_n_shopicon) {
            Bitmap Simg = Z_ImageWork.viewToBitmap(IV_Dish, 0, 0);
            Z_ImageWork.saveImage(this, Simg, X.RAO(txtComName.getText().toString()));
        }
        if (Z_ImageWork.getImageResource(iv_signature) != R.drawable.bbc) {
            Bitmap Simg = Z_ImageWork.viewToBitmap(iv_signature, 0, 0);
            Z_ImageWork.saveImage(this, Simg, "Sign_" + X.RAO(txtComName.getText().toString()));
        }

    }

    /**
     * Loads the record for the typed name into the form; when CheckAllComName returns 0 it returns
     * at once and leaves the other fields as they are.
     */
    public void ShowData() {

        X.iComName = txtComName.getText().toString();
        if (V_DataHelp.CheckAllComName(X.iComName) == 0)
            return;
        // ShowCompany fills the X.iCom* fields, which the lines below copy into the views.
        V_DataHelp.ShowCompany(X.iComName);

        txtComAddr.setText(X.iComAddr);
        txtComCity.setText(X.iComCity);
        txtComPins.setText(X.iComPins);
        // Setting the state fires its watcher, which writes a code derived from the name; the next
        // line then overwrites it with the stored code.
        txtComState.setText(X.iComState);
        txtComSCode.setText(X.iComSCode);
        txtComPhone.setText(X.iComPhone);
        txtComMobil.setText(X.iComMobil);
        txtComGSTxx.setText(X.iComGSTxx);
        txtComPANxx.setText(X.iComPANxx);
        txtComCINno.setText(X.iComCINno);
        txtComEstbl.setText(X.iComEstbl);
        txtComEmail.setText(X.iComEmail);
        txtComWebst.setText(X.iComWebst);


        // Each image falls back to its default drawable, the same id the save methods compare
        // against.
        Z_ImageWork.getImageBitmap(this, X.RAO(txtComName.getText().toString()), R.drawable.xxx_n_shopicon, IV_Dish);
        Z_ImageWork.getImageBitmap(this, "Sign_" + X.RAO(txtComName.getText().toString()), R.drawable.bbc, iv_signature);

    }

    /**
     * The field that currently has focus, or null after focus leaves it; the microphone button and
     * the speech result use it to pick their target.
     */
    View focusedView = null;
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus)
                focusedView = view;
            else
                focusedView = null;
        }
    };

    /**
     * One focus listener is attached to all fourteen fields, but state, state code and
     * establishment date are not focusable, so they never become the target.
     */
    public void SetMike() {
        txtComName.setOnFocusChangeListener(focusListener);
        txtComAddr.setOnFocusChangeListener(focusListener);
        txtComCity.setOnFocusChangeListener(focusListener);
        txtComPins.setOnFocusChangeListener(focusListener);
        txtComState.setOnFocusChangeListener(focusListener);
        txtComSCode.setOnFocusChangeListener(focusListener);
        txtComPhone.setOnFocusChangeListener(focusListener);
        txtComMobil.setOnFocusChangeListener(focusListener);
        txtComGSTxx.setOnFocusChangeListener(focusListener);
        txtComPANxx.setOnFocusChangeListener(focusListener);
        txtComCINno.setOnFocusChangeListener(focusListener);
        txtComEstbl.setOnFocusChangeListener(focusListener);
        txtComEmail.setOnFocusChangeListener(focusListener);
        txtComWebst.setOnFocusChangeListener(focusListener);

        ImageView Btn_Mikes = (ImageView) findViewById(R.id.btn_Mikes);
        Btn_Mikes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no focused field a mic tap does nothing.
                if (focusedView != null) {
                    try {
                        // Every view given focusListener is an EditText, so this cast does not
                        // fail for views registered here.
                        X.xET = (EditText) focusedView;
                    } catch (Exception ex) {
                        // focused view is not a text field
                    }
                    // The recognition language comes from the VoiceLang preference and defaults to
                    // en_US.
                    X.xLC = X.GetShardPreferenceVal(All_Compay_Profile.this, "PerfectFiles", "VoiceLang", "en_US");
                    promptSpeechInput();
                }
            }
        });
    }

    /**
     * Starts the system speech recognizer with request code 1; if no recognizer is installed a
     * toast is shown and nothing else happens.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, X.xLC);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is a speech result and code 3 a gallery pick; other codes are ignored.
        switch (requestCode) {
            // speech recognition result
            case 1: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    boolean done = false;
                    // AutoCompleteTextView is a subclass of EditText, so it is tested first and
                    // done stops the EditText branch from handling the same result again; this
                    // branch writes to X.xAET instead of X.xET.
                    if (focusedView instanceof AutoCompleteTextView) {
                        try {
                            // Several candidates open a picker list, while a single one is written
                            // straight in; an exception from either path, such as get(0) on an
                            // empty list, is caught and nothing is written.
                            if (result.size() > 1)
                                X.ShoListView(this, X.xAET, result);
                            else
                                X.xAET.setText(result.get(0));
                        } catch (Exception e) {
                        }
                        done = true;
                    }
                    if (!done && focusedView instanceof EditText) {
                        try {
                            if (result.size() > 1)
                                X.ShoListView(this, X.xET, result);
                            else
                                X.xET.setText(result.get(0));
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            }
            // image picked from the gallery
            case 3: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        try {
                            // On IOException the trace is logged, a message is shown and the crop
                            // screen does not open.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            Matrix mtx = new Matrix();
                            // Source and target rectangles are the same, so the matrix has scale
                            // 1; an 800 by 600 image comes out as an 800 by 600 copy.
                            mtx.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), Matrix.ScaleToFit.CENTER);
                            X.Corp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
                            // CropReturn names this screen before the crop activity opens, and
                            // SetImg is the static entry that places the cropped X.Corp into the
                            // logo view.
                            X.CropReturn = "All_Compay_Profile";
                            startActivity(new Intent(All_Compay_Profile.this, PhotoCropActivity.class));
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            X.massege("Image Not Loaded...", All_Compay_Profile.this);
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs onCreate to have run, since it uses the static C and IV_Dish; the tag "0" is not the
     * default icon id, so the save methods store the new logo.
     */
    public static void SetImg() {
        X.Corp = PrintPage.GetBlackAndWhite(X.Corp, C);
        IV_Dish.setTag("0");
        IV_Dish.setImageBitmap(X.Corp);
    }

    /**
     * Every exit path here (back arrow and back key) goes through finish, so the slide animation
     * always plays.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here, so that it uses finish and its animation; every other
        // key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

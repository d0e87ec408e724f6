/*
 * Shows a form for entering a party's account details. onCreate fills the layout's generic label
 * and field slots with party name, group, address, contact, balance, bank, tax-ID and date fields,
 * and then calls SetMike. SetMike attaches focusListener to every field, so focusedView always
 * names the field that has focus. The mic button copies that field into X.xET and the saved voice
 * language into X.xLC, then calls promptSpeechInput. Its recognition result comes back through
 * onActivityResult with request code 1 and is written into X.xET.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AAA_Accounts extends Activity {
    V_DBMain dataconection;
    /**
     * The EditText that currently has focus, or null when none does; focusListener writes it and
     * the mic button reads it.
     */
    View focusedView = null;
    ImageView IV_Search,IV_AddGroup;
    EditText ET_PName, ET_Group,
            ET_Address, ET_City, ET_PIN, ET_State, ET_StateC,
            ET_Mobile, ET_Phone, ET_Email,
            ET_OpBln, ET_DrCr,
            ET_Bank, ET_IFSC, ET_Account, ET_ChequePrint, ET_GST, ET_PAN, ET_Aadhar, ET_CIN,
            ET_Party, ET_Blank1, ET_Birth, ET_Anni;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even if a field takes focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.aaa_accounts);
        dataconection = new V_DBMain(this);

        // The layout uses generic slot ids such as et_is1 and et_1_d1, so the label text set
        // beside each slot is the only thing that gives a field its meaning; moving an id moves
        // the value to a different label.
        ET_PName=(EditText)findViewById(R.id.et_is1);
        IV_Search=(ImageView)findViewById(R.id.iv_is1);
        ((TextView) findViewById(R.id.tv_is1)).setText("Party Name :");

        ET_Group=(EditText)findViewById(R.id.et_ia1);
        IV_AddGroup=(ImageView)findViewById(R.id.iv_ia1);
        ((TextView) findViewById(R.id.tv_ia1)).setText("Group :");

        ET_Address=(EditText)findViewById(R.id.et1);
        ((TextView) findViewById(R.id.tv1)).setText("Address :");

        ET_City=(EditText)findViewById(R.id.et_1_d1);
        ET_PIN=(EditText)findViewById(R.id.et_2_d1);
        ((TextView) findViewById(R.id.tv_1_d1)).setText("City :");
        ((TextView) findViewById(R.id.tv_2_d1)).setText("PIN Code :");

        ET_State=(EditText)findViewById(R.id.et_1_d2);
        ET_StateC=(EditText)findViewById(R.id.et_2_d2);
        ((TextView) findViewById(R.id.tv_1_d2)).setText("State :");
        ((TextView) findViewById(R.id.tv_2_d2)).setText("State Code :");

        ET_Mobile=(EditText)findViewById(R.id.et_1_d3);
        ET_Phone=(EditText)findViewById(R.id.et_2_d3);
        ((TextView) findViewById(R.id.tv_1_d3)).setText("Mobile No :");
        ((TextView) findViewById(R.id.tv_2_d3)).setText("Phone No :");

        ET_Email=(EditText)findViewById(R.id.et2);
        ((TextView) findViewById(R.id.tv2)).setText("E-Mail :");

        ET_OpBln=(EditText)findViewById(R.id.et_1_d4);
        ET_DrCr=(EditText)findViewById(R.id.et_2_d4);
        ((TextView) findViewById(R.id.tv_1_d4)).setText("Opening Balance :");
        ((TextView) findViewById(R.id.tv_2_d4)).setText("Dr./Cr. :");

        ET_Bank=(EditText)findViewById(R.id.et3);
        ((TextView) findViewById(R.id.tv3)).setText("Bank Name :");

        ET_IFSC=(EditText)findViewById(R.id.et4);
        ((TextView) findViewById(R.id.tv4)).setText("IFSC Code :");

        ET_Account=(EditText)findViewById(R.id.et_1_d5);
        ET_ChequePrint=(EditText)findViewById(R.id.et_2_d5);
        ((TextView) findViewById(R.id.tv_1_d5)).setText("Bank Account Number :");
        ((TextView) findViewById(R.id.tv_2_d5)).setText("Cheque Printing Name :");

        ET_GST=(EditText)findViewById(R.id.et_1_d6);
        ET_PAN=(EditText)findViewById(R.id.et_2_d6);
        ((TextView) findViewById(R.id.tv_1_d6)).setText("GST No. :");
        ((TextView) findViewById(R.id.tv_2_d6)).setText("PAN No. :");

        ET_Aadhar=(EditText)findViewById(R.id.et_1_d7);
        ET_CIN=(EditText)findViewById(R.id.et_2_d7);
        ((TextView) findViewById(R.id.tv_1_d7)).setText("Aadhar No. :");
        ((TextView) findViewById(R.id.tv_2_d7)).setText("CIN :");

        ET_Party=(EditText)findViewById(R.id.et_1_d8);
        ET_Blank1=(EditText)findViewById(R.id.et_2_d8);
        // The second slot of row d8 is hidden and given an empty label, but it still gets the
        // focus listener in SetMike.
        ET_Blank1.setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_1_d8)).setText("Party Type :");
        ((TextView) findViewById(R.id.tv_2_d8)).setText("");

        ET_Birth=(EditText)findViewById(R.id.et_1_d9);
        ET_Anni=(EditText)findViewById(R.id.et_2_d9);
        ((TextView) findViewById(R.id.tv_1_d9)).setText("Birthday On :");
        ((TextView) findViewById(R.id.tv_2_d9)).setText("Anniversary On :");

        // Only PIN, mobile and phone get a numeric keyboard; every other field keeps the input
        // type from the layout.
        ET_PIN.setInputType(InputType.TYPE_CLASS_NUMBER);
        ET_Mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        ET_Phone.setInputType(InputType.TYPE_CLASS_NUMBER);

        // This must run after every field above is bound, because SetMike attaches listeners to
        // each of them and a null field would throw here.
        SetMike();
    }

    /**
     * Uses the free-form model and the language in X.xLC, which the mic button sets just before
     * calling this. Request code 1 is the code that onActivityResult handles as speech.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, X.xLC);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString((R.string.speech_not_supported)),   Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receiving speech input and Scan Barcode
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK && null != data) {

                    // EXTRA_RESULTS holds the candidate transcriptions.
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    try {
                        // With several candidates the list goes to X.ShoListView along with the
                        // target field; with one, the text goes straight into the field. A null or
                        // empty list throws, and the empty catch swallows it, so the field stays
                        // unchanged.
                        if (result.size() > 1) {
                            X.ShoListView(this, X.xET, result);
                        } else {
                            X.xET.setText(result.get(0));
                        }
                    } catch (Exception ee) {
                    }
                }
                break;
            }
            // Request code 2 handles a scan result: SCAN_RESULT is stored in X.xBarCode when the
            // result is OK and data is present.
            case 2: {
                if (resultCode == RESULT_OK && null != data) {
                    String contents = data.getStringExtra("SCAN_RESULT");
                    String format = data.getStringExtra("SCAN_RESULT_FORMAT");
                    X.xBarCode = contents;
                }
                break;
            }

        }
    }

    public void SetMike(){

        // Every field is listed here, so focus on any of them, including the hidden ET_Blank1,
        // updates focusedView.
        EditText[] Barcode = {ET_City,ET_PIN,ET_State,ET_StateC
                ,ET_Mobile,ET_Phone,ET_Address,ET_PName,ET_Group
                ,ET_Email,ET_OpBln,ET_DrCr,ET_Bank,ET_IFSC,ET_Account,ET_ChequePrint
                ,ET_GST,ET_PAN,ET_Aadhar,ET_CIN,ET_Birth,ET_Anni
                ,ET_Party,ET_Blank1};
        for (EditText editText : Barcode) {
            editText.setOnFocusChangeListener(focusListener);}

        ((ImageView) findViewById(R.id.btn_Mikes)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The mic does nothing unless a field has focus. The cast holds because
                // focusListener is attached only to the EditTexts in the array above.
                if (focusedView != null) {
                    X.xET = (EditText) focusedView;
                    // Reads key "VoiceLang" from the "PerfectFiles" preferences and falls back to
                    // "en_US".
                    X.xLC = X.GetShardPreferenceVal(AAA_Accounts.this, "PerfectFiles", "VoiceLang", "en_US");
                    promptSpeechInput();
                }
            }
        });

        ((ImageView) findViewById(R.id.btn_Back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Clears focusedView when a field loses focus, so tapping the mic after focus has left every
     * field does not start recognition.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusedView = v;
            } else {
                focusedView = null;
            }
        }
    }
            ;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen and returns true, so the event goes no further.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}

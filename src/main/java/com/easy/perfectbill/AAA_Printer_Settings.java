/*
 * Loads printer, bill-text, table-count, GST, SMS, bill-serial and delete-password settings from
 * the "PerfectFiles" shared preferences into this screen's widgets, and writes them back only
 * after a PIN check. onCreate fills every field, wires the pickers and then calls SetMike. The
 * Save button opens the DeleteKOT dialog, and a matching PIN there calls Save, which writes each
 * preference and then calls V_DataHelp.InsertSettingsData. The Bluetooth printer picker lists
 * paired device names once SetPermission reports every needed permission granted. Voice input
 * tracks which bill line has focus and launches speech recognition with request code 1, and
 * onActivityResult writes the recognized text into X.xET.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The widget fields are public static, so they always hold the widgets of the most recently
 * created instance of this screen.
 */
public class AAA_Printer_Settings extends Activity{
    V_DBMain dataconection;
    EditText et_pn_et;
    ImageView iv_pn_iv;
    RadioButton rb_80mm,rb_58mm,rb_a4,rb_NV,rb_OV;
    public static ImageView btn_Back, btn_Mikes;
    public static Button btn_Save;
    public static EditText et_printer_nooftables, et_ib1, et_ib2, et_ib3, et_printer_sms, et_printer_master,et_printer_setgst,et_printer_sms_com;
    public static TextView tv_printer_sms,tv_ib1;
    public static CheckBox cb_printer_sms;
    @Override
    public void onCreate(android.os.Bundle b) {
        super.onCreate(b);
        // Keeps the soft keyboard closed when the screen opens, even though several EditTexts are
        // on it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.aaa_software_settings);
        dataconection = new V_DBMain(this);
        // V_DataHelp.N is set to this activity before ShowSetingsData runs.
        V_DataHelp.N=this;
        V_DataHelp.ShowSetingsData();
        //printer bluetooth settings
        String xPrinter= X.GetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTER","");
        et_pn_et =(EditText) findViewById(R.id.et_pn_et);
        iv_pn_iv =(ImageView) findViewById(R.id.iv_pn_iv);
        et_pn_et.setText(xPrinter);
        iv_pn_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three permissions are checked. Because SetPermission returns false whenever it
                // has just had to request one, the first tap may do nothing and the user must tap
                // again after granting.
                String[] Pname = {Manifest.permission.BLUETOOTH_ADMIN,Manifest.permission.BLUETOOTH,Manifest.permission.ACCESS_NETWORK_STATE};
                if(!SetPermission(Pname)){return;}
                // Only already paired (bonded) devices are listed. No discovery scan is started.
                X.btDeviceList = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                if(X.btDeviceList.size()<1){
                    X.massege("No Bluetooth Devices Found...",AAA_Printer_Settings.this);
                }else if (X.btDeviceList.size() > 0){
                    // The shared name list is cleared before it is refilled, so repeated taps do
                    // not pile up duplicate names.
                    X.Term_array_Bluetooth.clear();
                    for (BluetoothDevice bt : X.btDeviceList) {
                        X.Term_array_Bluetooth.add(bt.getName());
                    }
                    // The device names and the printer field go to X.ShoListNew2. Save later
                    // stores whatever text that field holds as PRINTER.
                    X.ShoListNew2(AAA_Printer_Settings.this,et_pn_et, X.Term_array_Bluetooth);
                }else{
                    X.massege("No Bluetooth Devices Found...",AAA_Printer_Settings.this);
                }

            }
        });

        // printer version
        String xversion= X.GetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTERVERSION","NV");
        rb_NV=(RadioButton)findViewById(R.id.rb_NV);
        rb_OV=(RadioButton)findViewById(R.id.rb_OV);
        // A button is checked only on an exact match. For any other stored string both stay
        // unchecked, and Save then writes no PRINTERVERSION, so the old value remains.
        if(xversion.equals("NV")){rb_NV.setChecked(true);}
        if(xversion.equals("OV")){rb_OV.setChecked(true);}

        //printer rb settings
        String xpPrinterSettings= X.GetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTERSIZE","58MM");
        rb_58mm=(RadioButton)findViewById(R.id.rb_58mm);
        rb_80mm=(RadioButton)findViewById(R.id.rb_80mm);
        rb_a4=(RadioButton)findViewById(R.id.rb_a4);
        if(xpPrinterSettings.equals("58MM")){rb_58mm.setChecked(true);}
        if(xpPrinterSettings.equals("80MM")){rb_80mm.setChecked(true);}
        if(xpPrinterSettings.equals("A4")){rb_a4.setChecked(true);}

        //Master Delete Password
        String xP= X.GetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","SetDeleteBillPassword","");
        et_printer_master = (EditText) findViewById(R.id.et_printer_master);
        et_printer_master.setText(xP);

        //Bill Information
        String l1= X.GetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTERLINE1","Thank you for coming & we look forward to serve you again");
        String l2= X.GetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTERLINE2","");
        String l3= X.GetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTERLINE3","");
        et_ib1 =(EditText)findViewById(R.id.et_ib1);
        et_ib2 =(EditText)findViewById(R.id.et_ib2);
        et_ib3 =(EditText)findViewById(R.id.et_ib3);
        et_ib1.setText(l1);
        et_ib2.setText(l2);
        et_ib3.setText(l3);

        et_printer_sms_com = (EditText) findViewById(R.id.et_printer_sms_com);
        String ecom= X.GetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","NUMBERSMSCOM","");
        et_printer_sms_com.setText(ecom);

        //No of Tables
        et_printer_nooftables = (EditText) findViewById(R.id.et_printer_nooftables);
        // Defaults to "10". Tapping the field offers the values of the Table_Array resource.
        String xNoofTables= X.GetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","NOOFTABLES", "10");
        et_printer_nooftables.setText(xNoofTables);
        et_printer_nooftables.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                X.ShoListNew2(AAA_Printer_Settings.this,et_printer_nooftables, X.AddArray(AAA_Printer_Settings.this,R.array.Table_Array));
            }
        });
        // The table-count row is hidden when X.SoftTypes is "Gen", but Save still writes whatever
        // the hidden field holds.
        if(X.SoftTypes.equals("Gen")){((LinearLayout)findViewById(R.id.nooftables_ll)).setVisibility(View.GONE);}

        //set gst rates
        et_printer_setgst=(EditText)findViewById(R.id.et_printer_setgst);
        // The GST field defaults to "0", and its choices come from
        // V_DataHelp.GetDataFrom("GST","GSTRATE").
        String xG= X.GetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","GSTRATES","0");
        et_printer_setgst.setText(xG);
        et_printer_setgst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                X.ShoListNew2(AAA_Printer_Settings.this,et_printer_setgst, V_DataHelp.GetDataFrom("GST","GSTRATE"));
            }
        });


        //Auto SMS and bill serial
        cb_printer_sms = (CheckBox) findViewById(R.id.cb_printer_sms);
        et_printer_sms = (EditText) findViewById(R.id.et_printer_sms);
        tv_printer_sms = (TextView) findViewById(R.id.tv_printer_sms);

        // AUTOSMS is stored as "Y" or "N". The checkbox is ticked only for an exact "Y", so the
        // default "N" or any other value leaves it unticked.
        String xSms= X.GetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","AUTOSMS","N");
        // The bill serial defaults to "B". Its choices come from the BillSerial array resource.
        String xSerial= X.GetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","BILLSERIAL","B");
        et_printer_sms.setText(xSerial);
        if(xSms.equals("Y")){cb_printer_sms.setChecked(true);}
        et_printer_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                X.ShoListNew2(AAA_Printer_Settings.this,et_printer_sms, X.AddArray(AAA_Printer_Settings.this,R.array.BillSerial));
            }
        });
        // typing this code into the third bill line opens the testing screen
        et_ib3.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence cs,int a,int b,int c) {}
            @Override public void onTextChanged(CharSequence cs, int a,int b,int c) {}
            @Override public void afterTextChanged(Editable ed) {
                // The check runs after every edit, so the testing screen opens each time the
                // field's whole text becomes exactly that string.
                if(et_ib3.getText().toString().equals("123456789")){
                    startActivity(new Intent(AAA_Printer_Settings.this,AAA_Testing.class));
                }
            }
        });
        btn_Save = (Button) findViewById(R.id.btn_Save);
        btn_Back = (ImageView) findViewById(R.id.btn_Back);

        // Save does not write directly. It opens the PIN dialog, and only a correct PIN reaches
        // Save().
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteKOT(AAA_Printer_Settings.this);
            }
        });

        btn_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        SetMike();
    }
    /**
     * Builds a dialog that cannot be cancelled, from the aaa_dialog_delete layout, with its delete
     * button relabelled "Save" and its header "Enter PIN". context is cast to Activity, so callers
     * must pass an Activity.
     */
    public void DeleteKOT(Context context){
        final Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView, because Android rejects
        // requestFeature once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.aaa_dialog_delete, null);
        dialog.setContentView(view);
        // Back presses and taps outside the dialog do not close it. Only btnClose or a correct PIN
        // dismisses it.
        dialog.setCancelable(false);
        Button btnClose = (Button)dialog.findViewById(R.id.btnClose);
        Button btnDelete = (Button)dialog.findViewById(R.id.btnDelete);
        final EditText txt_Password = (EditText)dialog.findViewById(R.id.txt_Password);
        btnDelete.setText("Save");
        TextView header_name = (TextView) dialog.findViewById(R.id.header_name);
        header_name.setText("Enter PIN");
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PIN is the first four characters of the company mobile, "123" when none is set
                String iPas = X.iComMobil;
                if(iPas.equals("")){iPas="123";}
                // Example: a company mobile of "9876543210" gives the PIN "9876". A value of four
                // characters or fewer, such as "12", is used whole.
                if(iPas.length()>4){iPas=iPas.substring(0,4);}
                // On a wrong PIN the dialog stays open, so the user can try again. Save is called
                // before the dialog is cancelled.
                if(txt_Password.getText().toString().equals(iPas)){
                    Save();
                    dialog.cancel();
                }else{
                    X.massege("Please Enter Right Password..",context);
                    return;
                }
            }
        });
        dialog.show();
    }
    /**
     * Copies each widget's current value into its preference key. Text fields are written as they
     * are, even when empty. A radio group writes only when one of its buttons is checked. Once
     * every key is written, the settings are passed on to V_DataHelp.
     */
    public void Save(){
        X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTER",et_pn_et.getText().toString());
        if(rb_58mm.isChecked()){X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTERSIZE","58MM");}
        if(rb_80mm.isChecked()){X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTERSIZE","80MM");}
        if(rb_a4.isChecked()){X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTERSIZE","A4");}
        X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","NOOFTABLES",et_printer_nooftables.getText().toString());
        X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTERLINE1", et_ib1.getText().toString());
        X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTERLINE2", et_ib2.getText().toString());
        X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTERLINE3", et_ib3.getText().toString());
        X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","GSTRATES", et_printer_setgst.getText().toString());

        // AUTOSMS is always written, as "Y" when ticked and "N" otherwise.
        if(cb_printer_sms.isChecked()){X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","AUTOSMS","Y");}
        else{X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","AUTOSMS","N");}
        X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","BILLSERIAL",et_printer_sms.getText().toString());
        X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","NUMBERSMSCOM",et_printer_sms_com.getText().toString());
        if(rb_NV.isChecked()){X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTERVERSION","NV");}
        if(rb_OV.isChecked()){X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","PRINTERVERSION","OV");}
        X.SetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","SetDeleteBillPassword",et_printer_master.getText().toString());

        // Runs only after all preference writes above, so the helper sees the new values.
        V_DataHelp.InsertSettingsData();
        X.massege("Settings Saved.....",AAA_Printer_Settings.this);
    }
    //permission
    public boolean SetPermission(String[] Pname){
        boolean Is=false;
        // Each missing permission is requested on its own, using its array index as the request
        // code (0, 1, 2). These codes are the ones onRequestPermissionsResult switches on.
        for(int i=0;i<Pname.length;i++){if(!X.CP(AAA_Printer_Settings.this,Pname[i])){requestPermissions(new String[] {Pname[i]},i);}}
        // The permission dialogs answer asynchronously, so a permission requested just above still
        // counts as missing here and the method returns false. It returns true only when all
        // permissions were already granted on entry.
        for(int i=0;i<Pname.length;i++){if(!X.CP(AAA_Printer_Settings.this,Pname[i])){return Is;}}
        return Is=true;
    }
    //voice input into the focused bill line
    View focusedView = null;
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus clears the reference, so the mike button does nothing unless a bill
            // line is focused at that moment.
            if (hasFocus) {focusedView = v;} else {focusedView = null;}
        }
    };
    public void SetMike(){
        // Only the three bill-information lines are wired for voice input.
        EditText[] edarr={et_ib1, et_ib2, et_ib3};
        for (EditText editText : edarr) {
            editText.setOnFocusChangeListener(focusListener);
        }
        ImageView btn_Mikes = (ImageView)findViewById(R.id.btn_Mikes);
        btn_Mikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no focused bill line the tap is ignored and no recognizer starts.
                if (focusedView != null) {
                    try {
                        // X.xET becomes the target field that onActivityResult fills with the
                        // recognized text.
                        X.xET = (EditText) focusedView;
                    } catch (Exception e) {}
                    // The speech language comes from the VoiceLang preference, with "en_US" as the
                    // default.
                    X.xLC=X.GetShardPreferenceVal(AAA_Printer_Settings.this,"PerfectFiles","VoiceLang","en_US");
                    promptSpeechInput();
                }
            }
        });
    }
    /**
     * Launches free-form speech recognition in language X.xLC with request code 1, and
     * onActivityResult handles the reply.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, X.xLC);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException a) {
            // Devices with no speech recognizer activity show a short toast instead of crashing.
            Toast.makeText(getApplicationContext(),getString(R.string.speech_not_supported),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the system app-details screen for this package so permissions can be granted by hand.
     * Con must be an Activity, and the call uses request code 1, the same code as the speech
     * request.
     */
    public static void SHOW_PERMISSION(Context Con){
        Intent xIn= new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        xIn.setData(Uri.fromParts("package",Con.getPackageName(),null));
        ((Activity) Con).startActivityForResult(xIn,1);
    }
    @Override public void onRequestPermissionsResult(int rc,String[] ps,int[] rs) {
        // Codes 0, 1 and 2 are the Pname indices from SetPermission: Bluetooth admin, Bluetooth,
        // network state. Each request carries one permission, so only rs[0] is checked. A grant
        // does nothing, and a denial shows a message.
        switch (rc){
            case 0:
                if (rs.length > 0 && rs[0] == PackageManager.PERMISSION_GRANTED) {} else {X.massege("BLUETOOTH ADMIN Permission Not Granted",this);}
                break;
            case 1:
                if (rs.length > 0 && rs[0] == PackageManager.PERMISSION_GRANTED) {} else {X.massege("BLUETOOTH Permission Not Granted",this);}
                break;
            case 2:
                if (rs.length > 0 && rs[0] == PackageManager.PERMISSION_GRANTED) {} else {X.massege("ACCESS NETWORK STATE Permission Not Granted",this);}
                break;
            default:super.onRequestPermissionsResult(rc,ps,rs);
        }
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                // Only a successful result that carries data is used.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The text is written only if a bill line still has focus when the recognizer
                    // returns.
                    if (focusedView instanceof EditText) {
                        try {
                            // Several candidates, such as "thank you" and "thank u", are offered
                            // as a list for X.xET. A single candidate is written straight in. Any
                            // exception, for example from a missing results list, leaves the field
                            // unchanged.
                            if (result.size() > 1) {
                                X.ShoListView(AAA_Printer_Settings.this, X.xET, result);
                            } else {
                                X.xET.setText(result.get(0));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            }
        }
    }
    /**
     * Every close plays the slide-out animation, including the back arrow and the Back key,
     * because both route through finish().
     */
    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_righ);
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is handled here so it goes through the animated finish() and not the default
            // back handling.
            case KeyEvent.KEYCODE_BACK:finish();return true;
            default:return super.onKeyDown(keyCode, event);
        }
    }
}

/*
 * Shows eight toggles, each tied to one or two Android runtime permissions, and keeps each
 * toggle's checked state matching the current grant result. onCreate sets the starting states and
 * wires each toggle's click to requestPermissions with a request code from 1 to 8.
 * onRequestPermissionsResult uses those same codes to pick which toggle to update once the user
 * answers. Leaving goes through BackIntent, which either returns to Splash_Screen and records a
 * PermissionCheck value or just finishes when opened from the settings page. onCreate also offers
 * the battery-optimization exemption dialog.
 */
package com.easy.perfectbill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

@SuppressWarnings("all")
public class SoftwarePermissions extends Activity {
    ImageView xImg;
    AnimationSet s;
    Runnable finalizer;
    private Handler timeoutHandler = new Handler();
    ToggleButton TB1, TB2, TB3, TB4, TB5, TB6, TB7, TB8;
    Button btn_Back;
    ImageButton btn_back;

    public static String[] xPermission = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",//0
            "android.permission.ACCESS_FINE_LOCATION",//1
            "android.permission.CALL_PHONE",//2
            "android.permission.CAMERA",//3
            "android.permission.GET_ACCOUNTS",//4
            "android.permission.READ_CONTACTS",//5
            "android.permission.READ_EXTERNAL_STORAGE",//6
            "android.permission.READ_PHONE_STATE",//7
            "android.permission.READ_SMS",//8
            "android.permission.RECEIVE_SMS",//9
            "android.permission.SEND_SMS",//10
            "android.permission.WRITE_CONTACTS",//11
            "android.permission.WRITE_EXTERNAL_STORAGE"//12
    };
    public static boolean[] xPerBool = new boolean[]{
            true, true, true, true, true, true, true, true, true, true, true, true, true, //13
            true, true, true, true, true, true, true, true,//20
    };

    public int ALL_PERMISSIONS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView; moving this
        // below it throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.softwarepermissions);
        // Replaces the default window transition with this app's animation_in and animation_out
        // resources.
        overridePendingTransition(R.anim.animation_in, R.anim.animation_out);

        TB1=(ToggleButton)findViewById(R.id.TB1);
        TB2=(ToggleButton)findViewById(R.id.TB2);
        TB3=(ToggleButton)findViewById(R.id.TB3);
        TB4=(ToggleButton)findViewById(R.id.TB4);
        TB5=(ToggleButton)findViewById(R.id.TB5);
        TB6=(ToggleButton)findViewById(R.id.TB6);
        TB7=(ToggleButton)findViewById(R.id.TB7);
        TB8=(ToggleButton)findViewById(R.id.TB8);

        btn_Back=(Button)findViewById(R.id.btn_Back);

        // The on-screen back button and the hardware back key in onKeyDown both lead to
        // BackIntent, so exit behavior is decided in one place.
        btn_Back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                BackIntent();
            }
        });

        // Each toggle's starting state follows X.CP for its permission names; a toggle bound to
        // two names starts checked only when both pass.
        if(X.CP(this,"android.permission.READ_PHONE_STATE")){
            TB1.setChecked(true);
        }
        TB1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // requestPermissions returns at once and the user's answer arrives later in
                // onRequestPermissionsResult under request code 1, so the check just below still
                // sees the state from before the prompt.
                if(!(X.CP(SoftwarePermissions.this,"android.permission.READ_PHONE_STATE"))){
                    requestPermissions(new String[]{
                            "android.permission.READ_PHONE_STATE"
                    }, 1);
                }
                // A ToggleButton flips itself on click, so this puts it back to the real grant
                // state: a pending request leaves it unchecked until the callback, and clicking an
                // already granted toggle just checks it again.
                if(X.CP(SoftwarePermissions.this,"android.permission.READ_PHONE_STATE")){
                    TB1.setChecked(true);
                }else{TB1.setChecked(false);}
            }
        });
        if(X.CP(this,"android.permission.SEND_SMS")&&X.CP(this,"android.permission.READ_SMS")){
            TB2.setChecked(true);
        }
        TB2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The pair is requested together under code 2 whenever either name is missing.
                if(!(X.CP(SoftwarePermissions.this,"android.permission.SEND_SMS")) || !(X.CP(SoftwarePermissions.this,"android.permission.READ_SMS"))){
                    requestPermissions(new String[]{
                            "android.permission.SEND_SMS",
                            "android.permission.READ_SMS",
                    }, 2);
                }
                if(X.CP(SoftwarePermissions.this,"android.permission.SEND_SMS")&&X.CP(SoftwarePermissions.this,"android.permission.READ_SMS")){
                    TB2.setChecked(true);
                }else{TB2.setChecked(false);}
            }
        });

        if(X.CP(this,"android.permission.READ_EXTERNAL_STORAGE")&&X.CP(this,"android.permission.WRITE_EXTERNAL_STORAGE")){
            TB3.setChecked(true);
        }
        TB3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!(X.CP(SoftwarePermissions.this,"android.permission.READ_EXTERNAL_STORAGE")) || !(X.CP(SoftwarePermissions.this,"android.permission.WRITE_EXTERNAL_STORAGE"))){
                    requestPermissions(new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                    }, 3);
                }
                if(X.CP(SoftwarePermissions.this,"android.permission.READ_EXTERNAL_STORAGE")&&X.CP(SoftwarePermissions.this,"android.permission.WRITE_EXTERNAL_STORAGE")){
                    TB3.setChecked(true);
                }else{TB3.setChecked(false);}
            }
        });

        // This toggle needs READ_CALL_LOG as well as CALL_PHONE, and both are requested together
        // under code 4.
        if(X.CP(this,"android.permission.CALL_PHONE")&&X.CP(this,"android.permission.READ_CALL_LOG")){
            TB4.setChecked(true);
        }
        TB4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!(X.CP(SoftwarePermissions.this,"android.permission.CALL_PHONE")) || !(X.CP(SoftwarePermissions.this,"android.permission.READ_CALL_LOG"))){
                    requestPermissions(new String[]{
                            "android.permission.CALL_PHONE",
                            "android.permission.READ_CALL_LOG",
                    }, 4);
                }
                if(X.CP(SoftwarePermissions.this,"android.permission.CALL_PHONE")&&X.CP(SoftwarePermissions.this,"android.permission.READ_CALL_LOG")){
                    TB4.setChecked(true);
                }else{TB4.setChecked(false);}
            }
        });

        if(X.CP(this,"android.permission.READ_CONTACTS")&&X.CP(this,"android.permission.WRITE_CONTACTS")){
            TB5.setChecked(true);
        }
        TB5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!(X.CP(SoftwarePermissions.this,"android.permission.READ_CONTACTS")) || !(X.CP(SoftwarePermissions.this,"android.permission.WRITE_CONTACTS"))){
                    requestPermissions(new String[]{
                            "android.permission.READ_CONTACTS",
                            "android.permission.WRITE_CONTACTS",
                    }, 5);
                }
                if(X.CP(SoftwarePermissions.this,"android.permission.READ_CONTACTS")&&X.CP(SoftwarePermissions.this,"android.permission.WRITE_CONTACTS")){
                    TB5.setChecked(true);
                }else{TB5.setChecked(false);}
            }
        });

        if(X.CP(this,"android.permission.CAMERA")){
            TB6.setChecked(true);
        }
        TB6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!(X.CP(SoftwarePermissions.this,"android.permission.CAMERA"))){
                    requestPermissions(new String[]{
                            "android.permission.CAMERA"
                    }, 6);
                }
                if(X.CP(SoftwarePermissions.this,"android.permission.CAMERA")){
                    TB6.setChecked(true);
                }else{TB6.setChecked(false);}
            }
        });
        if(X.CP(this,"com.android.alarm.permission.SET_ALARM")){
            TB7.setChecked(true);
        }
        TB7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!(X.CP(SoftwarePermissions.this,"com.android.alarm.permission.SET_ALARM"))){
                    requestPermissions(new String[]{
                            "com.android.alarm.permission.SET_ALARM"
                    }, 7);
                }
                if(X.CP(SoftwarePermissions.this,"com.android.alarm.permission.SET_ALARM")){
                    TB7.setChecked(true);
                }else{TB7.setChecked(false);}
            }
        });
        // Unlike the other toggles, TB8 gets no starting state from X.CP here, so it starts in
        // whatever state the layout gives it; its click follows the same pattern under code 8.
        TB8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!(X.CP(SoftwarePermissions.this,"android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"))){
                    requestPermissions(new String[]{
                            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
                    }, 8);
                }
                if(X.CP(SoftwarePermissions.this,"android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")){
                    TB8.setChecked(true);
                }else{TB8.setChecked(false);}
            }
        });
        // YES stays true only when every one of the eight toggles is checked at this point.
        boolean YES=true;
        if(!TB1.isChecked()){YES=false;}
        if(!TB2.isChecked()){YES=false;}
        if(!TB3.isChecked()){YES=false;}
        if(!TB4.isChecked()){YES=false;}
        if(!TB5.isChecked()){YES=false;}
        if(!TB6.isChecked()){YES=false;}
        if(!TB7.isChecked()){YES=false;}
        if(!TB8.isChecked()){YES=false;}
        // Outside the settings page the screen leaves at once when all toggles are checked or when
        // the PermissionCheck value compares equal to OK; on that same path BackIntent hands the
        // same file name, key and OK to X.SetShardPreferenceVal.
        if(!X.TypeofActivity.equals("SettingPage")){
            if(YES){
                BackIntent();
            }
            if(X.GetShardPreferenceVal(this,"PerfectFiles","PermissionCheck","NO").equals("OK")){
                BackIntent();
            }
        }
        // Runs whatever the checks above decided, because finish() inside BackIntent does not
        // return from onCreate.
        askIgnoreOptimization();
    }

    // Offers to open the system screen that exempts this app from battery optimization.
    private void askIgnoreOptimization() {
        // isIgnoringBatteryOptimizations and the matching settings action exist only from API 23
        // (M), so older devices skip the prompt entirely.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // Created outside the listener and declared final so the anonymous click handler can
            // capture it, along with packageName.
            final Intent intent = new Intent();
            final String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // The dialog appears only while the app is still under battery optimization, so it
            // stops showing once the exemption is granted.
            if(!pm.isIgnoringBatteryOptimizations(packageName)){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Turn off the battery optimisation for this app, don't worry it won't drain your battery as we have already benchmarked it...!!");
                builder.setCancelable(true);
                builder.setPositiveButton("OPEN SETTINGS",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        // The package: URI names this app, so the system request screen targets it
                        // directly.
                        intent.setData(Uri.parse("package:" + packageName));
                        startActivity(intent);
                        dialogInterface.cancel();
                    }
                });
                builder.setNegativeButton("CANCEL",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Request codes match the numbers passed by the click handlers: 1 through 8 map to TB1
        // through TB8.
        switch (requestCode) {
            // On denial the text Permission Not Granted is passed to X.massege and the toggle is
            // unchecked, so it never shows an ungranted permission as on.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TB1.setChecked(true);
                } else {
                    X.massege("Permission Not Granted",this);
                    TB1.setChecked(false);
                }
                return;
            }

            // Only grantResults[0] sets the toggle, so for codes 2 to 5 the result of the first
            // name in the request array (SEND_SMS, READ_EXTERNAL_STORAGE, CALL_PHONE,
            // READ_CONTACTS) decides it.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TB2.setChecked(true);
                } else {
                    X.massege("Permission Not Granted",this);
                    TB2.setChecked(false);
                }
                return;
            }

            case 3: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TB3.setChecked(true);
                } else {
                    X.massege("Permission Not Granted",this);
                    TB3.setChecked(false);
                }
                return;
            }

            case 4: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TB4.setChecked(true);
                } else {
                    X.massege("Permission Not Granted",this);
                    TB4.setChecked(false);
                }
                return;
            }
            case 5: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TB5.setChecked(true);
                } else {
                    X.massege("Permission Not Granted",this);
                    TB5.setChecked(false);
                }
                return;
            }case 6: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TB6.setChecked(true);
                } else {
                    X.massege("Permission Not Granted",this);
                    TB6.setChecked(false);
                }
                return;
            }case 7: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TB7.setChecked(true);
                } else {
                    X.massege("Permission Not Granted",this);
                    TB7.setChecked(false);
                }
                return;
            }case 8: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TB8.setChecked(true);
                } else {
                    X.massege("Permission Not Granted",this);
                    TB8.setChecked(false);
                }
                return;
            }
            default:
                // Codes not issued by this screen go on to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * Two exits: from the settings page it only finishes and returns to the previous screen;
     * otherwise it relaunches Splash_Screen and records PermissionCheck as OK.
     */
    @SuppressLint("NewApi")
    public void BackIntent() {
        X.CWork = "N";
        if (!X.TypeofActivity.equals("SettingPage")) {
            Intent mIntent = new Intent(getApplicationContext(), Splash_Screen.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing Splash_Screen in the
            // task before it is shown again.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.putExtra("Exit me", true);
            startActivity(mIntent);
            finish();
            // Placed after finish(), which only schedules the close, so this call still runs with
            // this activity as its context.
            X.SetShardPreferenceVal(this, "PerfectFiles", "PermissionCheck", "OK");
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the default finish does not also run and
            // BackIntent alone decides where to go.
            case KeyEvent.KEYCODE_BACK:
                BackIntent();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Records an expense. onCreate binds the five fields and the buttons to static fields, registers
 * this screen as V_DataHelp.N and fills the date with today in dd/MM/yyyy. The type and GST fields
 * get their values from lists passed to X.ShoListNew2, built by V_DataHelp.GetDataFrom from a
 * table and column name. Tapping the date opens X.CalenderAll, and a long press switches to manual
 * typing instead. Save passes the raw text of all five fields to V_DataHelp.AddExpence.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AAA_Add_Expense extends Activity {
    /**
     * These are public static, so they always refer to the views of the most recently created
     * screen; each onCreate overwrites them.
     */
    public static EditText txt_Date , txt_Amount, txt_name, txt_Type, txt_GST;
    V_DBMain dataconection;
    public static ImageView btn_Back,btn_Mikes,iv_di1;
    public static Button btn_Clear, btn_Save;
    View focusedView = null;
    /**
     * True while manual date typing is on. Because it is static and not reset in onCreate, its
     * value carries over to the next time this screen opens in the same process.
     */
    public static boolean FindFocusble = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.add_exp);
        // Set before any of the V_DataHelp calls below can run.
        V_DataHelp.N=this;

        btn_Clear = (Button) findViewById(R.id.btn_Clear);
        btn_Save = (Button) findViewById(R.id.btn_Save);
        txt_Amount = (EditText) findViewById(R.id.txt_Amount);
        txt_Date = (EditText) findViewById(R.id.txt_Date);
        txt_GST = (EditText) findViewById(R.id.txt_GST);
        txt_name = (EditText) findViewById(R.id.txt_name);
        txt_Type = (EditText) findViewById(R.id.txt_Type);
        btn_Back=(ImageView)findViewById(R.id.btn_Back);
        btn_Mikes=(ImageView)findViewById(R.id.btn_Mikes);
        iv_di1=(ImageView)findViewById(R.id.iv_di1);

        iv_di1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Offers the AccountsGroupName values from AccoGroup as choices for the type
                // field.
                X.ShoListNew2(AAA_Add_Expense.this, txt_Type, V_DataHelp.GetDataFrom("AccoGroup","AccountsGroupName"));
            }
        });

        txt_GST.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                X.ShoListNew2(AAA_Add_Expense.this, txt_GST, V_DataHelp.GetDataFrom("GST","GSTRATE"));
            }
        });

        txt_Date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // While manual typing is on, a tap does not open the calendar.
                if (FindFocusble){ return;}
                // Making the field unfocusable on a tap keeps the keyboard away while the calendar
                // is used.
                txt_Date.setFocusable(false);
                txt_Date.setFocusableInTouchMode(false);
                if (txt_Date.getText().toString().equals("")) {
                    // An empty field opens the calendar with zeros, the same values used when
                    // parsing fails.
                    X.CalenderAll(txt_Date, 0, 0, 0, AAA_Add_Expense.this);
                } else {
                    // Expects dd/MM/yyyy, the format written on open and by Clear; each part is
                    // parsed as an int, and a missing or non-numeric part opens the calendar at
                    // today. The limit -1 keeps empty trailing parts.
                    String[] this_date = txt_Date.getText().toString().split("[/]", -1);
                    int day, month, year;
                    try {
                        day = Integer.parseInt(this_date[0]);
                        month = Integer.parseInt(this_date[1]);
                        year = Integer.parseInt(this_date[2]);
                    } catch (RuntimeException e) {
                        day = 0; month = 0; year = 0;
                    }
                    X.CalenderAll(txt_Date, day, month, year, AAA_Add_Expense.this);
                }
            }
        });



        // Long click toggles manual typing of the date
        txt_Date.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // The first long press turns on focus in touch mode so the field can be typed
                // into. The next one turns both focus flags off again and brings back calendar
                // taps.
                if (!FindFocusble) {
                    txt_Date.setFocusable(false);
                    txt_Date.setFocusableInTouchMode(true);
                    FindFocusble = true;
                } else {
                    txt_Date.setFocusable(false);
                    txt_Date.setFocusableInTouchMode(false); FindFocusble = false;
                }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
            }
        });

        // Passes "/" and positions 2 and 4 together with a TextWatcher that does nothing. The
        // positions line up with the two-digit day and month of dd/MM/yyyy.
        txt_Date.addTextChangedListener(new AutoAddTextWatcher(txt_Date,"/",new TextWatcher() {

                            public void onTextChanged(CharSequence s,
                                                      int start, int before, int count) {

                            }

                            public void beforeTextChanged(CharSequence s, int start,
                                                          int count, int after) {

                            }

                            public void afterTextChanged(Editable s) {

                            }

                        },
                        new int[] { 2, 4 }));



        // Today's date in dd/MM/yyyy, the format the tap handler splits on "/".
        String DateStr = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        txt_Date.setText(DateStr);

        // Clear puts today's date back rather than leaving the date empty, while the other four
        // fields are emptied.
        btn_Clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String DateStr = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                txt_Amount.setText("");
                txt_Date.setText(DateStr);
                txt_GST.setText("");
                txt_name.setText("");
                txt_Type.setText("");
            }
        });

        btn_Save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SaveExpense();
            }
        });

        btn_Back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        btn_Mikes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
    }

    public void SaveExpense(){
        // Passes the text in the order amount, date, GST, name, type, with no checks in this
        // class; empty fields arrive as empty strings.
        V_DataHelp.AddExpence(txt_Amount.getText().toString(),txt_Date.getText().toString(),txt_GST.getText().toString(),txt_name.getText().toString(),txt_Type.getText().toString());
      }

    @Override
    public void finish() {
        super.finish();
        // The slide animation is applied on every close, including the back button and the Back
        // key.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);}

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The Back key goes through the overridden finish, so it gets the same slide
            // animation.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}

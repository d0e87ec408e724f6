/*
 * Screen for managing single bills and KOTs: each button reads a text field, checks it and hands
 * the value to V_DataHelp or X. Cancel and Active both pass the entered bill number to
 * V_DataHelp.GetBillByBill, with "D" or "A" as the second argument, and show the returned text in
 * tv_msg. Delete prefixes "KO" to the entered KOT number before calling GetDeleteKOT. Delete-all
 * needs no input. The views are held in static fields, so each onCreate replaces them. Both the
 * Back button and the back key leave through the overridden finish, which adds the slide
 * animation.
 */
package com.easy.perfectbill.xGeneral;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;

import java.util.ArrayList;

public class Gen_Manage_Bill extends Activity {


    public static EditText txt_FDate;
    public static EditText txt_TDate;
    public static ImageButton btn_pdf;

    public static Button btn_back;
    public static AutoCompleteTextView txtBillNo;
    public static AutoCompleteTextView txtKOT;
    public static Button btn_Active;
    public static Button btn_Cancle;
    public static Button btn_Delete;
    public static Button btn_View;
    public static Button btn_Back;
    public static Button btn_DeleteAllKOTs;
    static ProgressDialog myPd_ring;
    public static ArrayList<String[]> newPDF = new ArrayList<String[]>();
    V_DBMain dataconection;
    public static ListView lv_data;
    public static TextView txtCount;
    public static  TextView tv_msg;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens, so it does not pop up for the first
        // auto-complete field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.aaa_managebill);
        LinearLayout ll_AllKOT = (LinearLayout)findViewById(R.id.ll_AllKOT);
        LinearLayout ll_KOT = (LinearLayout)findViewById(R.id.ll_KOT);

        txtBillNo = (AutoCompleteTextView)findViewById(R.id.txtBillNo);
        txtKOT =(AutoCompleteTextView)findViewById(R.id.txtKOT);
        btn_Active = (Button)findViewById(R.id.btn_Active);
       btn_Back = (Button)findViewById(R.id.btn_Back);
        btn_Cancle = (Button)findViewById(R.id.btn_Cancle);
        btn_Delete = (Button)findViewById(R.id.btn_Delete);
        btn_DeleteAllKOTs = (Button)findViewById(R.id.btn_DeleteAllKOTs);
        // GONE removes both layouts from the layout pass, so they take no space. Nothing in this
        // class makes them visible again.
        ll_AllKOT.setVisibility(View.GONE);
        ll_KOT.setVisibility(View.GONE);

        tv_msg = (TextView) findViewById(R.id.tv_msg);

        // Acts at once on one click, with no field check and no message written to tv_msg.
        btn_DeleteAllKOTs.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                X.DeleteKOTs(Gen_Manage_Bill.this);
                return;
            }
        });
        btn_Back.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {

                finish();

            }
        });
        btn_Cancle.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                // The old result is cleared first, so an empty-field prompt never shows next to a
                // stale message.
                tv_msg.setText("");

                String BillNo = txtBillNo.getText().toString();
                // Only an exactly empty string is rejected. A value of only spaces, such as "  ",
                // still goes to the lookup.
                if (BillNo.equals("")){
                    X.massege("Please Enter Bill No.", Gen_Manage_Bill.this);
                }else {
                    String strCancel = V_DataHelp.GetBillByBill(BillNo, "D");
                    tv_msg.setText(strCancel);
                }
            }
        });
        btn_Active.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                tv_msg.setText("");

                String BillNo = txtBillNo.getText().toString();
                if (BillNo.equals("")){
                    X.massege("Please Enter Bill No.", Gen_Manage_Bill.this);
                }else {
                    // Same flow as Cancel, but with "A" instead of "D" as the second argument.
                    String strCancel = V_DataHelp.GetBillByBill(BillNo, "A");
                    tv_msg.setText( strCancel);
                }
            }
        });
        btn_Delete.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                // Entering 12 gives "KO12". The check below must test the raw field, because the
                // prefixed value is never empty.
                String KOT = "KO"+ txtKOT.getText().toString();
                // the prefix makes KOT never empty, so check the entered number itself
                if (txtKOT.getText().toString().equals("")){
                    X.massege("Please Enter KOT No.", Gen_Manage_Bill.this);
                }else {
                    // The result is not shown and tv_msg is not cleared here, so any earlier bill
                    // message stays on screen.
                    V_DataHelp.GetDeleteKOT(KOT);
                }
            }
        });


    }

    /**
     * Every exit path ends here, so each one gets the slide animation. overridePendingTransition
     * has to run right after super.finish() to apply to this transition.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the system default does not run as well as this
        // finish. All other keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

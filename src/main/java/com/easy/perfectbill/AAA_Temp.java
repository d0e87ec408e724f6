/*
 * Builds a screen of 18 inflated rows, each with a name label and two input fields, and keeps
 * their widgets in static arrays indexed 1 to 18. A close button, when the layout has one, joins
 * the non-empty Rs_Value texts of rows 1 to 9 and shows the result in a message.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AAA_Temp extends Activity {
    V_DBMain dataconection;
    ImageView IV_Barcode, IV_BarcodeSearch, IV_ProductDesc1_1, IV_ProductDesc2_1;
    AutoCompleteTextView ET_ProductDesc;
    EditText ET_Barcode, ET_SaleRate, ET_GST;
    /**
     * The static arrays always point at the rows of the most recently created instance.
     */
    static TextView[] Name_Value;
    static EditText[] Rs_Value, Gst_Value;
    public static Button btn_online, btn_Save, btn_Delete, btn_Clear, btn_update;
    View focusedView = null;
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.aaa_temp);
        LinearLayout editTextContainer = (LinearLayout) findViewById(R.id.editTextContainer);
        // The arrays have 19 slots so rows can use indices 1 to 18. Slot 0 is never filled and
        // stays null.
        Name_Value = new TextView[19];
        Rs_Value = new EditText[19];
        Gst_Value = new EditText[19];
        for (int i = 1; i < 19; i++) {
            // Each row is inflated with no parent and then appended to editTextContainer, so rows
            // appear in index order.
            View itemView = LayoutInflater.from(AAA_Temp.this).inflate(R.layout.rows_online_item, null);
            Name_Value[i] = (TextView) itemView.findViewById(R.id.tv_name_online);
            Rs_Value[i] = (EditText) itemView.findViewById(R.id.et_rs_online);
            Gst_Value[i] = (EditText) itemView.findViewById(R.id.et_gst_online);
            TextView number = (TextView) itemView.findViewById(R.id.tv_dish_online);
            editTextContainer.addView(itemView);
        }
        ImageButton closeBtn = (ImageButton) findViewById(R.id.btn_close);
        // A layout without btn_close simply gets no handler, and no null access happens.
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String xt="";
                    // Only rows 1 to 9 are read, and empty fields are skipped. Texts are joined
                    // with no separator, so rows holding "10", "" and "5" give "105".
                    for(int i=1;i<10;i++){
                        if(!Rs_Value[i].getText().toString().equals("")){
                            xt=xt+Rs_Value[i].getText().toString();
                        }
                    }
                    X.massege(xt,AAA_Temp.this);
                }
            });
        }
    }
}

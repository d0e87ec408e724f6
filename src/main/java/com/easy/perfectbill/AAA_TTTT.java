/*
 * Shows the tttt layout with the soft keyboard kept hidden when the screen opens. onCreate does
 * nothing else, so no widget field or static amount is bound or set here.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class AAA_TTTT extends Activity {
    V_DBMain dataconection;
    ImageView IV_Barcode, IV_BarcodeSearch, IV_ProductDesc1_1, IV_ProductDesc2_1;
    TextView TV_Batch, TV_ExpOn, TV_MRP, TV_SaleRate, TV_Stock, TV_GstRate, TV_RackNo, TV_NetSale, TV_GstAmt, TV_DiscA;
    AutoCompleteTextView ET_ProductDesc;
    EditText ET_Barcode, ET_Unit, ET_Qty, ET_DiscR, ET_Remark;
    /**
     * These amounts are static, so any values placed in them are shared by every instance of this
     * screen.
     */
    public static double xxUnit, xxSaleRate, xxMRP, xxGstRate, xxGstAmt, xxDiscR, xxDiscA, xxNetSale;
    public static Button btn_Add, btn_Close;
    View focusedView = null;
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.tttt);
    }

}

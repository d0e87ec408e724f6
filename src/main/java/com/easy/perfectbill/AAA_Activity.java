/*
 * Shows the aaa_activity layout and puts the bitmap from ZZ.createImageFromString(this) into the
 * thumbnail view.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class AAA_Activity extends Activity {
    V_DBMain dataconection;
    ImageView IV_ProductDesc1_1, IV_ProductDesc2_1, IV_Barcode, IV_BarcodeSearch;
    AutoCompleteTextView ET_ProductDesc;
    EditText ET_GST, ET_SaleRate, ET_Barcode;
    View focusedView = null;
    public static Button btn_Save, btn_Delete, btn_Clear, btn_online, btn_update;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.aaa_activity);

        Button cancel = (Button) findViewById(R.id.btn_cancle);
        Button download = (Button) findViewById(R.id.btn_download);
        ImageView thumbnail = (ImageView) findViewById(R.id.img_thumbnail);


        Bitmap bitmap = ZZ.createImageFromString(this);
        // A null bitmap leaves the thumbnail showing whatever the layout sets.
        if (bitmap != null) {
            thumbnail.setImageBitmap(bitmap);
        }
    }
}

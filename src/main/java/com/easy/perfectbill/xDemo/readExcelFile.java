/*
 * Activity that shows a list view and two buttons and registers itself as the click listener for
 * both. It also offers a helper that builds a shareable URI for a file, with the URI form chosen
 * by API level, and two static checks that each compare the external storage state with one
 * constant.
 */
package com.easy.perfectbill.xDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.easy.perfectbill.R;

import java.io.File;

public class readExcelFile extends Activity implements View.OnClickListener{
    static String TAG="ExelLog";
    ListView lv_data;
    Button readExcelButton;
    Button writeExcelButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.readexcelfile);

        lv_data=(ListView) findViewById(R.id.lv_data);

        writeExcelButton = (Button) findViewById(R.id.btn_Show);
        writeExcelButton.setOnClickListener(this);

        readExcelButton = (Button) findViewById(R.id.btn_close);
        readExcelButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        v.getId();
	}public Uri getUriFromFile(File file)
    {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.easy.perfectbill.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
    public static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        // Only a read-only mount gives true, so false does not mean writable: the storage may also
        // be unmounted or missing.
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }
    public static boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        // MEDIA_MOUNTED means mounted with read and write access, so a read-only mount returns
        // false here.
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }
}

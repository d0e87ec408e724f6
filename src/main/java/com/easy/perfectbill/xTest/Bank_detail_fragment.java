/*
 * Collects six bank and tax text fields and hands them out as a ContentValues map, but only when
 * every field is filled in. getData calls check, which walks the fields in a fixed order and stops
 * at the first empty one. That field gets an error and the focus, and clear removes focus from the
 * other five. If any field is empty, getData returns null. The fragment's tag is copied into the
 * static Tag whenever its view is created.
 */
package com.easy.perfectbill.xTest;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.easy.perfectbill.R;

public class Bank_detail_fragment extends Fragment {

    EditText bank_name, ifsc_code, account_number, gst_no, pan_no, cin;
    /**
     * Static, so it holds the tag of whichever instance most recently created its view.
     */
    static String Tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bank_detail_fragment, container, false);

        // These fields are only assigned here, so getData must not be called before onCreateView
        // has run.
        bank_name = view.findViewById(R.id.bank_name);
        ifsc_code = view.findViewById(R.id.ifsc_code);
        account_number = view.findViewById(R.id.account_number);
        gst_no = view.findViewById(R.id.gst_no);
        pan_no = view.findViewById(R.id.pan_no);
        cin = view.findViewById(R.id.cin);
        Tag = this.getTag();
        return view;
    }

    /**
     * Returns null whenever any field is empty, so callers must check for null. Each value is
     * stored trimmed, under a key matching its field name.
     */
    public ContentValues getData() {
        boolean check = check();
        if (check) {
            ContentValues data = new ContentValues();
            data.put("bank_name", bank_name.getText().toString().trim());
            data.put("ifsc_code", ifsc_code.getText().toString().trim());
            data.put("account_number", account_number.getText().toString().trim());
            data.put("gst_no", gst_no.getText().toString().trim());
            data.put("pan_no", pan_no.getText().toString().trim());
            data.put("cin", cin.getText().toString().trim());
            return data;
        }
        return null;
    }

    /**
     * Only the first empty field in this order is reported. For example, if bank_name is filled
     * and ifsc_code and cin are both empty, only ifsc_code gets the error, and the method returns
     * false.
     */
    private boolean check() {
        if (bank_name.getText().toString().isEmpty()) {
            bank_name.setError("Empty Not Accepted");
            bank_name.requestFocus();
            clear(bank_name.getId());
        } else if (ifsc_code.getText().toString().isEmpty()) {
            ifsc_code.setError("Empty Not Accepted");
            ifsc_code.requestFocus();
            clear(ifsc_code.getId());
        } else if (account_number.getText().toString().isEmpty()) {
            account_number.setError("Empty Not Accepted");
            account_number.requestFocus();
            clear(account_number.getId());
        } else if (gst_no.getText().toString().isEmpty()) {
            gst_no.setError("Empty Not Accepted");
            gst_no.requestFocus();
            clear(gst_no.getId());
        } else if (pan_no.getText().toString().isEmpty()) {
            pan_no.setError("Empty Not Accepted");
            pan_no.requestFocus();
            clear(pan_no.getId());
        } else if (cin.getText().toString().isEmpty()) {
            cin.setError("Empty Not Accepted");
            cin.requestFocus();
            clear(cin.getId());
        } else {
            return true;
        }
        return false;
    }

    /**
     * Removes focus from every field except the one given by id, so the field that was just
     * flagged keeps the cursor.
     */
    private void clear(int id) {
        switch (id) {
            case R.id.bank_name:
                ifsc_code.clearFocus();
                account_number.clearFocus();
                gst_no.clearFocus();
                pan_no.clearFocus();
                cin.clearFocus();
                break;
            case R.id.ifsc_code:
                bank_name.clearFocus();
                account_number.clearFocus();
                gst_no.clearFocus();
                pan_no.clearFocus();
                cin.clearFocus();
                break;
            case R.id.account_number:
                bank_name.clearFocus();
                ifsc_code.clearFocus();
                gst_no.clearFocus();
                pan_no.clearFocus();
                cin.clearFocus();
                break;
            case R.id.gst_no:
                bank_name.clearFocus();
                ifsc_code.clearFocus();
                account_number.clearFocus();
                pan_no.clearFocus();
                cin.clearFocus();
                break;
            case R.id.pan_no:
                bank_name.clearFocus();
                ifsc_code.clearFocus();
                account_number.clearFocus();
                gst_no.clearFocus();
                cin.clearFocus();
                break;
            case R.id.cin:
                bank_name.clearFocus();
                ifsc_code.clearFocus();
                account_number.clearFocus();
                gst_no.clearFocus();
                pan_no.clearFocus();
                break;
            // Any id that is not one of the six fields leaves focus unchanged.
            default:
                break;
        }
    }
}

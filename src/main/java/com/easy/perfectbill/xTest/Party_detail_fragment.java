/*
 * Collects a party's contact, state and opening-balance details from a form and hands them to
 * callers as ContentValues. onCreateView inflates the layout and binds every input to a field, and
 * onViewCreated then wires the add-group button, so the fields must exist before it runs. Callers
 * use getData, which runs check first and yields null on the first invalid input, and allfresh to
 * reset the form. Both check and allfresh call clear to drop focus from neighbouring text fields.
 */
package com.easy.perfectbill.xTest;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.easy.perfectbill.R;

public class Party_detail_fragment extends Fragment {
    /**
     * Static, so it holds the tag of whichever instance last created its view, shared by all
     * instances of this fragment.
     */
    static String Tag;
    View view;
    EditText party_name;
    EditText address;
    EditText city;
    EditText pincode;
    EditText statecode;
    EditText mobile;
    EditText phone;
    EditText email;
    EditText op_bal;
    Spinner dr_cr;
    Spinner group;
    ImageButton add_group;

    Spinner state;
    AlertDialog alert;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.party_detail_fragment, container, false);
        party_name = view.findViewById(R.id.party_name);
        address = view.findViewById(R.id.address);
        city = view.findViewById(R.id.city);
        pincode = view.findViewById(R.id.pincode);
        statecode = view.findViewById(R.id.statecode);
        mobile = view.findViewById(R.id.mobile);
        phone = view.findViewById(R.id.phone);
        email = view.findViewById(R.id.email);
        op_bal = view.findViewById(R.id.op_bal);
        dr_cr = view.findViewById(R.id.dr_cr);
        group = view.findViewById(R.id.group);
        state = view.findViewById(R.id.state);
        add_group = view.findViewById(R.id.add_group);

        // getTag gives the tag this fragment was added with, or null if it was added without one.
        Tag = getTag();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // add_group was bound in onCreateView, which runs before this method, so it is non-null
        // when the listener is set here.
        add_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createAlert();
            }
        });
    }

    private void createAlert() {
    }

    /**
     * Returns null when check fails, so callers must test for null before using the result;
     * otherwise each of the twelve keys maps to trimmed text or to a spinner's selected item as a
     * string.
     */
    public ContentValues getData() {
        ContentValues data = null;
        if (check()) {
            data = new ContentValues();
            data.put("name", party_name.getText().toString().trim());
            data.put("partygroup", group.getSelectedItem().toString());
            data.put("address", address.getText().toString().trim());
            data.put("city", city.getText().toString().trim());
            data.put("pincode", pincode.getText().toString().trim());
            data.put("state", state.getSelectedItem().toString());
            data.put("statecode", statecode.getText().toString().trim());
            data.put("mobile", mobile.getText().toString().trim());
            data.put("phone", phone.getText().toString().trim());
            data.put("email", email.getText().toString().trim());
            data.put("opbalance", op_bal.getText().toString().trim());
            data.put("drcr", dr_cr.getSelectedItem().toString());
        }
        return data;
    }

    /**
     * Tests the fields in a fixed order and stops at the first failure, marking only that field
     * with an error and focus, so later fields are not checked until it passes. Length checks are
     * minimums only: a pincode of 12345 fails because 5 < 6, while 1234567 passes.
     */
    private boolean check() {
        if (party_name.getText().toString().isEmpty()) {
            party_name.setError("Empty Not Accepted");
            party_name.requestFocus();
            clear(party_name.getId());
            return false;
        } else if (address.getText().toString().isEmpty()) {
            address.setError("Empty Not Accepted");
            address.requestFocus();
            clear(address.getId());
            return false;
        } else if (city.getText().toString().isEmpty()) {
            city.setError("Empty Not Accepted");
            city.requestFocus();
            clear(city.getId());
            return false;
        } else if (pincode.getText().toString().isEmpty() || pincode.getText().length() < 6) {
            pincode.setError("Invalid Pincode");
            pincode.requestFocus();
            clear(pincode.getId());
            return false;
        } else if (statecode.getText().toString().isEmpty() || statecode.getText().length() < 3) {
            statecode.setError("Invalid Statecode");
            statecode.requestFocus();
            clear(statecode.getId());
            return false;
        } else if (mobile.getText().toString().isEmpty() || mobile.getText().length() < 10) {
            mobile.setError("Invalid Mobile");
            mobile.requestFocus();
            clear(mobile.getId());
            return false;
        } else if (phone.getText().toString().isEmpty() || phone.getText().length() < 10) {
            phone.setError("Invalid Phone");
            phone.requestFocus();
            clear(phone.getId());
            return false;
        } else if (email.getText().toString().isEmpty() || !email.getText().toString().matches(String.valueOf(Patterns.EMAIL_ADDRESS))) {
            email.setError("Email is Not Valid");
            email.requestFocus();
            clear(email.getId());
            return false;
        } else if (op_bal.getText().toString().isEmpty()) {
            op_bal.setError("Empty Not Accepted");
            op_bal.requestFocus();
            clear(op_bal.getId());
            return false;
        } else if (group.getSelectedItem().equals("Select Group")) {
            // The spinner's shown row is cast to TextView, which holds only if its item layout is
            // a TextView; setting its text turns the row red without changing the selected item.
            TextView errorText = (TextView) group.getSelectedView();
            errorText.setError("");
            errorText.setTextColor(Color.RED);
            errorText.setText("Please Fill");
            return false;
        } else if (state.getSelectedItem().equals("Select State")) {
            TextView errorText = (TextView) state.getSelectedView();
            errorText.setError("");
            errorText.setTextColor(Color.RED);
            errorText.setText("Please Fill");
            return false;
        } else if (dr_cr.getSelectedItem().equals("Debit/Credit")) {
            TextView errorText = (TextView) dr_cr.getSelectedView();
            errorText.setError("");
            errorText.setTextColor(Color.RED);
            errorText.setText("Please Fill");
            return false;
        }
        return true;
    }

    // Removes focus from the other address fields so only the given field keeps it.
    private void clear(int id) {
        // Only these ids have a case; for any other id, such as the mobile field's, the switch
        // does nothing.
        switch (id) {
            case R.id.party_name:
                address.clearFocus();
                city.clearFocus();
                pincode.clearFocus();
                statecode.clearFocus();
                break;
            case R.id.address:
                party_name.clearFocus();
                city.clearFocus();
                pincode.clearFocus();
                statecode.clearFocus();
                break;
            case R.id.city:
                party_name.clearFocus();
                address.clearFocus();
                pincode.clearFocus();
                statecode.clearFocus();
                break;
            case R.id.pincode:
                party_name.clearFocus();
                address.clearFocus();
                city.clearFocus();
                statecode.clearFocus();
                break;
            case R.id.statecode:
                party_name.clearFocus();
                address.clearFocus();
                city.clearFocus();
                pincode.clearFocus();
                break;
            case R.id.cin:
                party_name.clearFocus();
                address.clearFocus();
                city.clearFocus();
                pincode.clearFocus();
                statecode.clearFocus();
                break;
        }
    }

    /**
     * Empties every text field and returns each spinner to position 0, so the form is ready for
     * another party.
     */
    public void allfresh() {
        party_name.setText("");
        address.setText("");
        city.setText("");
        pincode.setText("");
        statecode.setText("");
        mobile.setText("");
        phone.setText("");
        email.setText("");
        op_bal.setText("");
        group.setSelection(0);
        state.setSelection(0);
        dr_cr.setSelection(0);
        // party_name drops focus itself here, and clear then drops it from the other four address
        // fields, leaving none of the five focused.
        party_name.clearFocus();
        clear(party_name.getId());
    }
}

/*
 * Lists the item records from X.xZila as editable rows of barcode, product and group, and writes
 * the edited groups back to the database. onCreate builds the rows through SetData. The save
 * button copies the rows into X.DG5 and hands them to ABC_Ask_Save, which runs off the UI thread.
 * The static row arrays use the same positions as X.xZila, so X.xZila must keep its size and order
 * between SetData and SaveItems.
 */
package com.easy.perfectbill.xRestaurant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easy.perfectbill.ABC_Ask_Var_Check;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;

import java.util.ArrayList;

public class Restaurant_Iteams_Group extends Activity {

    V_DBMain dataconection;
    public static Context activityContext;
    public static ABC_Ask_Var_Check addNewTaskUpdate;

    public static LinearLayout linearLayout;
    public static ImageButton btn_close,btn_save;
    /**
     * Four parallel arrays with one slot per X.xZila entry: slot i of each array holds a view of
     * row i. SetData fills them and SaveItems reads them back.
     */
    public static EditText[] txtGroup;
    public static ImageView[] btnGroup;
    public static TextView[] txtBarcode,txtProduct;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.restaurant_iteams_group);

        dataconection = new V_DBMain(this);
        // SetData inflates its rows from activityContext, so activityContext must be assigned before SetData runs.
        activityContext = this;
        V_DataHelp.N = this;

        linearLayout = findViewById(R.id.editTextContainer);
        btn_close = findViewById(R.id.btn_close);
        btn_save = findViewById(R.id.btn_save);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveItems();
            }
        });

        SetData();

    }

    public void SetData(){
        // The list is cleared first, so the rows built below come only from what X.xZila holds
        // after GetBarCodeNew.
        X.xZila.clear();
        V_DataHelp.GetBarCodeNew();
        if(X.xZila.size()<0){return;}

        txtGroup = new EditText[X.xZila.size()];
        btnGroup = new ImageView[X.xZila.size()];
        txtBarcode = new TextView[X.xZila.size()];
        txtProduct = new TextView[X.xZila.size()];

        for(int i=0;i<X.xZila.size();i++) {
            // Each entry is "barcode|product|group"
            String[] xS = X.xZila.get(i).split("[|]", -1);
            // The -1 limit keeps trailing empty fields, so "123|Tea|" gives ["123","Tea",""] and a
            // blank group. An entry with fewer than two '|' would leave xS[2] out of range.
            String qBAR = xS[0];
            String qProduct = xS[1];
            String qGroup = xS[2];

            // Inflate one row from the layout file
            View rowView = LayoutInflater.from(activityContext).inflate(R.layout.rows_iteams_group, null);

            // Keep references to the row's views
            txtGroup[i] = rowView.findViewById(R.id.txtGroup);
            btnGroup[i] = rowView.findViewById(R.id.btnGroup);
            txtBarcode[i] = rowView.findViewById(R.id.txtBarcode);
            txtProduct[i] = rowView.findViewById(R.id.txtProduct);

            // Add the View to the LinearLayout
            linearLayout.addView(rowView);

            txtGroup[i].setText(qGroup);
            txtProduct[i].setText(qProduct);
            txtBarcode[i].setText(qBAR);

            // pos is a final per-row copy of i, so each picker button writes into its own row's
            // group field.
            final int pos=i;
            btnGroup[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The group choices come from the Brandp column of ProBrand. They are fetched
                    // anew on each tap and passed with this row's EditText to X.ShoListNew2.
                    ArrayList<String> xBrand = V_DataHelp.GetDataFrom("ProBrand", "Brandp");
                    X.ShoListNew2(Restaurant_Iteams_Group.this, txtGroup[pos], xBrand);
                }
            });

        }

    }


    public void SaveItems(){
        // DG5 is rebuilt from the current text of every row, so unedited rows are saved too, each
        // as {barcode, product, group}.
        X.DG5.clear();
        for(int i=0;i<X.xZila.size();i++) {
            String qGroup = txtGroup[i].getText().toString();
            String qProduct = txtProduct[i].getText().toString();
            String qBAR = txtBarcode[i].getText().toString();

            X.DG5.add(new String[] {qBAR, qProduct, qGroup});
        }

        // The known-group list is fetched on the UI thread and handed to the task, which extends
        // it as new groups are registered.
        ArrayList<String> xBrand = V_DataHelp.GetDataFrom("ProBrand", "Brandp");
        // DG5 can be empty only when X.xZila was, because one row is added per entry.
        if(X.DG5.size()<1){
            X.massege("Items Not Found....", Restaurant_Iteams_Group.this);
        }else {
            new ABC_Ask_Save(this, new V_DBMain(this), xBrand).execute();
        }
    }

    /**
     * Adds a GST percentage to an amount. With GST "5" and aNo "100", qGT is 5 and anoEx2 is
     * 105.0, and the string "105.0" goes to X.D2 for the returned text.
     */
    public String ChangeVal2(String GST,String aNo){
        double vGST=  X.CD(GST);
        double anoEx = X.CD(aNo);

        double qGT=  anoEx*vGST/100;
        double anoEx2 = anoEx + qGT;
        String RAMU=  String.valueOf(anoEx2 * Math.pow(10, 2) / Math.pow(10, 2));
        return X.D2(RAMU);
    }

    class ABC_Ask_Save extends AsyncTask<String, Integer, String> {
        Context uiContext;
        V_DBMain ui_dataConnection;
        Dialog myPd_ring;
        ArrayList<String> xBrand;
        ArrayList<String[]> rows;

        public ABC_Ask_Save(Context vcontext, V_DBMain dataConnection, ArrayList<String> zBrand) {
            this.uiContext = vcontext;
            this.ui_dataConnection = dataConnection;
            this.xBrand = zBrand;
            // Copies X.DG5, so the rows being saved stay fixed even if the shared static list
            // changes while the task runs.
            this.rows = new ArrayList<String[]>(X.DG5);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            onCreateDialog();
            myPd_ring.show();
        }

        protected Dialog onCreateDialog() {
            myPd_ring = new Dialog(uiContext, android.R.style.Theme_Translucent);
            myPd_ring.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myPd_ring.setContentView(R.layout.custom_progress_dialog);
            // Back can dismiss the dialog, but the empty cancel listener does not cancel the task,
            // so the task keeps saving and still reports success.
            myPd_ring.setCancelable(true);
            myPd_ring.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });

            return myPd_ring;
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Cancellation is checked only before the loop, and once the loop starts every row is
            // processed.
            if (isCancelled()) {
                String retval = "";
                return retval;
            }
            for (int i = 0; i < rows.size(); i++) {
                String[] xSE = rows.get(i);
                String res_Bar = xSE[0];
                String res_Upd_Matter = xSE[1];
                String res_Upd_Group = xSE[2];

                AddVals(res_Upd_Group);

                // The arguments are passed as group, barcode, product, which differs from the
                // {barcode, product, group} layout of each row.
                V_DataHelp.UpdateProBrand(res_Upd_Group, res_Bar, res_Upd_Matter);
            }
            return "";
        }

        // Registers the group if it is not in the known list yet
        protected void AddVals(String zBrand){

            int GG=0;
            for(int j=0;j<xBrand.size();j++){
                String ZZZ = xBrand.get(j);
                if(ZZZ.equals(zBrand)){
                    GG=1;
                    break;
                }
            }

            // Adding to xBrand too means a new group shared by several rows reaches UpdateGroup
            // only once. Two rows with an unlisted "Drinks" register it on the first row and match
            // it on the second. The match is exact and case-sensitive.
            if(GG==0){
                xBrand.add(zBrand);
                V_DataHelp.UpdateGroup(zBrand);
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            cancel(true);
            myPd_ring.dismiss();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            myPd_ring.dismiss();
            X.massege("Successfully Saved....", uiContext);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }


}

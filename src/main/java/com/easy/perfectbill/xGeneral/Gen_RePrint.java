/*
 * Lists saved bills for reprinting and filters them as the search text changes. Each edit reloads
 * X.DGBILLS through V_DataHelp.GetAllBills and redraws the list, or clears it when nothing
 * matches. PrintPage loads one bill into X.DG1 and hands it to PrientPage, which checks the
 * printer and opens the print screen.
 */
package com.easy.perfectbill.xGeneral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.easy.perfectbill.CheckPrinter;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.xPrint.Print_Res_RB;

public class Gen_RePrint extends Activity {
	/**
	 * onCreate sets screenContext, and PrintPage uses it to start printing, so PrintPage needs
	 * this screen to have been created.
	 */
	static Context screenContext;
	GridView grid;
	ListView lv_data;
	 
	V_DBMain datacon ;
	EditText txt_Saerching;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.aaa_reprint); 
		datacon = new V_DBMain(this);
		 screenContext = this;
		 V_DataHelp.N = this;
		 V_DataHelp.GetAllBills("");

			 txt_Saerching= (EditText) findViewById(R.id.txt_Saerching);
			   lv_data= (ListView) findViewById(R.id.lv_data);  
			   X.ShowReprientBills(Gen_RePrint.this, lv_data);

		    		 txt_Saerching.addTextChangedListener(new TextWatcher() {
		    				public void afterTextChanged(Editable s) {
		    			
		    					  V_DataHelp.GetAllBills(txt_Saerching.getText().toString()); 
		    					  
		    					  if(X.DGBILLS.size()>0){
		    						  
		    						  X.ShowReprientBills(Gen_RePrint.this, lv_data);
		    					  } else {
		    						  lv_data.setAdapter(null);
		    					  }
		    				}

		    				public void beforeTextChanged(CharSequence s, int start,
		    						int count, int after) { 
		    					}

		    				public void onTextChanged(CharSequence s, int start,
		    						int before, int count) {
		    					 
		    				}
		    			});
		 
 }

	/**
	 * Context1 is used only for the not-found message, while printing is launched from
	 * screenContext. TotalSUM runs after loading, so the totals match the loaded bill.
	 */
	public static void PrintPage(Context Context1, String BillNo  ){
		
	V_DataHelp.GetBillByNumber(BillNo);
	
	if(X.DG1.size()<1){  X.massege("Bill Not Found...",Context1); return; }
	 X.TotalSUM();
	 
		PrientPage("BILL58MMDUPLICATE",screenContext); 
	}
	
public static void PrientPage(String PageName, Context dContext ){
	
		// Returns without printing when CheckPrinter gives false; DG1 must also hold at least one
		// item row.
		if(!CheckPrinter.CheckPrinter(dContext)){return;}
	
	if(X.DG1.size()<1){  X.massege("Please Add Item First...", dContext); return;	}
	
	 Intent i11 = new Intent(dContext, Print_Res_RB.class);
	 dContext.startActivity(i11);
}
 
	public void finish() {
   		super.finish();
		 
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
		}

	/**
	 * The back key goes through finish so that the slide animation plays.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { finish(); return true; }
		return super.onKeyDown(keyCode, event); 
	}

}

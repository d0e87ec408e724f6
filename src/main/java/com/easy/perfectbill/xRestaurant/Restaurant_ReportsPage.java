/*
 * Shows a grid menu of report actions and starts the screen that matches the tapped cell. Each
 * grid position is turned into an action code through buttonIds. Codes 3 to 5 set the shared
 * X.GraphType to "D", "M" or "Y" before opening the same graph screen, so that screen can tell
 * which grouping was picked. Opening a screen plays a slide-in animation. Close, the back key and
 * any other exit all go through the overridden finish, so leaving plays the reverse slide.
 */
package com.easy.perfectbill.xRestaurant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.easy.perfectbill.AAA_Exp_Report;
import com.easy.perfectbill.CustomGrid;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.X;

public class Restaurant_ReportsPage extends Activity {
	GridView grid;
	
	 /**
	  * Labels for the grid cells. Their order must match buttonIds and imageId, because the click
	  * handler uses the grid position to index buttonIds and CustomGrid receives labels and icons
	  * side by side.
	  */
	 String[] web = {"Sale Report By Bill","Sale Report By Items","Sale Graph By Date","Sale Graph By Month","Sale Graph By Year","Show Expense","Close"};
	 
	 /**
	  * Action codes start at 1, so position 0 gives code 1 (bill report) and the last position
	  * gives 7 (close).
	  */
	 int[] buttonIds={1,2,3,4,5,6,7};
	 
	 V_DBMain datacon;
	 
	 int[] imageId = {
			 R.drawable.xxx_m_repotsbill,
			 R.drawable.xxx_m_repotsitems,
			 R.drawable.xxx_m_graphdays,
			 R.drawable.xxx_m_graphmonths,
			 R.drawable.xxx_m_graphyear,
			 R.drawable.xxxx_i_expence,
			 R.drawable.xxx_n_close,
	};
	
	/**
	 * Set in onCreate and used by the click listener to build intents. The listener cannot use
	 * "this" there, because inside it "this" is the listener.
	 */
	static Context context;
	
	/**
	 * The same semi-transparent black for every cell. The array has 17 entries, more than the
	 * seven cells shown.
	 */
	String[] backgroundColors = new String[] {"#80000000", "#80000000", "#80000000", "#80000000", "#80000000", "#80000000","#80000000", "#80000000",
    "#80000000", "#80000000", "#80000000", "#80000000","#80000000", "#80000000", "#80000000", "#80000000", "#80000000"};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.main_buttons);	
		
		datacon=new V_DBMain(this);
		
		context=this;
		
		CustomGrid adapter = new CustomGrid(this, web, imageId,backgroundColors,R.layout.grid_single);
		grid=(GridView)findViewById(R.id.grid);
        grid.setAdapter(adapter);
        
        //---------------------------------------------
        grid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
            		final int position, long id) {  
            	   // Turns the position into an action code. For example, tapping the third cell
            	   // (position 2) gives 3, which opens the graph screen grouped by day.
            	   int a = buttonIds[position];
               		
               		if(a==1){
               			Intent i=new Intent(context,Restaurant_SaleBill.class);
               			startActivity(i);
               			overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
               		}

               		if(a==2){
               			Intent i=new Intent(context,Restaurant_SaleIteams.class);
               			startActivity(i);
               			overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
               		}
               		
               	if(a==3){
           			// The graph screen is chosen by class, but its grouping travels in the static
           			// X.GraphType, so it must be set before startActivity.
           			X.GraphType="D";
               		Intent i=new Intent(context,Restaurant_Graph.class);
           			startActivity(i);
           			overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
           		}
	            
               		if(a==4){
            			X.GraphType="M";
                		Intent i=new Intent(context,Restaurant_Graph.class);
                   		startActivity(i);
                   		overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
                	}

	               if(a==5){
	            			X.GraphType="Y";
	                		Intent i=new Intent(context,Restaurant_Graph.class);
	                   		startActivity(i);
	                   		overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
	                }
	               
	               if(a==6){
            			X.GraphType="Y";
                		Intent i=new Intent(context,AAA_Exp_Report.class);
                   		startActivity(i);
                   		overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
                }
		               
               	    if(a==7){
               			finish();
               		}  	
		                            
            } 
      });
        
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
	}	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through finish so it plays the same slide-out as the Close cell and returns
		// true to stop the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			return true;
		}
		else
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Shows four tiles in a grid. A tap maps the tile's position through buttonIds to an action:
 * actions 1 to 3 open the add-item, Excel import or online item screen, and action 4 closes the
 * page. For actions 1 to 3, IsRestaurant picks between the Restaurant_ and All_ classes. Each
 * opening slides in from the right, and every exit plays the reverse slide.
 */
package com.easy.perfectbill.xCommon;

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

import com.easy.perfectbill.CustomGrid;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.xRestaurant.Restaurant_Add_Items;
import com.easy.perfectbill.xRestaurant.Restaurant_Items_From_Excel;
import com.easy.perfectbill.xRestaurant.Restaurant_Online_Items;

/**
 * Item menu of the "Add New Item" home tile. The restaurant shop types (the list in
 * All_Home_Page.ShowAct) get the Restaurant_ screens, all others the All_ screens.
 */
public class All_Items_Page extends Activity {
	GridView grid;

	/**
	 * web, imageId and backgroundColors are index-aligned with buttonIds, so position 2 shows
	 * "Online Items" and runs action 3; changing one array means changing all four.
	 */
	String[] web = {"Add New Item","Items From Excel","Online Items","Close"};

	int[] buttonIds={1,2,3,4};

	V_DBMain datacon;

	int[] imageId = {
			R.drawable.xxx_addnewiteams,
			R.drawable.xxx_i_excel,
			R.drawable.xxx_i_online,
			R.drawable.xxx_n_close,
	};

	static Context context;

	String[] backgroundColors = new String[] {"#80000000", "#80000000", "#80000000", "#80000000"};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.main_buttons);

		datacon=new V_DBMain(this);
		V_DataHelp.N = this;
		// The click listener builds its intents from this field, because inside the anonymous
		// listener "this" is the listener, not the activity.
		context=this;

		CustomGrid adapter = new CustomGrid(this, web, imageId,backgroundColors,R.layout.grid_single);
		grid=(GridView)findViewById(R.id.grid);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
            		final int position, long id) {
            	   int a = buttonIds[position];
            	   // Read on every tap, so a shop-type change saved elsewhere takes effect at the
            	   // next tap without recreating this page.
            	   boolean rest = IsRestaurant();

               		if(a==1){
               			Intent i=new Intent(context, rest ? Restaurant_Add_Items.class : All_Add_Items.class);
               			startActivity(i);
               			overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
               		}

               		if(a==2){
               			Intent i=new Intent(context, rest ? Restaurant_Items_From_Excel.class : All_Items_From_Excel.class);
               			startActivity(i);
               			overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
               		}

               		if(a==3){
               			Intent i=new Intent(context, rest ? Restaurant_Online_Items.class : All_Online_Items.class);
               			startActivity(i);
               			overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
               		}

               	    if(a==4){
               			finish();
               		}
            }
      });
	}

	// The restaurant list of All_Home_Page.ShowAct.
	public static boolean IsRestaurant() {
		String software = V_DataHelp.GetSoftware();
		// These are exact, case-sensitive matches: "Restaurant" or "TEA SHOP " with a trailing
		// space gives false and leads to the All_ screens.
		return software.equals("CHAAT SHOP") || software.equals("FLOWER SHOP") || software.equals("ICE CREAM SHOP")
				|| software.equals("PAN SHOP")|| software.equals("RESTAURANT")|| software.equals("RESTAURANT VEG") || software.equals("RESTAURANT NON VEG")
				|| software.equals("TEA SHOP");
	}

	@Override
	public void finish() {
		super.finish();
		// Applied after super.finish so that tile 4 and the back key both play the reverse slide.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back goes through finish to get the same slide; returning true stops the default
				// back handling.
				finish();
			return true;
		}
		else
		return super.onKeyDown(keyCode, event);
	}
}

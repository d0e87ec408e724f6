/*
 * Shows a five-tile grid and opens the screen behind the tile the user taps. web, imageId and
 * backgroundColors are parallel arrays handed to CustomGrid. buttonIds turns a grid position into
 * an action code, and the click handler acts on that code. The codes are not in position order:
 * Font Size at position 3 has code 5 and Close at position 4 has code 4.
 */
package com.easy.perfectbill;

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

/**
 * Menu of the "Greetings/Offers" home tile: the downloaded greetings and offers, the editable
 * greeting cards, the ready greeting cards and the greeting font size.
 */
public class ABB_GreetingsPage extends Activity {
	GridView grid;

	String[] web = {"Greetings/Offers","Editable Greetings","Greeting Cards","Font Size","Close"};

	/**
	 * This array must stay the same length and order as web, imageId and backgroundColors. A new
	 * tile needs an entry in each array and a matching branch in the click handler.
	 */
	int[] buttonIds={1,2,3,5,4};

	V_DBMain datacon;

	int[] imageId = {
			R.drawable.xxx_greet_offer,
			R.drawable.xxx_g_editable,
			R.drawable.xxx_g_cards,
			R.drawable.font_size,
			R.drawable.xxx_n_close,
	};

	/**
	 * Set in onCreate and used by the click listener to build intents. Being static, it holds the
	 * most recently created instance.
	 */
	static Context context;

	/**
	 * Each tile gets the same half-transparent black, one entry per tile.
	 */
	String[] backgroundColors = new String[] {"#80000000", "#80000000", "#80000000", "#80000000", "#80000000"};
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

        grid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
            		final int position, long id) {
            	   // The position picks the action code. For example, tapping the fourth tile
            	   // (position 3) gives 5 and opens Set_Font_Size.
            	   int a = buttonIds[position];

               		if(a==1){
               			Intent i=new Intent(context,AAA_Greetings_Page.class);
               			startActivity(i);
               			// Slides the next screen in from the right. finish plays the reverse slide
               			// when the user comes back.
               			overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
               		}

               		if(a==2){
               			Intent i=new Intent(context,EditableGreeting.class);
               			startActivity(i);
               			overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
               		}

               		if(a==3){
               			Intent i=new Intent(context,Send_Greetings.class);
               			startActivity(i);
               			overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
               		}

               		if(a==5){
               			Intent i=new Intent(context,Set_Font_Size.class);
               			startActivity(i);
               			overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
               		}

               	    // Close goes through the overridden finish so the exit slide plays.
               	    if(a==4){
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
		// The back key uses the same finish and its animation, and the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			return true;
		}
		else
		return super.onKeyDown(keyCode, event);
	}
}

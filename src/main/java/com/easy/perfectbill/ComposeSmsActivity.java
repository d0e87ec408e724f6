/*
 * Activity that only shows layout activity_main_2 when created.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.os.Bundle;

public class ComposeSmsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_2);
	}

}

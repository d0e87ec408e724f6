/*
 * Shows a splash layout, prepares data through V_DataHelp, then after a fixed delay opens
 * All_Login and closes itself. The static helpers shift dates by months, turn dd/MM/yyyy strings
 * into sortable integers and look up drawables by name.
 */
package com.easy.perfectbill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.Window;

import java.util.Calendar;
import java.util.Date;

public class Splash_Screen extends Activity {

	V_DBMain dataconection;
	private static int SPLASH_TIME_OUT = 3000;
	private int mYear;
	private int mMonth;
	private int mDay;
	private int age;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_screen);
		V_DataHelp.N = this;
		V_DataHelp.CreateDataBase();
		V_DataHelp.ShowCompany("");

		/****** Opens the login screen after SPLASH_TIME_OUT milliseconds ****/
		new Handler().postDelayed(new Runnable() {

			// Runs on the main thread after SPLASH_TIME_OUT (3000 ms), since the Handler was
			// created on the UI thread in onCreate.
			@SuppressLint("HardwareIds")
			public void run() {
				ShowHide();
				X.xxDeviceId = X.GetAppID("MAIN");
				X.GetShardPreferenceVal(Splash_Screen.this, "PerfectFiles", "VALIDITY", "NOT");
				String mBusiness = X.GetShardPreferenceVal(Splash_Screen.this, "PerfectFiles", "Business", "NOT");
				// Both values of Business lead to All_Login with the same slide animation, and
				// finish() keeps the splash out of the back stack.
				if (mBusiness.equals("General")) {
					Intent i = new Intent(Splash_Screen.this, All_Login.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
					finish();
				} else {
					Intent i = new Intent(Splash_Screen.this, All_Login.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
					finish();
				}
			}
		}, SPLASH_TIME_OUT);
	}

	/**
	 * Adds mValue months to today, going back when negative; Calendar clamps the day, so a 31st
	 * moved into a 30-day month lands on the 30th.
	 */
	public static String AllDates(int mValue) {
		Calendar Cal = Calendar.getInstance();
		Cal.add(Calendar.MONTH, mValue);
		CharSequence xTDate = "dd/MM/yyyy";
		Date xDate = Cal.getTime();
		long xDD = xDate.getTime();
		return DateFormat.format(xTDate, xDD).toString();
	}

	/**
	 * Yields 0 for strings without a slash and for 00/00/0000, so later dates compare greater than
	 * either. Shorter strings throw StringIndexOutOfBoundsException, and non-digits throw
	 * NumberFormatException.
	 */
	public static int MyDate(String mDate123) {
		if (!mDate123.contains("/")) {
			return 0;
		}
		if (mDate123.equals("") || mDate123.equals("00/00/0000")) {
			return 0;
		}
		// dd/MM/yyyy -> yyyyMMdd
		String mVal = mDate123.substring(6, 10) + "|" + mDate123.substring(3, 5) + "|" + mDate123.substring(0, 2);
		mVal = mVal.replace("|", "");
		return Integer.parseInt(mVal);
	}

	public void ShowHide() {
		ShowHide(V_DataHelp.GetSoftware(), Splash_Screen.this);
	}

	public static void ShowHide(String mSoftware, Context mContext) {
		String xxClient = mSoftware;
		// For example, the name Abc Shop gives xxx_abc_shop; getIdentifier returns 0 when no
		// drawable has that name.
		X.DrawelID = GetDrawableByNamdde("xxx_" + xxClient.toLowerCase().replace(" ", "_"), mContext);
	}

	public static int GetDrawableByNamdde(String imagename, Context mContext) {
		int idrawable = mContext.getResources().getIdentifier(imagename, "drawable", mContext.getPackageName());
		return idrawable;
	}
}

package com.easy.perfectbill;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Reads the id of the second SIM slot (slot 1). The caller asks for READ_PHONE_STATE first.
 */
public class TelephonyInfo {
	private static TelephonyInfo telephonyInfo;
	private TelephonyManager telephonyManager;

	private TelephonyInfo(Context context) {
		telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static TelephonyInfo getInstance(Context context) {
		if (telephonyInfo == null) {
			telephonyInfo = new TelephonyInfo(context);
		}
		return telephonyInfo;
	}

	/** IMEI of slot 1 (getImei on O+, else getDeviceId(1)); "" when the phone won't tell. */
	public String getImeiSIM2() {
		String id = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				id = telephonyManager.getImei(1);
			}
		} catch (RuntimeException e) {
		}
		if (id == null) {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					id = telephonyManager.getDeviceId(1);
				}
			} catch (RuntimeException e) {
			}
		}
		return id == null ? "" : id;
	}
}

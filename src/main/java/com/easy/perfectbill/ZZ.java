package com.easy.perfectbill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Keeps the thumbnail AAA_Activity shows, as a Base64 PNG string.
 */
public class ZZ {
	static String ImageString = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAHElEQVR42mP4TyJgoKMGvVojPGhUw/DRMGgSHwA3Eiif9bVLRgAAAABJRU5ErkJggg==";

	/** The kept image decoded, or null when the string is not a readable image. */
	public static Bitmap createImageFromString(Context context) {
		try {
			byte[] bytes = Base64.decode(ImageString, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}

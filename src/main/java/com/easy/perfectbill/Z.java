package com.easy.perfectbill;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Small shared state of the bill and file screens: the scratch quantity of the +/- buttons and
 * the screen that opened Select_File.
 */
public class Z {

	public static String V = "";
	public static String xActiviyForSelect = "";

	/**
	 * Opens the file with whatever viewer handles its type; the file browser stays open.
	 */
	public static void OpenFile(Context context, String path) {
		File file = new File(path);
		String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
		if (type == null) type = "*/*";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			// A file:// address would be refused (FileUriExposedException) at this target SDK.
			intent.setDataAndType(FileProvider.getUriForFile(context, "com.easy.perfectbill.fileprovider", file), type);
			context.startActivity(intent);
		} catch (Exception e) {
			X.massege("File Can't Open...", context);
		}
	}
}

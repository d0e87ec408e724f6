package com.easy.perfectbill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Item pictures, the shop logo and the signature, kept as PNG files in the app's private files
 * under the name the caller gives (barcode, X.RAO(company), "Sign_"+X.RAO(company)).
 */
public class Z_ImageWork {

	private static File ImageFile(Context ctx, String name) {
		return new File(ctx.getFilesDir(), name + ".png");
	}

	/** The stored picture, or null when there is none. */
	private static Bitmap ReadImage(Context ctx, String name) {
		File f = ImageFile(ctx, name);
		if (!f.exists()) return null;
		try {
			FileInputStream in = new FileInputStream(f);
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			return b;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Shows the stored picture in the view (tag "0", a real picture), or the default drawable
	 * with its id as the tag, which the save paths compare against.
	 */
	public static void getImageBitmap(Context ctx, String name, int defaultRes, ImageView iv) {
		Bitmap b = ReadImage(ctx, name);
		if (b != null) {
			iv.setImageBitmap(b);
			iv.setTag("0");
		} else {
			iv.setImageResource(defaultRes);
			iv.setTag(defaultRes);
		}
	}

	/** The drawable id kept in the view's tag; a String tag such as "0" is parsed, no tag is 0. */
	public static int getImageResource(ImageView iv) {
		Object tag = iv.getTag();
		if (tag instanceof Integer) return (Integer) tag;
		if (tag == null) return 0;
		try {
			return Integer.parseInt(tag.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The picture a view shows. With width and height 0 an ImageView gives its bitmap at full
	 * size; otherwise the view is drawn at the given size (or its own size when 0).
	 */
	public static Bitmap viewToBitmap(View view, int width, int height) {
		if (width <= 0 && height <= 0 && view instanceof ImageView) {
			Drawable d = ((ImageView) view).getDrawable();
			if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
				return ((BitmapDrawable) d).getBitmap();
			}
		}
		if (width <= 0) width = view.getWidth();
		if (height <= 0) height = view.getHeight();
		if (width <= 0 || height <= 0) {
			view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			width = Math.max(1, view.getMeasuredWidth());
			height = Math.max(1, view.getMeasuredHeight());
			view.layout(0, 0, width, height);
		}
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	public static void saveImage(Context ctx, Bitmap bmp, String name) {
		try {
			FileOutputStream out = new FileOutputStream(ImageFile(ctx, name));
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			X.massegeR("Image Not Saved...", ctx);
		}
	}

	/**
	 * X.ComLogo = the stored shop logo, or null when none is stored: callers then print no logo
	 * and mark "ProfileImg" empty, so the default drawable is not put in its place here.
	 */
	public static void getComLogo(Context ctx, String comKey, int defaultRes) {
		X.ComLogo = ReadImage(ctx, comKey);
	}

	public static Bitmap getComImageBitmap(Context ctx, String comKey) {
		return ReadImage(ctx, comKey);
	}

	public static void DeleteFile(Context ctx, String name) {
		ImageFile(ctx, name).delete();
	}
}

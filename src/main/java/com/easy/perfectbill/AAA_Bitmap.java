package com.easy.perfectbill;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class AAA_Bitmap {
	
	
	
	/**
	 * Draws gText onto a mutable copy of a drawable resource. Any failure, such as a resource that
	 * does not decode or a null gText, returns null.
	 */
	public static Bitmap drawTextToBitmap(Context context,  int resId,  String gText) { 
		
		try {
			
			Resources resources = context.getResources();
			float scale = resources.getDisplayMetrics().density;
			Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);

			android.graphics.Bitmap.Config bitmapConfig =   bitmap.getConfig();
			
			// set default bitmap config if none
			if(bitmapConfig == null) {
				bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
			}
			// resource bitmaps are immutable,  
			// so we need to convert it to mutable one
			bitmap = bitmap.copy(bitmapConfig, true);

			Canvas canvas = new Canvas(bitmap);
			// new antialiased Paint
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// text color - #6E6E6E
			paint.setColor(Color.rgb(110, 110, 110));
			// text size in pixels
			paint.setTextSize((int) (12 * scale));
			// text shadow
			paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

			// draw text to the Canvas
			Rect bounds = new Rect();
			paint.getTextBounds(gText, 0, gText.length(), bounds);  
			// The integer division runs before scaling: width 300, text 60 and density 2 give
			// 240/6 = 40, then 80 px.
			float x = (bitmap.getWidth() - bounds.width())/6*scale;
			   float y = (bitmap.getHeight() + bounds.height())/5*scale;

			canvas.drawText(gText, x, y, paint);

			return bitmap;
			
			} catch (Exception e) {
			return null;
			}
	}
	
	
	
}

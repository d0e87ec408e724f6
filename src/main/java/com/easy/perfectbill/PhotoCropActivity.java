/*
 * Lets the user cut a rectangle out of the shared bitmap X.Corp and hands the cut to the screen
 * that asked for it. CropView draws the bitmap scaled to fit and keeps the crop rectangle in
 * bitmap pixels, turning every touch into bitmap pixels through Scale, OffX and OffY. The Crop
 * button converts that rectangle to whole pixels and replaces X.Corp, then SendBack calls the
 * static SetImg of the screen named in X.CropReturn. Both shared fields must be set before this
 * activity starts.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.easy.perfectbill.xCommon.All_Add_Items;
import com.easy.perfectbill.xGeneral.Gen_Add_Items;
import com.easy.perfectbill.xRestaurant.Restaurant_Add_Items;

/**
 * Crops the picture in X.Corp with a rectangle the user drags (inside: move, bottom-right
 * corner: resize). Crop puts the cut in X.Corp and calls SetImg() of the screen named in
 * X.CropReturn; Cancel leaves both alone.
 */
public class PhotoCropActivity extends Activity {
	CropView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abc_photo_crop);
		// With no bitmap there is nothing to show or crop, so the screen closes at once.
		if (X.Corp == null) {
			finish();
			return;
		}
		cropView = new CropView(this, X.Corp);
		((FrameLayout) findViewById(R.id.fl_Crop)).addView(cropView);

		((Button) findViewById(R.id.btn_CropOk)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RectF r = cropView.rect;
				int left = (int) r.left, top = (int) r.top;
				// Left and top are truncated and right and bottom rounded, clamped to the bitmap
				// and kept at least 1 pixel past the start. For example, on a 100x80 bitmap the
				// rectangle (10.6, 8.2, 90.4, 72.7) becomes left 10, top 8, right 90, bottom 73,
				// so the cut is 80x65.
				int right = Math.max(left + 1, Math.min(X.Corp.getWidth(), Math.round(r.right)));
				int bottom = Math.max(top + 1, Math.min(X.Corp.getHeight(), Math.round(r.bottom)));
				X.Corp = Bitmap.createBitmap(X.Corp, left, top, right - left, bottom - top);
				SendBack();
				finish();
			}
		});
		((Button) findViewById(R.id.btn_CropCancel)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Maps the name in X.CropReturn to that screen's static SetImg. With any other name, X.Corp is
	 * still replaced but no screen is told.
	 */
	static void SendBack() {
		if ("All_Compay_Profile".equals(X.CropReturn)) {
			All_Compay_Profile.SetImg();
		} else if ("All_Add_Items".equals(X.CropReturn)) {
			All_Add_Items.SetImg();
		} else if ("Gen_Add_Items".equals(X.CropReturn)) {
			Gen_Add_Items.SetImg();
		} else if ("Restaurant_Add_Items".equals(X.CropReturn)) {
			Restaurant_Add_Items.SetImg();
		}
	}

	/** Shows the bitmap fitted to the view; rect is kept in bitmap pixels. */
	static class CropView extends View {
		Bitmap bmp;
		RectF rect;
		Paint paint = new Paint();
		float lastX, lastY;
		boolean moving, resizing;

		CropView(Context ctx, Bitmap b) {
			super(ctx);
			bmp = b;
			float w = b.getWidth(), h = b.getHeight();
			// The first rectangle covers 10% to 90% of each side. A 200x100 bitmap starts at (20,
			// 10, 180, 90).
			rect = new RectF(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f);
		}

		/** Full width, and the height that keeps the picture's aspect. */
		@Override
		protected void onMeasure(int widthSpec, int heightSpec) {
			int w = MeasureSpec.getSize(widthSpec);
			// For example, a 1080-pixel width and a 400x300 bitmap give a height of 1080*300/400 =
			// 810.
			setMeasuredDimension(w, w * bmp.getHeight() / bmp.getWidth());
		}

		float Scale() {
			// The smaller of the two ratios keeps the whole bitmap visible. OffX and OffY centre
			// whatever space is left over.
			return Math.min(getWidth() / (float) bmp.getWidth(), getHeight() / (float) bmp.getHeight());
		}

		float OffX() { return (getWidth() - bmp.getWidth() * Scale()) / 2; }

		float OffY() { return (getHeight() - bmp.getHeight() * Scale()) / 2; }

		@Override
		protected void onDraw(Canvas canvas) {
			float s = Scale(), ox = OffX(), oy = OffY();
			canvas.drawBitmap(bmp, null, new RectF(ox, oy, ox + bmp.getWidth() * s, oy + bmp.getHeight() * s), null);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.YELLOW);
			RectF v = new RectF(ox + rect.left * s, oy + rect.top * s, ox + rect.right * s, oy + rect.bottom * s);
			canvas.drawRect(v, paint);
			paint.setStyle(Paint.Style.FILL);
			// The filled circle marks the bottom-right corner that resizes the rectangle.
			canvas.drawCircle(v.right, v.bottom, 16, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			float s = Scale();
			// The scale is 0 before layout, and dividing by it would give no usable coordinate, so
			// the touch is ignored.
			if (s <= 0) return false;
			float bx = (e.getX() - OffX()) / s, by = (e.getY() - OffY()) / s;
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Stops a parent view from taking over the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				// The handle is 40 screen pixels turned into bitmap pixels. At scale 2 it is 20
				// bitmap pixels.
				float handle = 40 / s;
				// Resizing wins near the corner even though that spot is also inside the
				// rectangle. Touches outside both do nothing until the finger lifts.
				resizing = Math.abs(bx - rect.right) < handle && Math.abs(by - rect.bottom) < handle;
				moving = !resizing && rect.contains(bx, by);
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = bx - lastX, dy = by - lastY;
				float w = bmp.getWidth(), h = bmp.getHeight();
				if (moving) {
					// The move is cut short so the rectangle stays inside the bitmap. With
					// rect.left at 5, a drag of -12 moves it only -5.
					dx = Math.max(-rect.left, Math.min(w - rect.right, dx));
					dy = Math.max(-rect.top, Math.min(h - rect.bottom, dy));
					rect.offset(dx, dy);
				} else if (resizing) {
					// The rectangle is kept at least 10 bitmap pixels wide and high, and no larger
					// than the bitmap.
					rect.right = Math.min(w, Math.max(rect.left + 10, rect.right + dx));
					rect.bottom = Math.min(h, Math.max(rect.top + 10, rect.bottom + dy));
				}
				invalidate();
				break;
			default:
				moving = resizing = false;
			}
			// The last position is saved on every event, ACTION_DOWN included, so the first move
			// is measured from where the finger landed.
			lastX = bx;
			lastY = by;
			return true;
		}
	}
}

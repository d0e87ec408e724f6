/*
 * Lets the user lay a movable shape over a frame image, cut the image to that shape, run filters
 * on a gallery picture and pass the result back to SelectImage.imgFrame. Shape buttons show a
 * drawable in the shape view, whose touch listener drags, pinch-zooms and rotates it through a
 * shared Matrix. The cut button captures the ll2 layout twice and builds a DST_IN mask from the
 * second capture. The result is stored in Tempimg. Picking a new photo or starting a filter clears
 * Tempimg, so leaving the screen then exports a fresh capture of ll2 instead.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.InputStream;
import java.util.Calendar;

public class MyImage extends Activity {

	LinearLayout Image_Effect_Frame;
	ImageButton btn_img_gal, btn_img_effects, btn_image_effect_close,
			btn_img_rot_l, btn_img_rot_r;
	/**
	 * Static, so the running filter task stays reachable from any instance and a new filter click
	 * can cancel the previous task.
	 */
	public static ImageFilterTask ImgIff;
	FrameLayout v;
	ImageButton btn_origin, btn_dcd_32, btn_dcd_64, btn_dcd_128,
			btn_contrast_50, btn_contrast_100, btn_sepia_20_2, btn_sepia_50_2,
			btn_sepia_blue, btn_sepia_green, btn_filter_red, btn_filter_green,
			btn_filter_blue, btn_filter_50, btn_gs_bw;
	private static final int PICK_IMAGE_REQUEST =4;
	static ImageView mainimage, shape;
	ImageButton btn_shape_1, btn_shape_2, btn_shape_3, btn_shape_4,
			btn_shape_5, btn_shape_6, btn_shape_7, btn_shape_8, btn_shape_9,
			btn_shape_10, btn_shape_11, btn_shape_12, btn_shape_13,
			btn_shape_14, btn_shape_15, btn_shape_16;

	/**
	 * Last bitmap decoded from the gallery; filter buttons refuse to run while it is null, even if
	 * mainimage already shows an image.
	 */
	private Bitmap src;

	private static final int SELECT_PHOTO = 100;
	RelativeLayout ll2;

	/**
	 * matrix is what the shape view displays; savedMatrix is its snapshot at the start of a
	 * gesture, which every move step starts again from.
	 */
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	/**
	 * mode is DRAG after one finger goes down and ZOOM only after a second finger lands more than
	 * 10 px away; NONE makes moves ignored.
	 */
	private int mode = NONE;

	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist = 1f;
	private float startAngle = 0f;
	private float newRot = 0f;
	/**
	 * Holds the coordinates of both fingers once a second pointer is down; only its non-null state
	 * is read, to allow rotation during ZOOM.
	 */
	private float[] lastEvent = null;

	/**
	 * Result of the last cut; when non-null it is exported as is, and when null a new capture of
	 * ll2 is exported.
	 */
	Bitmap Tempimg = null;
	private int minWidth = 80;
	private Matrix matrixnew = new Matrix();
	float dX;
	float dY;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.setTitle("");
		this.setContentView(R.layout.myimage);

		mainimage = (ImageView) findViewById(R.id.mainimage);
		shape = (ImageView) findViewById(R.id.shape);
		ll2 = (RelativeLayout) findViewById(R.id.ll2);
		Image_Effect_Frame = (LinearLayout) findViewById(R.id.Image_Effect_Frame);
		
		btn_image_effect_close = (ImageButton) findViewById(R.id.btn_image_effect_close);
		btn_img_gal = (ImageButton) findViewById(R.id.btn_img_gal);
		btn_img_effects = (ImageButton) findViewById(R.id.btn_img_effects);

		ImageButton btn_img_back = (ImageButton) findViewById(R.id.btn_img_back);
		btn_img_back.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same export as BackIntent: prefer the cut result, otherwise hide the shape and
				// draw ll2 into a bitmap; with no image in mainimage nothing is exported.
				if (hasImage(mainimage)) {
					if (Tempimg != null) {
						SelectImage.imgFrame.setImageBitmap(Tempimg);
					} else {
						shape.setVisibility(View.GONE);
						Calendar c = Calendar.getInstance();
						Bitmap bitmap = Bitmap.createBitmap(ll2.getWidth(),
								ll2.getHeight(), Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(bitmap);
						ll2.draw(canvas);
						SelectImage.imgFrame.setImageBitmap(bitmap);
					}
				}
				finish();
			}
		});

		btn_img_gal.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 // The picked image's Uri comes back in onActivityResult under request code
				 // SELECT_PHOTO.
				 Intent getIntent = new Intent(Intent.ACTION_PICK);
				 getIntent.setType("image/*");

				 startActivityForResult(getIntent, SELECT_PHOTO);
			}
		});

		btn_img_effects
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Image_Effect_Frame.setVisibility(View.VISIBLE);
					}
				});
		btn_image_effect_close
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Image_Effect_Frame.setVisibility(View.GONE);
					}
				});

		btn_img_rot_l = (ImageButton) findViewById(R.id.btn_img_rot_l);
		btn_img_rot_r = (ImageButton) findViewById(R.id.btn_img_rot_r);

		// Each helper looks up its button by the given id itself and attaches a click listener
		// that reads the filter name from the button's tag.
		NewImageButtons(btn_origin, R.id.btn_origin);
		NewImageButtons(btn_dcd_32, R.id.btn_dcd_32);
		NewImageButtons(btn_dcd_64, R.id.btn_dcd_64);
		NewImageButtons(btn_dcd_128, R.id.btn_dcd_128);
		NewImageButtons(btn_contrast_50, R.id.btn_contrast_50);
		NewImageButtons(btn_contrast_100, R.id.btn_contrast_100);
		NewImageButtons(btn_sepia_20_2, R.id.btn_sepia_20_2);
		NewImageButtons(btn_sepia_50_2, R.id.btn_sepia_50_2);
		NewImageButtons(btn_sepia_blue, R.id.btn_sepia_blue);
		NewImageButtons(btn_sepia_green, R.id.btn_sepia_green);
		NewImageButtons(btn_filter_red, R.id.btn_filter_red);
		NewImageButtons(btn_filter_green, R.id.btn_filter_green);
		NewImageButtons(btn_filter_blue, R.id.btn_filter_blue);
		NewImageButtons(btn_filter_50, R.id.btn_filter_50);
		NewImageButtons(btn_gs_bw, R.id.btn_gs_bw);

		ImageButton btn_img_cut = (ImageButton) findViewById(R.id.btn_img_cut);
		btn_img_cut.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The first capture is taken with the shape hidden, so bitmap1 holds only what is
				// under it.
				shape.setVisibility(View.GONE);
				Calendar c = Calendar.getInstance();
				Bitmap bitmap1 = Bitmap.createBitmap(ll2.getWidth(),
						ll2.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap1);
				ll2.draw(canvas);

				// The second capture is taken with mainimage hidden and the shape shown, so
				// bitmap10 holds only the shape at its current position, scale and rotation.
				mainimage.setVisibility(View.GONE);
				shape.setVisibility(View.VISIBLE);
				Bitmap bitmap = null;
				Calendar calendar = Calendar.getInstance();
				Bitmap bitmap10 = Bitmap.createBitmap(ll2.getWidth(),
						ll2.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas1 = new Canvas(bitmap10);
				ll2.draw(canvas1);

				// keep the frame image only where the shape covers it
				Bitmap bi = ReverseRemove(bitmap10);
				// bitmap1 is drawn first and the mask second with DST_IN, so a bitmap1 pixel
				// survives only where the mask is opaque; the mask is opaque wherever bitmap10 was
				// not exactly opaque black.
				bitmap = Bitmap.createBitmap(bitmap1.getWidth(),
						bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
				final Canvas canvass = new Canvas(bitmap);
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				canvass.drawBitmap(bitmap1, 0, 0, null);
				canvass.drawBitmap(bi, 0, 0, paint);
				paint.setXfermode(null);
				// Stored so the back action exports this cut image instead of capturing ll2 again.
				Tempimg = bitmap;
				mainimage.setImageBitmap(bitmap);
				mainimage.setVisibility(View.VISIBLE);
				shape.setVisibility(View.GONE);
			}
		});

		// Each shape button shows the named drawable in the shape view when clicked.
		SetClick(btn_shape_1, R.id.btn_shape_1, R.drawable.xxxx_shape_1);
		SetClick(btn_shape_2, R.id.btn_shape_2, R.drawable.xxxx_shape_2);
		SetClick(btn_shape_3, R.id.btn_shape_3, R.drawable.xxxx_shape_3);
		SetClick(btn_shape_4, R.id.btn_shape_4, R.drawable.xxxx_shape_4);
		SetClick(btn_shape_5, R.id.btn_shape_5, R.drawable.xxxx_shape_5);
		SetClick(btn_shape_6, R.id.btn_shape_6, R.drawable.xxxx_shape_6);
		SetClick(btn_shape_7, R.id.btn_shape_7, R.drawable.xxxx_shape_7);
		SetClick(btn_shape_8, R.id.btn_shape_8, R.drawable.xxxx_shape_8);
		SetClick(btn_shape_9, R.id.btn_shape_9, R.drawable.xxxx_shape_9);
		SetClick(btn_shape_10, R.id.btn_shape_10, R.drawable.xxxx_shape_10);
		SetClick(btn_shape_11, R.id.btn_shape_11, R.drawable.xxxx_shape_11);
		SetClick(btn_shape_12, R.id.btn_shape_12, R.drawable.xxxx_shape_12);
		SetClick(btn_shape_13, R.id.btn_shape_13, R.drawable.xxxx_shape_13);
		SetClick(btn_shape_14, R.id.btn_shape_14, R.drawable.xxxx_shape_14);
		SetClick(btn_shape_15, R.id.btn_shape_15, R.drawable.xxxx_shape_15);
		SetClick(btn_shape_16, R.id.btn_shape_16, R.drawable.xxxx_shape_16);

		shape.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ImageView imageView = (ImageView) v;

				switch (event.getAction() & MotionEvent.ACTION_MASK) {

				// Start gestures
				case MotionEvent.ACTION_DOWN:
					// Snapshot the current transform and the touch point; moves are measured from
					// these, so offsets do not add up across events.
					savedMatrix.set(matrix);
					start.set(event.getX(), event.getY());
					mode = DRAG;
					lastEvent = null;
					break;

				// second finger
				case MotionEvent.ACTION_POINTER_DOWN:
					// A gap of 10 px or less leaves mode at DRAG, which avoids dividing by a
					// near-zero distance when scaling.
					oldDist = spacing(event);
					if (oldDist > 10f) {
						savedMatrix.set(matrix);
						midPoint(mid, event);
						mode = ZOOM;
					}

					lastEvent = new float[4];
					lastEvent[0] = event.getX(0);
					lastEvent[1] = event.getX(1);
					lastEvent[2] = event.getY(0);
					lastEvent[3] = event.getY(1);
					// The angle between the two fingers at this moment is the zero point for later
					// rotation.
					startAngle = rotation(event);
					break;

				// end gestures
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// Lifting any finger ends the gesture; the remaining finger moves nothing
					// until a new ACTION_DOWN.
					mode = NONE;
					lastEvent = null;
					break;

				// move gestures
				case MotionEvent.ACTION_MOVE:
					if (mode == DRAG) {
						// Example: down at (100,100), now at (130,90), gives a translation of
						// (30,-10) on top of the saved matrix.
						matrix.set(savedMatrix);

						matrix.postTranslate(event.getX() - start.x,
								event.getY() - start.y); // create the
															// transformation
															// in the matrix of
															// points
					} else if (mode == ZOOM && event.getPointerCount() == 2) {
						// pinch zooming
						float newDist = spacing(event);
						matrix.set(savedMatrix);
						if (newDist > 10f) {
							// Example: fingers 100 px apart at the start and 150 px now give a
							// scale of 1.5 around the starting midpoint.
							float newScale = (newDist / oldDist);
							matrix.postScale(newScale, newScale, mid.x, mid.y);
						}
						if (lastEvent != null) {
							newRot = rotation(event);
							float r = newRot - startAngle;
							// Rotates by the change in finger angle around the view's centre, not
							// around the finger midpoint.
							matrix.postRotate(r, v.getMeasuredWidth() / 2,
									v.getMeasuredHeight() / 2);
						}
					}
					break;
				}

				// Perform the transformation
				imageView.setImageMatrix(matrix);
				// Returning true consumes the event, so this view keeps receiving the rest of the
				// gesture.
				return true;
			}
		});
		mainimage.setVisibility(View.VISIBLE);
		mainimage.setImageBitmap(X.FrameImage);
	}

	// Determine the space between the first two fingers
	private float spacing(MotionEvent event) {
		// Euclidean distance between pointers 0 and 1; for example, offsets of 3 and 4 give 5.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	// Calculate the mid point of the first two fingers
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	// Calculate the degree to be rotated by.
	private float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		// atan2 gives the angle of the line from pointer 1 to pointer 0 in the range -180 to 180
		// degrees; for example, dx=0 and dy=10 give 90.
		return (float) Math.toDegrees(radians);
	}

	/**
	 * Builds a mask in which only exactly transparent pixels (all four channels zero) become
	 * opaque black and every other pixel becomes transparent.
	 */
	private Bitmap ReverseColor(Bitmap im) {
		int width = im.getWidth();
		int height = im.getHeight();
		int[] pixels = new int[width * height];

		im.getPixels(pixels, 0, width, 0, 0, width, height);
		Bitmap b = null;

		b = Bitmap.createBitmap(width, height, im.getConfig());

		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int index = i * width + j;
				if (pixels[index] == Color.TRANSPARENT) {
					pixels[index] = Color.BLACK;
				} else {
					pixels[index] = Color.TRANSPARENT;

				}

			}

		}

		b.setPixels(pixels, 0, width, 0, 0, width, height);

		return b;
	}

	/**
	 * Builds a mask in which only exactly opaque black pixels become transparent and every other
	 * pixel, including transparent and anti-aliased ones, becomes opaque black.
	 */
	private Bitmap ReverseRemove(Bitmap im) {
		int width = im.getWidth();
		int height = im.getHeight();
		int[] pixels = new int[width * height];
		im.getPixels(pixels, 0, width, 0, 0, width, height);
		Bitmap b = null;
		b = Bitmap.createBitmap(width, height, im.getConfig());
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int index = i * width + j;
				if (pixels[index] == Color.BLACK) {
					pixels[index] = Color.TRANSPARENT;
				} else {
					pixels[index] = Color.BLACK;

				}

			}

		}

		b.setPixels(pixels, 0, width, 0, 0, width, height);

		return b;
	}

	/**
	 * Cuts the resource mrlId with the inverted heart drawable: DST_IN keeps the resource where
	 * the heart image was fully transparent, with the mask drawn unscaled at the top-left corner.
	 */
	public void makeMaskImage(ImageView mImage, int mrlId) {

		// create bitmap from mutable bitmap
		Bitmap mutableBitmap = ReverseColor(BitmapFactory.decodeResource(
				getResources(), R.drawable.heart));

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mrlId);
		Bitmap Mask;
		Bitmap dest;
		Mask = mutableBitmap;
		dest = bitmap;
		Bitmap resizedbitmap1 = Bitmap.createBitmap(dest.getWidth(),
				dest.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvass = new Canvas(resizedbitmap1);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvass.drawBitmap(dest, 0, 0, null);
		canvass.drawBitmap(Mask, 0, 0, paint);
		paint.setXfermode(null);

		mImage.setImageBitmap(resizedbitmap1);

		mImage.setScaleType(ImageView.ScaleType.CENTER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Other request codes, and cancelled picks, are ignored.
		if (requestCode == SELECT_PHOTO && resultCode == Activity.RESULT_OK) {
			Uri imageUri = data.getData();

			Bitmap bitmap = decodeUri(imageUri);
			// A failed decode returns null and leaves the current image untouched.
			if (bitmap != null) {
				src = bitmap;
				// Clearing Tempimg makes the next export capture the new picture instead of an
				// earlier cut; the rotation reset undoes any rotation set on the view.
				Tempimg = null;
				mainimage.setImageBitmap(src);
				mainimage.setRotation(0f);
			}
		}
	}

	private Bitmap decodeUri(Uri selectedImage) {

		Bitmap b = null;
		int IMAGE_MAX_SIZE = 400;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// This first pass reads only the dimensions into o, so b stays without pixels here.
			o.inJustDecodeBounds = true;

			InputStream in = this.getContentResolver().openInputStream(selectedImage);
			try {
				b = BitmapFactory.decodeStream(in, null, o);
			} finally {
				in.close();
			}

			// Find the correct scale value. It should be the power of 2.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves until a further halving would take either side below 400. Example: 3000x2000
			// becomes 1500x1000 (scale 2), then 750x500 (scale 4); 375 is below 400, so it stops
			// with scale 4 and gives about 750x500.
			while (true) {
				if (width_tmp / 2 >= IMAGE_MAX_SIZE
						&& height_tmp / 2 >= IMAGE_MAX_SIZE) {
					width_tmp /= 2;
					height_tmp /= 2;
					scale *= 2;
				} else {
					break;
				}
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			// The stream is opened again because the first one was read and closed during the
			// bounds pass.
			InputStream in2 = this.getContentResolver().openInputStream(selectedImage);
			try {
				b = BitmapFactory.decodeStream(in2, null, o2);
			} finally {
				in2.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return b;

	}

	public void SetClick(ImageButton ib, int id, int imgID) {

		final ImageButton imb = (ImageButton) findViewById(id);

		// Copied into a final local so the anonymous listener can capture it.
		final int ImgID = imgID;

		View.OnClickListener listener_ClearTextField = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A shape is only meaningful over a frame image, so the click is refused with a
				// toast when mainimage is empty.
				if (!hasImage(mainimage)) {
					Toast.makeText(MyImage.this, "Frame Image Not Found...",
							Toast.LENGTH_SHORT).show();

					return;
				}

				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						ImgID);
				shape.setImageBitmap(bitmap);
				// Clears any rotation set on the view itself; the touch gestures change its image
				// matrix instead.
				shape.setRotation(0f);
				shape.setVisibility(View.VISIBLE);

			}
		};

		imb.setOnClickListener(listener_ClearTextField);
	}

	private boolean hasImage(ImageView view) {
		Drawable drawable = view.getDrawable();
		boolean hasImage = (drawable != null);

		// Any non-null drawable counts as an image, except a BitmapDrawable, which must also hold
		// a bitmap.
		if (hasImage && (drawable instanceof BitmapDrawable)) {
			hasImage = ((BitmapDrawable) drawable).getBitmap() != null;
		}

		return hasImage;
	}

	public void NewImageButtons(ImageButton ib, int id) {
		final ImageButton finalIM = (ImageButton) findViewById(id);
		View.OnClickListener listener_ClearTextField = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The filter name is read from the button's tag at click time, so the layout
				// decides which filter each button runs.
				final String FilterType = (String) finalIM.getTag();
				if (src != null) {

					if (ImgIff != null) {
						// Cancels the previous task before replacing it in the static field, so
						// only the latest filter request is meant to finish.
						ImgIff.cancel(true);
					}
					// A filtered image replaces any cut, so the export falls back to capturing
					// ll2.
					Tempimg = null;
					ImgIff = new ImageFilterTask(MyImage.this, src, FilterType,
							"MyImage");

					ImgIff.execute();
				} else {
					Toast.makeText(MyImage.this, "Image Not Found...",
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		finalIM.setOnClickListener(listener_ClearTextField);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// After the superclass has handled it, the orientation on the passed configuration is
		// overwritten to portrait; other orientation values are left unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
		}
	}

	public void BackIntent() {

		if (hasImage(mainimage)) {
			// The cut bitmap is exported directly; otherwise the shape is hidden first so the
			// capture of ll2 shows only the image beneath it.
			if (Tempimg != null) {
				SelectImage.imgFrame.setImageBitmap(Tempimg);
			} else {
				shape.setVisibility(View.GONE);
				Calendar c = Calendar.getInstance();
				Bitmap bitmap = Bitmap.createBitmap(ll2.getWidth(),
						ll2.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				ll2.draw(canvas);
				SelectImage.imgFrame.setImageBitmap(bitmap);
			}
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key runs the same export and returns true, so the default back handling
			// does not also run.
			BackIntent();
			return true;

		default:
			return super.onKeyDown(keyCode, event); // Invoke default action
		}
	}

}

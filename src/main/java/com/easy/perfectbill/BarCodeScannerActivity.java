/*
 * Runs the camera preview on a SurfaceView and gives each frame to zxing until one decodes. The
 * camera is opened in onResume and released in onPause, while the surface holder arrives through
 * callbacks. Preview starts in onResume or in surfaceCreated, whichever runs when the other part
 * is already there, so their order does not matter. A decoded frame ends the activity with the
 * text as its result.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Reads a barcode from the camera preview with zxing and returns it as the String extra
 * "BarCodeNumber" with RESULT_OK. Back gives RESULT_CANCELED.
 */
public class BarCodeScannerActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	Camera camera;
	SurfaceHolder holder;
	MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abc_barcode_scanner);
		SurfaceView sv = (SurfaceView) findViewById(R.id.sv_BarCode);
		sv.getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// With no id, Camera.open opens the first back-facing camera. It returns null when
			// there is none and throws when the camera is busy, and both cases end up in the null
			// check.
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			X.massegeR("Camera Not Available...", this);
			finish();
			return;
		}
		// This rotates only what is shown for portrait use. The bytes passed to onPreviewFrame
		// keep the sensor's orientation.
		camera.setDisplayOrientation(90);
		camera.setPreviewCallback(this);
		if (holder != null) {
			StartPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The callback is removed before release so no frame arrives for a released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	void StartPreview() {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			X.massegeR("Camera Not Available...", this);
			finish();
		}
	}

	public void surfaceCreated(SurfaceHolder h) {
		holder = h;
		if (camera != null) {
			StartPreview();
		}
	}

	public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder h) {
		// Clearing the holder stops a later onResume from starting a preview on a surface that is
		// gone.
		holder = null;
	}

	/** Each preview frame (NV21: the luminance plane comes first) is tried until one decodes. */
	public void onPreviewFrame(byte[] data, Camera cam) {
		// Once a decode has called finish, frames still in flight are skipped, so only one result
		// is set.
		if (data == null || isFinishing()) return;
		Camera.Size size = cam.getParameters().getPreviewSize();
		// Uses the whole frame as the luminance area, with no crop and no mirroring.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			Intent intent = new Intent();
			intent.putExtra("BarCodeNumber", result.getText());
			setResult(RESULT_OK, intent);
			finish();
		} catch (ReaderException e) {
			// No readable barcode in this frame; wait for the next one.
		} finally {
			// Resets the reader's state after every frame, whether or not the decode worked.
			reader.reset();
		}
	}
}

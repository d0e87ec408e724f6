/*
 * Runs a single Android screen for entering, looking up, editing and deleting one product:
 * barcode, description, quantity, unit, sub-unit count, MRP, sale rate, GST rate and a photo.
 * onCreate wires every widget. Any change to the barcode text runs ChangeVal4, which resets the
 * form and refills it from the static fields of X that V_DataHelp.ProDetails loads. Save and
 * Update go the other way: they copy the form into those same X fields and then call V_DataHelp.
 * Other activities are started with request codes 1 (voice), 2 (scanner) and 3 (gallery), and
 * onActivityResult routes each result back into the form.
 */
package com.easy.perfectbill.xGeneral;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easy.perfectbill.AAA_FinalBill;
import com.easy.perfectbill.PhotoCropActivity;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.Z_ImageWork;

import java.io.IOException;
import java.util.ArrayList;

public class Gen_Add_Items extends Activity {

	V_DBMain dataconection;

	/**
	 * These views are static so that the static SetImg can reach IV_Dish without an instance; they
	 * refer to the views of the most recently created screen.
	 */
	public static ImageView IV_Dish, IV_Delete, IV_Barcode, IV_ProductDesc1_1,
			IV_ProductDesc2_1, IV_BarcodeSearch, IV_Loade;
	public static Button btn_Delete, btn_Clear, btn_Save, btn_online, btn_update;
	public static EditText SubUnit;
	public static LinearLayout SubUnit_LL;
	EditText ET_Barcode, ET_Qty, ET_MRPRate, ET_SaleRate, ET_GST, ET_Unit;

	AutoCompleteTextView ET_ProductDesc;

	public static CheckBox CB_GSTInc;

	/**
	 * Set by focusListener while one of the four tracked fields has focus, and null otherwise; the
	 * microphone button only acts when this is non-null.
	 */
	View focusedView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.setContentView(R.layout.aaa_items_gen);
		dataconection = new V_DBMain(this);
		// Runs before any listener below can call into V_DataHelp.
		V_DataHelp.N = this;

		IV_Loade = (ImageView) findViewById(R.id.iv_3_big_i1);
		IV_Dish = (ImageView) findViewById(R.id.iv_2_big_i1);
		IV_Delete = (ImageView) findViewById(R.id.iv_1_big_i1);

		btn_Clear = (Button) findViewById(R.id.btn_Clear);
		btn_Delete = (Button) findViewById(R.id.btn_Delete);
		btn_Save = (Button) findViewById(R.id.btn_Save);
		btn_update = (Button) findViewById(R.id.btn_update);
		btn_online = (Button) findViewById(R.id.btn_online);

		ET_Barcode = (EditText) findViewById(R.id.et_ib1);
		IV_Barcode = (ImageView) findViewById(R.id.iv_ib1);
		IV_BarcodeSearch = (ImageView) findViewById(R.id.iv_2_ib1);
		((TextView) findViewById(R.id.tv_ib1)).setText("Barcode :  ");
		// The tag records the placeholder drawable id; Clear and the photo-delete button reset it
		// the same way, and SetImg replaces it with "0".
		IV_Dish.setTag(R.drawable.xxxx_new_itmes);

		IV_Barcode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cleared before scanning; the scanned value arrives in onActivityResult under
				// request code 2.
				X.xBarCode = "";
				try {
					Intent intent = new Intent(
							"com.google.zxing.client.android.SCAN");
					intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
					startActivityForResult(intent, 2);
				} catch (ActivityNotFoundException anfe) {
					// on catch, show the download dialog
					showDialog(Gen_Add_Items.this, "No Scanner Found",
							"Download a scanner code activity?", "Yes", "No")
							.show();
				}
			}
		});

		IV_Loade.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent photoPickerIntent = new Intent();
				photoPickerIntent.setType("image/*");
				photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
				try {
					startActivityForResult(
							Intent.createChooser(photoPickerIntent,
									"Select Picture"), 3);
				} catch (ActivityNotFoundException ex) {

					ex.printStackTrace();
					X.massege("Gallery Not Working...",
							Gen_Add_Items.this);
				}

			}
		});

		IV_BarcodeSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> AL = V_DataHelp.GetBarCodeFrom();
				// An empty list only adds a message; the picker below is still opened with it.
				if (AL.size() < 1) {
					X.massege("Record Not Found...",
							Gen_Add_Items.this);
				}
				X.ShoListNew3(Gen_Add_Items.this, ET_Barcode, AL);
			}
		});

		ET_ProductDesc = (AutoCompleteTextView) findViewById(R.id.et_iadrop1);
		IV_ProductDesc1_1 = (ImageView) findViewById(R.id.iv_1_iadrop1);
		IV_ProductDesc2_1 = (ImageView) findViewById(R.id.iv_2_iadrop1);
		((TextView) findViewById(R.id.tv_iadrop1))
				.setText("Product Description :  ");

		
		// The product names are reloaded from the database on every touch. Returning false lets
		// the normal touch handling (focus, cursor) still run.
		ET_ProductDesc.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ArrayList<String> AL = V_DataHelp.GetDataFrom("dbproduct", "ProName");
				X.AT(Gen_Add_Items.this, ET_ProductDesc, AL);
				return false;
			}
		});

		IV_ProductDesc1_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> AL = V_DataHelp.GetDataFrom("dbproduct", "ProName");
				X.ShoListNew2(Gen_Add_Items.this, ET_ProductDesc, AL);

			}
		});

		IV_ProductDesc2_1.setVisibility(View.GONE);

		((TextView) findViewById(R.id.tv_1_d2)).setText("Qty");
		((TextView) findViewById(R.id.tv_2_d2)).setText("Unit");
		ET_Qty = (EditText) findViewById(R.id.et_1_d2);
		ET_Qty.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

		
		ET_Unit = (EditText) findViewById(R.id.et_2_d2);
		// Not focusable, so the unit can only be set through the picker list or in code.
		ET_Unit.setFocusable(false);
		ET_Unit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] AL6 = X.AddArray(
						Gen_Add_Items.this, R.array.Arry_txtM_Type2);
				X.ShoListNew2(Gen_Add_Items.this, ET_Unit, AL6);
			}
		});
		// These defaults are set before the unit watcher is attached, so setting "PCS" here does
		// not run it; the sub-unit row is hidden explicitly instead.
		ET_Qty.setText("1");
		ET_Unit.setText("PCS");

		SubUnit = (EditText) findViewById(R.id.et1);
		SubUnit_LL = (LinearLayout) findViewById(R.id.SubUnit_LL);
		((TextView) findViewById(R.id.tv1))
				.setText("No Of Pieces in Box/Bag/Dozen");
		SubUnit_LL.setVisibility(View.GONE);

		ET_Unit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// The row is hidden first and shown again only for "Box", "Bag" or "Dozen". For
				// example "PCS" hides it, and "Box" shows it while keeping its text.
				if (ET_Unit.getText().toString().equals("")) {
					SubUnit_LL.setVisibility(View.GONE);
				} else {
					SubUnit_LL.setVisibility(View.GONE);
					if (ET_Unit.getText().toString().equals("Box")) {
						SubUnit_LL.setVisibility(View.VISIBLE);
					}
					if (ET_Unit.getText().toString().equals("Bag")) {
						SubUnit_LL.setVisibility(View.VISIBLE);
					}
					if (ET_Unit.getText().toString().equals("Dozen")) {
						SubUnit_LL.setVisibility(View.VISIBLE);
						// ChangeVal4 sets SubUnit before ET_Unit, so a loaded product whose unit
						// is "Dozen" always ends with 12 here.
						SubUnit.setText("12");
					}

				}

			}
		});

		((TextView) findViewById(R.id.tv_1_d1)).setText("MRP :");
		((TextView) findViewById(R.id.tv_2_d1)).setText("Sale Rate :");
		ET_MRPRate = (EditText) findViewById(R.id.et_1_d1);
		ET_MRPRate.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		ET_SaleRate = (EditText) findViewById(R.id.et_2_d1);
		ET_SaleRate.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

		CB_GSTInc = (CheckBox) findViewById(R.id.cb_1_gstwithcb);
		ET_GST = (EditText) findViewById(R.id.et_1_gstwithcb);
		((TextView) findViewById(R.id.tv_1_gstwithcb)).setText("GST% : ");
		// Not focusable, so the GST rate is picked from the GSTRATE column of the GST table.
		ET_GST.setFocusable(false);

		// The default GST rate comes from the "GSTRATES" preference, with "0" if it is missing;
		// Clear reads it the same way.
		String abcs = X.GetShardPreferenceVal(this, "PerfectFiles",
				"GSTRATES", "0");
		ET_GST.setText(abcs);

		ET_GST.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> yxy = V_DataHelp.GetDataFrom("GST",
						"GSTRATE");
				X.ShoListNew2(Gen_Add_Items.this, ET_GST, yxy);
			}
		});

		btn_online.setVisibility(View.GONE);

		SetMike();

		btn_Clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Clear("ALL");
			}
		});

		btn_Delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				V_DataHelp.DeleteProduct(ET_Barcode.getText().toString(),
						ET_ProductDesc.getText().toString());
			}
		});

		IV_Delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The photo file is keyed by the barcode. With an empty barcode no file is
				// deleted, but the view is still reset to the placeholder.
				String ProPhoto = ET_Barcode.getText().toString();
				if (!ProPhoto.equals("")) {
					Z_ImageWork.DeleteFile(Gen_Add_Items.this, ProPhoto);
				}

				Bitmap mbmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.xxxx_new_itmes);
				IV_Dish.setTag(R.drawable.xxxx_new_itmes);
				IV_Dish.setImageBitmap(mbmap);

			}
		});

		btn_Save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Empty quantity, sub-unit and unit fall back to "1", "1" and "PCS" before they
				// are stored.
				String abcqty = ET_Qty.getText().toString();
				String abcsubt = SubUnit.getText().toString();
				String abcunit = ET_Unit.getText().toString();
				if (abcunit.equals("")) {
					abcunit = "PCS";
				}
				if (abcqty.equals("")) {
					abcqty = "1";
				}
				if (abcsubt.equals("")) {
					abcsubt = "1";
				}
				String abcgst = "";
				// The GST-inclusive checkbox is stored as "Y" or "N" in iComboGroup; ChangeVal4
				// turns that value back into the checkbox state.
				if (CB_GSTInc.isChecked()) {
					abcgst = "Y";
				} else {
					abcgst = "N";
				}
				String BarValF = ET_Barcode.getText().toString();
				// A product with no barcode gets one from V_DataHelp.CoBar(). The same value goes
				// into X.itxtbarcode, so its photo is saved under the generated barcode.
				if (BarValF.equals("")) {
					Log.d("KKKKKKKKKKK00", ET_ProductDesc.getText().toString());
					BarValF = V_DataHelp.CoBar();
				}

				Log.d("ZZZZZZZZZ233", "jjjj" + X.iComboPname);
				X.itxtbarcode = BarValF;
				X.iComboPname = ET_ProductDesc.getText().toString();
				Log.d("ZZZZZZZZZ233", "jjjj" + X.iComboPname);
				X.icmbBrand = "";
				X.iComboGroup = abcgst;
				X.iComboGST = ET_GST.getText().toString();
				X.itxtHSN = "";
				X.iCmbUnit = abcunit;
				X.itxtOS = "";
				X.itxtMRP = ET_MRPRate.getText().toString();
				// Both the purchase and the sale price are taken from the sale-rate field.
				X.itxtPPRICE = ET_SaleRate.getText().toString();
				X.itxtSPRICE = ET_SaleRate.getText().toString();
				X.itxtDISC = "";
				X.itxtcess = "";
				X.icmbSize = "";
				X.itxtRack = "";
				X.itxtBatch = "";
				X.iDtpVdate = "";
				X.idtpexp = "";
				X.itxtNet = ChangeVal2();
				X.iCMBaltUnit = "";
				X.itxtAUValue = abcsubt;
				X.itxtQTY = abcqty;
				X.itxtSpl = "0";
				X.itxtMinStock = "0";

				Log.d("KKKKKKKKKKK00", ET_ProductDesc.getText().toString());
				// SavedProduct is called with no arguments, and only after every X field above has
				// been assigned.
				V_DataHelp.SavedBrandName(X.icmbBrand);
				V_DataHelp.SavedGroupname(X.iComboGroup);
				V_DataHelp.SavedProduct();
				
				// A photo is written only when IV_Dish no longer shows the placeholder drawable,
				// and it is stored under the barcode.
				if (!(Z_ImageWork.getImageResource(IV_Dish) == R.drawable.xxxx_new_itmes)) {
					Bitmap image = Z_ImageWork.viewToBitmap(IV_Dish, 0, 0);
					Z_ImageWork.saveImage(Gen_Add_Items.this, image, X.itxtbarcode);
				}
				
				
				// Clearing the barcode fires its watcher, which runs ChangeVal4 with an empty
				// barcode.
				Clear("ALL");

				

			}
		});

		btn_update.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String abcqty = ET_Qty.getText().toString();
				String abcsubt = SubUnit.getText().toString();
				String abcunit = ET_Unit.getText().toString();

				Log.d("HHHHH", abcqty);
				if (abcunit.equals("")) {
					abcunit = "PCS";
				}
				if (abcqty.equals("")) {
					abcqty = "1";
				}
				if (abcsubt.equals("")) {
					abcsubt = "1";
				}
				String abcgst = "";
				if (CB_GSTInc.isChecked()) {
					abcgst = "Y";
				} else {
					abcgst = "N";
				}
				// Unlike Save, Update uses the barcode exactly as typed, even when it is empty,
				// and leaves the form filled afterwards.
				X.itxtbarcode = ET_Barcode.getText().toString();
				X.iComboPname = ET_ProductDesc.getText().toString();
				X.icmbBrand = "";
				X.iComboGroup = abcgst;
				X.iComboGST = ET_GST.getText().toString();
				X.itxtHSN = "";
				X.iCmbUnit = abcunit;
				X.itxtOS = "";
				X.itxtMRP = ET_MRPRate.getText().toString();
				X.itxtPPRICE = ET_SaleRate.getText().toString();
				X.itxtSPRICE = ET_SaleRate.getText().toString();
				X.itxtDISC = "";
				X.itxtcess = "";
				X.icmbSize = "";
				X.itxtRack = "";
				X.itxtBatch = "";
				X.iDtpVdate = "";
				X.idtpexp = "";
				X.itxtNet = ChangeVal2();
				X.iCMBaltUnit = "";
				X.itxtAUValue = abcsubt;
				X.itxtQTY = abcqty;
				X.itxtSpl = "0";
				X.itxtMinStock = "0";

				V_DataHelp.SavedBrandName(X.icmbBrand);
				V_DataHelp.SavedGroupname(X.iComboGroup);
				V_DataHelp.UpdateProduct();

				
				
				if (!(Z_ImageWork.getImageResource(IV_Dish) == R.drawable.xxxx_new_itmes)) {
					Bitmap image = Z_ImageWork.viewToBitmap(IV_Dish,0, 0);
					Z_ImageWork.saveImage(Gen_Add_Items.this, image, X.itxtbarcode);
				}

			}
		});

		ET_Barcode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit to the barcode, whether typed, scanned or picked from the list,
				// reloads the form for that barcode.
				ChangeVal4();
			}
		});

		SetInput();
	}

	/**
	 * The view is drawn at its current laid-out size. A view with zero width or height makes
	 * Bitmap.createBitmap throw IllegalArgumentException.
	 */
	public static Bitmap viewToBitmap(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * Called last in onCreate, so this input type replaces the one set on the sale-rate field
	 * earlier; sale rate accepts signed decimal numbers.
	 */
	private void SetInput() {
		ET_Barcode.setInputType(InputType.TYPE_CLASS_TEXT);
		ET_ProductDesc.setInputType(InputType.TYPE_CLASS_TEXT);
		ET_GST.setInputType(InputType.TYPE_CLASS_TEXT);
		ET_SaleRate.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL
				| InputType.TYPE_NUMBER_FLAG_SIGNED
				| InputType.TYPE_CLASS_NUMBER);
	}

	/**
	 * Only "ALL" empties the barcode. ChangeVal4 passes "" so the barcode is kept; clearing it
	 * there would fire the barcode watcher again from inside itself.
	 */
	private void Clear(String ALL) {
		if (ALL.equals("ALL")) {
			ET_Barcode.setText("");
		}
		ET_ProductDesc.setText("");
		String abcs = X.GetShardPreferenceVal(this, "PerfectFiles",
				"GSTRATES", "0");
		ET_GST.setText(abcs);
		ET_SaleRate.setText("");
		ET_MRPRate.setText("");
		SubUnit.setText("");
		ET_Qty.setText("1");
		ET_Unit.setText("PCS");
		CB_GSTInc.setChecked(false);
		Bitmap mbmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.xxxx_new_itmes);
		IV_Dish.setTag(R.drawable.xxxx_new_itmes);
		IV_Dish.setImageBitmap(mbmap);

	}

	/**
	 * Net price is the sale rate plus GST on it. For example, rate 200 at GST 18 gives 200 + 36 =
	 * 236, passed on as "236.0". Text that is not a number counts as 0 through CD, and any
	 * exception leaves the result at "0".
	 */
	public String ChangeVal2() {
		String result = "0";
		try {
			double doubleGST15 = CD(ET_GST.getText().toString());
			double doubleQty15 = CD(ET_SaleRate.getText()
					.toString());
			double doubleGSTAmt15 = 0;

			doubleGSTAmt15 = doubleQty15;
			double HHHH = ((doubleGSTAmt15 * doubleGST15) / 100);
			doubleGSTAmt15 = doubleGSTAmt15 + HHHH;

			// Multiplying by 100 and then dividing by 100 leaves the value unchanged, apart from
			// floating-point effects, before it goes to X.D2 as a string.
			result = X.D2(doubleGSTAmt15
					* Math.pow(10, 2) / Math.pow(10, 2) + "");

		} catch (Exception e2x) {
		}
		return result;
	}

	public void ChangeVal4() {

		// The barcode is read before Clear("") resets the other fields; Clear("") leaves the
		// barcode text, so the watcher is not fired again.
		String Barcode = ET_Barcode.getText().toString();

		Clear("");

		// An unknown barcode leaves the form at its cleared defaults.
		if (V_DataHelp.CheckAllBarCode(Barcode) == 0) {
			return;
		}

		V_DataHelp.ProDetails(Barcode);

		// ProDetails loads the product into the X fields; when it sets iProFind to "NO", the form
		// stays cleared.
		if (X.iProFind.equals("NO")) {
			return;
		}

		Log.d("OOOOOOOOO", X.itxtAUValue + "UUUUUUUUUUU");

		ET_ProductDesc.setText(X.iComboPname);
		ET_GST.setText(X.iComboGST);
		ET_SaleRate.setText(X.itxtSPRICE);

		ET_MRPRate.setText(X.itxtMRP);
		ET_Qty.setText(X.itxtQTY);
		SubUnit.setText(X.itxtAUValue);

		// Setting the unit runs the unit watcher, which shows or hides the sub-unit row for the
		// loaded product.
		ET_Unit.setText(X.iCmbUnit);

		if (X.iComboGroup.equals("Y")) {
			CB_GSTInc.setChecked(true);
		} else {
			CB_GSTInc.setChecked(false);
		}

		// Loads the photo stored under this barcode, using the placeholder drawable id as the
		// fallback.
		Z_ImageWork.getImageBitmap(this, Barcode, R.drawable.xxxx_new_itmes,
				IV_Dish);

	}

	/**
	 * Turns text that is not a number into 0; for example "12.5" gives 12.5 and "abc" gives 0.
	 */
	public double CD(String value) {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException nfe) {
			return 0;
		}
	}

	/**
	 * Must equal case 1 in onActivityResult.
	 */
	private static final int REQUEST_CODE_SPEECH_INPUT = 1;

	private void promptSpeechInput() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// X.xLC is set by the microphone button from the "VoiceLang" preference, with "en_US" as
		// the default.
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, X.xLC);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				getString(R.string.speech_prompt));
		try {
			startActivityForResult(intent, REQUEST_CODE_SPEECH_INPUT);
		} catch (ActivityNotFoundException a) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.speech_not_supported),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The Yes button opens a market search for the scanner package and ignores any failure to open
	 * it; No only closes the dialog. The dialog is already shown when it is returned.
	 */
	private static AlertDialog showDialog(final Activity act,
			CharSequence title, CharSequence message, CharSequence buttonYes,
			CharSequence buttonNo) {
		AlertDialog.Builder downloadDialog = new AlertDialog.Builder(act);
		downloadDialog.setTitle(title);
		downloadDialog.setMessage(message);
		downloadDialog.setPositiveButton(buttonYes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						Uri uri = Uri
								.parse("market://search?q=pname:"
										+ "com.google.zxing.client.android");
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						try {
							act.startActivity(intent);
						} catch (ActivityNotFoundException anfe) {

						}
					}
				});
		downloadDialog.setNegativeButton(buttonNo,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
		return downloadDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String format = "";
		switch (requestCode) {
		case 1: {
			if (resultCode == RESULT_OK && null != data) {
				ArrayList<String> result = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

				boolean SetT = false;
				// AutoCompleteTextView extends EditText, so it must be checked first; otherwise
				// the EditText branch would take it. SetT keeps the second branch from running as
				// well.
				if (focusedView instanceof AutoCompleteTextView) {
					SetT = true;
					try {
						// Several results open a pick list and a single result is written
						// directly. A null or empty list throws inside the try and is ignored.
						if (result.size() > 1) {
							X.ShoListView(this, X.xAET,
									result);
						} else {
							X.xAET.setText(result.get(0));
						}

					} catch (Exception e) {
					}
				}

				if (!SetT) {
					if (focusedView instanceof EditText) {
						try {
							if (result.size() > 1) {
								X.ShoListView(this, X.xET,
										result);
							} else {
								X.xET.setText(result.get(0));
							}

						} catch (Exception e) {
						}
					}
				}

			}
			break;
		}
		// This case has no break and falls into case 3, whose inner switch matches only request
		// code 3, so nothing more runs.
		case 2: {
			if (resultCode == RESULT_OK && data != null) {
				String result = data.getStringExtra("SCAN_RESULT");
				format = data.getStringExtra("SCAN_RESULT_FORMAT");

				X.xBarCode = result;
				// Setting the text fires the barcode watcher, which looks up the scanned product.
				ET_Barcode.setText(X.xBarCode);
			}
		}
		case 3: {
			switch (requestCode) {
			case 3:

				if (resultCode == RESULT_OK) {
					// A gallery result that carries no URI is ignored.
					if (data == null || data.getData() == null) {
						return;
					}
					Uri uri = data.getData();
					try {
						Bitmap higtres = MediaStore.Images.Media.getBitmap(
								getContentResolver(), uri);

						int width = higtres.getWidth();
						int height = higtres.getHeight();

						// Both rectangles equal the image bounds, so the matrix maps the image
						// onto itself at scale 1; for example, 800×600 stays 800×600.
						RectF inRect = new RectF(0, 0, width, height);

						RectF outRect = new RectF(0, 0, higtres.getWidth(),
								higtres.getHeight());
						Matrix matrix = new Matrix();
						matrix.setRectToRect(inRect, outRect,
								Matrix.ScaleToFit.CENTER);
						// X.Corp holds the picked bitmap and X.CropReturn holds this screen's name
						// before PhotoCropActivity starts. SetImg is the static method that puts
						// X.Corp onto IV_Dish.
						X.Corp = Bitmap.createBitmap(higtres, 0, 0,
								higtres.getWidth(), higtres.getHeight(),
								matrix, true);
						X.CropReturn = "Gen_Add_Items";
						startActivity(new Intent(Gen_Add_Items.this,
								PhotoCropActivity.class));

					} catch (IOException e) {
						e.printStackTrace();
						X.massege("Image Not Loaded...",
								Gen_Add_Items.this);
					}

				}

				break;

			}

			break;
		}

		}

	}

	public void SetMike() {

		// Only the barcode, sale-rate, GST and description fields track focus. Focusing any other
		// field first clears focusedView through the losing field, so the microphone then does
		// nothing.
		EditText[] As = { ET_Barcode, ET_SaleRate, ET_GST };
		for (EditText A : As) {
			A.setOnFocusChangeListener(focusListener);
		}

		AutoCompleteTextView[] As1 = { ET_ProductDesc };

		for (AutoCompleteTextView A1 : As1) {
			A1.setOnFocusChangeListener(focusListener);
		}

		ImageView BTN = (ImageView) findViewById(R.id.btn_Mikes);
		BTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast to EditText succeeds for both kinds of field. The cast to
				// AutoCompleteTextView fails for a plain EditText and leaves X.xAET at its old
				// value, which is why onActivityResult checks the view's type rather than these
				// fields.
				if (focusedView != null) {
					try
					{
					X.xET = (EditText) (focusedView);
					}catch(ClassCastException e)
					{}
					try
					{
					X.xAET = (AutoCompleteTextView) (focusedView);
					}catch(ClassCastException e)
					{
						
					}
					X.xLC= X.GetShardPreferenceVal(Gen_Add_Items.this,
							"PerfectFiles", "VoiceLang", "en_US");
					promptSpeechInput();
				}

			}
		});

		ImageView BTN2 = (ImageView) findViewById(R.id.btn_Back);
		BTN2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	/**
	 * A field initializer, so it already exists when onCreate calls SetMike.
	 */
	private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				focusedView = v;
			} else {
				focusedView = null;
			}
		}
	};

	/**
	 * The Parcel, HomeDelivery and Service buttons pass "Parcel", "HD" and "Service" to
	 * parcelorder. Any exception while building the dialog is swallowed.
	 */
	public void alertpopup() {
		try {

			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// Yes button clicked
						parcelorder("Parcel");
						break;

					case DialogInterface.BUTTON_NEUTRAL:
						parcelorder("HD");
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						parcelorder("Service");
						break;

					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(
					Gen_Add_Items.this);
			builder.setMessage("Select type of Service")
					.setPositiveButton("Parcel", dialogClickListener)
					.setNeutralButton("HomeDelivery", dialogClickListener)
					.setNegativeButton("Service", dialogClickListener).show();

		} catch (Exception e) {

		}
	}

	/**
	 * Passes the order type as the "ordertype" extra. Request code 0 matches none of the cases in
	 * onActivityResult.
	 */
	public void parcelorder(String type) {

		Intent intent = new Intent(Gen_Add_Items.this, AAA_FinalBill.class);
		intent.putExtra("ordertype", type);
		startActivityForResult(intent, 0);

	}

	/**
	 * Needs IV_Dish to be set by onCreate first. Changing the tag from the placeholder id to "0"
	 * marks the photo as one picked by the user.
	 */
	public static void SetImg() {

		IV_Dish.setTag("0");
		IV_Dish.setImageBitmap(X.Corp);

	}

	@Override
	public void finish() {
		super.finish();
		// Every finish, including the back key and the back image button, uses the slide
		// animation.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The back key goes through finish so the slide animation runs, and the key is reported as
		// handled.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

}

/*
 * Runs the product entry screen: it adds, edits and deletes product records and attaches a picture
 * to each one. onCreate binds every widget to a static field, then ShowHide decides which sections
 * appear for the configured business type. Typing or scanning a barcode triggers ChangeVal4, which
 * looks the code up and fills the form. Save and Update copy the form into static X fields, which
 * V_DataHelp then persists. Picture picking, barcode scanning and voice input go out as activity
 * requests and come back through onActivityResult, keyed by request code.
 */
package com.easy.perfectbill.xCommon;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import com.easy.perfectbill.BarCodeScannerActivity;
import com.easy.perfectbill.PhotoCropActivity;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.Z_ImageWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Widgets are held in static fields so the static helpers (ShowHide, Expry, MRP, GST, QtyUnit,
 * SetImg) can reach them without an instance. Each onCreate rebinds them to the newest screen.
 */
public class All_Add_Items extends Activity {
	/**
	 * Written only by focusListener, which clears it when focus leaves. The microphone click and
	 * the speech result read it to find the target field.
	 */
	public static View focusedView;
	/**
	 * Set in onCreate before ShowHide runs, because ShowHide reads preferences and resources
	 * through it.
	 */
	public static Context CVS;

	public static V_DBMain dataconection;

	public static ImageView IV_Loade, IV_Dish, IV_Delete, IV_Barcode,
			IV_BarcodeSearch, IV_ProductDesc1_1, IV_ProductDesc2_1;

	public static LinearLayout LL_Expry_Batch, Qty_Unit_LL, rows_gstwithcb_ll,
			SubUnit_LL;

	public static AutoCompleteTextView ET_ProductDesc;

	public static EditText ET_Barcode, ET_MRPRate,
			ET_SaleRate, ET_GST, ET_Qty, ET_Unit, ET_Batch, ET_Expry,SubUnit;

	public static CheckBox CB_GSTInc;

	public static TextView MRP_TV;

	public static Button btn_Clear, btn_Delete, btn_Save, btn_update,
			btn_online;

	// Tracks the field that receives voice input
	private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
		// Registered by SetMike on the barcode, sale rate, GST and product description fields
		// only, so other fields never become voice targets.
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				focusedView = v;
			} else {
				focusedView = null;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard closed on entry, since most fields are filled from pickers, the
		// scanner or the microphone.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.aaa_items_gen);
		CVS = this;
		dataconection = new V_DBMain(this);
		V_DataHelp.N = this;
		IV_Loade = (ImageView) findViewById(R.id.iv_3_big_i1);
		IV_Dish = (ImageView) findViewById(R.id.iv_2_big_i1);
		IV_Delete = (ImageView) findViewById(R.id.iv_1_big_i1);

		btn_Clear = (Button) findViewById(R.id.btn_Clear);
		btn_Delete = (Button) findViewById(R.id.btn_Delete);
		btn_Save = (Button) findViewById(R.id.btn_Save);
		btn_update = (Button) findViewById(R.id.btn_update);
		btn_online = (Button) findViewById(R.id.btn_online);
		// Barcode
		ET_Barcode = (EditText) findViewById(R.id.et_ib1);
		IV_Barcode = (ImageView) findViewById(R.id.iv_ib1);
		IV_BarcodeSearch = (ImageView) findViewById(R.id.iv_2_ib1);
		TextView T8 = (TextView) findViewById(R.id.tv_ib1);
		T8.setText("Barcode :  ");

		// Clears the last scanned code, then goes through the camera permission check. The scan
		// returns under request code 1006.
		IV_Barcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				X.xBarCode = "";
				checkCameraPermissions();
			}
		});
		// The chosen image comes back under request code 3 and is passed to the crop screen. If no
		// gallery app can handle the chooser, a message is shown.
		IV_Loade.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent Loadintent = new Intent();
				Loadintent.setType("image/*");
				Loadintent.setAction(Intent.ACTION_GET_CONTENT);
				try {
					startActivityForResult(
							Intent.createChooser(Loadintent, "Select Picture"),
							3);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
					X.massege("Gallery Not Working...", All_Add_Items.this);
				}
			}
		});
		// The message only warns about an empty list. The picker is opened either way.
		IV_BarcodeSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> data = V_DataHelp.GetBarCodeFrom();
				if (data.size() < 1) {
					X.massege("Record Not Found...", All_Add_Items.this);
				}
				X.ShoListNew3(All_Add_Items.this, ET_Barcode, data);
			}
		});
		// ProductName
		ET_ProductDesc = (AutoCompleteTextView) findViewById(R.id.et_iadrop1);
		IV_ProductDesc1_1 = (ImageView) findViewById(R.id.iv_1_iadrop1);
		IV_ProductDesc2_1 = (ImageView) findViewById(R.id.iv_2_iadrop1);
		TextView T2 = (TextView) findViewById(R.id.tv_iadrop1);
		T2.setText("Product Description :  ");
		// Reloads every product name from dbproduct on each touch so the suggestions include
		// recent saves. Returning false lets the touch still reach the field for normal focus and
		// cursor handling.
		ET_ProductDesc.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ArrayList<String> Alll = V_DataHelp.GetDataFrom(
						"dbproduct", "ProName");
				X.AT(All_Add_Items.this, ET_ProductDesc, Alll);
				return false;
			}
		});

		IV_ProductDesc1_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> Alll = V_DataHelp.GetDataFrom(
						"dbproduct", "ProName");
				X.ShoListNew2(All_Add_Items.this, ET_ProductDesc, Alll);
			}
		});
		IV_ProductDesc2_1.setVisibility(View.GONE);
		// Batch Name Expry-------------------------------------------
		ET_Batch = (EditText) findViewById(R.id.et_1_d3);
		ET_Expry = (EditText) findViewById(R.id.et_2_d3);
		LL_Expry_Batch = (LinearLayout) findViewById(R.id.tv_1_d3_LL);
		TextView T4 = (TextView) findViewById(R.id.tv_1_d3);
		T4.setText("Batch No.");
		TextView T3 = (TextView) findViewById(R.id.tv_2_d3);
		T3.setText("Expiry Date");
		// Not focusable, so a tap reaches the click listener and the calendar sets the value
		// instead of the keyboard.
		ET_Expry.setFocusable(false);
		ET_Expry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				X.CalenderExpy(ET_Expry, 0, 0, 0, All_Add_Items.this);
			}
		});

		// Qty Unit-------------------------------------------------
		Qty_Unit_LL = (LinearLayout) findViewById(R.id.rows_d2_ll);
		TextView T5 = (TextView) findViewById(R.id.tv_1_d2);
		T5.setText("Qty");
		TextView T6 = (TextView) findViewById(R.id.tv_2_d2);
		T6.setText("Unit");
		ET_Qty = (EditText) findViewById(R.id.et_1_d2);
		ET_Qty.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		ET_Unit = (EditText) findViewById(R.id.et_2_d2);
		// Units come only from the Arry_txtM_Type2 array picker. Each pick fires the unit watcher
		// below.
		ET_Unit.setFocusable(false);
		ET_Unit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] Alll = X.AddArray(All_Add_Items.this,
						R.array.Arry_txtM_Type2);
				X.ShoListNew2(All_Add_Items.this, ET_Unit, Alll);
			}
		});

		// These defaults are set before the unit watcher is attached, so they do not run it here.
		ET_Qty.setText("1");
		ET_Unit.setText("PCS");
		
		SubUnit = (EditText)findViewById(R.id.et1);
		SubUnit_LL = (LinearLayout)findViewById(R.id.SubUnit_LL);
		TextView T7 = (TextView) findViewById(R.id.tv1);
		T7.setText("No Of Pieces in Box/Bag/Dozen");
		
		// Hidden from the start. ShowHide hides it again, and only the unit watcher reveals it.
		SubUnit_LL.setVisibility(View.GONE);
		
		ET_Unit.addTextChangedListener(new TextWatcher() {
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

				// Matching is exact and case-sensitive. An empty unit or any other unit keeps the
				// sub-unit row hidden. Box and Bag show it. Dozen shows it and overwrites the
				// piece count with 12.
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
						SubUnit.setText("12");
					}
				}
				
			}
		});

		// Price Data----------------------------------------------
		MRP_TV = (TextView) findViewById(R.id.tv_1_d1);
		MRP_TV.setText("MRP :");
		TextView T9 = (TextView) findViewById(R.id.tv_2_d1);
		T9.setText("Sale Rate :");
		ET_MRPRate = (EditText) findViewById(R.id.et_1_d1);
		ET_MRPRate.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		ET_SaleRate = (EditText) findViewById(R.id.et_2_d1);
		ET_SaleRate.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);

		CB_GSTInc = (CheckBox) findViewById(R.id.cb_1_gstwithcb);
		ET_GST = (EditText) findViewById(R.id.et_1_gstwithcb);
		TextView T10 = (TextView) findViewById(R.id.tv_1_gstwithcb);
		T10.setText("GST% : ");
		ET_GST.setFocusable(false);
		// The default GST rate comes from the GSTRATES preference, or 0 if it is missing. Clear
		// restores the same value.
		String dbgst11 = X.GetShardPreferenceVal(this,
				"PerfectFiles", "GSTRATES", "0");
		ET_GST.setText(dbgst11);
		ET_GST.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> NewList = V_DataHelp.GetDataFrom("GST",
						"GSTRATE");
				X.ShoListNew2(All_Add_Items.this, ET_GST, NewList);
			}
		});

		btn_online.setVisibility(View.GONE);
		rows_gstwithcb_ll = (LinearLayout) findViewById(R.id.rows_gstwithcb_ll);

		// Both must run after every widget above is bound. ShowHide dereferences SubUnit_LL and
		// rows_gstwithcb_ll, and SetMike attaches listeners to the bound fields.
		SetMike();
		ShowHide();

		// Button Action

		btn_Clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Clear("ALL");
			}
		});

		// Deletes using the barcode together with the description text. No fields are cleared
		// afterwards.
		btn_Delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String StockID = ET_Barcode.getText().toString();
				String SCODE = ET_ProductDesc.getText().toString();
				V_DataHelp.DeleteProduct(StockID, SCODE);
			}
		});

		// Removes the stored picture file for the current barcode, if there is one. The preview
		// then goes back to the X.DrawelID placeholder, so a later save will not write a new
		// image.
		IV_Delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String BCode = ET_Barcode.getText().toString();
				if (!BCode.equals("")) {
					Z_ImageWork.DeleteFile(All_Add_Items.this, BCode);
				}
				Bitmap myBitmap;
				myBitmap = BitmapFactory.decodeResource(getResources(),
						X.DrawelID);
				IV_Dish.setTag(X.DrawelID);
				IV_Dish.setImageBitmap(myBitmap);
			}
		});

		btn_Save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty MRP is filled from the sale rate before it is read into X.itxtMRP
				// below. This means the saved MRP always holds a value.
				String MRP = ET_MRPRate.getText().toString();
				if (MRP.equals("")) {
					ET_MRPRate.setText(ET_SaleRate.getText().toString());
				}
				String AUValue = ET_Qty.getText().toString();
				String Unit2 = SubUnit.getText().toString();
				String Unit = ET_Unit.getText().toString();
				// Blank entries get defaults. For example, unit "" becomes PCS, quantity ""
				// becomes 1 and sub-unit "" becomes 1. Unit Dozen with 12 pieces and quantity 2
				// saves as Dozen, 12 and 2.
				if (Unit.equals("")) {
					Unit = "PCS";
				}
				if (AUValue.equals("")) {
					AUValue = "1";
				}
				if(Unit2.equals("")){
					Unit2="1";
				}
				// The GST-inclusive checkbox is stored as Y or N in the group slot. ChangeVal4
				// reads it back from that same slot.
				String CB = "N";
				if (CB_GSTInc.isChecked()) {
					CB = "Y";
				}
				String barCode = ET_Barcode.getText().toString();
				// A product saved without a barcode gets one from V_DataHelp.CoBar(). The picture
				// is later filed under that code.
				if (barCode.equals("")) {
					Log.d("KKKKKKKKKKK00", ET_ProductDesc.getText().toString());
					barCode = V_DataHelp.CoBar();
				}
				Log.d("ZZZZZZZZZ233", "jjjj" + X.iComboPname);
				// V_DataHelp.SavedProduct reads the record from these static X fields, so all of
				// them must be assigned before that call.
				X.itxtbarcode = barCode;
				X.iComboPname = ET_ProductDesc.getText().toString();
				Log.d("ZZZZZZZZZ233", "jjjj" + X.iComboPname);
				X.icmbBrand = "";
				X.iComboGroup = CB;
				X.iComboGST = ET_GST.getText().toString();
				X.itxtHSN = "";
				X.iCmbUnit = Unit;
				X.itxtOS = "";
				X.itxtMRP = ET_MRPRate.getText().toString();
				X.itxtPPRICE = ET_SaleRate.getText().toString();
				// The purchase price and the selling price both take the sale rate.
				X.itxtSPRICE = ET_SaleRate.getText().toString();
				X.itxtDISC = "";
				X.itxtcess = "";
				X.icmbSize = "";
				X.itxtRack = "";
				X.itxtBatch = ET_Batch.getText().toString();
				X.iDtpVdate = "";
				X.idtpexp = ET_Expry.getText().toString();
				// Holds the sale rate with GST added, worked out from the current GST and sale
				// rate fields.
				X.itxtNet = ChangeVal2();
				X.iCMBaltUnit = "";
				X.itxtAUValue = Unit2;
				X.itxtQTY = AUValue;
				X.itxtSpl = "0";
				X.itxtMinStock = "0";
				Log.d("KKKKKKKKKKK00", ET_ProductDesc.getText().toString());
				V_DataHelp.SavedBrandName(X.icmbBrand);
				V_DataHelp.SavedGroupname(X.iComboGroup);
				// Called after the brand and group are stored, and after every X field is set.
				V_DataHelp.SavedProduct();
				// The picture is written only when the preview no longer holds the X.DrawelID
				// placeholder. It is filed under the barcode just saved.
				if (Z_ImageWork.getImageResource(IV_Dish) != X.DrawelID) {
					Bitmap b = Z_ImageWork.viewToBitmap(IV_Dish, 0, 0);
					Z_ImageWork.saveImage(All_Add_Items.this, b,
							X.itxtbarcode);
				}
				// Clearing the barcode fires its watcher, which runs ChangeVal4 with an empty
				// code.
				Clear("ALL");
			}
		});

		btn_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Follows the same steps as Save with three differences: it calls UpdateProduct,
				// it never generates a barcode, and it leaves the form filled afterwards.
				String MRP = ET_MRPRate.getText().toString();
				if (MRP.equals("")) {
					ET_MRPRate.setText(ET_SaleRate.getText().toString());
				}
				String QTY = ET_Qty.getText().toString();
				String Unit2 = SubUnit.getText().toString();
				String Unit = ET_Unit.getText().toString();
				Log.d("HHHHH", QTY);
				if (Unit.equals("")) {
					Unit = "PCS";
				}
				if (QTY.equals("")) {
					QTY = "1";
				}
				if(Unit2.equals("")){
					Unit2="1";
				}
				String CB = "N";
				if (CB_GSTInc.isChecked()) {
					CB = "Y";
				}
				// Uses the barcode exactly as typed. The update is therefore keyed on the code in
				// the field, even if it is empty.
				X.itxtbarcode = ET_Barcode.getText().toString();
				X.iComboPname = ET_ProductDesc.getText().toString();
				X.icmbBrand = "";
				X.iComboGroup = CB;
				X.iComboGST = ET_GST.getText().toString();
				X.itxtHSN = "";
				X.iCmbUnit = Unit;
				X.itxtOS = "";
				X.itxtMRP = ET_MRPRate.getText().toString();
				X.itxtPPRICE = ET_SaleRate.getText().toString();
				X.itxtSPRICE = ET_SaleRate.getText().toString();
				X.itxtDISC = "";
				X.itxtcess = "";
				X.icmbSize = "";
				X.itxtRack = "";
				X.itxtBatch = ET_Batch.getText().toString();
				X.iDtpVdate = "";
				X.idtpexp = ET_Expry.getText().toString();
				X.itxtNet = ChangeVal2();
				X.iCMBaltUnit = "";
				X.itxtAUValue = Unit2;
				X.itxtQTY = QTY;
				X.itxtSpl = "0";
				X.itxtMinStock = "0";
				V_DataHelp.SavedBrandName(X.icmbBrand);
				V_DataHelp.SavedGroupname(X.iComboGroup);
				V_DataHelp.UpdateProduct();
				if (Z_ImageWork.getImageResource(IV_Dish) != X.DrawelID) {
					Bitmap b = Z_ImageWork.viewToBitmap(IV_Dish, 0, 0);
					Z_ImageWork.saveImage(All_Add_Items.this, b,
							X.itxtbarcode);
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
				// Every edit to the barcode, including each typed character and each programmatic
				// setText, triggers a lookup and a refill of the form.
				String Xf = ET_Barcode.getText().toString();
				Xf.equals("123456789");
				ChangeVal4();
			}
		});
		// Runs after every other input-type setup, so its settings are the ones that last.
		SetInput();
	}

	/**
	 * Each of these helpers only reveals a section. ShowHide hides all of them first, then calls
	 * the ones the business type needs.
	 */
	public static void Expry() {
		LL_Expry_Batch.setVisibility(View.VISIBLE);
	}

	public static void MRP() {
		MRP_TV.setVisibility(View.VISIBLE);
		ET_MRPRate.setVisibility(View.VISIBLE);
	}

	public static void GST() {
		rows_gstwithcb_ll.setVisibility(View.VISIBLE);
	}

	public static void QtyUnit() {
		Qty_Unit_LL.setVisibility(View.VISIBLE);
	}

	/**
	 * Resets the optional sections to hidden, then reveals them by rule. The GST row shows when
	 * the GSTRATES preference is anything other than 0. The other sections depend on the software
	 * code from V_DataHelp.GetSoftware.
	 */
	public static void ShowHide() {
		MRP_TV.setVisibility(View.GONE);
		ET_MRPRate.setVisibility(View.GONE);
		LL_Expry_Batch.setVisibility(View.GONE);
		SubUnit_LL.setVisibility(View.GONE);
		rows_gstwithcb_ll.setVisibility(View.GONE);
		Qty_Unit_LL.setVisibility(View.GONE);

		String GST = X.GetShardPreferenceVal(CVS,
				"PerfectFiles", "GSTRATES", "0");
		if (!GST.equals("0")) {
			GST();
		}
		// The checks are independent ifs with exact string matches. A code not listed here leaves
		// MRP, quantity/unit and batch/expiry hidden.
		String SoftwareCode = V_DataHelp.GetSoftware();
		if (SoftwareCode.equals("AATA CHAKKI")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("BAKERY SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("BARBER SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("BEAUTY PARLOUR")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("BOOK SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("CAKE SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("CHAAT SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("COSMETIC SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("CURTAIN SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("ELECTRICAL SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("ELECTRONICS SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("FLOWER SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("FURNITURE SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("GIFT SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("GROCERY SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("HARDWARE SHOP")) {
			MRP();
			QtyUnit();
		}
		// Ice cream shops get MRP only, with no quantity/unit row.
		if (SoftwareCode.equals("ICE CREAM SHOP")) {
			MRP();
		}
		if (SoftwareCode.equals("JEWELLERY SHOP")) {
			MRP();
			QtyUnit();
		}
		// Only the medical shop type shows the batch number and expiry date row.
		if (SoftwareCode.equals("MEDICAL SHOP")) {
			Expry();
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("MILK SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("MOBILE SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("MEAT SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("OPTICAL SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("PAN SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("PET SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("PHOTO SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("PLASTIC SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("POOJA SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("READYMADE GARMENTS")) {
			MRP();
			QtyUnit();
		}
		// The three restaurant types show MRP but no quantity/unit row.
		if (SoftwareCode.equals("RESTAURANT")) {
			MRP();

		}
		if (SoftwareCode.equals("RESTAURANT VEG")) {
			MRP();
		}
		if (SoftwareCode.equals("RESTAURANT NON VEG")) {
			MRP();
		}
		if (SoftwareCode.equals("SALONS")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("SHOES SHOP")) {
			MRP();
			QtyUnit();
		}
		// Snooker shows none of the optional sections.
		if (SoftwareCode.equals("SNOOKER")) {

		}
		if (SoftwareCode.equals("SPORTS SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("STATIONERY SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("SWEETS SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("TAILOR SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("TEA SHOP")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("TOUR AND TRAVELS")) {
			MRP();
			QtyUnit();
		}
		if (SoftwareCode.equals("OTHERS")) {
			MRP();
			QtyUnit();
		}
		// Puts the placeholder image in the preview and tags it with X.DrawelID. The save and
		// update paths compare against that tag to tell whether a real picture was chosen.
		IV_Dish.setTag(X.DrawelID);
		Bitmap myBitmap = BitmapFactory.decodeResource(CVS.getResources(),
				X.DrawelID);
		IV_Dish.setTag(X.DrawelID);
		IV_Dish.setImageBitmap(myBitmap);
	}

	/**
	 * Draws the view at its current size. The view must be laid out first, because
	 * Bitmap.createBitmap rejects a width or height of zero.
	 */
	public static Bitmap viewToBitmap(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	private void SetInput() {
		ET_Barcode.setInputType(InputType.TYPE_CLASS_TEXT);
		ET_ProductDesc.setInputType(InputType.TYPE_CLASS_TEXT);
		ET_GST.setInputType(InputType.TYPE_CLASS_TEXT);
		// Runs after the setInputType calls in onCreate, so the sale rate ends up with these
		// flags. MRP and Qty keep the unsigned decimal number type.
		ET_SaleRate.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
	}

	/**
	 * With "ALL" the barcode is cleared too. Any other tag keeps it, which lets ChangeVal4 reset
	 * the form without changing the barcode and re-firing its own watcher.
	 */
	private void Clear(String Tag) {
		if (Tag.equals("ALL")) {
			ET_Barcode.setText("");
		}
		ET_ProductDesc.setText("");
		String dbgst = X.GetShardPreferenceVal(this,
				"PerfectFiles", "GSTRATES", "0");
		ET_GST.setText(dbgst);
		ET_SaleRate.setText("");
		ET_MRPRate.setText("");
		
		// The sub-unit is cleared before the unit is set to PCS. The unit watcher then hides the
		// sub-unit row.
		SubUnit.setText("");
		ET_Qty.setText("1");
		ET_Unit.setText("PCS");
		ET_Batch.setText("");
		ET_Expry.setText("");
		CB_GSTInc.setChecked(false);
		Bitmap myBitmap = BitmapFactory.decodeResource(getResources(),
				X.DrawelID);
		IV_Dish.setTag(X.DrawelID);
		IV_Dish.setImageBitmap(myBitmap);
	}

	// Calculate withGST
	public String ChangeVal2() {
		// Adds the GST percentage to the sale rate and passes the result to X.D2. For example, a
		// rate of 100 at 18% gives 100 + 100*18/100 = 118.0. Unparsable inputs count as 0 through
		// CD. If any step throws, the method returns "0".
		double Total1 = 0;
		String Total2 = "0";
		try {
			double GGST = CD(ET_GST.getText().toString());
			double PRICE = CD(ET_SaleRate.getText().toString());
			Total1 = (PRICE + (PRICE * GGST / 100)) * Math.pow(10, 2)
					/ Math.pow(10, 2);
			Total2 = String.valueOf(Total1);

			Total2 = X.D2(Total2);
		} catch (Exception e) {
		}
		return Total2;
	}

	public void ChangeVal4() {

		String SCode = ET_Barcode.getText().toString();
		// Clears every field except the barcode, so stale details never stay on screen when a code
		// does not match.
		Clear("");
		// A result of 0 from CheckAllBarCode ends the lookup here and leaves the form cleared.
		int Data = V_DataHelp.CheckAllBarCode(SCode);
		if (Data == 0) {
			return;
		}
		V_DataHelp.ProDetails(SCode);
		// ProDetails loads the record into the static X fields and sets iProFind. NO means there
		// is nothing to copy.
		if (X.iProFind.equals("NO")) {

			return;
		}
		Log.d("OOOOOOOOO", X.itxtAUValue + "UUUUUUUUUUU");
		ET_ProductDesc.setText(X.iComboPname);
		ET_GST.setText(X.iComboGST);
		ET_SaleRate.setText(X.itxtSPRICE);
		ET_MRPRate.setText(X.itxtMRP);
		ET_Qty.setText(X.itxtQTY);
		// The sub-unit is written before the unit. If the unit is Dozen, the unit watcher then
		// overwrites the sub-unit with 12.
		SubUnit.setText(X.itxtAUValue);
		ET_Unit.setText(X.iCmbUnit);
		ET_Batch.setText(X.itxtBatch);
		ET_Expry.setText(X.idtpexp);
		// Y in the group slot means the GST-inclusive box was ticked when the product was saved.
		if (X.iComboGroup.equals("Y")) {
			CB_GSTInc.setChecked(true);
		} else {
			CB_GSTInc.setChecked(false);
		}
		// Loads the stored picture for this barcode into the preview, with X.DrawelID as the
		// fallback.
		Z_ImageWork.getImageBitmap(All_Add_Items.this, SCode, X.DrawelID, IV_Dish);
	}

	public double CD(String value) {
		// Empty or non-numeric text gives 0.0, so blank price or GST fields count as zero.
		double parsedValue = 0.0;
		try {
			parsedValue = Double.parseDouble(value);
		} catch (NumberFormatException ignored) {
			// value isn't a valid double. We bail out and return 0
		}
		return parsedValue; 
	}

	private void promptSpeechInput() {
		// The result comes back under request code 1. The language comes from X.xLC, which the
		// microphone click sets from the VoiceLang preference.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, X.xLC);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				getString(R.string.speech_prompt));
		try {
			startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException a) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.speech_not_supported), Toast.LENGTH_SHORT)
					.show();
		}
	}

	// Offers to open the market search for the ZXing scanner app
	private static AlertDialog showDialog(final Activity act, CharSequence title,
			CharSequence message, CharSequence buttonYes, CharSequence buttonNo) {
		// Yes opens a market search for the ZXing scanner. If no market app handles the link, the
		// click does nothing. No does nothing either.
		AlertDialog.Builder downloadDialog = new AlertDialog.Builder(act);
		downloadDialog.setTitle(title);
		downloadDialog.setMessage(message);
		downloadDialog.setPositiveButton(buttonYes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						Uri uri = Uri
								.parse("market://search?q=pname:com.google.zxing.client.android");
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						try {
							act.startActivity(intent);
						} catch (ActivityNotFoundException anfe) {
						}
					}
				});
		downloadDialog.setNegativeButton(buttonNo,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
		return downloadDialog.show();
	}

	/* Barcode Scan */
	public void openBarCodeScanner() {
		// The result comes back under request code 1006 with the code in the BarCodeNumber extra.
		Intent intent = new Intent(this, BarCodeScannerActivity.class);
		startActivityForResult(intent, 1006);

	}

	public void checkCameraPermissions() {
		// Request code 1001 matches the case handled in onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			// Permission is not granted
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.CAMERA },
					1001);
		} else {
			// Permission has already been granted
			openBarCodeScanner();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
		// Only this request code is handled. A denial, or a cancelled request with empty arrays,
		// shows a toast instead of opening the scanner.
		case 1001: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				openBarCodeScanner();

			} else {

				showMessage("Camera Permission Denied!!!");

			}
			return;
		}
		}
	}

	public void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Request codes: 1 is speech, 1006 is the built-in scanner, 2 is a SCAN_RESULT scan and 3 is a
	 * gallery image. Other codes, including the 0 used by parcelorder, fall through with no
	 * action.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK && null != data) {
				boolean found = false;
				ArrayList<String> result = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// Autocomplete targets are checked first. Since AutoCompleteTextView extends
				// EditText, the plain EditText branch runs only when this one does not match.
				if (focusedView instanceof AutoCompleteTextView) {
					try {
						// Several matches open a list via X.ShoListView so the user can pick one.
						// A single match is written directly. A missing or empty result list
						// throws inside the try and is ignored.
						if (result.size() > 1) {
							X.ShoListView(All_Add_Items.this,
									X.xAET, result);
						} else {
							X.xAET.setText(result.get(0));
						}
					} catch (Exception e) {
					}
					found = true;
				}
				if (!found) {
					if (focusedView instanceof EditText) {
						try {
							if (result.size() > 1) {
								X.ShoListView(All_Add_Items.this,
										X.xET, result);
							} else {
								X.xET.setText(result.get(0));
							}
						} catch (Exception e) {
						}
					}
				}
			}
			break;
		// Setting the barcode fires its watcher, so a successful scan immediately loads the
		// matching product.
		case 1006:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// Scanning successful
					String barCode = data.getStringExtra("BarCodeNumber");
					X.xBarCode = barCode;
					ET_Barcode.setText(X.xBarCode);

				}
			}
			break;
		// Handled the same way as 1006, but the code comes from the SCAN_RESULT extra. The format
		// is read and then discarded.
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// Scanning successful
					String scanContent = data.getStringExtra("SCAN_RESULT");
					data.getStringExtra("SCAN_RESULT_FORMAT");

					X.xBarCode = scanContent;
					ET_Barcode.setText(X.xBarCode);
				}

			}
			break;
		// Starts only when the gallery returned a URI. If the image cannot be read, a toast is
		// shown.
		case 3:

			if (resultCode == Activity.RESULT_OK && data != null
					&& data.getData() != null) {
				Uri filePath = data.getData();
				Bitmap bitmap = null;
				try {
					bitmap = MediaStore.Images.Media.getBitmap(
							getContentResolver(), filePath);
					// The source and destination rectangles are the same size, so the matrix is
					// identity and bitg is a full-size copy.
					Matrix m = new Matrix();
					m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap
							.getHeight()), new RectF(0, 0, bitmap.getWidth(),
							bitmap.getHeight()), Matrix.ScaleToFit.CENTER);
					Bitmap bitg = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), m, true);
					// The bitmap and the return tag are passed to PhotoCropActivity through static
					// X fields, not through intent extras.
					X.Corp = bitg;
					X.CropReturn = "All_Add_Items";
					Intent ii = new Intent(All_Add_Items.this,
							PhotoCropActivity.class);
					startActivity(ii);
				} catch (IOException e) {
					e.printStackTrace();
					showMessage("Image Not Loaded...");
				}
			}
		}
	}

	/**
	 * Registers focus tracking on the four voice-capable fields, then wires the microphone and
	 * back icons.
	 */
	public void SetMike() {

		List<EditText> allEds = new ArrayList<EditText>();
		allEds.add(ET_Barcode);
		allEds.add(ET_SaleRate);
		allEds.add(ET_GST);
		for (EditText ed : allEds) {
			ed.setOnFocusChangeListener(focusListener);
		}
		List<AutoCompleteTextView> allAEds = new ArrayList<AutoCompleteTextView>();
		allAEds.add(ET_ProductDesc);
		for (AutoCompleteTextView ed : allAEds) {
			ed.setOnFocusChangeListener(focusListener);
		}
		ImageView Mikes = (ImageView) findViewById(R.id.btn_Mikes);
		Mikes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each cast is tried on its own. For the product description both X.xET and X.xAET
				// are set. For a plain EditText only X.xET changes, because the failed cast is
				// swallowed. Nothing happens when no tracked field has focus.
				if (null != focusedView) {
					try {
						X.xET = (EditText) focusedView;

					} catch (Exception e) {
					}
					try {
						X.xAET = (AutoCompleteTextView) focusedView;
					} catch (Exception e) {
					}
					// Falls back to en_US when no VoiceLang preference is stored.
					X.xLC = X.GetShardPreferenceVal(
							All_Add_Items.this, "PerfectFiles",
							"VoiceLang", "en_US");
					promptSpeechInput();
				}
			}
		});
		ImageView Back = (ImageView) findViewById(R.id.btn_Back);
		Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void alertpopup() {
		// The buttons map to order types: Parcel gives Parcel, Service gives Service and
		// HomeDelivery gives HD. Any failure while building the dialog is swallowed.
		DialogInterface.OnClickListener listnsr;
		try {
			listnsr = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						parcelorder("Parcel");
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						parcelorder("Service");
						break;
					case DialogInterface.BUTTON_NEUTRAL:
						parcelorder("HD");
						break;
					}
				}
			};
			AlertDialog.Builder builder = null;
			builder = new AlertDialog.Builder(this);
			builder.setMessage("Select type of Service")
					.setPositiveButton("Parcel", listnsr)
					.setNeutralButton("HomeDelivery", listnsr)
					.setNegativeButton("Service", listnsr).show();
		} catch (Exception e) {

		}
	}

	public void parcelorder(String ordertype) {
		// Starts the final bill screen with request code 0. onActivityResult has no case for 0.
		Intent baFinal = new Intent(this, AAA_FinalBill.class);
		baFinal.putExtra("ordertype", ordertype);
		startActivityForResult(baFinal, 0);
	}

	public static void SetImg() {
		// The tag "0" marks the preview as differing from X.DrawelID, so the next save or update
		// writes X.Corp to storage.
		IV_Dish.setTag("0");
		IV_Dish.setImageBitmap(X.Corp);
	}

	/**
	 * Every close goes through here and plays the slide animation, including the back key and the
	 * back icon.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// The back key is routed through finish so it plays the same slide animation. All other
		// keys keep their default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}

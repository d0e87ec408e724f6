/*
 * Shows a screen with a number picker for a stored font size and a single button that closes the
 * screen. onCreate reads the "FONTSIZE" entry of the "PerfectFiles" preferences, defaulting to
 * "12", into a picker limited to 1 to 200. Each change writes the new value back and rebuilds the
 * button list through SetSize. SetSize clears ll_all and adds one button made by X.MB, coloured
 * from X.GetBackColor and X.GetTextColor. The running instance is also kept in the static NTC
 * field.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.pdf.BaseFont;

import java.util.ArrayList;

public class Set_Font_Size  extends Activity{

	 String strLicense = "License";
	 
	SeekBar fontSizeSeekbar;
	
	Button btn1, Btn_Text_Size_Frame_close;


	static ImageView imgSelected, btn_whats, btn_info,
			btn_share;

	public static ImageView liclogo;
	
	 /**
	  * iText font loaded from the kd40.ttf asset path with Identity-H encoding: embedded, size 6,
	  * normal style, black. Being static, it is created once when the class initialises.
	  */
	 protected static final Font arial6 = FontFactory.getFont("assets/fonts/kd40.ttf",
		     BaseFont.IDENTITY_H, true, 6, 0 ,BaseColor.BLACK);


	
	 
	static Dialog mydialog;

	public static ImageView mylogo;
	
	public static ImageView imgFrame;

	 AlertDialog.Builder alertsms;

	 
	 public static ABC_ListView_Temp_Items country;
	 public static ArrayList<ABC_ListView_Temp_Items> countryList;
	
	public static Activity NTC;

	Bitmap bitFrame;
	Bitmap bitSelect;
	boolean fontItalic;
	FrameLayout frameLayout1a;
	FrameLayout frameLayout2a;
	private Bitmap src;
	TextView txtDeg;
	TextView txtMail;
	TextView txtMain;
	TextView txtMessage;
	TextView txtMob;
	TextView txtName;
	TextView txtRegards;
	private int textviewRot = 0;
	private Matrix matrix = new Matrix();
	private int proseek = 12;
	private int proseekShad = 2;
	private Matrix savedMatrix = new Matrix();
	private ArrayList mFont = new ArrayList<>();
	private int mode = 0;
	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist = 1.0F;
	private float d = 0.0F;
	private float newRot = 0.0F;
	private float[] lastEvent = null;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Both window settings are made before setContentView, since a window feature cannot be
		// requested after content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_font_size);
		overridePendingTransition(R.anim.animation_in, R.anim.animation_out);
		
		NTC = this;

		SetSize();
		
		String man = "";

        man=X.GetShardPreferenceVal(Set_Font_Size.this,"PerfectFiles","FONTSIZE","12");
        
        NumberPicker np = (NumberPicker) findViewById(R.id.numberPicker1);
        np.setMaxValue(200); 
        np.setMinValue(1);   
        np.setWrapSelectorWheel(false);
        // Integer.valueOf throws NumberFormatException if the stored text is not an integer. A
        // stored number outside 1 to 200 is clamped to the nearer bound, because wrapping was
        // turned off before setValue.
        np.setValue(Integer.valueOf(man));
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal){
            	// Saves the new value as text under the same key read at startup, then rebuilds
            	// the button list.
            	X.SetShardPreferenceVal(Set_Font_Size.this,"PerfectFiles","FONTSIZE",String.valueOf(newVal));
            	SetSize();
            }
        });

	}
	
	public void SetSize() {
		LinearLayout lmain = (LinearLayout) findViewById(R.id.ll_all);
		// Clearing first keeps repeated calls from the picker listener from stacking duplicate
		// buttons.
		if (lmain.getChildCount() > 0) {
			lmain.removeAllViews();
		}
		lmain.setOrientation(LinearLayout.VERTICAL);

		Button[] btn;
		int i;
		
		// btn1 is still null at this point; the slot is replaced by the button that X.MB returns.
		btn = new Button[] { btn1 };

		String Items[] = { "Set Font Size" };
		int Imgs[] = { R.drawable.font_size };
		// The colour arrays are indexed by item position, so each must hold at least as many
		// entries as Items.
		String[] BackColor = X.GetBackColor(this);
		String[] TextColor = X.GetTextColor(this);
 
		for (i = 0; i < Items.length; i++) {

			// A 1-based copy of the index is captured by the listener; item 1, "Set Font Size",
			// closes the screen.
			int finalI = i + 1;
			btn[i] = X.MB(1, Imgs[i], Items[i], BackColor[i],
					TextColor[i], 0, Set_Font_Size.this);
			lmain.addView(btn[i]);
			btn[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (finalI == 1) {
						BackIntent();
					}
				}

			});

		}
	}

	public void BackIntent() {

		this.finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back finishes the activity directly, with the same effect as BackIntent, and returns
			// true to consume the key.
			this.finish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private static final int PICK_IMAGE_REQUEST = 4;

	public static final String PREFS_D = "MyPreferencesFile";

	Uri imageuri;
	float dX;
	float dY;

	private Bitmap ShareImages;


	private static final int SELECT_PHOTO = 100;

	 
	String strUrl = "";
	
	/**
	 * Default picked colours are opaque black for mPickedColor and white for mPickedColorShad.
	 */
	private int mPickedColor =  Color.parseColor("#000000");
	private int mPickedColorShad =  Color.parseColor("#ffffff");
	
	
	int temFontPosition = 0;
	
	
}

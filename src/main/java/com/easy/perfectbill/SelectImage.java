/*
 * Drives a single-screen editor that lays a picked photo, a frame bitmap, a logo, a movable
 * message text and a block of sender lines inside GreetingFrame, then renders that layout to an
 * image file for sharing. onCreate looks up the views and attaches the button, touch and
 * number-picker listeners. The rotate buttons and the photo touch handler share one Matrix.
 * Dialogs opened from buttons write their choices (colours, font name, bold and italic, seek
 * positions) back into instance fields, so the next dialog starts from them. A gallery pick comes
 * back through onActivityResult, which decodes a downsampled bitmap into src; the effect buttons
 * pass src to ImageFilterTask. Static methods build dialogs from the table TmpTbl_11_3 and
 * configure an HTTP client, taking the Context they need as a parameter.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.pdf.BaseFont;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * An Activity whose state lives mostly in fields: view references looked up in onCreate, the photo
 * transform, and text styling chosen through dialogs. Several fields are static, so they point at
 * the views of the most recently created instance and can be reached from the static dialog
 * methods further down.
 */
public class SelectImage extends Activity {
	
	FontCustomAdapter mFontCustom;
	/**
	 * Name of the SharedPreferences file read at the end of onCreate; its key PC_D decides the
	 * value written to X.Share.
	 */
	public static final String  PREFS_D="MyPreferencesFile";
	/**
	 * Set to the current activity in onCreate.
	 */
	public static Activity NTC;
	/**
	 * Database wrapper created in onCreate; ShowInfo asks it for row counts to decide which dialog
	 * to open.
	 */
	public static V_DBMain TempCon;
	AlertDialog.Builder alertsms;
	/**
	 * Row object and row list rebuilt by Add_Policy on each call and handed to the list adapter;
	 * each call replaces the list instead of appending to it.
	 */
	public static ABC_ListView_Temp_Items country;
	public static ArrayList<ABC_ListView_Temp_Items> countryList;
	/**
	 * The last filter task started from an effect button; kept static so the next request can
	 * cancel it before starting its own.
	 */
	public static ImageFilterTask ImgIff;
	
	
	
	TextView txtMessage;
	TextView txtMain;
	/**
	 * Accumulated rotation of the message text in degrees, changed in steps of 5 by the two text
	 * rotate buttons and never wrapped, so 72 presses to the right reach 360.
	 */
	private int textviewRot = 0;
	/**
	 * Touch modes of the photo gesture handler: NONE between gestures, DRAG with one finger, ZOOM
	 * once a second finger lands more than 10 px from the first.
	 */
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	/**
	 * Request code used for the gallery pick and matched in onActivityResult.
	 */
	private static final int SELECT_PHOTO = 100;
	private static final int PICK_IMAGE_REQUEST = 4;
	Uri imageuri;
	Bitmap bitSelect;
	Bitmap bitFrame;
	private ArrayList<Item> mImageList = new ArrayList<>();
	
	/**
	 * Current transform of the photo view. The rotate buttons post rotations onto it and the touch
	 * handler rebuilds it from savedMatrix, so both act on the same transform and neither discards
	 * the other's changes.
	 */
	private Matrix matrix = new Matrix();
	
	
	RelativeLayout SenderRL;
	ImageButton btn_origin;
	ImageButton btn_dcd_32;
	ImageButton btn_dcd_64;
	ImageButton btn_dcd_128;
	ImageButton btn_contrast_50;
	ImageButton btn_contrast_100;
	ImageButton btn_sepia_20_2;
	ImageButton btn_sepia_50_2;
	ImageButton btn_sepia_green;
	ImageButton btn_sepia_blue;
	ImageButton btn_filter_red;
	ImageButton btn_filter_green;
	ImageButton btn_filter_blue;
	ImageButton btn_filter_50;
	ImageButton btn_gs_bw;
	ImageButton btn_image_effect_close;
	ImageButton btn_text_effect_close;
	LinearLayout Text_Effect_Frame;
	LinearLayout Image_Effect_Frame;
	LinearLayout Main_Buttons_Frame;
	LinearLayout Text_Size_Frame;
	RelativeLayout GreetingFrame;
	/**
	 * Last font size from a size seek bar, in sp; it is the starting position of both size seek
	 * bars.
	 */
	private int proseek = 12;
	/**
	 * Last position of the shadow seek bar, restored when the edit dialog opens again.
	 */
	private int proseekShad = 2;
	/**
	 * Snapshot of matrix taken at the start of each gesture; every move event restarts from it, so
	 * each move applies the total finger travel once instead of adding it to the previous event's
	 * result.
	 */
	private Matrix savedMatrix = new Matrix();
	/**
	 * Font names shown in the spinner, filled by LoadFont with SpinnerModel entries whose text
	 * must equal a case label in setFont.
	 */
	private ArrayList mFont = new ArrayList<>();
	private int mode = NONE;
	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist = 1f;
	private float startRotation = 0f;
	private float newRot=0;
	/**
	 * Pointer coordinates recorded when a second finger lands; only whether it is null is tested,
	 * and a non-null value enables rotation during ZOOM.
	 */
	private float[] lastEvent = null;
	/**
	 * Offset between the message view's position and the raw finger position, taken on touch down
	 * so that dragging keeps the grab point under the finger.
	 */
	float dX,dY;
	Button Btn_Text_Size_Frame_close;
	FrameLayout frameLayout1a, frameLayout2a ;
	ImageButton btn_nb_XX;
	
	
	
	/**
	 * Repeating timers that move the sender block one pixel per tick while a direction button is
	 * held; they are created in SetButtonIBNew.
	 */
	CountDownTimer timerL;
	CountDownTimer timerR;
	CountDownTimer timerT;
	CountDownTimer timerB;
	private static int TextBig=12;
	private static int TextSml=12;
	
	
	
	String strLicense= "License";
	ImageButton btn_img_gal;
		
	/**
	 * Static views for the logo and the frame overlay, assigned in onCreate.
	 */
	public static ImageView mylogo;
	public static ImageView imgFrame;
	
	
		
	/**
	 * iText font built once when the class is initialized, from the asset path, with Identity-H
	 * encoding, embedded, at size 6 and in black.
	 */
	protected static final Font arial6 = FontFactory.getFont("assets/fonts/kd40.ttf",BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 6f, 0, BaseColor.BLACK);
	
	
	
	
	String strUrl = "";
	
	ImageButton btn_img_cam;
	ImageButton btn_img_effect;
	ImageButton btn_text;
	ImageButton btn_frame_edit;
	ImageButton btn_frame_hide;
	ImageButton btn_logo_hide;
	ImageButton btn_nb_text_size_big;
	ImageButton btn_nb_text_size_sml;
	ImageButton btn_nb_text_rot_l;
	ImageButton btn_nb_text_rot_r;
	ImageButton btn_nb_text_color;
	ImageButton btn_nb_text_border;
	ImageButton btn_nb_text_border_color;
	ImageButton btn_nb_sender_color;

	ImageButton btn_img_rot_l;
	ImageButton btn_img_rot_r;
	ImageButton btn_nb_text_edit;
	ImageButton btn_nb_text_size_new;
	ImageButton btn_nb_text_style;
	ImageButton btn_nb_sender_size;
	ImageButton btn_nb_sender_move;
	ImageButton btn_nb_sender_hide;
	/**
	 * Message text colour and shadow colour, black and white by default. They persist across
	 * dialogs: the edit dialog paints its input and colour buttons with them, and every shadow
	 * update uses mPickedColorShad.
	 */
	private int mPickedColor = Color.parseColor("#000000");
	private int mPickedColorShad = Color.parseColor("#ffffff");
	SeekBar fontSizeSeekbar;
	/**
	 * Bold and italic flags and the font name that setFont applies; the edit dialog shares them
	 * across openings, so it reopens in the last chosen style.
	 */
	boolean fontbold;
	boolean fontItalic;
	Typeface typeface;
	String msgFont;
	String strId;

	/**
	 * Static dialog created by PremiumDue, kept in a field so its close listener can reach it.
	 */
	static Dialog mydialog;
	TextView txtMail;
	TextView txtMob;
	TextView txtDeg;
	TextView txtName;
	TextView txtRegards;

	/**
	 * Builds the screen. It fixes portrait orientation and drops the title bar before
	 * setContentView, since window features must be requested before content is set. It then looks
	 * up views, attaches listeners and finally loads the frame, logo and sender lines. Some
	 * listeners read fields such as txtRegards and frameLayout2a that are assigned further down;
	 * this works because click handlers run only after onCreate has returned, so those lookups
	 * must stay inside this method.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.selectimage);
		
		// Plays this activity's own enter and exit animation pair in place of the default
		// transition.
		overridePendingTransition(R.anim.animation_in, R.anim.animation_out);
		
		// Static handle to this instance, plus a new database wrapper used by ShowInfo.
		NTC=SelectImage.this;
		TempCon= new V_DBMain(SelectImage.this);
		
		fontbold=false;
		fontItalic=false;
		msgFont="Normal";
	    // LoadFont appends to mFont and returns the same list, so clearing it first leaves exactly
	    // its 19 names.
	    mFont.clear();
	    mFont = LoadFont();
		
	    // The share and info buttons are static fields, unlike most views here.
	    btn_whats = (ImageView) findViewById(R.id.btn_whats);
	    btn_share = (ImageView) findViewById(R.id.btn_share);
	    btn_info = (ImageView) findViewById(R.id.btn_info);
		imgFrame = (ImageView) findViewById(R.id.frameImage);
		
		imgSelected = (ImageView) findViewById(R.id.image);
		txtMessage = (TextView) findViewById(R.id.txtMessage);
		txtMain = (TextView) findViewById(R.id.txtMain);
		
		mylogo = (ImageView) findViewById(R.id.mylogo);
		
		btn_img_gal= (ImageButton)findViewById(R.id.btn_img_gal);
		
		btn_img_cam= (ImageButton)findViewById(R.id.btn_img_cam);
		btn_img_effect= (ImageButton)findViewById(R.id.btn_img_effect);
		
		btn_text= (ImageButton)findViewById(R.id.btn_text);
		btn_frame_edit= (ImageButton)findViewById(R.id.btn_frame_edit);
		btn_frame_hide= (ImageButton)findViewById(R.id.btn_frame_hide);
		
		btn_logo_hide= (ImageButton)findViewById(R.id.btn_logo_hide);
		btn_nb_sender_hide= (ImageButton)findViewById(R.id.btn_nb_sender_hide);
		btn_nb_sender_color= (ImageButton)findViewById(R.id.btn_nb_sender_color);
		btn_image_effect_close= (ImageButton)findViewById(R.id.btn_image_effect_close);
		btn_img_rot_l= (ImageButton)findViewById(R.id.btn_img_rot_l);
		btn_img_rot_r= (ImageButton)findViewById(R.id.btn_img_rot_r);
	
		// Each effect button is found by its id and gets a listener that filters src with the
		// button's tag; see NewImageButtons.
		NewImageButtons(btn_origin,R.id.btn_origin);
		NewImageButtons(btn_dcd_32,R.id.btn_dcd_32);
		NewImageButtons(btn_dcd_64,R.id.btn_dcd_64);
		NewImageButtons(btn_dcd_128,R.id.btn_dcd_128);
		NewImageButtons(btn_contrast_50,R.id.btn_contrast_50);
		NewImageButtons(btn_contrast_100,R.id.btn_contrast_100);
		NewImageButtons(btn_sepia_20_2,R.id.btn_sepia_20_2);
		NewImageButtons(btn_sepia_50_2,R.id.btn_sepia_50_2);
		NewImageButtons(btn_sepia_blue,R.id.btn_sepia_blue);
		NewImageButtons(btn_sepia_green,R.id.btn_sepia_green);
		NewImageButtons(btn_filter_red,R.id.btn_filter_red);
		NewImageButtons(btn_filter_green,R.id.btn_filter_green);
		NewImageButtons(btn_filter_blue,R.id.btn_filter_blue);
		NewImageButtons(btn_filter_50,R.id.btn_filter_50);
		NewImageButtons(btn_gs_bw,R.id.btn_gs_bw);
		
		
		
		
		
		btn_text_effect_close= (ImageButton)findViewById(R.id.btn_text_effect_close);
		
		btn_nb_text_edit= (ImageButton)findViewById(R.id.btn_nb_text_edit);
		btn_nb_text_style= (ImageButton)findViewById(R.id.btn_nb_text_style);
		btn_nb_text_size_big= (ImageButton)findViewById(R.id.btn_nb_text_size_big);
		btn_nb_text_size_sml= (ImageButton)findViewById(R.id.btn_nb_text_size_sml);
		btn_nb_text_rot_l= (ImageButton)findViewById(R.id.btn_nb_text_rot_l);
		btn_nb_text_rot_r= (ImageButton)findViewById(R.id.btn_nb_text_rot_r);
		btn_nb_text_color= (ImageButton)findViewById(R.id.btn_nb_text_color);
		btn_nb_text_border= (ImageButton)findViewById(R.id.btn_nb_text_border);
		btn_nb_text_border_color= (ImageButton)findViewById(R.id.btn_nb_text_border_color);
		
		// GreetingFrame is the container rendered by the capture and share code; its padding also
		// sizes the colour dialogs.
		GreetingFrame= (RelativeLayout)findViewById(R.id.GreetingFrame);
		Main_Buttons_Frame= (LinearLayout)findViewById(R.id.Main_Buttons_Frame);
		Image_Effect_Frame= (LinearLayout)findViewById(R.id.Image_Effect_Frame);
		Text_Effect_Frame= (LinearLayout)findViewById(R.id.Text_Effect_Frame);
		
		Text_Size_Frame= (LinearLayout)findViewById(R.id.Text_Size_Frame);
		
		// SenderRL is the block that the direction timers move.
		SenderRL= (RelativeLayout)findViewById(R.id.SenderRL);
		
		Btn_Text_Size_Frame_close= (Button)findViewById(R.id.Btn_Text_Size_Frame_close);
		
		
		
		// The main caption text comes from X.tomr.
		txtMain.setText(X.tomr);
		
		
		btn_image_effect_close.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				Image_Effect_Frame.setVisibility(View.GONE);
			}
		});
		
		btn_text_effect_close.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				Text_Effect_Frame.setVisibility(View.GONE);
			}
		});
		// Opens the system picker for any image type; the result arrives in onActivityResult under
		// SELECT_PHOTO.
		btn_img_gal.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent, SELECT_PHOTO);
			}
		});
		// Only one of the effects panel and the text panels is open at a time: opening the effects
		// panel first hides the text panel and the size panel.
		btn_img_effect.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				show();
				if(Text_Effect_Frame.getVisibility()==View.VISIBLE){
				Text_Effect_Frame.setVisibility(View.GONE);}
				if(Text_Size_Frame.getVisibility()==View.VISIBLE){
				Text_Size_Frame.setVisibility(View.GONE);
					
				}
				
				Image_Effect_Frame.setVisibility(View.VISIBLE);
			}
		});
		// Opening the text panel hides the effects panel; the size panel keeps its current state.
		btn_text.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(Image_Effect_Frame.getVisibility()==View.VISIBLE){
					Image_Effect_Frame.setVisibility(View.GONE);
					}
				
				Text_Effect_Frame.setVisibility(View.VISIBLE);
			}
		});
		// Toggles with INVISIBLE rather than GONE, so the logo keeps its space and the rest of the
		// layout does not shift; the button icon flips to offer the opposite action.
		btn_logo_hide.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				if(mylogo.getVisibility()==View.VISIBLE){
					mylogo.setVisibility(View.INVISIBLE);
					btn_logo_hide.setImageResource(R.drawable.xxxx_nb_logo_show);
				} else {
					mylogo.setVisibility(View.VISIBLE);
					btn_logo_hide.setImageResource(R.drawable.xxxx_nb_logo_hide);
				}
			}
		});
		
		// Same toggle for the frame overlay, again keeping its space while hidden.
		btn_frame_hide.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				if(imgFrame.getVisibility()==View.VISIBLE){
					imgFrame.setVisibility(View.INVISIBLE);
					btn_frame_hide.setImageResource(R.drawable.xxxx_nb_frame_show);
				} else {
					imgFrame.setVisibility(View.VISIBLE);
					btn_frame_hide.setImageResource(R.drawable.xxxx_nb_frame_hide);
				}
			}
		});
		
		// The visibility of txtRegards stands for the whole sender block, since SenderHide and
		// SenderShow switch all five lines together.
		btn_nb_sender_hide.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				if(txtRegards.getVisibility()==View.VISIBLE){
					SenderHide();
					btn_nb_sender_hide.setImageResource(R.drawable.xxxx_nb_sender_show);
				} else {
					SenderShow();
					btn_nb_sender_hide.setImageResource(R.drawable.xxxx_nb_sender_hide);
				}
			}
		});
		// The colour key STC sends the picked colour to the five sender lines; see
		// ShowTextColorsNew.
		btn_nb_sender_color.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ShowTextColorsNew("STC");
			}
		});
		
		
		
		// Opens MyImage without waiting for a result.
		btn_frame_edit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(SelectImage.this,MyImage.class);
				startActivity(intent);
			}
		});
		
		// Rotates the photo 5 degrees counter-clockwise about the centre of the view by posting
		// onto the shared matrix, so earlier drags, zooms and rotations are kept. When the view
		// has no bitmap it only shows a toast.
		btn_img_rot_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              
              if (hasImage(imgSelected) == false){
            	  Toast.makeText(SelectImage.this, "Image Not Found...", Toast.LENGTH_SHORT).show();
          		  return;
              } else {
            	 
            	  matrix.postRotate((float) -5, imgSelected.getMeasuredWidth()/2,imgSelected.getMeasuredHeight()/2);
                  imgSelected.setImageMatrix(matrix);
            	  
              }
            }
          });
		// Same as the left button, with +5 degrees, which turns the photo clockwise on screen.
		btn_img_rot_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              
              if (hasImage(imgSelected) == false){
            	  Toast.makeText(SelectImage.this, "Image Not Found...", Toast.LENGTH_SHORT).show();
          		  return;
              } else {
          	 
            	  matrix.postRotate((float) 5, imgSelected.getMeasuredWidth()/2,imgSelected.getMeasuredHeight()/2);
                  imgSelected.setImageMatrix(matrix);
            	  
              }
            }
          });
		
		btn_img_cam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              
              
            }
          });
		
		// The key MTC routes the picked colour to the message text and stores it in mPickedColor.
		btn_nb_text_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              
            	ShowTextColorsNew("MTC");
              
            }
          });
		
		// Rotates the message view about its pivot, which is the view's centre unless a pivot has
		// been set.
		btn_nb_text_rot_l.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				textviewRot=textviewRot-5;
				txtMessage.setRotation(textviewRot);
			}
		});
		btn_nb_text_rot_r.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				textviewRot=textviewRot+5;
				txtMessage.setRotation(textviewRot);
			}
		});
		
		// Applies a shadow in the current shadow colour. Radius and vertical offset are multiplied
		// by screen density and the horizontal offset is a fixed 3: at density 2 this gives radius
		// 4 px, dx 3 px and dy 6 px.
		btn_nb_text_border.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				final DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				txtMessage.setShadowLayer(2.0f * metrics.density , 3f, 3f * metrics.density, mPickedColorShad);
			}
		});
		// The key MSC stores the picked colour as the shadow colour and reapplies the shadow.
		btn_nb_text_border_color.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				ShowTextColorsNew("MSC");
			}
		});
		
		
		// Shows the panel that holds the size seek bar set up by SetSB.
		btn_nb_text_size_big.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
					Text_Size_Frame.setVisibility(View.VISIBLE);
				
				
			}
		});
		
		Btn_Text_Size_Frame_close.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
					Text_Size_Frame.setVisibility(View.GONE);
				
			}
		});
		// Opens the full message editor dialog.
		btn_nb_text_edit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				alertEditMessage();
			
			}
		});
	
		// Both share buttons first render GreetingFrame into a bitmap; see captureImageShow.
		btn_whats.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				captureImageShow("WhatsApp");
				
			}
		});
		// Info button; it is visible only when X.infomenu is Y.
		btn_info.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				ShowInfo();
				
			}
		});
		btn_share.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				captureImageShow("Share");
			}
		});
		
		// The info menu is enabled only for the Combo image category. Otherwise the button is made
		// INVISIBLE, so the toolbar keeps its spacing.
		if(X.ImageCategory.equals("Combo")){
			X.infomenu="Y";
		} else {
			X.infomenu="N";
		}
		
		if(X.infomenu.equals("Y")){
			btn_info.setVisibility(View.VISIBLE);
		}
		if(X.infomenu.equals("N")){
			btn_info.setVisibility(View.INVISIBLE);
		}
		
		
		
		frameLayout1a = (FrameLayout) findViewById(R.id.frameLayout1a);
		btn_nb_sender_move= (ImageButton)findViewById(R.id.btn_nb_sender_move);
		// The move panel (frameLayout1a) and the number panel (frameLayout2a) are exclusive:
		// opening one hides the other.
		btn_nb_sender_move.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				frameLayout2a.setVisibility(View.GONE);
				frameLayout1a.setVisibility(View.VISIBLE);
			}
		});
		
		
		
		frameLayout2a = (FrameLayout) findViewById(R.id.frameLayout2a);
		btn_nb_sender_size= (ImageButton)findViewById(R.id.btn_nb_sender_size);
		
		
		
		// Sets X.NumberType before showing the number picker, so the picker's listener resizes the
		// sender lines.
		btn_nb_sender_size.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				X.NumberType="SenderSize";
				frameLayout1a.setVisibility(View.GONE);
				frameLayout2a.setVisibility(View.VISIBLE);
			}
		});
		
		
		 // One picker serves two targets, chosen by X.NumberType. Its range is 1 to 200, it does
		 // not wrap past the ends, and it starts at 12.
		 NumberPicker nPicker = (NumberPicker) findViewById(R.id.numberPicker1) ;
		 	nPicker.setMaxValue(200);
		 	nPicker.setMinValue(1);
		 	nPicker.setWrapSelectorWheel(false);
		 	nPicker.setValue(12);
		 	nPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() { 
		 	 public void onValueChange(NumberPicker picker, int oldVal, int newVal) { 

					// The sender lines share the picked value, and the name line is 15 percent
					// larger, rounded: 12 gives 13.8, shown as 14, and 20 gives 23. When
					// X.NumberType matches neither key, no text changes.
					if(X.NumberType.equals("SenderSize")){
							txtRegards.setTextSize(newVal);
							txtName.setTextSize(Math.round((double)newVal*1.15));
							txtDeg.setTextSize(newVal);
							txtMob.setTextSize(newVal);
							txtMail.setTextSize(newVal);

					}
					if(X.NumberType.equals("TextSize")){
						txtMessage.setTextSize(newVal);
					}
					
		 		} 
		 	});
		 	
		 	
		 	// The close button and a tap on the picker both hide both panels.
		 	btn_nb_XX = (ImageButton) findViewById(R.id.btn_nb_XX);
		 	btn_nb_XX.setOnClickListener(new View.OnClickListener() {
		 		@Override
		 		public void onClick(View arg0) {
		 				frameLayout1a.setVisibility(View.GONE);
		 				frameLayout2a.setVisibility(View.GONE);
		 		}
		 	});
		 	nPicker.setOnClickListener(new View.OnClickListener() {
		 		@Override
		 		public void onClick(View arg0) {
		 				frameLayout1a.setVisibility(View.GONE);
		 				frameLayout2a.setVisibility(View.GONE);
		 		}
		 	});
		 	
		 	// Sets TextSize, so the shared picker resizes the message text.
		 	btn_nb_text_size_new= (ImageButton)findViewById(R.id.btn_nb_text_size_new);
			btn_nb_text_size_new.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					X.NumberType="TextSize";
					frameLayout1a.setVisibility(View.GONE);
					frameLayout2a.setVisibility(View.VISIBLE);
				}
			});
		 	
			// Wires the size seek bar found by its id to the message text.
			SetSB(fontSizeSeekbar,R.id.fontSizeSeekbar);
		 	 
			
			
			
			
			// Drags the message text with one finger. Down stores the offset from the view to the
			// raw touch; move places the view at the raw touch plus that offset, using a
			// zero-length animation. Raw coordinates are used because coordinates relative to the
			// view change as the view moves. Example: view x 100 and finger rawX 300 give dX -200,
			// and a finger at 350 puts the view at 150. Other actions return false, so they are
			// not consumed.
			txtMessage.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							dX = view.getX() - event.getRawX();
							dY = view.getY() - event.getRawY();
							break;
						case MotionEvent.ACTION_MOVE:
							view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
							break;
						default:
							return false;
					}
					return true;
				}
			});
		
			
			
			
			// Moves, scales and rotates the photo through the shared matrix. Every event ends by
			// applying matrix and returning true, so the view receives the whole gesture stream.
			imgSelected.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					ImageView view = (ImageView) v;

					switch (event.getAction() & MotionEvent.ACTION_MASK) {
						// Start of a gesture: snapshot matrix so that move deltas are measured
						// from this point.
						case MotionEvent.ACTION_DOWN:
							savedMatrix.set(matrix);
							start.set(event.getX(), event.getY());
							mode = DRAG;
							lastEvent = null;
							break;
						// Second finger down: only a spread over 10 px switches to ZOOM and
						// records the midpoint as the scale centre. The start angle and lastEvent
						// are recorded either way.
						case MotionEvent.ACTION_POINTER_DOWN:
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
							startRotation = rotation(event);
							break;
						// Lifting any finger ends the gesture. Lifting one of two fingers leaves
						// the mode at NONE, so the remaining finger does not drag until a new
						// touch starts.
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_POINTER_UP:
							mode = NONE;
							lastEvent = null;
							break;
						case MotionEvent.ACTION_MOVE:

							if (mode == DRAG) { //movement of first finger
								// The translation is the finger's total travel since ACTION_DOWN,
								// applied to the snapshot.
								matrix.set(savedMatrix);
								matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
							}
							else if (mode == ZOOM && event.getPointerCount() == 2) {
								//pinch zooming
								float newDist = spacing(event);
								// The scale is the ratio of the current finger spacing to the
								// initial one, about the midpoint from POINTER_DOWN: 100 px
								// growing to 150 px scales by 1.5. A spacing of 10 px or less
								// skips scaling for that event.
								matrix.set(savedMatrix);
								if (newDist > 10f) {
									float scale = newDist / oldDist;
									matrix.postScale(scale, scale, mid.x, mid.y);
								}
								// The rotation is the change in finger angle since POINTER_DOWN,
								// about the view centre. A jump across plus or minus 180 degrees
								// changes r by 360, which produces the same rotation.
								if (lastEvent != null) {
									newRot = rotation(event);
									float r = newRot - startRotation;
									matrix.postRotate(r,view.getMeasuredWidth()/2,view.getMeasuredHeight()/2);
								}
							}
							break;
					}

					view.setImageMatrix(matrix);
					return true;
				}
			});
			
			
			// The sender lines are filled from the X.AgtDoClia_* values and given fonts from the
			// assets.
			txtRegards = (TextView) findViewById(R.id.txtRegards);
			txtName = (TextView) findViewById(R.id.txtName);
			txtDeg = (TextView) findViewById(R.id.txtDeg);
			txtMob = (TextView) findViewById(R.id.txtMob);
			txtMail = (TextView) findViewById(R.id.txtMail);
			
			String APNm = X.AgtDoClia_Name, APDgn = X.AgtDoClia_Deg, APMb = X.AgtDoClia_Mob,
					APMal = X.AgtDoClia_Mail;
			
			txtName.setText(APNm);
			txtDeg.setText(APDgn);
			txtMob.setText(APMb);
			txtMail.setText(APMal);
			
			FontChange.setfont(SelectImage.this, txtRegards, "fonts/arial_black.ttf");
			FontChange.setfont(SelectImage.this, txtName, "fonts/CBS.ttf");
			FontChange.setfont(SelectImage.this, txtDeg, "fonts/arial_black.ttf");
			FontChange.setfont(SelectImage.this, txtMob, "fonts/arial_black.ttf");
			FontChange.setfont(SelectImage.this, txtMail, "fonts/arial_black.ttf");
		
		
		
		// Loading the frame and logo reads X.FrameImage and X.MyLogo; SetButtonIBNew then wires
		// the move panel and creates its timers.
		showFrameImage();
		SetButtonIBNew();
		
		
		// A stored PC_D of Y sets X.Share to N; any other value, including the default N when the
		// key is missing, sets it to Y.
		SharedPreferences settings = getSharedPreferences(PREFS_D, 0);
		String PC_D = settings.getString("PC_D", "N");
		if(PC_D.equals("Y")){
			X.Share="N";
		} else {
			X.Share="Y";
			
		}
		
		
		
		
		
 }
	/**
	 * Hides the five sender lines with GONE, which also removes them from the layout; SenderShow
	 * reverses it.
	 */
	private void SenderHide() {
		txtRegards.setVisibility(View.GONE);
		txtName.setVisibility(View.GONE);
		txtDeg.setVisibility(View.GONE);
		txtMob.setVisibility(View.GONE);
		txtMail.setVisibility(View.GONE);
	}
	private void SenderShow() {
		
		txtRegards.setVisibility(View.VISIBLE);
		txtName.setVisibility(View.VISIBLE);
		txtDeg.setVisibility(View.VISIBLE);
		txtMob.setVisibility(View.VISIBLE);
		txtMail.setVisibility(View.VISIBLE);
	}
	/**
	 * True when the view has a drawable and, for a BitmapDrawable, only when it still holds a
	 * bitmap. The rotate buttons use it to refuse to rotate an empty view.
	 */
	private boolean hasImage(ImageView view) {
        Drawable drawable = view.getDrawable();
        boolean hasImage = (drawable != null);

        if (hasImage && (drawable instanceof BitmapDrawable)) {
            hasImage = ((BitmapDrawable)drawable).getBitmap() != null;
        }

        return hasImage;
    }
	/**
	 * Colour dialog for the message text only; it is sized the same way as ShowTextColorsNew.
	 */
	public void showColorPickerDialog() {
		GridView colorPicker = (GridView) ColorPicker.getColorPicker(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(colorPicker);

		final AlertDialog dialog = builder.create();
		dialog.show();

		// The dialog fills the screen minus GreetingFrame's padding, and its height also excludes
		// the status bar. Example: a 1080 by 1920 screen, 16 px padding on each side and a 63 px
		// status bar give 1048 by 1825.
		int width= (int) (getScreenSize().x
				- GreetingFrame.getPaddingLeft()
				- GreetingFrame.getPaddingRight());

		int height=(int) (getScreenSize().y
				- getStatusBarHeight()
				- GreetingFrame.getPaddingTop()
				- GreetingFrame.getPaddingBottom());
		dialog.getWindow()
				.setLayout(width, height);



		colorPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView,
									View view, int i, long l) {
				// The picked colour is stored, so the edit dialog later paints its input with it.
				mPickedColor = (Integer) adapterView.getItemAtPosition(i);
				txtMessage.setTextColor(mPickedColor);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Size in pixels of the default display, read into a new Point.
	 */
	private Point getScreenSize() {
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		Point screenSize = new Point();
		display.getSize(screenSize);
		return screenSize;
	}

	/**
	 * Looks up the platform dimen status_bar_height by name and returns 0 when the resource id is
	 * not found.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	/**
	 * Renders GreetingFrame into an ARGB_8888 bitmap and writes it as a PNG named xBima.png at the
	 * root of external storage. createBitmap throws when the frame has zero width or height, so
	 * the frame must already be laid out. Write failures are only logged.
	 */
	private void captureImage() {

		Calendar c = Calendar.getInstance();

		Bitmap bmp = null;
		bmp = Bitmap.createBitmap(GreetingFrame.getWidth(),
				GreetingFrame.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bmp);
		GreetingFrame.draw(canvas);

		File dstFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
		dstFile.mkdirs();

		File photo = new File(dstFile, "xBima.png");
		Uri imageuri = Uri.fromFile(photo);

		try {
			FileOutputStream fos = new FileOutputStream(photo);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shows X.FrameImage stretched over the frame view and sizes the logo as a square of about a
	 * quarter of the display width.
	 */
	private void showFrameImage() {
			
		 bitFrame =X.FrameImage;
		 // Scaled to its own width and height with filtering off, so the pixel size is unchanged.
		 // FIT_XY then stretches it to the view's bounds without keeping the aspect ratio.
		 bitFrame = Bitmap.createScaledBitmap(bitFrame, bitFrame.getWidth(), bitFrame.getHeight(), false);
		 imgFrame.setImageBitmap(bitFrame);
		 imgFrame.setScaleType(ImageView.ScaleType.FIT_XY);
			
		 int width =	getWindowManager().getDefaultDisplay().getWidth();
		 int height = getWindowManager().getDefaultDisplay().getHeight();
			
		 // A display narrower than 2 px returns before the logo is set.
		 if(width < 2){
			return;
			}
			
		 int Percenzt=25;
		 mylogo.setImageBitmap(X.MyLogo);
		 ViewGroup.LayoutParams params = mylogo.getLayoutParams();
		 // width/100 is integer division done before the percentage, so 1080 px gives 10 times 25
		 // = 250 and 720 px gives 175.
		 float a = (width/100)*Percenzt;
		 // Width and height both get the rounded value, which makes the logo square.
		 params.width =Math.round(a);
		 mylogo.getLayoutParams().height=Math.round(a);
				
				
		 
	 }
	/** Determine the space between the first two fingers */
	private float spacing(MotionEvent event) {
		// Euclidean distance between pointers 0 and 1. It needs at least two pointers, which
		// POINTER_DOWN and the pointer-count check in ACTION_MOVE provide.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Calculate the mid point of the first two fingers */
	private void midPoint(PointF point, MotionEvent event) {
		// The halved sum is the midpoint; it is written into the PointF passed in, so mid is
		// reused without a new allocation.
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/** Calculate the degree to be rotated by. */
	private float rotation(MotionEvent event) {
		// atan2 of the vector from pointer 1 to pointer 0 gives an angle in degrees between -180
		// and 180: pointer 0 at (0,0) and pointer 1 at (100,100) give -135.
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}
	
	
	
	/**
	 * Handles only the gallery result with RESULT_OK; a cancelled pick or any other request code
	 * leaves the photo unchanged. A decoded bitmap replaces src, so later effects start from the
	 * new photo. The view's own rotation is reset to 0, while matrix is kept.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		switch (requestCode) {
			case SELECT_PHOTO:
				if (resultCode == RESULT_OK) {
					Uri imageUri = imageReturnedIntent.getData();
					Bitmap orignalbitmap = decodeUri(imageUri);
					if (orignalbitmap != null) {
						src =orignalbitmap;
						imgSelected.setImageBitmap(src);
						imgSelected.setRotation(0);
					}
				}
		}
	}

	/**
	 * Decodes in two passes. The first reads only the dimensions; the second decodes with a
	 * power-of-two inSampleSize. Any exception is logged and null is returned, which
	 * onActivityResult checks.
	 */
	private Bitmap decodeUri(Uri selectedImage) {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			InputStream boundsIn = getContentResolver().openInputStream(selectedImage);
			BitmapFactory.decodeStream(boundsIn, null, o);
			boundsIn.close();

			 int REQUIRED_SIZE = 400;
			 int width_tmp = o.outWidth, height_tmp = o.outHeight;
			 int scale = 1;
			 while (true) {
				 // Halving continues while both halved sides stay at or above 400. So 3000 by 2000
				 // stops at scale 4 (750 by 500), 600 by 600 stays at scale 1, and unknown bounds
				 // of -1 also leave scale at 1.
				 if (width_tmp / 2 < REQUIRED_SIZE
						 || height_tmp / 2 < REQUIRED_SIZE) {
					 break;
				 }
				 width_tmp /= 2;
				 height_tmp /= 2;
				 scale *= 2;
			 }

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// An inSampleSize of 4 decodes every fourth pixel in each direction, a sixteenth of
			// the pixels.
			o2.inSampleSize = scale;
			InputStream pixelsIn = getContentResolver().openInputStream(selectedImage);
			Bitmap orignalbitmap = BitmapFactory.decodeStream(pixelsIn,null,o2);
			pixelsIn.close();

			return orignalbitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Full-screen editor for the message text, anchored to the bottom. It is not cancelable, so
	 * btn_OK is the only way out. Seek bars, colours, bold and italic, font name and spinner
	 * position start from fields and are written back on each change, so txtMessage updates live
	 * and the next opening resumes from the same state.
	 */
	private void alertEditMessage() {
		final Dialog dialog = new Dialog(SelectImage.this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.setContentView(SelectImage.this.getLayoutInflater().inflate(R.layout.message_prompt, null));
		dialog.setCancelable(false);
		
		final EditText inputText = (EditText) dialog.findViewById(R.id.userInput);
		final Spinner spinnerFont = (Spinner) dialog.findViewById(R.id.spinner_Font);
		final Button btn_bold = (Button) dialog.findViewById(R.id.btn_bold);
		final Button btn_Italic = (Button) dialog.findViewById(R.id.btn_Italic);
		final Button btn_OK = (Button) dialog.findViewById(R.id.btn_OK);
		final Button btn_color = (Button) dialog.findViewById(R.id.btn_color);
		final Button btn_colorshad = (Button) dialog.findViewById(R.id.btn_colorshad);
		// Size seek bar inside the dialog, limited to 0 to 50.
		final SeekBar fontSizeSeekbar = (SeekBar)dialog.findViewById(R.id.newfontSizeSeek);
		fontSizeSeekbar.setProgress(proseek);
		fontSizeSeekbar.incrementProgressBy(2);
		fontSizeSeekbar.setMax(50);
		final SeekBar fontSadSeek = (SeekBar)dialog.findViewById(R.id.newfontSadSeek);
		fontSadSeek.setProgress(proseekShad);
		fontSadSeek.incrementProgressBy(1);
		fontSadSeek.setMax(50);
		
		
		inputText.setTextColor(mPickedColor);
		btn_color.setBackgroundColor(mPickedColor);
		btn_colorshad.setBackgroundColor(mPickedColorShad);
		
		// Spinner rows come from mFont. Position 0 is the spinner's default selection, so only a
		// non-zero saved position is restored.
		mFontCustom = new FontCustomAdapter(this,R.layout.font_spinner_row,mFont);
		spinnerFont.setAdapter(mFontCustom);
		if(temFontPosition!=0){
			spinnerFont.setSelection(temFontPosition);
		}
		
		// The input starts with the current message. Non-empty text gets size 15 and the saved
		// style; empty input falls back to size 12 and the default typeface.
		inputText.setText(txtMessage.getText().toString());
		if (inputText.getText().length() > 0) {
			inputText.setTextSize(15);
			setFont(msgFont,inputText,txtMessage,fontbold,fontItalic);
		} else {
			inputText.setTextSize(12);
			inputText.setTypeface(null, Typeface.NORMAL);
		}
		
		// Button colours show the saved bold and italic state: one colour pair marks on and
		// another marks off.
		if(fontbold==true){
			btn_bold.setTextColor(Color.parseColor("#000000"));
			btn_bold.setBackgroundColor(Color.parseColor("#9AA9F7"));
		} else {
			btn_bold.setTextColor(Color.parseColor("#ffffff"));
			btn_bold.setBackgroundColor(Color.parseColor("#102AAF"));
		}
		if(fontItalic==true){
			btn_Italic.setTextColor(Color.parseColor("#000000"));
			btn_Italic.setBackgroundColor(Color.parseColor("#9AA9F7"));
		} else {
			btn_Italic.setTextColor(Color.parseColor("#ffffff"));
			btn_Italic.setBackgroundColor(Color.parseColor("#102AAF"));
		}
		
		// Sets the size of both the message and the input in sp and records it in proseek.
		fontSizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// COMPLEX_UNIT_SP makes the size follow the user's font scale setting.
				txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
				inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
				proseek=progress;
			}
		});
		
		// Each change reapplies the shadow with the current colour and records the position for
		// the next opening.
		fontSadSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				
				final DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				txtMessage.setShadowLayer(2.0f * metrics.density , 3f, 3f * metrics.density, mPickedColorShad);
				proseekShad=progress;
			}
		});
		
		
		// Toggles the flag and the button colours, then reapplies the style to both texts at once.
		btn_bold.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
		    	if(fontbold==true){
		    		fontbold=false;
		    		btn_bold.setTextColor(Color.parseColor("#ffffff"));
					btn_bold.setBackgroundColor(Color.parseColor("#102AAF"));
		    	} else {
		    		fontbold=true;
		    		btn_bold.setTextColor(Color.parseColor("#000000"));
					btn_bold.setBackgroundColor(Color.parseColor("#9AA9F7"));
		    	}
				setFont(msgFont,inputText,txtMessage,fontbold,fontItalic);
			}
		});
		
		btn_Italic.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
		    	if(fontItalic==true){
		    		fontItalic=false;
		    		btn_Italic.setTextColor(Color.parseColor("#ffffff"));
					btn_Italic.setBackgroundColor(Color.parseColor("#102AAF"));
		    	} else {
		    		fontItalic=true;
		    		btn_Italic.setTextColor(Color.parseColor("#000000"));
					btn_Italic.setBackgroundColor(Color.parseColor("#9AA9F7"));
		    	}
				setFont(msgFont,inputText,txtMessage,fontbold,fontItalic);
			}
		});
		
		
		// Restyles on every edit, so the input mirrors txtMessage's font; when the text becomes
		// empty it drops to size 12 with the default typeface. Because setFont also styles
		// txtMessage, the message changes before OK is pressed.
		inputText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				setFont(msgFont,inputText,txtMessage,fontbold,fontItalic);
				if (inputText.getText().length() > 0) {
					inputText.setTextSize(15);
				} else {
					inputText.setTextSize(12);
				}
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setFont(msgFont,inputText,txtMessage,fontbold,fontItalic);
				if (inputText.getText().length() > 0) {
					inputText.setTextSize(15);
				} else {
					inputText.setTextSize(12);
					inputText.setTypeface(null, Typeface.NORMAL);
				}
			}
			@Override
			public void afterTextChanged(Editable s) {		
			}
		});
		
		// The font key is the text of the row's txt_FontName view, which must match a case in
		// setFont; the position is kept for the next opening.
		spinnerFont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int arg2, long arg3) {

				TextView tx11 = (TextView) view.findViewById(R.id.txt_FontName);
				msgFont=tx11.getText().toString();
				temFontPosition = spinnerFont.getSelectedItemPosition();
				setFont(msgFont,inputText,txtMessage,fontbold,fontItalic);
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		}); 
		
		// Commits the text: empty text hides the message with GONE, and non-empty text shows it in
		// the current style.
		btn_OK.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				txtMessage.setText(inputText.getText().toString());
				if( txtMessage.getText().length() > 0){
					txtMessage.setVisibility(View.VISIBLE);
					setFont(msgFont,inputText,txtMessage,fontbold,fontItalic);
				} else {
					txtMessage.setVisibility(View.GONE);
				}
				
				dialog.dismiss();
				
			}
		});
		btn_color.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			}
		});
		btn_colorshad.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			}
		});
		dialog.show();
	}
	
	/**
	 * Shows the colour grid and routes the picked colour by key. MTC sets the message text colour
	 * and stores it in mPickedColor. MSC stores it in mPickedColorShad and reapplies the shadow.
	 * STC sets the five sender lines without storing the colour. Any other key only closes the
	 * dialog. Grid items are read as Integer colours.
	 */
	public void ShowTextColorsNew(final String Types){
		GridView colorPicker = (GridView) ColorPicker.getColorPicker(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(colorPicker);

		final AlertDialog dialog = builder.create();
		dialog.show();

		int width= (int) (getScreenSize().x
				- GreetingFrame.getPaddingLeft()
				- GreetingFrame.getPaddingRight());

		int height=(int) (getScreenSize().y
				- getStatusBarHeight()
				- GreetingFrame.getPaddingTop()
				- GreetingFrame.getPaddingBottom());
		dialog.getWindow()
				.setLayout(width, height);



		colorPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView,
									View view, int i, long l) {
				if(Types.equals("MTC")){
					mPickedColor = (Integer) adapterView.getItemAtPosition(i);
					txtMessage.setTextColor(mPickedColor);
				}
				if(Types.equals("MSC")){
					mPickedColorShad = (Integer) adapterView.getItemAtPosition(i);
					final DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					txtMessage.setShadowLayer(2.0f * metrics.density , 3f, 3f * metrics.density, mPickedColorShad);
				}
				if(Types.equals("STC")){
					int colr = (Integer) adapterView.getItemAtPosition(i);
					txtRegards.setTextColor(colr);
					txtName.setTextColor(colr);
					txtDeg.setTextColor(colr);
					txtMob.setTextColor(colr);
					txtMail.setTextColor(colr);

				}
				dialog.dismiss();
			}
		});
		
		

		
		
	}
	
	
    /**
     * Spinner position of the last chosen font, restored when the edit dialog reopens.
     */
    int temFontPosition=0;
    
	/**
	 * Maps a font name from LoadFont to an asset file and applies it, with the bold and italic
	 * combination, to both the input and the message view. In each case the four flag tests cover
	 * every combination and exactly one matches. A name with no case leaves both views unchanged.
	 * createFromAsset is called on every call, and the result is kept in the typeface field.
	 */
	private void setFont(String msgFont2, EditText inputText2, TextView txtMessage2,boolean fontbold2,boolean fontItalic2) {
		
		switch(msgFont2) {
        case "Normal":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/robotoregular.ttf");
     		if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
        break;
        case "Text Style 1":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font1.otf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 2":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font2.ttf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 3":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font4.ttf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 4":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font5.otf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 5":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font6.ttf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 6":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font7.ttf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 7":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font8.ttf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 8":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font9.ttf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 9":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/Calibri.ttf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 10":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/essai.ttf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 11":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/hobostd.otf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 12":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/lobster.ttf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 13":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font13.TTF");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 14":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font14.TTF");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 15":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font15.ttf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 16":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font16.ttf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 17":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font17.ttf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
        case "Text Style 18":
        	typeface = Typeface.createFromAsset(getAssets(),"fonts/font18.ttf");
        	if (fontbold2==true && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD_ITALIC);
     		}
     		if (fontbold2==true && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.BOLD);
     			txtMessage2.setTypeface( typeface,Typeface.BOLD);
     		}
     		if (fontbold2==false && fontItalic2 ==true){
     			inputText2.setTypeface( typeface,Typeface.ITALIC);
     			txtMessage2.setTypeface( typeface,Typeface.ITALIC);
     		}
     		if (fontbold2==false && fontItalic2 ==false){
     			inputText2.setTypeface( typeface,Typeface.NORMAL);
     			txtMessage2.setTypeface( typeface,Typeface.NORMAL);
     		}
	    	 break;
		}
		
	}
	/**
	 * Appends the 19 font names in spinner order; temFontPosition stores positions in this order.
	 * It adds to mFont itself and returns that list, so callers clear it first to avoid
	 * duplicates.
	 */
	public ArrayList<SpinnerModel> LoadFont(){

   	 mFont.add(new SpinnerModel("Normal"));
   	 mFont.add(new SpinnerModel("Text Style 1"));
   	 mFont.add(new SpinnerModel("Text Style 2"));
   	 mFont.add(new SpinnerModel("Text Style 3"));
   	 mFont.add(new SpinnerModel("Text Style 4"));
   	 mFont.add(new SpinnerModel("Text Style 5"));
   	 mFont.add(new SpinnerModel("Text Style 6"));
   	 mFont.add(new SpinnerModel("Text Style 7"));
   	 mFont.add(new SpinnerModel("Text Style 8"));
   	 mFont.add(new SpinnerModel("Text Style 9"));
   	 mFont.add(new SpinnerModel("Text Style 10"));
   	 mFont.add(new SpinnerModel("Text Style 11"));
   	 mFont.add(new SpinnerModel("Text Style 12"));
   	 mFont.add(new SpinnerModel("Text Style 13"));
   	 mFont.add(new SpinnerModel("Text Style 14"));
   	 mFont.add(new SpinnerModel("Text Style 15"));
   	 mFont.add(new SpinnerModel("Text Style 16"));
   	 mFont.add(new SpinnerModel("Text Style 17"));
   	 mFont.add(new SpinnerModel("Text Style 18"));
    return mFont;
	}
	
	static ImageView  imgSelected;
	private Bitmap src;
	
	
	/**
	 * Attaches the effect listener to the button with the given id. A click without src shows a
	 * toast. Otherwise any previous ImgIff is cancelled, and a new ImageFilterTask is given src,
	 * the button's tag string as the effect key, and the caller name.
	 */
	public void NewImageButtons(ImageButton BTNX,int BNTXD) {
		
		final ImageButton finalIM;
		finalIM = (ImageButton) findViewById(BNTXD);
		
		finalIM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String tag=(String) finalIM.getTag();
				if (src== null){
					  Toast.makeText(SelectImage.this, "Image Not Found...", Toast.LENGTH_SHORT).show();
		          		  return;
		              } else {
		            	  if(ImgIff!=null){
		            		  ImgIff.cancel(true);
		            	  }
		            	  ImgIff = new ImageFilterTask(SelectImage.this,src,tag,"SelectImage");
		            	  ImgIff.execute(new String[0]);
		              }
				
				
			}
		});
	}
	

/**
 * Finds the seek bar by id, starts it at proseek with a maximum of 50, and lets it set the message
 * size in sp while storing the value in proseek.
 */
public void SetSB(SeekBar fontSizeSeekbar,int sbid){
	fontSizeSeekbar=(SeekBar) findViewById(sbid);
	fontSizeSeekbar.setProgress(proseek);
	fontSizeSeekbar.incrementProgressBy(2);
	fontSizeSeekbar.setMax(50);
	fontSizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
			proseek=progress;
		}
	});
}

	
	
	
	/**
	 * Returns to ShowList when X.GType is G and to ShowListEditable otherwise, setting
	 * X.TypeofActivity first. FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
	 * instance of the target in the task, and finish removes this screen.
	 */
	public void BackIntent() {
		X.TypeofActivity="GreetingsPage";
		Class ActToOpen;
		if(X.GType.equals("G")){
			 ActToOpen = ShowList.class;
			
		} else {
			 ActToOpen = ShowListEditable.class;
		}
		
		Intent intent = new Intent(getApplicationContext(),ActToOpen);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("Exit me", true);
		startActivity(intent);

		finish();
		return;
	}
	
	

	/**
	 * The back key is consumed and routed through BackIntent; other keys keep their default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  
	{
		 switch (keyCode) 
		 {	
		 	case KeyEvent.KEYCODE_BACK:
		 	{
		 		BackIntent();
		 		return true;
		 	}
		 }
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Static share and info buttons, assigned in onCreate.
	 */
	static ImageView btn_whats;
	static ImageView btn_share;
	static ImageView btn_info;
	
	/**
	 * HTTP client built by ShowST and kept in a static field.
	 */
	static DefaultHttpClient client;
	
	/**
	 * Opens the download dialog when TempCon.Count_TmpTbl_11_3() returns 0 or when
	 * Count_Imgeg_TmpTbl_11_3(X.ImageName) returns 0, and the plan dialog otherwise.
	 */
	private void ShowInfo() {
		
		if(TempCon.Count_TmpTbl_11_3()==0){
			DownlodText(SelectImage.this);
		}else if(TempCon.Count_Imgeg_TmpTbl_11_3(X.ImageName)==0){
			DownlodText(SelectImage.this);
		}else {
			PremiumDue(SelectImage.this);
		}
	}

	/**
	 * Static dialog with close and download buttons. CT is cast to Activity to get its layout
	 * inflater, so it must be an Activity. Download configures the client through ShowST and then
	 * closes the dialog.
	 */
	public static void DownlodText(final Context CT){
		final Dialog dialog = new Dialog(CT);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(((Activity)CT).getLayoutInflater().inflate(R.layout.download_info, null));
		dialog.setCancelable(false); 

		final Button btn_Close = (Button) dialog.findViewById(R.id.btn_Close);
		final Button btn_download = (Button) dialog.findViewById(R.id.btn_download);

		btn_Close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		btn_download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowST(CT);
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * Configures a pooled Apache HTTP client and stores it in client; this method sends no request
	 * itself.
	 */
	public static void ShowST(Context AC){

		// Limits are 200 connections in total and 50 for every route, with HTTP/1.1, an ISO-8859-1
		// content charset and Expect: 100-continue turned on.
		BasicHttpParams params = new BasicHttpParams();
    	/*
    	 * Connection pool limits and protocol settings
    	 */
		ConnManagerParams.setMaxTotalConnections(params, 200);
		ConnManagerParams.setMaxConnectionsPerRoute(params,new ConnPerRoute() {
			@Override
			public int getMaxForRoute(HttpRoute route) {
				return 50;
			}
		});
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
		HttpProtocolParams.setUseExpectContinue(params, true);
    	/*
    	 * Configuring connection establishment and
    	 * related behavior
    	 */
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// Stale connection checking is off and socket buffers are 8192 bytes.
		HttpConnectionParams.setSocketBufferSize(params, 8192);
    	/*
    	 * Configuring connection management and
    	 * related behavior
    	 */
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Default ports are 80 for http and 443 for https.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
    	/*
    	 * Create thread safe connection manager
    	 */
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params,schemeRegistry);
    	/*
    	 * Instantiate an HTTP client with the above configuration
    	 */
		client = new DefaultHttpClient(cm, params);
    	/*
    	 * Setting timeouts of HTTP client
    	 */
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,30000);
		// Connect and read timeouts are each 30000 ms, that is 30 seconds.
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,30000);

	}
	
	/**
	 * Shows a success message when Msg contains a fixed marker string and a retry message
	 * otherwise, both through X.massege.
	 */
	public static void ShowReports(String Msg,Context AC)
	{
		if(Msg.contains("mpmodiji")){
				X.massege("Successfully Update....",AC);
			
		} else {
			X.massege("Try Again...",AC);
		}
	}
	
	/**
	 * Returns without a dialog when X.ImageName is empty. Otherwise it builds the static mydialog
	 * titled with the plan code, fills its list through Add_Policy and shows it. The dialog is not
	 * cancelable, so only btn_close closes it.
	 */
	public static void PremiumDue(Context CT) {
		

		if(X.ImageName.equals("")){
			return;
		}
		
		mydialog = new Dialog(CT);
		mydialog.getWindow().requestFeature(
				Window.FEATURE_NO_TITLE);
		mydialog.setContentView(((Activity) CT).getLayoutInflater().inflate(
				R.layout.abc_select_mix_plan, null));
		mydialog.setCancelable(false);
		ListView list1 = (ListView) mydialog.findViewById(R.id.listAgent);
		TextView txtTitle = (TextView) mydialog.findViewById(R.id.txtTitle);
		TextView txt_extra = (TextView) mydialog.findViewById(R.id.txt_extra);
		
		
		txtTitle.setText("Plan Code :"+X.ImageName);
		Button btn_close = (Button) mydialog.findViewById(R.id.btn_close);
		
		Add_Policy(CT,list1,txt_extra);
		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mydialog.cancel();
			}
		});
		mydialog.show();
		}
	
	
	/**
	 * Reads the rows of TmpTbl_11_3 whose Val1 equals X.ImageName, ordered by Val2, and turns each
	 * into a six-column list row. Columns are read by index, so the table's column order must stay
	 * as it is.
	 */
	public static void Add_Policy(Context CT,ListView list1,TextView txt_extra){
		countryList = new ArrayList<ABC_ListView_Temp_Items>();
		String str_extra="";
		SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM TmpTbl_11_3 WHERE Val1=? ORDER BY Val2 ASC",new String[]{X.ImageName});
		// i numbers the rows from 1 for the Sr. column.
		if (cursor.moveToFirst()) {
			int i=0;
			do {
				i +=1;
				cursor.getString(1);
				cursor.getString(2);
				String Val3 = cursor.getString(3);
				String Planterm1 = cursor.getString(4);
				String Planterm2 = cursor.getString(5);
				String Planterm3 = cursor.getString(6);
				cursor.getString(7);
				String Settlement = cursor.getString(8);
				String Sumas = cursor.getString(9);
				String Remarks = cursor.getString(10);
				String EXtr = cursor.getString(11);
				// Each row's extra text is appended after a space, so values a and b give " a b"
				// in txt_extra.
				str_extra=str_extra+" "+EXtr;	
			
				// A settlement of 0, 1 or an empty string is shown as N/A.
				if (Settlement.equals("0") || Settlement.equals("1") || Settlement.equals("")) {
					Settlement = "N/A";
				}
				// Six values in the same order as the six header titles below.
				country = new ABC_ListView_Temp_Items(new String[] {
					String.valueOf(i),
					Val3,
					Planterm1+" "+Planterm2+" "+Planterm3,
					Sumas,
					Settlement,
					Remarks
				});
				countryList.add(country);
		    
			} while (cursor.moveToNext());
		}
		// The cursor and the database are closed before the adapter is built; by then the rows are
		// already held as strings in countryList.
		cursor.close();
		db.close();
		
		
		// The same width array goes to both the header and the adapter, so both receive identical
		// values for the six columns.
		int[] CellSize_M = { 100, 100, 300, 280, 250, 3500 };
		X.AddHeader(CT, R.layout.abc_listview_all_header, list1, new String[]{"Sr.","Age","Plan Term PPT","Sum Assured","Settlement","Remarks" }, CellSize_M);
		list1.setAdapter(new X.MyActiveAgency(CT, R.layout.abc_listview_all_online,countryList,CellSize_M,"SelectImage"));
		
		txt_extra.setText(str_extra);
	}
	


	/**
	 * Renders GreetingFrame into ShareImages and sends it as a JPEG from the cache directory.
	 * WhatsApp targets the com.whatsapp package and shows a toast when that package is not
	 * installed. Share lets the system pick the receiver. Any other value of str only renders the
	 * bitmap.
	 */
	private void captureImageShow(String str) {

		Calendar c = Calendar.getInstance();

		// GreetingFrame must be laid out, since a zero width or height makes createBitmap throw.
		ShareImages = Bitmap.createBitmap(GreetingFrame.getWidth(),
				GreetingFrame.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(ShareImages);
		GreetingFrame.draw(canvas);

		if(str.equals("WhatsApp")){
			boolean Whatsapp = isPackageInstalled("com.whatsapp",this);
			if (Whatsapp) {
				// Random file name: Math.random() returning 0.123 gives PS1230000000.jpg.
				String numbiiXY = "PS"+String.valueOf((long) (Math.random() * 10000000000l));
				try {
					File file = new File(getCacheDir(), numbiiXY + ".jpg");
					FileOutputStream fOut = new FileOutputStream(file);
					ShareImages.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
					fOut.flush();
					fOut.close();
					// The file is made readable by all, and read permission is granted on the URI,
					// so the receiving app can open it.
					file.setReadable(true, false);
					Intent intent = new Intent();
					intent.clone();
					intent.setAction(Intent.ACTION_SEND);

					// Setting the package sends the intent only to that app.
					intent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(file));
					intent.setPackage("com.whatsapp");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.setType("image/*");
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getApplicationContext(), "Please Install Whatsapp", Toast.LENGTH_LONG).show();
			}
		}

		if(str.equals("Share")){
			String numbiiXY = "PS"+String.valueOf((long) (Math.random() * 10000000000l));
			try {
				File file = new File(getCacheDir(), numbiiXY + ".jpg");
				FileOutputStream fOut = new FileOutputStream(file);
				ShareImages.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.flush();
				fOut.close();
				file.setReadable(true, false);
				// Uses NEW_TASK and type image/jpg; with no package set, the system resolves which
				// app receives the intent.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(file));
				intent.setType("image/jpg");
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * From API 24 (N) on, returns a content URI from FileProvider under this authority, which must
	 * match the provider declared for the app, because apps targeting that level cannot pass file
	 * URIs to other apps. Older versions get a plain file URI.
	 */
	public Uri getUriFromFile(File file) {
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(SelectImage.this, "com.easy.perfectbill.fileprovider", file);
		} else {
			uri = Uri.fromFile(file);
		}
		return uri;
	}
	private Bitmap ShareImages;
	/**
	 * The package lookup succeeds only when the package is installed; NameNotFoundException means
	 * it is absent.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	
	/**
	 * Wires the move panel. The close button hides it, and each direction button runs its timer
	 * from ACTION_DOWN until ACTION_UP. The timers are created at the end, before any touch can
	 * reach these listeners, because this runs inside onCreate.
	 */
	public void SetButtonIBNew(){

		ImageButton btn_nb_L= (ImageButton)findViewById(R.id.btn_nb_L);
		ImageButton btn_nb_R= (ImageButton)findViewById(R.id.btn_nb_R);
		ImageButton btn_nb_T= (ImageButton)findViewById(R.id.btn_nb_T);
		ImageButton btn_nb_B= (ImageButton)findViewById(R.id.btn_nb_B);

		ImageButton btn_nb_X = (ImageButton) findViewById(R.id.btn_nb_X);
		// The listener returns true for every touch event, so any touch, even the initial press,
		// hides the panel, and the button gets no click handling.
		btn_nb_X.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
					frameLayout1a.setVisibility(View.GONE);
				return true;
			}
		});


		btn_nb_L.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						timerL.start();
						break;
					case MotionEvent.ACTION_UP:
						timerL.cancel();
						break;
				}
				return true;
			}
		});
		
		btn_nb_R.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						timerR.start();
						break;
					case MotionEvent.ACTION_UP:
						timerR.cancel();
						break;
				}
				return true;
			}
		});
		
		btn_nb_T.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						timerT.start();
						break;
					case MotionEvent.ACTION_UP:
						timerT.cancel();
						break;
				}
				return true;
			}
		});
		
		btn_nb_B.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						timerB.start();
						break;
					case MotionEvent.ACTION_UP:
						timerB.cancel();
						break;
				}
				return true;
			}
		});
		
		// Each timer lasts 50,000,000 ms (about 13.9 hours) with a 50 ms tick and moves SenderRL
		// one pixel per tick, about 20 px per second of holding: left for L, right for R, up for T
		// and down for B.
		timerL = new CountDownTimer(50000000, 50) {
			public void onTick(long millisUntilFinished) {
				float a=SenderRL.getX();
				SenderRL.setX(a-1);
			}
			public void onFinish() {
			}
		};
		timerR = new CountDownTimer(50000000, 50) {
			public void onTick(long millisUntilFinished) {
				float a=SenderRL.getX();
				SenderRL.setX(a+1);
			}
			public void onFinish() {
			}
		};
		timerT = new CountDownTimer(50000000, 50) {
			public void onTick(long millisUntilFinished) {
				float a=SenderRL.getY();
				SenderRL.setY(a-1);
				
			}
			public void onFinish() {
			}
		};
		timerB = new CountDownTimer(50000000, 50) {
			public void onTick(long millisUntilFinished) {
				float a=SenderRL.getY();
				SenderRL.setY(a+1);
			}
			public void onFinish() {
			}
		};
	}
/**
 * Holder grouping three text views and an image button for a list row.
 */
class RecordHolder {
TextView a_id;
TextView txtTitle;
TextView txtSMS;
ImageButton btn_Yes;

}
public void show() {
	
}

}

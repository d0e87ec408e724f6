/*
 * Lists the images stored for the current category and subcategory, and turns a tapped one into a
 * framed picture. onCreate reads the category pair from X, adding "_png" to the category, and
 * counts rows in the ImagesMaster table. If there are rows, it fills ImagesList through
 * imagesInList and hands the list to the CustomListhhh adapter. A tap opens PrepSend's dialog,
 * whose OK button stores the entered text and agent details in X and then calls set, which loads
 * the image and a logo and opens SelectImage. TestOnImage draws text and a logo onto an image and
 * can share the result as a PNG through a FileProvider.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class ShowListEditable extends Activity {
	V_DBMain vivzHelper;
	ImageView imagview1;
	/**
	 * Image names read from ImagesMaster, in the same order as the list rows, so onItemClick maps
	 * a tapped position straight to its name.
	 */
	public ArrayList<String> ImagesList = new ArrayList<String>(); 
	static ProgressDialog myPd_ring;
	/**
	 * Static, so these hold the last category pair across instances; onCreate overwrites both each
	 * time.
	 */
	static String ImageCategory="";
	static String ImageSubCategory="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showlist);
		overridePendingTransition(R.anim.animation_in, R.anim.animation_out);
		vivzHelper = new V_DBMain(this);
		ListView list1 = (ListView)findViewById(R.id.my_lists);
		ImagesList.clear();
		// Rows are stored under the category plus "_png", e.g. a category "Birthday" is looked up
		// as "Birthday_png".
		ImageCategory=X.ImageCategory+"_png";
		ImageSubCategory=X.ImageSubCategory;

		// Both checks run: with an empty table the user sees the general message and then the
		// category one, and the list gets no adapter.
		if(CountTotalImages()==0)
		{
			ShowMsg("Please Download Data First....");
		}

		if(CountTotalVals(ImageCategory,ImageSubCategory)==0)
		{
			ShowMsg("Please Download "+ImageCategory+" Data First....");
		}
		else
		{
			imagesInList(ImageCategory,ImageSubCategory);
			CustomListhhh adapter1 = new CustomListhhh(ShowListEditable.this,ImagesList);
			list1.setAdapter(adapter1);
		}

		
		list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// arg2 is the row position, which indexes ImagesList because the adapter was built
				// from that same list.
				PrepSend(ImagesList.get(arg2));
			}
		});

	}

	/**
	 * Builds every row by inflating list_views afresh, since convertView is not reused, and
	 * showing the image named at that position.
	 */
	public class CustomListhhh extends ArrayAdapter<String>
	{
		private final Activity context;
		private final ArrayList<String> newString;
		public CustomListhhh(Activity context, ArrayList<String> newStringss)
		{
			super(context, R.layout.list_views, newStringss);
			this.context = context;
			this.newString = newStringss;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = context.getLayoutInflater();
			View rowView = inflater.inflate(R.layout.list_views, null, true);

			ImageView rowImage = (ImageView) rowView.findViewById(R.id.myimage);
				String resnam = newString.get(position);
				// A name matching a bundled drawable is decoded from resources; otherwise it is
				// read from the app's private files as name + ".png", and a read failure leaves
				// the row image empty.
				int imgRes = getResources().getIdentifier(resnam, "drawable", getPackageName());
				if(imgRes == 0) {
					try {
						rowImage.setImageBitmap(decodeFile(resnam + ".png"));
					} catch (IOException e) {}
				} else{ rowImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), imgRes)); }
			return rowView;
		}
	}

	/**
	 * Shows a non-cancelable dialog for the chosen image; the agency spinner is filled by
	 * vivzHelper.AddAgencyCode before the dialog appears.
	 */
	public void PrepSend(final String MName)
	{
		final Dialog dialog = new Dialog(ShowListEditable.this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.addfromto, null);
		dialog.setContentView(dialogLayout);
		dialog.setCancelable(false);


		final Spinner res_txt = (Spinner) dialog.findViewById(R.id.res_txt);
		final EditText to_txt = (EditText) dialog.findViewById(R.id.to_txt);
		final Spinner agt_txt = (Spinner) dialog.findViewById(R.id.agt_txt);
		vivzHelper.AddAgencyCode(agt_txt,ShowListEditable.this);

		Button btn_Cancel = (Button) dialog.findViewById(R.id.btn_Clase);
		Button btn_Ok = (Button) dialog.findViewById(R.id.btn_Ok);

		btn_Cancel.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { dialog.cancel(); } });
		btn_Ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// X.tomr is reset first so an empty text box clears any earlier value; with text
				// it becomes spinner item, comma, space, text, e.g. "To" and "Office" give "To,
				// Office".
				X.tomr = "";
				if (!to_txt.getText().toString().equals("")) {
					X.tomr = res_txt.getSelectedItem().toString() + ", " + to_txt.getText().toString();
				}
				String AgtName = agt_txt.getSelectedItem().toString();

				// Called with the selected agent and the helper; the AgtDoClia_* fields of X are
				// read only after it returns.
				X.Agent_Details_On_Report(agt_txt.getSelectedItem().toString(),vivzHelper);
				String DrName = X.AgtDoClia_Name;
				String DrDeg = X.AgtDoClia_Deg;
				String PhNo = X.AgtDoClia_Mob;
				String Email = X.AgtDoClia_Mail;

				set(MName);


				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * Loads the chosen image and keeps a mutable copy in X.FrameImage, picks a logo and stores it
	 * scaled to 400x400 in X.MyLogo, then sets X.GType to "EG" and calls X.OnlyOpen with
	 * SelectImage. Bundled drawables are scaled to 450x600, while images from private files keep
	 * their stored size.
	 */
	public void set(String MName) {
		Bitmap bmpFrameBitmap_mbmp = null,mbmpLogo = null,mbmp1 = null;
		String BgImage = MName;

		int imgRes = getResources().getIdentifier(BgImage, "drawable", getPackageName());
		if(imgRes == 0) {
			try {
				bmpFrameBitmap_mbmp = decodeFile(BgImage + ".png");
			} catch (IOException e) {}
		} else{ bmpFrameBitmap_mbmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), imgRes),450,600, true); }

		// A missing file or failed decode stops here with a toast, before any field of X is set.
		if (bmpFrameBitmap_mbmp == null) { ShowMsg("Image not available...."); return; }

		Bitmap.Config mBitmpConfig_psd = bmpFrameBitmap_mbmp.getConfig();
		// getConfig returns null for bitmaps whose format has no public config; ARGB_8888 is used
		// then so copy gets a valid config.
		if (mBitmpConfig_psd == null) { mBitmpConfig_psd = Bitmap.Config.ARGB_8888; }
		// Passing true makes the copy mutable, which drawing on it through a Canvas needs.
		mbmp1 = bmpFrameBitmap_mbmp.copy(mBitmpConfig_psd, true);
		X.FrameImage = mbmp1;

		// A user logo saved as MyLogo.jpg in private files comes first; otherwise the bundled
		// comlogo drawable, and failing that a private comlogo.jpg.
		if(getBaseContext().getFileStreamPath("MyLogo.jpg").exists()){
			try { mbmpLogo = decodeFile("MyLogo.jpg"); } catch (IOException e1) {}
		}else{
			imgRes = getResources().getIdentifier("comlogo", "drawable", getPackageName());
			if(imgRes == 0) {
				try {
					mbmpLogo = decodeFile("comlogo.jpg");
				} catch (IOException e) {}
			} else{ mbmpLogo = BitmapFactory.decodeResource(getResources(), imgRes); }
		}

		mbmpLogo = Bitmap.createScaledBitmap(mbmpLogo,400,400, true);
		X.MyLogo = mbmpLogo;
		X.GType = "EG";
		X.OnlyOpen(SelectImage.class);
	}

	/**
	 * Builds a preview: the image, scaled to 600x900 if bundled, gets the five strings drawn in
	 * white at fixed positions and a 128x128 logo overlaid at (10,755). The dialog's Share button
	 * passes the merged bitmap to shareBitmap.
	 */
	public void TestOnImage(String MName, String ResName, String AName, String BName, String PhNo, String EMail)
	{
		Bitmap bmpSampleBitmap_mbmp = null,mbmpLogo = null,mbmp1 = null;
		String BgImage = MName;

		int imgRes = getResources().getIdentifier(BgImage, "drawable", getPackageName());
		if(imgRes == 0) {
			try {
				bmpSampleBitmap_mbmp = decodeFile(BgImage + ".png");
			} catch (IOException e) {}
		} else{ bmpSampleBitmap_mbmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), imgRes),600,900, true); }

		Bitmap.Config mBitmpConfig_psd = bmpSampleBitmap_mbmp.getConfig();
		if (mBitmpConfig_psd == null) { mBitmpConfig_psd = Bitmap.Config.ARGB_8888; }
		mbmp1 = bmpSampleBitmap_mbmp.copy(mBitmpConfig_psd, true);
		// Coordinates are pixels on the bitmap with y as the text baseline; the four footer lines
		// step down 30 pixels, from 778 to 868.
		addText(70,40, Color.WHITE, 30, Typeface.BOLD,"No", mbmp1, ResName);
		addText(145,778, Color.WHITE,20, Typeface.BOLD,"No", mbmp1, AName);
		addText(145,808, Color.WHITE,18,Typeface.BOLD,"No", mbmp1, BName);
		addText(145,838, Color.WHITE,17,Typeface.NORMAL, "No", mbmp1, "Mob. : "+PhNo);
		addText(145,868, Color.WHITE,17,Typeface.NORMAL, "No", mbmp1, "Email : "+EMail);

		if(getBaseContext().getFileStreamPath("MyLogo.jpg").exists()){
			try { mbmpLogo = decodeFile("MyLogo.jpg"); } catch (IOException e1) {}
		}else{
			imgRes = getResources().getIdentifier("comlogo", "drawable", getPackageName());
			if(imgRes == 0) {
				try {
					mbmpLogo = decodeFile("comlogo.jpg");
				} catch (IOException e) {}
			} else{ mbmpLogo = BitmapFactory.decodeResource(getResources(), imgRes); }
		}



		mbmpLogo = Bitmap.createScaledBitmap(mbmpLogo,128,128, true);
		final Bitmap mergeBitmap = overlay(mbmp1,mbmpLogo);

			final Dialog dialog = new Dialog(ShowListEditable.this);
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = getLayoutInflater();
			View dialogLayout = inflater.inflate(R.layout.dilog_show_image, null);
			dialog.setContentView(dialogLayout);
			dialog.setCancelable(false);

			ImageView imgV = (ImageView) dialog.findViewById(R.id.myimage);
			imgV.setImageBitmap(mergeBitmap);

			Button btn_Cancel = (Button) dialog.findViewById(R.id.btn_Clase);
			Button btn_Ok = (Button) dialog.findViewById(R.id.btn_Share);

			btn_Cancel.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { dialog.cancel(); } });
			btn_Ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {shareBitmap(mergeBitmap); dialog.cancel();}
			});
			dialog.show();
	}

		/**
		 * Draws one line straight onto Bitt, so Bitt must be mutable. TypeFace is a Typeface style
		 * such as BOLD, and Shadow equal to "Yes" adds a white shadow one pixel below. The Color
		 * parameter hides the Color class, hence the full class name on the shadow line.
		 */
		public void addText(int X, int Y, int Color, int TextSize,int TypeFace,String Shadow, Bitmap Bitt, String Text){
			Canvas canvas = new Canvas(Bitt);
	    	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    	paint.setColor(Color);
	    	paint.setTextSize(TextSize);
	    	paint.setTypeface(Typeface.create(Typeface.DEFAULT, TypeFace));
	    	if(Shadow.equals("Yes")){ paint.setShadowLayer(1f, 0f, 1f, android.graphics.Color.WHITE); }
	    	canvas.drawText(Text, X, Y, paint);
		}

	private void shareBitmap (Bitmap bitmap) {
			// The name is "PS" plus a random whole number below 10,000,000,000, e.g. a draw of 0.5
			// gives "PS5000000000".
			String imagePath = "PS"+String.valueOf((long)(new Random().nextDouble() * 10000000000f));
			try {
				File file = new File(getCacheDir(), imagePath + ".png");
				FileOutputStream outStream = new FileOutputStream(file);
				// The stream is closed in finally even when compress or flush throws.
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
					outStream.flush();
				} finally {
					outStream.close();
				}
				file.setReadable(true, false);
				final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// The content URI from this authority, with FLAG_GRANT_READ_URI_PERMISSION, lets
				// the receiving app read the PNG; any failure is only printed.
				intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.easy.perfectbill.fileprovider", file));
				intent.setType("image/png");
				startActivity(intent);
			} catch (Exception e) { e.printStackTrace(); }


		}

		/**
		 * Returns a new bitmap the size of bmp1, with bmp1 at the origin and bmp2 at (10,755);
		 * parts of bmp2 past bmp1's edges are clipped, and neither input is changed.
		 */
		public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2)
		{
			Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
			Canvas canvas = new Canvas(bmOverlay);
			canvas.drawBitmap(bmp1, new Matrix(), null);

			canvas.drawBitmap(bmp2, 10, 755, null);
			return bmOverlay;
		}
	    	  
	    /**
	     * count(*) yields one row, so the loop reads it once; 0 stays the result if no row comes
	     * back.
	     */
	    public int CountTotalImages()
	    {
			SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
	        Cursor cVl = db.rawQuery("SELECT count(*) FROM ImagesMaster", null);
	        int IDT = 0;
	        if (cVl.moveToFirst()) { do { IDT = cVl.getInt(0); } while (cVl.moveToNext()); }
	        cVl.close();
	        db.close();
	        return IDT;
	    }

		public void ShowMsg(String msg) {
			Toast.makeText(ShowListEditable.this, msg, Toast.LENGTH_LONG).show();
		}

	/**
	 * Reads from the app's private files directory; an absent file throws FileNotFoundException,
	 * an IOException, while undecodable data gives null.
	 */
	private Bitmap decodeFile(String name) throws IOException {
		FileInputStream in = openFileInput(name);
		try { return BitmapFactory.decodeStream(in); } finally { in.close(); }
	}

	/**
	 * Category and subcategory are bound as ? parameters, so the values need no quoting.
	 */
	public int CountTotalVals(String Getcat, String GettypID)
	{
		SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
		Cursor cVl = db.rawQuery("SELECT count(*) FROM ImagesMaster WHERE ImgCategory = ? and ImgSubCategory = ?", new String[] { Getcat, GettypID });
		int IDT = 0;
		if (cVl.moveToFirst()) { do { IDT = cVl.getInt(0); } while (cVl.moveToNext()); }
		cVl.close();
		db.close();
		return IDT;
	}

	/**
	 * Appends each matching ImgName to ImagesList in query order without removing anything, so the
	 * list must be emptied first to avoid duplicates.
	 */
	public void imagesInList(String Getcat, String PdfName)
	{
		SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
		String selectQry="SELECT ImgName FROM ImagesMaster WHERE ImgCategory = ? and ImgSubCategory = ?";
		Cursor c = db.rawQuery(selectQry, new String[] { Getcat, PdfName });

		if (c.moveToFirst()) { do { ImagesList.add(c.getString(0)); } while (c.moveToNext()); }
		c.close();
		db.close();

	}


	/**
	 * Returns to EditableGreeting with FLAG_ACTIVITY_CLEAR_TOP and an "Exit me" extra, then
	 * finishes this activity.
	 */
	public void BackIntent() {
		Intent i = new Intent(getApplicationContext(), EditableGreeting.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("Exit me", true);
		startActivity(i);
		finish();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed through BackIntent instead of the default finish; other keys
		// get the default handling.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				BackIntent();
				return true;

			default:
				return super.onKeyDown(keyCode, event);
		}
	}

}

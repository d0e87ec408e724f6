/*
 * Shows the greeting category menu and downloads new greeting images into local storage. Each
 * category button counts rows in the GreetImgesNew table whose type starts with that category's
 * letter, and opens Sub_Cat only if some exist. Tapping the bell while its count badge is visible
 * parses a saved image list into four parallel static lists and starts GetImages. GetImages
 * fetches each image not yet recorded, saves it as a private file and inserts a row for it, then
 * restarts this activity. Static fields carry status text, the latest bitmap and the dialog views
 * from the background thread to the changeMessage runnable on the UI thread.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class AAA_Greetings_Page extends Activity {

	public static Context CV;

	/**
	 * Written by ST on the background thread and read by changeMessage on the UI thread;
	 * StatusName also becomes the toast text when the download ends.
	 */
	public static String StatusName = "", StatusCat = "";
	public static TextView TV_name, TV_cat;
	public static ImageView IV_newImage;
	/**
	 * Last downloaded bitmap; changeMessage shows it only when non-null.
	 */
	public static Bitmap CurrentBit;
	public static V_DBMain dataCon;
	static Dialog myPd_ring;
	public static TextView hotlist_hot;
	public static ImageView hotlist_bell;
	public static int hot_number;
	public static Activity xActivity;
	public static ABC_Ask_Var_Check addNewTaskUpdate;

	/**
	 * Index i in each of the four lists describes the same image; the bell handler fills them and
	 * doInBackground reads them in that order.
	 */
	public static ArrayList<String> xxImageUrl = new ArrayList<String>();
	public static ArrayList<String> xxImageType = new ArrayList<String>();
	public static ArrayList<String> xxImageName = new ArrayList<String>();
	public static ArrayList<String> xxImageChange = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buttons_for_greet);
		overridePendingTransition(R.anim.animation_in, R.anim.animation_out);
		V_DataHelp.N = this;

		CV = this;
		dataCon = new V_DBMain(this);
		xActivity = this;

		hotlist_hot = (TextView) findViewById(R.id.hotlist_hot);
		hotlist_bell = (ImageView) findViewById(R.id.hotlist_bell);
		hotlist_hot.setVisibility(View.INVISIBLE);

		LinearLayout ll_all = (LinearLayout) findViewById(R.id.ll_all);

		ll_all.setOrientation(LinearLayout.VERTICAL);

		String web[] = { "Festival Greetings", "BirthDay Greetings",
				"Anniversary Greetings", "Offers", "Back" };

		String[] bgrCl = X.GetBackColor(this);
		String[] ftCl = X.GetTextColor(this);

		// Fifty buttons are created, but the loop below configures and adds only the first
		// web.length (five), so bgrCl and ftCl need at least five entries.
		Button[] Button = new Button[50];
		for (int i = 0; i < Button.length; i++) {
			Button[i] = new Button(this);
		}
		int grp_number[] = new int[50];
		for (int i = 0; i < grp_number.length; i++) {
			grp_number[i] = 0;
		}

		for (int i = 0; i < web.length; i++) {
			// finalI is 1-based, so the cases follow the order of web: 1 Festival through 4
			// Offers, and 5 Back.
			final int finalI = i + 1;

			Button[i] = X.MBR(1, Button[i], grp_number[i], web[i],
					bgrCl[i], ftCl[i], 0, this);
			ll_all.addView(Button[i]);

			Button[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (finalI) {

					case 1:
						X.GreetType = "F";
						// With no saved image of this type a message appears instead; otherwise
						// the update task is cancelled before leaving for Sub_Cat.
						if (FindImageTypes(X.GreetType) == 0) {
							X.massege("Please Download First...",
									AAA_Greetings_Page.this);
						} else {
							CanTask();
							startActivity(new Intent(AAA_Greetings_Page.this,
									Sub_Cat.class));
						}
						break;
					case 2:
						X.GreetType = "B";
						if (FindImageTypes(X.GreetType) == 0) {
							X.massege("Please Download First...",
									AAA_Greetings_Page.this);
						} else {
							CanTask();
							startActivity(new Intent(AAA_Greetings_Page.this,
									Sub_Cat.class));
						}

						break;
					case 3:
						X.GreetType = "A";
						if (FindImageTypes(X.GreetType) == 0) {
							X.massege("Please Download First...",
									AAA_Greetings_Page.this);
						} else {
							CanTask();
							startActivity(new Intent(AAA_Greetings_Page.this,
									Sub_Cat.class));
						}
						break;
					case 4:
						X.GreetType = "O";
						if (FindImageTypes(X.GreetType) == 0) {
							X.massege("Please Download First...",
									AAA_Greetings_Page.this);
						} else {
							CanTask();
							startActivity(new Intent(AAA_Greetings_Page.this,
									Sub_Cat.class));
						}
						break;
					case 5:
						BackIntent();
						break;

					}
				}
			});

		}

		hotlist_bell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A visibility of 0 is View.VISIBLE, so downloads start only while the badge shows
				// a non-zero count, since updateHotCount hides it for zero.
				if (hotlist_hot.getVisibility() == 0) {

					String Images = X.GetShardPreferenceVal(
							AAA_Greetings_Page.this, "PerfectFiles",
							"GreetingList", "");

					xxImageUrl.clear();
					xxImageType.clear();
					xxImageName.clear();
					xxImageChange.clear();

					// Limit -1 keeps empty trailing entries, and entries of four characters or
					// fewer are skipped; for example "a.jpg|F|Diwali|1#" yields url a.jpg, type F,
					// name Diwali, change 1, and drops the empty tail. Each kept entry must have
					// at least four '|'-separated fields.
					String[] moreitem = Images.split("[#]", -1);

					for (String item : moreitem) {
						if (item.length() > 4) {
							String[] itemsData = item.split("[|]", -1);
							String Url = itemsData[0];
							String Type = itemsData[1];
							String Name = itemsData[2];
							String Change = itemsData[3];

							xxImageUrl.add(Url);
							xxImageType.add(Type);
							xxImageName.add(Name);
							xxImageChange.add(Change);
						}
					}

					if (xxImageUrl.size() > 0) {
						Saveimage();
					}

				}
			}
		});

		int coun = X.Coun_img;
		// A negative count is clamped to 0, which keeps the badge hidden.
		coun = coun < 1 ? 0 : coun;
		updateHotCount(coun);

		int Catg_For_GreetNew = V_DataHelp
				.CountImgeList();
		// Any earlier instance is cancelled before a new ABC_Ask_Var_Check is started, so only the
		// latest one runs.
		if (X.GDM.equals("N") || Catg_For_GreetNew == 0) {
			if (addNewTaskUpdate != null) {
				addNewTaskUpdate.cancel(true);
			}
			addNewTaskUpdate = (ABC_Ask_Var_Check) new ABC_Ask_Var_Check(this,
					new String[] { "NewGreet_Send_Greet" });
			addNewTaskUpdate.execute();
		}

		// X.ComLogo is cleared before the lookup, so the ProfileImg flag reflects only this call:
		// "YES" when it is non-null afterwards, otherwise empty.
		X.ComLogo = null;
		if (!X.iComName.equals("")) {
			String iComName = X.RAO(X.iComName);

			Z_ImageWork.getComLogo(this, iComName, R.drawable.testing);

			if (X.ComLogo != null) {
				X.SetShardPreferenceVal(this, "PerfectFiles",
						"ProfileImg", "YES");
			} else {
				X.SetShardPreferenceVal(this, "PerfectFiles",
						"ProfileImg", "");
			}
		}
	}

	/**
	 * Called before every navigation away; cancel(true) only requests a stop and may interrupt the
	 * task's thread.
	 */
	public void CanTask() {
		if (addNewTaskUpdate != null) {
			addNewTaskUpdate.cancel(true);
		}
	}

	/**
	 * The count is stored even before the views exist. The badge change is posted through
	 * xActivity.runOnUiThread, so callers on any thread can use it.
	 */
	public static void updateHotCount(final int new_hot_number) {
		AAA_Greetings_Page.hot_number = new_hot_number;

		Log.d("HHHH", String.valueOf(new_hot_number));

		if (hotlist_hot == null)
			return;

		xActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (new_hot_number == 0)
					hotlist_hot.setVisibility(View.INVISIBLE);
				else {
					hotlist_hot.setVisibility(View.VISIBLE);
					hotlist_hot.setText(Integer.toString(new_hot_number));
				}
			}
		});

	}

	public void Saveimage() {
		new GetImages(this).execute();
	}

	/**
	 * Runs the download loop off the UI thread while a non-cancelable dialog shows progress;
	 * onPostExecute restarts the page.
	 */
	public class GetImages extends AsyncTask<String, Integer, String> {

		private Context context;
		private Bitmap bitmap;
		ProgressDialog dialog = new ProgressDialog(AAA_Greetings_Page.this);

		private GetImages(Context context) {
			this.context = context;
		}

		/**
		 * Uses the image URL as a file name in the app's private files directory and removes any
		 * leftover file, so an old file is not mistaken for a fresh download.
		 */
		public boolean getImageBitmapDelete(String url) {
			File file = getBaseContext().getFileStreamPath(url);
			if (file.exists()) {
				file.delete();
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Checked after each download attempt to decide whether a database row is inserted.
		 */
		public boolean getImageBitmap(String url) {
			File file = getBaseContext().getFileStreamPath(url);
			if (file.exists()) {
				return true;
			} else
				return false;
		}

		public boolean isNetworkAvailable(Context context) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null active network counts as offline.
			return connectivityManager.getActiveNetworkInfo() != null
					&& connectivityManager.getActiveNetworkInfo().isConnected();
		}

		@Override
		protected String doInBackground(String... arg0) {

			String ImageUrl;
			String ImageType;
			String ImageName;
			String ImageChange;

			for (int i = 0; i < xxImageUrl.size(); i++) {
				ImageUrl = xxImageUrl.get(i);
				ImageType = xxImageType.get(i);
				ImageName = xxImageName.get(i);
				ImageChange = xxImageChange.get(i);

				// The label starts as Festival for "F", otherwise Offers. "B", "A" and "O" then
				// override it in that order, so the last matching letter wins: "FB" gives
				// Birthday, "BO" gives Offers, and "X" gives Offers.
				String cat = "Festival";
				if (ImageType.contains("F"))
					cat = "Festival";
				else
					cat = "Offers";

				if (ImageType.contains("B")) {
					cat = "Birthday";
				}

				if (ImageType.contains("A")) {
					cat = "Anniversary";
				}

				if (ImageType.contains("O")) {
					cat = "Offers";
				}

				// Only URLs with no row yet are fetched, so a second run skips images that are
				// already recorded.
				int Count = FindImage(ImageUrl);
				if (Count == 0) {
					try {

						getImageBitmapDelete(ImageUrl);

						URL url = new URL(context.getString(R.string.service_url) + "greetings/"
								+ ImageUrl);
						// Going offline ends the whole run early, leaving X.Coun_img unchanged.
						// onPostExecute still runs and toasts "Internet Not Working...".
						if (!isNetworkAvailable(context)) {
							StatusName = "Internet Not Working...";
							return "Not Complete";
						}
						HttpURLConnection connection = (HttpURLConnection) url
								.openConnection();
						InputStream input = connection.getInputStream();
						bitmap = BitmapFactory.decodeStream(input);
						saveImage(bitmap, ImageUrl);

						CurrentBit = bitmap;
						StatusName = ImageName;
						// ST blocks this background thread for two seconds per image, so each new
						// image stays on screen for a moment.
						ST(StatusName, cat);

					} catch (Exception e) {

					}

					// record the image only if the file was actually saved
					boolean GetDown = getImageBitmap(ImageUrl);
					if (GetDown) {
						SQLiteDatabase db = dataCon.halper.getWritableDatabase();
						ContentValues cnv = new ContentValues();
						cnv.put("ImgUrl", ImageUrl);
						cnv.put("ImgName", ImageName);
						cnv.put("ImgType", ImageType);
						db.insert("GreetImgesNew", null, cnv);
					}
				}

			}

			// Resetting the count means the restarted page reads 0 and hides the badge.
			X.Coun_img = 0;
			StatusName = "Images Downloading Complete..";
			return "Complated";

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog's views go into static fields so the static changeMessage runnable can
			// update them; the image stays hidden until the first bitmap arrives.
			myPd_ring = new Dialog(AAA_Greetings_Page.this);
			myPd_ring.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			myPd_ring.setContentView(getLayoutInflater().inflate(
					R.layout.progress, null));
			myPd_ring.setCancelable(false);

			IV_newImage = (ImageView) myPd_ring.findViewById(R.id.IV_newImage);
			TV_name = (TextView) myPd_ring.findViewById(R.id.TV_name);
			TV_cat = (TextView) myPd_ring.findViewById(R.id.TV_cat);

			IV_newImage.setVisibility(View.GONE);
			TV_name.setText("Please Wait....");
			myPd_ring.show();

		}

		@Override
		protected void onCancelled() {
			if (myPd_ring.isShowing()) {
				myPd_ring.dismiss();
			}
			super.onCancelled();
			cancel(true);
		}

		@Override
		protected void onPostExecute(String result) {
			// Restarts this activity with CLEAR_TOP so the page is rebuilt with the new counts,
			// then finishes the current instance.
			myPd_ring.dismiss();
			Toast.makeText(AAA_Greetings_Page.this, StatusName,
					Toast.LENGTH_LONG).show();

			Intent myIntent = new Intent(AAA_Greetings_Page.this,
					AAA_Greetings_Page.class);
			myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			myIntent.putExtra("Exit me", true);
			startActivity(myIntent);
			finish();

		}
	}

	/**
	 * count(*) returns a single row, so the loop reads one value: the number of rows with exactly
	 * this URL.
	 */
	public int FindImage(String ImgUrl) {
		SQLiteDatabase db = dataCon.halper.getWritableDatabase();
		String selectQuery = "SELECT count(*) FROM GreetImgesNew WHERE ImgUrl = ?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { ImgUrl });

		int ccc = 0;
		if (cursor.moveToFirst()) {
			do {
				ccc = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return ccc;
	}

	/**
	 * Only the first character of ImgType is compared, so a stored type "FB" counts for "F" and
	 * not for "B".
	 */
	public int FindImageTypes(String TypeOf) {
		SQLiteDatabase db = dataCon.halper.getWritableDatabase();
		String selectQuery = "SELECT count(*) FROM GreetImgesNew WHERE SUBSTR(ImgType,1,1)  = ?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { TypeOf });

		int ccc = 0;
		if (cursor.moveToFirst()) {
			do {
				ccc = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return ccc;
	}

	/**
	 * Runs on the background thread. It publishes the status, posts changeMessage to the UI thread
	 * and then sleeps 2000 ms; an interrupt from cancel(true) ends the sleep early.
	 */
	protected void ST(String StatusName, String StatusCat) {
		try {
			AAA_Greetings_Page.StatusName = StatusName;
			AAA_Greetings_Page.StatusCat = StatusCat;
			runOnUiThread(changeMessage);
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file name equals the image URL, which is what getImageBitmap and getImageBitmapDelete
	 * look up.
	 */
	public void saveImage(Bitmap bitmap, String ImageName) {

		try {
			FileOutputStream fileOutputStream = openFileOutput(ImageName,
					MODE_PRIVATE);
			// The format is chosen by ".png" appearing anywhere in the name, otherwise JPEG. A
			// failure (a null bitmap when the data does not decode) deletes the file, so the
			// caller's file-exists check inserts no row and the image is fetched again.
			if (ImageName.contains(".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90,
						fileOutputStream);
			}
			fileOutputStream.close();

		} catch (Exception ignored) {
			ignored.printStackTrace();
			deleteFile(ImageName);
		}
	}

	/*
	 * Image Work
	 */
	public static Runnable changeMessage = new Runnable() {
		// Depends on onPreExecute having set IV_newImage, TV_name and TV_cat.
		public void run() {
			if (AAA_Greetings_Page.CurrentBit != null) {
				AAA_Greetings_Page.IV_newImage.setVisibility(View.VISIBLE);
				AAA_Greetings_Page.IV_newImage
						.setImageBitmap(AAA_Greetings_Page.CurrentBit);
			}
			AAA_Greetings_Page.TV_name
					.setText(AAA_Greetings_Page.StatusName);

			AAA_Greetings_Page.TV_cat
					.setText(AAA_Greetings_Page.StatusCat);
		}
	};

	/**
	 * Cancels the update task first so it does not outlive the page, then finishes with the
	 * slide-back animation.
	 */
	public void BackIntent() {
		CanTask();
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_righ);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed here and routed through BackIntent, so the task is always
			// cancelled.
			BackIntent();
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}
}

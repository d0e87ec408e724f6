package com.easy.perfectbill;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easy.perfectbill.xAdapters.AAA_Adapter_Tabels;
import com.easy.perfectbill.xGeneral.Gen_RePrint;
import com.easy.perfectbill.xRestaurant.Restaurant_RePrint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * The app's shared state and helpers: the bill tables handed between screens, the item and
 * company fields, the licence fields, and the small dialogs, pickers and formatters every screen
 * uses.
 */
public class X {

	// ---------------------------------------------------------------- tables and lists
	public static ArrayList<String[]> MainDATA = new ArrayList<String[]>();

	/** The MainDATA row of a shown list item, matched by name and barcode; -1 when none. */
	public static int MainIndex(ABC_ListView_Temp_Items item) {
		for (int i = 0; i < MainDATA.size(); i++) {
			if (MainDATA.get(i)[0].equals(item.getVal1()) && MainDATA.get(i)[6].equals(item.getVal7())) {
				return i;
			}
		}
		return -1;
	}

	/** A quantity stepped by +1 or -1, never below 0; "1.5" + 1 gives "2.5", "2" + 1 gives "3". */
	public static String StepQty(String qty, int step) {
		double val = Math.max(0, CD(qty) + step);
		if (val == Math.floor(val)) {
			return String.valueOf((long) val);
		}
		return String.valueOf(val);
	}
	public static ArrayList<String[]> TempDATA = new ArrayList<String[]>();
	public static ArrayList<String[]> DG1 = new ArrayList<String[]>();
	public static ArrayList<String> DGV1 = new ArrayList<String>();
	public static ArrayList<String[]> DG4 = new ArrayList<String[]>();
	public static ArrayList<String[]> DG5 = new ArrayList<String[]>();
	public static ArrayList<String[]> DGBILLS = new ArrayList<String[]>();
	public static ArrayList<String[]> DGGroup = new ArrayList<String[]>();
	public static ArrayList<String> xZila = new ArrayList<String>();
	public static ArrayList<String> Term_array_Bluetooth = new ArrayList<String>();
	public static ArrayList<String> SMS_MOB = new ArrayList<String>();
	public static ArrayList<String> SMS_SMG = new ArrayList<String>();
	public static ArrayList<ABC_ListView_Temp_Items> countryListComm = new ArrayList<ABC_ListView_Temp_Items>();
	public static AAA_Adapter_Tabels dataAdapterComm;

	// ---------------------------------------------------------------- devices, views, images
	public static Set<BluetoothDevice> btDeviceList = new HashSet<BluetoothDevice>();
	public static BluetoothDevice mBtDevice;
	public static BluetoothSocket btsocket;
	/**
	 * Closes the socket an earlier print left once a print has made its new one, unless the device
	 * handed that same socket back.
	 */
	public static void CloseOldSocket(BluetoothSocket old, BluetoothSocket now) {
		if (old == null || old == now) return;
		try {
			old.close();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}
	/** Serial Port Profile, the service of Bluetooth receipt printers. */
	public static UUID MY_UUID2 = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	public static DatePickerDialog DPD1, DPD2;
	public static EditText xET;
	public static AutoCompleteTextView xAET;
	public static Context xContext, xMTS;
	public static Bitmap ComLogo, Corp, FrameImage, MyLogo;
	public static int DrawelID, Coun_img;
	/** Database version of V_DBMain and DatabaseHelper. */
	public static int Version = 1;
	/** Height of the A4 PDF page in points. */
	public static int xHight = 842;
	public static int ThemsNo = 1;
	public static boolean ExFile = false;

	// ---------------------------------------------------------------- item form
	public static String itxtbarcode = "", iComboPname = "", icmbBrand = "", iComboGroup = "", iComboGST = "",
			itxtHSN = "", iCmbUnit = "", itxtOS = "", itxtMRP = "", itxtPPRICE = "", itxtSPRICE = "", itxtDISC = "",
			itxtcess = "", icmbSize = "", itxtRack = "", itxtBatch = "", iDtpVdate = "", idtpexp = "", itxtNet = "",
			iCMBaltUnit = "", itxtAUValue = "", itxtQTY = "", itxtSpl = "", itxtMinStock = "", iProFind = "",
			xBarCode = "";
	public static String itxtSplDesc = "", itxtLastQty = "", itxtLastGSTAmt = "", itxtLastMRP = "";

	// ---------------------------------------------------------------- company profile
	public static String iComName = "", iComAddr = "", iComMobil = "", iComPhone = "", iComEmail = "",
			iComGSTxx = "", iComPANxx = "", iComCity = "", iComPins = "", iComState = "", iComSCode = "",
			iComCINno = "", iComEstbl = "", iComWebst = "", ComName = "";
	public static String xCump_Name = "", xCump_Add = "", xCum_Mob = "", xCum_GST = "";

	// ---------------------------------------------------------------- licence and device
	public static String cToday = "", cSoftID = "", cCusName = "", cValidity = "", cSoftType = "",
			cSoftwareDate = "", cExpDate = "", cDealer = "", cDealerName = "", cDealerMob = "", cImgURL = "",
			cSoftFullName = "", cSoftShortName = "", cDealerPost = "", cDealerAddress = "", cDealerEmail = "",
			cSoft_acction = "";
	public static String M1 = "", M2 = "", DeviceId = "", xPhone = "", xURL_For = "", xxDeviceId = "", xLC = "";

	// ---------------------------------------------------------------- bill handed to the print screens
	public static String BillNo = "", BillAmnt = "", EstimatePage = "", xBillMethod = "", TempTable = "",
			TablesSelect = "", XX = "", xBillID = "";
	public static String x_Bill_Items = "", x_Bill_Qty = "", x_Bill_Date = "", x_Bill_Name = "", x_Bill_Mob = "";
	public static String Temp_CusName = "", Temp_CusMob = "", Temp_BillDate = "", Temp_BilTime = "",
			Temp_BillNo = "", Temp_ComName = "", Temp_Discount = "";
	public static String Total_Sale = "", Total_Sale_dic = "", FileName = "", FolderName = "";
	/** Progress text (HTML) of the report dialogs. */
	public static String PageCount = "<b>Please Wait.....</b>";

	// ---------------------------------------------------------------- mode flags
	public static String AdapterFrom = "", GraphType = "", CropReturn = "", SoftTypes = "", TypeofActivity = "",
			infomenu = "", Share = "", NumberType = "", GType = "", CNG = "", GL = "", CWork = "", Y_Img = "",
			tomr = "";
	/** "NO" until the home page's version check has run. */
	public static String CheckVar = "NO";
	/** "N" until the greeting list has been fetched. */
	public static String GDM = "N";

	// ---------------------------------------------------------------- greetings
	public static String GreetType = "", GreetSubCat = "", ImageCategory = "", ImageSubCategory = "", ImageName = "";
	public static String AgtDoClia_Name = "", AgtDoClia_Deg = "", AgtDoClia_Mob = "", AgtDoClia_Mail = "";

	// ---------------------------------------------------------------- labels and texts
	public static String xMRP = "MRP : ", xSaleRate = "Sale Rate : ", xGstRate = "GST % : ", xGstAmt = "GST Amt : ",
			xNetSale = "Net Sale : ", xDiscAmt = "Disc. Amt : ", xStock = "Stock : ", xRackNo = "Rack No : ",
			xBatch = "Batch : ", xExpOn = "Exp. On : ", xSaving = "You Saved", xTotalRs = "Total Rs.";
	public static String xHTMLTable = "<html><head><style>table{border-collapse:collapse;width:100%;}"
			+ "td{border:1px solid #999;padding:4px;}.spec{font-weight:bold;}</style></head><body>"
			+ "<h4>AAAAAAAAAA</h4><table>BBBBBBBBBB</table></body></html>";
	public static String xPermission_Req = "Please Allow Phone Permission First...";

	// ================================================================ numbers and formatting

	public static double CD(String s) {
		if (s == null) return 0;
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int CI(String s) {
		if (s == null) return 0;
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return (int) CD(s);
		}
	}

	public static String D2(String s) {
		return XX(CD(s));
	}

	/** The amount less a discount given in percent; an empty discount only formats the amount. */
	public static String D(String amount, String discount) {
		double a = CD(amount);
		return D2(String.valueOf(a - a * CD(discount) / 100));
	}

	/** Rounds to two decimals, in a form Double.valueOf reads back. */
	public static String XX(double v) {
		return String.valueOf(Math.round(v * 100) / 100.0);
	}

	/** Two decimals with thousands separators, for the PDF rows. */
	public static String DecimalA(String s) {
		return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(CD(s.replace(",", "")));
	}

	public static boolean isNumeric(String s) {
		return s != null && s.trim().matches("-?\\d+(\\.\\d+)?");
	}

	public static boolean FdNumberInString(String s) {
		return s != null && s.matches(".*\\d.*");
	}

	/** File-safe key of a name: letters and digits only. */
	public static String RAO(String s) {
		return s == null ? "" : s.replaceAll("[^A-Za-z0-9]", "");
	}

	/** Trims, joins runs of spaces and starts every word with a capital. */
	public static String UW(String s) {
		if (s == null) return "";
		String[] words = s.trim().split("\\s+");
		StringBuilder sb = new StringBuilder();
		for (String w : words) {
			if (w.length() == 0) continue;
			if (sb.length() > 0) sb.append(' ');
			sb.append(w.substring(0, 1).toUpperCase()).append(w.substring(1));
		}
		return sb.toString();
	}

	public static ArrayList<String> removeDuplicates(ArrayList<String> list) {
		return new ArrayList<String>(new LinkedHashSet<String>(list));
	}

	private static final String[][] GST_CODES = {
			{"Jammu and Kashmir", "01"}, {"Himachal Pradesh", "02"}, {"Punjab", "03"}, {"Chandigarh", "04"},
			{"Uttarakhand", "05"}, {"Haryana", "06"}, {"Delhi", "07"}, {"Rajasthan", "08"}, {"Uttar Pradesh", "09"},
			{"Bihar", "10"}, {"Sikkim", "11"}, {"Arunachal Pradesh", "12"}, {"Nagaland", "13"}, {"Manipur", "14"},
			{"Mizoram", "15"}, {"Tripura", "16"}, {"Meghalaya", "17"}, {"Assam", "18"}, {"West Bengal", "19"},
			{"Jharkhand", "20"}, {"Odisha", "21"}, {"Orissa", "21"}, {"Chhattisgarh", "22"}, {"Madhya Pradesh", "23"},
			{"Gujarat", "24"}, {"Daman and Diu", "25"}, {"Dadra and Nagar Haveli", "26"},
			{"Dadra and Nagar Haveli and Daman and Diu", "26"}, {"Maharashtra", "27"},
			{"Andhra Pradesh (Before Division)", "28"}, {"Karnataka", "29"}, {"Goa", "30"}, {"Lakshadweep", "31"},
			{"Kerala", "32"}, {"Tamil Nadu", "33"}, {"Puducherry", "34"}, {"Pondicherry", "34"},
			{"Andaman and Nicobar Islands", "35"}, {"Telangana", "36"}, {"Andhra Pradesh", "37"},
			{"Ladakh", "38"}, {"Other Territory", "97"}};

	/** GST state code of a state name (case, spaces and "&"/"and" ignored); "" if unknown. */
	public static String GST_StateToCode(String state) {
		String key = GstKey(state);
		for (String[] sc : GST_CODES) {
			if (GstKey(sc[0]).equals(key)) return sc[1];
		}
		return "";
	}

	private static String GstKey(String s) {
		return s == null ? "" : s.toLowerCase(Locale.US).replace("&", "and").replaceAll("[^a-z()]", "");
	}

	// ================================================================ messages

	public static void massege(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** Error message; a long Toast so it stays after the screen closes. Background callers (the print write job) get it on the main thread. */
	public static void massegeR(final String msg, final Context context) {
		if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
			new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					massegeR(msg, context);
				}
			});
			return;
		}
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.show();
	}

	/** Asks before closing the screen (the home page's Close tile and Back key). */
	public static void CloseMassege(String msg, final Context context) {
		new AlertDialog.Builder(context)
				.setTitle("Close")
				.setMessage(msg.equals("") ? "Do You Want To Close ?" : msg)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						((Activity) context).finish();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) { dialog.cancel(); }
				})
				.create().show();
	}

	// ================================================================ preferences

	public static String GetShardPreferenceVal(Context context, String file, String key, String def) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
	}

	public static void SetShardPreferenceVal(Context context, String file, String key, String val) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		editor.putString(key, val);
		editor.commit();
	}

	// ================================================================ pick lists and lookups

	public static String[] AddArray(Context context, int arrayRes) {
		return context.getResources().getStringArray(arrayRes);
	}

	/** Pick list: the chosen entry goes into the field. */
	public static void ShoListNew2(Context context, final TextView et, final ArrayList<String> list) {
		PickList(context, "Select", et, list.toArray(new String[0]));
	}

	public static void ShoListNew2(Context context, TextView et, String[] list) {
		PickList(context, "Select", et, list);
	}

	/** Pick list over "key|name" entries; the chosen entry's key goes into the field. */
	public static void ShoListNew3(Context context, final TextView et, ArrayList<String> list) {
		final String[] items = list.toArray(new String[0]);
		new AlertDialog.Builder(context).setTitle("Select")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						et.setText(items[which].split("[|]", -1)[0]);
					}
				})
				.setNegativeButton("Cancel", null).create().show();
	}

	/** Pick list for payment mode and waiter. */
	public static void ShoListNew(Context context, TextView et, ArrayList<String> list) {
		PickList(context, "Select", et, list.toArray(new String[0]));
	}

	public static void ShoListNew(Context context, TextView et, String[] list) {
		PickList(context, "Select", et, list);
	}

	/** Shows the bill's "name|qty" lines. */
	public static void ShoListNew6(Context context, ArrayList<String> list) {
		String[] rows = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			String[] p = list.get(i).split("[|]", -1);
			rows[i] = (i + 1) + ". " + p[0] + (p.length > 1 ? "   Qty : " + p[1] : "");
		}
		new AlertDialog.Builder(context).setTitle("Bill Items").setItems(rows, null)
				.setPositiveButton("OK", null).create().show();
	}

	/** Lets the user pick one of the speech results into the field. */
	public static void ShoListView(Context context, TextView et, ArrayList<String> list) {
		PickList(context, "Select Text", et, list.toArray(new String[0]));
	}

	/** Picks the printer among the paired devices and stores it as PRINTER. */
	public static void ShoListNewBluetooth(final Context context, final ArrayList<String> list) {
		final String[] names = list.toArray(new String[0]);
		new AlertDialog.Builder(context).setTitle("Select Printer")
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						SetShardPreferenceVal(context, "PerfectFiles", "PRINTER", names[which]);
						for (BluetoothDevice d : btDeviceList) {
							if (names[which].equals(d.getName())) mBtDevice = d;
						}
						massege("Printer Selected : " + names[which], context);
					}
				})
				.setNegativeButton("Cancel", null).create().show();
	}

	private static void PickList(Context context, String title, final TextView et, final String[] items) {
		new AlertDialog.Builder(context).setTitle(title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						et.setText(items[which]);
					}
				})
				.setNegativeButton("Cancel", null).create().show();
	}

	public static void AT(Context context, AutoCompleteTextView actv, ArrayList<String> list) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, list);
		actv.setThreshold(1);
		actv.setAdapter(adapter);
	}

	/** Master list of brands, GST rates, units or sizes, where a new value can be added. */
	public static void ShowSingle(final Context context, String kind) {
		final String table, column;
		if (kind.equals("Brand")) { table = "ProBrand"; column = "Brandp"; }
		else if (kind.equals("GST")) { table = "GST"; column = "GSTRATE"; }
		else if (kind.equals("Unit")) { table = "xpUnit"; column = "UnitName"; }
		else { table = "PSize"; column = "ProSize"; }
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		final EditText et = new EditText(context);
		et.setHint("New " + kind);
		final ListView lv = new ListView(context);
		ll.addView(et);
		ll.addView(lv);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				V_DataHelp.GetDataFrom(table, column));
		lv.setAdapter(adapter);
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(kind).setView(ll)
				.setPositiveButton("Add", null).setNegativeButton("Close", null).create();
		dialog.show();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				String val = et.getText().toString().trim();
				if (val.equals("")) { massege("Please Enter Value...", context); return; }
				if (V_DataHelp.CheckAllDetails(table, column, val) > 0) { massege("Already Exists...", context); return; }
				V_DataHelp.AddSingleVal(table, column, val);
				adapter.add(val);
				et.setText("");
				massege("Saved...", context);
			}
		});
	}

	/** One value of the service's JSON reply (an object, or the first object of an array). */
	public static String GetJsonVal(String json, String key) {
		try {
			String t = json.trim();
			JSONObject o = t.startsWith("[") ? new JSONArray(t).getJSONObject(0) : new JSONObject(t);
			return o.optString(key, "");
		} catch (Exception e) {
			return "";
		}
	}

	// ================================================================ bill totals

	/**
	 * Adds a line from the line-entry screen (AAA_Bill) to DG1 as a 45-column row: 0 barcode,
	 * 1 name, 2 unit, 3 MRP, 4 rate, 5 GST %, 6 disc %, 7 disc per unit, 8 GST per unit, 9-12 SGST
	 * and CGST rate and amount, 13 remark, 35 net amount, 42 qty, 43 GST amount, 44 amount before
	 * discount. An empty discount or net is taken from the line AAA_Bill computed last.
	 */
	public static void AdVal(String Barcode, String ProductDesc, String Qty, String Unit, String MRP,
			String SaleRate, String GSTRate, String Disc, String DiscAmt, String GstAmt, String SgstRate,
			String SgstAmt, String CgstRate, String CgstAmt, String NetSale, String Remark) {
		double qty = CD(Qty);
		if (qty <= 0) qty = 1;
		double disc = DiscAmt.equals("") ? CD(itxtSplDesc) : CD(DiscAmt);
		double gst = CD(GstAmt);
		double net = NetSale.equals("") ? Math.round(CD(SaleRate) - disc + gst) * qty : CD(NetSale);
		String[] row = new String[45];
		Arrays.fill(row, "");
		row[0] = Barcode; row[1] = ProductDesc; row[2] = Unit; row[3] = D2(MRP); row[4] = D2(SaleRate);
		row[5] = D2(GSTRate); row[6] = Disc; row[7] = D2(String.valueOf(disc)); row[8] = D2(GstAmt);
		row[9] = SgstRate; row[10] = SgstAmt; row[11] = CgstRate; row[12] = CgstAmt; row[13] = Remark;
		row[35] = D2(String.valueOf(net));
		row[42] = D2(String.valueOf(qty));
		row[43] = D2(String.valueOf(gst * qty));
		row[44] = D2(String.valueOf(net + disc * qty));
		DG1.add(row);
	}

	/** Column sums of DG1; at least 45 entries, so the fixed indexes can always be read. */
	public static double[] TotalVals() {
		int n = 45;
		for (String[] row : DG1) n = Math.max(n, row.length);
		double[] t = new double[n];
		for (String[] row : DG1) {
			for (int j = 0; j < row.length; j++) t[j] += CD(row[j]);
		}
		return t;
	}

	/** Fills DGV1 with the column totals of DG1 (empty when DG1 is). */
	public static void TotalSUM() {
		DGV1.clear();
		if (DG1.size() < 1) return;
		for (double v : TotalVals()) DGV1.add(D2(String.valueOf(v)));
	}

	/** Clears bill grid n (callers clear grid 1: the bill lines and their totals). */
	public static void DGC(int n) {
		if (n == 1) { DG1.clear(); DGV1.clear(); }
	}

	// ================================================================ navigation, licence, device

	public static void OnlyOpen(Class<?> activity) {
		Intent intent = new Intent(xContext, activity);
		if (!(xContext instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		xContext.startActivity(intent);
	}

	/** Opens a licence screen as the only one on the back stack. */
	public static void OnlyOpenAll(Class<?> activity) {
		Intent intent = new Intent(xContext, activity);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		xContext.startActivity(intent);
	}

	public static boolean CP(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
	}

	public static boolean checkConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Base address of the vendor service, from the service_url string resource. */
	private static String ServiceUrl() {
		Context c = xContext != null ? xContext : V_DataHelp.N;
		return c.getString(R.string.service_url);
	}

	/** Address of a service page; callers append the command and its query. */
	public static String NewUrl(String xFor) {
		String page = xFor.equals("REG") ? "register" : xFor.toLowerCase(Locale.US);
		return ServiceUrl() + page + ".php?t=";
	}

	/** Login query of this device's ids. */
	public static String GetUrlNew(String m1, String m2, String deviceId) {
		return NewUrl("REG") + "login&m1=" + Uri.encode(m1) + "&m2=" + Uri.encode(m2) + "&DeviceId=" + Uri.encode(deviceId);
	}

	/** User code: the software's short name followed by the device's Android id. */
	public static String UserAndRegCode(Context context, String softShort, String type) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return softShort + (id == null ? "" : id.toUpperCase(Locale.US));
	}

	/** App id of this installation's device, from its build fields. */
	public static String GetAppID(String xFor) {
		String dev = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MODEL + Build.PRODUCT + Build.MANUFACTURER;
		return xFor + Integer.toHexString(dev.hashCode()).toUpperCase(Locale.US);
	}

	public static void CallTo(Context context, String mobile) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
		context.startActivity(intent);
	}

	/** Customer SMS: a bill amount becomes the thank-you text, any other text is signed. */
	public static String SMS_Text(String s) {
		if (isNumeric(s)) {
			return "Dear Customer, Thank You For Visiting " + iComName + ". Your Bill Amount Is Rs. " + D2(s)
					+ ". Visit Again!!";
		}
		return s + " \n- " + iComName;
	}

	/** Keeps the keyboard hidden when the screen opens. */
	public static void V(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	// ================================================================ dates (dd/MM/yyyy)

	private static Date ParseDate(String date) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			f.setLenient(false);
			return f.parse(date);
		} catch (Exception e) {
			return null;
		}
	}

	/** The date as yyyyMMdd, which orders like the dates; 0 when it is not dd/MM/yyyy. */
	public static int DR(String date) {
		Date d = ParseDate(date);
		return d == null ? 0 : Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(d));
	}

	/** Shifts a date by n years ("y"), months ("m") or days ("d"). */
	public static String AddYMD(String ymd, int n, String date) {
		Date d = ParseDate(date);
		if (d == null) return date;
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		if (ymd.equals("y")) c.add(Calendar.YEAR, n);
		if (ymd.equals("m")) c.add(Calendar.MONTH, n);
		if (ymd.equals("d")) c.add(Calendar.DAY_OF_MONTH, n);
		return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(c.getTime());
	}

	public static String LongDate(String date) {
		Date d = ParseDate(date);
		return d == null ? date : new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(d);
	}

	private static DatePickerDialog DatePicker(Context context, final TextView et, int day, int month, int year) {
		Calendar c = Calendar.getInstance();
		if (year > 0) { c.set(Calendar.YEAR, year); c.set(Calendar.MONTH, month - 1); c.set(Calendar.DAY_OF_MONTH, day); }
		return new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override public void onDateSet(DatePicker view, int y, int m, int d) {
				et.setText(String.format(Locale.US, "%02d/%02d/%04d", d, m + 1, y));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	/** A picker that writes into the field, starting at the field's date (or today). */
	public static DatePickerDialog SetDateET(Context context, EditText et) {
		int[] dmy = {0, 0, 0};
		Date d = ParseDate(et.getText().toString());
		if (d != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(d);
			dmy = new int[]{c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR)};
		}
		return DatePicker(context, et, dmy[0], dmy[1], dmy[2]);
	}

	/** Date picker at day/month/year (month 1-12); 0, 0, 0 starts at today. */
	public static void CalenderAll(EditText et, int day, int month, int year, Context context) {
		DatePicker(context, et, day, month, year).show();
	}

	public static void CalenderExpy(EditText et, int day, int month, int year, Context context) {
		DatePickerDialog dpd = DatePicker(context, et, day, month, year);
		dpd.setTitle("Expiry Date");
		dpd.show();
	}

	// ================================================================ lists of the screens

	private static void ShowRows(Context context, ListView lv, ArrayList<String> rows, AdapterView.OnItemClickListener l) {
		lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows));
		lv.setOnItemClickListener(l);
	}

	private static String Col(String[] row, int i) {
		return i < row.length && row[i] != null ? row[i] : "";
	}

	/** Bills for reprint; a tap reprints the bill through the screen that listed it. */
	public static void ShowReprientBills(final Context context, ListView lv) {
		ArrayList<String> rows = new ArrayList<String>();
		for (String[] r : DGBILLS) {
			rows.add("Bill No : " + Col(r, 0) + "   Rs. " + Col(r, 1) + "   Qty : " + Col(r, 2) + "\n"
					+ Col(r, 3) + " " + Col(r, 4) + "   " + Col(r, 5) + " " + Col(r, 6));
		}
		ShowRows(context, lv, rows, new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String billNo = DGBILLS.get(position)[0];
				if (context instanceof Gen_RePrint) Gen_RePrint.PrintPage(context, billNo);
				else Restaurant_RePrint.PrintPage(context, billNo);
			}
		});
	}

	/** Sale report rows: bill no, mode, amount, qty, date, time, customer name, mobile. */
	public static void ShowReports(Context context, ListView lv) {
		ArrayList<String> rows = new ArrayList<String>();
		for (String[] r : DGBILLS) {
			rows.add("Bill No : " + Col(r, 0) + "   " + Col(r, 1) + "   Rs. " + Col(r, 2) + "   Qty : " + Col(r, 3)
					+ "\n" + Col(r, 4) + " " + Col(r, 5) + "   " + Col(r, 6) + " " + Col(r, 7));
		}
		ShowRows(context, lv, rows, null);
	}

	/** Item-wise (or group-wise) report rows: name, amount, qty. */
	public static void ShowReportsIteams(Context context, ListView lv) {
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < DGBILLS.size(); i++) {
			String[] r = DGBILLS.get(i);
			rows.add((i + 1) + ". " + Col(r, 0) + "   Qty : " + Col(r, 2) + "   Rs. " + D2(Col(r, 1)));
		}
		ShowRows(context, lv, rows, null);
	}

	/** Expense rows: 1, amount, type, date, GST rate, party, id; a tap offers to delete it. */
	public static void ShowExpenceReports(final Context context, ListView lv) {
		ArrayList<String> rows = new ArrayList<String>();
		for (String[] r : DGBILLS) {
			rows.add(Col(r, 2) + "   Rs. " + Col(r, 1) + "   GST : " + Col(r, 4) + "%\n" + Col(r, 3) + "   " + Col(r, 5));
		}
		ShowRows(context, lv, rows, new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AAA_Exp_Report.DeleteVal(DGBILLS.get(position)[6], context);
			}
		});
	}

	private static void ShowSheetRows(Context context, ListView lv) {
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < DGBILLS.size(); i++) {
			StringBuilder sb = new StringBuilder().append(i + 1).append('.');
			for (String c : DGBILLS.get(i)) sb.append("  ").append(c);
			rows.add(sb.toString());
		}
		ShowRows(context, lv, rows, null);
	}

	/** Rows read from a restaurant item sheet: name, group, half price, full price. */
	public static void ShowExcelReports(Context context, ListView lv) {
		ShowSheetRows(context, lv);
	}

	/** Rows read from an item sheet: name, brand, price(s). */
	public static void ShowExcelReportsGen(Context context, ListView lv) {
		ShowSheetRows(context, lv);
	}

	/** File browser rows {type, name, entries, path, ext, size}; a tap opens the entry. */
	public static void ShowFolder(Context context, ListView lv, TextView tvOver) {
		ArrayList<String> rows = new ArrayList<String>();
		for (String[] r : DGBILLS) {
			rows.add(Col(r, 0).equals("FOLDER") ? "[" + Col(r, 1) + "]   " + Col(r, 2) + " items"
					: Col(r, 1) + "   " + Col(r, 5));
		}
		tvOver.setVisibility(rows.size() < 1 ? View.VISIBLE : View.GONE);
		ShowRows(context, lv, rows, new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Select_File.SelectDerct(DGBILLS.get(position)[3]);
			}
		});
	}

	/** The final bill's lines (45-column DG1 rows); a tap offers to delete the line. */
	public static void ShoListNew4(Context context, ListView lv, TextView txtName) {
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < DG1.size(); i++) {
			String[] r = DG1.get(i);
			rows.add((i + 1) + ". " + Col(r, 1) + "\n" + Col(r, 42) + " x " + Col(r, 4) + " = Rs. " + Col(r, 35));
		}
		ShowRows(context, lv, rows, new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AAA_FinalBill.DeleteDiloge(DG1.get(position)[0], DG1.get(position)[1]);
			}
		});
	}

	/** Restaurant tables 1..NOOFTABLES, free or busy; a tap selects one into TablesSelect. */
	public static void ShowTables(Context context, GridView grid) {
		int n = CI(GetShardPreferenceVal(context, "PerfectFiles", "NOOFTABLES", "10"));
		countryListComm = new ArrayList<ABC_ListView_Temp_Items>();
		for (int i = 1; i <= n; i++) {
			String table = String.valueOf(i);
			countryListComm.add(new ABC_ListView_Temp_Items(new String[]{table, V_DataHelp.TableFree(table) ? "N" : "Y",
					table.equals(TablesSelect) ? "Y" : "N"}));
		}
		dataAdapterComm = new AAA_Adapter_Tabels(context, countryListComm);
		grid.setAdapter(dataAdapterComm);
	}

	/** Shows the lines of one saved bill. */
	public static void ShowBillDetailsET(Context context, String billNo) {
		V_DataHelp.GetBillByNumber(billNo);
		if (DG1.size() < 1) {
			massege("Bill Not Found...", context);
			return;
		}
		String[] rows = new String[DG1.size()];
		for (int i = 0; i < DG1.size(); i++) {
			String[] r = DG1.get(i);
			rows[i] = (i + 1) + ". " + Col(r, 1) + "   " + Col(r, 3) + " x " + Col(r, 2) + " = Rs. " + D2(Col(r, 7));
		}
		new AlertDialog.Builder(context).setTitle("Bill No : " + billNo + "   " + Temp_BillDate)
				.setItems(rows, null).setPositiveButton("OK", null).create().show();
	}

	/** Deletes every KOT after the delete password (SetDeleteBillPassword, "123" when unset). */
	public static void DeleteKOTs(final Context context) {
		final EditText pass = new EditText(context);
		pass.setHint("Password");
		pass.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Delete All KOTs").setView(pass)
				.setPositiveButton("Delete", null).setNegativeButton("Close", null).create();
		dialog.show();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				String pw = GetShardPreferenceVal(context, "PerfectFiles", "SetDeleteBillPassword", "");
				if (pw.equals("")) pw = "123";
				if (!pass.getText().toString().equals(pw)) {
					massege("Please Enter Right Password..", context);
					return;
				}
				V_DataHelp.GetDeleteAllKOT();
				massege("All KOT Deleted...", context);
				dialog.dismiss();
			}
		});
	}

	/** Signature pad; Save puts the drawing into the ImageView. */
	public static void ShowSingnature(Context context, final ImageView iv) {
		final SignPad pad = new SignPad(context);
		pad.setMinimumHeight(400);
		new AlertDialog.Builder(context).setTitle("Signature").setView(pad)
				.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						iv.setImageBitmap(pad.bitmap());
						iv.setTag("0");
					}
				})
				.setNegativeButton("Cancel", null).create().show();
	}

	private static class SignPad extends View {
		final Path path = new Path();
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		SignPad(Context context) {
			super(context);
			setBackgroundColor(Color.WHITE);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5f);
		}

		@Override protected void onDraw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}

		@Override public boolean onTouchEvent(MotionEvent e) {
			if (e.getAction() == MotionEvent.ACTION_DOWN) path.moveTo(e.getX(), e.getY());
			else path.lineTo(e.getX(), e.getY());
			invalidate();
			return true;
		}

		Bitmap bitmap() {
			Bitmap b = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			c.drawColor(Color.WHITE);
			c.drawPath(path, paint);
			return b;
		}
	}

	/** The software-update notice in a dialog. */
	public static void ShowUpdate(Context context, View view) {
		new AlertDialog.Builder(context).setView(view).setPositiveButton("OK", null).create().show();
	}

	/** Name, address, mobile and e-mail of a company in CreatCompany, for the greeting footer. */
	public static void Agent_Details_On_Report(String agent, V_DBMain db) {
		AgtDoClia_Name = agent;
		AgtDoClia_Deg = "";
		AgtDoClia_Mob = "";
		AgtDoClia_Mail = "";
		SQLiteDatabase d = V_DBMain.halper.getWritableDatabase();
		Cursor c = d.rawQuery("SELECT CompName,ComAddress,ComMobile,ComEmail FROM CreatCompany WHERE CompName=?",
				new String[]{agent});
		if (c.moveToFirst()) {
			AgtDoClia_Name = c.getString(0);
			AgtDoClia_Deg = c.getString(1);
			AgtDoClia_Mob = c.getString(2);
			AgtDoClia_Mail = c.getString(3);
		}
		c.close();
		d.close();
	}

	// ================================================================ UI builders

	public static EditText NF(Activity activity, int id) {
		return (EditText) activity.findViewById(id);
	}

	private static final String[] BACK_COLORS = {"#1E88E5", "#43A047", "#E53935", "#8E24AA", "#FB8C00",
			"#00ACC1", "#6D4C41", "#3949AB", "#C0CA33", "#546E7A"};
	private static final String[] TEXT_COLORS = {"#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#000000",
			"#000000", "#FFFFFF", "#FFFFFF", "#000000", "#FFFFFF"};

	private static String[] Cycle(String[] palette) {
		String[] out = new String[300];
		for (int i = 0; i < out.length; i++) out[i] = palette[i % palette.length];
		return out;
	}

	/** Button background colours, one per button index. */
	public static String[] GetBackColor(Context context) {
		return Cycle(BACK_COLORS);
	}

	/** Button text colours, matching GetBackColor. */
	public static String[] GetTextColor(Context context) {
		return Cycle(TEXT_COLORS);
	}

	/** Styles a menu button: weight, icon (0 none), text, colours and margin. */
	public static Button MBR(int weight, Button b, int icon, String text, String bg, String fg, int margin, Context context) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, weight);
		lp.setMargins(margin, margin, margin, margin);
		b.setLayoutParams(lp);
		b.setText(text);
		b.setBackgroundColor(Color.parseColor(bg));
		b.setTextColor(Color.parseColor(fg));
		if (icon != 0) b.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		return b;
	}

	/** A new menu button with an icon. */
	public static Button MB(int weight, int icon, String text, String bg, String fg, int margin, Context context) {
		return MBR(weight, new Button(context), icon, text, bg, fg, margin, context);
	}

	private static TextView Cell(Context context, String text, int width) {
		TextView tv = new TextView(context);
		tv.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv.setText(text);
		tv.setPadding(4, 4, 4, 4);
		return tv;
	}

	/** Adds a header row of the given titles and column widths above the list. */
	public static void AddHeader(Context context, int layout, ListView lv, String[] titles, int[] widths) {
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(layout, null);
		if (header instanceof LinearLayout) ((LinearLayout) header).setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < titles.length; i++) header.addView(Cell(context, titles[i], widths[i]));
		lv.addHeaderView(header, null, false);
	}

	/** Rows of ABC_ListView_Temp_Items shown as cells of the given widths (val1, val2, ...). */
	public static class MyActiveAgency extends ArrayAdapter<ABC_ListView_Temp_Items> {
		final Context context;
		final int layout;
		final int[] widths;
		final String caller;

		public MyActiveAgency(Context context, int layout, ArrayList<ABC_ListView_Temp_Items> rows, int[] widths,
				String caller) {
			super(context, layout, rows);
			this.context = context;
			this.layout = layout;
			this.widths = widths;
			this.caller = caller;
		}

		@Override public View getView(int position, View convertView, ViewGroup parent) {
			ViewGroup row = (ViewGroup) LayoutInflater.from(context).inflate(layout, parent, false);
			if (row instanceof LinearLayout) ((LinearLayout) row).setOrientation(LinearLayout.HORIZONTAL);
			ABC_ListView_Temp_Items item = getItem(position);
			String[] vals = {item.getVal1(), item.getVal2(), item.getVal3(), item.getVal4(), item.getVal5(),
					item.getVal6(), item.getVal7(), item.getVal8(), item.getVal9(), item.getVal10(), item.getVal11(),
					item.getVal12(), item.getVal13()};
			for (int i = 0; i < widths.length && i < vals.length; i++) row.addView(Cell(context, vals[i], widths[i]));
			return row;
		}
	}
}

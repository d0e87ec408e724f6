/*
 * Wraps one SQLite database for a billing app. The nested helper creates its tables when the
 * database is first opened or when its version rises. The outer class's methods each open the
 * database through the shared static helper, run one query, insert, update or delete, and return a
 * count, row id, string or array. Because halper is static and set in the constructor, a V_DBMain
 * must be built before any method runs, and every instance uses the helper built most recently.
 * The methods work in groups: Next...Code methods compute the next prefixed ID, Count... lookups
 * decide whether an Insert... method inserts or updates, and the Temp_Bill methods hold the lines
 * of the bill being built and compute its totals, discounts and per-rate GST split. Values are
 * stored and returned as strings and parsed to numbers only where arithmetic is done.
 */
package com.easy.perfectbill;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class V_DBMain {
	/**
	 * Shared by all instances and replaced on each construction; every method below dereferences
	 * it, so calling one before any V_DBMain has been constructed throws NullPointerException.
	 */
	public static VivzHalper halper;
	public V_DBMain(Context context) {
		halper = new VivzHalper(context);
	}
	/**
	 * SQLiteOpenHelper subclass that owns the schema. The platform calls onCreate when the
	 * database file does not yet exist, and onUpgrade when the stored version is lower than
	 * DATABASE_VERSION.
	 */
	public static class VivzHalper extends SQLiteOpenHelper {

	    /**
	     * Taken from X.Version; raising it makes the platform run onUpgrade the next time an
	     * existing database is opened.
	     */
	    public static final int DATABASE_VERSION = X.Version;
	    /**
	     * File name of the database on the device; changing it makes the helper open a different,
	     * new database instead of the existing one.
	     */
	    public static final String DATABASE_NAME = "perfecteasybill";
	    Context context;

	    public VivzHalper(Context context) {

			// The null factory selects the default cursor factory. The database file is not opened
			// here but on the first getWritableDatabase call.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase dataBase) {
			// AddTable runs before xAddFields so that any column additions find their tables
			// already present. An SQLException from either step is caught and discarded, so the
			// open continues with whatever tables were created before the failure.
			try {
				AddTable(dataBase);
				xAddFields(dataBase);
            } catch (SQLException e) {
            }
		}

		
		/**
		 * Adds a TEXT NOT NULL column with a default only when the table lacks it, so it can run
		 * again on the same table without error. SQLite accepts a NOT NULL added column only when
		 * it has a non-null default, which the quoted DEFAULT_VALUE supplies. Names and default
		 * are joined into the SQL text, so DEFAULT_VALUE must not contain a single quote.
		 */
		public void AddFields(SQLiteDatabase dataBase, String xtbleName, String xfieldName, String DEFAULT_VALUE)
				throws SQLException {


			// SELECT * is used only to learn the table's column names; no row is read, and the
			// names are available even when the table is empty.
			String xsQuery = "SELECT * FROM " + xtbleName;
			Cursor cur = dataBase.rawQuery(xsQuery, null);


			// getColumnIndex returns -1 for an absent name. The cursor is closed before ALTER
			// TABLE runs so that no open cursor is left on the table being altered.
			int columnIndex = cur.getColumnIndex(xfieldName);
			cur.close();
			if (columnIndex<0) {
				// Database does not contain the column, so add it

				String xsQrey = "ALTER TABLE " + xtbleName + " ADD COLUMN " + xfieldName
						+ " TEXT NOT NULL DEFAULT '" + DEFAULT_VALUE + "'";
				dataBase.execSQL(xsQrey);
			}

		}

		/**
		 * Every statement built by CreateNewTable uses CREATE TABLE IF NOT EXISTS, so an upgrade
		 * keeps existing tables and their rows and only creates tables that are new in the list.
		 * The onCreate call then repeats both steps, which changes nothing for tables already
		 * present.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase dataBase, int oldVersion, int newVersion) {
			try {
				
				AddTable(dataBase);
				
				xAddFields(dataBase);
				onCreate(dataBase);
							
			} catch (SQLException e) {
			}
		}
		
		// No extra columns are added at present.
		public void xAddFields(SQLiteDatabase dataBase) throws SQLException{
		}
		
		/**
		 * Builds one CREATE TABLE statement per table through CreateNewTable, collects them in
		 * allTableSqlQuery and runs them in array order. Each table gets an id INTEGER PRIMARY KEY
		 * AUTOINCREMENT column followed by the listed columns, all typed TEXT. To add a table,
		 * build its statement and also add it to the array; a statement left out of the array is
		 * never executed.
		 */
		public void AddTable(SQLiteDatabase dataBase) throws SQLException {

			String TABLE_NAME = "Login_info";
			String FIELDS[] = new String[] { "LogId", "LogPass", "LogUserName", "LogUserCode"};
			String CREATE_TABLE = CreateNewTable(TABLE_NAME, FIELDS);

			String UserDetail_info = "SoftwareUser_info";
			String UserDetail_info_FIELDS[] = new String[] { "UName", "Upost", "UMobile", "UEmail" };
			String I_UserDetail_info = CreateNewTable(UserDetail_info, UserDetail_info_FIELDS);


            String SoftLogin = "SoftLogin";
            // SoftLogin holds the LoginId and LoginPass pair that CountSoftLogin,
            // insert_SoftLogin, GetSoftLogin and DeleteSoftLogin below read and write.
            String SoftLogin_FIELDS[] = new String[] { "LoginId", "LoginPass" };
            String I_SoftLogin = CreateNewTable(SoftLogin, SoftLogin_FIELDS);

            // The variable is named yogaLibrary, but the table is created under the string value
            // AccoGroup; SQL elsewhere must use AccoGroup.
            String yogaLibrary = "AccoGroup";
			String yogaLibraryFIELDS[] = new String[]
					{ "AccountsGroupName", "OM1", "OM2", "OM3", "OM4", "OM5", "ON1", "ON2",
							"ON3", "ON4", "ON5", "OT1", "OT10", "OT2", "OT3", "OT4", "OT5", "OT6", "OT7", "OT8", "OT9" };
			String I_yogaLibrary = CreateNewTable(yogaLibrary, yogaLibraryFIELDS);

			String BillPrint = "BillPrint";
			String BillPrintFIELDS[] = new String[]
					{ "Bill1", "Bill2", "Bill3", "Bill4", "Bill5", "BILLGST", "Footer1", "Footer2", "Footer3", "Logo", "PrintSize"};
			String I_BillPrint = CreateNewTable(BillPrint, BillPrintFIELDS);


			String CashLogin = "CashLogin";
			String CashLoginFIELDS[] = new String[]
					{ "CashID", "CashPermission", "CashPs"};
			String I_CashLogin = CreateNewTable(CashLogin, CashLoginFIELDS);
			
			

			// CountAgencyCode and AddAgencyCode read this table, the latter through its CompName
			// column.
			String CreatCompany = "CreatCompany";
			String CreatCompanyFIELDS[] = new String[]
					{ "Com1", "Com2", "Com3", "Com4", "Com5", "ComAadhar", "ComAddress", "ComCity", "ComCST",
							"ComDate", "ComEmail", "ComGST", "ComMobile", "ComPan", "ComPhone", "ComPin",
							"CompName", "ComRemark", "ComState", "ComUcard", "ComWeb", "StateCode"};
			String I_CreatCompany = CreateNewTable(CreatCompany, CreatCompanyFIELDS);
			
			
			String CreateAccount = "CreateAccount";
			String CreateAccountFIELDS[] = new String[]
					{ "ComName", "AC1", "AC2", "AC3", "AC4", "AC5", "ACaadhar", "ACaddress", "ACanniversory",
							"AcBAN", "ACbankName", "ACcity", "AcCPN", "ACcst", "ACdob", "AcDrCr", "ACemail", "ACgroup",
							"ACgst", "ACifsc", "ACmobile", "ACname", "ACopeningBal", "ACpan", "ACparty", "ACphone",
							"ACPin", "ACScode", "ACstate", "ACucard"};
			String I_CreateAccount = CreateNewTable(CreateAccount, CreateAccountFIELDS);
			

			String dbproduct = "dbproduct";
			String dbproductFIELDS[] = new String[]
					{ "other2", "other3", "other4", "Pro1", "Pro2", "Pro3", "Pro4", "Pro5", "Pro6", "Probarcode", "ProBatch", "Probrand", "ProCess", "ProDiscount", "ProexpD", "progroup", "Progst", "ProHSN", "ProMFD", "ProMin", "ProMRP", "Proname", "ProOP", "ProPur", "ProRack", "ProSale", "ProSalerate", "ProSize", "ProUnit"};
			String I_dbproduct = CreateNewTable(dbproduct, dbproductFIELDS);


			String EBcostomer = "EBcostomer";
			String EBcostomerFIELDS[] = new String[]
					{ "CusAdd", "CusAnn", "CusCity", "CusDOB", "CusEmail", "CusGender", "CusNo", "CusPin", "CusRemark1", "CusRemark2", "CusState", "CustName"};
			String I_EBcostomer = CreateNewTable(EBcostomer, EBcostomerFIELDS);


			String Expanse = "Expanse";
			String ExpanseFIELDS[] = new String[]
					{ "Amount", "CGST", "EXP1", "EXP2", "EXP3", "EXP4", "ExpanseType", "EXPDate", "GSTRate", "IGST", "PartiName", "SGST"};
			String I_Expanse = CreateNewTable(Expanse, ExpanseFIELDS);


			// bulkInsertOneHundredRecords writes GSTRATE here and bulkUpdateOneHundredRecords
			// writes GST1, matching rows by GSTRATE.
			String GST = "GST";
			String GSTFIELDS[] = new String[]
					{ "GST1", "GST2", "GST3", "GSTRATE"};
			String I_GST = CreateNewTable(GST, GSTFIELDS);


			// BillFullNo looks up POSBillNo values in this table.
			String Pos = "Pos";
			String PosFIELDS[] = new String[]
					{ "BillDate", "BillType", "CashierID", "CashierName", "ComGST", "ComName", "NetSale",
							"PbarCode", "Pname", "POS1", "Pos10", "POS2", "POS3", "POS4", "POS5", "POS6", "POS7",
							"POS8", "POS9", "PosAmt", "POSBillNo", "PosCess", "PosCessAMT", "PosCusMobile", "PosCusName",
							"POSDisc", "PosDiscAmt", "PosGST", "PosHSN", "Posmode", "PosMRP", "PosSale", "PosTaxAmt",
							"PosTotalAmt", "POSUnit", "PQty", "Ref"};
			String I_Pos = CreateNewTable(Pos, PosFIELDS);


			String ProBrand = "ProBrand";
			String ProBrandFIELDS[] = new String[]
					{ "Brand1", "Brand2", "Brand3", "Brandp"};
			String I_ProBrand = CreateNewTable(ProBrand, ProBrandFIELDS);


			String ProductName = "ProductName";
			String ProductNameFIELDS[] = new String[]
					{ "Pro1", "Pro2", "Pro3", "ProName"};
			String I_ProductName = CreateNewTable(ProductName, ProductNameFIELDS);


			String ProGroup = "ProGroup";
			String ProGroupFIELDS[] = new String[]
					{ "ProCat", "ProCat1", "ProCat2", "ProCat3"};
			String I_ProGroup = CreateNewTable(ProGroup, ProGroupFIELDS);


			String Propurchase = "Propurchase";
			String PropurchaseFIELDS[] = new String[]
					{ "BillDate", "BillType", "CashierID", "CashierName", "ComGST", "ComName", "NetSale", "Other",
							"PbarCode", "Pname", "PosAmt", "POSBillNo", "PosCess", "PosCessAMT", "PosCusMobile",
							"PosCusName", "POSDisc", "PosDiscAmt", "PosGST", "PosHSN", "Posmode", "PosMRP", "PosSale",
							"PosTaxAmt", "PosTotalAmt", "POSUnit", "PQty", "Pur1", "Pur2", "Pur3", "Pur4", "Pur5",
							"Pur6", "Pur7", "Pur8", "Pur9", "PurPrice", "Ref"};
			String I_Propurchase = CreateNewTable(Propurchase,PropurchaseFIELDS);


			String PropurchaseReturn = "PropurchaseReturn";
			String PropurchaseReturnFIELDS[] = new String[]
					{ "BillDate", "BillType", "CashierID", "CashierName", "ComGST", "ComName", "NetSale", "Other",
							"PbarCode", "Pname", "PosAmt", "POSBillNo", "PosCess", "PosCessAMT", "PosCusMobile",
							"PosCusName", "POSDisc", "PosDiscAmt", "PosGST", "PosHSN", "Posmode", "PosMRP", "PosSale",
							"PosTaxAmt", "PosTotalAmt", "POSUnit", "PQty", "PR1", "PR2", "PR3", "PR4", "PR5",
							"PR6", "PR7", "PR8", "PR9", "PurPrice", "Ref"};
			String I_PropurchaseReturn = CreateNewTable(PropurchaseReturn, PropurchaseReturnFIELDS);






			String PSize = "PSize";
			String PSizeFIELDS[] = new String[]
					{ "ProSize", "Size1", "Size2", "Size3"};
			String I_PSize = CreateNewTable(PSize, PSizeFIELDS);


			String QuickPayment = "QuickPayment";
			String QuickPaymentFIELDS[] = new String[]
					{ "ComName", "Q3", "Q4", "Q5", "Q6", "Q7", "Q8",
							"QAC", "QAmount", "Qmode", "QREFNO", "QRemark", "QVoucherDate", "QVoucherNo"};
			String I_QuickPayment = CreateNewTable(QuickPayment,QuickPaymentFIELDS);


			String QuickReciept= "QuickReciept";
			String QuickRecieptFIELDS[] = new String[]
					{ "ComName", "Q3", "Q4", "Q5", "Q6", "Q7", "Q8",
							"QAC", "QAmount", "Qmode", "QREFNO", "QRemark", "QVoucherDate", "QVoucherNo"};
			String I_QuickReciept = CreateNewTable(QuickReciept,QuickRecieptFIELDS);


            String Quotation = "Quotation";
            String QuotationFIELDS[] = new String[]
                    { "BillDate", "BillType", "CashierID", "CashierName", "ComGST", "ComName", "NetSale",
                            "PbarCode", "Pname", "PosAmt", "POSBillNo", "PosCess", "PosCessAMT", "PosCusMobile",
                            "PosCusName", "POSDisc", "PosDiscAmt", "PosGST", "PosHSN", "Posmode", "PosMRP", "PosSale",
                            "PosTaxAmt", "PosTotalAmt", "POSUnit", "PQty", "QUT1", "QUT2", "QUT3", "QUT4", "QUT5",
                            "QUT6", "QUT7", "Ref"};
            String I_Quotation = CreateNewTable(Quotation,QuotationFIELDS);


			String SalesReturn= "SalesReturn";
			String SalesReturnFIELDS[] = new String[]
					{ "BillDate", "BillType", "CashierID", "CashierName", "ComGST", "ComName", "NetSale",
							"PbarCode", "Pname", "PosAmt", "POSBillNo", "PosCess", "PosCessAMT", "PosCusMobile",
							"PosCusName", "POSDisc", "PosDiscAmt", "PosGST", "PosHSN", "Posmode", "PosMRP", "PosSale",
							"PosTaxAmt", "PosTotalAmt", "POSUnit", "PQty", "Ref", "SR1", "SR2", "SR3", "SR4",
							"SR5", "SR6", "SR7", "SR8"};
			String I_SalesReturn = CreateNewTable(SalesReturn,SalesReturnFIELDS);


			String xpUnit = "xpUnit";
			String xpUnitFIELDS[] = new String[]
					{ "Unit1", "Unit2", "Unit3", "Unit4", "Unit5", "UnitName"};
			String I_xpUnit = CreateNewTable(xpUnit,xpUnitFIELDS);


            String xSettings = "xSettings";
            String xSettingsFIELDS[] = new String[]
                    { "SoftType", "PrintSize", "AddGST", "Footer1", "Footer2", "Footer3"};
            String I_xSettings = CreateNewTable(xSettings,xSettingsFIELDS);


			// The table is named Posnew with a lowercase n. SQLite table names are
			// case-insensitive, so queries may write Posnew or PosNew.
			String PosNew = "Posnew";
			String PosNewFIELDS[] = new String[]
					{ "BillDate", "BillType", "CashierID", "CashierName", "ComGST", "ComName", "NetSale",
							"PbarCode", "Pname", "POS1", "Pos10", "POS2", "POS3", "POS4", "POS5", "POS6", "POS7",
							"POS8", "POS9", "PosAmt", "POSBillNo", "PosCess", "PosCessAMT", "PosCusMobile", "PosCusName",
							"POSDisc", "PosDiscAmt", "PosGST", "PosHSN", "Posmode", "PosMRP", "PosSale", "PosTaxAmt",
							"PosTotalAmt", "POSUnit", "PQty", "Ref"};
			String I_PosNew = CreateNewTable(PosNew, PosNewFIELDS);



            String KOTMaster = "KOTMaster";
            String KOTMasterFIELDS[] = new String[]
                    { "xKOTno", "xTableNo", "xWaiter", "xDate", "xTime", "xBarCode", "xProName", "xRate",
                            "xQty", "xGSTRate", "xWithout_GST", "xGST_Amount", "xWith_GST"};
            String I_KOTMaster = CreateNewTable(KOTMaster, KOTMasterFIELDS);


            String WaiterMaster = "WaiterMaster";
            // The trailing comma inside the braces is legal Java and adds no element, so
            // WaiterMaster gets four columns besides id.
            String WaiterMasterFIELDS[] = new String[]
                    { "WaiterName", "WaiterMob", "WaiterOther", "WaiterAdd", };
            String I_WaiterMaster = CreateNewTable(WaiterMaster,WaiterMasterFIELDS);




            // The variable is spelled PosEestimate, but the table is created as PosEstimate.
            String PosEestimate = "PosEstimate";
            String PosEestimateFIELDS[] = new String[]
                    { "BillDate", "BillType", "CashierID", "CashierName", "ComGST", "ComName", "NetSale",
                            "PbarCode", "Pname", "POS1", "Pos10", "POS2", "POS3", "POS4", "POS5", "POS6", "POS7",
                            "POS8", "POS9", "PosAmt", "POSBillNo", "PosCess", "PosCessAMT", "PosCusMobile", "PosCusName",
                            "POSDisc", "PosDiscAmt", "PosGST", "PosHSN", "Posmode", "PosMRP", "PosSale", "PosTaxAmt",
                            "PosTotalAmt", "POSUnit", "PQty", "Ref"};
            String I_PosEestimate = CreateNewTable(PosEestimate, PosEestimateFIELDS);


            String GreetImges = "GreetImges";
            String GreetImgesFIELDS[] = new String[]
                    { "ImgName", "ImgType"};
            String I_GreetImges = CreateNewTable(GreetImges, GreetImgesFIELDS);


            String GreetImgesNew = "GreetImgesNew";
            String GreetImgesNewFIELDS[] = new String[]
                    { "ImgUrl", "ImgName", "ImgType"};
            String I_GreetImgesNew = CreateNewTable(GreetImgesNew, GreetImgesNewFIELDS);

            String MySoftware = "MySoftware";
            String MySoftwareFIELDS[] = new String[]
                    { "xName"};
            String I_MySoftware = CreateNewTable(MySoftware, MySoftwareFIELDS);

            String ImagesMaster = "ImagesMaster";
            String ImagesMasterFIELDS[] = new String[]
                    { "ImgName", "ImgCategory", "ImgSubCategory", "ImgType"};
            String I_ImagesMaster = CreateNewTable(ImagesMaster, ImagesMasterFIELDS);

            // Fifteen scratch tables in three widths (11, 12 and 13 Val columns), five of each,
            // named TmpTbl_<width>_<n>. Count_TmpTbl_11_3 and Count_Imgeg_TmpTbl_11_3 read one of
            // them.
            String TmpTbl_11_1 = "TmpTbl_11_1";
            String TmpTbl_11_1FIELDS[] = new String[]
                    { "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11"};
            String I_TmpTbl_11_1 = CreateNewTable(TmpTbl_11_1, TmpTbl_11_1FIELDS);

            String TmpTbl_11_2 = "TmpTbl_11_2";
            String TmpTbl_11_2FIELDS[] = new String[]
                    { "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11"};
            String I_TmpTbl_11_2 = CreateNewTable(TmpTbl_11_2, TmpTbl_11_2FIELDS);

            String TmpTbl_11_3 = "TmpTbl_11_3";
            String TmpTbl_11_3FIELDS[] = new String[]
                    { "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11"};
            String I_TmpTbl_11_3 = CreateNewTable(TmpTbl_11_3, TmpTbl_11_3FIELDS);

            String TmpTbl_11_4 = "TmpTbl_11_4";
            String TmpTbl_11_4FIELDS[] = new String[]
                    { "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11"};
            String I_TmpTbl_11_4 = CreateNewTable(TmpTbl_11_4, TmpTbl_11_4FIELDS);

            String TmpTbl_11_5 = "TmpTbl_11_5";
            String TmpTbl_11_5FIELDS[] = new String[]
                    { "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11"};
            String I_TmpTbl_11_5 = CreateNewTable(TmpTbl_11_5, TmpTbl_11_5FIELDS);

// total 12
			String TmpTbl_12_1 = "TmpTbl_12_1";
			String TmpTbl_12_1FIELDS[] = new String[]
					{ "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11","Val12"};
			String I_TmpTbl_12_1 = CreateNewTable(TmpTbl_12_1, TmpTbl_12_1FIELDS);

			String TmpTbl_12_2 = "TmpTbl_12_2";
			String TmpTbl_12_2FIELDS[] = new String[]
					{ "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11","Val12"};
			String I_TmpTbl_12_2 = CreateNewTable(TmpTbl_12_2, TmpTbl_12_2FIELDS);

			String TmpTbl_12_3 = "TmpTbl_12_3";
			String TmpTbl_12_3FIELDS[] = new String[]
					{ "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11","Val12"};
			String I_TmpTbl_12_3 = CreateNewTable(TmpTbl_12_3, TmpTbl_12_3FIELDS);

			String TmpTbl_12_4 = "TmpTbl_12_4";
			String TmpTbl_12_4FIELDS[] = new String[]
					{ "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11","Val12"};
			String I_TmpTbl_12_4 = CreateNewTable(TmpTbl_12_4, TmpTbl_12_4FIELDS);

			String TmpTbl_12_5 = "TmpTbl_12_5";
			String TmpTbl_12_5FIELDS[] = new String[]
					{ "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11","Val12"};
			String I_TmpTbl_12_5 = CreateNewTable(TmpTbl_12_5, TmpTbl_12_5FIELDS);
// total 13
			String TmpTbl_13_1 = "TmpTbl_13_1";
			String TmpTbl_13_1FIELDS[] = new String[]
					{ "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11","Val12","Val13"};
			String I_TmpTbl_13_1 = CreateNewTable(TmpTbl_13_1, TmpTbl_13_1FIELDS);

			String TmpTbl_13_2 = "TmpTbl_13_2";
			String TmpTbl_13_2FIELDS[] = new String[]
					{ "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11","Val12","Val13"};
			String I_TmpTbl_13_2 = CreateNewTable(TmpTbl_13_2, TmpTbl_13_2FIELDS);

			String TmpTbl_13_3 = "TmpTbl_13_3";
			String TmpTbl_13_3FIELDS[] = new String[]
					{ "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11","Val12","Val13"};
			String I_TmpTbl_13_3 = CreateNewTable(TmpTbl_13_3, TmpTbl_13_3FIELDS);

			String TmpTbl_13_4 = "TmpTbl_13_4";
			String TmpTbl_13_4FIELDS[] = new String[]
					{ "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11","Val12","Val13"};
			String I_TmpTbl_13_4 = CreateNewTable(TmpTbl_13_4, TmpTbl_13_4FIELDS);

			String TmpTbl_13_5 = "TmpTbl_13_5";
			String TmpTbl_13_5FIELDS[] = new String[]
					{ "Val1", "Val2", "Val3", "Val4", "Val5", "Val6", "Val7", "Val8", "Val9", "Val10","Val11","Val12","Val13"};
			String I_TmpTbl_13_5 = CreateNewTable(TmpTbl_13_5, TmpTbl_13_5FIELDS);

            String AllSoftwareMaster = "AllSoftwareMaster";
            String AllSoftwareMasterFIELDS[] = new String[]
                    { "xSoftID", "xCusName", "xValidity", "SoftType","xSoftwareDate", "xExpDate", "xDealer",
                            "xDealerName", "xDealerMob", "xImgURL", "xSoftFullName", "xSoftShortName","xDealerPost",
                            "xDealerAddress", "xDealerEmail", "xSoft_acction"};
            String I_AllSoftwareMaster = CreateNewTable(AllSoftwareMaster, AllSoftwareMasterFIELDS);




			// Statements run in this order. CreateNewTable adds no foreign keys, so the order does
			// not affect whether a table can be created.
			String allTableSqlQuery[] = new String[] { I_EBcostomer, I_PosNew, I_xSettings, I_BillPrint, CREATE_TABLE, I_UserDetail_info, I_SoftLogin,

                    I_yogaLibrary, I_CashLogin, I_CreatCompany, I_CreateAccount,


                    I_dbproduct, I_Expanse, I_GST, I_Pos, I_ProBrand, I_ProductName, I_ProGroup,

					I_Propurchase, I_PropurchaseReturn,
                    I_PSize, I_QuickPayment, I_QuickReciept, I_Quotation, I_SalesReturn, I_xpUnit,
                    I_KOTMaster, I_WaiterMaster, I_PosEestimate, I_GreetImges, I_GreetImgesNew, I_MySoftware
                    , I_ImagesMaster
                    , I_TmpTbl_11_1, I_TmpTbl_11_2, I_TmpTbl_11_3, I_TmpTbl_11_4, I_TmpTbl_11_5
                    , I_TmpTbl_12_1, I_TmpTbl_12_2, I_TmpTbl_12_3, I_TmpTbl_12_4, I_TmpTbl_12_5
                    , I_TmpTbl_13_1, I_TmpTbl_13_2, I_TmpTbl_13_3, I_TmpTbl_13_4, I_TmpTbl_13_5
                    , I_AllSoftwareMaster

			};
			// An SQLException from execSQL ends the loop and leaves the remaining tables
			// uncreated; onCreate and onUpgrade catch and discard it.
			for (int i = 0; i < allTableSqlQuery.length; i++) {
				String xsQ = allTableSqlQuery[i];
				// CreateNewTable never returns an empty string, so the empty check passes every
				// entry in the array.
				if (!xsQ.equals(""))
					dataBase.execSQL(xsQ);
			}


		}

		/**
		 * Builds a CREATE TABLE IF NOT EXISTS statement by appending each field as "name TEXT,"
		 * and then cutting the final comma. Example: "GST" with {"GST1","GSTRATE"} gives CREATE
		 * TABLE IF NOT EXISTS GST (id INTEGER PRIMARY KEY AUTOINCREMENT,GST1 TEXT,GSTRATE TEXT);.
		 * With an empty field list, the cut removes the comma after AUTOINCREMENT, leaving a valid
		 * single-column table. Names are inserted as raw SQL text, so they must be valid
		 * identifiers.
		 */
		public String CreateNewTable(String str, String[] xFields) {

			String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
					+ str
					+ " (id INTEGER PRIMARY KEY AUTOINCREMENT,";
			for (int i = 0; i < xFields.length; i++) {
				String xx = xFields[i];
				CREATE_TABLE = CREATE_TABLE + xx + " TEXT,";
			}
			// drop the trailing comma and close the column list
			CREATE_TABLE = CREATE_TABLE.substring(0, CREATE_TABLE.length() - 1)
					+ ");";

			return CREATE_TABLE;
		}
	}
	/**
	 * Returns 0 for every table name without opening the database; BalanceProsClient branches on
	 * this value.
	 */
	public int CountData(String string) {
		return 0;
	}

	// SoftLogin ----------------------
	public int CountSoftLogin() {
		int xCount = 0;
		String sWhere = "";
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM SoftLogin" + sWhere;
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}
	/**
	 * A null where clause deletes every row; delete returns how many were removed, or 0 when the
	 * table was already empty.
	 */
	public int DeleteSoftLogin() {
		int delNo = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		delNo = dataBase.delete("SoftLogin", null, null);
		return delNo;
	}
	/**
	 * insert returns the new row id, or -1 on failure. Earlier rows are kept, and GetSoftLogin
	 * returns the values of the last row its cursor visits.
	 */
	public long insert_SoftLogin(String xLogID, String xLogPass) {
		long status = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("LoginId", xLogID);
		values.put("LoginPass", xLogPass);

		status = dataBase.insert("SoftLogin", null, values);
		return status;
	}

	/**
	 * Each row overwrites both values, so with several rows the pair from the last row visited is
	 * returned, and with no rows both entries are empty strings. A NULL column comes back as null
	 * in the array.
	 */
	public String[] GetSoftLogin() {

		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String LoginId="";
		String LoginPass="";

		String query = "SELECT LoginId,LoginPass FROM  SoftLogin";
		Cursor cursor = dataBase.rawQuery(query,null);
		if (cursor.moveToFirst()) {
			do {
				LoginId= cursor.getString(0);
				LoginPass=cursor.getString(1);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return new String[]{LoginId,LoginPass};

	}

	//  dealer_info ----------------------
	public int Delete_dealer_info() {
		int delNo = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		delNo = dataBase.delete("dealer_info", null, null);
		return delNo;
	}

	/**
	 * Counts every row of TempTable5; sWhere is empty, so no condition is added.
	 */
	public int Count_Without() {
		int xCount = 0;
		String sWhere = "";
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM TempTable5" + sWhere;
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}

	/**
	 * Returns how many TempTable3 rows have Val1 equal to the argument, so a nonzero result means
	 * a match exists. The value is bound as a parameter, so quotes in it need no escaping.
	 */
	public int ExixtTempTable3(String xVal1) {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM TempTable3 WHERE Val1=? ";
		Cursor cursor = dataBase.rawQuery(query, new String[] { xVal1 });
		if (cursor.moveToFirst()) {
			xCount = cursor.getInt(0);
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}

	/**
	 * Counts every row of TmpTbl_11_3; count(*) always returns one row, so moveToFirst succeeds
	 * even on an empty table.
	 */
	public int Count_TmpTbl_11_3() {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM TmpTbl_11_3";
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			xCount = cursor.getInt(0);
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}

	/**
	 * Counts TmpTbl_11_3 rows whose Val1 equals the argument, bound as a parameter.
	 */
	public int Count_Imgeg_TmpTbl_11_3(String xVal1) {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM TmpTbl_11_3 WHERE Val1=? ";
		Cursor cursor = dataBase.rawQuery(query, new String[] { xVal1 });
		if (cursor.moveToFirst()) {
			xCount = cursor.getInt(0);
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}


	//	GetCompany ----------------------
	public String[] GetCompany() {
		X.xCump_Name = "";
		X.xCump_Add = "";
		String Com_Add = "";
		String Com_Name = "";
		String Com_Cont = "";
		String Com_DOB = "";
		String Com_GST = "";
		String Com_Mail = "";
		String Com_PAN = "";
		String Com_Pin = "";
		String Com_States = "";
		String Com_StateCode = "";
		String Com_web = "";
		// 11 named empty strings plus 6 literal ones give a 17-element default.
		String[] myComany={Com_Add, Com_Name, Com_Cont,Com_DOB, Com_GST, Com_Mail,
				Com_PAN,Com_Pin, Com_States, Com_StateCode,Com_web,"","","","","",""};
		if (CountMy_Company() != 0){
			SQLiteDatabase dataBase = halper.getWritableDatabase();
			String query = "SELECT Com_Add,Com_Name,Com_Cont,Com_DOB,Com_GST,Com_Mail," +
					"Com_PAN,Com_Pin,Com_States,Com_StateCode,Com_web FROM My_Company";
			Cursor cursor = dataBase.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				Com_Add = cursor.getString(0);
				Com_Name= cursor.getString(1);
				Com_Cont= cursor.getString(2);
				Com_DOB = cursor.getString(3);
				Com_GST = cursor.getString(4);
				Com_Mail = cursor.getString(5);
				Com_PAN = cursor.getString(6);
				Com_Pin = cursor.getString(7);
				Com_States = cursor.getString(8);
				Com_StateCode = cursor.getString(9);
				Com_web = cursor.getString(10);

				myComany = new String[] { Com_Add, Com_Name, Com_Cont,
						Com_DOB, Com_GST, Com_Mail,
						Com_PAN, Com_Pin, Com_States, Com_StateCode,
						Com_web };

				X.xCump_Name = Com_Name;
				// Address and pin are joined with a hyphen, e.g. "A" and "123" give "A-123".
				// X.xCum_Mob and X.xCum_GST are set only on this path and are not cleared at the
				// start of the method.
				X.xCump_Add = Com_Add+"-"+Com_Pin;
				X.xCum_Mob=Com_Cont;
				X.xCum_GST=Com_GST;
			}
			cursor.close();
			dataBase.close();
		}
		return myComany;
	}

	/**
	 * Replaces the whole company record. DeleteMy_Company empties the table first, so after a
	 * successful insert My_Company holds exactly one row. xCompvalues needs at least 11 entries,
	 * in the order GetCompany returns them. The result is the new row id, or -1 when the insert
	 * fails.
	 */
	public long InsertMyCom(String[] xCompvalues) {
		long status = 0;
		DeleteMy_Company();
		SQLiteDatabase db = halper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Com_Add", xCompvalues[0]);
		values.put("Com_Name", xCompvalues[1]);
		values.put("Com_Cont", xCompvalues[2]);
		values.put("Com_DOB", xCompvalues[3]);
		values.put("Com_GST", xCompvalues[4]);
		values.put("Com_Mail", xCompvalues[5]);
		values.put("Com_PAN", xCompvalues[6]);
		values.put("Com_Pin", xCompvalues[7]);
		values.put("Com_States", xCompvalues[8]);
		values.put("Com_StateCode", xCompvalues[9]);
		values.put("Com_web", xCompvalues[10]);

		status = db.insert("My_Company", null, values);
		return status;
	}
	/**
	 * Returns 0 without querying; GetCompany therefore skips its My_Company read.
	 */
	public int CountMy_Company() {
		return 0;
	}

	/**
	 * Removes every My_Company row; InsertMyCom calls this before inserting.
	 */
	public int DeleteMy_Company() {
		int delNo = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		delNo = dataBase.delete("My_Company", null, null);
		return delNo;
	}


	// 3	NextCusCode ----------------------
	public String NextCusCode() {
		int MaxId = 0;
		String Id = "";
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT MAX(CAST(SUBSTR(Cus_ID,3,10) as integer)) FROM Add_Customer";
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				MaxId = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		if (MaxId != 0) {
			Id = "CS" + String.valueOf(MaxId + 1);
		} else {
			Id = "CS" + String.valueOf(1);
		}
		return Id;
	}

	// 3	CountCusID ----------------------
	public int CountCusID(String xCusID) {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM Add_Customer Where Cus_ID=?";
		Cursor cursor = dataBase.rawQuery(query, new String[] { xCusID });
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}


	// 3	InsertAddCustomer
	public long InsertAddCustomer(String[] myCompValues) {
		long status = 0;
		if (CountCusID(myCompValues[0]) == 0) {
			SQLiteDatabase db = halper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("Cus_ID", myCompValues[0]);
			values.put("Cus_Name", myCompValues[1]);
			values.put("Cus_Gend", myCompValues[2]);
			values.put("Cus_Add", myCompValues[3]);
			values.put("Cus_Pin", myCompValues[4]);
			values.put("Cus_State", myCompValues[5]);
			values.put("Cus_Contact", myCompValues[6]);
			values.put("Cus_Email", myCompValues[7]);
			values.put("Cus_DOB", myCompValues[8]);
			values.put("Cus_Anni", myCompValues[9]);
			status = db.insert("Add_Customer", null, values);

		} else {
			SQLiteDatabase db = halper.getWritableDatabase();
			ContentValues cVals = new ContentValues();
			cVals.put("Cus_Name", myCompValues[1]);
			cVals.put("Cus_Gend", myCompValues[2]);
			cVals.put("Cus_Add", myCompValues[3]);
			cVals.put("Cus_Pin", myCompValues[4]);
			cVals.put("Cus_State", myCompValues[5]);
			cVals.put("Cus_Contact", myCompValues[6]);
			cVals.put("Cus_Email", myCompValues[7]);
			cVals.put("Cus_DOB", myCompValues[8]);
			cVals.put("Cus_Anni", myCompValues[9]);
			status = db.update("Add_Customer", cVals, "Cus_ID=?", new String[] { String.valueOf(myCompValues[0]) });
			db.close();
		}

		return status;

	}

	// 7	NextComCode ----------------------
	public String NextComCode() {

		int MaxId = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT MAX(CAST(SUBSTR(Com_ID,3,10) as integer)) FROM Add_Company";
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				MaxId = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		String Id="";
		if (MaxId != 0) {
			Id = "CP" + String.valueOf(MaxId + 1);
		} else {
			Id = "CP" + String.valueOf(1);
		}
		return Id;
	}

	// 7	CountComID ----------------------
	public int CountComID(String xCusID) {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM Add_Company Where Com_ID=?";
		Cursor cursor = dataBase.rawQuery(query, new String[] { xCusID });
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}

	//	7 InsertAddCompany
	public long InsertAddCompany(String[] values) {
		long status = 0;
		if (CountComID(values[0]) == 0) {
			SQLiteDatabase db = halper.getWritableDatabase();
			ContentValues Cvalues = new ContentValues();
			Cvalues.put("Com_ID", values[0]);             //0
			Cvalues.put("Com_Name", values[1]);              //1
			Cvalues.put("Com_Add", values[2]);           //2
			Cvalues.put("Com_Pin", values[3]);      //3
			Cvalues.put("Com_States", values[4]);            //4
			Cvalues.put("Com_StateCode", values[5]);        //5
			Cvalues.put("Com_FirmType", values[6]);          //6
			Cvalues.put("Com_CinNo", values[7]);        //7
			Cvalues.put("Com_GST", values[8]);          //8
			Cvalues.put("Com_PAN", values[9]);          //9
			Cvalues.put("Com_Cont", values[10]);             //10
			Cvalues.put("Com_Mail", values[11]);           //11
			Cvalues.put("Com_web", values[12]);         //12
			Cvalues.put("Com_DOB", values[13]);         //13
			status = db	.insert("Add_Company", null, Cvalues);
		} else {
			SQLiteDatabase db = halper.getWritableDatabase();
			ContentValues Cvalues = new ContentValues();
			Cvalues.put("Com_Name", values[1]);              //1
			Cvalues.put("Com_Add", values[2]);           //2
			Cvalues.put("Com_Pin", values[3]);      //3
			Cvalues.put("Com_States", values[4]);            //4
			Cvalues.put("Com_StateCode", values[5]);        //5
			Cvalues.put("Com_FirmType", values[6]);          //6
			Cvalues.put("Com_CinNo", values[7]);        //7
			Cvalues.put("Com_GST", values[8]);          //8
			Cvalues.put("Com_PAN", values[9]);          //9
			Cvalues.put("Com_Cont", values[10]);             //10
			Cvalues.put("Com_Mail", values[11]);           //11
			Cvalues.put("Com_web", values[12]);         //12
			Cvalues.put("Com_DOB", values[13]);
			status = db.update("Add_Company", Cvalues, "Com_ID=?", new String[] { String.valueOf(values[0]) });
			db.close();
		}
		return status;
	}



	/**
	 * Inserts 1000 rows into GST, one per i from 1000 to 1999, setting GSTRATE to "1000" through
	 * "1999" and leaving the other columns NULL. One compiled statement is reused and every insert
	 * runs in one transaction, so they commit together at endTransaction. clearBindings resets the
	 * parameter before each new bind. On completion X.massege is called with "OK" and the context.
	 */
	public void bulkInsertOneHundredRecords(Context context) {
		SQLiteDatabase db = halper.getWritableDatabase();
		String sql = "INSERT INTO GST (GSTRATE) VALUES (?);";
		SQLiteStatement statement = db.compileStatement(sql);
		db.beginTransaction();
		for (int i = 1000; i < 2000; i++) {
			statement.clearBindings();
			statement.bindString(1, String.valueOf(i));
			statement.execute();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		X.massege("OK", context);
	}

	/**
	 * For each i from 1000 to 1999, sets GST1 to i+10000 on rows whose GSTRATE is i, e.g. GSTRATE
	 * "1000" gets GST1 "11000". At i = 1060 the match value is 101060 instead of 1060, so rows
	 * with GSTRATE 1060 are updated only if some row has GSTRATE 101060. All updates share one
	 * transaction and one compiled statement.
	 */
	public void bulkUpdateOneHundredRecords(Context context) {
		SQLiteDatabase db = halper.getWritableDatabase();
		String sql = "UPDATE GST SET GST1=? WHERE GSTRATE=?";
		SQLiteStatement statement = db.compileStatement(sql);
		db.beginTransaction();
		for (int i = 1000; i < 2000; i++) {
			statement.clearBindings();

			if (i==1060) {
				statement.bindString(1, String.valueOf(i+10000));
				statement.bindString(2, String.valueOf(100000+i));
			} else {
				statement.bindString(1, String.valueOf(i+10000));
				statement.bindString(2, String.valueOf(i));
			}
			statement.execute();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		X.massege("OK", context);
	}

// ****************************** Add_Product******************************

	public int CountProID(String xProID) {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM Add_Product Where Pro_BarCode=?";
		Cursor cursor = dataBase.rawQuery(query, new String[] { xProID });
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}





	//	11	InsertAdd_Product
	public long InsertAdd_Product(String[] myCompValues) {
		long status = 0;
		if (CountProID(myCompValues[1]) == 0) {
			SQLiteDatabase dataBase = halper.getWritableDatabase();
			ContentValues ProDetails = new ContentValues();
			Log.d("dddd",myCompValues[1]);
			ProDetails.put("Pro_Type", myCompValues[0]);             //0
			ProDetails.put("Pro_BarCode", myCompValues[1]);              //1
			ProDetails.put("Pro_Name", myCompValues[2]);           //2
			ProDetails.put("Pro_Brand", myCompValues[3]);      //3
			ProDetails.put("Pro_Size", myCompValues[4]);            //4
			ProDetails.put("Pro_color", myCompValues[5]);        //5
			ProDetails.put("Pro_WL", myCompValues[6]);          //6
			ProDetails.put("Pro_Measurement", myCompValues[7]);          //7
			ProDetails.put("Pro_Stock", myCompValues[8]);          //8
			ProDetails.put("Pro_HSN", myCompValues[9]);        //9
			ProDetails.put("Pro_Cost", myCompValues[10]);             //10
			ProDetails.put("Pro_MRP", myCompValues[11]);           //11
			ProDetails.put("Pro_SalePrice", myCompValues[12]);
			ProDetails.put("Pro_Discount", myCompValues[13]);
			ProDetails.put("Pro_GSTSlab", myCompValues[14]);
			ProDetails.put("Pro_GST_include", myCompValues[15]);
			ProDetails.put("txtMnfD", myCompValues[16]);
			ProDetails.put("txtExpD", myCompValues[17]);
			ProDetails.put("Pro_Group", myCompValues[18]);
			ProDetails.put("Pro_minP", myCompValues[19]);
			status = dataBase.insert("Add_Product", null, ProDetails);
			Log.d("dddd",String.valueOf(status));
		}else{// *************Update**************
			SQLiteDatabase db = halper.getWritableDatabase();
			ContentValues Uvalues = new ContentValues();
			Uvalues.put("Pro_Type", myCompValues[0]);             //0
			Uvalues.put("Pro_Name", myCompValues[2]);
			Uvalues.put("Pro_Brand", myCompValues[3]);
			Uvalues.put("Pro_Size", myCompValues[4]);
			Uvalues.put("Pro_color", myCompValues[5]);
			Uvalues.put("Pro_WL", myCompValues[6]);
			Uvalues.put("Pro_Measurement", myCompValues[7]);
			Uvalues.put("Pro_Stock", myCompValues[8]);
			Uvalues.put("Pro_HSN", myCompValues[9]);
			Uvalues.put("Pro_Cost", myCompValues[10]);

			Uvalues.put("Pro_MRP", myCompValues[11]);
			Uvalues.put("Pro_SalePrice", myCompValues[12]);
			Uvalues.put("Pro_Discount", myCompValues[13]);
			Uvalues.put("Pro_GSTSlab", myCompValues[14]);
			Uvalues.put("Pro_GST_include", myCompValues[15]);
			Uvalues.put("txtMnfD", myCompValues[16]);
			Uvalues.put("txtExpD", myCompValues[17]);
			Uvalues.put("Pro_Group", myCompValues[18]);

			Uvalues.put("Pro_minP", myCompValues[19]);
			status = db.update("Add_Product", Uvalues, "Pro_BarCode=?", new String[] { String.valueOf(myCompValues[1]) });
			db.close();
		}
		return status;
	}


	//	5	BillFullNo
	public String BillFullNo(String Ref) {
		String BillNo = "";
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT POSBillNo FROM Pos WHERE SUBSTR(POSBillNo,6,10)=?";
		Cursor cursor = dataBase.rawQuery(query, new String[] { Ref });
		if (cursor.moveToFirst()) {
			do {
				BillNo = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();

		return BillNo;
	}

	/**
	 * Returns nine product fields in the order of the SELECT list, or an empty array when
	 * CountProID finds no row for the barcode. new String[00] has length zero, since 00 is an
	 * octal literal for zero.
	 */
	public String[] Show_Details(String barCode) {
		String[] details = new String[00];
		if (CountProID(barCode) != 0) {
			SQLiteDatabase dataBase = halper.getWritableDatabase();
			String ProName = "";
			String Pro_Brand = "";
			String Pro_Measurement = "";
			String Pro_Cost = "";
			String Pro_MRP = "";
			String Pro_SalePrice = "";
			String PosDisc = "";
			String Pro_Stock = "";
			String Pro_HSN = "";
			String query = "SELECT Pro_Name,Pro_Brand,Pro_Measurement,Pro_Cost,Pro_MRP,Pro_SalePrice,Pro_Discount," +
					"Pro_Stock,Pro_HSN FROM Add_Product WHERE Pro_BarCode=? ";
			Cursor cursor = dataBase.rawQuery(query, new String[] { barCode });
			if (cursor.moveToFirst()) {
				do {
					ProName = cursor.getString(0);
					Pro_Brand= cursor.getString(1);
					Pro_Measurement= cursor.getString(2);
					Pro_Cost = cursor.getString(3);
					Pro_MRP = cursor.getString(4);
					Pro_SalePrice = cursor.getString(5); // 5
					PosDisc = cursor.getString(6); // 6
					Pro_Stock = cursor.getString(7);
					Pro_HSN = cursor.getString(8);
				} while (cursor.moveToNext());
				details = new String[] { ProName, Pro_Brand,Pro_Measurement,
						Pro_Cost,Pro_MRP, Pro_SalePrice,
						PosDisc, Pro_Stock, Pro_HSN };
			}
			cursor.close();
			dataBase.close();
		}
		return details;
	}


	/**
	 * Returns an empty array for any barcode without querying.
	 */
	public String[] Show_DetailsAll(String barCode) {
		return new String[0];
	}

	/**
	 * Returns 20 fields for a barcode, or an empty array when it is unknown. The SELECT lists
	 * Pro_minP before Pro_Group, so index 18 is Pro_minP and 19 is Pro_Group. That is the reverse
	 * of the array InsertAdd_Product takes, so a caller that sends this result back to
	 * InsertAdd_Product must swap the two.
	 */
	public String[] Show_DetailsAll6(String barCode) {
		String[] details = new String[00];
		if (CountProID(barCode) != 0) {
			SQLiteDatabase dataBase = halper.getWritableDatabase();
			String xPro_Type = "";
			String xPro_BarCode= "";
			String xPro_Name = "";
			String xPro_Brand = "";
			String xPro_Size = "";
			String xPro_color = "";
			String xPro_WL = "";
			String xPro_Measurement= "";
			String xPro_Stock= "";
			String xPro_HSN = "";
			String xPro_Cost = "";
			String xPro_MRP= "";
			String xPro_SalePrice = "";
			String xPro_Discount= "";
			String xPro_GSTSlab = "";
			String xPro_GST_include = "";
			String xtxtMnfD = "";
			String xtxtExpD = "";
			String xPro_Group = "";
			String xPro_min = "";
			String query = "SELECT Pro_Type,Pro_BarCode,Pro_Name,Pro_Brand,Pro_Size,Pro_color,Pro_WL,Pro_Measurement," +
					"Pro_Stock,Pro_HSN,Pro_Cost,Pro_MRP,Pro_SalePrice,Pro_Discount,Pro_GSTSlab,Pro_GST_include," +
					"txtMnfD,txtExpD,Pro_minP,Pro_Group FROM Add_Product WHERE Pro_BarCode=? ";
			Cursor cursor = dataBase.rawQuery(query, new String[] { barCode });
			if (cursor.moveToFirst()) {
				do {
					xPro_Type= cursor.getString(0);
					xPro_BarCode= cursor.getString(1);
					xPro_Name= cursor.getString(2);
					xPro_Brand= cursor.getString(3);
					xPro_Size= cursor.getString(4);
					xPro_color= cursor.getString(5);
					xPro_WL= cursor.getString(6);
					xPro_Measurement= cursor.getString(7);
					xPro_Stock= cursor.getString(8);
					xPro_HSN= cursor.getString(9);
					xPro_Cost= cursor.getString(10);
					xPro_MRP= cursor.getString(11);
					xPro_SalePrice= cursor.getString(12);
					xPro_Discount= cursor.getString(13);
					xPro_GSTSlab= cursor.getString(14);
					xPro_GST_include= cursor.getString(15);
					xtxtMnfD= cursor.getString(16);
					xtxtExpD= cursor.getString(17);
					xPro_min= cursor.getString(18);
					xPro_Group= cursor.getString(19);
				} while (cursor.moveToNext());
				details = new String[] { xPro_Type, xPro_BarCode, xPro_Name,
						xPro_Brand,xPro_Size, xPro_color,xPro_WL,
						xPro_Measurement,xPro_Stock, xPro_HSN,xPro_Cost,
						xPro_MRP, xPro_SalePrice,xPro_Discount, xPro_GSTSlab,
						xPro_GST_include,xtxtMnfD,xtxtExpD,xPro_min,xPro_Group };
			}
			cursor.close();
			dataBase.close();
		}
		return details;
	}


	//	Add Supplier----------------------
	// 1	NextSupCode ----------------------
	public String NextSupCode() {
		int MaxId = 0;
		String Id = "";
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT MAX(CAST(SUBSTR(Supp_ID,3,10) as integer)) FROM Add_Supplier";
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				MaxId = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		if (MaxId != 0) {
			Id = "SP" + String.valueOf(MaxId + 1);
		} else {
			Id = "SP" + String.valueOf(1);
		}
		return Id;
	}
	// 2	CountSupID ----------------------
	public int CountSupID(String xY6) {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM Add_Supplier Where Supp_ID=?";
		Cursor cursor = dataBase.rawQuery(query, new String[] { xY6 });
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}

	// 3	InsertAdd_Supplier
	public long InsertAdd_Supplier(String[] SupvalueArrray) {
		long status = 0;
		if (CountSupID(SupvalueArrray[0]) == 0) {
			SQLiteDatabase dataBase = halper.getWritableDatabase();
			ContentValues SupValues = new ContentValues();
			SupValues.put("Supp_ID", SupvalueArrray[0]);
			SupValues.put("Supp_Name", SupvalueArrray[1]);
			SupValues.put("Supp_Add", SupvalueArrray[2]);
			SupValues.put("Supp_Pin", SupvalueArrray[3]);
			SupValues.put("Supp_State", SupvalueArrray[4]);
			SupValues.put("Supp_StateCode", SupvalueArrray[5]);
			SupValues.put("Supp_GSTno", SupvalueArrray[6]);
			SupValues.put("Supp_Contact", SupvalueArrray[7]);
			SupValues.put("Supp_Mail", SupvalueArrray[8]);
			SupValues.put("Supp_Web", SupvalueArrray[9]);
			SupValues.put("Supp_OB", SupvalueArrray[10]);

			status = dataBase.insert("Add_Supplier", null, SupValues);
		}else{// ***********************Update*****************************************
			SQLiteDatabase db = halper.getWritableDatabase();
			ContentValues Uvalues = new ContentValues();
			Uvalues.put("Supp_Name", SupvalueArrray[1]);
			Uvalues.put("Supp_Add", SupvalueArrray[2]);
			Uvalues.put("Supp_Pin", SupvalueArrray[3]);
			Uvalues.put("Supp_State", SupvalueArrray[4]);
			Uvalues.put("Supp_StateCode", SupvalueArrray[5]);
			Uvalues.put("Supp_GSTno", SupvalueArrray[6]);
			Uvalues.put("Supp_Contact", SupvalueArrray[7]);
			Uvalues.put("Supp_Mail", SupvalueArrray[8]);
			Uvalues.put("Supp_Web", SupvalueArrray[9]);
			Uvalues.put("Supp_OB", SupvalueArrray[10]);
			status = db.update("Add_Supplier", Uvalues, "Supp_ID=?", new String[] { String.valueOf(SupvalueArrray[0]) });
			db.close();
		}
		return status;
	}


	//	Expanse********************************

	// 1	NextExpCode ----------------------
	public String NextExpCode() {
		int MaxId = 0;
		String Id = "";
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT MAX(CAST(SUBSTR(Exp_ID,3,10) as integer)) FROM Add_Expanse";
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				MaxId = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		if (MaxId != 0) {
			Id = "EX" + String.valueOf(MaxId + 1);
		} else {
			Id = "EX" + String.valueOf(1);
		}
		return Id;
	}
	// 2	CountExpID ----------------------
	public int CountExpID(String xS5) {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM Add_Expanse Where Exp_ID=?";
		Cursor cursor = dataBase.rawQuery(query, new String[] { xS5 });
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}
	// 3	InsertAdd_Expanse
	public long InsertAdd_Expanse(String[] values) {
		Log.d("LLLLL",values[0]);
		long status = 0;
		if (CountExpID(values[0]) == 0) {
			Log.d("KKKK",values[0]);
			SQLiteDatabase db = halper.getWritableDatabase();
			ContentValues Cvalues = new ContentValues();
			Cvalues.put("Exp_ID", values[0]);
			Cvalues.put("Expance", values[1]);
			Cvalues.put("Add_ExpRemark", values[2]);
			Cvalues.put("Exp_PaidBy", values[3]);
			Cvalues.put("Exp_PaidTo", values[4]);
			Cvalues.put("Exp_Appr", values[5]);
			Cvalues.put("EXP_PayType", values[6]);
			Cvalues.put("EXP_Amount", values[7]);
			Cvalues.put("EXP_Date", values[8]);
			status =db.insert("Add_Expanse", null, Cvalues);
		} else {
			SQLiteDatabase db = halper.getWritableDatabase();
			ContentValues Cvalue = new ContentValues();
			Cvalue.put("Expance", values[1]);
			Cvalue.put("Add_ExpRemark", values[2]);
			Cvalue.put("Exp_PaidBy", values[3]);
			Cvalue.put("Exp_PaidTo", values[4]);
			Cvalue.put("Exp_Appr", values[5]);
			Cvalue.put("EXP_PayType", values[6]);
			Cvalue.put("EXP_Amount", values[7]);
			Cvalue.put("EXP_Date", values[8]);
			status =db.update("Add_Expanse", Cvalue, "Exp_ID=?", new String[] { String.valueOf(values[0]) });
			db.close();
		}
		return status;
	}

	//	*****TempTable3*****TempTable3*****
	public long UpdateTempTable3(String[] Values) {
		long status = 0;
		SQLiteDatabase db = halper.getWritableDatabase();
		ContentValues cVals = new ContentValues();
		cVals.put("Val1", Values[0]);             //0
		cVals.put("Val2", Values[1]);
		cVals.put("Val3", Values[2]);
		cVals.put("Val4", Values[3]);
		cVals.put("Val5", Values[4]);
		cVals.put("Val6", Values[5]);
		cVals.put("Val7", Values[6]);
		cVals.put("Val8", Values[7]);
		cVals.put("Val9", Values[8]);
		cVals.put("Val10", Values[9]);
		status = db
				.update("TempTable3", cVals, "Val1=?",
						new String[] { String.valueOf(Values[0]) });
		db.close();
		return status;
	}
	/**
	 * Returns Val1 to Val10 of the last TempTable3 row visited whose Val1 matches, or ten empty
	 * strings when none match.
	 */
	public String[] ShowId_TempTable3(String Val1) {
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String gVal1 = "";
		String gVal2 = "";
		String gVal3 = "";
		String gVal4 = "";
		String gVal5 = "";
		String gVal6 = "";
		String gVal7 = "";
		String gVal8 = "";
		String gVal9 = "";
		String gVal10 = "";
		String query = "SELECT Val1,Val2,Val3,Val4,Val5,Val6,Val7,Val8,Val9,Val10 FROM TempTable3 WHERE Val1=? ";
		Cursor cursor = dataBase.rawQuery(query, new String[] {Val1 });
		if (cursor.moveToFirst()) {
			do {
				gVal1 = cursor.getString(0);
				gVal2 = cursor.getString(1);
				gVal3 = cursor.getString(2);
				gVal4 = cursor.getString(3);
				gVal5 = cursor.getString(4);
				gVal6 = cursor.getString(5);
				gVal7 = cursor.getString(6);
				gVal8 = cursor.getString(7);
				gVal9 = cursor.getString(8);
				gVal10 = cursor.getString(9);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return new String[] { gVal1, gVal2, gVal3, gVal4, gVal5, gVal6, gVal7, gVal8, gVal9, gVal10 };
	}

	/**
	 * The MAX query runs only when CountData reports rows. CountData returns 0 for every name, so
	 * the method returns PC1 at this line. Past it, the code would follow the NextCusCode scheme
	 * with prefix PC on Val1.
	 */
	public String BalanceProsClient() {
		if (CountData("TempTable3") == 0) return "PC1";

		int MaxId = 0;
		String Id = "";
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT MAX(CAST(SUBSTR(Val1,3,10) as integer)) FROM TempTable3";
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				MaxId = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();

		if (MaxId != 0) {
			Id = "PC" + String.valueOf(MaxId + 1);
		} else {
			Id = "PC" + String.valueOf(1);
		}
		return Id;
	}

	/**
	 * Sets the quantity of the Temp_Bill line whose item_id is X to Y and returns the number of
	 * rows changed. Inside this method the parameter X hides the class X, so X.something here
	 * refers to the String.
	 */
	public long UpdateTemp_BillOne(String X, String Y) {
		long status = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("item_quty", Y);
		status = dataBase.update("Temp_Bill", values, "item_id=?",
				new String[] { String.valueOf(X) });
		dataBase.close();
		return status;
	}



	/**
	 * Removes the Temp_Bill line with this item_id. As in UpdateTemp_BillOne, the parameter named
	 * X hides the class X within the method.
	 */
	public int deleteTemp_BillOne(String X) {
		int delNo = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		delNo = dataBase.delete("Temp_Bill", "item_id=?", new String[] { String.valueOf(X) });
		return delNo;
	}


	/**
	 * Empties Temp_Bill, clearing the bill being built, and returns how many lines were removed.
	 */
	public int DeleteTemp_Bill() {
		int delNo = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		delNo = dataBase.delete("Temp_Bill", null, null);
		return delNo;
	}
	// 1	NextItrmID ----------------------
	public String NextItrmID() {
		int MaxId = 0;
		String Id = "";
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT MAX(CAST(SUBSTR(item_id,3,10) as integer)) FROM Temp_Bill";
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				MaxId = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();

		if (MaxId != 0) {
			Id = "ID" + String.valueOf(MaxId + 1);
		} else {
			Id = "ID" + String.valueOf(1);
		}
		return Id;
	}

	/**
	 * Adds a bill line, or merges it into an existing line with the same barcode. On a merge, only
	 * the quantity changes, to the stored quantity plus item_quty: stored 3 plus new 2 gives 5.
	 * ItemID, the prices and the other values passed in are ignored on that path. Both quantities
	 * are parsed with Integer.parseInt, so a value such as 1.5 throws NumberFormatException.
	 */
	public void InsertItems(String ItemID, String item_bar, String item_name,
							String item_WL, String item_Measurement, String item_FWL,
							String item_FMeasurement, String item_MRP, String itme_sale, String item_dis,
							String item_quty, String item_GST, String item_GST_Inc, String item_MnfD
			, String item_ExpD
	) {
		if (CountProductBar(item_bar) == 0) {
			SQLiteDatabase dataBase = halper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("item_id", ItemID);
			values.put("item_bar", item_bar);
			values.put("item_name", item_name);
			values.put("item_WL", item_WL);
			values.put("item_Measurement", item_Measurement);
			values.put("item_FWL", item_FWL);
			values.put("item_FMeasurement", item_FMeasurement);
			values.put("itme_sale", itme_sale);
			values.put("item_quty", item_quty);
			values.put("item_dis", item_dis);
			values.put("item_MRP", item_MRP);
			values.put("item_GST", item_GST);
			values.put("item_GST_Inc", item_GST_Inc);
			values.put("item_MnfD", item_MnfD);
			values.put("item_ExpD", item_ExpD);

			dataBase.insert("Temp_Bill", null, values);
		} else {
			// CountBarTotal reads the first matching line's quantity, while the update below
			// writes the sum to every line with that barcode.
			String xSTotal = String.valueOf(Integer.parseInt(CountBarTotal(item_bar)) + Integer.parseInt(item_quty));
			SQLiteDatabase dataBase = halper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("item_quty", xSTotal);
			dataBase.update("Temp_Bill", values, "item_bar=?",
					new String[] { String.valueOf(item_bar) });
			dataBase.close();
		}

	}
	/**
	 * Builds one row per Temp_Bill line for printing: name, sale price, quantity, line total,
	 * per-unit discount, MRP, GST rate with %, item id, manufacture date and expiry date. Each
	 * column read must be non-NULL, since it is compared with equals. Empty quantity, sale price,
	 * GST and MRP are treated as 0 before parsing.
	 */
	public ArrayList<String[]> ShowDataPDF() {
		ArrayList<String[]> arrylst = new ArrayList<String[]>();
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		// "##.##" keeps at most two decimals and drops trailing zeros. It does not limit integer
		// digits, so 236.0 formats as 236 and 1236.5 as 1236.5.
		DecimalFormat amountFormat = new DecimalFormat("##.##");
		String itemName = "";
		String itme_sale = "";
		String item_quty = "";
		double dbltotalPrice = 0.0;
		String strtotalPrice = "";

		String Single_PDF_item_dis = "";
		String Single_PDF_MRP = "";
		String Single_PDF_item_GST = "";
		String Single_PDF_Mnf = "";
		String Single_PDF_Exp = "";
		String item_id = "";
		String query = "SELECT item_id,item_bar,item_name,itme_sale,item_quty,item_dis,item_MRP,item_GST" +
				",item_GST_Inc,item_MnfD,item_ExpD FROM Temp_Bill";
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				itemName = cursor.getString(2);
				itme_sale = cursor.getString(3);
				item_quty = cursor.getString(4);
				Single_PDF_item_dis = cursor.getString(5);
				String xMRP = cursor.getString(6);
				Single_PDF_item_GST = cursor.getString(7);
				String Single_PDF_Inc_Func = cursor.getString(8);
				Single_PDF_Mnf = cursor.getString(9);
				Single_PDF_Exp = cursor.getString(10);
				item_id = cursor.getString(0);
				if (item_quty.equals("")) item_quty="0";
				if (itme_sale.equals("")) itme_sale="0";
				if (Single_PDF_item_GST.equals("")) Single_PDF_item_GST="0";
				Single_PDF_item_dis.equals("");
				Single_PDF_MRP = "0";
				if (!xMRP.equals("")) Single_PDF_MRP = xMRP;

				// discount per unit is MRP minus sale price
				double Single_PDF_item_dis_value=Double.valueOf(Single_PDF_MRP)-Double.valueOf(itme_sale);
				Single_PDF_item_dis=amountFormat.format(Single_PDF_item_dis_value);

				// (rate + 100) / 100 turns a percentage into a multiplier, so 18 becomes 1.18.
				// When item_GST_Inc is Y, the sale price already includes tax and the multiplier
				// is reset to 1.
				double xGST_MulPrice=Double.valueOf(Single_PDF_item_GST)+100;
				xGST_MulPrice= xGST_MulPrice/100;
				if (Single_PDF_Inc_Func.equals("Y")) xGST_MulPrice= 1;
				// Example: quantity 2, sale price 100 and GST 18 exclusive give 2 × 100 × 1.18 =
				// 236; the same line marked Y gives 200.
				dbltotalPrice = (Double.valueOf(item_quty) * Double.valueOf(itme_sale))* xGST_MulPrice;
				strtotalPrice = X.DecimalA(amountFormat.format(dbltotalPrice));

				Single_PDF_MRP = X.DecimalA(Single_PDF_MRP);
				Single_PDF_item_dis = X.DecimalA(Single_PDF_item_dis);
				itme_sale = X.DecimalA(itme_sale);
				arrylst.add(new String[] { itemName,itme_sale,item_quty, strtotalPrice
						, Single_PDF_item_dis, Single_PDF_MRP, Single_PDF_item_GST + "%",item_id,Single_PDF_Mnf
						,Single_PDF_Exp});
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return arrylst;
	}

	/**
	 * Returns the quantity of the first Temp_Bill line with this barcode, as text, or "0" when
	 * there is none; InsertItems parses it as an integer.
	 */
	public String CountBarTotal(String BarCode) {
		String xCount = "0";
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT item_quty FROM Temp_Bill Where item_bar=?";
		Cursor cursor = dataBase
				.rawQuery(query, new String[] { BarCode });
		if (cursor.moveToFirst()) {
			xCount = cursor.getString(0);
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}
	/**
	 * Counts Temp_Bill lines with this barcode; InsertItems merges quantities when the count is
	 * nonzero.
	 */
	public int CountProductBar(String xProID) {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM Temp_Bill Where item_bar=?";
		Cursor cursor = dataBase.rawQuery(query, new String[] { xProID });
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}

	// CountBill
	public int CountBill(String xValue) {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM Temp_Bill Where item_GST_Inc =?";
		Cursor cursor = dataBase.rawQuery(query, new String[] { xValue });
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}

	/**
	 * SQLite converts numeric-looking TEXT to numbers for the multiplication, so lines of 100 × 2
	 * and 50 × 3 sum to 350. SUM over an empty table gives NULL, which getString returns as null
	 * and the check below turns into "0".
	 */
	public String xTotalWithoutGST() {
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String xTotalWithoutGST = "0";
		String query = "SELECT SUM(itme_sale * item_quty) FROM Temp_Bill";
		Cursor cursor = dataBase.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			do {
				xTotalWithoutGST = cursor.getString(0);

			} while (cursor.moveToNext());
		}

		cursor.close();
		dataBase.close();
		if (xTotalWithoutGST == null)
			xTotalWithoutGST = "0";
		return xTotalWithoutGST;
	}


	/**
	 * Sums sale price × quantity over lines marked Y, whose prices already include GST. When
	 * CountBill finds none, the query is skipped and "0" is returned.
	 */
	public String xTotalWithGST_Inc() {
		int xCount = CountBill("Y");

		String xTotalWithGST = "0";
		if (xCount != 0) {
			SQLiteDatabase dataBase = halper.getWritableDatabase();
			String query = "SELECT SUM(itme_sale * item_quty) FROM Temp_Bill Where item_GST_Inc = ?";
			Cursor cursor = dataBase.rawQuery(query, new String[] { "Y" });

			if (cursor.moveToFirst()) {
				do {
					xTotalWithGST = cursor.getString(0);
				} while (cursor.moveToNext());

			}
			cursor.close();
			dataBase.close();
		}
		if (xTotalWithGST == null)
			xTotalWithGST = "0";
		return xTotalWithGST;
	}

	/**
	 * Adds GST to lines marked N. SQL sums sale × quantity × (rate + 100), and Java divides by
	 * 100. Example: 100 × 2 at 18% gives 200 × 118 = 23600 in SQL, then 236.0. The query runs only
	 * when CountBill("N") is nonzero, so SUM is never NULL here.
	 */
	public String xTotalWithGST_Exc() {
		int xCount = CountBill("N");

		String xTotalWithGST = "0";
		if (xCount != 0) {
			SQLiteDatabase dataBase = halper.getWritableDatabase();
			String query = "SELECT SUM(  (itme_sale * item_quty)  * (item_GST + 100) ) FROM Temp_Bill Where item_GST_Inc =?";

			Cursor cursor = dataBase.rawQuery(query, new String[] { "N" });

			if (cursor.moveToFirst()) {
				do {
					xTotalWithGST = cursor.getString(0);
					xTotalWithGST = String.valueOf(Double.valueOf(xTotalWithGST) / 100);
				} while (cursor.moveToNext());

			}
			cursor.close();
			dataBase.close();
		}
		if (xTotalWithGST == null)
			xTotalWithGST = "0";
		return xTotalWithGST;
	}


	/**
	 * Returns six strings for one GST rate: the rate with ".00", the taxable value, CGST, SGST,
	 * "0", and the line amounts before exclusive tax is added. The rate is matched to item_GST as
	 * exact text, so "18" does not match lines stored as "18.0", and it must parse as a number.
	 * Example at 18 with inclusive sales of 236 and exclusive sales of 100: the taxable value is
	 * 200 + 100 = 300, tax is 36 + 18 = 54, split into 27 and 27, and the last entry is 336.
	 */
	public String[] xTotalGSTByRate(String GST) {

		String gst = GST + ".00";

		// The amount is SUM(itme_sale * item_quty) over the lines at this rate. A line of 2 at 50
		// gives 100.
		double xAmountINC = Double.valueOf(xTotalGSTAmount(GST, "Y"));

		String SalesINCGSt = String.valueOf(xAmountINC);

		String xDoubleWith_GST = "";
		double xWith_GST = 0;

		// Inclusive amounts contain tax, so the taxable part is amount / (rate + 100) × 100 and
		// the tax part is amount / (rate + 100) × rate. Example: 236 at 18 gives 200 and 36.
		xWith_GST = (Double.valueOf(SalesINCGSt)) / (Double.valueOf(GST) + 100) * 100;
		xDoubleWith_GST =  String.valueOf(xWith_GST);

		double GST_Amount =  (Double.valueOf(SalesINCGSt)) / (Double.valueOf(GST) + 100) * Double.valueOf(GST);
		String xDoubleGST_Amount =  String.valueOf(GST_Amount);

		double xAmountEXC = Double.valueOf(xTotalGSTAmount(GST, "N"));
		String SalesEXCGSt = String.valueOf(xAmountEXC);

		double dblAmountTax = 0;
		String StrAmountTax = "";
		// Exclusive amounts lack tax, so tax is amount × (rate + 100) / 100 minus the amount.
		// Example: 100 at 18 gives 118 − 100 = 18, subject to floating-point rounding.
		String xAmountWithTax_Plus =  String.valueOf(( (Double.valueOf(SalesEXCGSt) * (Double.valueOf(GST) + 100) / 100) ));

		dblAmountTax = Double.valueOf(xAmountWithTax_Plus) - Double.valueOf(SalesEXCGSt);
		StrAmountTax = String.valueOf(dblAmountTax);
		String xStrAddGST =  TD(new String[] { xDoubleGST_Amount, StrAmountTax });

		// Total tax is split evenly into two halves, placed at indexes 2 and 3 of the result.
		String cgst_plus = String.valueOf(Double.valueOf(xStrAddGST) / 2);
		String sgst_plus = String.valueOf(Double.valueOf(xStrAddGST) / 2);
		String[] Returndata = { gst, TD(new String[] { xDoubleWith_GST, SalesEXCGSt }), cgst_plus, sgst_plus, "0",
				TD(new String[] { SalesINCGSt, SalesEXCGSt }) };
		return Returndata;
	}

	/**
	 * Adds the strings as doubles, treating "" as zero, and returns String.valueOf of the sum, so
	 * the result always carries a decimal point. Example: {"36.0", "18.0"} gives "54.0". A null
	 * element throws NullPointerException.
	 */
	public String TD(String[] amt) {
		double Total = 0;
		for (int i = 0; i < amt.length; i++) {
			String xAmt = amt[i];
			if (xAmt.equals("")) xAmt = "0";
			Total = Total + Double.valueOf(xAmt);
		}
		return String.valueOf(Total);
	}

	/**
	 * Sums sale price × quantity over lines with this exact rate text and inclusive flag.
	 * CountBillGST runs first, so a combination with no lines returns "0" without running SUM.
	 */
	private String xTotalGSTAmount(String GST, String xValue) {
		if (CountBillGST(GST, xValue) == 0) return "0";
		String amount = "0";
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT SUM(itme_sale * item_quty) FROM Temp_Bill Where item_GST=? And item_GST_Inc =?";
		Cursor cursor = dataBase.rawQuery(query, new String[] { GST, xValue });
		if (cursor.moveToFirst()) {
			amount = cursor.getString(0);
		}
		cursor.close();
		dataBase.close();
		if (amount == null) amount = "0";
		return amount;
	}

	/**
	 * Counts lines matching both the GST rate text and the inclusive flag; xTotalGSTAmount uses it
	 * to skip an empty SUM.
	 */
	public int CountBillGST(String GST, String xValue) {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM Temp_Bill Where item_GST=? And item_GST_Inc =?";
		Cursor cursor = dataBase.rawQuery(query, new String[] { GST, xValue });
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}


	/**
	 * Sums (MRP − sale price) × quantity over all lines, so MRP 120, sale price 100 and quantity 2
	 * give 40. A line sold above MRP reduces the total. An empty table gives NULL, which is
	 * returned as "0".
	 */
	public String xTotalDiscount() {
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String xTotalWithoutGST = "0";
		String query = "SELECT SUM((item_MRP * item_quty)-(itme_sale * item_quty)) FROM Temp_Bill";

		Cursor cursor = dataBase.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			do {
				xTotalWithoutGST = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		if (xTotalWithoutGST == null)
			xTotalWithoutGST = "0";
		return xTotalWithoutGST;
	}


	/**
	 * Adds up item_quty over all lines. An empty table gives NULL, which getInt reads as 0, and a
	 * fractional sum is read without its fraction.
	 */
	public int CountTemp_BillQty() {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT SUM(item_quty) FROM Temp_Bill";
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}

	/**
	 * Counts all rows of Add_Product.
	 */
	public int CountProduct() {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM Add_Product";
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}


	/**
	 * Counts the lines in Temp_Bill, with no regard to their quantities; CountTemp_BillQty gives
	 * the quantity total.
	 */
	public int CountTemp_Bill() {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM Temp_Bill";
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}

	/**
	 * Removes every YogSansthan row. getWritableDatabase returns the helper's cached database, so
	 * when InsertAllData calls this the delete joins its open transaction.
	 */
	public int DeleteYogSansthan() {
		int delNo = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		delNo = dataBase.delete("YogSansthan", null, null);
		return delNo;
	}

	/**
	 * Loads records separated by # with six fields each separated by |, for example
	 * "1|a|b|c|d|e#2|f|g|h|i|j". Without both characters, X.massege is called with "Data Not
	 * Found..." and the table is left untouched. The split patterns use character classes because
	 * | is alternation in a regex, and the -1 limit keeps trailing empty fields.
	 */
	public void InsertAllData(String dataV, Context context) {
		if ((dataV.contains("|")) & (dataV.contains("#"))) {
			String ClassIntial[] = dataV.split("[#]", -1);
			SQLiteDatabase dataBase = halper.getWritableDatabase();
			dataBase.beginTransaction();

			try {
				// The old rows are deleted inside the transaction, so a load that fails keeps them.
				DeleteYogSansthan();
				// One ContentValues is reused for every record; each record puts all six keys, so
				// no value carries over from the previous record.
				ContentValues values = new ContentValues(1);
				for (int i = 0; i < ClassIntial.length; i++) {

					String ClassName = ClassIntial[i];
					Log.d("DDDDD",ClassName);
					// Records without | are skipped. A record with fewer than six fields throws
					// ArrayIndexOutOfBoundsException before setTransactionSuccessful, so
					// endTransaction rolls back both the delete and the inserts.
					if (ClassName.contains("|")) {

						String item[] = ClassName.split("[|]", -1);
						values.put("xID", item[0]);
						values.put("xState", item[1]);
						values.put("xDist", item[2]);
						values.put("xArea", item[3]);
						values.put("xClass", item[4]);
						values.put("xA", item[5]);
						dataBase.insert("YogSansthan", null, values);
					}

				}
				dataBase.setTransactionSuccessful();
			} finally {
				dataBase.endTransaction();
			}

		} else {
			X.massege("Data Not Found...", context);
		}
	}

	/**
	 * Returns the Cus_ID and Cus_Name of the first customer with this contact number, or two empty
	 * strings when CountMob finds none.
	 */
	public String[] GetCust(String xMob) {
		String category[] = {"",""};
		if (CountMob(xMob) != 0){
			SQLiteDatabase dataBase = halper.getWritableDatabase();
			String query = "SELECT Cus_ID,Cus_Name FROM Add_Customer Where Cus_Contact=?";
			Cursor cursor = dataBase.rawQuery(query, new String[] { xMob });
			if (cursor.moveToFirst()) {
				category = new String[] {cursor.getString(0), cursor.getString(1)};
			}
			cursor.close();
			dataBase.close();
		}
		return category;
	}

	/**
	 * Inserts a customer keyed by contact number, or updates only the name when that number
	 * already exists. A new Cus_ID is "C" followed by two numbers concatenated with no separator:
	 * year × 365 + month × 31 + day, then seconds since midnight. For example, 10:00:05 gives
	 * 36005 as the second number.
	 */
	public void InsertCust(String CusName, String CusMob) {
		if (CountMob(CusMob) == 0) {
			DateFormat dateFormat_hh = new SimpleDateFormat("HH");
			int xhh = Integer.parseInt(dateFormat_hh.format(new Date()));
			DateFormat dateFormat_mm = new SimpleDateFormat("mm");
			int xmm = Integer.parseInt(dateFormat_mm.format(new Date()));
			DateFormat dateFormat_ss = new SimpleDateFormat("ss");
			int xss = Integer.parseInt(dateFormat_ss.format(new Date()));
			int xTime = xhh * 60 * 60 + xmm * 60 + xss;
			DateFormat dateFormat_yyyy = new SimpleDateFormat("yyyy");
			int xyyyy = Integer.parseInt(dateFormat_yyyy.format(new Date()));
			DateFormat dateFormat_MM = new SimpleDateFormat("MM");
			int xMM = Integer.parseInt(dateFormat_MM.format(new Date()));
			DateFormat dateFormat_dd = new SimpleDateFormat("dd");
			int xdd = Integer.parseInt(dateFormat_dd.format(new Date()));
			int xDate = xyyyy * 365 + xMM * 31 + xdd;
			String xDateTime = String.valueOf(xDate) + String.valueOf(xTime);
			String CusId = "C" + xDateTime;

			SQLiteDatabase db = halper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("Cus_ID", CusId);
			values.put("Cus_Name", CusName);
			values.put("Cus_Contact", CusMob);
			db.insert("Add_Customer", null, values);

		}else{
			SQLiteDatabase db = halper.getWritableDatabase();
			ContentValues Uvalues = new ContentValues();
			Uvalues.put("Cus_Name", CusName);
			db.update("Add_Customer", Uvalues, "Cus_Contact=?", new String[] { String.valueOf(CusMob) });
			db.close();
		}
	}

	/**
	 * Counts Add_Customer rows with this contact number; GetCust and InsertCust branch on whether
	 * it is zero.
	 */
	public int CountMob(String xMob) {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM Add_Customer Where Cus_Contact=?";
		Cursor cursor = dataBase.rawQuery(query, new String[] { xMob });
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}

	/**
	 * Counts every Add_Customer row; sWhere is empty, so no condition is added.
	 */
	public int CountCustomer() {
		int xCount = 0;
		String sWhere = "";
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM Add_Customer" + sWhere;
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}

	/**
	 * Deletes every Add_Customer row and discards the count.
	 */
	public void Delete_Customer() {
		SQLiteDatabase database = halper.getWritableDatabase();
		database.delete("Add_Customer", null, null);

	}

	/**
	 * Counts CreatCompany rows; AddAgencyCode uses a zero result to fall back to a single entry.
	 */
	public int CountAgencyCode() {
		int xCount = 0;
		SQLiteDatabase dataBase = halper.getWritableDatabase();
		String query = "SELECT count(*) FROM CreatCompany";
		Cursor cursor = dataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				xCount = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		return xCount;
	}
	/**
	 * Fills the spinner with the CompName of each CreatCompany row, in cursor order, or with the
	 * single entry "Demo" when the table is empty. The list is fully built before the adapter is
	 * created, and the adapter uses the platform's simple spinner layouts for the closed view and
	 * the dropdown.
	 */
	public void AddAgencyCode(Spinner spAgency, Context context) {

		ArrayList<String> List = new ArrayList<String>();
		if (CountAgencyCode() == 0) {
			List.add("Demo");

		} else {
			SQLiteDatabase db = halper.getWritableDatabase();
			String query = "SELECT CompName FROM CreatCompany";
			Cursor cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					List.add(cursor.getString(0));
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_item, List);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spAgency.setAdapter(dataAdapter);

	}



}

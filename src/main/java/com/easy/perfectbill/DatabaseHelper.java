/*
 * Creates the app's SQLite schema and reads single columns from it through static helpers.
 * Constructing a DatabaseHelper stores a VivzHalper in the static halper field, which CountTable
 * and GetDataFrom then use, so an instance must exist before either static method runs. When the
 * database file is first created, VivzHalper runs AddTable, which turns each table name and column
 * list into a CREATE TABLE IF NOT EXISTS statement through CreateNewTable and executes it. On a
 * version change the same statements run again and create only tables not yet present. Every data
 * column is TEXT, next to an autoincrement integer id.
 */
package com.easy.perfectbill;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseHelper {
    /**
     * Shared by all instances and replaced each time the constructor runs; it stays null until the
     * first DatabaseHelper is built, and until then the static methods throw a
     * NullPointerException.
     */
    static VivzHalper halper;
    public static ArrayList<String> TotalPolicyList = new ArrayList<>();
    public static ArrayList<String> FamilyMemberList = new ArrayList<>();

    public DatabaseHelper(Context context) {
        halper = new VivzHalper(context);
    }

    // Counts the rows of the table whose name is passed.
    public static int CountTable(String TableName) {
        // The table name is joined into the SQL text, because a table name cannot be a bound
        // parameter; it must name an existing table or rawQuery throws.
        SQLiteDatabase db = halper.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT count(*) FROM " + TableName, null);
        int icount;
        // count(*) returns one row even for an empty table, so this branch normally reads the
        // count; the else path gives 0 only if no row comes back.
        if (cursor.moveToFirst()) {
            icount = cursor.getInt(0);
        } else icount = 0;

        cursor.close();
        db.close();
        return icount;
    }

    /**
     * Opens the database twice, once inside CountTable and again for the query. Every column is
     * TEXT, so ORDER BY sorts as text: stored values 10, 9 and 100 come back as 10, 100, 9.
     */
    public static ArrayList<String> GetDataFrom(String TableName, String Field) {
        ArrayList<String> StrData = new ArrayList<>();

        // The count comes from the requested table, so an empty table gives an empty list for
        // every field.
        if (CountTable(TableName) != 0) {
            SQLiteDatabase db = halper.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT " + Field + " FROM " + TableName + " order by " + Field + " ASC", null);
            if (cursor.moveToFirst()) {
                do {
                    // NULL cells sort first under ASC, and getString returns null for them, so the
                    // list can begin with null entries.
                    StrData.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        return StrData;

    }

    static class VivzHalper extends SQLiteOpenHelper {
        /**
         * Raising this value makes the next open of an existing file run onUpgrade.
         */
        public static final int DATABASE_VERSION = X.Version;
        /**
         * A different name opens a different file, which starts empty and goes through onCreate.
         */
        public static final String databaseName = "peb_28022019.db";
        Context context;

        public VivzHalper(Context context) {

            // SQLiteOpenHelper receives the DatabaseContext wrapper, so its file access goes
            // through that wrapper, while the unwrapped context is kept in the context field.
            super(new DatabaseContext(context), databaseName, null, DATABASE_VERSION);

            this.context=context;
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            try {

                // A SQLException from any statement ends this call at that point: tables after it
                // in AddTable are not created in this pass, and the error does not reach the
                // caller.
                AddTable(db);
                xAddFields(db);
            } catch (SQLException e) {

            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {

                // Every statement is CREATE TABLE IF NOT EXISTS, so existing tables keep their
                // rows and only tables missing from the file are created. A column added to the
                // list of an existing table therefore does not reach that table. The onCreate call
                // that follows repeats both steps and changes nothing further.
                AddTable(db);
                xAddFields(db);
                onCreate(db);
            } catch (SQLException e) {

            }
        }


        public void xAddFields(SQLiteDatabase db) throws SQLException {
        }

        public void AddTable(SQLiteDatabase db) throws SQLException {

            // The array size must equal the number of assignments below, which is 28. A smaller
            // array throws ArrayIndexOutOfBoundsException at the extra assignment, and a larger
            // one leaves null slots that make the equals call in the loop throw.
            String[] Table = new String[28];
            int i = 0;
            Table[i] = CreateNewTable("EBcostomer", new String[]{"CusAdd", "CusAnn", "CusCity", "CusDOB", "CusEmail", "CusGender", "CusNo", "CusPin", "CusRemark1", "CusRemark2", "CusState", "CustName"});
            i = i + 1;
            // Posnew here and Pos below get identical column lists.
            Table[i] = CreateNewTable("Posnew", new String[]{"BillDate", "BillType", "CashierID", "CashierName", "ComGST", "ComName", "NetSale", "PbarCode", "Pname", "POS1", "Pos10", "POS2", "POS3", "POS4", "POS5", "POS6", "POS7", "POS8", "POS9", "PosAmt", "POSBillNo", "PosCess", "PosCessAMT", "PosCusMobile", "PosCusName", "POSDisc", "PosDiscAmt", "PosGST", "PosHSN", "Posmode", "PosMRP", "PosSale", "PosTaxAmt", "PosTotalAmt", "POSUnit", "PQty", "Ref"});
            i = i + 1;
            Table[i] = CreateNewTable("xSettings", new String[]{"SoftType", "PrintSize", "AddGST", "Footer1", "Footer2", "Footer3"});
            i = i + 1;
            Table[i] = CreateNewTable("BillPrint", new String[]{"Bill1", "Bill2", "Bill3", "Bill4", "Bill5", "BILLGST", "Footer1", "Footer2", "Footer3", "Logo", "PrintSize"});
            i = i + 1;
            Table[i] = CreateNewTable("Login_info", new String[]{"LogId", "LogPass", "LogUserName", "LogUserCode"});
            i = i + 1;
            Table[i] = CreateNewTable("SoftwareUser_info", new String[]{"UName", "Upost", "UMobile", "UEmail"});
            i = i + 1;
            Table[i] = CreateNewTable("SoftLogin", new String[]{"LoginId", "LoginPass"});
            i = i + 1;
            Table[i] = CreateNewTable("AccoGroup", new String[]{"AccountsGroupName", "OM1", "OM2", "OM3", "OM4", "OM5", "ON1", "ON2", "ON3", "ON4", "ON5", "OT1", "OT10", "OT2", "OT3", "OT4", "OT5", "OT6", "OT7", "OT8", "OT9"});
            i = i + 1;
            Table[i] = CreateNewTable("CashLogin", new String[]{"CashID", "CashPermission", "CashPs"});
            i = i + 1;
            Table[i] = CreateNewTable("CreatCompany", new String[]{"Com1", "Com2", "Com3", "Com4", "Com5", "ComAadhar", "ComAddress", "ComCity", "ComCST", "ComDate", "ComEmail", "ComGST", "ComMobile", "ComPan", "ComPhone", "ComPin", "CompName", "ComRemark", "ComState", "ComUcard", "ComWeb", "StateCode"});
            i = i + 1;
            Table[i] = CreateNewTable("CreateAccount", new String[]{"ComName", "AC1", "AC2", "AC3", "AC4", "AC5", "ACaadhar", "ACaddress", "ACanniversory", "AcBAN", "ACbankName", "ACcity", "AcCPN", "ACcst", "ACdob", "AcDrCr", "ACemail", "ACgroup", "ACgst", "ACifsc", "ACmobile", "ACname", "ACopeningBal", "ACpan", "ACparty", "ACphone", "ACPin", "ACScode", "ACstate", "ACucard"});
            i = i + 1;
            Table[i] = CreateNewTable("dbproduct", new String[]{"other2", "other3", "other4", "Pro1", "Pro2", "Pro3", "Pro4", "Pro5", "Pro6", "Probarcode", "ProBatch", "Probrand", "ProCess", "ProDiscount", "ProexpD", "progroup", "Progst", "ProHSN", "ProMFD", "ProMin", "ProMRP", "Proname", "ProOP", "ProPur", "ProRack", "ProSale", "ProSalerate", "ProSize", "ProUnit"});
            i = i + 1;
            Table[i] = CreateNewTable("Expanse", new String[]{"Amount", "CGST", "EXP1", "EXP2", "EXP3", "EXP4", "ExpanseType", "EXPDate", "GSTRate", "IGST", "PartiName", "SGST"});
            i = i + 1;
            Table[i] = CreateNewTable("GST", new String[]{"GST1", "GST2", "GST3", "GSTRATE"});
            i = i + 1;
            Table[i] = CreateNewTable("Pos", new String[]{"BillDate", "BillType", "CashierID", "CashierName", "ComGST", "ComName", "NetSale", "PbarCode", "Pname", "POS1", "Pos10", "POS2", "POS3", "POS4", "POS5", "POS6", "POS7", "POS8", "POS9", "PosAmt", "POSBillNo", "PosCess", "PosCessAMT", "PosCusMobile", "PosCusName", "POSDisc", "PosDiscAmt", "PosGST", "PosHSN", "Posmode", "PosMRP", "PosSale", "PosTaxAmt", "PosTotalAmt", "POSUnit", "PQty", "Ref"});
            i = i + 1;
            Table[i] = CreateNewTable("ProBrand", new String[]{"Brand1", "Brand2", "Brand3", "Brandp"});
            i = i + 1;
            Table[i] = CreateNewTable("ProductName", new String[]{"Pro1", "Pro2", "Pro3", "ProName"});
            i = i + 1;
            Table[i] = CreateNewTable("ProGroup", new String[]{"ProCat", "ProCat1", "ProCat2", "ProCat3"});
            i = i + 1;
            Table[i] = CreateNewTable("Propurchase", new String[]{"BillDate", "BillType", "CashierID", "CashierName", "ComGST", "ComName", "NetSale", "Other", "PbarCode", "Pname", "PosAmt", "POSBillNo", "PosCess", "PosCessAMT", "PosCusMobile", "PosCusName", "POSDisc", "PosDiscAmt", "PosGST", "PosHSN", "Posmode", "PosMRP", "PosSale", "PosTaxAmt", "PosTotalAmt", "POSUnit", "PQty", "Pur1", "Pur2", "Pur3", "Pur4", "Pur5", "Pur6", "Pur7", "Pur8", "Pur9", "PurPrice", "Ref"});
            i = i + 1;
            Table[i] = CreateNewTable("PropurchaseReturn", new String[]{"BillDate", "BillType", "CashierID", "CashierName", "ComGST", "ComName", "NetSale", "Other", "PbarCode", "Pname", "PosAmt", "POSBillNo", "PosCess", "PosCessAMT", "PosCusMobile", "PosCusName", "POSDisc", "PosDiscAmt", "PosGST", "PosHSN", "Posmode", "PosMRP", "PosSale", "PosTaxAmt", "PosTotalAmt", "POSUnit", "PQty", "PR1", "PR2", "PR3", "PR4", "PR5", "PR6", "PR7", "PR8", "PR9", "PurPrice", "Ref"});
            i = i + 1;
            Table[i] = CreateNewTable("PSize", new String[]{"ProSize", "Size1", "Size2", "Size3"});
            i = i + 1;
            Table[i] = CreateNewTable("QuickPayment", new String[]{"ComName", "Q3", "Q4", "Q5", "Q6", "Q7", "Q8", "QAC", "QAmount", "Qmode", "QREFNO", "QRemark", "QVoucherDate", "QVoucherNo"});
            i = i + 1;
            Table[i] = CreateNewTable("QuickReciept", new String[]{"ComName", "Q3", "Q4", "Q5", "Q6", "Q7", "Q8", "QAC", "QAmount", "Qmode", "QREFNO", "QRemark", "QVoucherDate", "QVoucherNo"});
            i = i + 1;
            Table[i] = CreateNewTable("Quotation", new String[]{"BillDate", "BillType", "CashierID", "CashierName", "ComGST", "ComName", "NetSale", "PbarCode", "Pname", "PosAmt", "POSBillNo", "PosCess", "PosCessAMT", "PosCusMobile", "PosCusName", "POSDisc", "PosDiscAmt", "PosGST", "PosHSN", "Posmode", "PosMRP", "PosSale", "PosTaxAmt", "PosTotalAmt", "POSUnit", "PQty", "QUT1", "QUT2", "QUT3", "QUT4", "QUT5", "QUT6", "QUT7", "Ref"});
            i = i + 1;
            Table[i] = CreateNewTable("SalesReturn", new String[]{"BillDate", "BillType", "CashierID", "CashierName", "ComGST", "ComName", "NetSale", "PbarCode", "Pname", "PosAmt", "POSBillNo", "PosCess", "PosCessAMT", "PosCusMobile", "PosCusName", "POSDisc", "PosDiscAmt", "PosGST", "PosHSN", "Posmode", "PosMRP", "PosSale", "PosTaxAmt", "PosTotalAmt", "POSUnit", "PQty", "Ref","SR1","SR2","SR3","SR4","SR5","SR6","SR7","SR8"});
            i = i + 1;
            Table[i] = CreateNewTable("xpUnit", new String[]{"Unit1", "Unit2", "Unit3", "Unit4", "Unit5", "UnitName"});
            i = i + 1;
            Table[i] = CreateNewTable("KOTMaster", new String[]{"xKOTno", "xTableNo", "xWaiter", "xDate", "xTime", "xBarCode", "xProName", "xRate", "xQty", "xGSTRate", "xWithout_GST", "xGST_Amount", "xWith_GST"});
            i = i + 1;
            Table[i] = CreateNewTable("WaiterMaster", new String[]{"WaiterName", "WaiterMob", "WaiterOther", "WaiterAdd"});

            for (int j = 0; j < Table.length; j++) {
                if (!Table[j].equals(""))
                    db.execSQL(Table[j]);
            }
        }

        /**
         * Adds one column to an existing table only when it is missing. The cursor of SELECT *
         * carries the column names even when the table has no rows, and getColumnIndex returns -1
         * for a name it does not have. SQLite needs a non-null default to add a NOT NULL column,
         * and every existing row takes DefValue.
         */
        public void AddFields(SQLiteDatabase db, String TableName, String Field, String DefValue) throws SQLException {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TableName, null);
            int iCol = cursor.getColumnIndex(Field);
            cursor.close();
            if (iCol < 0)
                db.execSQL("ALTER TABLE " + TableName + " ADD COLUMN " + Field + " TEXT NOT NULL DEFAULT '" + DefValue + "'");
        }

        /**
         * Appends each name with " TEXT," and then replaces the final comma with ");". For GST
         * with GST1, GST2, GST3 and GSTRATE this gives CREATE TABLE IF NOT EXISTS GST (id INTEGER
         * PRIMARY KEY AUTOINCREMENT,GST1 TEXT,GST2 TEXT,GST3 TEXT,GSTRATE TEXT);. An empty array
         * leaves only the id column, because the removed comma is then the one after
         * AUTOINCREMENT.
         */
        public String CreateNewTable(String Table_Name, String[] Filed) {
            String Table = "CREATE TABLE IF NOT EXISTS " + Table_Name + " (id INTEGER PRIMARY KEY AUTOINCREMENT,";
            for (int i = 0; i < Filed.length; i++) {
                Table = Table + Filed[i] + " TEXT,";
            }
            Table = Table.substring(0, Table.length() - 1) + ");";
            return Table;
        }

    }
}

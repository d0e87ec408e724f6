/*
 * Reads and writes the app's SQLite tables for sales billing and table orders. These cover firm
 * details, products, brand and unit masters, sale and estimate bill lines in Pos and PosEstimate,
 * table orders in KOTMaster, expenses, customer accounts, stock totals, settings and running
 * numbers. Inputs and results mostly travel through static fields and lists on X, such as the iCom
 * and itxt form values and the DGBILLS, DG1, DG4, DGGroup and xZila lists, so a caller fills those
 * fields, calls a method, then reads them back. Each database step builds a V_DBMain from the
 * shared context N, takes a writable database from V_DBMain.halper, runs one statement and closes
 * it again. Many methods first call a count helper so they can return early on empty or missing
 * data. Messages go through X.massege with N, so N must be assigned before anything here runs.
 */
package com.easy.perfectbill;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.easy.perfectbill.xRestaurant.Restaurant_SaleBill;
import com.easy.perfectbill.xRestaurant.Restaurant_SaleIteams;

import java.util.ArrayList;
import java.util.Collections;

public class V_DataHelp {
    /**
     * Shared context handed to every new V_DBMain, to X.massege and to the preference calls.
     * Nothing in this class assigns it, so a caller has to set it before the first call, and every
     * method then uses that same context.
     */
    public static Context N;

    /**
     * Checks firm name, address and mobile on X in that order and stops at the first empty one
     * with its own message, so only one problem is reported per call. These fields must be
     * non-null, since equals is called on them.
     */
    public static void SavedCompany() {

        if (X.iComName.equals("")) {
            X.massege("Please Enter Firm Name...", N);
            return;
        }
        if (X.iComAddr.equals("")) {
            X.massege("Please Enter Firm Address...", N);
            return;
        }
        if (X.iComMobil.equals("")) {
            X.massege("Please Enter Firm Contact Number...", N);
            return;
        }
        // CheckAllComName returns the number of CreatCompany rows with exactly this name, so any
        // non-zero count blocks the save and keeps names unique for rows added through this
        // method.
        int kk = V_DataHelp.CheckAllComName(X.iComName);
        if (kk != 0) {
            X.massege("Company Already Found.", N);
            return;
        }
        // Each database access in this class repeats this pair: a new V_DBMain built from N, then
        // a writable database taken from the static V_DBMain.halper and closed once the statement
        // is done.
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("CompName", X.iComName);
        values.put("ComAddress", X.iComAddr);
        values.put("ComCity", X.iComCity);
        values.put("ComPin", X.iComPins);
        values.put("ComState", X.iComState);
        values.put("StateCode", X.iComSCode);
        values.put("ComPhone", X.iComPhone);
        values.put("ComMobile", X.iComMobil);
        values.put("ComEmail", X.iComEmail);
        values.put("ComWeb", X.iComWebst);
        values.put("ComGST", X.iComGSTxx);
        values.put("ComPan", X.iComPANxx);
        // The Aadhar, card and remark columns are written as empty strings, and the CIN value from
        // iComCINno goes into the ComCST column; ShowCompany reads ComCST back into iComCINno, so
        // the two stay in step.
        values.put("ComAadhar", "");
        values.put("ComCST", X.iComCINno);
        values.put("ComUcard", "");
        values.put("ComDate", X.iComEstbl);
        values.put("ComRemark", "");
        // The success message follows whatever insert returns, since the return value is not
        // checked.
        db.insert("CreatCompany", null, values);
        db.close();
        X.massege("Record Saved Successfully", N);
    }

    /**
     * Runs the same three empty-field checks as SavedCompany, then requires the company to exist
     * before rewriting every column.
     */
    public static void UpdateCompany() {

        if (X.iComName.equals("")) {
            X.massege("Please Enter Firm Name...", N);
            return;
        }
        if (X.iComAddr.equals("")) {
            X.massege("Please Enter Firm Address...", N);
            return;
        }
        if (X.iComMobil.equals("")) {
            X.massege("Please Enter Firm Contact Number...", N);
            return;
        }

        // The existence check and the update both key on the name in X.iComName, so a renamed firm
        // is looked up under its new name; if no row has that name the call ends with Company Not
        // Found and nothing changes.
        int kk = V_DataHelp.CheckAllComName(X.iComName);
        if (kk == 0) {
            X.massege("Company Not Found.", N);
            return;
        }

        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("CompName", X.iComName);
        values.put("ComAddress", X.iComAddr);
        values.put("ComCity", X.iComCity);
        values.put("ComPin", X.iComPins);
        values.put("ComState", X.iComState);
        values.put("StateCode", X.iComSCode);
        values.put("ComPhone", X.iComPhone);
        values.put("ComMobile", X.iComMobil);
        values.put("ComEmail", X.iComEmail);
        values.put("ComWeb", X.iComWebst);
        values.put("ComGST", X.iComGSTxx);
        values.put("ComPan", X.iComPANxx);
        values.put("ComAadhar", "");
        values.put("ComCST", X.iComCINno);
        values.put("ComUcard", "");
        values.put("ComDate", X.iComEstbl);
        values.put("ComRemark", "");
        // Only rows whose CompName equals the current name are rewritten, and CompName is set to
        // that same value, so this path changes every field except the name itself.
        db.update("CreatCompany", values, "CompName=?", new String[]{X.iComName});
        db.close();
        X.massege("Record Successfully Updated..", N);

    }

    /**
     * Loads one firm into the iCom fields on X. All detail fields are blanked first, so when the
     * table is empty or the name is missing the caller sees empty strings rather than the previous
     * firm; X.iComName is not blanked and keeps its value in those cases.
     */
    public static void ShowCompany(String kNo) {
        X.iComAddr = "";
        X.iComCity = "";
        X.iComPins = "";
        X.iComState = "";
        X.iComSCode = "";
        X.iComPhone = "";
        X.iComMobil = "";
        X.iComGSTxx = "";
        X.iComPANxx = "";
        X.iComCINno = "";
        X.iComEstbl = "";
        X.iComEmail = "";
        X.iComWebst = "";
        int kk = CountTable("CreatCompany");
        if (kk == 0) return;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String selectQuery = "SELECT ComAddress,ComCity,ComPin,ComState,StateCode,ComPhone,ComMobile,ComGST,ComPan,ComCST,ComDate,ComEmail,ComWeb,CompName FROM CreatCompany WHERE CompName=?";
        String[] selectArgs = new String[]{kNo};
        // An empty key selects every firm without a filter; the loop below keeps overwriting the
        // fields, so the row read last wins, and the query has no ORDER BY to fix which row that
        // is.
        if (kNo.equals("")) {
            selectQuery = "SELECT ComAddress,ComCity,ComPin,ComState,StateCode,ComPhone,ComMobile,ComGST,ComPan,ComCST,ComDate,ComEmail,ComWeb,CompName FROM CreatCompany";
            selectArgs = null;
        } else {
            // For a non-empty key, a name with no row returns here after closing the database,
            // leaving the detail fields blank.
            int kkk = CheckAllComName(kNo);
            if (kkk == 0) {
                db.close();
                return;
            }
        }

        // selectArgs is null only for the unfiltered query, which has no placeholder to bind.
        Cursor cursor = db.rawQuery(selectQuery, selectArgs);
        if (cursor.moveToFirst()) {
            do {
                // Column indexes follow the SELECT list above: index 13 is CompName, copied to
                // both X.iComName and X.ComName, so adding or reordering columns means shifting
                // every index here.
                X.iComAddr = cursor.getString(0);
                X.iComCity = cursor.getString(1);
                X.iComPins = cursor.getString(2);
                X.iComState = cursor.getString(3);
                X.iComSCode = cursor.getString(4);
                X.iComPhone = cursor.getString(5);
                X.iComMobil = cursor.getString(6);
                X.iComGSTxx = cursor.getString(7);
                X.iComPANxx = cursor.getString(8);
                X.iComCINno = cursor.getString(9);
                X.iComEstbl = cursor.getString(10);
                X.iComEmail = cursor.getString(11);
                X.iComWebst = cursor.getString(12);
                X.iComName = cursor.getString(13);
                X.ComName = cursor.getString(13);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    /**
     * Returns true only after the delete has run; an empty name or an unknown firm returns false
     * with a message and touches no rows. Every row with that exact name is removed.
     */
    public static boolean DeleteCompany() {
        if (X.iComName.equals("")) {
            X.massege("Please Enter Firm Name...", N);
            return false;
        }
        int kk = V_DataHelp.CheckAllComName(X.iComName);
        if (kk == 0) {
            X.massege("Company Not Found.", N);
            return false;
        }
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        db.delete("CreatCompany", "CompName=?", new String[]{X.iComName});
        db.close();
        X.massege("Record  Successfully Deleted...", N);
        return true;
    }

    /**
     * Deletes the Expanse row whose id equals kNo without first checking that it exists, so an
     * unknown id removes nothing while the deletion message is still passed on.
     */
    public static void DeleteExp(String kNo) {
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        db.delete("Expanse", "id=?", new String[]{String.valueOf(kNo)});
        db.close();
        X.massege("Record  Successfully Deleted...", N);
    }

    /**
     * Adds a brand to ProBrand unless it is empty or CheckAllDetails counts exactly one row with
     * it already; the value is stored as given, with no trimming.
     */
    public static void SavedBrandName(String vlu) {
        if (vlu.equals("")) return;
        int kk = V_DataHelp.CheckAllDetails("ProBrand", "Brandp", vlu);
        if (kk == 1) {
            return;
        }
        V_DataHelp.AddSingleVal("ProBrand", "Brandp", vlu);
    }

    /**
     * Same pattern as SavedBrandName, but against the ProCat column of ProGroup; an empty value
     * returns at once without any database call.
     */
    public static void SavedGroupname(String vlu) {
        if (vlu.equals("")) return;
        int kk = V_DataHelp.CheckAllDetails("ProGroup", "ProCat", vlu);
        if (kk == 1) return;
        V_DataHelp.AddSingleVal("ProGroup", "ProCat", vlu);
    }

    /**
     * Validates the product form held on X and inserts one dbproduct row. The name is first passed
     * through X.UW and written back to X.iComboPname, so the later checks and the insert all see
     * that same value.
     */
    public static void SavedProduct() {
        Log.d("KKKKKKKKKKK1", X.itxtbarcode + X.iComboPname);
        X.iComboPname = X.UW(X.iComboPname);
        Log.d("KKKKKKKKKKK2", X.itxtbarcode + X.UW(X.iComboPname));
        // Name and unit are the only required fields; an empty barcode is allowed because
        // CheckAllBarCode returns 0 for it.
        if (X.iComboPname.equals("")) {
            X.massege("Product Name should not blank.", N);
            return;
        }
        if (X.iCmbUnit.equals("")) {
            X.massege("Unit should not blank.", N);
            return;
        }
        // Three duplicate checks run in order: barcode alone, name alone, then the pair. A barcode
        // or a name already used by any product is refused on its own, each with its own message.
        int kk = V_DataHelp.CheckAllBarCode(X.itxtbarcode);
        if (kk != 0) {
            X.massege("Item BarCode is Already Found.", N);
            return;
        }
        kk = V_DataHelp.CheckAllProName(X.UW(X.iComboPname));
        if (kk != 0) {
            X.massege("Item Name is Already Found.", N);
            return;
        }
        kk = V_DataHelp.CheckAllProduct(X.itxtbarcode, X.UW(X.iComboPname));
        if (kk == 1) {
            X.massege("Item Code . " + X.itxtbarcode + " is Already Saved.", N);
            return;
        }
        Log.d("KKKKKKKKKKK", X.itxtbarcode + X.UW(X.iComboPname));
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Several form values land in generically named columns: the alternate unit in other2, its
        // value in other4, the quantity in other3, itxtSpl in ProMin, the minimum stock in Pro1
        // and X.RAO of the firm name in Pro2. ProDetails reads these columns back, except Pro2.
        values.put("Probarcode", X.itxtbarcode);
        values.put("Proname", X.UW(X.iComboPname));
        values.put("Probrand", X.UW(X.icmbBrand));
        values.put("progroup", X.iComboGroup);
        values.put("Progst", X.iComboGST);
        values.put("ProHSN", X.itxtHSN);
        values.put("ProUnit", X.iCmbUnit);
        values.put("ProOP", X.itxtOS);
        values.put("ProMRP", X.itxtMRP);
        values.put("ProPur", X.itxtPPRICE);
        values.put("ProSale", X.itxtSPRICE);
        values.put("ProDiscount", X.itxtDISC);
        values.put("ProCess", X.itxtcess);
        values.put("ProSize", X.icmbSize);
        values.put("ProRack", X.itxtRack);
        values.put("ProBatch", X.itxtBatch);
        values.put("ProMFD", X.iDtpVdate);
        values.put("ProexpD", X.idtpexp);
        values.put("ProSalerate", X.itxtNet);
        values.put("other2", X.iCMBaltUnit);
        values.put("other4", X.itxtAUValue);
        values.put("other3", X.itxtQTY);
        values.put("ProMin", X.itxtSpl);
        values.put("Pro1", X.itxtMinStock);
        values.put("Pro2", X.RAO(X.iComName));
        // insert returns the new row id or -1 on failure; it is only logged, and the success
        // message follows either way.
        long pr = db.insert("dbproduct", null, values);
        db.close();
        Log.d("KKKKKKKKKKK", String.valueOf(pr));
        X.massege("Record Saved Successfully", N);
    }

    /**
     * Same checks and column mapping as SavedProduct, but with no messages and no logging: each
     * rejected row just returns, so a caller looping over many products cannot tell a skipped row
     * from a saved one.
     */
    public static void SavedProductBulk() {
        X.iComboPname = X.UW(X.iComboPname);
        if (X.iComboPname.equals("")) return;
        if (X.iCmbUnit.equals("")) return;
        int kk = V_DataHelp.CheckAllBarCode(X.itxtbarcode);
        if (kk != 0) return;
        kk = V_DataHelp.CheckAllProName(X.iComboPname);
        if (kk != 0) return;
        kk = V_DataHelp.CheckAllProduct(X.itxtbarcode, X.iComboPname);
        if (kk == 1) return;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Probarcode", X.itxtbarcode);
        values.put("Proname", X.UW(X.iComboPname));
        values.put("Probrand", X.UW(X.icmbBrand));
        values.put("progroup", X.iComboGroup);
        values.put("Progst", X.iComboGST);
        values.put("ProHSN", X.itxtHSN);
        values.put("ProUnit", X.iCmbUnit);
        values.put("ProOP", X.itxtOS);
        values.put("ProMRP", X.itxtMRP);
        values.put("ProPur", X.itxtPPRICE);
        values.put("ProSale", X.itxtSPRICE);
        values.put("ProDiscount", X.itxtDISC);
        values.put("ProCess", X.itxtcess);
        values.put("ProSize", X.icmbSize);
        values.put("ProRack", X.itxtRack);
        values.put("ProBatch", X.itxtBatch);
        values.put("ProMFD", X.iDtpVdate);
        values.put("ProexpD", X.idtpexp);
        values.put("ProSalerate", X.itxtNet);
        values.put("other2", X.iCMBaltUnit);
        values.put("other4", X.itxtAUValue);
        values.put("other3", X.itxtQTY);
        values.put("ProMin", X.itxtSpl);
        values.put("Pro1", X.itxtMinStock);
        values.put("Pro2", X.RAO(X.iComName));
        db.insert("dbproduct", null, values);
        db.close();
    }

    /**
     * Rewrites the product whose barcode and normalised name both match the form. The barcode must
     * be non-empty here, unlike in SavedProduct.
     */
    public static void UpdateProduct() {
        X.iComboPname = X.UW(X.iComboPname);
        if (X.itxtbarcode.equals("")) {
            X.massege("Product Barcode should not blank.", N);
            return;
        }
        if (X.iComboPname.equals("")) {
            X.massege("Product Name should not blank.", N);
            return;
        }

        // The pair must already exist exactly; changing either the barcode or the name in the form
        // makes this lookup fail with Not Found, so neither can be renamed through this method.
        int kk = V_DataHelp.CheckAllProduct(X.itxtbarcode, X.iComboPname);
        if (kk == 0) {
            X.massege("Item Code . " + X.itxtbarcode + " is Not Found.", N);
            return;
        }
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Probarcode", X.itxtbarcode);
        values.put("Proname", X.UW(X.iComboPname));
        values.put("Probrand", X.UW(X.icmbBrand));
        // The group is passed through X.UW here, while SavedProduct stores X.iComboGroup
        // unchanged.
        values.put("progroup", X.UW(X.iComboGroup));
        values.put("Progst", X.iComboGST);
        values.put("ProHSN", X.itxtHSN);
        values.put("ProUnit", X.iCmbUnit);
        values.put("ProOP", X.itxtOS);
        values.put("ProMRP", X.itxtMRP);
        values.put("ProPur", X.itxtPPRICE);
        values.put("ProSale", X.itxtSPRICE);
        values.put("ProDiscount", X.itxtDISC);
        values.put("ProCess", X.itxtcess);
        values.put("ProSize", X.icmbSize);
        values.put("ProRack", X.itxtRack);
        values.put("ProBatch", X.itxtBatch);
        values.put("ProMFD", X.iDtpVdate);
        values.put("ProexpD", X.idtpexp);
        values.put("ProSalerate", X.itxtNet);
        values.put("other2", X.iCMBaltUnit);
        values.put("other4", X.itxtAUValue);
        values.put("other3", X.itxtQTY);
        values.put("ProMin", X.itxtSpl);
        // Pro2 is left out of this update, so the value X.RAO produced at save time is kept.
        values.put("Pro1", X.itxtMinStock);
        db.update("dbproduct", values, "Probarcode=? AND Proname=?", new String[]{X.itxtbarcode, X.iComboPname});
        db.close();
        X.massege("Record Update Successfully", N);
    }

    /**
     * Deletes every dbproduct row matching both barcode and name. kName must be non-empty; kNo may
     * be empty and is then matched as an empty barcode.
     */
    public static void DeleteProduct(String kNo, String kName) {
        if (kName.equals("")) {
            X.massege("Product Name should not blank.", N);
            return;
        }
        int kk = V_DataHelp.CheckAllProduct(kNo, kName);
        if (kk == 0) {
            X.massege("Item Code . " + kNo + " is Not Found.", N);
            return;
        }
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        db.delete("dbproduct", "Probarcode=? AND Proname=?", new String[]{String.valueOf(kNo), kName});
        db.close();
        X.massege("Record  Successfully Deleted...", N);
    }

    /**
     * Fills the product form fields on X from the row with barcode kNo. X.itxtbarcode takes kNo at
     * once, every other field is blanked and X.iProFind is set to NO, so a missing barcode leaves
     * a cleared form that callers can detect through iProFind.
     */
    public static void ProDetails(String kNo) {
        X.itxtbarcode = kNo;
        X.iProFind = "NO";
        X.iComboPname = "";
        X.icmbBrand = "";
        X.iComboGroup = "";
        X.iComboGST = "";
        X.itxtHSN = "";
        X.iCmbUnit = "";
        X.itxtOS = "";
        X.itxtMRP = "";
        X.itxtPPRICE = "";
        X.itxtSPRICE = "";
        X.itxtDISC = "";
        X.itxtcess = "";
        X.icmbSize = "";
        X.itxtRack = "";
        X.itxtBatch = "";
        X.iDtpVdate = "";
        X.idtpexp = "";
        X.itxtNet = "";
        X.iCMBaltUnit = "";
        X.itxtAUValue = "";
        X.itxtQTY = "";
        X.itxtSpl = "";
        X.itxtMinStock = "";
        X.itxtSplDesc = "";
        X.itxtLastQty = "";
        X.itxtLastGSTAmt = "";
        // CheckAllBarCode returns 0 for an empty barcode too, so an empty kNo also stops here with
        // iProFind still NO.
        int kk = V_DataHelp.CheckAllBarCode(kNo);
        if (kk == 0) return;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        // The getString indexes below follow this column list position by position, from Proname
        // at 0 to Pro1 at 22.
        String selectQuery = "SELECT Proname,Probrand,progroup,Progst,ProHSN,ProUnit,ProOP,ProMRP,ProPur,ProSale,ProDiscount,ProCess,ProSize,ProRack,ProBatch,ProMFD,ProexpD,ProSalerate,other2,other4,other3,ProMin,Pro1 FROM dbproduct WHERE Probarcode=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{kNo});
        if (cursor.moveToFirst()) {
            do {
                X.iProFind = "YES";
                X.iComboPname = cursor.getString(0);
                X.icmbBrand = cursor.getString(1);
                X.iComboGroup = cursor.getString(2);
                X.iComboGST = cursor.getString(3);
                X.itxtHSN = cursor.getString(4);
                X.iCmbUnit = cursor.getString(5);
                X.itxtOS = cursor.getString(6);
                X.itxtMRP = cursor.getString(7);
                X.itxtPPRICE = cursor.getString(8);
                X.itxtSPRICE = cursor.getString(9);
                X.itxtDISC = cursor.getString(10);
                X.itxtcess = cursor.getString(11);
                X.icmbSize = cursor.getString(12);
                X.itxtRack = cursor.getString(13);
                X.itxtBatch = cursor.getString(14);
                X.iDtpVdate = cursor.getString(15);
                X.idtpexp = cursor.getString(16);
                X.itxtNet = cursor.getString(17);
                X.iCMBaltUnit = cursor.getString(18);
                X.itxtAUValue = cursor.getString(19);
                X.itxtQTY = cursor.getString(20);
                X.itxtSpl = cursor.getString(21);
                X.itxtMinStock = cursor.getString(22);
                // These three fields get fixed starting values only when a row was found: 0 for
                // itxtSplDesc and itxtLastGSTAmt and 1 for itxtLastQty; otherwise they stay empty.
                X.itxtSplDesc = "0";
                X.itxtLastQty = "1";
                X.itxtLastGSTAmt = "0";
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    /**
     * Inserts a one-column row with no duplicate check; SavedBrandName and SavedGroupname run
     * their own check before calling it. TABLENAME and COLUMN go straight into the insert, so they
     * must name a real table and column.
     */
    public static void AddSingleVal(String TABLENAME, String COLUMN, String svalue) {
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN, svalue);
        db.insert(TABLENAME, null, values);
        db.close();
    }

    /**
     * Counts dbproduct rows whose Proname equals kName exactly; an empty name returns 0 without
     * opening the database, which is why an empty name never counts as a duplicate.
     */
    public static int CheckAllProName(String kName) {
        if (kName.equals("")) return 0;
        Log.d("FFFFFFF ", "|" + X.iComboPname + "|");
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String kNo = "SELECT count(*) FROM dbproduct WHERE Proname=?";
        Cursor c = db.rawQuery(kNo, new String[]{kName});
        int countx = 0;
        if (c.moveToFirst()) {
            countx = c.getInt(0);
        }
        c.close();
        db.close();
        Log.d("FFFFFFF NOOF", kName + "   " + String.valueOf(countx));
        return countx;
    }

    /**
     * Counts rows matching both barcode and name. Unlike the single-field checks it has no
     * empty-string shortcut, so an empty barcode matches rows stored with an empty barcode.
     */
    public static int CheckAllProduct(String kNo, String kName) {

        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String selectQuery = "SELECT count(*) FROM dbproduct WHERE Probarcode=? And Proname=?";
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(kNo), String.valueOf(kName)});
        int countx = 0;
        if (c.moveToFirst()) {
            countx = c.getInt(0);
        }
        c.close();
        db.close();
        return countx;
    }

    /**
     * Counts dbproduct rows with barcode kNo, returning 0 for an empty string without running a
     * query.
     */
    public static int CheckAllBarCode(String kNo) {

        if (kNo.equals("")) return 0;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String selectQuery = "SELECT count(*) FROM dbproduct WHERE Probarcode=?";
        Cursor c = db.rawQuery(selectQuery, new String[]{kNo});
        int countx = 0;
        if (c.moveToFirst()) {
            countx = c.getInt(0);
        }
        c.close();
        db.close();
        return countx;
    }

    /**
     * Counts CreatCompany rows named kName; an empty name gives 0 at once, so the company methods
     * treat it as not found.
     */
    public static int CheckAllComName(String kName) {
        if (kName.equals("")) return 0;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String selectQuery = "SELECT count(*) FROM CreatCompany WHERE CompName=?";
        Cursor c = db.rawQuery(selectQuery, new String[]{kName});
        int countx = 0;
        if (c.moveToFirst()) {
            countx = c.getInt(0);
        }
        c.close();
        db.close();
        return countx;
    }

    /**
     * Generic count where TABLENAME and COLUMN are pasted into the SQL text and only svalue is
     * bound as a parameter, so the first two must be fixed identifiers from code, never user text.
     */
    public static int CheckAllDetails(String TABLENAME, String COLUMN, String svalue) {
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String selectQuery = "SELECT count(*) FROM " + TABLENAME + " WHERE " + COLUMN + "=?";
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(svalue)});
        int countx = 0;
        if (c.moveToFirst()) {
            countx = c.getInt(0);
        }
        c.close();
        db.close();
        return countx;
    }

    /**
     * Seeds default rows. Each seeder returns early when its table already has rows, so running
     * this again adds nothing. AccoGroup and AddExpense fill the same AccoGroup table with the
     * same 32 names; AccoGroup runs first here, so on a fresh database AddExpense finds rows and
     * returns.
     */
    public static void CreateDataBase() {

        AddAdmin();
        AddGST();
        AddUnit();
        AddSetings();
        AccoGroup();
        AddGroup();
        AddExpense();
        AddImages();
    }

    /**
     * One template per category the greeting pickers offer: Send_Greetings lists the categories
     * as they are, EditableGreeting with "_png" added; ImgName is a drawable of the frame.
     */
    public static void AddImages() {
        // Runs only while ImagesMaster is empty, so the seed is written once.
        if (CountTable("ImagesMaster") != 0) return;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String[] kLists = {"Birthday", "Anniversary", "Festival", "SpecialDay", "Congratulation", "Sorry", "Occasions", "ThankYou"};
        for (int i = 0; i < kLists.length; i++) {
            // Each category gets a plain row and a _png row, apart from Festival and Sorry, which
            // get only the plain one: 8 plain plus 6 _png rows, 14 in all.
            for (String png : new String[]{"", "_png"}) {
                if (png.length() > 0 && (kLists[i].equals("Festival") || kLists[i].equals("Sorry"))) continue;
                ContentValues values = new ContentValues();
                // Both rows of a category share the drawable name from its 1-based position:
                // Birthday is grt_1 under Birthday and Birthday_png, and ThankYou is grt_8. The
                // sub-category carries the same _png suffix as the category.
                values.put("ImgName", "grt_" + (i + 1));
                values.put("ImgCategory", kLists[i] + png);
                values.put("ImgSubCategory", "GeranalWishes" + png);
                values.put("ImgType", "png");
                db.insert("ImagesMaster", null, values);
            }
        }
        db.close();
    }

    public static void AddGroup() {
        // Seeds nine menu categories into ProBrand, the column GetAllBillsByDatesGroup reads
        // through Probrand to group sales; only an empty ProBrand is filled.
        if (CountTable("ProBrand") != 0) return;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String[] kLists = {"Veg", "Non-Veg", "Sweets", "Hot & Spicy", "Beverages", "Ice Cream", "Cold Drinks", "Chiness", "Soups"};
        for (String kListSS : kLists) {
            ContentValues values = new ContentValues();
            values.put("Brandp", kListSS);
            db.insert("ProBrand", null, values);
        }
        db.close();
    }

    public static void AddGST() {
        // Seeds the five GST rate choices as text, from 0 to 28, when the GST table is empty.
        if (CountTable("GST") != 0) return;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String[] kLists = {"0", "5", "12", "18", "28"};
        for (String kListSS : kLists) {
            ContentValues values = new ContentValues();
            values.put("GSTRATE", kListSS);
            db.insert("GST", null, values);
        }
        db.close();
    }

    public static void AddExpense() {
        // Writes the 32 account group names into AccoGroup when that table is empty; the list
        // matches AccoGroup() entry for entry, so whichever of the two runs first on a fresh
        // database fills the table.
        if (CountTable("AccoGroup") != 0) return;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String[] kLists = {
                "Income (Direct/Opr.)",
                "Income (Indirect)",
                "Bank O/D Account",
                "Reserves & Surplus",
                "CUSTOMERS",
                "SUPPLIERS",
                "SELF STOCK",
                "Capital Account",
                "Current Liabilities",
                "Fixed Assets",
                "Investments",
                "Loans (Liability)",
                "Pre-Operative Expenses",
                "Profit & Loss",
                "Revenue Accounts",
                "Suspense Account",
                "Cash-in-hand",
                "Bank Accounts",
                "Securities & Deposits (Asset)",
                "Loans & Advances (Asset)",
                "Stock-in-hand",
                "Sundry Debtors",
                "Sundry Creditors",
                "Duties & Taxes",
                "Provisions/Expenses Payable",
                "Secured Loans",
                "Unsecured Loans",
                "Purchase",
                "Sale",
                "Expenses (Direct/Mfg.)",
                "Expenses (Indirect/Admn.)",
                "Broker",
        };
        for (String kListSS : kLists) {
            ContentValues values = new ContentValues();
            values.put("AccountsGroupName", kListSS);
            db.insert("AccoGroup", null, values);
        }
        db.close();
    }

    public static void AddAdmin() {
        // Creates the Admin login row with full permission only when CashLogin has no row whose
        // CashID is Admin; other login rows do not stop it.
        if (CountID("Admin") != 0) return;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("CashID", "Admin");
        values.put("CashPs", "1");
        values.put("CashPermission", "All");
        db.insert("CashLogin", null, values);
        db.close();
    }

    public static void AddUnit() {
        // Seeds ten unit names into xpUnit when it is empty.
        if (CountTable("xpUnit") != 0) return;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String[] kLists = {
                "Bag",
                "Box",
                "Dozen",
                "Gms",
                "Kgs.",
                "Ltr",
                "Mtr",
                "Pack",
                "Pcs.",
                "Qntl"
        };
        for (String kListSS : kLists) {
            ContentValues values = new ContentValues();
            values.put("UnitName", kListSS);
            db.insert("xpUnit", null, values);
        }
        db.close();
    }

    public static void AddSetings() {
        // Writes one default settings row when xSettings is empty. AddGST is the plain flag Y
        // here; ShowSetingsData only unpacks the field when it contains a pipe, and
        // InsertSettingsData later replaces the row with a packed value.
        if (CountTable("xSettings") != 0) return;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("SoftType", "General");
        values.put("PrintSize", "A4");
        values.put("AddGST", "Y");
        values.put("Footer1", "Goods once sold will not be taken back.");
        values.put("Footer2", "In Case of dishonor of Cheque Rs. 400 will be charged from the party.");
        values.put("Footer3", "");
        db.insert("xSettings", null, values);
        db.close();
    }

    public static void AccoGroup() {
        // Seeds AccoGroup with the same 32 names as AddExpense; CreateDataBase calls this one
        // first.
        if (CountTable("AccoGroup") != 0) return;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String[] kLists = {"Income (Direct/Opr.)",
                "Income (Indirect)",
                "Bank O/D Account",
                "Reserves & Surplus",
                "CUSTOMERS",
                "SUPPLIERS",
                "SELF STOCK",
                "Capital Account",
                "Current Liabilities",
                "Fixed Assets",
                "Investments",
                "Loans (Liability)",
                "Pre-Operative Expenses",
                "Profit & Loss",
                "Revenue Accounts",
                "Suspense Account",
                "Cash-in-hand",
                "Bank Accounts",
                "Securities & Deposits (Asset)",
                "Loans & Advances (Asset)",
                "Stock-in-hand",
                "Sundry Debtors",
                "Sundry Creditors",
                "Duties & Taxes",
                "Provisions/Expenses Payable",
                "Secured Loans",
                "Unsecured Loans",
                "Purchase",
                "Sale",
                "Expenses (Direct/Mfg.)",
                "Expenses (Indirect/Admn.)",
                "Broker"};
        for (String kListSS : kLists) {
            ContentValues values = new ContentValues();
            values.put("AccountsGroupName", kListSS);
            db.insert("AccoGroup", null, values);
        }
        db.close();
    }


    /**
     * Counts CashLogin rows whose CashID equals kName; AddAdmin uses it to see whether Admin
     * exists.
     */
    public static int CountID(String kName) {
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM CashLogin Where CashID= ?";
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(kName)});
        int countx = 0;
        if (cursor.moveToFirst()) {
            countx = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return countx;
    }

    /**
     * Counts every row of the named table. The name is pasted into the SQL, so it must be a fixed
     * table name. Many methods here use this count to skip a select when a table is empty.
     */
    public static int CountTable(String kName) {
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM " + kName;
        Cursor cursor = db.rawQuery(countQuery, null);
        int countx = 0;
        if (cursor.moveToFirst()) {
            countx = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return countx;
    }

    /**
     * Counts Pos rows, one per bill line, for an exact BillDate with status A or empty, so a bill
     * of three lines adds 3. The date must match the stored text, which the range queries here
     * read as dd/MM/yyyy.
     */
    public static int CountTodayBill(String kName) {
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Pos Where BillDate=? And (POS9='A' OR POS9='')";
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(kName)});
        int countx = 0;
        if (cursor.moveToFirst()) {
            countx = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return countx;
    }

    /**
     * Net takings for one date and payment mode: each line's PosAmt less POSDisc percent of it,
     * summed, so lines of 200 and 100 at 10 percent give 180 plus 90, which is 270. The count call
     * first returns 0 when no line matches. This sum has no POS9 filter, so cancelled lines are
     * included, and getInt drops any fraction.
     */
    public static int CountTodayBillMode(String kName, String kName2) {

        int kk = V_DataHelp.CountTodayBillCount(kName, kName2);
        if (kk == 0) return 0;

        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String countQuery = "SELECT SUM(PosAmt -(PosAmt/100 * POSDisc)) FROM Pos Where BillDate=? And Posmode=?";
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(kName), String.valueOf(kName2)});
        int countx = 0;
        if (cursor.moveToFirst()) {
            countx = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return countx;
    }

    /**
     * Counts Pos lines for an exact date and payment mode, with no status filter.
     */
    public static int CountTodayBillCount(String kName, String kName2) {

        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Pos Where BillDate=? And Posmode=?";
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(kName), String.valueOf(kName2)});
        int countx = 0;
        if (cursor.moveToFirst()) {
            countx = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return countx;
    }

    /**
     * Returns waiter names sorted A to Z. When WaiterMaster is empty the list holds just Admin, so
     * callers always get at least one entry.
     */
    public static ArrayList<String> GetWaiter() {
        ArrayList<String> getDGAX = new ArrayList<>();
        int kk = CountTable("WaiterMaster");
        if (kk != 0) {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String selectQuery = "SELECT WaiterName FROM WaiterMaster order by WaiterName ASC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    getDGAX.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } else {
            getDGAX.add("Admin");
        }
        return getDGAX;
    }

    /**
     * Returns name|mobile strings for every firm, sorted by name, or an empty list when there are
     * none.
     */
    public static ArrayList<String> GetComDataSearch() {
        ArrayList<String> getD = new ArrayList<>();
        int kk = CountTable("CreatCompany");
        if (kk == 0) return getD;
        else {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String selectQuery = "SELECT CompName,ComMobile FROM CreatCompany order by CompName ASC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    getD.add(cursor.getString(0) + "|" + cursor.getString(1));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        return getD;
    }

    /**
     * Returns barcode|name strings sorted by product name; Probrand is selected but left out of
     * each entry.
     */
    public static ArrayList<String> GetBarCodeFrom() {
        ArrayList<String> getD = new ArrayList<>();
        int kk = CountTable("dbproduct");
        if (kk == 0) return getD;
        else {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String selectQuery = "SELECT Probarcode,ProName,Probrand FROM dbproduct order by ProName ASC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    getD.add(cursor.getString(0) + "|" + cursor.getString(1));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        return getD;
    }

    /**
     * Appends name|mobile| entries, ending in a pipe, to X.xZila without clearing it first, so the
     * caller must clear the list to avoid keeping entries from earlier calls.
     */
    public static void AddCustomerDetails(String zz) {

        int kk = V_DataHelp.CountTable("CreateAccount");
        if (kk == 0) return;
        // An empty search lists every account by name. A value for which X.isNumeric is true is
        // matched anywhere inside ACmobile, and any other value anywhere inside ACname, through
        // the surrounding % wildcards.
        if (zz.equals("")) {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String selectQuery = "SELECT ACname,ACmobile FROM CreateAccount order by ACname ASC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    X.xZila.add(cursor.getString(0) + "|" + cursor.getString(1) + "|");
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } else {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String selectQuery = "SELECT ACname,ACmobile FROM CreateAccount Where ACname Like ? order by ACname ASC";
            if (X.isNumeric(zz)) {
                selectQuery = "SELECT ACname,ACmobile FROM CreateAccount Where ACmobile Like ? order by ACname ASC";
            }
            Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + zz + "%"});
            if (cursor.moveToFirst()) {
                do {
                    X.xZila.add(cursor.getString(0) + "|" + cursor.getString(1) + "|");
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }

    }

    /**
     * Appends barcode|name|brand for every product, sorted by name, to X.xZila without clearing
     * it; a product with a NULL brand gives the text null in the last part, through Java string
     * concatenation.
     */
    public static void GetBarCodeNew() {

        int kk = CountTable("dbproduct");
        if (kk == 0) return;
        else {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String selectQuery = "SELECT Probarcode,ProName,Probrand FROM dbproduct order by ProName ASC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    X.xZila.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
    }

    /**
     * Counts all rows in GreetImgesNew.
     */
    public static int CountImgeList() {
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM GreetImgesNew";
        Cursor cursor = db.rawQuery(countQuery, null);
        int countx = 0;
        if (cursor.moveToFirst()) {
            countx = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return countx;
    }

    /**
     * Returns one column of a table sorted ascending, or an empty list when the table is empty.
     * Both names are pasted into the SQL, so they must be fixed identifiers.
     */
    public static ArrayList<String> GetDataFrom(String tbname, String clname) {
        ArrayList<String> getD = new ArrayList<>();
        int kk = CountTable(tbname);
        if (kk == 0) return getD;
        else {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String selectQuery = "SELECT " + clname + " FROM " + tbname + " order by " + clname + " ASC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    getD.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        return getD;
    }

    /**
     * Returns every account group name; the query has no ORDER BY, so the order is whatever SQLite
     * returns.
     */
    public static ArrayList<String> GetAccoGroup() {
        ArrayList<String> getD = new ArrayList<>();
        int kk = CountTable("AccoGroup");
        if (kk == 0) return getD;
        else {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String selectQuery = "SELECT AccountsGroupName FROM AccoGroup";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    getD.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        return getD;
    }

    /**
     * kName is a whole WHERE condition pasted in as text, such as the range built by GetDateExp;
     * nothing is bound as a parameter.
     */
    public static int CountExp(String kName) {
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Expanse Where " + kName;
        Cursor cursor = db.rawQuery(countQuery, null);
        int countx = 0;
        if (cursor.moveToFirst()) {
            countx = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return countx;
    }

    /**
     * Counts Pos lines matching a pasted-in condition, such as one from GetDateStg, with no status
     * filter, so a range holding only cancelled lines still counts as non-empty.
     */
    public static int CountPOS(String kName) {
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Pos Where " + kName;
        Cursor cursor = db.rawQuery(countQuery, null);
        int countx = 0;
        if (cursor.moveToFirst()) {
            countx = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return countx;
    }

    /**
     * Item-wise sales report for an inclusive date range. The output lists and Total_Sale are
     * reset first, so every early return leaves them empty and 0; Total_Sale_dic is not reset and
     * keeps its earlier value on those returns.
     */
    public static void GetAllBillsByDatesItems(String d1, String d2) {
        Restaurant_SaleIteams.newPDF.clear();
        X.Total_Sale = "0";
        X.DGBILLS.clear();
        // Both dates need at least the ten characters of dd/MM/yyyy, since MyDate cuts fixed
        // positions out of them.
        if (d1.length() < 10) return;
        if (d2.length() < 10) return;
        String dateStg = GetDateStg(d1, d2);
        int kk = CountPOS(dateStg);
        if (kk == 0) return;
        String selectQuery;
        // This logging runs the count query a second time.
        Log.d("XXXXXXXXXX", String.valueOf(CountPOS(dateStg)));
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        // Groups active lines by item name, leaving out lines whose POSDisc is an empty string,
        // and orders by quantity sold. Per item it returns the net amount after the percent
        // discount, the quantity and the discount given: lines of 100 and 50 at 10 percent give
        // 135 net and 15 discount.
        selectQuery = "SELECT DISTINCT Pname,SUM(PosAmt -(PosAmt/100 * POSDisc)),SUM(PQty),SUM(PosAmt/100 * POSDisc) FROM Pos Where ( " + dateStg + " ) And (POS9='A' OR POS9='') And (POSDisc != '') GROUP BY Pname ORDER BY SUM(PQty) DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        double flotsum = 0;
        double flotsumDis = 0;

        if (cursor.moveToFirst()) {
            do {
                Log.d("JJJJJJ", cursor.getString(0));
                X.DGBILLS.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), "", "", "", "", "", ""});

                // Running totals are built from each row's amount and discount passed through
                // X.CD, and stored through X.D2 after the loop.
                flotsum = flotsum + X.CD(cursor.getString(1));
                flotsumDis = flotsumDis + X.CD(cursor.getString(3));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        X.Total_Sale = X.D2(String.valueOf(flotsum));
        X.Total_Sale_dic = X.D2(String.valueOf(flotsumDis));

        // Rewrites each row with the same name, amount and quantity and adds a copy to
        // Restaurant_SaleIteams.newPDF with the 1-based row number in front, so both lists keep
        // the same order, index for index.
        for (int i = 0; i < X.DGBILLS.size(); i++) {
            String[] txtLPro = X.DGBILLS.get(i);
            String m1 = txtLPro[0];
            String m2 = txtLPro[1];
            String m3 = txtLPro[2];
            X.DGBILLS.set(i, new String[]{m1, m2, m3, "", "", "", "", "", ""});

            // PDF pg1
            Restaurant_SaleIteams.newPDF.add(i, new String[]{String.valueOf(i + 1), m1, m2, m3, "", "", "", "", "", ""});
        }
    }

    /**
     * Brand-wise sales report for a date range. It runs the item query of GetAllBillsByDatesItems,
     * keeps the discount per item, maps each item name to its product's Probrand, then adds up
     * amount, quantity and discount per brand into X.DGBILLS and newPDF. X.xZila and X.DGGroup are
     * cleared and used as work lists.
     */
    public static void GetAllBillsByDatesGroup(String d1, String d2) {
        Restaurant_SaleIteams.newPDF.clear();
        X.Total_Sale = "0";
        X.DGBILLS.clear();
        if (d1.length() < 10) return;
        if (d2.length() < 10) return;
        String dateStg = GetDateStg(d1, d2);
        int kk = CountPOS(dateStg);
        if (kk == 0) return;
        String selectQuery;
        Log.d("XXXXXXXXXX", String.valueOf(CountPOS(dateStg)));
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        // Same query as the item report, so the per-item amount is already net of discount and the
        // fourth column is the discount amount.
        selectQuery = "SELECT DISTINCT Pname,SUM(PosAmt -(PosAmt/100 * POSDisc)),SUM(PQty),SUM(PosAmt/100 * POSDisc) FROM Pos Where ( " + dateStg + " ) And (POS9='A' OR POS9='') And (POSDisc != '') GROUP BY Pname ORDER BY SUM(PQty) DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Log.d("JJJJJJ", cursor.getString(0));
                X.DGBILLS.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), "", "", "", "", ""});
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // finding product brand name************************
        X.DGGroup.clear();
        X.xZila.clear();
        for (int i = 0; i < X.DGBILLS.size(); i++) {
            String[] txtLPro = X.DGBILLS.get(i);
            String m1 = txtLPro[0]; // name
            String m2 = txtLPro[1]; // amount
            String m3 = txtLPro[2]; // qty
            String m4 = txtLPro[3]; // discount

            // Items with no dbproduct row of that name are skipped. Each matching product row with
            // a non-empty brand adds one brand|amount|qty|discount entry, so a name stored on two
            // product rows is counted twice, and an item with an empty brand drops out of the
            // report and its totals.
            int fk = CountVales("dbproduct", "ProName", m1);
            if (fk != 0) {
                new V_DBMain(N);
                SQLiteDatabase db1 = V_DBMain.halper.getWritableDatabase();
                String selectQuery1 = "SELECT Probrand FROM dbproduct Where ProName=?";
                Cursor cursor1 = db1.rawQuery(selectQuery1, new String[]{m1});
                if (cursor1.moveToFirst()) {
                    do {
                        String catname = cursor1.getString(0);
                        if (!catname.equals("")) X.xZila.add(catname + "|" + m2 + "|" + m3 + "|" + m4);
                    } while (cursor1.moveToNext());
                }
                cursor1.close();
                db1.close();
            }
        }
        // remove all items name from DGBILLS***********************************
        X.DGBILLS.clear();

        // sorting list*****************************************
        if (X.xZila.size() < 1) return;
        // Reached only with at least one entry; sorting the strings puts entries of the same brand
        // next to each other and orders brands alphabetically. With no entries the return above
        // leaves DGBILLS empty and Total_Sale at 0.
        Collections.sort(X.xZila);
        // building the brand list****************************************************
        X.DGGroup.clear();
        ArrayList<String> xsl = new ArrayList<>();
        for (int i = 0; i < X.xZila.size(); i++) {
            String k22 = X.xZila.get(i);
            // The -1 limit keeps empty trailing parts, so an entry with an empty discount still
            // splits into four fields.
            String[] txtLPro = k22.split("[|]", -1);
            String m1 = txtLPro[0]; // brand
            String m2 = txtLPro[1]; // amount
            String m3 = txtLPro[2]; // qty
            String m4 = txtLPro[3]; // discount

            // xsl collects the brand of every entry, repeats included, for the de-duplication step
            // below.
            xsl.add(m1);
            X.DGGroup.add(new String[]{m1, m2, m3, m4});
            Log.d("SSSSS", m1 + "|" + m2 + "|" + m3 + "|" + m4);
        }
        // The list X.removeDuplicates returns sets how many output rows there are and their order;
        // each of its entries is matched against every DGGroup row below.
        ArrayList<String> hx11 = X.removeDuplicates(xsl);
        double flotsum = 0;
        double flotsumDis = 0;
        for (int i = 0; i < hx11.size(); i++) {
            String seg1 = hx11.get(i); // brand name
            Log.d("VVVV", seg1);
            double lsumx = 0;
            double lsumXy = 0;
            double lsumDis = 0;
            // Adds the amount, quantity and discount of every DGGroup row carrying this brand: two
            // Veg rows of 135 and 90 net give 225.
            for (int j = 0; j < X.DGGroup.size(); j++) {
                String[] txtLPro = X.DGGroup.get(j);
                String m1 = txtLPro[0]; // name
                String m2 = txtLPro[1]; // amount
                String m3 = txtLPro[2]; // qty
                String m4 = txtLPro[3]; // discount
                Log.d("OOOO", m1);
                if (m1.equals(seg1)) {
                    Log.d("KKK", m1 + " |  " + seg1);
                    lsumx = lsumx + X.CD(m2);
                    lsumXy = lsumXy + X.CD(m3);
                    lsumDis = lsumDis + X.CD(m4);
                }
            }
            // The quantity is cast to int, dropping any fraction, so 2.5 plus 1 shows as 3; the
            // amount stays a double string such as 225.0.
            X.DGBILLS.add(i, new String[]{seg1, String.valueOf(lsumx), String.valueOf((int) lsumXy), "", "", "", "", "", ""});

            // PDF pg1
            Restaurant_SaleIteams.newPDF.add(i, new String[]{String.valueOf(i + 1), seg1, String.valueOf(lsumx), String.valueOf((int) lsumXy), "", "", "", "", "", ""});

            // Total_Sale is the sum of the brand amounts, so items dropped for a missing or empty
            // brand are not part of it.
            flotsum = flotsum + lsumx;
            flotsumDis = flotsumDis + lsumDis;

            Log.d("DDDDD", seg1 + "|" + String.valueOf(lsumx) + "|" + String.valueOf(lsumXy) + "|" + String.valueOf(lsumDis) + "|" + String.valueOf(flotsum));
        }

        X.Total_Sale = X.D2(String.valueOf(flotsum));
        X.Total_Sale_dic = X.D2(String.valueOf(flotsumDis));


    }

    /**
     * Bill-wise sales report for a date range, with one X.DGBILLS row and one numbered newPDF row
     * per active bill, newest id first. Rows start as bill number, amount and quantity, then each
     * is replaced by eight fields: bill, mode, amount, quantity, date, time, customer name and
     * mobile.
     */
    public static void GetAllBillsByDates(String d1, String d2) {
        Restaurant_SaleBill.newPDF.clear();
        X.Total_Sale = "0";
        X.DGBILLS.clear();
        if (d1.length() < 10) return;
        if (d2.length() < 10) return;
        String dateStg = GetDateStg(d1, d2);
        int kk = CountPOS(dateStg);
        if (kk == 0) return;
        String selectQuery;
        Log.d("XXXXXXXXXX", String.valueOf(CountPOS(dateStg)));
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        // Sums PosAmt and PQty per bill over active lines; the summed POSDisc column is selected
        // but not read, since the discount comes from the per-bill lookup below.
        selectQuery = "SELECT DISTINCT POSBillNo,SUM(PosAmt),SUM(PQty),SUM(POSDisc) FROM Pos Where ( " + dateStg + " ) And (POS9='A' OR POS9='') GROUP BY POSBillNo ORDER BY id DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                X.DGBILLS.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), "", "", "", ""});
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        double flotsum = 0;
        for (int i = 0; i < X.DGBILLS.size(); i++) {
            String[] txtLPro = X.DGBILLS.get(i);
            String m1 = txtLPro[0]; // billno
            String m2 = txtLPro[1]; // amount
            String m3 = txtLPro[2]; // qty


            String bilTime = "";
            String bilDate = "";
            String payMod = "";
            String cusName = "";
            String cusMob = "";
            String ref = "";
            //find bill date and time
            new V_DBMain(N);
            SQLiteDatabase db1 = V_DBMain.halper.getWritableDatabase();
            // Reads the header values repeated on every line of the bill; with several lines the
            // last one read wins, and Pos10 holds the bill time.
            String selectQuery1 = "SELECT Posmode,BillDate,Pos10,PosCusName,PosCusMobile,POSDisc FROM Pos Where (POS9='A' OR POS9='') And POSBillNo=?";
            Cursor cursor1 = db1.rawQuery(selectQuery1, new String[]{String.valueOf(m1)});
            if (cursor1.moveToFirst()) {
                do {
                    payMod = cursor1.getString(0);
                    bilDate = cursor1.getString(1);
                    bilTime = cursor1.getString(2);
                    cusName = cursor1.getString(3);
                    cusMob = cursor1.getString(4);
                    ref = cursor1.getString(5);
                } while (cursor1.moveToNext());
            }
            cursor1.close();
            db1.close();

            // An empty payment mode is shown as Cash.
            if (payMod.equals("")) payMod = "Cash";
            // X.D receives the summed amount and the bill's POSDisc value, and its result is both
            // displayed and added to the total.
            m2 = X.D(m2, ref);
            flotsum = flotsum + X.CD(m2);
            X.DGBILLS.set(i, new String[]{m1, payMod, m2, m3, bilDate, bilTime, cusName, cusMob});

            // PDF pg1
            Restaurant_SaleBill.newPDF.add(i, new String[]{String.valueOf(i + 1), m1, payMod, m2, m3, bilDate, bilTime, cusName, cusMob});
        }
        X.Total_Sale = X.D2(String.valueOf(flotsum));
    }

    /**
     * Expense report for an inclusive date range on EXPDate. Rows in X.DGBILLS are a constant 1,
     * amount, type, date, GST rate, party and id; Total_Sale is the sum of the amounts.
     * Restaurant_SaleBill.newPDF is cleared here but not filled.
     */
    public static void GetAllExpence(String d1, String d2) {
        Restaurant_SaleBill.newPDF.clear();
        X.Total_Sale = "0";
        X.DGBILLS.clear();
        if (d1.length() < 10) return;
        if (d2.length() < 10) return;
        // GetDateExp builds the same range test as GetDateStg but on EXPDate, and CountExp uses it
        // to skip the query when nothing falls in the range.
        String dateStg = GetDateExp(d1, d2);
        int kk = CountExp(dateStg);
        if (kk == 0) return;
        String selectQuery;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        selectQuery = "SELECT Amount,ExpanseType,EXPDate,GSTRate,PartiName,id FROM Expanse Where ( " + dateStg + " )";
        Cursor cursor = db.rawQuery(selectQuery, null);
        double flotsum = 0;
        if (cursor.moveToFirst()) {
            do {
                String m1 = cursor.getString(0);
                String m2 = cursor.getString(1);
                String m3 = cursor.getString(2);
                String m4 = cursor.getString(3);
                String m5 = cursor.getString(4);
                String m6 = cursor.getString(5);
                flotsum = flotsum + X.CD(m1);
                X.DGBILLS.add(new String[]{String.valueOf(1), m1, m2, m3, m4, m5, m6});
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        X.Total_Sale = X.D2(String.valueOf(flotsum));
    }

    /**
     * Returns the amount of one bill: the sum of PosAmt over all its lines, with no status filter,
     * then passed with the bill's POSDisc through X.D. It returns 0 at once only when Pos is
     * empty; callers pass a bill number that exists, as findBill does after its count check.
     */
    public static String GetSingleBills(String kName) {
        int kkk = CountTable("Pos");
        if (kkk == 0) return "0";
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String selectQuery = "SELECT SUM(PosAmt) FROM Pos Where POSBillNo = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(kName)});

        String m1 = "";
        if (cursor.moveToFirst()) {
            do {
                m1 = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // m2 holds the last POSDisc read for the bill until X.D replaces it with the result.
        String m2 = "0";
        if (!m1.equals("")) {
            new V_DBMain(N);
            SQLiteDatabase db1 = V_DBMain.halper.getWritableDatabase();
            String selectQuery1 = "SELECT POSDisc FROM Pos Where POSBillNo=?";
            Cursor cursor1 = db1.rawQuery(selectQuery1, new String[]{String.valueOf(kName)});
            if (cursor1.moveToFirst()) {
                do {
                    m2 = cursor1.getString(0);
                } while (cursor1.moveToNext());
            }
            cursor1.close();
            db1.close();
            m2 = X.D(m1, m2);
        }
        return m2;
    }

    /**
     * Fills X.DGBILLS with the latest 20 active bills, or up to 15 matches for a search, newest id
     * first; each row ends up as bill, amount, quantity, date, time, customer name and mobile.
     */
    public static void GetAllBills(String kName) {

        X.DGBILLS.clear();
        int kk = CountTable("Pos");
        if (kk == 0) return;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String part01 = "SELECT DISTINCT POSBillNo,SUM(PosAmt),SUM(PQty) FROM Pos Where (POS9='A' OR POS9='') GROUP BY POSBillNo ORDER BY id DESC LIMIT 20";
        String[] part01Args = null;
        // Search rules: text X.isNumeric accepts with a length of ten is matched exactly as a
        // mobile number; other text it accepts is matched anywhere in the bill number; text for
        // which X.FdNumberInString is true also matches the bill number; any other text matches
        // anywhere in the customer name.
        if (!kName.equals("")) {
            if (X.isNumeric(kName)) {
                if (kName.length() == 10) { // mobile no for search
                    part01 = "SELECT DISTINCT POSBillNo,SUM(PosAmt),SUM(PQty) FROM Pos Where (POS9='A' OR POS9='') And PosCusMobile = ? GROUP BY POSBillNo ORDER BY id DESC LIMIT 15";
                    part01Args = new String[]{kName};
                } else {
                    part01 = "SELECT DISTINCT POSBillNo,SUM(PosAmt),SUM(PQty) FROM Pos Where (POS9='A' OR POS9='') And POSBillNo LIKE ? GROUP BY POSBillNo ORDER BY id DESC LIMIT 15";
                    part01Args = new String[]{"%" + kName + "%"};
                }
            } else {
                if (X.FdNumberInString(kName)) {
                    part01 = "SELECT DISTINCT POSBillNo,SUM(PosAmt),SUM(PQty) FROM Pos Where (POS9='A' OR POS9='') And POSBillNo LIKE ? GROUP BY POSBillNo ORDER BY id DESC LIMIT 15";
                } else {
                    part01 = "SELECT DISTINCT POSBillNo,SUM(PosAmt),SUM(PQty) FROM Pos Where (POS9='A' OR POS9='') And PosCusName LIKE ? GROUP BY POSBillNo ORDER BY id DESC LIMIT 15";
                }
                part01Args = new String[]{"%" + kName + "%"};
            }
            Log.d("LLLL", part01);
        }
        // part01Args stays null only for the unfiltered query, which has no placeholder.
        Cursor cursor = db.rawQuery(part01, part01Args);

        if (cursor.moveToFirst()) {
            do {
                X.DGBILLS.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), "", "", "", ""});
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // find bill date and time
        for (int i = 0; i < X.DGBILLS.size(); i++) {
            final String[] txtLPro = X.DGBILLS.get(i);
            String m1 = txtLPro[0]; // billno
            String m2 = txtLPro[1]; // amount
            String m3 = txtLPro[2]; // qty

            String bilTime = "";
            String bilDate = "";
            String cusName = "";
            String cusMob = "";
            String ref = "";
            new V_DBMain(N);
            SQLiteDatabase db1 = V_DBMain.halper.getWritableDatabase();
            // Only the first five columns are read; as in GetAllBillsByDates, the last line of the
            // bill supplies the header values.
            String selectQuery1 = "SELECT BillDate,Pos10,PosCusName,PosCusMobile,POSDisc,PosCusMobile,PosCusName FROM Pos Where (POS9='A' OR POS9='') And POSBillNo=?";
            Cursor cursor1 = db1.rawQuery(selectQuery1, new String[]{String.valueOf(m1)});
            if (cursor1.moveToFirst()) {
                do {
                    bilDate = cursor1.getString(0);
                    bilTime = cursor1.getString(1);
                    cusName = cursor1.getString(2);
                    cusMob = cursor1.getString(3);
                    ref = cursor1.getString(4);
                } while (cursor1.moveToNext());
            }
            cursor1.close();
            db1.close();
            // X.D receives the bill amount and its POSDisc before the row is replaced with the
            // seven display fields.
            m2 = X.D(m2, ref);
            X.DGBILLS.set(i, new String[]{m1, m2, m3, bilDate, bilTime, cusName, cusMob});
        }
    }

    // compares dd/MM/yyyy dates stored in BillDate as julian days
    public static String GetDateStg(String d1, String d2) {
        // Builds a WHERE fragment pasted into CountPOS and the report queries. BillDate is rebuilt
        // as yyyy-MM-dd from SUBSTR positions 7, 4 and 1 so julianday can read it, and must lie
        // between MyDate(d1) and MyDate(d2) inclusive. A blank start gives 0, so no lower bound,
        // while a blank end gives 0 and matches nothing.
        return " (  julianday(SUBSTR(BillDate,7,4) || '-' || SUBSTR(BillDate,4,2) || '-' || SUBSTR(BillDate,1,2))  >= "
                + MyDate(d1) + " ) AND (" + MyDate(d2)
                + " >=   julianday(SUBSTR(BillDate,7,4) || '-' || SUBSTR(BillDate,4,2) || '-' || SUBSTR(BillDate,1,2)) ) ";
    }

    public static String GetDateExp(String d1, String d2) {
        // Same inclusive range test as GetDateStg, applied to the Expanse column EXPDate.
        return " (  julianday(SUBSTR(EXPDate,7,4) || '-' || SUBSTR(EXPDate,4,2) || '-' || SUBSTR(EXPDate,1,2))  >= "
                + MyDate(d1) + " ) AND (" + MyDate(d2)
                + " >=   julianday(SUBSTR(EXPDate,7,4) || '-' || SUBSTR(EXPDate,4,2) || '-' || SUBSTR(EXPDate,1,2)) ) ";
    }

    // turns dd/MM/yyyy into an SQL julianday expression
    public static String MyDate(String kDate) {
        // A dd/MM/yyyy value is cut at fixed positions into yyyy-MM-dd inside a quoted julianday
        // call, so it needs at least ten characters. Empty and 00/00/0000 give the literal 0,
        // which is below any real julian day. The value is pasted into SQL text, not bound.
        if (!kDate.equals("") && !kDate.equals("00/00/0000")) {
            return "julianday('" + kDate.substring(6, 10) + "-" + kDate.substring(3, 5) + "-" + kDate.substring(0, 2) + "')";
        }
        return "0";
    }

    /**
     * Deletes every KOTMaster row with this KOT number, or reports KOT Not Found and changes
     * nothing.
     */
    public static void GetDeleteKOT(String kNo) {
        Log.d("FFFFF", kNo);
        int kkk = CountVales("KOTMaster", "xKOTno", kNo);
        if (kkk == 0) {
            X.massege("KOT Not Found", N);
            return;
        }
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        db.delete("KOTMaster", "xKOTno=?", new String[]{kNo});
        db.close();
        X.massege("KOT Deleted", N);
    }

    /**
     * Empties KOTMaster with no check or message; KOTNo then starts again at KO1 because it sees
     * an empty table.
     */
    public static void GetDeleteAllKOT() {
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        db.delete("KOTMaster", null, null);
        db.close();
    }

    /**
     * Looks up a bill by its numeric part. Input of one to four characters is left-padded with
     * zeros to five, so 7 becomes 00007; longer input is used as is. Returns the full number and
     * its amount, or Not Found and 0.
     */
    public static String[] findBill(String kName) {

        if (kName.length() == 0) return new String[]{"Not Found", "0"};
        if (kName.length() == 1) kName = "0000" + kName;
        if (kName.length() == 2) kName = "000" + kName;
        if (kName.length() == 3) kName = "00" + kName;
        if (kName.length() == 4) kName = "0" + kName;
        if (kName.length() == 5) kName = "" + kName;
        Log.d("BILLLLLLLLLL", kName);
        // The match is on POSBillNo from character 6 on, the part after the five-character prefix
        // BillNo builds from a one-character serial and 0000: for B000000007 that part is 00007.
        int kkk = CountVales("Pos", "SUBSTR(POSBillNo,6,10)", kName);
        if (kkk == 0) return new String[]{"Not Found", "0"};

        V_DBMain hp = new V_DBMain(N);
        // V_DBMain.BillFullNo is asked for the full bill number from the padded suffix, and
        // GetSingleBills then supplies its amount.
        String fullNo = hp.BillFullNo(kName);
        String total = GetSingleBills(fullNo);
        return new String[]{fullNo, total};
    }

    /**
     * Sets the status of every Pos line whose number from character 6 matches the padded input: A
     * returns Active, D returns Cancle, any other action changes nothing and returns an empty
     * string, and a missing bill returns N/F. The reports here count only status A or empty, so D
     * drops a bill from them.
     */
    public static String GetBillByBill(String kName, String action) {

        if (kName.length() == 0) return "N/F";
        if (kName.length() == 1) kName = "0000" + kName;
        if (kName.length() == 2) kName = "000" + kName;
        if (kName.length() == 3) kName = "00" + kName;
        if (kName.length() == 4) kName = "0" + kName;
        if (kName.length() == 5) kName = "" + kName;
        Log.d("BILLLLLLLLLL", kName);
        int kkk = CountVales("Pos", "SUBSTR(POSBillNo,6,10)", kName);
        if (kkk == 0) return "N/F";

        // The update matches on the suffix only, so bills with different serial prefixes but the
        // same number all change together.
        if (action.equals("A")) {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("POS9", action);
            db.update("Pos", values, "SUBSTR(POSBillNo,6,10)=?", new String[]{kName});
            db.close();
            return "Active";
        } else if (action.equals("D")) {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("POS9", action);
            db.update("Pos", values, "SUBSTR(POSBillNo,6,10)=?", new String[]{kName});
            db.close();
            return "Cancle";
        }
        return "";
    }

    /**
     * Loads all lines of one bill into X.DG1 and its header into the X.Temp fields. DG1 is cleared
     * first, so an unknown bill leaves it empty and the Temp fields as they were.
     */
    public static void GetBillByNumber(String kName) {

        SQLiteDatabase db;
        X.DG1.clear();
        int kk = CountVales("Pos", "POSBillNo", kName);
        if (kk == 0) return;

        new V_DBMain(N);
        db = V_DBMain.halper.getWritableDatabase();

        // Each DG1 row gets eleven entries: barcode, name, MRP, quantity, GST, sale amount, tax,
        // total, then customer mobile, customer name and Ref. The Temp header fields end up
        // holding the values of the last line read.
        String selectQuery = "SELECT PbarCode,Pname,PosMRP,PQty,PosGST,PosSale,PosTaxAmt,PosTotalAmt,BillDate,ComName,Pos10,POSBillNo,PosCusMobile,PosCusName,POSDisc,Ref FROM Pos Where POSBillNo=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(kName)});
        if (cursor.moveToFirst()) {
            do {
                String m1 = cursor.getString(0); // pbarcode
                String m2 = cursor.getString(1); //   pname
                String m3 = cursor.getString(2); //   PosMRP
                String m4 = cursor.getString(3); //   PQTY
                String m5 = cursor.getString(4); //   POSGST
                String m6 = cursor.getString(5); //   POSAMT
                String m7 = cursor.getString(6); //   POS TAX AMT
                String m8 = cursor.getString(7); //   POS TOTAL AMT
                X.Temp_BillDate = cursor.getString(8); //   Date
                X.Temp_ComName = cursor.getString(9); // Comname
                X.Temp_BilTime = cursor.getString(10); // PoS10
                X.Temp_BillNo = cursor.getString(11); // POSBillNo
                X.Temp_CusMob = cursor.getString(12); // PosCusMobile
                X.Temp_CusName = cursor.getString(13); // PosCusName
                X.Temp_Discount = cursor.getString(14); // POSDisc
                String ref = cursor.getString(15);

                X.DG1.add(new String[]{m1, m2, m3, m4, m5, m6, m7, m8, X.Temp_CusMob, X.Temp_CusName, ref});
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    /**
     * Saves the lines in X.DG1 as estimate bill kName in PosEstimate, with fixed cashier CI1 and
     * Admin, unit PC and status A. Each DG1 row needs at least eight entries, and the line total
     * goes into both PosAmt and PosTotalAmt.
     */
    public static void InsertPOSEST(String kName1, String cusName, String cusmob, String bDate, String bTime
            , String kName, String disc, String posmode) {

        // When the bill number already exists, each DG1 line only updates the row with the same
        // bill, name and barcode; a new line matches nothing and is not added, and a line no
        // longer in DG1 stays in the table.
        int kk = CountVales("PosEstimate", "POSBillNo", kName);
        if (kk != 0) {
            for (int i = 0; i < X.DG1.size(); i++) {

                String[] txtLPro = X.DG1.get(i);
                String m1 = txtLPro[0]; // i .     barcode
                String m2 = txtLPro[1]; // i .      name
                String m3 = txtLPro[2]; // i .      mrp=price
                String m4 = txtLPro[3]; // i .      qty
                String m5 = txtLPro[4]; // i .       Gst
                String m6 = txtLPro[5]; // i .      amt
                String m7 = txtLPro[6]; // i .      taxamt
                String m8 = txtLPro[7]; // i .      totalamt

                // Every line opens and closes the database on its own with no transaction, so an
                // exception part way through leaves the earlier lines written.
                new V_DBMain(N);
                SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("BillDate", bDate);                   //  DATE
                values.put("BillType", "");
                values.put("CashierID", "CI1");                    //  User code
                values.put("CashierName", "Admin");                 //  username
                values.put("ComGST", m5);                     // GST
                values.put("ComName", X.iComName);                   //  Company name
                values.put("NetSale", m6);
                values.put("PbarCode", m1);                     // product barcode
                values.put("Pname", m2);                        // name
                values.put("POS1", "");
                values.put("Pos10", bTime);                   //  BILLTIME
                values.put("POS2", "");
                values.put("POS3", "");
                values.put("POS4", "");
                values.put("POS5", "");
                values.put("POS6", "");
                values.put("POS7", "");
                values.put("POS8", "");
                values.put("POS9", "A");                       //  status
                values.put("PosAmt", m8);                      // Total amount
                values.put("POSBillNo", kName);                   //  bill no
                values.put("PosCess", "");                 //  CESS PERCENT

                values.put("PosCessAMT", "");                  //CESS AMT
                values.put("PosCusMobile", cusmob);               //cus mob
                values.put("PosCusName", cusName);                //cus name
                values.put("POSDisc", disc);                     // disc percent
                values.put("PosDiscAmt", "");                  //  disc amt
                values.put("PosGST", m5);                      //   GST PERC
                values.put("PosHSN", "");                   //  HSN no
                values.put("Posmode", posmode);                 // cash / credit mode
                values.put("PosMRP", m3);                	// Mrp
                values.put("PosSale", m6);                	// Sale Rs
                values.put("PosTaxAmt", m7);            //tax amt
                values.put("PosTotalAmt", m8);                  //total amt
                values.put("POSUnit", "PC");                       // units
                values.put("PQty", m4);                        //qty
                values.put("Ref", "");                        //ref
                db.update("PosEstimate", values, "POSBillNo=? And Pname=? And PbarCode=?",
                        new String[]{String.valueOf(kName), String.valueOf(m2), String.valueOf(m1)});
                db.close();
            }
            // kName1 Y asks for the confirmation message; any other value saves silently.
            if (kName1.equals("Y")) X.massege("Bill Already Saved...", N);
        } else {
            // A new bill number inserts every DG1 line as a fresh row.
            for (int i = 0; i < X.DG1.size(); i++) {

                String[] txtLPro = X.DG1.get(i);
                String m1 = txtLPro[0]; // i .     barcode
                String m2 = txtLPro[1]; // i .      name
                String m3 = txtLPro[2]; // i .      mrp=price
                String m4 = txtLPro[3]; // i .      qty
                String m5 = txtLPro[4]; // i .       Gst
                String m6 = txtLPro[5]; // i .      amt
                String m7 = txtLPro[6]; // i .      taxamt
                String m8 = txtLPro[7]; // i .      totalamt

                new V_DBMain(N);
                SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("BillDate", bDate);                   //  DATE
                values.put("BillType", "");
                values.put("CashierID", "CI1");                    //  User code
                values.put("CashierName", "Admin");                 //  username
                values.put("ComGST", m5);                     // GST
                values.put("ComName", X.iComName);                   //  Company name
                values.put("NetSale", m6);
                values.put("PbarCode", m1);                     // product barcode
                values.put("Pname", m2);                        // name
                values.put("POS1", "");
                values.put("Pos10", bTime);                   //  BILLTIME
                values.put("POS2", "");
                values.put("POS3", "");
                values.put("POS4", "");
                values.put("POS5", "");
                values.put("POS6", "");
                values.put("POS7", "");
                values.put("POS8", "");
                values.put("POS9", "A");                       //  status
                values.put("PosAmt", m8);                      // Total amount
                values.put("POSBillNo", kName);                   //  bill no
                values.put("PosCess", "");                 //  CESS PERCENT

                values.put("PosCessAMT", "");                  //CESS AMT
                values.put("PosCusMobile", cusmob);               //cus mob
                values.put("PosCusName", cusName);                //cus name
                values.put("POSDisc", disc);                     // disc percent
                values.put("PosDiscAmt", "");                  //  disc amt
                values.put("PosGST", m5);                      //   GST PERC
                values.put("PosHSN", "");                   //  HSN no
                values.put("Posmode", posmode);                 // cash / credit mode
                values.put("PosMRP", m3);                	// Mrp
                values.put("PosSale", m6);                	// Sale Rs
                values.put("PosTaxAmt", m7);            //tax amt
                values.put("PosTotalAmt", m8);                  //total amt
                values.put("POSUnit", "PC");                       // units
                values.put("PQty", m4);                        //qty
                values.put("Ref", "");                        //ref
                db.insert("PosEstimate", null, values);
                db.close();
            }
            if (kName1.equals("Y")) X.massege("Bill Saved...", N);
        }
    }

    /**
     * Saves the lines in X.DG1 as sale bill kName in Pos, with the same update-or-insert rule as
     * InsertPOSEST: an existing number only updates rows matching bill, name and barcode, while a
     * new number inserts every line.
     */
    public static void InsertPOS(String kName1, String cusName, String cusmob, String bDate, String bTime
            , String kName, String disc, String posmode) {

        int kk = CountVales("Pos", "POSBillNo", kName);
        if (kk != 0) {
            for (int i = 0; i < X.DG1.size(); i++) {

                String[] txtLPro = X.DG1.get(i);
                String m1 = txtLPro[0]; // i .     barcode
                String m2 = txtLPro[1]; // i .      name
                String m3 = txtLPro[2]; // i .      mrp=price
                String m4 = txtLPro[3]; // i .      qty
                String m5 = txtLPro[4]; // i .       Gst
                String m6 = txtLPro[5]; // i .      amt
                String m7 = txtLPro[6]; // i .      taxamt
                String m8 = txtLPro[7]; // i .      totalamt
                String m9 = "";
                // The ninth entry, when present, is stored as Ref.
                if (txtLPro.length > 8) m9 = txtLPro[8];
                // ref
                String m10 = "";
                String m11 = "";
                String m12 = "";
                String m13 = "";
                // A row longer than nine entries must carry all thirteen: the 10th goes to POS7,
                // the 11th to POSUnit, the 12th to POS6 and the 13th to POS8.
                if (txtLPro.length > 9) {
                    m10 = txtLPro[9];
                    m11 = txtLPro[10];
                    m12 = txtLPro[11];
                    m13 = txtLPro[12];
                }
                // An empty unit becomes PC and POS8 then takes that unit, so a row with no extras
                // stores PC in both.
                if (m11.equals("")) m11 = "PC";
                // POS8 falls back to the unit
                if (m13.equals("")) m13 = m11;

                new V_DBMain(N);
                SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("BillDate", bDate);                   //  DATE
                values.put("BillType", "");
                values.put("CashierID", "CI1");                    //  User code
                values.put("CashierName", "Admin");                 //  username
                values.put("ComGST", m5);                     // GST
                values.put("ComName", X.iComName);                   //  Company name
                values.put("NetSale", m6);
                values.put("PbarCode", m1);                     // product barcode
                values.put("Pname", m2);                        // name
                values.put("POS1", "");
                values.put("Pos10", bTime);                   //  BILLTIME
                values.put("POS2", "");
                values.put("POS3", "");
                values.put("POS4", "");
                values.put("POS5", "");
                values.put("POS6", m12);
                values.put("POS7", m10);
                values.put("POS8", m13);
                values.put("POS9", "A");                       //  status
                values.put("PosAmt", m8);                      // Total amount
                values.put("POSBillNo", kName);                   //  bill no
                values.put("PosCess", "");                 //  CESS PERCENT

                values.put("PosCessAMT", "");                  //CESS AMT
                values.put("PosCusMobile", cusmob);               //cus mob
                values.put("PosCusName", cusName);                //cus name
                values.put("POSDisc", disc);                     // disc percent
                values.put("PosDiscAmt", "");                  //  disc amt
                values.put("PosGST", m5);                      //   GST PERC
                values.put("PosHSN", "");                   //  HSN no
                values.put("Posmode", posmode);                 // cash / credit mode
                values.put("PosMRP", m3);                	// Mrp
                values.put("PosSale", m6);                	// Sale Rs
                values.put("PosTaxAmt", m7);            //tax amt
                values.put("PosTotalAmt", m8);                  //total amt
                values.put("POSUnit", m11);                       // units
                values.put("PQty", m4);                        //qty
                values.put("Ref", m9);                        //ref
                db.update("Pos", values, "POSBillNo=? And Pname=? And PbarCode=?",
                        new String[]{String.valueOf(kName), String.valueOf(m2), String.valueOf(m1)});
                db.close();
            }
            if (kName1.equals("Y")) X.massege("Bill Already Saved...", N);
        } else {
            // On insert only Ref is taken from the optional entries, the unit is fixed at PC and
            // POS6 to POS8 stay empty, so those extras are written only when an existing bill is
            // saved again.
            for (int i = 0; i < X.DG1.size(); i++) {

                String[] txtLPro = X.DG1.get(i);
                String m1 = txtLPro[0]; // i .     barcode
                String m2 = txtLPro[1]; // i .      name
                String m3 = txtLPro[2]; // i .      mrp=price
                String m4 = txtLPro[3]; // i .      qty
                String m5 = txtLPro[4]; // i .       Gst
                String m6 = txtLPro[5]; // i .      amt
                String m7 = txtLPro[6]; // i .      taxamt
                String m8 = txtLPro[7]; // i .      totalamt
                String m9 = "";
                if (txtLPro.length > 8) m9 = txtLPro[8];

                new V_DBMain(N);
                SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("BillDate", bDate);                   //  DATE
                values.put("BillType", "");
                values.put("CashierID", "CI1");                    //  User code
                values.put("CashierName", "Admin");                 //  username
                values.put("ComGST", m5);                     // GST
                values.put("ComName", X.iComName);                   //  Company name
                values.put("NetSale", m6);
                values.put("PbarCode", m1);                     // product barcode
                values.put("Pname", m2);                        // name
                values.put("POS1", "");
                values.put("Pos10", bTime);                   //  BILLTIME
                values.put("POS2", "");
                values.put("POS3", "");
                values.put("POS4", "");
                values.put("POS5", "");
                values.put("POS6", "");
                values.put("POS7", "");
                values.put("POS8", "");
                values.put("POS9", "A");                       //  status
                values.put("PosAmt", m8);                      // Total amount
                values.put("POSBillNo", kName);                   //  bill no
                values.put("PosCess", "");                 //  CESS PERCENT

                values.put("PosCessAMT", "");                  //CESS AMT
                values.put("PosCusMobile", cusmob);               //cus mob
                values.put("PosCusName", cusName);                //cus name
                values.put("POSDisc", disc);                     // disc percent
                values.put("PosDiscAmt", "");                  //  disc amt
                values.put("PosGST", m5);                      //   GST PERC
                values.put("PosHSN", "");                   //  HSN no
                values.put("Posmode", posmode);                 // cash / credit mode
                values.put("PosMRP", m3);                	// Mrp
                values.put("PosSale", m6);                	// Sale Rs
                values.put("PosTaxAmt", m7);            //tax amt
                values.put("PosTotalAmt", m8);                  //total amt
                values.put("POSUnit", "PC");                       // units
                values.put("PQty", m4);                        //qty
                values.put("Ref", m9);                        //ref
                db.insert("Pos", null, values);
                db.close();
            }
            if (kName1.equals("Y")) X.massege("Bill Saved...", N);
        }
    }

    /**
     * Clears every KOT row of a table and resets X.TempTable, but only when the table has rows; an
     * empty table name or a table with no rows does nothing.
     */
    public static void DeleteTable(String tab) {
        if (tab.length() == 0) return;
        int kk = CountVales("KOTMaster", "xTableNo", tab);
        if (kk != 0) {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            db.delete("KOTMaster", "xTableNo=?", new String[]{tab});
            db.close();
            X.TempTable = "";
        }
    }

    /**
     * Returns the account name for a ten-character mobile, or an empty string for any other length
     * or an unknown number; with several matching accounts the last row read wins.
     */
    public static String GetName(String Mob) {
        String CusName = "";
        int kk = Mob.length();
        if (kk != 10) return CusName;
        // check found no ***********************
        int kkk = CountVales("CreateAccount", "ACmobile", Mob);
        if (kkk != 0) {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String selectQuery = "SELECT ACname FROM CreateAccount Where ACmobile=?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Mob});
            if (cursor.moveToFirst()) {
                do {
                    CusName = cursor.getString(0);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        return CusName;
    }

    /**
     * Keeps CreateAccount in step for ten-character mobiles: a new number is inserted even with an
     * empty name, while a known number only gets its name replaced when the new name is non-empty,
     * so a blank entry never clears a stored name.
     */
    public static void InsertAC(String Mob, String CusName) {
        int kk = Mob.length();
        if (kk != 10) return;
        int kk1 = CountVales("CreateAccount", "ACmobile", Mob);
        if (kk1 == 0) {
            // not found, create the account ******************
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ACmobile", Mob);
            values.put("ACname", CusName);
            db.insert("CreateAccount", null, values);
            db.close();
        } else {
            int kk2 = CusName.length();
            if (kk2 == 0) return;
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ACname", CusName);
            db.update("CreateAccount", values, "ACmobile=?", new String[]{Mob});
            db.close();
        }
    }

    /**
     * Counts rows where a column or expression equals the bound value. TABLENAME and COLUMN are
     * pasted into the SQL, which is what lets findBill pass an expression such as
     * SUBSTR(POSBillNo,6,10).
     */
    public static int CountVales(String TABLENAME, String COLUMN, String URL) {

        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM " + TABLENAME + " Where " + COLUMN + "= ?";
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(URL)});
        int countx = 0;
        if (cursor.moveToFirst()) {
            countx = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return countx;
    }

    /**
     * Inserts the value only when CountVales finds no equal row and returns true only in that
     * case, so a second call with the same value returns false.
     */
    public static boolean SaveValues(String TABLENAME, String COLUMN, String value) {
        int kk1 = CountVales(TABLENAME, COLUMN, value);
        boolean rv = false;
        if (kk1 == 0) {
            // not found, insert it ******************
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN, value);
            db.insert(TABLENAME, null, values);
            db.close();
            rv=true;
        }
       return rv;
    }

    /**
     * Deletes every row holding the value and returns true when at least one existed, false
     * otherwise.
     */
    public static boolean DeleteValues(String TABLENAME, String COLUMN, String value) {
        boolean rv = false;
        int kk1 = CountVales(TABLENAME, COLUMN, value);
        if (kk1 != 0) {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            db.delete(TABLENAME,  COLUMN + "=?", new String[]{String.valueOf(value)});
            db.close();
            rv = true;
        }
        return rv;
    }


    /**
     * Stock on hand for one product: purchases minus purchase returns minus sales plus sales
     * returns plus opening stock. With opening 10, purchases 50, returns out 5, sales 30 and
     * returns in 2 the result is 27. Each helper gives 0 on a database error, and the sales figure
     * includes cancelled bill lines.
     */
    public static int ByName(String barcode, String name) {

        int p1 = TotalItemPur(barcode, name);
        int p2 = TotalItemPurReturn(barcode, name);
        int s1 = TotalItemSale(barcode, name);
        int s2 = TotalItemSaleReturn(barcode, name);
        int op = TotalItemOpenStock(barcode, name);
        return p1 - p2 - s1 + s2 + op;
    }

    /**
     * Sums the opening stock ProOP of rows matching barcode and name, read as an int; any
     * RuntimeException, such as a missing table, gives 0.
     */
    public static int TotalItemOpenStock(String barcode, String name) {
        int rv = 0;
        try {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String countQuery = "Select SUM(ProOP)  from  dbproduct  where Probarcode=? And Proname=?";
            Cursor cursor = db.rawQuery(countQuery, new String[]{barcode, name});
            if (cursor.moveToFirst()) {
                rv = cursor.getInt(0);
            }
            cursor.close();
            db.close();
        } catch (RuntimeException e) {
            rv = 0;
        }
        return rv;
    }

    /**
     * Sums PQty from Propurchase for the barcode and name; a RuntimeException gives 0.
     */
    public static int TotalItemPur(String barcode, String name) {
        int rv = 0;
        try {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String countQuery = "Select SUM(PQty) from  Propurchase  where PBarCode=? And PName=?";
            Cursor cursor = db.rawQuery(countQuery, new String[]{barcode, name});
            if (cursor.moveToFirst()) {
                rv = cursor.getInt(0);
            }
            cursor.close();
            db.close();
        } catch (RuntimeException e) {
            rv = 0;
        }
        return rv;
    }

    /**
     * Sets Probrand on every product matching both barcode and name, with no prior check; no match
     * changes nothing.
     */
    public static void UpdateProBrand(String brand, String kNo, String kName) {

        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Probrand", brand);
        db.update("dbproduct", values, "Probarcode=? AND Proname=?", new String[]{String.valueOf(kNo), String.valueOf(kName)});
        db.close();
    }

    /**
     * Returns an open writable database that the caller must close, as InsertSettingsData does.
     */
    public static SQLiteDatabase DBCon() {
        new V_DBMain(N);
        return V_DBMain.halper.getWritableDatabase();
    }

    /**
     * Inserts s into ProBrand with no empty or duplicate check, unlike SavedBrandName.
     */
    public static void UpdateGroup(String s) {

        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Brandp", s);
        db.insert("ProBrand", null, values);
        db.close();
    }

    /**
     * Keeps MySoftware at one row by deleting all rows before the new name is inserted.
     */
    public static void InsertSoftware(String s) {
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        db.delete("MySoftware", null, null);
        db.close();
        new V_DBMain(N);
        SQLiteDatabase db1 = V_DBMain.halper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("xName", s);
        db1.insert("MySoftware", null, values);
        db1.close();

    }

    /**
     * Returns the stored xName, or RESTAURANT when MySoftware is empty; with several rows the last
     * one read wins.
     */
    public static String GetSoftware() {
        String rv = "RESTAURANT";
        int kk = CountTable("MySoftware");
        if (kk == 0) return rv;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String selectQuery = "SELECT xName FROM MySoftware";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                rv = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return rv;
    }


    /**
     * Sums PQty from PropurchaseReturn for the barcode and name; a RuntimeException gives 0.
     */
    public static int TotalItemPurReturn(String barcode, String name) {
        int rv = 0;
        try {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String countQuery = "Select SUM(PQty) from  PropurchaseReturn  where PBarCode=? And PName=?";
            Cursor cursor = db.rawQuery(countQuery, new String[]{barcode, name});
            if (cursor.moveToFirst()) {
                rv = cursor.getInt(0);
            }
            cursor.close();
            db.close();
        } catch (RuntimeException e) {
            rv = 0;
        }
        return rv;
    }

    /**
     * Net sales after percent discount over active lines, using PosTotalAmt. kName picks the
     * match: M compares BillDate from character 4, so kName2 is MM/yyyy; Y compares it from
     * character 7, so kName2 is the year; anything else compares the full date. The result is
     * truncated to int, and an error gives 0.
     */
    public static int TotalSaleDate(String kName, String kName2) {
        int rv = 0;
        try {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String countQuery = "Select SUM(PosTotalAmt -(PosTotalAmt/100 * POSDisc)) from  Pos  where BillDate=?";
            if (kName.equals("M"))
                countQuery = "Select SUM(PosTotalAmt -(PosTotalAmt/100 * POSDisc))  from  Pos  where SUBSTR(BillDate,4,10)=?";
            if (kName.equals("Y"))
                countQuery = "Select SUM(PosTotalAmt -(PosTotalAmt/100 * POSDisc))  from  Pos  where SUBSTR(BillDate,7,10)=?";
            // The status filter is appended after the mode choice, so all three query forms keep
            // only active lines.
            countQuery = countQuery + " And (POS9='A' OR POS9='')";
            Cursor cursor = db.rawQuery(countQuery, new String[]{kName2});
            if (cursor.moveToFirst()) {
                rv = cursor.getInt(0);
            }
            cursor.close();
            db.close();
        } catch (RuntimeException e) {
            rv = 0;
        }
        return rv;
    }


    /**
     * Sums PQty from Pos for the barcode and name across every status; a RuntimeException gives 0.
     */
    public static int TotalItemSale(String barcode, String name) {
        int rv = 0;
        try {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String countQuery = "Select SUM(PQty) from  Pos  where PbarCode=? And Pname=?";
            Cursor cursor = db.rawQuery(countQuery, new String[]{barcode, name});
            if (cursor.moveToFirst()) {
                rv = cursor.getInt(0);
            }
            cursor.close();
            db.close();
        } catch (RuntimeException e) {
            rv = 0;
        }
        return rv;
    }

    /**
     * Sums PQty from SalesReturn for the barcode and name; a RuntimeException gives 0.
     */
    public static int TotalItemSaleReturn(String barcode, String name) {
        int rv = 0;
        try {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String countQuery = "Select SUM(PQty) from  SalesReturn  where PbarCode=? And Pname=?";
            Cursor cursor = db.rawQuery(countQuery, new String[]{barcode, name});
            if (cursor.moveToFirst()) {
                rv = cursor.getInt(0);
            }
            cursor.close();
            db.close();
        } catch (RuntimeException e) {
            rv = 0;
        }
        return rv;
    }

    /**
     * Records one expense. The amount is required; an empty GST rate becomes 0 and an empty type
     * becomes Other. The type is added to AccoGroup when missing, so GetAccoGroup lists it
     * afterwards. The date is stored as given and must be dd/MM/yyyy for GetDateExp to find it.
     */
    public static void AddExpence(String price, String dates, String gst, String narr, String expType) {

        if (price.equals("")) {
            X.massege("Please Enter Amount", N);
            return;
        }
        if (gst.equals("")) gst = "0";
        if (expType.equals("")) expType = "Other";
        int kk1 = CountVales("AccoGroup", "AccountsGroupName", expType);
        if (kk1 == 0) {
            // not found so create new one ******************
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("AccountsGroupName", expType);
            db.insert("AccoGroup", null, values);
            db.close();
        }
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Amount", price);
        values.put("EXPDate", dates);
        values.put("GSTRate", gst);
        values.put("PartiName", narr);
        values.put("ExpanseType", expType);
        db.insert("Expanse", null, values);
        db.close();

        X.massege("Record Saved Successfully", N);

    }

    /**
     * Writes the table status into the view: FREE in green when it has no KOT rows, otherwise BUSY
     * in red with the sum of xWith_GST.
     */
    public static void TableFree(String kName, TextView txtStatusTab) {
        int kkk = CountBillAmont(kName);
        if (kkk == 0) {
            txtStatusTab.setText(Html.fromHtml("<font  size='10' color='#428606'>FREE</font>"));
            return;
        }
        int sumx = 0;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String selectQuery = "SELECT xWith_GST FROM KOTMaster Where xTableNo= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(kName)});
        if (cursor.moveToFirst()) {
            do {
                String m12 = cursor.getString(0);
                // Rounding happens after every addition, not once at the end: 10.4 and 10.4 give
                // 10 and then 20, not 21.
                sumx = (int) Math.round(sumx + X.CD(m12));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        txtStatusTab.setText(Html.fromHtml("<font  size='10' color='#D1081B'>BUSY,    Remaining Amt: Rs." + sumx + " </font>"));
    }

    /**
     * True when the table has no KOT rows.
     */
    public static boolean TableFree(String kName) {
        int kkk = CountBillAmont(kName);
        if (kkk == 0) return true;
        else return false;
    }

    /**
     * Loads the KOT lines of a table into X.DG4 and returns their with-GST total, rounded after
     * each addition as in TableFree. DG4 is cleared first, so a free table gives an empty list and
     * 0. Each DG4 row is barcode, name, rate, quantity, GST rate, amount without GST, GST amount
     * and amount with GST.
     */
    public static int BillAmont(String kName) {

        X.DG4.clear();
        int kkk = CountBillAmont(kName);
        if (kkk == 0) return 0;
        int sumx = 0;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String selectQuery = "SELECT xKOTno,xTableNo,xWaiter,xDate,xTime,xBarCode,xProName,xRate,xQty,xGSTRate,xWithout_GST,xGST_Amount,xWith_GST FROM KOTMaster Where xTableNo= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(kName)});
        if (cursor.moveToFirst()) {
            do {
                String m1 = cursor.getString(0); // xKOTnO
                String m2 = cursor.getString(1); // xTableno
                String m3 = cursor.getString(2); // xWaiter
                String m4 = cursor.getString(3); // xDate
                String m5 = cursor.getString(4); // xTime
                String m6 = cursor.getString(5); // xBarCode
                String m7 = cursor.getString(6); // xProName
                String m8 = cursor.getString(7); // xRate
                String m9 = cursor.getString(8); // xQty
                String m10 = cursor.getString(9); // xGSTRate
                String m11 = cursor.getString(10); // xWithout_GST
                String m12 = cursor.getString(11); // xGST_Amount
                String m13 = cursor.getString(12); // xWith_GST
                sumx = (int) Math.round(sumx + X.CD(m13));
                X.DG4.add(new String[]{m6, m7, m8, m9, m10, m11, m12, m13});
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return sumx;
    }

    /**
     * Counts KOTMaster rows for a table; both TableFree forms and BillAmont rely on it.
     */
    public static int CountBillAmont(String kName) {
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM KOTMaster Where xTableNo= ?";
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(kName)});
        int countx = 0;
        if (cursor.moveToFirst()) {
            countx = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return countx;
    }

    /**
     * Copies the xSettings row into the PerfectFiles shared preferences. With several rows the
     * last one read wins; with none nothing is written.
     */
    public static void ShowSetingsData() {
        int kk = CountTable("xSettings");
        if (kk == 0) return;
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String selectQuery = "select SoftType,PrintSize,AddGST,Footer1,Footer2,Footer3 from xSettings";
        Cursor cursor = db.rawQuery(selectQuery, null);
        String m4 = "";
        String m3 = "";
        String m2 = "";
        String m1 = "";
        String m7 = "";
        String m8 = "";
        if (cursor.moveToFirst()) {
            do {
                m1 = cursor.getString(0); // BUSINESS
                m2 = cursor.getString(1); // Printer size
                m3 = cursor.getString(2); // add gst
                m4 = cursor.getString(3); // line1
                m7 = cursor.getString(4); // line2
                m8 = cursor.getString(5); // line3
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // split the packed AddGST field
        String m5 = "";
        String m6 = "";
        String m9 = "";
        String m10 = "";

        // A packed AddGST yields GST rates, auto SMS, bill serial, number of tables and printer
        // from parts 0 to 4, the order InsertSettingsData writes; later parts are not read here,
        // and missing parts give empty strings.
        if (m3.contains("|")) {
            String[] keyy = m3.split("[|]", -1);

            m3 = keyy.length > 0 ? keyy[0] : "";
            m5 = keyy.length > 1 ? keyy[1] : "";
            m6 = keyy.length > 2 ? keyy[2] : "";
            m10 = keyy.length > 3 ? keyy[3] : "";
            m9 = keyy.length > 4 ? keyy[4] : "";
            // Only a packed row sets these; the seeded value "Y" has no "|" and leaves them as
            // they are.
            X.SetShardPreferenceVal(N, "PerfectFiles", "PRINTER", m9);
            X.SetShardPreferenceVal(N, "PerfectFiles", "NOOFTABLES", m10);
            X.SetShardPreferenceVal(N, "PerfectFiles", "GSTRATES", m3);
            X.SetShardPreferenceVal(N, "PerfectFiles", "AUTOSMS", m5);
            X.SetShardPreferenceVal(N, "PerfectFiles", "BILLSERIAL", m6);
        }
        X.SetShardPreferenceVal(N, "PerfectFiles", "Business", m1);
        X.SetShardPreferenceVal(N, "PerfectFiles", "PRINTERSIZE", m2);
        X.SetShardPreferenceVal(N, "PerfectFiles", "PRINTERLINE1", m4);
        X.SetShardPreferenceVal(N, "PerfectFiles", "PRINTERLINE2", m7);
        X.SetShardPreferenceVal(N, "PerfectFiles", "PRINTERLINE3", m8);
    }

    /**
     * Packs preference values into one xSettings row, replacing the existing one. AddGST carries,
     * pipe-separated and pipe-ended: GST rates, auto SMS, bill serial, tables, printer, day-end
     * password, printer version, SMS number and delete-bill password. With every default this is
     * 0|N|B|10|||NV|||. ShowSetingsData reads the first five parts by position, so this order must
     * stay.
     */
    public static void InsertSettingsData() {
        // numbersms/com
        String n_smsxx = X.GetShardPreferenceVal(N, "PerfectFiles", "NUMBERSMSCOM", "");
        String xPassx = X.GetShardPreferenceVal(N, "PerfectFiles", "SetDeleteBillPassword", "");
        // printer version
        String kkw1 = X.GetShardPreferenceVal(N, "PerfectFiles", "PRINTERVERSION", "NV");

        // business type
        String m1 = X.GetShardPreferenceVal(N, "PerfectFiles", "Business", "NOT");
        // printer size
        String m2 = X.GetShardPreferenceVal(N, "PerfectFiles", "PRINTERSIZE", "58MM");
        // printer
        String m3 = X.GetShardPreferenceVal(N, "PerfectFiles", "PRINTER", "");
        // footer lines
        String m4 = X.GetShardPreferenceVal(N, "PerfectFiles", "PRINTERLINE1", "Thank you for coming & we look forward to serve you again");
        String m5 = X.GetShardPreferenceVal(N, "PerfectFiles", "PRINTERLINE2", "");
        String m6 = X.GetShardPreferenceVal(N, "PerfectFiles", "PRINTERLINE3", "");

        // get no of tables
        String m9 = X.GetShardPreferenceVal(N, "PerfectFiles", "NOOFTABLES", "10");
        // get add gst
        String m10 = X.GetShardPreferenceVal(N, "PerfectFiles", "GSTRATES", "0");
        // Sms
        m10 = m10 + "|";
        String m11 = X.GetShardPreferenceVal(N, "PerfectFiles", "AUTOSMS", "N");
        m10 = m10 + m11 + "|";
        // bill Serial
        m11 = X.GetShardPreferenceVal(N, "PerfectFiles", "BILLSERIAL", "B");
        m10 = m10 + m11 + "|" + m9 + "|" + m3 + "|";
        // day end password
        String zNa = X.GetShardPreferenceVal(N, "PerfectFiles", "DayEndPassword", "");
        m10 = m10 + zNa + "|";
        m10 = m10 + kkw1 + "|" + n_smsxx + "|" + xPassx + "|";

        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        // All settings rows are deleted first so a single row remains; DBCon then reopens the
        // database for the insert.
        db.delete("xSettings", null, null);
        db.close();
        db = DBCon();
        ContentValues values = new ContentValues();
        values.put("SoftType", m1);
        values.put("PrintSize", m2);
        values.put("AddGST", m10);
        values.put("Footer1", m4);
        values.put("Footer2", m5);
        values.put("Footer3", m6);
        db.insert("xSettings", null, values);
        db.close();
    }

    /**
     * Counts KOT rows matching KOT number, table, product name and quantity exactly.
     */
    public static int CountKOT(String kName, String kName1, String kName2, String kName3) {
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM KOTMaster Where xKOTno= ? And xTableNo= ? And xProName= ? And xQty= ?";
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(kName), String.valueOf(kName1),
                String.valueOf(kName2), String.valueOf(kName3)});
        int countx = 0;
        if (cursor.moveToFirst()) {
            countx = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return countx;
    }

    /**
     * Inserts a KOT line unless a row with the same KOT number, table, product and quantity
     * exists: the same item at the same quantity on one KOT is kept once, while a different
     * quantity adds a second row.
     */
    public static void AddKOT(String kNo, String TabNo, String Waiter, String kDate, String kTime, String barcode, String pronam,
                              String rate, String qty, String taxgst, String rateWGST, String taxGSTamt, String price) {

        int kk = CountKOT(kNo, TabNo, pronam, qty);
        if (kk == 0) {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("xKOTno", kNo);
            values.put("xTableNo", TabNo);
            values.put("xWaiter", Waiter);
            values.put("xDate", kDate);
            values.put("xTime", kTime);
            values.put("xBarCode", barcode);
            values.put("xProName", pronam);
            values.put("xRate", rate);
            values.put("xQty", qty);
            values.put("xGSTRate", taxgst);
            values.put("xWithout_GST", rateWGST);
            values.put("xGST_Amount", taxGSTamt);
            values.put("xWith_GST", price);
            db.insert("KOTMaster", null, values);
            db.close();
        }
    }

    /**
     * Next product barcode: 1 followed by MAX(id)+1 padded to five digits. An empty table gives
     * 100001, MAX(id) 41 gives 100042, and from 99999 on the number has six digits, such as
     * 1100000. It follows the highest id, not the barcodes already stored.
     */
    public static String CoBar() {
        int kk = CountTable("dbproduct");
        String GroupID1 = "00001";
        if (kk == 0) return "100001";
        else {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            // MAX returns one row, so the ORDER BY has no effect and the loop runs once; a maximum
            // read as 0 gives 1.
            String selectQuery = "select MAX(id) from dbproduct Order By id ASC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    String tr = String.valueOf(cursor.getInt(0));
                    Log.d("ZZZZZZZZZ", tr);
                    if (tr.equals("0")) {
                        GroupID1 = "1";
                    } else GroupID1 = String.valueOf(cursor.getInt(0) + 1);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            if (GroupID1.length() == 0) GroupID1 = "00001";
            // Padding brings a one- to four-digit number up to five digits; a longer number is
            // kept whole.
            if (GroupID1.length() == 1) GroupID1 = "0000" + GroupID1;
            if (GroupID1.length() == 2) GroupID1 = "000" + GroupID1;
            if (GroupID1.length() == 3) GroupID1 = "00" + GroupID1;
            if (GroupID1.length() == 4) GroupID1 = "0" + GroupID1;
            if (GroupID1.length() == 5) GroupID1 = "" + GroupID1;
        }
        Log.d("ZZZZZZZZ1", "1" + GroupID1);
        return "1" + GroupID1;
    }

    /**
     * Next KOT number: KO followed by MAX(id)+1 without padding, or KO1 when KOTMaster is empty,
     * so numbering restarts after GetDeleteAllKOT.
     */
    public static String KOTNo() {
        int kk = CountTable("KOTMaster");
        String GroupID1 = "1";
        if (kk == 0) return "KO" + GroupID1;
        else {
            new V_DBMain(N);
            SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
            String selectQuery = "select MAX(id) from KOTMaster Order By id ASC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    String tr = String.valueOf(cursor.getInt(0));
                    Log.d("RRRRRRRRRRR", tr);
                    if (tr.equals("0")) {
                        GroupID1 = "1";
                    } else GroupID1 = String.valueOf(cursor.getInt(0) + 1);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        return "KO" + GroupID1;
    }

    /**
     * Next sale bill number: the BILLSERIAL preference, default B, then 0000, then one more than
     * the highest number found from character 6 of any Pos bill, padded to five digits. If that
     * highest number is 41, the result is B000000042. Lines of every status and serial count
     * toward the highest.
     */
    public static String BillNo() {
        String serial = X.GetShardPreferenceVal(N, "PerfectFiles", "BILLSERIAL", "B");
        String B = serial + "0000";
        String GroupID1 = "00001";
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        // CAST makes the maximum numeric rather than textual, so a suffix of 100000 ranks above
        // 99999.
        String selectQuery = "select MAX(CAST(SUBSTR(POSBillNo,6,10) as integer)) from Pos";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                String tr = String.valueOf(cursor.getInt(0));
                if (tr.equals("0")) {
                    GroupID1 = "1";
                } else GroupID1 = String.valueOf(cursor.getInt(0) + 1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        if (GroupID1.length() == 0) GroupID1 = "00001";
        if (GroupID1.length() == 1) GroupID1 = "0000" + GroupID1;
        if (GroupID1.length() == 2) GroupID1 = "000" + GroupID1;
        if (GroupID1.length() == 3) GroupID1 = "00" + GroupID1;
        if (GroupID1.length() == 4) GroupID1 = "0" + GroupID1;
        if (GroupID1.length() == 5) GroupID1 = "" + GroupID1;

        return B + GroupID1;
    }

    /**
     * Next estimate number: the fixed prefix S0000, then one more than the highest number from
     * character 6 of PosEstimate bills, padded to five digits; when the maximum reads as 0 the
     * result is S000000001.
     */
    public static String BillEstimateNo() {
        String B = "S" + "0000";
        String GroupID1 = "00001";
        new V_DBMain(N);
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        String selectQuery = "select MAX(CAST(SUBSTR(POSBillNo,6,10) as integer)) from PosEstimate";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                String tr = String.valueOf(cursor.getInt(0));
                if (tr.equals("0")) {
                    GroupID1 = "1";
                } else GroupID1 = String.valueOf(cursor.getInt(0) + 1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        if (GroupID1.length() == 0) GroupID1 = "00001";
        if (GroupID1.length() == 1) GroupID1 = "0000" + GroupID1;
        if (GroupID1.length() == 2) GroupID1 = "000" + GroupID1;
        if (GroupID1.length() == 3) GroupID1 = "00" + GroupID1;
        if (GroupID1.length() == 4) GroupID1 = "0" + GroupID1;
        if (GroupID1.length() == 5) GroupID1 = "" + GroupID1;

        return B + GroupID1;
    }
}

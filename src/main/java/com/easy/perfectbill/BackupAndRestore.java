/*
 * Runs a database backup or restore off the UI thread while a full-screen progress dialog is
 * shown. The constructor fixes the mode and paths. onPreExecute builds and shows the dialog,
 * doInBackground picks importDB or exportDB from the mode string, and onPostExecute dismisses the
 * dialog and passes the returned message to X.massege. Both copy directions pair the live database
 * from GetInternal_DBPath with a backup file under PerfectDataBackup on external storage, unless a
 * path is given. Each refuses the copy when its size check fails and otherwise ends in CopyDb.
 * Static helpers also list the top-level external-storage entries with their child counts.
 */
package com.easy.perfectbill;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Window;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;

public class BackupAndRestore extends AsyncTask<String, Integer, String> {
    Context context;
    /**
     * An empty string means the default PerfectDataBackup folder is used. For export a non-empty
     * value is a directory; for import it is the full path of the backup file.
     */
    String xExternal_Path;
    String xInternalDBName;
    String xExternalDBName;
    /**
     * Must equal "Import" or "Export" exactly, case-sensitive; any other value makes
     * doInBackground return an empty message.
     */
    String xTyps;
    /**
     * Assigned in onCreateDialog; onPostExecute and onCancelled dismiss it.
     */
    Dialog myPd_ring;

    public BackupAndRestore(Context context, String xTyps, String xExternal_Path, String xInternalDBName, String xExternalDBName) {
        this.context = context;
        this.xExternal_Path = xExternal_Path;
        this.xInternalDBName = xInternalDBName;
        this.xExternalDBName = xExternalDBName;
        this.xTyps = xTyps;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Must run before show, because it is what assigns myPd_ring.
        onCreateDialog();
        myPd_ring.show();
    }

    protected Dialog onCreateDialog() {
        myPd_ring = new Dialog(this.context, android.R.style.Theme_Translucent);
        myPd_ring.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myPd_ring.setContentView(R.layout.custom_progress_dialog);
        // A back press closes the dialog, but the cancel listener is empty, so the copy keeps
        // running and onPostExecute still fires.
        myPd_ring.setCancelable(true);
        myPd_ring.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        return this.myPd_ring;
    }

    @Override
    protected String doInBackground(String... params) {
        // Check if the task was cancelled, right from beginning
        if (isCancelled()) {
            return "";
        }

        String xRet = "";
        // params are not read; the mode and paths come from the constructor, and a mode string can
        // match only one of the two checks.
        if(xTyps.equals("Import")) {
            xRet = importDB(xExternal_Path, xInternalDBName, xExternalDBName);
        }

        if(xTyps.equals("Export")) {
             xRet = exportDB(xExternal_Path, xInternalDBName, xExternalDBName);
        }

        return xRet;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancel(true);
        myPd_ring.dismiss();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Dismissed for every result, including the empty message returned when storage can't be
        // written or the mode is unknown.
        myPd_ring.dismiss();
        X.massege(result, context);
    }

    //Path for Backup
    public static File GetExternal_DBPath(String dbName) {

        // Creates <external>/PerfectDataBackup on first use so the returned file has a folder;
        // e.g. dbName "bill.db" gives <external>/PerfectDataBackup/bill.db.
        String localDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PerfectDataBackup";
        File localDirFile = new File(localDir);

        // Create the folder if needed
        if (!localDirFile.exists()) {
            localDirFile.mkdirs();
        }

        String fileName = "/PerfectDataBackup/" + dbName;
        File root = Environment.getExternalStorageDirectory();
        File file2 = new File(root, fileName);

        return file2;
    }

    //Path Internal
    public static File GetInternal_DBPath(String dbName) {
        // Where V_DBMain's helper keeps it (the app's databases folder, whatever its user path).
        return V_DataHelp.N.getDatabasePath(dbName);
    }

    //export DataBase
    public static String exportDB(String xPath, String xInternal_DB_Name, String xExternal_DB_Name) {

        String RetMSG = "";
        try {
            // If external storage can't be written, nothing is copied and the empty RetMSG is
            // returned.
            if (Environment.getExternalStorageDirectory().canWrite()) {
                File INTERNAL_DBPath = GetInternal_DBPath(xInternal_DB_Name);
                File EXTERNAL_DBPath = GetExternal_DBPath(xExternal_DB_Name);

                // A non-empty xPath is taken as the target directory, with the backup name
                // appended to it.
                if (!xPath.equals("")) {
                    EXTERNAL_DBPath = new File(xPath, xExternal_DB_Name);
                }

                if (INTERNAL_DBPath.exists()) {

                    String str_size1 = String.valueOf(INTERNAL_DBPath.length());
                    String str_size2 = String.valueOf(EXTERNAL_DBPath.length());
                    double d_size1 = CDD(str_size1);
                    double d_size2 = CDD(str_size2);

                    Log.d("Import DAta ", String.valueOf(d_size2));
                    Log.d("Mobile Data ", String.valueOf(d_size1));

                    // Overwrites the backup only when it is no larger than the live database; a
                    // backup that doesn't exist yet has length 0, so the first export passes. E.g.
                    // backup 65536 bytes and live 49152 gives "Database Size Problem...".
                    if ((d_size2 <= d_size1)) {

                        CopyDb(INTERNAL_DBPath, EXTERNAL_DBPath);
                        RetMSG = "Backup Successful!";
                    } else {

                        RetMSG = "Database Size Problem...";
                    }

                } else {
                    RetMSG = "DataBase not found....!!";
                }

            }

        } catch (Exception Ex) {

            RetMSG = "Backup Failed!";
        }

        return RetMSG;
    }


    // Parses an int, 0 when not a number
    public static int CD(String number){
        int parsed = 0;
        try{
            parsed = Integer.parseInt(number);
        }catch(NumberFormatException e){}
        return parsed;
    }

    // Parses a double, 0 when not a number
    public static double CDD(String number){
        double parsed = 0;
        try{
            parsed = Double.parseDouble(number);
        }catch(NumberFormatException e){}
        return parsed;
    }

    //import data base
    public static String importDB(String xPath, String xInternal_DB_Name, String xExternal_DB_Name) {

        String RetMSG = "";

        try {
            if (Environment.getExternalStorageDirectory().canWrite()) {
                File INTERNAL_DBPath = GetInternal_DBPath(xInternal_DB_Name);
                File EXTERNAL_DBPath = GetExternal_DBPath(xExternal_DB_Name);

                if (!xPath.equals("")) {
                    // Unlike export, a non-empty xPath here is the full path of the backup file
                    // itself, not a folder.
                    EXTERNAL_DBPath = new File(xPath);
                }

                if (EXTERNAL_DBPath.exists()) {
                    String str_size = String.valueOf(EXTERNAL_DBPath.length());
                    String str_size1 = String.valueOf(INTERNAL_DBPath.length());
                    double d_size1 = CDD(str_size1);
                    double d_size2 = CDD(str_size);

                    // Restores only when the live database is no larger than the backup. E.g. live
                    // 40960 bytes and backup 32768 gives "Database Size Problem...", while a
                    // missing live file has length 0 and passes.
                    if ((d_size1 <= d_size2)) {

                        CopyDb(EXTERNAL_DBPath, INTERNAL_DBPath);
                        RetMSG = "Import Successful!";
                    } else {

                        RetMSG = "Database Size Problem...";
                    }

                } else {
                    RetMSG = "DataBase not found....!!";
                }

            }

        } catch (Exception Ex) {
            // Unlike export, the user sees the exception's own message, or its class text when the
            // message is null.
            String x = Ex.getMessage() != null ? Ex.getMessage() : Ex.toString();
            RetMSG = x;
        }

        return RetMSG;
    }

    // Get No of files/folder
    /**
     * Copies a database file over another. The target's -shm and -wal files are deleted first, so
     * no stale log is replayed onto the copy, and both channels are closed even when the copy fails.
     */
    private static void CopyDb(File from, File to) throws IOException {
        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = new FileInputStream(from).getChannel();
            // Opening the output stream empties the target file before the copy starts.
            dst = new FileOutputStream(to).getChannel();

            // Sidecar names are the target path plus a suffix, e.g. perfect.db-shm and
            // perfect.db-wal.
            File f_temp = new File(to.getPath() + "-shm");
            File f_temp2 = new File(to.getPath() + "-wal");

            if (f_temp.exists()) {
                f_temp.delete();
            }

            if (f_temp2.exists()) {
                f_temp2.delete();
            }

            dst.transferFrom(src, 0, src.size());
        } finally {
            // Nested finally so dst is still closed when closing src throws.
            try {
                if (src != null) src.close();
            } finally {
                if (dst != null) dst.close();
            }
        }
    }

    /**
     * Counts only the direct entries of a directory, not recursively; a plain file, a missing path
     * or an unreadable directory whose list is null all give 0.
     */
    public static int GetFile(File f) {
        int filesCount = 0;
        if (f.isDirectory()) {
            String[] files = f.list();
            if (files == null) {
                return 0;
            }
            for (String file : files) {
                filesCount++;
            }
        }
        return filesCount;
    }

    // Array Files Dir
    public static ArrayList<String> lookForFilesAndDirectories() {
        ArrayList<String> myData = new ArrayList<String>();

        String localDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        File root = new File(localDir);

        String[] rootFiles = root.list();
        if (root.isDirectory() && rootFiles != null) {
            for (String file : rootFiles) {
                File newRoot = new File(root.getAbsolutePath() + "/" + file);
                int myNo = GetFile(newRoot);
                // Each entry reads "absolutePath|childCount", e.g.
                // "/storage/emulated/0/Download|12"; plain files get count 0.
                myData.add(newRoot.getAbsolutePath() + "|" + String.valueOf(myNo));
            }
        }

        if (myData.size() > 0) {
            // Sorts the whole strings, so the order follows the path text, case-sensitive.
            Collections.sort(myData);
        }

        return myData;
    }

    // Array Files Dir
    public void lookForFilesAndDddddirectories(File dir) {
        String localDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        File root = new File(localDir);
        // list all files in the directory
        if (dir.isDirectory()) {
            for (String file : root.list()) {
                File newRoot = new File(root.getAbsolutePath() + "/" + file);
            }
        }
    }
}

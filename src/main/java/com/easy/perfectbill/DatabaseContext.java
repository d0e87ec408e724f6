/*
 * Wraps a Context so that any database opened through it lives in one fixed .db file under
 * PerfectReports on external storage, whatever name is requested. getDatabasePath builds that path
 * and creates its folder. Both openOrCreateDatabase overloads open the file it returns. The
 * name-to-file mapping is logged when the tag is loggable at WARN.
 */
package com.easy.perfectbill;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;

class DatabaseContext extends ContextWrapper {

    private static final String DEBUG_CONTEXT = "DatabaseContext";

    public DatabaseContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {

        // Always a fixed file on external storage, whatever name is asked for
        String localDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/PerfectReports/gggggg.db";

        File databaseFile = null;
        // The fixed path already ends in .db, so it is used as is; the other branch appends .db to
        // a path without it.
        if (!localDir.endsWith(".db")) {
            String dbfile = localDir + ".db";
            databaseFile = new File(dbfile);
        }
        else {
            databaseFile =  new File(localDir);
        }

        // make sure the directory exists
        if (!databaseFile.getParentFile().exists()) {
            databaseFile.getParentFile().mkdirs();
        }

        if (Log.isLoggable(DEBUG_CONTEXT, Log.WARN))
            Log.w(DEBUG_CONTEXT, "getDatabasePath("
                    + name + ") = " + databaseFile.getAbsolutePath());

        return databaseFile;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // Drops the error handler and delegates, so both overloads resolve the same file.
        return openOrCreateDatabase(name,mode, factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode argument is not used, and null is passed instead of factory.
        SQLiteDatabase result = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
        if (Log.isLoggable(DEBUG_CONTEXT, Log.WARN))
            Log.w(DEBUG_CONTEXT, "openOrCreateDatabase(" + name + ",,) = " + result.getPath());
        return result;
    }
}

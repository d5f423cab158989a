/*
 * Context wrapper that redirects SQLite database files into the given directory, so a helper built
 * on it creates and opens the named file inside that path rather than in the default database
 * folder. It wraps the application instance returned by Ixvirio.getInstance().
 */
package com.ixvirio.app.db.base;

import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.ixvirio.app.Ixvirio;

import java.io.File;

public class DatabaseContext extends ContextWrapper {


    private String path = null;

    public DatabaseContext(String path) {
        super(Ixvirio.getInstance());
        this.path = path;
    }

    @Override
    public File getDatabasePath(String name) {
        return new File(path, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode and factory arguments are not passed on; the file is opened with a null cursor
        // factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}

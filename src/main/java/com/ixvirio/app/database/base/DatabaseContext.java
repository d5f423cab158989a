/*
 * Context wrapper that places database files under a given directory instead of the app's default
 * database location.
 */
package com.ixvirio.app.database.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 本地数据库存储上下文
 */

public class DatabaseContext extends ContextWrapper {
    private String path;

    public DatabaseContext(Context pContext, String pPath) {
        super(pContext);
        this.path = pPath;
    }

    @Override
    public File getDatabasePath(String name) {
        // Resolves name under path; both open methods below go through this, so they share the
        // same location.
        return new File(path, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
            SQLiteDatabase.CursorFactory factory) {
        // mode and factory are ignored, and the file opens with the default cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
            SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler handler) {
        // The error handler is ignored too, so corruption handling falls back to Android's
        // default.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}

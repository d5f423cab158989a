/*
 * Opens the cache database through SQLiteOpenHelper and creates its one table. key is the primary
 * key, which lets DBCacheStore's replace act as an upsert, alongside content, expire and saveTime
 * columns. DBCacheStore's SQL uses these column constants, and the schema stays at version 1.
 */
package com.ixvirio.app.utils.cachestore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DBHelper
 * <p/>
 * 缓存数据库帮助类
 */
class DBHelper extends SQLiteOpenHelper {

    static final String TABLE_NAME = "Cache";
    static final String FIELD_KEY = "key";
    static final String FIELD_CONTENT = "content";
    static final String FIELD_EXPIRE = "expire";
    static final String FIELD_SAVETIME = "saveTime";

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + FIELD_KEY + " VARCHAR primary key,"
                + FIELD_CONTENT + " VARCHAR,"
                + FIELD_EXPIRE + " INTEGER,"
                + FIELD_SAVETIME + " BIGINT"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

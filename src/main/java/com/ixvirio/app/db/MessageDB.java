/*
 * Passes message.db and DB_TYPE_USER to DatabaseHelper, creates the single table when the database
 * is first created, and answers a single query: the largest stored read time. onUpgrade does
 * nothing, so a version change keeps the table as it was.
 */
package com.ixvirio.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvirio.app.db.base.DatabaseHelper;

/**
 * The user's message store of the older chat: the read time of each message.
 */
public class MessageDB extends DatabaseHelper {

    private static final String DB_NAME = "message.db";
    private static final String TABLE_NAME = "message";
    public static final String ID = "_id";
    public static final String MESSAGE_ID = "message_id";
    public static final String TS = "ts";
    public static final String READ_TS = "read_ts";
    /**
     * IF NOT EXISTS lets onCreate run against a file that already holds the table.
     */
    private static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + MESSAGE_ID + " INTEGER,"
            + TS + " INTEGER,"
            + READ_TS + " INTEGER"
            + " );";

    public MessageDB() {
        super(DB_NAME, DB_TYPE_USER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The latest read time among the stored messages, 0 when none was read.
     */
    public long getMaxReadMessageTs() {
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT MAX(" + READ_TS + ") FROM " + TABLE_NAME, null)) {
            // MAX over no rows, or over only NULLs, yields one NULL row, which getLong reads as 0.
            // moveToFirst still guards an empty cursor, and try-with-resources closes it.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }
}

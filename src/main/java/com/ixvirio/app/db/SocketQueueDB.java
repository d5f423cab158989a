/*
 * Persists outgoing socket packages in a per-user SQLite queue and hands them out again for
 * retrying. Every operation is posted to the database thread shared through the base helper, so
 * each call returns at once and its result reaches the listener on that thread. push stores a
 * package with priority 0 and five retries. QueryNext returns the row with the lowest priority
 * value whose retry count is still at least 0, then uses up one retry and moves the row back one
 * priority step. del removes the given row along with every row whose retries have run out.
 */
package com.ixvirio.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvirio.app.db.base.DatabaseHelper;
import com.ixvirio.app.net.socket.SocketPackage;

public class SocketQueueDB extends DatabaseHelper {

    private static final String DB_NAME = "socketQueue.db";
    private static final String TABLE_NAME = "queue";
    public static final String ID = "_id";
    public static final String PRIORITY = "priority";
    public static final String BODY = "body";
    public static final String RETRY = "retry";
    public static String createSQL = "CREATE TABLE " + TABLE_NAME + " ("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + PRIORITY + " INTEGER,"
            + BODY + " TEXT,"
            + RETRY + " INTERGER"
            + " );";

    /**
     * DB_TYPE_USER places the file under the signed-in account's directory, so each account has
     * its own queue.
     */
    public SocketQueueDB() {
        super(DB_NAME, DB_TYPE_USER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(createSQL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void push(final SocketPackage pack, final ExecListener listener) {
        postRunable(new Runnable() {
            @Override
            public void run() {
                // Each runnable opens and closes its own handle; all of them run on the one
                // database thread, so they never overlap.
                SQLiteDatabase db = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(PRIORITY, 0);
                values.put(RETRY, 5);
                values.put(BODY, pack.toJsonString());
                // insert returns the new row id, or -1 on failure, and that value picks the
                // listener callback below.
                long id = db.insert(TABLE_NAME, null, values);
                db.close();
                if (id == -1) {
                    //插入失败
                    listener.onFailed();
                } else {
                    //插入成功
                    listener.onSuccess(id);
                }
            }
        });
    }

    /**
     * 查询下一个可用的SocketPackage
     */
    public void QueryNext(final QueryListener<SocketPackage> listener) {
        postRunable(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = getWritableDatabase();
                // Rows with a retry count below 0 are skipped, and ascending priority returns the
                // least-tried row first; SQLite leaves the order among equal priorities
                // unspecified.
                Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + RETRY + ">=0 ORDER BY " + PRIORITY + " ASC Limit 1", null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    long id = cursor.getLong(cursor.getColumnIndex(ID));
                    SocketPackage pack = new SocketPackage();
                    pack.loadFromJson(cursor.getString(cursor.getColumnIndex(BODY)));
                    // Example: a pushed row starts at retry 5 and priority 0, so it is returned
                    // while retry is 5, 4, 3, 2, 1 and 0, six times in all, and ends at priority 6
                    // and retry -1.
                    db.execSQL("UPDATE " + TABLE_NAME + " SET " + RETRY + "=" + RETRY + "-1 WHERE " + ID + "=" + id);//重试次数减一，小于0后不再查询
                    db.execSQL("UPDATE " + TABLE_NAME + " SET " + PRIORITY + "=" + PRIORITY + "+1 WHERE " + ID + "=" + id);//降低优先级
                    cursor.close();
                    db.close();
                    // The package was read from the cursor before the two updates ran, so it
                    // carries the stored body.
                    listener.onQueryFinished(id, pack);
                } else {
                    cursor.close();
                    db.close();
                    // An id of -1 with null data means no row is left with retries remaining.
                    listener.onQueryFinished(-1l, null);
                }
            }
        });

    }

    public void del(final long id, final ExecListener listener) {
        postRunable(new Runnable() {
            @Override
            public void run() {
                // Besides the requested id, this removes every row whose retries are exhausted.
                // onSuccess always receives the requested id, even if no row matched.
                String sql = "DELETE FROM " + TABLE_NAME + " WHERE " + ID + "=" + id + " OR " + RETRY + "<0";
                SQLiteDatabase db = getWritableDatabase();
                db.execSQL(sql);
                db.close();
                listener.onSuccess(id);
            }
        });
    }
}

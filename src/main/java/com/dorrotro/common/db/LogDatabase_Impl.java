/*
 * Supplies LogDatabase's Room plumbing. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates, drops, opens and validates the single log table. createInvalidationTracker registers
 * that table for change observers, and logDao hands out one lazily built DAO. The delegate's
 * version 1, the hash written into room_master_table and the first hash given to RoomOpenHelper
 * must stay in step with each other, with the @Database version and with LogData's fields;
 * otherwise Room refuses to open the file.
 */
package com.dorrotro.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorrotro.common.db.dao.LogDao;
import com.dorrotro.common.db.dao.LogDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * What Room's compiler would generate for {@link LogDatabase} (the build runs no annotation
 * processor): creates and checks the log table and hands out the DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDatabase_Impl extends LogDatabase {
    private volatile LogDao _logDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags follow LogData: the primitive id, timestamp and
                // level are NOT NULL, while the String message may be NULL; AUTOINCREMENT backs
                // the autoGenerate key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `level` INTEGER NOT NULL, `message` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema hash, which RoomOpenHelper compares on each open with
                // the first hash passed below, failing when they differ.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b1a5e7d0c3f24e6a9d8c7b6a5f4e3d21\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on a destructive fallback before the tables are created again; only the log
                // table is dropped here.
                _db.execSQL("DROP TABLE IF EXISTS `log`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the handle, lets the invalidation tracker set itself up on this
                // connection, and only then runs the registered callbacks.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape of the log table: TableInfo.Column takes name, type, not-null
                // flag and primary-key position, so id is key column 1 and message is the only
                // nullable column. If the table read from the file differs in any column, foreign
                // key or index, opening throws with both shapes in the message.
                final HashMap<String, TableInfo.Column> _columnsLog = new HashMap<String, TableInfo.Column>(4);
                _columnsLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsLog.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
                _columnsLog.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
                _columnsLog.put("message", new TableInfo.Column("message", "TEXT", false, 0));
                final TableInfo _infoLog = new TableInfo("log", _columnsLog, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingLog = TableInfo.read(_db, "log");
                if (!_infoLog.equals(_existingLog)) {
                    throw new IllegalStateException("Migration didn't properly handle log(com.dorrotro.common.db.entity.LogData).\n"
                            + " Expected:\n" + _infoLog + "\n"
                            + " Found:\n" + _existingLog);
                }
            }
        }, "b1a5e7d0c3f24e6a9d8c7b6a5f4e3d21", "5d0f6c1e2a3b4c5d6e7f8091a2b3c4d5");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists the log table so observers registered on it are told when its rows change.
        return new InvalidationTracker(this, "log");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `log`");
            super.setTransactionSuccessful();
        } finally {
            // The finally ends the transaction even if the delete fails, then forces a WAL
            // checkpoint. VACUUM cannot run inside a transaction, so it runs only when no outer
            // transaction is still open, to shrink the file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LogDao logDao() {
        // Double-checked lazy creation: the unlocked read serves later calls, and the locked check
        // keeps one LogDao_Impl per database instance.
        if (_logDao != null) {
            return _logDao;
        } else {
            synchronized (this) {
                if (_logDao == null) {
                    _logDao = new LogDao_Impl(this);
                }
                return _logDao;
            }
        }
    }
}

/*
 * Gives the process one Room database for log rows, opened lazily by the first getInstance call;
 * this class never closes it.
 */
package com.dorrotro.common.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dorrotro.common.db.dao.LogDao;
import com.dorrotro.common.db.entity.LogData;
import com.dorrotro.lib.utils.Utils;

/**
 * The app's local log store, shared by every account; DatabaseWriterProxyImpl keeps its newest
 * rows.
 */
@Database(entities = {LogData.class}, version = 1, exportSchema = false)
public abstract class LogDatabase extends RoomDatabase {
    private static volatile LogDatabase instance;

    public abstract LogDao logDao();

    public static LogDatabase getInstance() {
        if (instance == null) {
            synchronized (LogDatabase.class) {
                if (instance == null) {
                    // Double-checked under the class lock so racing first callers build only one
                    // instance; the destructive fallback drops the log table and its rows on a
                    // version change that has no migration.
                    instance = Room.databaseBuilder(Utils.getApp(), LogDatabase.class, "app-log.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}

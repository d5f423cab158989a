/*
 * Opens the per-user Room database lazily and lets logout close it. getInstance builds the file
 * name from the uid AccountManager holds at that moment and keeps that instance until clear runs.
 * An account change without clear therefore keeps serving the earlier user's file, so clear has to
 * run before the next user's first getInstance.
 */
package com.dorrotro.common.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.db.converter.DateConverter;
import com.dorrotro.common.db.dao.AlbumDao;
import com.dorrotro.common.db.dao.LoveTrackDao;
import com.dorrotro.common.db.dao.RecordLoveDao;
import com.dorrotro.common.db.entity.AlbumData;
import com.dorrotro.common.db.entity.LoveTrackData;
import com.dorrotro.common.db.entity.LoveTrackReplyData;
import com.dorrotro.common.db.entity.OperationData;
import com.dorrotro.common.db.entity.RecordLoveData;
import com.dorrotro.lib.utils.Utils;

/**
 * The logged-in user's own database, one file per uid. {@link #clear()} drops the open instance
 * on logout, so the next {@link #getInstance()} opens the file of whoever is logged in then.
 */
@Database(entities = {AlbumData.class, LoveTrackData.class, LoveTrackReplyData.class, OperationData.class, RecordLoveData.class}, version = 4, exportSchema = false)
@TypeConverters({DateConverter.class})
public abstract class UserDatabase extends RoomDatabase {
    private static volatile UserDatabase instance;

    public abstract AlbumDao albumDao();

    public abstract LoveTrackDao loveTrackDao();

    public abstract RecordLoveDao recordLoveDao();

    public static UserDatabase getInstance() {
        if (instance == null) {
            synchronized (UserDatabase.class) {
                if (instance == null) {
                    // Version 4 with destructive fallback: an upgrade that has no migration drops
                    // every table in this user's file and starts it empty.
                    instance = Room.databaseBuilder(Utils.getApp(), UserDatabase.class,
                            "user_" + AccountManager.getAccount().getUid() + ".db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    // Takes the same lock that guards creation, closes the open connection and nulls the field so
    // the next getInstance opens a fresh file; with nothing open it does nothing.
    public static void clear() {
        synchronized (UserDatabase.class) {
            if (instance != null) {
                instance.close();
                instance = null;
            }
        }
    }
}

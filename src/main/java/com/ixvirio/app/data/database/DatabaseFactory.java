package com.ixvirio.app.data.database;

import android.content.Context;

import com.dorrotro.common.account.AccountManager;
import com.ixvirio.app.database.DaoSessionProxy;
import com.ixvirio.app.database.DataBaseHelper;
import com.ixvirio.app.database.base.DataBaseConfig;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.dorrotro.db.GetDbPassword;

/**
 * Opens the app's two databases once each: "app-database.db" for the whole app and
 * "<uid>-database-encrypt.db" for the logged-in user, keyed by the user's database password.
 */
@Singleton
public class DatabaseFactory {
    public static final String SYSTEM_DATABASE_NAME = "app-database.db";
    public static final String USER_DATABASE_SUFFIX = "-database-encrypt.db";

    private final Context mContext;
    private DatabaseStore mSystemDbStore;
    private DatabaseStore mUserDbStore;
    private final DaoSessionProxy mUserDaoSession = new DaoSessionProxy();

    @Inject
    public DatabaseFactory(Context context) {
        this.mContext = context;
    }

    private String databaseDir() {
        File dir = mContext.getDatabasePath(SYSTEM_DATABASE_NAME).getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir == null ? mContext.getFilesDir().getAbsolutePath() : dir.getAbsolutePath();
    }

    public synchronized DatabaseStore createSystemDatabase() {
        if (mSystemDbStore == null) {
            mSystemDbStore = new DatabaseStore(new DataBaseHelper(new DataBaseConfig(mContext, databaseDir(),
                    SYSTEM_DATABASE_NAME, null, new DatabaseInterceptor())));
        }
        return mSystemDbStore;
    }

    /**
     * The store stays open until resetUserDbStore, so a new login opens the new user's file.
     */
    public synchronized DatabaseStore createUserDatabase() {
        if (mUserDbStore == null) {
            String uid = String.valueOf(AccountManager.getAccount().getUid());
            mUserDbStore = new DatabaseStore(new DataBaseHelper(new DataBaseConfig(mContext, databaseDir(),
                    uid + USER_DATABASE_SUFFIX, GetDbPassword.getDbPassword(uid, mContext), new DatabaseInterceptor())));
        }
        return mUserDbStore;
    }

    /**
     * The logged-in user's session. The proxy stays the same object across logins and always
     * hands on to the session of the user database open now.
     */
    public synchronized DaoSessionProxy getUserDaoSession() {
        mUserDaoSession.setDaoSession(createUserDatabase().getDaoSession());
        return mUserDaoSession;
    }

    /**
     * Closes the user's database on logout; the next call opens the then logged-in user's file.
     */
    public synchronized void resetUserDbStore() {
        if (mUserDbStore != null) {
            mUserDbStore.closeDatabase();
            mUserDbStore = null;
        }
    }
}

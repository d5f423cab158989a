/*
 * Builds and owns a greenDAO DaoMaster and DaoSession for one database described by a
 * DataBaseConfig, and hands out operators that run queries through that session. The constructor
 * opens the database once. A name containing "encrypt" first converts any plaintext file with the
 * matching name into a SQLCipher file and then opens it with the configured password; any other
 * name opens a plain writable database. The inner open helper creates tables on first open and
 * runs a table migration when the new schema version is higher than the stored one. Every operator
 * the helper returns shares the one session until closeDatabase closes its database.
 */
package com.ixvirio.app.database.impl.greendao;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.database.base.BaseHelper;
import com.ixvirio.app.database.base.BaseOperator;
import com.ixvirio.app.database.base.DataBaseConfig;
import com.ixvirio.app.database.base.DatabaseContext;
import com.ixvirio.app.database.base.DatabaseHelperInterceptor;
import com.ixvirio.app.database.bean.AlbumDataDao;
import com.ixvirio.app.database.bean.ContactDBEntityDao;
import com.ixvirio.app.database.bean.DaoMaster;
import com.ixvirio.app.database.bean.DaoSession;
import com.ixvirio.app.database.bean.DynamicMessageDBEntityDao;
import com.ixvirio.app.database.bean.FaceCollectionDBEntityDao;
import com.ixvirio.app.database.bean.ForumDBAuthorEntityDao;
import com.ixvirio.app.database.bean.ForumDBNotificationEntityDao;
import com.ixvirio.app.database.bean.InnerDBNotificationEntityDao;
import com.ixvirio.app.database.bean.MarkDBEntityDao;
import com.ixvirio.app.database.bean.MessageDBEntityDao;
import com.ixvirio.app.database.bean.ModuleEntityDao;
import com.ixvirio.app.database.bean.OperationDBEntityDao;
import com.ixvirio.app.database.bean.ReplyDBEntityDao;
import com.ixvirio.app.database.bean.StatDBEntityDao;
import com.ixvirio.app.database.bean.StickerDBEntityDao;
import com.ixvirio.app.database.bean.TestDBEntityDao;

import java.io.File;
import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * 使用GreenDao实现
 */
public class GreenDaoHelper implements BaseHelper{
    /**
     * Created from mDaoMaster at the end of init; getOperator and getDaoSession both hand out this
     * same instance.
     */
    private DaoSession daoSession;
    private DaoMaster mDaoMaster;


    public GreenDaoHelper(@NonNull DataBaseConfig dataBaseConfig) {
        init(dataBaseConfig);
    }

    /**
     * 初始化数据库
     *
     * @param dataBaseConfig 数据库配置
     */
    private void init(DataBaseConfig dataBaseConfig) {
        // The helper and the encrypt step both use this wrapped context, so both resolve database
        // files through it.
        DatabaseContext context = new DatabaseContext(dataBaseConfig.context, dataBaseConfig.path);
        DaoMaster.OpenHelper helper = new UpgradeDevOpenHelper(context, dataBaseConfig.name, null, mDaoMaster, dataBaseConfig.interceptor);
        // SQLCipher's native libraries must be loaded before any SQLCipher database is opened, and
        // both encrypt and getEncryptedWritableDb open one, so this call stays ahead of them.
        SQLiteDatabase.loadLibs(context);
        // A name such as "app-encrypt.db" takes this path: encrypt first moves a plaintext
        // "app.db" into the encrypted file, so rows written before encryption are kept.
        if (dataBaseConfig.name.contains("encrypt")) {
            try {
                encrypt(context, dataBaseConfig.name, dataBaseConfig.dbPassword);
                mDaoMaster = new DaoMaster(helper.getEncryptedWritableDb(dataBaseConfig.dbPassword));
            } catch (IOException e) {
                // An IOException, for example from creating the temporary file, aborts
                // construction as an unchecked exception.
                throw new IllegalStateException("Failed to encrypt database " + dataBaseConfig.name, e);
            }
        } else {
            mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        daoSession = mDaoMaster.newSession();
    }


    /**
     * Each call builds a new operator over the shared session; the operator finds the DAO for each
     * call from the class argument or from a list element.
     */
    @Override
    public <T> BaseOperator<T> getOperator(Class<T> entityClass) {
        return new GreenDaoOperator<>(daoSession);
    }

    /**
     * 如果没办法使用{@link BaseOperator}中的方法操作数据，可以使用此方法获取 {@link DaoSession}的实例，从而直接操作数据库
     *
     * @return {@link DaoSession}
     */
    @Override
    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void closeDatabase() {
        // Closes the underlying database of the session; the session reference itself stays set.
        if (daoSession != null) {
            daoSession.getDatabase().close();
        }
    }

    /**
     * 数据库升级
     */
    private class UpgradeDevOpenHelper extends DaoMaster.OpenHelper {
        private final DaoMaster master;
        private final DatabaseHelperInterceptor mInterceptor;
        private final String mDBName;

        public UpgradeDevOpenHelper(Context context, String name, android.database.sqlite.SQLiteDatabase.CursorFactory factory, DaoMaster master, DatabaseHelperInterceptor interceptor) {
            super(context, name, factory);
            this.master = master;
            this.mInterceptor = interceptor;
            this.mDBName = name;
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            LogUtil.e("greenDAO upgrade db version {} -> {}", oldVersion, newVersion);
            // Only a higher new version migrates; an equal or lower version is logged and left as
            // is. MigrationHelper1 receives callbacks that drop and create every table of the
            // generated DaoMaster schema, together with the DAO classes listed below.
            if (newVersion > oldVersion) { // 判断是否需要更新数据库版本
                // 调用数据库升级器
                MigrationHelper1.migrate(db, new MigrationHelper1.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                }, AlbumDataDao.class, DynamicMessageDBEntityDao.class, FaceCollectionDBEntityDao.class,
                        ForumDBAuthorEntityDao.class, ForumDBNotificationEntityDao.class, StickerDBEntityDao.class,
                        InnerDBNotificationEntityDao.class, MarkDBEntityDao.class, ModuleEntityDao.class,
                        TestDBEntityDao.class, OperationDBEntityDao.class, ReplyDBEntityDao.class,
                        StatDBEntityDao.class, MessageDBEntityDao.class, ContactDBEntityDao.class);
            }
        }

        /**
         * Runs for a new database file; after logging, the base greenDAO helper creates all
         * tables.
         */
        @Override
        public void onCreate(Database db) {
            LogUtil.e("greenDAO Creating tables for schema version {}", 11);
            super.onCreate(db);
        }
    }


    /**
     * The plaintext name is dbName with "-encrypt" removed, so "user-encrypt.db" maps to
     * "user.db". If no plaintext file exists, nothing happens, and later opens go straight to the
     * encrypted file.
     */
    public static void encrypt(Context ctx, String dbName, String pwd) throws IOException {
        String dbFullName = dbName.replace("-encrypt", "");
        LogUtil.e("Encrypt dbName {}", dbName);
        LogUtil.e("Unencrypt dbName {}", dbFullName);
        File originalFile = ctx.getDatabasePath(dbFullName);
        if (originalFile.exists()) {
            // The existence check is repeated inside the class-wide lock so that two threads
            // cannot both export the same file; the thread that gets the lock second finds the
            // file gone.
            synchronized (GreenDaoHelper.class) {
                if (originalFile.exists()) {
                    // The encrypted copy is built in a temporary file in the cache directory and
                    // moved into place only after the export has finished.
                    File newFile = File.createTempFile("sqlcipherutils", "tmp", ctx.getCacheDir());
                    SQLiteDatabase db = SQLiteDatabase.openDatabase(originalFile.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);
                    // 单引号转义，避免密码中的引号破坏SQL语句
                    String escapedPwd = pwd == null ? null : pwd.replace("'", "''");
                    // Single quotes are doubled before formatting so that a password containing '
                    // stays inside the SQL string literal used as the attached database's key.
                    db.rawExecSQL(String.format("ATTACH DATABASE '%s' AS encrypted KEY '%s';", newFile.getAbsolutePath(), escapedPwd));
                    // sqlcipher_export copies schema and data from the main database into the
                    // attached encrypted one.
                    db.rawExecSQL("SELECT sqlcipher_export('encrypted')");
                    db.rawExecSQL("DETACH DATABASE encrypted;");
                    // The version is read before closing and then written onto the encrypted file,
                    // so the open helper sees the same version the plaintext file had.
                    int version = db.getVersion();
                    db.close();

                    db = SQLiteDatabase.openDatabase(newFile.getAbsolutePath(), pwd, null, SQLiteDatabase.OPEN_READWRITE);
                    db.setVersion(version);
                    db.close();

                    // The plaintext file is removed, and the temporary file then takes the
                    // encrypted name in the database directory.
                    originalFile.delete();
                    newFile.renameTo(ctx.getDatabasePath(dbName));
                }
            }
        }

    }
}

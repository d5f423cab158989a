/*
 * Builds and hands out layered cache stores: a database store under a memory store, wrapped in a
 * typed store, with an optional security layer on top. init must run before any getter. It keeps
 * the context, the config provider (which supplies both current time and user id) and the file
 * provider, and it creates the one background thread on which every database store writes. Common
 * stores are built lazily once. User stores are rebuilt when the provider's user id changes, which
 * is checked on every user getter. Construction is guarded by double-checked locking on the class
 * with volatile fields.
 */
package com.ixvirio.app.utils.cachestore;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * CacheManager
 * <p/>
 *
 * @describe  缓存数据管理投
 */
public class CacheManager {

    /**
     * Read by the database store to decide whether to log.
     */
    static boolean DEBUG = false;
    //静态后台线程池，供整个框架内所有层级存储方法使用
    static ExecutorService EXECUTOR;

    /**
     * Set by init; the getters dereference these fields, so calling one before init throws
     * NullPointerException.
     */
    private static Context staticContext;

    private static ConfigProvider staticConfigProvider;

    private static DatabaseFileProvider staticDatabaseFileProvider;

    //根据用户切换的缓存数据
    private static volatile TypeCacheStore userCacheStore;

    private static volatile TypeCacheStore userSecurityCacheStore;

    //公共缓存
    private static volatile TypeCacheStore commonCacheStore;

    private static volatile TypeCacheStore securityCommonCacheStore;

    /**
     * Sentinel start value, so any provider id other than Integer.MIN_VALUE builds the user stores
     * on the first call.
     */
    private static volatile int currentUserId = Integer.MIN_VALUE;

    /**
     * 初始化缓存池
     * @param context 上下文
     * @param configProvider 配置提供器
     * @param databaseFileProvider 文件提供器
     */
    public static void init(Context context, ConfigProvider configProvider,
                            DatabaseFileProvider databaseFileProvider) {
        staticContext = context;
        staticConfigProvider = configProvider;
        staticDatabaseFileProvider = databaseFileProvider;
        // A single thread runs queued saves and deletes one at a time in submission order.
        EXECUTOR = Executors.newSingleThreadExecutor();
    }

    public static void setDebug(boolean debug){
        DEBUG = debug;
    }

    /**
     * 返回当前用户的缓存存储
     *
     * @return 当前用户的缓存池
     */
    public static TypeCacheStore getUserCacheStore() {
        // Checked on every call, so once the provider reports a new id the next call returns
        // stores for that user's file; references taken earlier still point at the previous user's
        // store.
        checkAndSwitchUserCacheStore(staticConfigProvider.getCurrentUserId());
        return userCacheStore;
    }

    /**
     * 通用缓存存储(所有用户通用的缓存，与当前用户无关)
     *
     * @return 通用缓存
     */
    public static TypeCacheStore getCommonCacheStore() {
        if (commonCacheStore == null){
            synchronized (CacheManager.class){
                if (commonCacheStore == null){
                    // The file is split into parent directory and name so DBContext can place the
                    // database there instead of the default databases folder.
                    final File file = staticDatabaseFileProvider.getCommonDatabaseFile(staticContext);
                    DBCacheStore dbCacheStore = new DBCacheStore(new DBContext(staticContext,file.getParent()), file.getName(), getTimeProvider());
                    MemoryCacheStore memoryCacheStore = new MemoryCacheStore(dbCacheStore);
                    commonCacheStore = new TypeCacheStore(memoryCacheStore, getTimeProvider());
                }
            }
        }
        return commonCacheStore;
    }

    /**
     * 返回加密后的当前用户缓存池
     */
    public static TypeCacheStore getUserSecurityCacheStore() {
        checkAndSwitchUserCacheStore(staticConfigProvider.getCurrentUserId());
        return userSecurityCacheStore;
    }

    /**
     * 返回加密后的公共缓存池
     */
    public static TypeCacheStore getCommonSecurityCacheStore() {
        if (securityCommonCacheStore == null){
            synchronized (CacheManager.class){
                if (securityCommonCacheStore == null){
                    // Wraps the typed common store, so encrypted values pass through the same
                    // memory and database layers and file; calling getCommonCacheStore under this
                    // lock is allowed because Java monitors are reentrant.
                    SecurityCacheStore securityCacheStore = new SecurityCacheStore(getCommonCacheStore());
                    securityCommonCacheStore = new TypeCacheStore(securityCacheStore, getTimeProvider());
                }
            }
        }
        return securityCommonCacheStore;
    }

    private static void checkAndSwitchUserCacheStore(int newCurrentUserId) {
        // Unlocked volatile check first for speed, then a recheck under the lock so two threads
        // seeing the same new id build the stores only once.
        if (currentUserId != newCurrentUserId) {
            synchronized (CacheManager.class) {
                if (currentUserId != newCurrentUserId) {
                    final File file = staticDatabaseFileProvider.getUserDatabaseFile(staticContext, newCurrentUserId);
                    DBCacheStore dbCacheStore = new DBCacheStore(new DBContext(staticContext,file.getParent()), file.getName(), getTimeProvider());

                    MemoryCacheStore memoryCacheStore = new MemoryCacheStore(dbCacheStore);
                    userCacheStore = new TypeCacheStore(memoryCacheStore, getTimeProvider());

                    // The security store wraps the same memory store as the plain user store, so
                    // both views share one memory cache and one database file.
                    SecurityCacheStore securityCacheStore = new SecurityCacheStore(memoryCacheStore);
                    userSecurityCacheStore = new TypeCacheStore(securityCacheStore, getTimeProvider());

                    // Written last, so a thread that sees the new id through the volatile read
                    // also sees both new stores.
                    currentUserId = newCurrentUserId;
                }
            }
        }
    }

    /**
     * The config provider doubles as the time source given to every store and read by
     * Cache.isExpire.
     */
    static ConfigProvider getTimeProvider() {
        return staticConfigProvider;
    }

    /*-------------------------------配置提供器---------------------*/

    /**
     * 配置提供器
     */
    public interface ConfigProvider {

        /**
         * 获取当前用户id
         */
        int getCurrentUserId();

        /**
         * 获取当前时间
         */
        long getCurrentTime();
    }

    /**
     * 数据库文件提供器
     */
    public interface DatabaseFileProvider {

        /**
         * 获得用户数据库文件
         *
         * @return 用户数据库文件
         */
        File getUserDatabaseFile(Context context, int userId);

        /**
         * 获得公用数据库文件
         *
         * @return 公用数据库文件
         */
        File getCommonDatabaseFile(Context context);
    }

    /**
     * 数据库创建上下文
     */
    private static class DBContext extends ContextWrapper {

        private String path;

        public DBContext(Context context, String path) {
            super(context);
            this.path = path;
        }

        @Override
        public File getDatabasePath(String name) {
            // Redirects database lookups into the given directory, so SQLiteOpenHelper opens
            // path/name.
            return new File(path, name);
        }

        @Override
        public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
            // Mode, factory and error handler are ignored; the file is opened or created directly
            // at the redirected path.
            return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
        }

        @Override
        public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
            return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
        }
    }
}

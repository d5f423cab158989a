/*
 * Persists cache entries in one SQLite table. Writes and deletes are queued as tasks on
 * CacheManager's single background executor, while reads run synchronously on the caller's thread.
 * A map from each key to its pending task lets a newer save or delete for that key cancel one
 * still queued. Every completed save counts toward a periodic purge of rows whose lifetime has
 * passed, judged with the provider's current time by the same rule as Cache.isExpire. Failures are
 * caught and either printed or logged only in debug mode.
 */
package com.ixvirio.app.utils.cachestore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dorrotro.lib.log.LogUtil;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

/**
 * 基于数据库的缓存存储
 */
class DBCacheStore implements CacheStore {

    //数据库版本号
    private static final int DB_VERSION = 1;

    //删除过期缓存
    private static final String SQL_CLEAR_EXPIRE = "delete from " + DBHelper.TABLE_NAME + " where" +
            " " + DBHelper.FIELD_EXPIRE + " <> " + " " + Cache.EXPIRE_FOREVER + " " + " and ? - " + DBHelper.FIELD_SAVETIME + " > " + DBHelper.FIELD_EXPIRE;

    //删除指定key的缓存
    private static final String SQL_DELETE = "delete from " + DBHelper.TABLE_NAME + " where " + DBHelper.FIELD_KEY + "=?";

    //获取指定key的缓存
    private static final String SQL_SELECT = "select * from " + DBHelper.TABLE_NAME + " where " + DBHelper.FIELD_KEY + "=?";

    //时间提供器
    private final CacheManager.ConfigProvider timeProvider;

    //数据库帮助类
    private final DBHelper dbHelper;

    /**
     * Holds at most one pending task per key; an entry leaves when its task finishes or a newer
     * task for the key cancels it.
     */
    private Map<String, DBTask> taskMap = new ConcurrentHashMap<>();

    //指定间隔次数来清空过期数据
    private static final int CLEAR_INTERVAL_TIMES = 50;

    /**
     * Starts at the interval so the first completed save already purges; after the reset to 0 the
     * check is greater-than, so the next purge comes on the 51st save.
     */
    private int saveTimes = CLEAR_INTERVAL_TIMES;

    public DBCacheStore(Context context, String databaseName, CacheManager.ConfigProvider timeProvider) {
        dbHelper = new DBHelper(context, databaseName, null, DB_VERSION);
        this.timeProvider = timeProvider;
    }

    @Override
    public void save(String key, String content, int expire, long updateTime) {
        Cache cache = new Cache(key, content, updateTime, expire);

        //保存前，防止之前有同key旧数据没完成保存，先取消
        cancel(key);

        SaveFutureTask task = new SaveFutureTask(dbHelper, key, content, expire, updateTime) {
            @Override
            protected void done() {
                // Runs when the task finishes or is cancelled; removing by value rather than by
                // key drops only this task, so a newer task already mapped under the same key
                // stays.
                super.done();

                //完成保存，维护反向索引
                taskMap.values().remove(this);

                //如果任务没有被取消，同时达到了清空间隔次数，那么执行清空任务
                if (!isCancelled()) {
                    // Only saves that actually ran are counted, and their done runs on the
                    // executor thread, so saveTimes is touched by that one thread; a save whose
                    // write threw still counts, because the exception is swallowed.
                    saveTimes++;
                    if (saveTimes > CLEAR_INTERVAL_TIMES) {
                        clearExpire();
                        saveTimes = 0;
                    }
                }
            }
        };
        // Registered before submit, so done, which removes it, cannot run before it is in the map.
        taskMap.put(key, task);
        if (CacheManager.DEBUG) {
            LogUtil.e("添加保存 cache:{} 的任务", cache);
        }

        CacheManager.EXECUTOR.submit(task);
    }

    @Override
    public void delete(String key) {
        //删除前，如果还有未完成的任务，取消
        cancel(key);

        // Same cancel-and-register pattern as save, but deletes do not count toward the purge.
        DeleteFutureTask task = new DeleteFutureTask(dbHelper, key) {
            @Override
            protected void done() {
                super.done();

                //完成删除，维护反向索引
                taskMap.values().remove(this);
            }
        };
        taskMap.put(key, task);
        if (CacheManager.DEBUG) {
            LogUtil.e("添加删除 key:{} 的任务", key);
        }
        CacheManager.EXECUTOR.submit(task);
    }

    @Override
    public Cache getCache(String key) {
        Cache cache = null;
        try {
            //同步从数据库读取相应key的结果，可以的话这里外部需要在后台线程调用
            Cursor cursor = dbHelper.getReadableDatabase().rawQuery(SQL_SELECT, new String[]{key});
            // key is the primary key, so at most one row matches; no row or any exception leaves
            // null. A save still queued on the executor is not visible here yet, and expiry is not
            // checked here but by Cache.isExpire.
            if (cursor.moveToNext()) {
                String _key = cursor.getString(cursor.getColumnIndex(DBHelper.FIELD_KEY));
                String content = cursor.getString(cursor.getColumnIndex(DBHelper.FIELD_CONTENT));
                int expire = cursor.getInt(cursor.getColumnIndex(DBHelper.FIELD_EXPIRE));
                long saveTime = cursor.getLong(cursor.getColumnIndex(DBHelper.FIELD_SAVETIME));
                cache = new Cache(_key, content, saveTime, expire);
            }
            cursor.close();
        } catch (Exception e) {
            if (CacheManager.DEBUG) {
                LogUtil.e("数据库缓存获取失败 key {} {}", key, e.getMessage());
            }
        }
        return cache;
    }

    /**
     * 清空过期数据
     */
    private void clearExpire() {
        //由数据库按当前时间判断哪些数据已过期
        long currentTime = timeProvider.getCurrentTime();
        try {
            // The current time fills the ? in the delete: a row saved at 1000 with expire 500 is
            // removed at 1600 (600 > 500) but kept at 1500, and EXPIRE_FOREVER rows are never
            // removed.
            dbHelper.getWritableDatabase().execSQL(SQL_CLEAR_EXPIRE, new String[]{String.valueOf(currentTime)});
            if (CacheManager.DEBUG) {
                LogUtil.e("清除过期缓存成功 currentTime:{}", currentTime);
            }
        } catch (SQLException e) {
            if (CacheManager.DEBUG) {
                LogUtil.e("清除过期缓存失败 currentTime:{}", currentTime, e);
            }
        }
    }

    /**
     * 取消相应key数据对应的保存任务
     */
    private void cancel(String key) {
        DBTask task = taskMap.remove(key);
        // Only an unfinished task is cancelled; false means a write already running completes, and
        // the newer task, queued behind it on the single thread, still lands last.
        if (task != null && !task.isDone()) {
            if (CacheManager.DEBUG) {
                LogUtil.e("task:{} 被取消 key:", task, key);
            }
            task.cancel(false);
        }
    }

    /*-------------------------------数据库任务---------------------*/

    /**
     * 数据库操作任务，主要用于取消维护
     */
    private static class DBTask extends FutureTask<Void> {

        private String key;

        public DBTask(String key, Callable<Void> callable) {
            super(callable);
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * 保存缓存任务
     */
    private static class SaveFutureTask extends DBTask {

        private final String content;

        private final long saveTime;

        private final int expire;

        public SaveFutureTask(DBHelper dbHelper, final String key, final String content, final int expire, final long saveTime) {
            // The callable comes from a static factory because it must exist before super returns,
            // when instance fields are not yet set; the copied fields serve only toString.
            super(key, save(dbHelper, key, content, saveTime, expire));
            this.content = content;
            this.saveTime = saveTime;
            this.expire = expire;
        }

        private static Callable<Void> save(final DBHelper dbHelper, final String key, final String content, final long saveTime, final int expire) {
            return new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    try {
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put(DBHelper.FIELD_KEY, key);
                        values.put(DBHelper.FIELD_CONTENT, content);
                        values.put(DBHelper.FIELD_EXPIRE, expire);
                        values.put(DBHelper.FIELD_SAVETIME, saveTime);
                        // replace removes any row with the same primary key and inserts the new
                        // one, so each key keeps one row with fresh content, expire and save time.
                        db.replace(DBHelper.TABLE_NAME, null, values);
                        if (CacheManager.DEBUG) {
                            LogUtil.e("缓存保存成功：key:{} content: {}", key, content);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            };
        }

        @Override
        public String toString() {
            return "SaveFutureTask#" + getKey() + " content:" + content + " saveTime:" + saveTime + " expire:" + expire;
        }

    }

    /**
     * 删除缓存任务
     */
    private static class DeleteFutureTask extends DBTask {

        public DeleteFutureTask(DBHelper dbHelper, String key) {
            super(key, delete(dbHelper, key));
        }

        private static Callable<Void> delete(final DBHelper dbHelper, final String key) {
            return new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    try {
                        // The key is bound into the delete statement; a key with no row deletes
                        // nothing and is not an error.
                        dbHelper.getWritableDatabase().execSQL(SQL_DELETE, new String[]{key});
                        if (CacheManager.DEBUG) {
                            LogUtil.e("缓存删除成功 key：{}", key);
                        }
                    } catch (Exception e) {
                        if (CacheManager.DEBUG) {
                            LogUtil.e("缓存删除失败 key：{} {}", key, e.getMessage());
                        }
                    }
                    return null;
                }
            };
        }

        @Override
        public String toString() {
            return "DeleteFutureTask#" + getKey();
        }
    }
}

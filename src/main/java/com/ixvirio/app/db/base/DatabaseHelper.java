/*
 * Base for the app's SQLite helpers. It picks the database folder and file name from the signed-in
 * account and runs all posted work on one background thread that every subclass shares. The file
 * is named uid-dbName and sits in the per-user directory for DB_TYPE_USER, or in the common path
 * for any other type. Both constructors call AccountManager.getAccount(), so an account must be
 * available before a subclass is built. Subclasses post their work through postRunable and report
 * back through ExecListener or QueryListener.
 */
package com.ixvirio.app.db.base;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.utils.extras.DiskUtil;

public abstract class DatabaseHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;
    public static int DB_TYPE_USER = 1;
    public static int DB_TYPE_SYSTEM = 2;
    /**
     * This thread is started once in the static block, and handler is static, so work from all
     * helpers runs one task at a time in posting order.
     */
    private static HandlerThread databaseThread = new HandlerThread("ixvirio");
    private static Handler handler = null;

    static {
        databaseThread.start();
        handler = new Handler(databaseThread.getLooper());
    }

    public DatabaseHelper(String dbName, int type) {
        // Example: a uid of 42 with "socketQueue.db" gives the file name "42-socketQueue.db".
        super(new DatabaseContext(type == DB_TYPE_USER ? DiskUtil.getUserDirPath(Ixvirio.getInstance(), AccountManager.getAccount().getUid()) : FileTools.getCommonPath()),
                AccountManager.getAccount().getUid() + "-" + dbName, null, VERSION);
        LogUtil.d("dbName = {}", dbName);
    }

    public DatabaseHelper(String dbName, int type, int version) {
        super(new DatabaseContext(type == DB_TYPE_USER ? DiskUtil.getUserDirPath(Ixvirio.getInstance(), AccountManager.getAccount().getUid()) : FileTools.getCommonPath()),
                AccountManager.getAccount().getUid() + "-" + dbName, null, version);
        LogUtil.d("dbName = {}", dbName);
    }


    public void postRunable(Runnable r) {
        handler.post(r);
    }

    /**
     * Both callbacks have empty bodies, so a caller overrides only the one it needs.
     */
    public static class ExecListener {
        /**
         * 执行成功
         *
         * @param rowid 所操作的行ID
         */
        public void onSuccess(long rowid) {
        }

        /**
         * 执行失败
         */
        public void onFailed() {
        }
    }

    public interface QueryListener<Data> {
        /**
         * 查询处理结束
         *
         * @param rowid 查询到的行ID
         * @param data  查询到的数据对象
         */
        void onQueryFinished(long rowid, Data data);
    }
}

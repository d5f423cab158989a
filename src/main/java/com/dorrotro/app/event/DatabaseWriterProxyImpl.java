/*
 * Stores log lines, encrypted, in the local log database in batches. write moves main-thread calls
 * to the background executor. realWrite is synchronized, so writers on different threads take
 * turns on the shared pending list. Each full batch is inserted, and the table is then trimmed
 * using the current maximum id.
 */
package com.dorrotro.app.event;

import com.dorrotro.common.db.LogDatabase;
import com.dorrotro.common.db.entity.LogData;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.log.Writer.DatabaseWriter;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.ThreadUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixvirio.app.utils.crypto.CryptoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DatabaseWriterProxyImpl extends DatabaseWriter {

    /**
     * Entries are held in memory until this many are pending, then inserted together.
     */
    private final int MAX_CACHE_COUNT = 5;
    /**
     * The number of ids kept behind the current maximum when trimming.
     */
    private final int LOG_LIMIT = 5000;

    private final List<LogData> cacheMessageList = new ArrayList<>();

    /**
     * When the writer is created, older log database files are removed from the log directory on a
     * background thread.
     */
    public DatabaseWriterProxyImpl() {
        AppTools.getAppExecutors().backThread().execute(() -> {
            FileUtils.deleteFile(AppTools.getLogFilePath() + File.separator + ".log.db");
            FileUtils.deleteFile(AppTools.getLogFilePath() + File.separator + ".log.db-shm");
            FileUtils.deleteFile(AppTools.getLogFilePath() + File.separator + ".log.db-wal");
            FileUtils.deleteFile(AppTools.getLogFilePath() + File.separator + ".xea-app-log.db");
            FileUtils.deleteFile(AppTools.getLogFilePath() + File.separator + ".xea-app-log.db-journal");
        });
    }

    @Override
    public void write(final int level, final String msg) {
        // Database work is kept off the main thread; calls from other threads write in place and
        // so block the caller.
        if (ThreadUtils.isMainThread()) {
            AppTools.getAppExecutors().backThread().execute(() -> {
                realWrite(level, msg);
            });
        } else {
            realWrite(level, msg);
        }
    }

    private synchronized void realWrite(int level, String msg){
        //加密存储到本地
        String localMessage = CryptoUtils.encryptToLocal(msg);

        LogData localData = new LogData();
        localData.setLevel(level);
        localData.setMessage(localMessage);
        localData.setTimestamp(System.currentTimeMillis());

        // If the insert throws, the list is not cleared, so those entries stay pending and go into
        // the next batch attempt.
        cacheMessageList.add(localData);
        try {
            if (cacheMessageList.size() >= MAX_CACHE_COUNT) {
                LogDatabase.getInstance().logDao().insert(cacheMessageList);
                long maxId = LogDatabase.getInstance().logDao().queryMaxId();
                LogUtil.v("存储日志 maxId:{}", maxId);
                // For example, a maxId of 7200 gives a delId of 2200, which is passed to delete;
                // with a maxId of 5000 or less, delId is not positive and nothing is deleted.
                final long delId = maxId - LOG_LIMIT;
                if (delId > 0) {
                    LogDatabase.getInstance().logDao().delete(delId);
                    LogUtil.v("删除旧日志 maxId:{}", maxId);
                }
                cacheMessageList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}

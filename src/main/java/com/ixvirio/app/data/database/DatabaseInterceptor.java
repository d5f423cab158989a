/*
 * Creates and upgrades greenDAO tables, choosing which by database file name. On create, a name
 * containing "-database-encrypt.db" gets every entity table except the stat table, each created
 * only if absent; exactly "app-database.db" gets only the stat table; any other name is just
 * logged. On upgrade, only encrypted-name databases are migrated, running every step from the old
 * version onward by switch fall-through. Both callbacks always return true, whatever the outcome.
 */
package com.ixvirio.app.data.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.database.base.DatabaseHelperInterceptor;
import com.ixvirio.app.database.bean.DynamicMessageDBEntityDao;
import com.ixvirio.app.database.bean.FaceCollectionDBEntityDao;
import com.ixvirio.app.database.bean.ForumDBAuthorEntityDao;
import com.ixvirio.app.database.bean.ForumDBNotificationEntityDao;
import com.ixvirio.app.database.bean.InnerDBNotificationEntityDao;
import com.ixvirio.app.database.bean.MarkDBEntityDao;
import com.ixvirio.app.database.bean.ModuleEntityDao;
import com.ixvirio.app.database.bean.StatDBEntityDao;
import com.ixvirio.app.database.bean.StickerDBEntityDao;
import com.ixvirio.app.database.bean.TestDBEntityDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库拦截器
 */

public class DatabaseInterceptor implements DatabaseHelperInterceptor {
    @Override
    public boolean onCreate(SQLiteOpenHelper helper, String databaseName, Database db) {
        LogUtil.d("db name = {}", databaseName);
        // A null name fails this test and the equals test below, so it lands in the log-only
        // branch.
        if ((databaseName != null && databaseName.contains("-database-encrypt.db"))
                && (!"app-database.db".equals(databaseName))) {
            LogUtil.d("name = {}", databaseName);
            // The true flag makes each creation skip a table that already exists, so repeated
            // calls are harmless.
            ForumDBAuthorEntityDao.createTable(db, true);
            ForumDBNotificationEntityDao.createTable(db, true);
            ModuleEntityDao.createTable(db, true);
            InnerDBNotificationEntityDao.createTable(db, true);
            MarkDBEntityDao.createTable(db, true);
            StickerDBEntityDao.createTable(db, true);
            FaceCollectionDBEntityDao.createTable(db, true);
            DynamicMessageDBEntityDao.createTable(db, true);
            TestDBEntityDao.createTable(db, true);
            
        } else if ("app-database.db".equals(databaseName)) {
            LogUtil.d("name = {}", databaseName);
            // Passing false creates the table without an existence check, so this branch expects a
            // fresh file where the table is absent.
            StatDBEntityDao.createTable(db, false);

        } else {
            LogUtil.d("name = {}", databaseName);
        }
        return true;
    }
    @Override
    public boolean onUpgrade(SQLiteOpenHelper helper, String databaseName, Database db, int oldVersion, int newVersion) {
        LogUtil.e("onUpgrade name = {} oldVersion = {} newVersion = {}", databaseName, oldVersion, newVersion);
        if ((databaseName != null && databaseName.contains("-database-encrypt.db"))) {
            try {
                // 各版本依次升级，逐级贯穿执行
                switch (oldVersion) {
                    case 1:
                        // This inner catch keeps a failed ALTER, for example when the column
                        // already exists, from skipping the table creations that follow.
                        try {
                            db.execSQL("ALTER TABLE 'module_table' ADD COLUMN ITEM_TYPE INTEGER NOT NULL DEFAULT -1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    case 2:
                        // 新建表
                        StickerDBEntityDao.createTable(db, true);
                        
                    case 3:
                        FaceCollectionDBEntityDao.createTable(db, true);
                        
                    default: {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}

package com.ixvirio.app.database.base;

import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库创建过程拦截器
 */

public interface DatabaseHelperInterceptor {

    /**
     * 拦截创建
     *
     * @param pHelper   sqLiteOpenHelper
     * @param pDbName   数据库名称
     * @param pDatabase 数据库操作
     */
    boolean onCreate(SQLiteOpenHelper pHelper, String pDbName, Database pDatabase);

    /**
     * 拦截升级
     *
     * @param pHelper     sqLiteOpenHelper
     * @param pDbName     数据库名称
     * @param pDatabase   数据库操作
     * @param pOldVersion 老版本
     * @param pNewVersion 新版本
     */
    boolean onUpgrade(SQLiteOpenHelper pHelper, String pDbName, Database pDatabase, int pOldVersion, int pNewVersion);



}

/*
 * Chooses the storage backend once at construction and passes operator, session and close requests
 * on to it.
 */
package com.ixvirio.app.database;

import com.ixvirio.app.database.base.BaseHelper;
import com.ixvirio.app.database.base.BaseOperator;
import com.ixvirio.app.database.base.DataBaseConfig;
import com.ixvirio.app.database.bean.DaoSession;
import com.ixvirio.app.database.impl.greendao.GreenDaoHelper;

/**
 * 数据库操作助手类
 */

public class DataBaseHelper {
    private BaseHelper mHelper;

    public DataBaseHelper(DataBaseConfig config) {
        // Always a GreenDaoHelper built from config; the rest of the class sees it only as a
        // BaseHelper.
        mHelper = new GreenDaoHelper(config);
    }

    public <T> BaseOperator<T> getOperator(Class<T> pTClass) {
        return mHelper.getOperator(pTClass);
    }

    public DaoSession getDaoSession() {
        return mHelper.getDaoSession();
    }

    public void closeDatabase() {
        mHelper.closeDatabase();
    }
}

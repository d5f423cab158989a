/*
 * Backend contract: hands out per-class operators, exposes the greenDAO session and closes the
 * database.
 */
package com.ixvirio.app.database.base;

import com.ixvirio.app.database.bean.DaoSession;

/**
 * 数据库操作工具类规范
 */

public interface BaseHelper {
    <T> BaseOperator<T> getOperator(Class<T> pTClass);

    DaoSession getDaoSession();

    void closeDatabase();
}

/*
 * Wraps one DataBaseHelper and exposes it three ways: a new DataBaseOperator per getDbo call, its
 * DaoSession, and closing. Every operator it returns shares this same helper.
 */
package com.ixvirio.app.data.database;

import com.ixvirio.app.database.DataBaseHelper;
import com.ixvirio.app.database.DataBaseOperator;
import com.ixvirio.app.database.bean.DaoSession;

public class DatabaseStore {
    
    private DataBaseHelper mDataBaseHelper;
    
    public DatabaseStore(DataBaseHelper dataBaseHelper) {
        mDataBaseHelper = dataBaseHelper;
    }
    
    public <T> DataBaseOperator<T> getDbo(Class<T> tClass) {
        return new DataBaseOperator<>(tClass, this.mDataBaseHelper);
    }
    
    
    public void closeDatabase() {
        mDataBaseHelper.closeDatabase();
    }
    
    public DaoSession getDaoSession(){
        return mDataBaseHelper.getDaoSession();
    }
}

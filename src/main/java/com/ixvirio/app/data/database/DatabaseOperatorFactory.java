/*
 * Hands out typed DataBaseOperator objects bound to either the system or the user database. Each
 * call asks the injected DatabaseFactory for that database again before wrapping it.
 */
package com.ixvirio.app.data.database;

import com.ixvirio.app.database.DataBaseOperator;

public class DatabaseOperatorFactory {
    
    private final DatabaseFactory mDatabaseFactory;
    
    public DatabaseOperatorFactory(DatabaseFactory databaseFactory) {
        mDatabaseFactory = databaseFactory;
    }
    
    public <T> DataBaseOperator<T> createSystemDatabaseOperator(Class<T> tClass){
        // The Class token picks the entity type the returned operator works on.
        return this.mDatabaseFactory.createSystemDatabase().getDbo(tClass);
    }
    
    public <T> DataBaseOperator<T> createUserDatabaseOperator(Class<T> tClass){
        return this.mDatabaseFactory.createUserDatabase().getDbo(tClass);
    }
}

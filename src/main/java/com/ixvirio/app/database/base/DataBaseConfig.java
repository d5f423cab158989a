package com.ixvirio.app.database.base;

import android.content.Context;

/**
 * Where and how a database is opened: the folder, the file name (a name containing "encrypt" is
 * opened with SQLCipher and dbPassword as key) and the interceptor that creates its tables.
 */
public class DataBaseConfig {
    public Context context;
    public String path;
    public String name;
    public String dbPassword;
    public DatabaseHelperInterceptor interceptor;

    public DataBaseConfig(Context context, String path, String name, String dbPassword, DatabaseHelperInterceptor interceptor) {
        this.context = context;
        this.path = path;
        this.name = name;
        this.dbPassword = dbPassword;
        this.interceptor = interceptor;
    }
}

// Stand-in, under Robolectric, for the native library of SQLCipher (net.sqlcipher, a served AAR whose
// libsqlcipher.so cannot load in the JVM): loading the library does nothing, and the encrypted databases
// are opened by ShadowEncryptedOpenHelper as plain SQLite files. Registered in robolectric.properties.
package com.ixvirio.app.database;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = net.sqlcipher.database.SQLiteDatabase.class, isInAndroidSdk = false)
public class ShadowSqlCipherDatabase {

    @Implementation
    protected static void loadLibs(Context context) {
    }
}

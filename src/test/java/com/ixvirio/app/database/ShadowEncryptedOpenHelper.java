// Stand-in, under Robolectric, for greenDAO's SQLCipher path (see ShadowSqlCipherDatabase): an encrypted
// database is opened as the plain SQLite database of the same file; the key is not applied.
package com.ixvirio.app.database;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = DatabaseOpenHelper.class, isInAndroidSdk = false)
public class ShadowEncryptedOpenHelper {
    @RealObject
    private DatabaseOpenHelper realHelper;

    @Implementation
    protected Database getEncryptedWritableDb(String password) {
        return realHelper.getWritableDb();
    }

    @Implementation
    protected Database getEncryptedReadableDb(String password) {
        return realHelper.getReadableDb();
    }
}

/*
 * Builds DatabaseFactory on the Robolectric application, with shadows for SQLCipher, the encrypted
 * open helper and the JNI password call. The listed packages are instrumented so those shadows
 * apply inside the libraries. The tests check four things: the system database is cached per
 * factory and written to the app's database directory; the user's DaoSession still has its rows
 * after resetUserDbStore; AppsDatabaseImpl gives null for a module id never stored; and a module
 * stored twice under one id keeps the second write.
 */
package com.ixvirio.app.data.database;

import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.data.database.apps.AppsDataBaseManager;
import com.ixvirio.app.data.database.apps.impl.AppsDatabaseImpl;
import com.ixvirio.app.database.ShadowEncryptedOpenHelper;
import com.ixvirio.app.database.ShadowSqlCipherDatabase;
import com.ixvirio.app.database.bean.ModuleEntity;
import com.ixvirio.app.database.bean.StatDBEntity;
import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import standin.natives.ShadowGetDbPasswordJNI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The app's two databases as the data layer opens them: the app database and the logged-in
 * user's (encrypted) database, which is closed on logout and opened again on the next login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSqlCipherDatabase.class, ShadowEncryptedOpenHelper.class, ShadowGetDbPasswordJNI.class},
        instrumentedPackages = {"net.sqlcipher.database", "org.greenrobot.greendao.database", "org.dorrotro.db"})
public class DatabaseFactoryTest {

    @Test
    public void appDatabaseKeepsRowsAndIsOpenedOnce() {
        DatabaseFactory factory = new DatabaseFactory(RuntimeEnvironment.getApplication());
        DatabaseStore store = factory.createSystemDatabase();
        // A second call returns the same instance, so each factory opens the system database only
        // once.
        assertSame(store, factory.createSystemDatabase());

        StatDBEntity stat = new StatDBEntity();
        store.getDbo(StatDBEntity.class).insert(stat);

        List<StatDBEntity> all = store.getDbo(StatDBEntity.class).queryAll(StatDBEntity.class);
        assertEquals(1, all.size());
        // getDatabasePath("x").getParentFile() only serves to reach the app's database directory,
        // where the file named SYSTEM_DATABASE_NAME must exist.
        assertTrue(new File(RuntimeEnvironment.getApplication().getDatabasePath("x").getParentFile(),
                DatabaseFactory.SYSTEM_DATABASE_NAME).exists());
    }

    @Test
    public void userDatabaseIsReopenedAfterLogoutWithItsRows() {
        // Initialises Utils only when it has no app yet, so tests in one process do not initialise
        // it twice.
        if (Utils.getApp() == null) {
            Utils.init(RuntimeEnvironment.getApplication());
        }
        DatabaseFactory factory = new DatabaseFactory(RuntimeEnvironment.getApplication());
        ContactDBEntity contact = new ContactDBEntity();
        contact.setGroupId("1_2");
        factory.getUserDaoSession().getContactDBEntityDao().insert(contact);

        // resetUserDbStore drops the user store, and the next getUserDaoSession opens it again, so
        // finding the row shows it was kept in the database.
        factory.resetUserDbStore();

        List<ContactDBEntity> contacts = factory.getUserDaoSession().getContactDBEntityDao().loadAll();
        assertEquals(1, contacts.size());
        assertEquals("1_2", contacts.get(0).getGroupId());
    }

    @Test
    public void aModuleNotStoredIsFoundAsNone() {
        if (Utils.getApp() == null) {
            Utils.init(RuntimeEnvironment.getApplication());
        }
        AppsDataBaseManager apps = new AppsDataBaseManager(new AppsDatabaseImpl(new DatabaseFactory(RuntimeEnvironment.getApplication())));
        // 1_7 was never inserted, so the lookup gives null rather than an empty entity.
        assertNull(apps.getHomeStreetDataEntityById("1_7"));
    }

    @Test
    public void aModuleStoredAgainKeepsItsNewItemType() {
        if (Utils.getApp() == null) {
            Utils.init(RuntimeEnvironment.getApplication());
        }
        AppsDatabaseImpl apps = new AppsDatabaseImpl(new DatabaseFactory(RuntimeEnvironment.getApplication()));
        ModuleEntity module = new ModuleEntity();
        module.setId(12L);
        module.setModuleId("1_2");
        module.setItemType(1);
        apps.insertOrReplace(module);
        ModuleEntity changed = new ModuleEntity();
        changed.setId(12L);
        changed.setModuleId("1_2");
        changed.setItemType(2);
        // Same id 12 and module id 1_2 but item type 2. insertOrReplace overwrites the earlier
        // row, so queryById finds type 2 and not 1.
        apps.insertOrReplace(changed);

        assertEquals(2, apps.queryById("1_2").getItemType());
    }
}

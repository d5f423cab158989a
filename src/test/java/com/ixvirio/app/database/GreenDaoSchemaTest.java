/*
 * Runs greenDAO against a fresh in-memory SQLite database for each test. open() wraps it in a
 * StandardDatabase, creates every table through DaoMaster and starts one DaoSession that the tests
 * share, and close() discards it. The tests write rows through the session's DAOs or through
 * GreenDaoOperator, then call session.clear() so the reads that follow come from the tables rather
 * than from the session's cached entities. They check a to-one relation, an update, a filtered
 * descending query and a MigrationHelper1 migration that must keep existing rows.
 */
package com.ixvirio.app.database;

import android.database.sqlite.SQLiteDatabase;

import com.ixvirio.app.database.bean.ContactDBEntityDao;
import com.ixvirio.app.database.bean.DaoMaster;
import com.ixvirio.app.database.bean.DaoSession;
import com.ixvirio.app.database.bean.ForumDBNotificationEntity;
import com.ixvirio.app.database.bean.ForumDBNotificationEntityDao;
import com.ixvirio.app.database.bean.ModuleEntity;
import com.ixvirio.app.database.bean.ModuleEntityDao;
import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;
import com.ixvirio.app.database.bean.wcchat.MessageDBEntity;
import com.ixvirio.app.database.impl.greendao.GreenDaoOperator;
import com.ixvirio.app.database.impl.greendao.MigrationHelper1;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The user database's schema (DaoMaster, the DAOs, the session) as the data layer uses it: the chat
 * contact and its last message, the forum notifications through the operator, and an upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoSchemaTest {
    private SQLiteDatabase sqlite;
    private Database db;
    private DaoSession session;

    @Before
    public void open() {
        // create(null) gives an in-memory database with no file, so every test starts empty and
        // nothing outlives close().
        sqlite = SQLiteDatabase.create(null);
        db = new StandardDatabase(sqlite);
        // false means plain CREATE TABLE without IF NOT EXISTS, which cannot clash here because
        // the database was just created empty.
        DaoMaster.createAllTables(db, false);
        session = new DaoMaster(db).newSession();
    }

    @After
    public void close() {
        sqlite.close();
    }

    @Test
    public void contactLoadsItsLastMessageAndSavesItsChanges() {
        MessageDBEntity message = new MessageDBEntity();
        message.setGroupId("1_2");
        message.setSeq(7);
        message.setContent("hi");
        // insert returns the new row id; the contact stores it in mId, the key that
        // getMessageDBEntity() resolves further down.
        long messageId = session.getMessageDBEntityDao().insert(message);

        ContactDBEntity contact = new ContactDBEntity();
        contact.setGroupId("1_2");
        contact.setMId(messageId);
        contact.setUnReadCount(1);
        session.getContactDBEntityDao().insert(contact);
        // Clearing the identity scope makes the query below read both rows back from SQLite, so
        // the relation is checked as stored and not as the objects just inserted.
        session.clear();

        ContactDBEntity loaded = session.getContactDBEntityDao().queryBuilder()
                .where(ContactDBEntityDao.Properties.GroupId.eq("1_2")).unique();
        assertNotNull(loaded.getMessageDBEntity());
        assertEquals("hi", loaded.getMessageDBEntity().getContent());

        loaded.setUnReadCount(0);
        // The entity was loaded through this session's DAO, so it is attached and update() can
        // write through that DAO; the clear after it makes load() go to the table again, where 0
        // must have been stored.
        loaded.update();
        session.clear();
        assertEquals(0, session.getContactDBEntityDao().load(loaded.getId()).getUnReadCount());
    }

    @Test
    public void notificationsOfATypeComeNewestFirstWithTheirAuthorId() {
        GreenDaoOperator<ForumDBNotificationEntity> operator = new GreenDaoOperator<>(session);
        // Three rows: notiId 1 and 3 get type 1, notiId 2 gets type 5, and each userId is 40 +
        // notiId (41, 42, 43).
        for (int notiId = 1; notiId <= 3; notiId++) {
            ForumDBNotificationEntity entity = new ForumDBNotificationEntity();
            entity.setNotiId(notiId);
            entity.setNotiType(notiId == 2 ? 5 : 1);
            entity.setUserId(40 + notiId);
            operator.insert(entity);
        }
        session.clear();

        List<ForumDBNotificationEntity> list = operator.queryOrderDescWithEQ(ForumDBNotificationEntity.class, 1,
                ForumDBNotificationEntityDao.Properties.NotiType, 10,
                new org.greenrobot.greendao.Property[]{ForumDBNotificationEntityDao.Properties.NotiId});
        // Only the two type-1 rows match, and descending by NotiId they come back as 3 then 1; the
        // first row's author therefore carries 43 = 40 + 3.
        assertEquals(2, list.size());
        assertEquals(3, list.get(0).getNotiId());
        assertEquals(1, list.get(1).getNotiId());
        assertEquals(43L, (long) list.get(0).getForumDBAuthorEntity().getUserId());
    }

    @Test
    public void upgradeKeepsTheRows() {
        ModuleEntity module = new ModuleEntity();
        module.setModuleId("street_1");
        module.setTitle("Street");
        session.getModuleEntityDao().insert(module);

        // The listener hands the helper DaoMaster's own drop and create of all tables, so the
        // rebuilt schema is the one the generated DAOs expect; the module row inserted above must
        // still be there afterwards.
        MigrationHelper1.migrate(db, new MigrationHelper1.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database database, boolean ifNotExists) {
                DaoMaster.createAllTables(database, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database database, boolean ifExists) {
                DaoMaster.dropAllTables(database, ifExists);
            }
        }, ModuleEntityDao.class, ContactDBEntityDao.class);

        // A new DaoMaster and session read the rebuilt table, so the old session's cached module
        // cannot answer for the migrated row; id > 0 shows the row kept a real key.
        List<ModuleEntity> modules = new DaoMaster(db).newSession().getModuleEntityDao().loadAll();
        assertEquals(1, modules.size());
        assertEquals("Street", modules.get(0).getTitle());
        assertTrue(modules.get(0).getId() > 0);
    }
}

/*
 * Ties the greenDAO schema together. The static createAllTables and dropAllTables run each listed
 * DAO's own createTable or dropTable. The constructor registers the same sixteen DAO classes so
 * the base class can build their configurations, and newSession hands those configurations to a
 * DaoSession over the shared database. SCHEMA_VERSION goes both to the base class and, through
 * OpenHelper, to the Android open helper, so a database file stamped with an older number takes
 * the helper's upgrade path. The usual order is to open a database with an OpenHelper subclass,
 * wrap it in a DaoMaster, and then ask it for sessions.
 */
package com.ixvirio.app.database.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the greenDAO schema (version 11): creates and drops every table and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Version stamped into the database file by OpenHelper; raising it sends an existing file
     * through the helper's upgrade path instead of onCreate.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a plain CREATE TABLE fails on a table that already exists; with
        // true, each call leaves an existing table and its rows untouched.
        AlbumDataDao.createTable(db, ifNotExists);
        DynamicMessageDBEntityDao.createTable(db, ifNotExists);
        FaceCollectionDBEntityDao.createTable(db, ifNotExists);
        ForumDBAuthorEntityDao.createTable(db, ifNotExists);
        ForumDBNotificationEntityDao.createTable(db, ifNotExists);
        InnerDBNotificationEntityDao.createTable(db, ifNotExists);
        LoveTrackDBEntityDao.createTable(db, ifNotExists);
        MarkDBEntityDao.createTable(db, ifNotExists);
        ModuleEntityDao.createTable(db, ifNotExists);
        OperationDBEntityDao.createTable(db, ifNotExists);
        ReplyDBEntityDao.createTable(db, ifNotExists);
        StatDBEntityDao.createTable(db, ifNotExists);
        StickerDBEntityDao.createTable(db, ifNotExists);
        TestDBEntityDao.createTable(db, ifNotExists);
        ContactDBEntityDao.createTable(db, ifNotExists);
        MessageDBEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, DROP TABLE fails on a missing table; the rows of every dropped
        // table are gone, so a rebuilt schema needs createAllTables afterwards.
        AlbumDataDao.dropTable(db, ifExists);
        DynamicMessageDBEntityDao.dropTable(db, ifExists);
        FaceCollectionDBEntityDao.dropTable(db, ifExists);
        ForumDBAuthorEntityDao.dropTable(db, ifExists);
        ForumDBNotificationEntityDao.dropTable(db, ifExists);
        InnerDBNotificationEntityDao.dropTable(db, ifExists);
        LoveTrackDBEntityDao.dropTable(db, ifExists);
        MarkDBEntityDao.dropTable(db, ifExists);
        ModuleEntityDao.dropTable(db, ifExists);
        OperationDBEntityDao.dropTable(db, ifExists);
        ReplyDBEntityDao.dropTable(db, ifExists);
        StatDBEntityDao.dropTable(db, ifExists);
        StickerDBEntityDao.dropTable(db, ifExists);
        TestDBEntityDao.dropTable(db, ifExists);
        ContactDBEntityDao.dropTable(db, ifExists);
        MessageDBEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase, so both constructors end in
        // the Database-based one.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for the class in the inherited daoConfigMap; a DAO
        // left out here gets no config, so newSession passes none for it even if its table exists.
        registerDaoClass(AlbumDataDao.class);
        registerDaoClass(DynamicMessageDBEntityDao.class);
        registerDaoClass(FaceCollectionDBEntityDao.class);
        registerDaoClass(ForumDBAuthorEntityDao.class);
        registerDaoClass(ForumDBNotificationEntityDao.class);
        registerDaoClass(InnerDBNotificationEntityDao.class);
        registerDaoClass(LoveTrackDBEntityDao.class);
        registerDaoClass(MarkDBEntityDao.class);
        registerDaoClass(ModuleEntityDao.class);
        registerDaoClass(OperationDBEntityDao.class);
        registerDaoClass(ReplyDBEntityDao.class);
        registerDaoClass(StatDBEntityDao.class);
        registerDaoClass(StickerDBEntityDao.class);
        registerDaoClass(TestDBEntityDao.class);
        registerDaoClass(ContactDBEntityDao.class);
        registerDaoClass(MessageDBEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps one cached entity instance per key inside the session, so loading
        // the same row twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the scope; IdentityScopeType.None skips that cache, so every load
        // builds a fresh object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * OpenHelper is abstract, so a subclass must be created to open the database; this class
         * itself adds only the onCreate behaviour.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a new database file, where no table exists yet, so a plain
            // CREATE TABLE is enough.
            createAllTables(db, false);
        }
    }
}

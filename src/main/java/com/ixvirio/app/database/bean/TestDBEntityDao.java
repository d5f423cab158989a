/*
 * Maps TestDBEntity to the TEST_DBENTITY table, whose only column is an autoincrement _id, on top
 * of greenDAO's AbstractDao. The static methods create and drop the table. The instance methods
 * bind the key into statements, read it back from a cursor at a given column offset, and write the
 * row id that SQLite assigns back into the entity after an insert.
 */
package com.ixvirio.app.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEST_DBENTITY".
 */
public class TestDBEntityDao extends AbstractDao<TestDBEntity, Long> {

    public static final String TABLENAME = "TEST_DBENTITY";

    /**
     * Properties of entity TestDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 marks it as the first column, which is why the reads below use offset + 0. The
         * true flag makes it the primary key, stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public TestDBEntityDao(DaoConfig config) {
        super(config);
    }

    public TestDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from handing out the keys of deleted rows again.
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_DBENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_DBENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TestDBEntity entity) {
        // Clearing leaves slot 1 NULL when id is null, so on insert SQLite assigns the next key
        // instead of keeping a value bound earlier to this statement.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TestDBEntity entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, for example 0 for a plain
        // query on the table. A NULL _id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TestDBEntity readEntity(Cursor cursor, int offset) {
        TestDBEntity entity = new TestDBEntity();
        // Fills the new entity through the overload below, so both read paths map columns the same
        // way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TestDBEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(TestDBEntity entity, long rowId) {
        // rowId is the key SQLite assigned on insert, for example 42. Storing it lets a later
        // update or delete find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TestDBEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TestDBEntity entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

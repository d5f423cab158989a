/*
 * Converts MarkDBEntity objects to and from MARK_DBENTITY rows for greenDAO's AbstractDao. The
 * table has a single column, the autoincrement key _id. Inserting an entity with a null id creates
 * a new row, and updateKeyAfterInsert puts the assigned id on the object. Reading rebuilds an
 * entity from the key column at the given cursor offset. Ordinal 0, bind index 1 and offset + 0
 * must keep pointing at the same column.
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
 * DAO for table "MARK_DBENTITY".
 */
public class MarkDBEntityDao extends AbstractDao<MarkDBEntity, Long> {

    public static final String TABLENAME = "MARK_DBENTITY";

    /**
     * Properties of entity MarkDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property, bound at index 1 and read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public MarkDBEntityDao(DaoConfig config) {
        super(config);
    }

    public MarkDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With only an AUTOINCREMENT key, inserting with no id yields a new, increasing id.
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_DBENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_DBENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarkDBEntity entity) {
        // Clearing the bindings makes a null id reach SQLite as NULL, so it picks the key instead
        // of reusing a stale one.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MarkDBEntity entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Change both
        // together.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MarkDBEntity readEntity(Cursor cursor, int offset) {
        MarkDBEntity entity = new MarkDBEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MarkDBEntity entity, int offset) {
        // A NULL key column gives a null id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(MarkDBEntity entity, long rowId) {
        // Puts the row id from the insert onto the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MarkDBEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MarkDBEntity entity) {
        // False while the id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps StatDBEntity to STAT_DBENTITY, a table holding only the autoincrement _id key. On insert a
 * null id stays unbound and SQLite allocates the row id, which updateKeyAfterInsert writes back.
 * Reading restores the id from the cursor column at the given offset.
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
 * DAO for table "STAT_DBENTITY".
 */
public class StatDBEntityDao extends AbstractDao<StatDBEntity, Long> {

    public static final String TABLENAME = "STAT_DBENTITY";

    /**
     * Properties of entity StatDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only property, ordinal 0, marked as primary key with column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public StatDBEntityDao(DaoConfig config) {
        super(config);
    }

    public StatDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, ids of deleted rows are not given out again.
        db.execSQL("CREATE TABLE " + constraint + "\"STAT_DBENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STAT_DBENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatDBEntity entity) {
        // Clearing prevents a reused statement from carrying over the previous key; a null id then
        // goes in as NULL and SQLite assigns a fresh one.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatDBEntity entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StatDBEntity readEntity(Cursor cursor, int offset) {
        StatDBEntity entity = new StatDBEntity();
        // Relies on the three-argument overload for the column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StatDBEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(StatDBEntity entity, long rowId) {
        // The entity takes the id SQLite assigned, so later key lookups hit this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StatDBEntity entity) {
        // null when the entity is null or has no id yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StatDBEntity entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

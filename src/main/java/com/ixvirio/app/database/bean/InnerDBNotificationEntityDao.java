/*
 * Maps InnerDBNotificationEntity objects to and from rows of INNER_DBNOTIFICATION_ENTITY through
 * greenDAO's AbstractDao. On writes, bindValues fills nine positional statement parameters in
 * column order. On reads, readEntity copies the same nine columns from a cursor, starting at a
 * given offset. After an insert, updateKeyAfterInsert receives the new row id. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes (ordinal + 1) and the cursor reads
 * (offset + ordinal) must stay aligned, so adding or moving a column means changing all four.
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
 * DAO for table "INNER_DBNOTIFICATION_ENTITY".
 */
public class InnerDBNotificationEntityDao extends AbstractDao<InnerDBNotificationEntity, Long> {

    /**
     * Table name, matching the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "INNER_DBNOTIFICATION_ENTITY";

    /**
     * Properties of entity InnerDBNotificationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: bindValues binds it at position + 1, and
         * readEntity reads it at offset + position. The last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property ModuleId = new Property(3, String.class, "moduleId", false, "MODULE_ID");
        public final static Property GroupId = new Property(4, String.class, "groupId", false, "GROUP_ID");
        /**
         * Declared with int.class to match the entity's primitive field and the NOT NULL column.
         */
        public final static Property Count = new Property(5, int.class, "count", false, "COUNT");
        public final static Property Params = new Property(6, String.class, "params", false, "PARAMS");
        public final static Property UpdateAt = new Property(7, long.class, "updateAt", false, "UPDATE_AT");
        public final static Property Icon = new Property(8, String.class, "icon", false, "ICON");
    }

    public InnerDBNotificationEntityDao(DaoConfig config) {
        super(config);
    }

    public InnerDBNotificationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes a no-op when the table is already there
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns accept NULL. COUNT and UPDATE_AT are NOT NULL, matching the entity's
        // primitive fields. _id is an AUTOINCREMENT primary key, so a row inserted without it gets
        // a fresh, increasing id.
        db.execSQL("CREATE TABLE " + constraint + "\"INNER_DBNOTIFICATION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"MODULE_ID\" TEXT," +
                "\"GROUP_ID\" TEXT," +
                "\"COUNT\" INTEGER NOT NULL," +
                "\"PARAMS\" TEXT," +
                "\"UPDATE_AT\" INTEGER NOT NULL," +
                "\"ICON\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists unset, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INNER_DBNOTIFICATION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InnerDBNotificationEntity entity) {
        // Statements are reused across entities, so old bindings are cleared first. Without this,
        // a slot skipped for a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            // A null id leaves parameter 1 unbound, so NULL goes into the key column and SQLite
            // assigns the row id.
            stmt.bindLong(1, idValue);
        }
        String titleValue = entity.getTitle();
        if (titleValue != null) {
            stmt.bindString(2, titleValue);
        }
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(3, contentValue);
        }
        String moduleIdValue = entity.getModuleId();
        if (moduleIdValue != null) {
            stmt.bindString(4, moduleIdValue);
        }
        String groupIdValue = entity.getGroupId();
        if (groupIdValue != null) {
            stmt.bindString(5, groupIdValue);
        }
        // Primitive fields are bound without a null check. For example, count 3 binds the long 3
        // at position 6.
        stmt.bindLong(6, entity.getCount());
        String paramsValue = entity.getParams();
        if (paramsValue != null) {
            stmt.bindString(7, paramsValue);
        }
        stmt.bindLong(8, entity.getUpdateAt());
        String iconValue = entity.getIcon();
        if (iconValue != null) {
            stmt.bindString(9, iconValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InnerDBNotificationEntity entity) {
        // Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement. The
        // two must be kept identical when columns change.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String titleValue = entity.getTitle();
        if (titleValue != null) {
            stmt.bindString(2, titleValue);
        }
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(3, contentValue);
        }
        String moduleIdValue = entity.getModuleId();
        if (moduleIdValue != null) {
            stmt.bindString(4, moduleIdValue);
        }
        String groupIdValue = entity.getGroupId();
        if (groupIdValue != null) {
            stmt.bindString(5, groupIdValue);
        }
        stmt.bindLong(6, entity.getCount());
        String paramsValue = entity.getParams();
        if (paramsValue != null) {
            stmt.bindString(7, paramsValue);
        }
        stmt.bindLong(8, entity.getUpdateAt());
        String iconValue = entity.getIcon();
        if (iconValue != null) {
            stmt.bindString(9, iconValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, so it is read at offset + 0. A
        // NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InnerDBNotificationEntity readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity and fills it through the three-argument overload, so the column
        // mapping lives in one place.
        InnerDBNotificationEntity entity = new InnerDBNotificationEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InnerDBNotificationEntity entity, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 0, _id is column
        // 0 and ICON is column 8. With offset 5, they are columns 5 and 13.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModuleId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No NULL check here, because COUNT is NOT NULL. The same holds for UPDATE_AT below.
        entity.setCount(cursor.getInt(offset + 5));
        entity.setParams(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateAt(cursor.getLong(offset + 7));
        entity.setIcon(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(InnerDBNotificationEntity entity, long rowId) {
        // Called after an insert with the row id SQLite assigned, so the in-memory entity gets its
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InnerDBNotificationEntity entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(InnerDBNotificationEntity entity) {
        // True once the entity has an id, either set by the caller or written back after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class change entity objects of this type, which
        // updateKeyAfterInsert relies on.
        return true;
    }
}

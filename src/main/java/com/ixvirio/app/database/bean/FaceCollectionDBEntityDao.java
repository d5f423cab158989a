/*
 * Reads and writes FaceCollectionDBEntity objects for greenDAO in FACE_COLLECTION_DBENTITY, a
 * two-column table of an autoincrement _id and a URL text. The Property indexes, the CREATE TABLE
 * list, the bind indexes (index plus one) and the cursor offsets share one column order. Both
 * columns may be NULL, so each is bound only when set.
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
 * DAO for table "FACE_COLLECTION_DBENTITY".
 */
public class FaceCollectionDBEntityDao extends AbstractDao<FaceCollectionDBEntity, Long> {

    public static final String TABLENAME = "FACE_COLLECTION_DBENTITY";

    /**
     * Properties of entity FaceCollectionDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key column, which readKey and updateKeyAfterInsert work on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
    }

    public FaceCollectionDBEntityDao(DaoConfig config) {
        super(config);
    }

    public FaceCollectionDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IF NOT EXISTS is added only when requested, so a call with false on an existing table
        // raises an SQL error.
        db.execSQL("CREATE TABLE " + constraint + "\"FACE_COLLECTION_DBENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"URL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FACE_COLLECTION_DBENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaceCollectionDBEntity entity) {
        // Clearing first keeps a previous entity's URL from staying bound when this entity's URL
        // is null.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String urlValue = entity.getUrl();
        if (urlValue != null) {
            stmt.bindString(2, urlValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaceCollectionDBEntity entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String urlValue = entity.getUrl();
        if (urlValue != null) {
            stmt.bindString(2, urlValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because getLong would not give null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FaceCollectionDBEntity readEntity(Cursor cursor, int offset) {
        FaceCollectionDBEntity entity = new FaceCollectionDBEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FaceCollectionDBEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // offset is where this entity's columns begin in the row; URL follows the id at offset
        // plus 1.
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(FaceCollectionDBEntity entity, long rowId) {
        // Writes SQLite's new rowid into the entity, which for an INTEGER PRIMARY KEY is the _id,
        // e.g. the first insert into an empty table returns 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FaceCollectionDBEntity entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FaceCollectionDBEntity entity) {
        // Unlike getKey, this needs a non-null entity; true only means an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO write the generated key back into the entity after insert.
        return true;
    }
}

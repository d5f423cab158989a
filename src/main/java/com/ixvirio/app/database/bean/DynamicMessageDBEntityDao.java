/*
 * Maps DynamicMessageDBEntity objects to rows of DYNAMIC_MESSAGE_DBENTITY for greenDAO, which
 * calls these methods when it inserts, updates and loads rows. One column order holds everywhere:
 * the Property indexes 0 to 11, the CREATE TABLE column list, the statement bind indexes (index
 * plus one) and the cursor offsets (offset plus index). Adding or moving a column therefore means
 * changing all four together and raising the schema version. Only _id, CONTENT and SOURCE may be
 * NULL; every other column is NOT NULL and comes from a primitive field.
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
 * DAO for table "DYNAMIC_MESSAGE_DBENTITY".
 */
public class DynamicMessageDBEntityDao extends AbstractDao<DynamicMessageDBEntity, Long> {

    /**
     * Table name used by greenDAO's generated SQL; it must match the literal quoted in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "DYNAMIC_MESSAGE_DBENTITY";

    /**
     * Properties of entity DynamicMessageDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property index is the column's position in the row, which readEntity adds to the
         * cursor offset; the last argument is the SQL column name used in query conditions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Created_ts = new Property(2, long.class, "created_ts", false, "CREATED_TS");
        /**
         * Occupies column position 3; taking it out would shift the index of every later column in
         * the binds and reads.
         */
        public final static Property Track_id_placeholder_unused_never = new Property(3, long.class, "track_id_placeholder_unused_never", false, "TRACK_ID_PLACEHOLDER_UNUSED_NEVER");
        public final static Property Track_id = new Property(4, long.class, "track_id", false, "TRACK_ID");
        public final static Property Reply_to_uid = new Property(5, int.class, "reply_to_uid", false, "REPLY_TO_UID");
        public final static Property Reply_to_lover = new Property(6, boolean.class, "reply_to_lover", false, "REPLY_TO_LOVER");
        public final static Property Source = new Property(7, String.class, "source", false, "SOURCE");
        public final static Property Is_mine = new Property(8, boolean.class, "is_mine", false, "IS_MINE");
        public final static Property Delete_status = new Property(9, int.class, "delete_status", false, "DELETE_STATUS");
        public final static Property Data_type = new Property(10, int.class, "data_type", false, "DATA_TYPE");
        public final static Property Reply_id = new Property(11, long.class, "reply_id", false, "REPLY_ID");
    }

    public DynamicMessageDBEntityDao(DaoConfig config) {
        super(config);
    }

    public DynamicMessageDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, so it is the SQLite rowid, and AUTOINCREMENT keeps ids of
        // deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC_MESSAGE_DBENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CONTENT\" TEXT," +
                "\"CREATED_TS\" INTEGER NOT NULL," +
                "\"TRACK_ID_PLACEHOLDER_UNUSED_NEVER\" INTEGER NOT NULL," +
                "\"TRACK_ID\" INTEGER NOT NULL," +
                "\"REPLY_TO_UID\" INTEGER NOT NULL," +
                "\"REPLY_TO_LOVER\" INTEGER NOT NULL," +
                "\"SOURCE\" TEXT," +
                "\"IS_MINE\" INTEGER NOT NULL," +
                "\"DELETE_STATUS\" INTEGER NOT NULL," +
                "\"DATA_TYPE\" INTEGER NOT NULL," +
                "\"REPLY_ID\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC_MESSAGE_DBENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DynamicMessageDBEntity entity) {
        // The statement is reused across entities, so bindings are cleared first; a null id,
        // content or source then stays unbound, which SQLite stores as NULL, instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            // A null id leaves _id NULL on insert, so SQLite assigns the next id; a set id targets
            // that exact row.
            stmt.bindLong(1, idValue);
        }
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(2, contentValue);
        }
        // Every int and long field is bound with bindLong; reply_to_uid widens from int without
        // loss.
        stmt.bindLong(3, entity.getCreated_ts());
        stmt.bindLong(4, entity.getTrack_id_placeholder_unused_never());
        stmt.bindLong(5, entity.getTrack_id());
        stmt.bindLong(6, entity.getReply_to_uid());
        // Booleans are stored as 1 or 0 in INTEGER columns, matching the getShort != 0 test in
        // readEntity.
        stmt.bindLong(7, entity.isReply_to_lover() ? 1L : 0L);
        String sourceValue = entity.getSource();
        if (sourceValue != null) {
            stmt.bindString(8, sourceValue);
        }
        stmt.bindLong(9, entity.isIs_mine() ? 1L : 0L);
        stmt.bindLong(10, entity.getDelete_status());
        stmt.bindLong(11, entity.getData_type());
        stmt.bindLong(12, entity.getReply_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DynamicMessageDBEntity entity) {
        // Same bindings as the DatabaseStatement overload, for the raw Android statement; the two
        // must be kept in step.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(2, contentValue);
        }
        stmt.bindLong(3, entity.getCreated_ts());
        stmt.bindLong(4, entity.getTrack_id_placeholder_unused_never());
        stmt.bindLong(5, entity.getTrack_id());
        stmt.bindLong(6, entity.getReply_to_uid());
        stmt.bindLong(7, entity.isReply_to_lover() ? 1L : 0L);
        String sourceValue = entity.getSource();
        if (sourceValue != null) {
            stmt.bindString(8, sourceValue);
        }
        stmt.bindLong(9, entity.isIs_mine() ? 1L : 0L);
        stmt.bindLong(10, entity.getDelete_status());
        stmt.bindLong(11, entity.getData_type());
        stmt.bindLong(12, entity.getReply_id());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, at offset plus 0, and NULL
        // comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DynamicMessageDBEntity readEntity(Cursor cursor, int offset) {
        DynamicMessageDBEntity entity = new DynamicMessageDBEntity();
        // Creates an empty entity and fills it in place through the other readEntity overload, so
        // both share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DynamicMessageDBEntity entity, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain load; each
        // field reads offset plus its Property index, e.g. with offset 3 SOURCE is at column 10.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreated_ts(cursor.getLong(offset + 2));
        entity.setTrack_id_placeholder_unused_never(cursor.getLong(offset + 3));
        entity.setTrack_id(cursor.getLong(offset + 4));
        entity.setReply_to_uid(cursor.getInt(offset + 5));
        // Any stored non-zero value reads as true, so 1 and 2 both give true.
        entity.setReply_to_lover(cursor.getShort(offset + 6) != 0);
        entity.setSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_mine(cursor.getShort(offset + 8) != 0);
        entity.setDelete_status(cursor.getInt(offset + 9));
        entity.setData_type(cursor.getInt(offset + 10));
        entity.setReply_id(cursor.getLong(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(DynamicMessageDBEntity entity, long rowId) {
        // rowId is the value SQLite gave the new row; since _id is the rowid, writing it back
        // keeps the object's id equal to its primary key, e.g. an insert with a null id that lands
        // as row 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DynamicMessageDBEntity entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DynamicMessageDBEntity entity) {
        // The entity must not be null; the result only says whether an id is set, so a hand-set id
        // counts even if no such row exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO write into the entity after creating it, as updateKeyAfterInsert does
        // with the new key.
        return true;
    }
}

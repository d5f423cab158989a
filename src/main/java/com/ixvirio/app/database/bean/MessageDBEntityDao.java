/*
 * Converts MessageDBEntity objects to and from rows of MESSAGE_DBENTITY through greenDAO's
 * AbstractDao. On writes, bindValues fills 18 positional statement parameters in column order. On
 * reads, readEntity copies the same 18 columns from a cursor, starting at a given offset. After an
 * insert, the new row id is passed to updateKeyAfterInsert. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes (ordinal + 1) and the cursor reads (offset + ordinal) must
 * stay aligned, so adding or moving a column means changing all four.
 */
package com.ixvirio.app.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvirio.app.database.bean.wcchat.MessageDBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_DBENTITY".
 */
public class MessageDBEntityDao extends AbstractDao<MessageDBEntity, Long> {

    /**
     * Table name, matching the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "MESSAGE_DBENTITY";

    /**
     * Properties of entity MessageDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: binding uses position + 1, reading uses
         * offset + position. For example, Score at 15 is bound at 16 and read at offset + 15.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgType = new Property(1, int.class, "msgType", false, "MSG_TYPE");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property Seq = new Property(3, long.class, "seq", false, "SEQ");
        public final static Property Date = new Property(4, long.class, "date", false, "DATE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property SendState = new Property(6, int.class, "sendState", false, "SEND_STATE");
        public final static Property ReadState = new Property(7, int.class, "readState", false, "READ_STATE");
        public final static Property SrcPath = new Property(8, String.class, "srcPath", false, "SRC_PATH");
        /**
         * A boolean property kept in an INTEGER column as 1 or 0.
         */
        public final static Property Delete = new Property(9, boolean.class, "delete", false, "DELETE");
        public final static Property RequestId = new Property(10, String.class, "requestId", false, "REQUEST_ID");
        public final static Property SendUid = new Property(11, long.class, "sendUid", false, "SEND_UID");
        public final static Property Bag = new Property(12, int.class, "bag", false, "BAG");
        public final static Property Mult = new Property(13, int.class, "mult", false, "MULT");
        public final static Property Hide = new Property(14, long.class, "hide", false, "HIDE");
        public final static Property Score = new Property(15, String.class, "score", false, "SCORE");
        public final static Property Expire = new Property(16, long.class, "expire", false, "EXPIRE");
        /**
         * Last ordinal, 17, so the table has 18 columns and bindValues ends at index 18.
         */
        public final static Property Schema = new Property(17, int.class, "schema", false, "SCHEMA");
    }

    public MessageDBEntityDao(DaoConfig config) {
        super(config);
    }

    public MessageDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left alone instead of causing an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only GROUP_ID, CONTENT, SRC_PATH, REQUEST_ID and SCORE accept NULL. The other non-key
        // columns are NOT NULL, matching primitive entity fields. DELETE and SCHEMA are quoted
        // like every name here, which lets an SQL keyword serve as a column name.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_DBENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MSG_TYPE\" INTEGER NOT NULL," +
                "\"GROUP_ID\" TEXT," +
                "\"SEQ\" INTEGER NOT NULL," +
                "\"DATE\" INTEGER NOT NULL," +
                "\"CONTENT\" TEXT," +
                "\"SEND_STATE\" INTEGER NOT NULL," +
                "\"READ_STATE\" INTEGER NOT NULL," +
                "\"SRC_PATH\" TEXT," +
                "\"DELETE\" INTEGER NOT NULL," +
                "\"REQUEST_ID\" TEXT," +
                "\"SEND_UID\" INTEGER NOT NULL," +
                "\"BAG\" INTEGER NOT NULL," +
                "\"MULT\" INTEGER NOT NULL," +
                "\"HIDE\" INTEGER NOT NULL," +
                "\"SCORE\" TEXT," +
                "\"EXPIRE\" INTEGER NOT NULL," +
                "\"SCHEMA\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists unset, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DBENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageDBEntity entity) {
        // The statement may be reused, so old bindings are cleared. A skipped null text field then
        // becomes NULL instead of keeping a previous message's value.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            // A null id leaves index 1 unbound, so SQLite assigns the key through AUTOINCREMENT.
            stmt.bindLong(1, idValue);
        }
        // The int is widened to long for bindLong. Primitive fields are bound with no null check.
        stmt.bindLong(2, entity.getMsgType());
        String groupIdValue = entity.getGroupId();
        if (groupIdValue != null) {
            stmt.bindString(3, groupIdValue);
        }
        stmt.bindLong(4, entity.getSeq());
        stmt.bindLong(5, entity.getDate());
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(6, contentValue);
        }
        stmt.bindLong(7, entity.getSendState());
        stmt.bindLong(8, entity.getReadState());
        String srcPathValue = entity.getSrcPath();
        if (srcPathValue != null) {
            stmt.bindString(9, srcPathValue);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(10, entity.isDelete() ? 1L : 0L);
        String requestIdValue = entity.getRequestId();
        if (requestIdValue != null) {
            stmt.bindString(11, requestIdValue);
        }
        stmt.bindLong(12, entity.getSendUid());
        stmt.bindLong(13, entity.getBag());
        stmt.bindLong(14, entity.getMult());
        stmt.bindLong(15, entity.getHide());
        String scoreValue = entity.getScore();
        if (scoreValue != null) {
            stmt.bindString(16, scoreValue);
        }
        stmt.bindLong(17, entity.getExpire());
        // Index 18 is the last parameter and matches the SCHEMA column.
        stmt.bindLong(18, entity.getSchema());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageDBEntity entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement. Keep the
        // two identical.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        stmt.bindLong(2, entity.getMsgType());
        String groupIdValue = entity.getGroupId();
        if (groupIdValue != null) {
            stmt.bindString(3, groupIdValue);
        }
        stmt.bindLong(4, entity.getSeq());
        stmt.bindLong(5, entity.getDate());
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(6, contentValue);
        }
        stmt.bindLong(7, entity.getSendState());
        stmt.bindLong(8, entity.getReadState());
        String srcPathValue = entity.getSrcPath();
        if (srcPathValue != null) {
            stmt.bindString(9, srcPathValue);
        }
        stmt.bindLong(10, entity.isDelete() ? 1L : 0L);
        String requestIdValue = entity.getRequestId();
        if (requestIdValue != null) {
            stmt.bindString(11, requestIdValue);
        }
        stmt.bindLong(12, entity.getSendUid());
        stmt.bindLong(13, entity.getBag());
        stmt.bindLong(14, entity.getMult());
        stmt.bindLong(15, entity.getHide());
        String scoreValue = entity.getScore();
        if (scoreValue != null) {
            stmt.bindString(16, scoreValue);
        }
        stmt.bindLong(17, entity.getExpire());
        stmt.bindLong(18, entity.getSchema());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageDBEntity readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity and fills it through the three-argument overload, which holds the
        // column mapping.
        MessageDBEntity entity = new MessageDBEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageDBEntity entity, int offset) {
        // With offset 0, _id is column 0 and SCHEMA is column 17. With offset 4, they are columns
        // 4 and 21.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgType(cursor.getInt(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeq(cursor.getLong(offset + 3));
        entity.setDate(cursor.getLong(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSendState(cursor.getInt(offset + 6));
        entity.setReadState(cursor.getInt(offset + 7));
        entity.setSrcPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any nonzero value reads as true. A stored 1 from bindValues gives true, and 0 gives
        // false.
        entity.setDelete(cursor.getShort(offset + 9) != 0);
        entity.setRequestId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSendUid(cursor.getLong(offset + 11));
        entity.setBag(cursor.getInt(offset + 12));
        entity.setMult(cursor.getInt(offset + 13));
        entity.setHide(cursor.getLong(offset + 14));
        // Text columns are checked for NULL. NOT NULL numeric columns are read directly.
        entity.setScore(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExpire(cursor.getLong(offset + 16));
        entity.setSchema(cursor.getInt(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageDBEntity entity, long rowId) {
        // Gives the entity the row id from the insert, so it counts as keyed from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageDBEntity entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MessageDBEntity entity) {
        // True once an id is set or has been written back after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class change message objects, which the key write-back
        // after insert needs.
        return true;
    }
}

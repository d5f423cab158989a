/*
 * Maps ForumDBNotificationEntity objects to FORUM_DBNOTIFICATION_ENTITY rows for greenDAO. The
 * Property indexes, the CREATE TABLE list, the bind indexes (index plus one) and the cursor
 * offsets share one column order. Only _id and the four text columns may be NULL; the integer
 * fields and the timestamp are NOT NULL. Writing covers the twelve columns only, while loading
 * also attaches a new ForumDBAuthorEntity built from USER_ID. An author reached from a loaded
 * notification therefore carries just that id and default values for everything else.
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
 * DAO for table "FORUM_DBNOTIFICATION_ENTITY".
 */
public class ForumDBNotificationEntityDao extends AbstractDao<ForumDBNotificationEntity, Long> {

    public static final String TABLENAME = "FORUM_DBNOTIFICATION_ENTITY";

    /**
     * Properties of entity ForumDBNotificationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No Property exists for forumDBAuthorEntity, so query conditions cannot refer to it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NotiId = new Property(1, int.class, "notiId", false, "NOTI_ID");
        public final static Property LinkPrivateNotiId = new Property(2, int.class, "linkPrivateNotiId", false, "LINK_PRIVATE_NOTI_ID");
        public final static Property NotiType = new Property(3, int.class, "notiType", false, "NOTI_TYPE");
        public final static Property UserId = new Property(4, int.class, "userId", false, "USER_ID");
        public final static Property CreatedTs = new Property(5, long.class, "createdTs", false, "CREATED_TS");
        public final static Property NotiInfo = new Property(6, String.class, "notiInfo", false, "NOTI_INFO");
        public final static Property OuterId = new Property(7, int.class, "outerId", false, "OUTER_ID");
        public final static Property OuterType = new Property(8, int.class, "outerType", false, "OUTER_TYPE");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property SourceInfo = new Property(10, String.class, "sourceInfo", false, "SOURCE_INFO");
        public final static Property Url = new Property(11, String.class, "url", false, "URL");
    }

    public ForumDBNotificationEntityDao(DaoConfig config) {
        super(config);
    }

    public ForumDBNotificationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID holds the author's user id as a NOT NULL integer; no foreign key constraint
        // links it to FORUM_DBAUTHOR_ENTITY.
        db.execSQL("CREATE TABLE " + constraint + "\"FORUM_DBNOTIFICATION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NOTI_ID\" INTEGER NOT NULL," +
                "\"LINK_PRIVATE_NOTI_ID\" INTEGER NOT NULL," +
                "\"NOTI_TYPE\" INTEGER NOT NULL," +
                "\"USER_ID\" INTEGER NOT NULL," +
                "\"CREATED_TS\" INTEGER NOT NULL," +
                "\"NOTI_INFO\" TEXT," +
                "\"OUTER_ID\" INTEGER NOT NULL," +
                "\"OUTER_TYPE\" INTEGER NOT NULL," +
                "\"REMARK\" TEXT," +
                "\"SOURCE_INFO\" TEXT," +
                "\"URL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORUM_DBNOTIFICATION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ForumDBNotificationEntity entity) {
        // Clearing first stops a null NOTI_INFO, REMARK, SOURCE_INFO or URL from inheriting the
        // previous entity's bound value.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        // The int fields widen to long when bound, and readEntity reads them back with getInt.
        stmt.bindLong(2, entity.getNotiId());
        stmt.bindLong(3, entity.getLinkPrivateNotiId());
        stmt.bindLong(4, entity.getNotiType());
        stmt.bindLong(5, entity.getUserId());
        // createdTs is a long and is stored as it is, with no unit conversion.
        stmt.bindLong(6, entity.getCreatedTs());
        String notiInfoValue = entity.getNotiInfo();
        if (notiInfoValue != null) {
            stmt.bindString(7, notiInfoValue);
        }
        stmt.bindLong(8, entity.getOuterId());
        stmt.bindLong(9, entity.getOuterType());
        String remarkValue = entity.getRemark();
        if (remarkValue != null) {
            stmt.bindString(10, remarkValue);
        }
        String sourceInfoValue = entity.getSourceInfo();
        if (sourceInfoValue != null) {
            stmt.bindString(11, sourceInfoValue);
        }
        String urlValue = entity.getUrl();
        if (urlValue != null) {
            // The linked author object is bound nowhere; only the twelve columns are written.
            stmt.bindString(12, urlValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ForumDBNotificationEntity entity) {
        // Same bindings for the raw Android statement; it must stay identical to the
        // DatabaseStatement overload.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        stmt.bindLong(2, entity.getNotiId());
        stmt.bindLong(3, entity.getLinkPrivateNotiId());
        stmt.bindLong(4, entity.getNotiType());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getCreatedTs());
        String notiInfoValue = entity.getNotiInfo();
        if (notiInfoValue != null) {
            stmt.bindString(7, notiInfoValue);
        }
        stmt.bindLong(8, entity.getOuterId());
        stmt.bindLong(9, entity.getOuterType());
        String remarkValue = entity.getRemark();
        if (remarkValue != null) {
            stmt.bindString(10, remarkValue);
        }
        String sourceInfoValue = entity.getSourceInfo();
        if (sourceInfoValue != null) {
            stmt.bindString(11, sourceInfoValue);
        }
        String urlValue = entity.getUrl();
        if (urlValue != null) {
            stmt.bindString(12, urlValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset plus 0, and NULL is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ForumDBNotificationEntity readEntity(Cursor cursor, int offset) {
        ForumDBNotificationEntity entity = new ForumDBNotificationEntity();
        // Goes through the in-place overload, so a new entity also gets its author object.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ForumDBNotificationEntity entity, int offset) {
        // Columns are read at offset plus the Property index, e.g. CREATED_TS at offset plus 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNotiId(cursor.getInt(offset + 1));
        entity.setLinkPrivateNotiId(cursor.getInt(offset + 2));
        entity.setNotiType(cursor.getInt(offset + 3));
        entity.setUserId(cursor.getInt(offset + 4));
        entity.setCreatedTs(cursor.getLong(offset + 5));
        entity.setNotiInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOuterId(cursor.getInt(offset + 7));
        entity.setOuterType(cursor.getInt(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSourceInfo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // A new author is built on every read, holding only the user id: avatar, nickname and tag
        // stay null, gender is 0 and both flags are false. Nothing is loaded from
        // FORUM_DBAUTHOR_ENTITY here.
        ForumDBAuthorEntity author = new ForumDBAuthorEntity();
        // The int user id widens to the author's Long, e.g. USER_ID 42 gives userId 42L; a reused
        // entity gets a fresh author that replaces any earlier one.
        author.setUserId((long) entity.getUserId());
        entity.setForumDBAuthorEntity(author);
    }

    @Override
    protected final Long updateKeyAfterInsert(ForumDBNotificationEntity entity, long rowId) {
        // Stores the rowid of the new row, which is its _id, in the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ForumDBNotificationEntity entity) {
        // A null entity and an unset id both give null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ForumDBNotificationEntity entity) {
        // Assumes a non-null entity; true only means an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows greenDAO to write the generated key back into the entity after insert.
        return true;
    }
}

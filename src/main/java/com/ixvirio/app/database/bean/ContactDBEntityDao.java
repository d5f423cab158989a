/*
 * Maps ContactDBEntity to the CONTACT_DBENTITY table for greenDAO's AbstractDao, with 27 columns
 * and _id as the autoincrement key. Three places must stay in step: the Properties ordinals, the
 * column order in createTable, and the indexes in bindValues (ordinal + 1) and readEntity (offset
 * + ordinal). Adding or moving a field means changing all of them. Booleans are stored as INTEGER
 * 0 or 1. The id and the six text columns may be NULL, and every other column is NOT NULL.
 * Entities passed to attachEntity receive the DaoSession this DAO holds.
 */
package com.ixvirio.app.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTACT_DBENTITY".
 */
public class ContactDBEntityDao extends AbstractDao<ContactDBEntity, Long> {

    public static final String TABLENAME = "CONTACT_DBENTITY";

    /**
     * Properties of entity ContactDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first number is its ordinal, the column's position after the cursor
         * offset. The true flag on Id marks the primary key, and the last argument is the SQL
         * column name used in queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        /**
         * Properties typed with long, boolean or int belong to NOT NULL columns, while the Long
         * and String ones may hold NULL.
         */
        public final static Property LastSeq = new Property(3, long.class, "lastSeq", false, "LAST_SEQ");
        public final static Property LastTs = new Property(4, long.class, "lastTs", false, "LAST_TS");
        public final static Property HasEmpty = new Property(5, boolean.class, "hasEmpty", false, "HAS_EMPTY");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property IsTop = new Property(7, boolean.class, "isTop", false, "IS_TOP");
        public final static Property IsLoveView = new Property(8, boolean.class, "isLoveView", false, "IS_LOVE_VIEW");
        public final static Property UnReadCount = new Property(9, int.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property HasLoadAllHistory = new Property(11, boolean.class, "hasLoadAllHistory", false, "HAS_LOAD_ALL_HISTORY");
        public final static Property MId = new Property(12, long.class, "mId", false, "M_ID");
        public final static Property GroupId = new Property(13, String.class, "groupId", false, "GROUP_ID");
        public final static Property UploadReadSeq = new Property(14, long.class, "uploadReadSeq", false, "UPLOAD_READ_SEQ");
        public final static Property UserId = new Property(15, long.class, "userId", false, "USER_ID");
        public final static Property Status = new Property(16, int.class, "status", false, "STATUS");
        public final static Property Intimate = new Property(17, String.class, "intimate", false, "INTIMATE");
        public final static Property Block = new Property(18, boolean.class, "block", false, "BLOCK");
        public final static Property Location = new Property(19, String.class, "location", false, "LOCATION");
        public final static Property Fresh = new Property(20, boolean.class, "fresh", false, "FRESH");
        public final static Property Adore = new Property(21, boolean.class, "adore", false, "ADORE");
        public final static Property Chase = new Property(22, boolean.class, "chase", false, "CHASE");
        public final static Property IsTrue = new Property(23, boolean.class, "isTrue", false, "IS_TRUE");
        public final static Property IsLove = new Property(24, boolean.class, "isLove", false, "IS_LOVE");
        public final static Property IsFriend = new Property(25, boolean.class, "isFriend", false, "IS_FRIEND");
        /**
         * Is_vip keeps the entity's field name is_vip. Its column IS_VIP is the last one, ordinal
         * 26, and it is bound at index 27.
         */
        public final static Property Is_vip = new Property(26, boolean.class, "is_vip", false, "IS_VIP");
    }

    public ContactDBEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * This constructor also keeps the session for attachEntity, while the one-argument constructor
     * leaves daoSession null.
     */
    public ContactDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left untouched instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals. Boolean fields are INTEGER
        // columns, and AUTOINCREMENT on _id keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_DBENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"LAST_SEQ\" INTEGER NOT NULL," +
                "\"LAST_TS\" INTEGER NOT NULL," +
                "\"HAS_EMPTY\" INTEGER NOT NULL," +
                "\"REMARK\" TEXT," +
                "\"IS_TOP\" INTEGER NOT NULL," +
                "\"IS_LOVE_VIEW\" INTEGER NOT NULL," +
                "\"UN_READ_COUNT\" INTEGER NOT NULL," +
                "\"TYPE\" INTEGER NOT NULL," +
                "\"HAS_LOAD_ALL_HISTORY\" INTEGER NOT NULL," +
                "\"M_ID\" INTEGER NOT NULL," +
                "\"GROUP_ID\" TEXT," +
                "\"UPLOAD_READ_SEQ\" INTEGER NOT NULL," +
                "\"USER_ID\" INTEGER NOT NULL," +
                "\"STATUS\" INTEGER NOT NULL," +
                "\"INTIMATE\" TEXT," +
                "\"BLOCK\" INTEGER NOT NULL," +
                "\"LOCATION\" TEXT," +
                "\"FRESH\" INTEGER NOT NULL," +
                "\"ADORE\" INTEGER NOT NULL," +
                "\"CHASE\" INTEGER NOT NULL," +
                "\"IS_TRUE\" INTEGER NOT NULL," +
                "\"IS_LOVE\" INTEGER NOT NULL," +
                "\"IS_FRIEND\" INTEGER NOT NULL," +
                "\"IS_VIP\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored contact row, and with ifExists an absent table is not an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_DBENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactDBEntity entity) {
        // Clearing first matters because a null id or string leaves its parameter unbound. Without
        // the clear, a reused statement would still hold the previous entity's value there.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            // A null id binds nothing, so the column is NULL and SQLite assigns the next key on
            // insert.
            stmt.bindLong(1, idValue);
        }
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(2, nameValue);
        }
        String avatarValue = entity.getAvatar();
        if (avatarValue != null) {
            stmt.bindString(3, avatarValue);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getLastSeq());
        stmt.bindLong(5, entity.getLastTs());
        // Booleans become 1L for true and 0L for false; for example, hasEmpty true binds 1 at
        // index 6. readEntity turns any nonzero value back into true.
        stmt.bindLong(6, entity.getHasEmpty() ? 1L : 0L);
        String remarkValue = entity.getRemark();
        if (remarkValue != null) {
            stmt.bindString(7, remarkValue);
        }
        stmt.bindLong(8, entity.getIsTop() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsLoveView() ? 1L : 0L);
        // The int fields unReadCount, type and status are widened to long for binding.
        stmt.bindLong(10, entity.getUnReadCount());
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getHasLoadAllHistory() ? 1L : 0L);
        stmt.bindLong(13, entity.getMId());
        String groupIdValue = entity.getGroupId();
        if (groupIdValue != null) {
            stmt.bindString(14, groupIdValue);
        }
        stmt.bindLong(15, entity.getUploadReadSeq());
        stmt.bindLong(16, entity.getUserId());
        stmt.bindLong(17, entity.getStatus());
        String intimateValue = entity.getIntimate();
        if (intimateValue != null) {
            stmt.bindString(18, intimateValue);
        }
        stmt.bindLong(19, entity.getBlock() ? 1L : 0L);
        String locationValue = entity.getLocation();
        if (locationValue != null) {
            stmt.bindString(20, locationValue);
        }
        stmt.bindLong(21, entity.getFresh() ? 1L : 0L);
        stmt.bindLong(22, entity.getAdore() ? 1L : 0L);
        stmt.bindLong(23, entity.getChase() ? 1L : 0L);
        stmt.bindLong(24, entity.getIsTrue() ? 1L : 0L);
        stmt.bindLong(25, entity.getIsLove() ? 1L : 0L);
        stmt.bindLong(26, entity.getIsFriend() ? 1L : 0L);
        stmt.bindLong(27, entity.getIs_vip() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactDBEntity entity) {
        // Performs the same binding as the DatabaseStatement version above, but for Android's
        // SQLiteStatement, so a change to one needs the same change in the other.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(2, nameValue);
        }
        String avatarValue = entity.getAvatar();
        if (avatarValue != null) {
            stmt.bindString(3, avatarValue);
        }
        stmt.bindLong(4, entity.getLastSeq());
        stmt.bindLong(5, entity.getLastTs());
        stmt.bindLong(6, entity.getHasEmpty() ? 1L : 0L);
        String remarkValue = entity.getRemark();
        if (remarkValue != null) {
            stmt.bindString(7, remarkValue);
        }
        stmt.bindLong(8, entity.getIsTop() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsLoveView() ? 1L : 0L);
        stmt.bindLong(10, entity.getUnReadCount());
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getHasLoadAllHistory() ? 1L : 0L);
        stmt.bindLong(13, entity.getMId());
        String groupIdValue = entity.getGroupId();
        if (groupIdValue != null) {
            stmt.bindString(14, groupIdValue);
        }
        stmt.bindLong(15, entity.getUploadReadSeq());
        stmt.bindLong(16, entity.getUserId());
        stmt.bindLong(17, entity.getStatus());
        String intimateValue = entity.getIntimate();
        if (intimateValue != null) {
            stmt.bindString(18, intimateValue);
        }
        stmt.bindLong(19, entity.getBlock() ? 1L : 0L);
        String locationValue = entity.getLocation();
        if (locationValue != null) {
            stmt.bindString(20, locationValue);
        }
        stmt.bindLong(21, entity.getFresh() ? 1L : 0L);
        stmt.bindLong(22, entity.getAdore() ? 1L : 0L);
        stmt.bindLong(23, entity.getChase() ? 1L : 0L);
        stmt.bindLong(24, entity.getIsTrue() ? 1L : 0L);
        stmt.bindLong(25, entity.getIsLove() ? 1L : 0L);
        stmt.bindLong(26, entity.getIsFriend() ? 1L : 0L);
        stmt.bindLong(27, entity.getIs_vip() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at this offset, and NULL reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactDBEntity readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity and fills it through the three-argument readEntity, so the column
        // mapping lives in one place.
        ContactDBEntity entity = new ContactDBEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactDBEntity entity, int offset) {
        // Each field is read at offset + its Property ordinal; with offset 0, for example, name
        // comes from column 1 and is_vip from column 26. Nullable columns go through isNull, so
        // NULL becomes null rather than a value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // NOT NULL columns are read directly, with no isNull check.
        entity.setLastSeq(cursor.getLong(offset + 3));
        entity.setLastTs(cursor.getLong(offset + 4));
        // Booleans come back through getShort != 0, so a stored 0 is false and any other stored
        // value is true.
        entity.setHasEmpty(cursor.getShort(offset + 5) != 0);
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsTop(cursor.getShort(offset + 7) != 0);
        entity.setIsLoveView(cursor.getShort(offset + 8) != 0);
        // unReadCount, type and status are read with getInt to fill their int fields.
        entity.setUnReadCount(cursor.getInt(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setHasLoadAllHistory(cursor.getShort(offset + 11) != 0);
        entity.setMId(cursor.getLong(offset + 12));
        entity.setGroupId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUploadReadSeq(cursor.getLong(offset + 14));
        entity.setUserId(cursor.getLong(offset + 15));
        entity.setStatus(cursor.getInt(offset + 16));
        entity.setIntimate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBlock(cursor.getShort(offset + 18) != 0);
        entity.setLocation(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFresh(cursor.getShort(offset + 20) != 0);
        entity.setAdore(cursor.getShort(offset + 21) != 0);
        entity.setChase(cursor.getShort(offset + 22) != 0);
        entity.setIsTrue(cursor.getShort(offset + 23) != 0);
        entity.setIsLove(cursor.getShort(offset + 24) != 0);
        entity.setIsFriend(cursor.getShort(offset + 25) != 0);
        entity.setIs_vip(cursor.getShort(offset + 26) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactDBEntity entity, long rowId) {
        // Stores the new row id on the entity, so a later update or delete finds the row by that
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactDBEntity entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ContactDBEntity entity) {
        // True once the entity has an id, and the entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Set only by the two-argument constructor and handed to each entity in attachEntity.
     */
    private DaoSession daoSession;

    @Override
    protected final void attachEntity(ContactDBEntity entity) {
        // super.attachEntity runs first, and then the entity receives the session through
        // __setDaoSession. With the one-argument constructor, that session is null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}

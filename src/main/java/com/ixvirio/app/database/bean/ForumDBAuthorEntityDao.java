/*
 * Converts ForumDBAuthorEntity objects to and from rows of FORUM_DBAUTHOR_ENTITY for greenDAO's
 * insert, update and load calls. The Property indexes, the CREATE TABLE column order, the bind
 * indexes (index plus one) and the cursor offsets all follow one order, and they must change
 * together. Text fields and USER_ID may be NULL and are bound only when set. Gender and the two
 * flags are NOT NULL and always written, the flags as 1 or 0.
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
 * DAO for table "FORUM_DBAUTHOR_ENTITY".
 */
public class ForumDBAuthorEntityDao extends AbstractDao<ForumDBAuthorEntity, Long> {

    public static final String TABLENAME = "FORUM_DBAUTHOR_ENTITY";

    /**
     * Properties of entity ForumDBAuthorEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property Gender = new Property(2, int.class, "gender", false, "GENDER");
        /**
         * Field name isAdmin becomes column IS_ADMIN; SQL conditions see the column name, not the
         * field name.
         */
        public final static Property IsAdmin = new Property(3, boolean.class, "isAdmin", false, "IS_ADMIN");
        public final static Property IsVip = new Property(4, boolean.class, "isVip", false, "IS_VIP");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
        public final static Property Tag = new Property(6, String.class, "tag", false, "TAG");
        public final static Property UserId = new Property(7, Long.class, "userId", false, "USER_ID");
    }

    public ForumDBAuthorEntityDao(DaoConfig config) {
        super(config);
    }

    public ForumDBAuthorEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID is the only non-key INTEGER column without NOT NULL, matching the nullable Long
        // field.
        db.execSQL("CREATE TABLE " + constraint + "\"FORUM_DBAUTHOR_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"AVATAR\" TEXT," +
                "\"GENDER\" INTEGER NOT NULL," +
                "\"IS_ADMIN\" INTEGER NOT NULL," +
                "\"IS_VIP\" INTEGER NOT NULL," +
                "\"NICKNAME\" TEXT," +
                "\"TAG\" TEXT," +
                "\"USER_ID\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORUM_DBAUTHOR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ForumDBAuthorEntity entity) {
        // Bindings are cleared so unset nullable fields go in as NULL rather than the values of
        // the entity bound before.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String avatarValue = entity.getAvatar();
        if (avatarValue != null) {
            stmt.bindString(2, avatarValue);
        }
        stmt.bindLong(3, entity.getGender());
        // Flags become 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(4, entity.getIsAdmin() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsVip() ? 1L : 0L);
        String nicknameValue = entity.getNickname();
        if (nicknameValue != null) {
            stmt.bindString(6, nicknameValue);
        }
        String tagValue = entity.getTag();
        if (tagValue != null) {
            stmt.bindString(7, tagValue);
        }
        Long userIdValue = entity.getUserId();
        if (userIdValue != null) {
            // A null user id leaves index 8 unbound, storing NULL; an author with userId 42 binds
            // 42 there.
            stmt.bindLong(8, userIdValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ForumDBAuthorEntity entity) {
        // Mirror of the DatabaseStatement overload for the raw Android statement; both must bind
        // the same indexes.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String avatarValue = entity.getAvatar();
        if (avatarValue != null) {
            stmt.bindString(2, avatarValue);
        }
        stmt.bindLong(3, entity.getGender());
        stmt.bindLong(4, entity.getIsAdmin() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsVip() ? 1L : 0L);
        String nicknameValue = entity.getNickname();
        if (nicknameValue != null) {
            stmt.bindString(6, nicknameValue);
        }
        String tagValue = entity.getTag();
        if (tagValue != null) {
            stmt.bindString(7, tagValue);
        }
        Long userIdValue = entity.getUserId();
        if (userIdValue != null) {
            stmt.bindLong(8, userIdValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key is returned as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ForumDBAuthorEntity readEntity(Cursor cursor, int offset) {
        ForumDBAuthorEntity entity = new ForumDBAuthorEntity();
        // Fills a new entity through the in-place overload, so both share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ForumDBAuthorEntity entity, int offset) {
        // Each field reads offset plus its Property index; with offset 0, NICKNAME is column 5 and
        // USER_ID is column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGender(cursor.getInt(offset + 2));
        entity.setIsAdmin(cursor.getShort(offset + 3) != 0);
        entity.setIsVip(cursor.getShort(offset + 4) != 0);
        entity.setNickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // USER_ID keeps NULL as null instead of 0, unlike the NOT NULL gender column, which is
        // read straight with getInt.
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(ForumDBAuthorEntity entity, long rowId) {
        // Copies the rowid SQLite gave the insert back into the entity, which is the _id for an
        // INTEGER PRIMARY KEY table.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ForumDBAuthorEntity entity) {
        // Returns null both for a null entity and for one whose id is unset.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ForumDBAuthorEntity entity) {
        // Needs a non-null entity; true only means the id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO write the new key into the entity after insert.
        return true;
    }
}

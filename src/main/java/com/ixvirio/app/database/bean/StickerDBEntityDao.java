/*
 * Maps StickerDBEntity objects to rows of STICKER_DBENTITY through greenDAO's AbstractDao, with a
 * Long key in the autoincrement _id column. Four places share one column order: the Properties
 * ordinals, the column list in createTable, the bind indexes in both bindValues overloads and the
 * cursor offsets in readEntity. A column change must be made in all of them. Three boolean fields
 * are stored as INTEGER 1 or 0 and turned back into booleans when read. A null id on insert lets
 * SQLite choose the row id, which updateKeyAfterInsert copies into the entity.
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
 * DAO for table "STICKER_DBENTITY".
 */
public class StickerDBEntityDao extends AbstractDao<StickerDBEntity, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "STICKER_DBENTITY";

    /**
     * Properties of entity StickerDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only ordinal 0 is flagged as the primary key, and its column is _id rather than an
         * upper-case field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Integer type makes STICKER_ID nullable, unlike the int Count column after it.
         */
        public final static Property StickerId = new Property(1, Integer.class, "stickerId", false, "STICKER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Intro = new Property(3, String.class, "intro", false, "INTRO");
        public final static Property ThumbUrl = new Property(4, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property Count = new Property(5, int.class, "count", false, "COUNT");
        public final static Property CoverUrl = new Property(6, String.class, "coverUrl", false, "COVER_URL");
        public final static Property CoverBgUrl = new Property(7, String.class, "coverBgUrl", false, "COVER_BG_URL");
        public final static Property Price = new Property(8, String.class, "price", false, "PRICE");
        public final static Property VipPrice = new Property(9, String.class, "vipPrice", false, "VIP_PRICE");
        /**
         * boolean properties occupy INTEGER NOT NULL columns holding 1 or 0.
         */
        public final static Property Purchased = new Property(10, boolean.class, "purchased", false, "PURCHASED");
        public final static Property Free = new Property(11, String.class, "free", false, "FREE");
        public final static Property Sort = new Property(12, int.class, "sort", false, "SORT");
        public final static Property IsDownload = new Property(13, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        /**
         * A primitive long, so it is always stored and its column is NOT NULL.
         */
        public final static Property UpdateTs = new Property(14, long.class, "updateTs", false, "UPDATE_TS");
        public final static Property IsNew = new Property(15, boolean.class, "isNew", false, "IS_NEW");
        public final static Property ZipUrl = new Property(16, String.class, "zipUrl", false, "ZIP_URL");
    }

    public StickerDBEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * The second constructor also hands the session to AbstractDao.
     */
    public StickerDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true leaves an existing table untouched; false makes the CREATE fail if it already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns follow Properties ordinal order; every primitive field gets NOT NULL and every
        // object field stays nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"STICKER_DBENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"STICKER_ID\" INTEGER," +
                "\"NAME\" TEXT," +
                "\"INTRO\" TEXT," +
                "\"THUMB_URL\" TEXT," +
                "\"COUNT\" INTEGER NOT NULL," +
                "\"COVER_URL\" TEXT," +
                "\"COVER_BG_URL\" TEXT," +
                "\"PRICE\" TEXT," +
                "\"VIP_PRICE\" TEXT," +
                "\"PURCHASED\" INTEGER NOT NULL," +
                "\"FREE\" TEXT," +
                "\"SORT\" INTEGER NOT NULL," +
                "\"IS_DOWNLOAD\" INTEGER NOT NULL," +
                "\"UPDATE_TS\" INTEGER NOT NULL," +
                "\"IS_NEW\" INTEGER NOT NULL," +
                "\"ZIP_URL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STICKER_DBENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StickerDBEntity entity) {
        // Reset first because the statement may be reused across entities and null fields below
        // bind nothing; without it a previous sticker's value would stay in that slot instead of
        // NULL.
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            // Leaving parameter 1 unbound for a null id lets SQLite assign a new row id on insert.
            stmt.bindLong(1, idValue);
        }
        Integer stickerIdValue = entity.getStickerId();
        if (stickerIdValue != null) {
            // The Integer is unboxed and widened to long; the index is ordinal plus one, so
            // StickerId (ordinal 1) goes to 2.
            stmt.bindLong(2, stickerIdValue);
        }
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(3, nameValue);
        }
        String introValue = entity.getIntro();
        if (introValue != null) {
            stmt.bindString(4, introValue);
        }
        String thumbUrlValue = entity.getThumbUrl();
        if (thumbUrlValue != null) {
            stmt.bindString(5, thumbUrlValue);
        }
        stmt.bindLong(6, entity.getCount());
        String coverUrlValue = entity.getCoverUrl();
        if (coverUrlValue != null) {
            stmt.bindString(7, coverUrlValue);
        }
        String coverBgUrlValue = entity.getCoverBgUrl();
        if (coverBgUrlValue != null) {
            stmt.bindString(8, coverBgUrlValue);
        }
        String priceValue = entity.getPrice();
        if (priceValue != null) {
            stmt.bindString(9, priceValue);
        }
        String vipPriceValue = entity.getVipPrice();
        if (vipPriceValue != null) {
            stmt.bindString(10, vipPriceValue);
        }
        // Booleans become 1L or 0L, e.g. purchased true binds 1 at index 11.
        stmt.bindLong(11, entity.getPurchased() ? 1L : 0L);
        String freeValue = entity.getFree();
        if (freeValue != null) {
            stmt.bindString(12, freeValue);
        }
        stmt.bindLong(13, entity.getSort());
        stmt.bindLong(14, entity.getIsDownload() ? 1L : 0L);
        // Primitive fields are bound with no null check because they cannot be null.
        stmt.bindLong(15, entity.getUpdateTs());
        stmt.bindLong(16, entity.getIsNew() ? 1L : 0L);
        String zipUrlValue = entity.getZipUrl();
        if (zipUrlValue != null) {
            stmt.bindString(17, zipUrlValue);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement; a change to one
     * must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StickerDBEntity entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        Integer stickerIdValue = entity.getStickerId();
        if (stickerIdValue != null) {
            stmt.bindLong(2, stickerIdValue);
        }
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(3, nameValue);
        }
        String introValue = entity.getIntro();
        if (introValue != null) {
            stmt.bindString(4, introValue);
        }
        String thumbUrlValue = entity.getThumbUrl();
        if (thumbUrlValue != null) {
            stmt.bindString(5, thumbUrlValue);
        }
        stmt.bindLong(6, entity.getCount());
        String coverUrlValue = entity.getCoverUrl();
        if (coverUrlValue != null) {
            stmt.bindString(7, coverUrlValue);
        }
        String coverBgUrlValue = entity.getCoverBgUrl();
        if (coverBgUrlValue != null) {
            stmt.bindString(8, coverBgUrlValue);
        }
        String priceValue = entity.getPrice();
        if (priceValue != null) {
            stmt.bindString(9, priceValue);
        }
        String vipPriceValue = entity.getVipPrice();
        if (vipPriceValue != null) {
            stmt.bindString(10, vipPriceValue);
        }
        stmt.bindLong(11, entity.getPurchased() ? 1L : 0L);
        String freeValue = entity.getFree();
        if (freeValue != null) {
            stmt.bindString(12, freeValue);
        }
        stmt.bindLong(13, entity.getSort());
        stmt.bindLong(14, entity.getIsDownload() ? 1L : 0L);
        stmt.bindLong(15, entity.getUpdateTs());
        stmt.bindLong(16, entity.getIsNew() ? 1L : 0L);
        String zipUrlValue = entity.getZipUrl();
        if (zipUrlValue != null) {
            stmt.bindString(17, zipUrlValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0, and a NULL there becomes null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StickerDBEntity readEntity(Cursor cursor, int offset) {
        // Delegates to the three-argument overload so both share one column mapping.
        StickerDBEntity entity = new StickerDBEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StickerDBEntity entity, int offset) {
        // Each column sits at offset plus its ordinal, e.g. with offset 3 the PRICE column
        // (ordinal 8) is read at 11.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStickerId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // NOT NULL columns are read without an isNull check.
        entity.setCount(cursor.getInt(offset + 5));
        entity.setCoverUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCoverBgUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVipPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setPurchased(cursor.getShort(offset + 10) != 0);
        entity.setFree(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSort(cursor.getInt(offset + 12));
        entity.setIsDownload(cursor.getShort(offset + 13) != 0);
        entity.setUpdateTs(cursor.getLong(offset + 14));
        entity.setIsNew(cursor.getShort(offset + 15) != 0);
        entity.setZipUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(StickerDBEntity entity, long rowId) {
        // Writes the new row id back into the sticker so its key matches the stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StickerDBEntity entity) {
        // null covers both a null entity and one never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StickerDBEntity entity) {
        // Dereferences the entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

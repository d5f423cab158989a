/*
 * Maps ModuleEntity objects to rows of the module_table SQLite table through greenDAO's
 * AbstractDao, keyed by a Long held in the _id column. Four places share one column order: the
 * Properties ordinals, the column list in createTable, the bind indexes in both bindValues
 * overloads and the cursor offsets in readEntity. A column added or moved must therefore change in
 * all four. On insert, a null id is left unbound so SQLite assigns the row id, which
 * updateKeyAfterInsert then copies back into the entity. Primitive fields map to NOT NULL columns
 * and are always bound, while object fields may be null and map to nullable columns.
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
 * DAO for table "module_table".
 */
public class ModuleEntityDao extends AbstractDao<ModuleEntity, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "module_table";

    /**
     * Properties of entity ModuleEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key (fourth argument true), and its
         * column is _id rather than an upper-case form of the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ModuleId = new Property(1, String.class, "moduleId", false, "MODULE_ID");
        /**
         * Declared as primitive int, so its column is NOT NULL and its value is bound and read
         * without null checks; IconHeight and IconWidth below use Integer and may hold null.
         */
        public final static Property CoupleOnly = new Property(2, int.class, "coupleOnly", false, "COUPLE_ONLY");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property XeaUrl = new Property(4, String.class, "xeaUrl", false, "XEA_URL");
        public final static Property SubTitle = new Property(5, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property ParentId = new Property(6, String.class, "parentId", false, "PARENT_ID");
        public final static Property SubIds = new Property(7, String.class, "subIds", false, "SUB_IDS");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        public final static Property IconUrl = new Property(9, String.class, "iconUrl", false, "ICON_URL");
        public final static Property IconHeight = new Property(10, Integer.class, "iconHeight", false, "ICON_HEIGHT");
        public final static Property IconWidth = new Property(11, Integer.class, "iconWidth", false, "ICON_WIDTH");
        /**
         * A primitive long in a NOT NULL column, distinct from the autoincrement Id key.
         */
        public final static Property PkId = new Property(12, long.class, "pkId", false, "PK_ID");
        public final static Property ItemType = new Property(13, int.class, "itemType", false, "ITEM_TYPE");
    }

    public ModuleEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * The second constructor also passes the session on to AbstractDao.
     */
    public ModuleEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true an existing table is left untouched; with false the CREATE statement fails if
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing row ids of deleted rows, and NOT NULL appears
        // only on columns backed by primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"module_table\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MODULE_ID\" TEXT," +
                "\"COUPLE_ONLY\" INTEGER NOT NULL," +
                "\"TITLE\" TEXT," +
                "\"XEA_URL\" TEXT," +
                "\"SUB_TITLE\" TEXT," +
                "\"PARENT_ID\" TEXT," +
                "\"SUB_IDS\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL," +
                "\"ICON_URL\" TEXT," +
                "\"ICON_HEIGHT\" INTEGER," +
                "\"ICON_WIDTH\" INTEGER," +
                "\"PK_ID\" INTEGER NOT NULL," +
                "\"ITEM_TYPE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"module_table\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModuleEntity entity) {
        // Bindings are cleared first because the statement may be reused: a null field below binds
        // nothing, so without this a previous entity's value would stay in that slot instead of
        // NULL.
        stmt.clearBindings();
        Long idValue = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite pick the row id on insert.
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String moduleIdValue = entity.getModuleId();
        if (moduleIdValue != null) {
            stmt.bindString(2, moduleIdValue);
        }
        // Bind index is the property ordinal plus one, e.g. CoupleOnly has ordinal 2 and is bound
        // at 3; primitive fields are bound unconditionally.
        stmt.bindLong(3, entity.getCoupleOnly());
        String titleValue = entity.getTitle();
        if (titleValue != null) {
            stmt.bindString(4, titleValue);
        }
        String xeaUrlValue = entity.getXeaUrl();
        if (xeaUrlValue != null) {
            stmt.bindString(5, xeaUrlValue);
        }
        String subTitleValue = entity.getSubTitle();
        if (subTitleValue != null) {
            stmt.bindString(6, subTitleValue);
        }
        String parentIdValue = entity.getParentId();
        if (parentIdValue != null) {
            stmt.bindString(7, parentIdValue);
        }
        String subIdsValue = entity.getSubIds();
        if (subIdsValue != null) {
            stmt.bindString(8, subIdsValue);
        }
        stmt.bindLong(9, entity.getType());
        String iconUrlValue = entity.getIconUrl();
        if (iconUrlValue != null) {
            stmt.bindString(10, iconUrlValue);
        }
        Integer iconHeightValue = entity.getIconHeight();
        if (iconHeightValue != null) {
            // The Integer is unboxed and widened to long for binding; null leaves this slot NULL.
            stmt.bindLong(11, iconHeightValue);
        }
        Integer iconWidthValue = entity.getIconWidth();
        if (iconWidthValue != null) {
            stmt.bindLong(12, iconWidthValue);
        }
        stmt.bindLong(13, entity.getPkId());
        stmt.bindLong(14, entity.getItemType());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; a change
     * to one must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ModuleEntity entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String moduleIdValue = entity.getModuleId();
        if (moduleIdValue != null) {
            stmt.bindString(2, moduleIdValue);
        }
        stmt.bindLong(3, entity.getCoupleOnly());
        String titleValue = entity.getTitle();
        if (titleValue != null) {
            stmt.bindString(4, titleValue);
        }
        String xeaUrlValue = entity.getXeaUrl();
        if (xeaUrlValue != null) {
            stmt.bindString(5, xeaUrlValue);
        }
        String subTitleValue = entity.getSubTitle();
        if (subTitleValue != null) {
            stmt.bindString(6, subTitleValue);
        }
        String parentIdValue = entity.getParentId();
        if (parentIdValue != null) {
            stmt.bindString(7, parentIdValue);
        }
        String subIdsValue = entity.getSubIds();
        if (subIdsValue != null) {
            stmt.bindString(8, subIdsValue);
        }
        stmt.bindLong(9, entity.getType());
        String iconUrlValue = entity.getIconUrl();
        if (iconUrlValue != null) {
            stmt.bindString(10, iconUrlValue);
        }
        Integer iconHeightValue = entity.getIconHeight();
        if (iconHeightValue != null) {
            stmt.bindLong(11, iconHeightValue);
        }
        Integer iconWidthValue = entity.getIconWidth();
        if (iconWidthValue != null) {
            stmt.bindLong(12, iconWidthValue);
        }
        stmt.bindLong(13, entity.getPkId());
        stmt.bindLong(14, entity.getItemType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so _id is at offset + 0; a
        // NULL key yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ModuleEntity readEntity(Cursor cursor, int offset) {
        // Delegates to the three-argument overload so both share one column mapping.
        ModuleEntity entity = new ModuleEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ModuleEntity entity, int offset) {
        // Each column is read at offset plus its property ordinal, e.g. with offset 5 the TITLE
        // column (ordinal 3) is read at 8.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModuleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Primitive columns skip the isNull check and rely on their NOT NULL constraint.
        entity.setCoupleOnly(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setXeaUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubIds(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setIconUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // A NULL here comes back as a null Integer, which keeps it distinct from a stored 0.
        entity.setIconHeight(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIconWidth(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPkId(cursor.getLong(offset + 12));
        entity.setItemType(cursor.getInt(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(ModuleEntity entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes can find the row by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ModuleEntity entity) {
        // Returns null both for a null entity and for one whose id is not yet set.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ModuleEntity entity) {
        // Unlike getKey this dereferences the entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

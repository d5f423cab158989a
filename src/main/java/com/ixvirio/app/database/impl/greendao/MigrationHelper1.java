/*
 * migrate needs the DAO class of every table to keep, and a listener that drops and recreates the
 * whole schema. The drop runs with ifExists true and the create with ifNotExists false, so
 * creation never meets a leftover table. Only columns present both in the old table and in the
 * DAO's new column list are copied back: added columns get their defaults and removed columns are
 * lost. The name of each restored table is logged.
 */
package com.ixvirio.app.database.impl.greendao;

import android.database.Cursor;

import com.dorrotro.lib.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Schema upgrade that keeps the rows: each table is copied to a temp table, all tables are dropped
 * and created anew, and the columns both versions share are copied back.
 */
public final class MigrationHelper1 {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper1() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig takes the table name and the new column list from the DAO class, not from
            // the database.
            configs.add(new DaoConfig(db, daoClass));
        }
        for (DaoConfig config : configs) {
            if (tableExists(db, config.tablename)) {
                String tempTable = config.tablename + "_TEMP";
                // Clears any copy already under this name, so the CREATE below does not fail on a
                // name in use.
                db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
                // A temporary table lives in SQLite's temp schema, so dropping the main tables
                // below leaves these copies intact. They also disappear when the connection
                // closes.
                db.execSQL("CREATE TEMPORARY TABLE \"" + tempTable + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            String tempTable = config.tablename + "_TEMP";
            // A table that did not exist before has no copy and stays empty.
            if (!tableExists(db, tempTable)) {
                continue;
            }
            List<String> oldColumns = columns(db, tempTable);
            List<String> common = new ArrayList<>();
            // Columns are matched by exact name. For example, an old (_id, NAME) against a new
            // (_id, NAME, AGE) copies _id and NAME and leaves AGE at its column default.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    common.add("\"" + column + "\"");
                }
            }
            // With no shared column nothing is copied, but the temp table is still dropped below.
            if (!common.isEmpty()) {
                String joined = android.text.TextUtils.join(",", common);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + joined + ") SELECT " + joined + " FROM \"" + tempTable + "\"");
            }
            db.execSQL("DROP TABLE \"" + tempTable + "\"");
            LogUtil.d("migrated table {}", config.tablename);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = null;
        try {
            // Looks in the main schema first. A temporary table such as X_TEMP is found by the
            // second query.
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE name = ? AND (type = 'table' OR type = 'temp')", new String[]{table});
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                return true;
            }
            // Closed here because the variable is reused. The finally block closes only the second
            // cursor.
            cursor.close();
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_temp_master WHERE name = ?", new String[]{table});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> columns(Database db, String table) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still reports the column names, for example [_id, NAME].
            cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
            return cursor == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}

/*
 * Defines the SQLite schema for five tables (album, love_track, love_track_reply,
 * love_track_operation, record_love) and hands out one shared instance of each of its three DAOs.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and checks those tables.
 * On open, the delegate records the database and starts the invalidation tracker before user
 * callbacks run. createInvalidationTracker names the same five tables so change notifications
 * cover them, and clearAllTables empties all of them in one transaction. The DAO getters share
 * this object's monitor for lazy creation.
 */
package com.dorrotro.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorrotro.common.db.dao.AlbumDao;
import com.dorrotro.common.db.dao.AlbumDao_Impl;
import com.dorrotro.common.db.dao.LoveTrackDao;
import com.dorrotro.common.db.dao.LoveTrackDao_Impl;
import com.dorrotro.common.db.dao.RecordLoveDao;
import com.dorrotro.common.db.dao.RecordLoveDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
    // Each DAO field starts null and is set at most once under this object's lock; volatile lets
    // the unlocked fast-path read in the getter see a fully constructed instance.
    private volatile AlbumDao _albumDao;

    private volatile LoveTrackDao _loveTrackDao;

    private volatile RecordLoveDao _recordLoveDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 4 goes to the delegate. RoomOpenHelper compares the identity hash stored
        // in room_master_table with the hash strings passed after the delegate, so the value
        // inserted in createAllTables must stay equal to the first of them.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes each CREATE harmless against a file that already has the
                // table. Every NOT NULL here must match the notNull flag for that column in
                // validateMigration, or validation throws after a migration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `album` (`id` INTEGER NOT NULL, `width` INTEGER NOT NULL, `is_origin` INTEGER NOT NULL, `height` INTEGER NOT NULL, `size` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `url` TEXT, `feeling` TEXT, `created_ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // `group` and `date` are quoted with backticks because GROUP is an SQL keyword.
                // track_id alone is the primary key, so a second row with the same track_id
                // conflicts on insert.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `love_track` (`track_id` INTEGER NOT NULL, `group` TEXT, `icon_url` TEXT, `is_mine` INTEGER NOT NULL, `title` TEXT, `source` TEXT, `jump_protocol` TEXT, `data_type` INTEGER NOT NULL, `track_type` INTEGER NOT NULL, `data` TEXT, `is_new` INTEGER NOT NULL, `content_deleted` INTEGER NOT NULL, `allow_comment` INTEGER NOT NULL, `create_ts` INTEGER NOT NULL, `date` TEXT NOT NULL, `is_user_delete` INTEGER NOT NULL, `is_lover_delete` INTEGER NOT NULL, PRIMARY KEY(`track_id`))");
                // is_mine is the only nullable INTEGER in this table, and validateMigration
                // expects it nullable as well.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `love_track_reply` (`reply_id` INTEGER NOT NULL, `track_id` INTEGER NOT NULL, `reply_to_lover` INTEGER NOT NULL, `is_mine` INTEGER, `content` TEXT, `is_delete` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_clear` INTEGER NOT NULL, `create_ts` INTEGER NOT NULL, PRIMARY KEY(`reply_id`))");
                // track_id and reply_id are plain columns with no foreign keys, so the schema does
                // not tie them to rows in love_track or love_track_reply.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `love_track_operation` (`op_id` INTEGER NOT NULL, `is_mine` INTEGER, `track_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `done` INTEGER NOT NULL, PRIMARY KEY(`op_id`))");
                // The key is the TEXT column date, so there is at most one row per distinct date
                // string; the thirteen columns action_0 through action_12 are all required
                // integers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `record_love` (`date` TEXT NOT NULL, `emotional_state` INTEGER NOT NULL, `action_0` INTEGER NOT NULL, `action_1` INTEGER NOT NULL, `action_2` INTEGER NOT NULL, `action_3` INTEGER NOT NULL, `action_4` INTEGER NOT NULL, `action_5` INTEGER NOT NULL, `action_6` INTEGER NOT NULL, `action_7` INTEGER NOT NULL, `action_8` INTEGER NOT NULL, `action_9` INTEGER NOT NULL, `action_10` INTEGER NOT NULL, `action_11` INTEGER NOT NULL, `action_12` INTEGER NOT NULL, `is_prediction` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL, `update_time` TEXT, PRIMARY KEY(`date`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE rewrites the single row keyed 42 instead of failing when it
                // already exists, so running this method again leaves one hash row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6637f8da37f96a8aaed46d415715e501\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `album`");
                _db.execSQL("DROP TABLE IF EXISTS `love_track`");
                _db.execSQL("DROP TABLE IF EXISTS `love_track_reply`");
                _db.execSQL("DROP TABLE IF EXISTS `love_track_operation`");
                _db.execSQL("DROP TABLE IF EXISTS `record_love`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered, so the loop runs only when
                // a list exists; callbacks receive onCreate in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker is initialised, and both happen
                // before user onOpen callbacks, so a callback that queries or observes finds the
                // database and tracker ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Each block builds the expected TableInfo for one table and compares it with what
                // TableInfo.read finds in the file. The five checks run in sequence and the first
                // mismatch throws, so later tables go unchecked. Column arguments are name, SQL
                // type, notNull and primary-key position (0 means not in the key); map capacity
                // equals the column count, here 9.
                final HashMap<String, TableInfo.Column> _columnsAlbum = new HashMap<String, TableInfo.Column>(9);
                // Example: id is INTEGER, notNull true, key position 1, matching `id` INTEGER NOT
                // NULL with PRIMARY KEY(`id`) in createAllTables.
                _columnsAlbum.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsAlbum.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
                _columnsAlbum.put("is_origin", new TableInfo.Column("is_origin", "INTEGER", true, 0));
                _columnsAlbum.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
                _columnsAlbum.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                _columnsAlbum.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0));
                _columnsAlbum.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsAlbum.put("feeling", new TableInfo.Column("feeling", "TEXT", false, 0));
                _columnsAlbum.put("created_ts", new TableInfo.Column("created_ts", "INTEGER", true, 0));
                // Empty sets mean the expected album table declares no foreign keys and no
                // indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAlbum = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAlbum = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAlbum = new TableInfo("album", _columnsAlbum, _foreignKeysAlbum, _indicesAlbum);
                final TableInfo _existingAlbum = TableInfo.read(_db, "album");
                // If a migration left, say, url as TEXT NOT NULL, its Column would carry notNull
                // true, equality would fail, and the message would print the expected layout
                // followed by the found one.
                if (!_infoAlbum.equals(_existingAlbum)) {
                    throw new IllegalStateException("Migration didn't properly handle album(com.dorrotro.common.db.entity.AlbumData).\n"
                            + " Expected:\n" + _infoAlbum + "\n"
                            + " Found:\n" + _existingAlbum);
                }
                // Capacity 17 matches the seventeen columns of love_track in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsLoveTrack = new HashMap<String, TableInfo.Column>(17);
                _columnsLoveTrack.put("track_id", new TableInfo.Column("track_id", "INTEGER", true, 1));
                _columnsLoveTrack.put("group", new TableInfo.Column("group", "TEXT", false, 0));
                _columnsLoveTrack.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0));
                _columnsLoveTrack.put("is_mine", new TableInfo.Column("is_mine", "INTEGER", true, 0));
                _columnsLoveTrack.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsLoveTrack.put("source", new TableInfo.Column("source", "TEXT", false, 0));
                _columnsLoveTrack.put("jump_protocol", new TableInfo.Column("jump_protocol", "TEXT", false, 0));
                _columnsLoveTrack.put("data_type", new TableInfo.Column("data_type", "INTEGER", true, 0));
                _columnsLoveTrack.put("track_type", new TableInfo.Column("track_type", "INTEGER", true, 0));
                _columnsLoveTrack.put("data", new TableInfo.Column("data", "TEXT", false, 0));
                _columnsLoveTrack.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0));
                _columnsLoveTrack.put("content_deleted", new TableInfo.Column("content_deleted", "INTEGER", true, 0));
                _columnsLoveTrack.put("allow_comment", new TableInfo.Column("allow_comment", "INTEGER", true, 0));
                _columnsLoveTrack.put("create_ts", new TableInfo.Column("create_ts", "INTEGER", true, 0));
                // date is the one TEXT column in love_track marked notNull, matching `date` TEXT
                // NOT NULL.
                _columnsLoveTrack.put("date", new TableInfo.Column("date", "TEXT", true, 0));
                _columnsLoveTrack.put("is_user_delete", new TableInfo.Column("is_user_delete", "INTEGER", true, 0));
                _columnsLoveTrack.put("is_lover_delete", new TableInfo.Column("is_lover_delete", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLoveTrack = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLoveTrack = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLoveTrack = new TableInfo("love_track", _columnsLoveTrack, _foreignKeysLoveTrack, _indicesLoveTrack);
                final TableInfo _existingLoveTrack = TableInfo.read(_db, "love_track");
                if (!_infoLoveTrack.equals(_existingLoveTrack)) {
                    throw new IllegalStateException("Migration didn't properly handle love_track(com.dorrotro.common.db.entity.LoveTrackData).\n"
                            + " Expected:\n" + _infoLoveTrack + "\n"
                            + " Found:\n" + _existingLoveTrack);
                }
                // Nine columns; reply_id is the sole key column, and track_id is an ordinary
                // required integer.
                final HashMap<String, TableInfo.Column> _columnsLoveTrackReply = new HashMap<String, TableInfo.Column>(9);
                _columnsLoveTrackReply.put("reply_id", new TableInfo.Column("reply_id", "INTEGER", true, 1));
                _columnsLoveTrackReply.put("track_id", new TableInfo.Column("track_id", "INTEGER", true, 0));
                _columnsLoveTrackReply.put("reply_to_lover", new TableInfo.Column("reply_to_lover", "INTEGER", true, 0));
                _columnsLoveTrackReply.put("is_mine", new TableInfo.Column("is_mine", "INTEGER", false, 0));
                _columnsLoveTrackReply.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsLoveTrackReply.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", true, 0));
                _columnsLoveTrackReply.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0));
                _columnsLoveTrackReply.put("is_clear", new TableInfo.Column("is_clear", "INTEGER", true, 0));
                _columnsLoveTrackReply.put("create_ts", new TableInfo.Column("create_ts", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLoveTrackReply = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLoveTrackReply = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLoveTrackReply = new TableInfo("love_track_reply", _columnsLoveTrackReply, _foreignKeysLoveTrackReply, _indicesLoveTrackReply);
                final TableInfo _existingLoveTrackReply = TableInfo.read(_db, "love_track_reply");
                if (!_infoLoveTrackReply.equals(_existingLoveTrackReply)) {
                    throw new IllegalStateException("Migration didn't properly handle love_track_reply(com.dorrotro.common.db.entity.LoveTrackReplyData).\n"
                            + " Expected:\n" + _infoLoveTrackReply + "\n"
                            + " Found:\n" + _existingLoveTrackReply);
                }
                // Six columns with op_id as key; is_mine is flagged nullable to match the CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsLoveTrackOperation = new HashMap<String, TableInfo.Column>(6);
                _columnsLoveTrackOperation.put("op_id", new TableInfo.Column("op_id", "INTEGER", true, 1));
                _columnsLoveTrackOperation.put("is_mine", new TableInfo.Column("is_mine", "INTEGER", false, 0));
                _columnsLoveTrackOperation.put("track_id", new TableInfo.Column("track_id", "INTEGER", true, 0));
                _columnsLoveTrackOperation.put("reply_id", new TableInfo.Column("reply_id", "INTEGER", true, 0));
                _columnsLoveTrackOperation.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsLoveTrackOperation.put("done", new TableInfo.Column("done", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLoveTrackOperation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLoveTrackOperation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLoveTrackOperation = new TableInfo("love_track_operation", _columnsLoveTrackOperation, _foreignKeysLoveTrackOperation, _indicesLoveTrackOperation);
                final TableInfo _existingLoveTrackOperation = TableInfo.read(_db, "love_track_operation");
                if (!_infoLoveTrackOperation.equals(_existingLoveTrackOperation)) {
                    throw new IllegalStateException("Migration didn't properly handle love_track_operation(com.dorrotro.common.db.entity.OperationData).\n"
                            + " Expected:\n" + _infoLoveTrackOperation + "\n"
                            + " Found:\n" + _existingLoveTrackOperation);
                }
                // Capacity 18 is date plus emotional_state (2), thirteen action columns (15), then
                // is_prediction, is_upload and update_time (18).
                final HashMap<String, TableInfo.Column> _columnsRecordLove = new HashMap<String, TableInfo.Column>(18);
                // date is TEXT, notNull and key position 1, unlike the INTEGER keys of the other
                // tables.
                _columnsRecordLove.put("date", new TableInfo.Column("date", "TEXT", true, 1));
                _columnsRecordLove.put("emotional_state", new TableInfo.Column("emotional_state", "INTEGER", true, 0));
                _columnsRecordLove.put("action_0", new TableInfo.Column("action_0", "INTEGER", true, 0));
                _columnsRecordLove.put("action_1", new TableInfo.Column("action_1", "INTEGER", true, 0));
                _columnsRecordLove.put("action_2", new TableInfo.Column("action_2", "INTEGER", true, 0));
                _columnsRecordLove.put("action_3", new TableInfo.Column("action_3", "INTEGER", true, 0));
                _columnsRecordLove.put("action_4", new TableInfo.Column("action_4", "INTEGER", true, 0));
                _columnsRecordLove.put("action_5", new TableInfo.Column("action_5", "INTEGER", true, 0));
                _columnsRecordLove.put("action_6", new TableInfo.Column("action_6", "INTEGER", true, 0));
                _columnsRecordLove.put("action_7", new TableInfo.Column("action_7", "INTEGER", true, 0));
                _columnsRecordLove.put("action_8", new TableInfo.Column("action_8", "INTEGER", true, 0));
                _columnsRecordLove.put("action_9", new TableInfo.Column("action_9", "INTEGER", true, 0));
                _columnsRecordLove.put("action_10", new TableInfo.Column("action_10", "INTEGER", true, 0));
                _columnsRecordLove.put("action_11", new TableInfo.Column("action_11", "INTEGER", true, 0));
                _columnsRecordLove.put("action_12", new TableInfo.Column("action_12", "INTEGER", true, 0));
                _columnsRecordLove.put("is_prediction", new TableInfo.Column("is_prediction", "INTEGER", true, 0));
                _columnsRecordLove.put("is_upload", new TableInfo.Column("is_upload", "INTEGER", true, 0));
                _columnsRecordLove.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecordLove = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecordLove = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecordLove = new TableInfo("record_love", _columnsRecordLove, _foreignKeysRecordLove, _indicesRecordLove);
                final TableInfo _existingRecordLove = TableInfo.read(_db, "record_love");
                if (!_infoRecordLove.equals(_existingRecordLove)) {
                    throw new IllegalStateException("Migration didn't properly handle record_love(com.dorrotro.common.db.entity.RecordLoveData).\n"
                            + " Expected:\n" + _infoRecordLove + "\n"
                            + " Found:\n" + _existingRecordLove);
                }
            }
        }, "6637f8da37f96a8aaed46d415715e501", "74efc6e717f29183258cf7b6f9e63f6a");
        // The helper configuration carries the context and database name from Room's configuration
        // plus the open callback built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the supplied configuration, so which SupportSQLiteOpenHelper
        // implementation backs the database is decided by the caller.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers are notified only for the tables listed here, so a table added to
        // createAllTables must also be named here to be tracked.
        return new InvalidationTracker(this, "album","love_track","love_track_reply","love_track_operation","record_love");
    }

    @Override
    public void clearAllTables() {
        // Rejects a call from the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The five DELETEs are all-or-nothing: if any throws before setTransactionSuccessful,
            // endTransaction rolls back the ones already done.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `album`");
            _db.execSQL("DELETE FROM `love_track`");
            _db.execSQL("DELETE FROM `love_track_reply`");
            _db.execSQL("DELETE FROM `love_track_operation`");
            _db.execSQL("DELETE FROM `record_love`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE throws, so the transaction is always ended and the
            // checkpoint and VACUUM are still attempted.
            super.endTransaction();
            // A FULL checkpoint writes the write-ahead log back into the main file; the cursor is
            // closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction on this connection is still open, for example if clearAllTables was
            // called within another transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AlbumDao albumDao() {
        // Double-checked locking: the first read takes no lock; the re-check inside synchronized
        // ensures two racing threads create only one AlbumDao_Impl, and every caller gets that
        // same instance.
        if (_albumDao != null) {
            return _albumDao;
        } else {
            synchronized(this) {
                if(_albumDao == null) {
                    _albumDao = new AlbumDao_Impl(this);
                }
                return _albumDao;
            }
        }
    }

    @Override
    public LoveTrackDao loveTrackDao() {
        // Same pattern as albumDao, locking on this same object, so creating one DAO briefly
        // blocks lazy creation of the others.
        if (_loveTrackDao != null) {
            return _loveTrackDao;
        } else {
            synchronized(this) {
                if(_loveTrackDao == null) {
                    _loveTrackDao = new LoveTrackDao_Impl(this);
                }
                return _loveTrackDao;
            }
        }
    }

    @Override
    public RecordLoveDao recordLoveDao() {
        // Same double-checked pattern; once set, later calls return the cached RecordLoveDao_Impl
        // without locking.
        if (_recordLoveDao != null) {
            return _recordLoveDao;
        } else {
            synchronized(this) {
                if(_recordLoveDao == null) {
                    _recordLoveDao = new RecordLoveDao_Impl(this);
                }
                return _recordLoveDao;
            }
        }
    }
}

/*
 * Maps RecordLoveData objects to and from rows of the record_love table through a RoomDatabase,
 * keyed by the text date column for updates and single-day lookups. The constructor builds three
 * reusable statement holders, for insert, update and delete-all. The insert and update holders
 * bind values in one fixed order of 18 columns. Every write method wraps its statement in a
 * transaction on the shared database. Each read method binds its argument, resolves column indexes
 * once, and copies every row field by field into a new RecordLoveData, closing the cursor and
 * releasing the query on success and failure alike. Booleans travel as 1 or 0, and the two text
 * columns may be null.
 */
package com.dorrotro.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrotro.common.db.entity.RecordLoveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state beyond the statement holders, so every method goes through __db for its
 * transaction, cursor or compiled statement.
 */
public final class RecordLoveDao_Impl implements RecordLoveDao {
    /**
     * Every method runs its statements and transactions on this one database.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insert call; its bind method fills the 18
     * placeholders of the insert in column order.
     */
    private final EntityInsertionAdapter<RecordLoveData> __insertionAdapterOfRecordLoveData;
    /**
     * Built once as well; it binds 19 values, the 18 new column values plus the date again for the
     * WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<RecordLoveData> __updateAdapterOfRecordLoveData;
    /**
     * Shared statement that deleteAll acquires and must hand back after each use so the next call
     * can acquire it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RecordLoveDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter takes its SQL from createQuery and calls bind once per object it is given,
        // writing into the same compiled statement each time.
        this.__insertionAdapterOfRecordLoveData = new EntityInsertionAdapter<RecordLoveData>(__db) {
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw, and in insert that exception skips
                // setTransactionSuccessful, so the whole batch rolls back.
                return "INSERT OR ABORT INTO `record_love`(`date`,`emotional_state`,`action_0`,`action_1`,`action_2`,`action_3`,`action_4`,`action_5`,`action_6`,`action_7`,`action_8`,`action_9`,`action_10`,`action_11`,`action_12`,`is_prediction`,`is_upload`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, RecordLoveData value) {
                // Placeholder indexes are 1-based and follow the column list above; a null date is
                // stored as SQL NULL rather than skipped, which keeps every later index aligned.
                if (value.date == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.date);
                }
                stmt.bindLong(2, value.emotionalState);
                stmt.bindLong(3, value.action0);
                stmt.bindLong(4, value.action1);
                stmt.bindLong(5, value.action2);
                stmt.bindLong(6, value.action3);
                stmt.bindLong(7, value.action4);
                stmt.bindLong(8, value.action5);
                stmt.bindLong(9, value.action6);
                stmt.bindLong(10, value.action7);
                stmt.bindLong(11, value.action8);
                stmt.bindLong(12, value.action9);
                stmt.bindLong(13, value.action10);
                stmt.bindLong(14, value.action11);
                stmt.bindLong(15, value.action12);
                // Booleans are stored as integers: isPrediction true binds 1 and false binds 0,
                // and the readers turn any nonzero value back into true.
                stmt.bindLong(16, value.isPrediction ? 1 : 0);
                stmt.bindLong(17, value.isUpload ? 1 : 0);
                // update_time follows the same rule as date, so a null value is written as NULL in
                // the last column slot.
                if (value.updateTime == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.updateTime);
                }
            }
        };
        this.__updateAdapterOfRecordLoveData = new EntityDeletionOrUpdateAdapter<RecordLoveData>(__db) {
            public String createQuery() {
                // The WHERE clause keys on the date column, so an update cannot move a row to a
                // new date: it rewrites whichever row already has the object's date and changes
                // nothing when no row has it.
                return "UPDATE OR ABORT `record_love` SET `date` = ?,`emotional_state` = ?,`action_0` = ?,`action_1` = ?,`action_2` = ?,`action_3` = ?,`action_4` = ?,`action_5` = ?,`action_6` = ?,`action_7` = ?,`action_8` = ?,`action_9` = ?,`action_10` = ?,`action_11` = ?,`action_12` = ?,`is_prediction` = ?,`is_upload` = ?,`update_time` = ? WHERE `date` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, RecordLoveData value) {
                if (value.date == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.date);
                }
                stmt.bindLong(2, value.emotionalState);
                stmt.bindLong(3, value.action0);
                stmt.bindLong(4, value.action1);
                stmt.bindLong(5, value.action2);
                stmt.bindLong(6, value.action3);
                stmt.bindLong(7, value.action4);
                stmt.bindLong(8, value.action5);
                stmt.bindLong(9, value.action6);
                stmt.bindLong(10, value.action7);
                stmt.bindLong(11, value.action8);
                stmt.bindLong(12, value.action9);
                stmt.bindLong(13, value.action10);
                stmt.bindLong(14, value.action11);
                stmt.bindLong(15, value.action12);
                stmt.bindLong(16, value.isPrediction ? 1 : 0);
                stmt.bindLong(17, value.isUpload ? 1 : 0);
                if (value.updateTime == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.updateTime);
                }
                // Index 19 is the WHERE value and repeats the date bound at index 1, so the two
                // must stay in step if the column list changes.
                if (value.date == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.date);
                }
            }
        };
        // Takes no arguments, so one compiled statement can be shared across calls without
        // rebinding.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM record_love";
            }
        };
    }

    /**
     * Wrapping all objects in one transaction means that either every row is inserted or, if any
     * insert throws, none are.
     */
    public void insert(RecordLoveData... pojos) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRecordLoveData.insert(pojos);
            // Marking success only after the adapter returns is what lets an exception skip this
            // line and roll back in endTransaction.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Each object is bound and executed in turn inside one transaction. The changed-row count
     * returned by handleMultiple is dropped, so callers cannot tell whether a date matched.
     */
    public void update(RecordLoveData... pojos) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfRecordLoveData.handleMultiple(pojos);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void deleteAll() {
        // The statement is taken before the transaction and handed back in the finally block even
        // when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row of record_love; the number of deleted rows is not returned.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns the row whose date equals dateStr exactly, or null when none does.
     */
    public RecordLoveData queryDay(String dateStr) {
        RecordLoveData _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from record_love where date = ?", 1);
        // A null dateStr binds NULL, and because date = NULL is never true in SQL, the method then
        // returns null.
        if (dateStr == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, dateStr);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Indexes are looked up by name rather than position because select * fixes no column
            // order in code; a missing column throws IllegalArgumentException here.
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfEmotionalState = _cursor.getColumnIndexOrThrow("emotional_state");
            int _cursorIndexOfAction0 = _cursor.getColumnIndexOrThrow("action_0");
            int _cursorIndexOfAction1 = _cursor.getColumnIndexOrThrow("action_1");
            int _cursorIndexOfAction2 = _cursor.getColumnIndexOrThrow("action_2");
            int _cursorIndexOfAction3 = _cursor.getColumnIndexOrThrow("action_3");
            int _cursorIndexOfAction4 = _cursor.getColumnIndexOrThrow("action_4");
            int _cursorIndexOfAction5 = _cursor.getColumnIndexOrThrow("action_5");
            int _cursorIndexOfAction6 = _cursor.getColumnIndexOrThrow("action_6");
            int _cursorIndexOfAction7 = _cursor.getColumnIndexOrThrow("action_7");
            int _cursorIndexOfAction8 = _cursor.getColumnIndexOrThrow("action_8");
            int _cursorIndexOfAction9 = _cursor.getColumnIndexOrThrow("action_9");
            int _cursorIndexOfAction10 = _cursor.getColumnIndexOrThrow("action_10");
            int _cursorIndexOfAction11 = _cursor.getColumnIndexOrThrow("action_11");
            int _cursorIndexOfAction12 = _cursor.getColumnIndexOrThrow("action_12");
            int _cursorIndexOfIsPrediction = _cursor.getColumnIndexOrThrow("is_prediction");
            int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("is_upload");
            int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
            // Only the first row is read, so if several rows share the date the rest are ignored;
            // an empty cursor yields null.
            if (_cursor.moveToFirst()) {
                _result = new RecordLoveData();
                _result.date = _cursor.getString(_cursorIndexOfDate);
                _result.emotionalState = _cursor.getInt(_cursorIndexOfEmotionalState);
                _result.action0 = _cursor.getInt(_cursorIndexOfAction0);
                _result.action1 = _cursor.getInt(_cursorIndexOfAction1);
                _result.action2 = _cursor.getInt(_cursorIndexOfAction2);
                _result.action3 = _cursor.getInt(_cursorIndexOfAction3);
                _result.action4 = _cursor.getInt(_cursorIndexOfAction4);
                _result.action5 = _cursor.getInt(_cursorIndexOfAction5);
                _result.action6 = _cursor.getInt(_cursorIndexOfAction6);
                _result.action7 = _cursor.getInt(_cursorIndexOfAction7);
                _result.action8 = _cursor.getInt(_cursorIndexOfAction8);
                _result.action9 = _cursor.getInt(_cursorIndexOfAction9);
                _result.action10 = _cursor.getInt(_cursorIndexOfAction10);
                _result.action11 = _cursor.getInt(_cursorIndexOfAction11);
                _result.action12 = _cursor.getInt(_cursorIndexOfAction12);
                // Any nonzero stored value reads as true, so a stored 2 also becomes true.
                _result.isPrediction = _cursor.getInt(_cursorIndexOfIsPrediction) != 0;
                _result.isUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
                _result.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs after the return value is computed and also when a getter throws, so the cursor
            // and the pooled query are always freed.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose date starts with yearMonth, in whatever order SQLite yields them,
     * since the query has no ORDER BY.
     */
    public List<RecordLoveData> queryMonth(String yearMonth) {
        // The bound value is joined with '%' inside SQL, so a prefix P becomes the pattern P% and
        // matches any date beginning with P.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from record_love where date like ? || '%'", 1);
        // A null yearMonth makes the pattern NULL || '%', which is NULL, so LIKE matches nothing
        // and an empty list comes back.
        if (yearMonth == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, yearMonth);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfEmotionalState = _cursor.getColumnIndexOrThrow("emotional_state");
            int _cursorIndexOfAction0 = _cursor.getColumnIndexOrThrow("action_0");
            int _cursorIndexOfAction1 = _cursor.getColumnIndexOrThrow("action_1");
            int _cursorIndexOfAction2 = _cursor.getColumnIndexOrThrow("action_2");
            int _cursorIndexOfAction3 = _cursor.getColumnIndexOrThrow("action_3");
            int _cursorIndexOfAction4 = _cursor.getColumnIndexOrThrow("action_4");
            int _cursorIndexOfAction5 = _cursor.getColumnIndexOrThrow("action_5");
            int _cursorIndexOfAction6 = _cursor.getColumnIndexOrThrow("action_6");
            int _cursorIndexOfAction7 = _cursor.getColumnIndexOrThrow("action_7");
            int _cursorIndexOfAction8 = _cursor.getColumnIndexOrThrow("action_8");
            int _cursorIndexOfAction9 = _cursor.getColumnIndexOrThrow("action_9");
            int _cursorIndexOfAction10 = _cursor.getColumnIndexOrThrow("action_10");
            int _cursorIndexOfAction11 = _cursor.getColumnIndexOrThrow("action_11");
            int _cursorIndexOfAction12 = _cursor.getColumnIndexOrThrow("action_12");
            int _cursorIndexOfIsPrediction = _cursor.getColumnIndexOrThrow("is_prediction");
            int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("is_upload");
            int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
            // Presizing to getCount avoids regrowth; no matches give an empty list, never null.
            List<RecordLoveData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                RecordLoveData _item = new RecordLoveData();
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.emotionalState = _cursor.getInt(_cursorIndexOfEmotionalState);
                _item.action0 = _cursor.getInt(_cursorIndexOfAction0);
                _item.action1 = _cursor.getInt(_cursorIndexOfAction1);
                _item.action2 = _cursor.getInt(_cursorIndexOfAction2);
                _item.action3 = _cursor.getInt(_cursorIndexOfAction3);
                _item.action4 = _cursor.getInt(_cursorIndexOfAction4);
                _item.action5 = _cursor.getInt(_cursorIndexOfAction5);
                _item.action6 = _cursor.getInt(_cursorIndexOfAction6);
                _item.action7 = _cursor.getInt(_cursorIndexOfAction7);
                _item.action8 = _cursor.getInt(_cursorIndexOfAction8);
                _item.action9 = _cursor.getInt(_cursorIndexOfAction9);
                _item.action10 = _cursor.getInt(_cursorIndexOfAction10);
                _item.action11 = _cursor.getInt(_cursorIndexOfAction11);
                _item.action12 = _cursor.getInt(_cursorIndexOfAction12);
                _item.isPrediction = _cursor.getInt(_cursorIndexOfIsPrediction) != 0;
                _item.isUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
                _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                _result.add(_item);
            }
            // Close and release happen here on success and again in the catch on failure, so both
            // are freed before any exit; the catch rethrows the original Throwable unchanged.
            _cursor.close();
            _statement.release();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            _statement.release();
            throw th;
        }
    }

    /**
     * Returns up to limit rows not yet marked uploaded, newest date first.
     */
    public List<RecordLoveData> queryNotUploaded(int limit) {
        // datetime(date) parses the text date so the ordering is chronological rather than by
        // string. A date it cannot parse gives NULL, which SQLite sorts last in descending order.
        // In SQLite a negative limit returns all matching rows and 0 returns none.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from record_love where is_upload = 0 order by datetime(date) desc limit ?", 1);
        _statement.bindLong(1, limit);
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfEmotionalState = _cursor.getColumnIndexOrThrow("emotional_state");
            int _cursorIndexOfAction0 = _cursor.getColumnIndexOrThrow("action_0");
            int _cursorIndexOfAction1 = _cursor.getColumnIndexOrThrow("action_1");
            int _cursorIndexOfAction2 = _cursor.getColumnIndexOrThrow("action_2");
            int _cursorIndexOfAction3 = _cursor.getColumnIndexOrThrow("action_3");
            int _cursorIndexOfAction4 = _cursor.getColumnIndexOrThrow("action_4");
            int _cursorIndexOfAction5 = _cursor.getColumnIndexOrThrow("action_5");
            int _cursorIndexOfAction6 = _cursor.getColumnIndexOrThrow("action_6");
            int _cursorIndexOfAction7 = _cursor.getColumnIndexOrThrow("action_7");
            int _cursorIndexOfAction8 = _cursor.getColumnIndexOrThrow("action_8");
            int _cursorIndexOfAction9 = _cursor.getColumnIndexOrThrow("action_9");
            int _cursorIndexOfAction10 = _cursor.getColumnIndexOrThrow("action_10");
            int _cursorIndexOfAction11 = _cursor.getColumnIndexOrThrow("action_11");
            int _cursorIndexOfAction12 = _cursor.getColumnIndexOrThrow("action_12");
            int _cursorIndexOfIsPrediction = _cursor.getColumnIndexOrThrow("is_prediction");
            int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("is_upload");
            int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
            // Rows are copied in cursor order, so the list keeps the descending date order set by
            // the query.
            List<RecordLoveData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                RecordLoveData _item = new RecordLoveData();
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.emotionalState = _cursor.getInt(_cursorIndexOfEmotionalState);
                _item.action0 = _cursor.getInt(_cursorIndexOfAction0);
                _item.action1 = _cursor.getInt(_cursorIndexOfAction1);
                _item.action2 = _cursor.getInt(_cursorIndexOfAction2);
                _item.action3 = _cursor.getInt(_cursorIndexOfAction3);
                _item.action4 = _cursor.getInt(_cursorIndexOfAction4);
                _item.action5 = _cursor.getInt(_cursorIndexOfAction5);
                _item.action6 = _cursor.getInt(_cursorIndexOfAction6);
                _item.action7 = _cursor.getInt(_cursorIndexOfAction7);
                _item.action8 = _cursor.getInt(_cursorIndexOfAction8);
                _item.action9 = _cursor.getInt(_cursorIndexOfAction9);
                _item.action10 = _cursor.getInt(_cursorIndexOfAction10);
                _item.action11 = _cursor.getInt(_cursorIndexOfAction11);
                _item.action12 = _cursor.getInt(_cursorIndexOfAction12);
                _item.isPrediction = _cursor.getInt(_cursorIndexOfIsPrediction) != 0;
                _item.isUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
                _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                _result.add(_item);
            }
            // As in queryMonth, the cursor and statement are freed here on success and in the
            // catch on failure.
            _cursor.close();
            _statement.release();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            _statement.release();
            throw th;
        }
    }

    /**
     * Marks the rows for the given dates as uploaded, the counterpart of the is_upload = 0 filter
     * in queryNotUploaded.
     */
    public void updateUploadedFlag(String... dateArray) {
        // The SQL is built per call because the IN list needs one placeholder per date, so three
        // dates give in (?,?,?).
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("update record_love set is_upload = 1 where date in (");
        StringUtil.appendPlaceholders(_stringBuilder, dateArray.length);
        _stringBuilder.append(")");
        SupportSQLiteStatement _stmt = this.__db.compileStatement(_stringBuilder.toString());
        // Bind indexes start at 1 and advance once per element, so the i-th date fills the i-th
        // placeholder; a null entry binds NULL, which matches no row in an IN comparison.
        int _argIndex = 1;
        for (String _item : dateArray) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The transaction starts only after binding, and the statement runs once for all dates
        // together.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

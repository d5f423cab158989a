/*
 * Runs the log operations on the given RoomDatabase with fixed SQL. Both insert overloads share
 * one ABORT adapter and differ only in taking an array or a list; each insert and the prune run in
 * their own transaction. Reads borrow a pooled RoomSQLiteQuery and always close the cursor and
 * release the query in finally.
 */
package com.dorrotro.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrotro.common.db.entity.LogData;

import java.util.ArrayList;
import java.util.List;

public final class LogDao_Impl implements LogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLogData;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public LogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogData = new EntityInsertionAdapter<LogData>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif so SQLite assigns the key; a nonzero id is kept
        // and a duplicate aborts the insert.
        return "INSERT OR ABORT INTO `log`(`id`,`timestamp`,`level`,`message`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        stmt.bindLong(3, value.getLevel());
        // Only message is null-checked; the other three values are bound with bindLong.
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
      }
    };
    // Shared DELETE reused across calls; delete pairs each acquire with a release in finally.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM log WHERE id < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(LogData... logData) {
    __db.beginTransaction();
    try {
      // If any entry fails, the transaction rolls back every entry of this call.
      __insertionAdapterOfLogData.insert(logData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<LogData> list) {
    __db.beginTransaction();
    try {
      // Same adapter as the array overload, so the list also aborts on a duplicate id.
      __insertionAdapterOfLogData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(long flagId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Bound before the transaction opens. Example: flagId 500 deletes every id below 500 and keeps
    // 500 onward.
    _stmt.bindLong(_argIndex, flagId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<LogData> query(int limit) {
    final String _sql = "SELECT * FROM log ORDER BY id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite treats a negative LIMIT as no limit, so -1 returns the whole table newest first.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      // Pre-sized to the row count; an empty result is an empty list, never null.
      final List<LogData> _result = new ArrayList<LogData>(_cursor.getCount());
      // Fields are read with the positions found above, avoiding a name lookup per row.
      while(_cursor.moveToNext()) {
        final LogData _item;
        _item = new LogData();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long queryMaxId() {
    final String _sql = "SELECT id FROM log ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // No rows gives 0, so an empty log returns 0 rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Runs the ad_report operations on the given RoomDatabase with fixed SQL. The insert adapter and
 * the delete statement are built once in the constructor and reused, and each write runs in its
 * own transaction so a failure rolls it back. The two reads borrow a pooled RoomSQLiteQuery, read
 * at most one cursor row, and close the cursor and release the query in finally.
 */
package com.dorrotro.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrotro.common.db.entity.AdReportData;

public final class AdReportDao_Impl implements AdReportDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAdReportData;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AdReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdReportData = new EntityInsertionAdapter<AdReportData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL so SQLite assigns the key, while any other id is
        // stored as given and a clash aborts the insert.
        return "INSERT OR ABORT INTO `ad_report`(`id`,`report_url`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdReportData value) {
        stmt.bindLong(1, value.getId());
        // A null URL goes through bindNull; bindString is only reached with a non-null value.
        if (value.getReportUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReportUrl());
        }
      }
    };
    // Shared statement reused across delete calls; delete pairs each acquire with a release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ad_report WHERE id < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(AdReportData... adReportData) {
    // If any row fails, setTransactionSuccessful is skipped and endTransaction rolls the whole
    // batch back, so no partial insert remains.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdReportData.insert(adReportData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(long flagId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Example: flagId 10 removes every id below 10 and keeps id 10 and above.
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
  public AdReportData query(String url) {
    final String _sql = "SELECT * FROM ad_report WHERE report_url = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, report_url = NULL matches nothing, so a null url always ends in a null result.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfReportUrl = _cursor.getColumnIndexOrThrow("report_url");
      final AdReportData _result;
      // Only the first row is mapped; the DESC order makes it the highest id for that URL, and no
      // match returns null.
      if(_cursor.moveToFirst()) {
        _result = new AdReportData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpReportUrl;
        _tmpReportUrl = _cursor.getString(_cursorIndexOfReportUrl);
        _result.setReportUrl(_tmpReportUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long queryMaxId() {
    final String _sql = "SELECT id FROM ad_report ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // An empty table yields 0 instead of throwing.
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

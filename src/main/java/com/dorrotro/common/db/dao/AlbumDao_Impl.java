/*
 * Runs the album operations on the given RoomDatabase. Four write helpers are built once in the
 * constructor: an ABORT insert, a REPLACE insert, an id-keyed delete and a whole-table delete, and
 * every write wraps its helper in its own transaction. The two reads share one column-to-field
 * mapping, return rows newest first by created_ts, and both close the cursor and release the
 * pooled query in finally.
 */
package com.dorrotro.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrotro.common.db.entity.AlbumData;

import java.util.ArrayList;
import java.util.List;

public final class AlbumDao_Impl implements AlbumDao {
  private final RoomDatabase __db;

  /**
   * Used by the varargs insert: a row whose id already exists makes the statement fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAlbumData;

  /**
   * Used by the list insert: an existing row with the same id is deleted and the new one written
   * in its place.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAlbumData_1;

  /**
   * Deletes match on id alone; the other fields of the passed object play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAlbumData;

  /**
   * Reused statement that empties the table; acquired and released on each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AlbumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlbumData = new EntityInsertionAdapter<AlbumData>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given with no nullif, so 0 is written as a real key and a second row
        // with id 0 conflicts.
        return "INSERT OR ABORT INTO `album`(`id`,`width`,`is_origin`,`height`,`size`,`group_id`,`url`,`feeling`,`created_ts`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWidth());
        final int _tmp;
        // SQLite stores booleans as integers: true binds 1 and false binds 0, and the reads below
        // treat any nonzero as true.
        _tmp = value.getOrigin() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getHeight());
        stmt.bindLong(5, value.getSize());
        stmt.bindLong(6, value.getGroupId());
        // Null text goes through bindNull; url and feeling are the only fields checked for null
        // here.
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getFeeling() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFeeling());
        }
        stmt.bindLong(9, value.getCreatedTs());
      }
    };
    this.__insertionAdapterOfAlbumData_1 = new EntityInsertionAdapter<AlbumData>(__db) {
      @Override
      public String createQuery() {
        // Same bindings as the ABORT adapter above; only the conflict clause differs, so both bind
        // methods must change together if a column is added.
        return "INSERT OR REPLACE INTO `album`(`id`,`width`,`is_origin`,`height`,`size`,`group_id`,`url`,`feeling`,`created_ts`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWidth());
        final int _tmp;
        _tmp = value.getOrigin() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getHeight());
        stmt.bindLong(5, value.getSize());
        stmt.bindLong(6, value.getGroupId());
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getFeeling() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFeeling());
        }
        stmt.bindLong(9, value.getCreatedTs());
      }
    };
    this.__deletionAdapterOfAlbumData = new EntityDeletionOrUpdateAdapter<AlbumData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `album` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM album";
        return _query;
      }
    };
  }

  @Override
  public void insert(AlbumData... albumData) {
    // One transaction for the whole batch: if any row aborts, the rows inserted before it in this
    // call are rolled back too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlbumData.insert(albumData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<AlbumData> albumDataList) {
    __db.beginTransaction();
    try {
      // Duplicate ids inside the list itself resolve to the last one written, since each later row
      // replaces the earlier.
      __insertionAdapterOfAlbumData_1.insert(albumDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<AlbumData> albumData) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element; an id with no matching row affects
      // nothing and an empty list changes nothing.
      __deletionAdapterOfAlbumData.handleMultiple(albumData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AlbumData> query() {
    final String _sql = "SELECT * FROM album ORDER BY created_ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; a missing column throws at once
      // instead of midway through mapping.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfOrigin = _cursor.getColumnIndexOrThrow("is_origin");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfFeeling = _cursor.getColumnIndexOrThrow("feeling");
      final int _cursorIndexOfCreatedTs = _cursor.getColumnIndexOrThrow("created_ts");
      // Sized to the row count so the list does not grow while filling; an empty table returns an
      // empty list, not null.
      final List<AlbumData> _result = new ArrayList<AlbumData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances to each row and ends
      // the loop after the last one.
      while(_cursor.moveToNext()) {
        final AlbumData _item;
        _item = new AlbumData();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final boolean _tmpOrigin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOrigin);
        // Any nonzero stored value reads as true, matching the 1 or 0 written by the insert
        // adapters.
        _tmpOrigin = _tmp != 0;
        _item.setOrigin(_tmpOrigin);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpFeeling;
        _tmpFeeling = _cursor.getString(_cursorIndexOfFeeling);
        _item.setFeeling(_tmpFeeling);
        final long _tmpCreatedTs;
        // created_ts is the column the ORDER BY sorts on, so rows with equal timestamps come back
        // in no fixed order.
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        _item.setCreatedTs(_tmpCreatedTs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as query(), capped by a bound LIMIT; a limit of 3 returns the three rows with
   * the largest created_ts.
   */
  @Override
  public List<AlbumData> query(int limit) {
    final String _sql = "SELECT * FROM album ORDER BY created_ts DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for binding; SQLite treats a negative LIMIT as no limit, and 0
    // returns an empty list.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfOrigin = _cursor.getColumnIndexOrThrow("is_origin");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfFeeling = _cursor.getColumnIndexOrThrow("feeling");
      final int _cursorIndexOfCreatedTs = _cursor.getColumnIndexOrThrow("created_ts");
      final List<AlbumData> _result = new ArrayList<AlbumData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlbumData _item;
        _item = new AlbumData();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final boolean _tmpOrigin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOrigin);
        _tmpOrigin = _tmp != 0;
        _item.setOrigin(_tmpOrigin);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpFeeling;
        _tmpFeeling = _cursor.getString(_cursorIndexOfFeeling);
        _item.setFeeling(_tmpFeeling);
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        _item.setCreatedTs(_tmpCreatedTs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

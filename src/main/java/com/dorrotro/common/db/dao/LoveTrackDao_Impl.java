/*
 * Reads and writes three SQLite tables through Room: love_track rows found by track_id,
 * love_track_reply rows found by reply_id that each carry a track_id, and love_track_operation
 * rows found by op_id that carry both a track_id and a reply_id. The constructor builds one
 * reusable statement object per write shape, and all of them are tied to the same RoomDatabase.
 * Every write method runs its statement inside a transaction on that database, so a batch is
 * stored whole or not at all. Entity fields go into SQL by position, with booleans written as 1 or
 * 0 and nullable Booleans as NULL, 1 or 0. Each read method turns cursor columns back into
 * entities by name, then closes the cursor and releases its pooled query before returning.
 */
package com.dorrotro.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrotro.common.db.entity.LoveTrackData;
import com.dorrotro.common.db.entity.LoveTrackReplyData;
import com.dorrotro.common.db.entity.OperationData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LoveTrackDao with fixed SQL strings and positional parameters. A column change in an
 * entity therefore has to be made in the matching createQuery text, in both bind methods and in
 * every cursor-reading block together. If any of these is missed, values land in the wrong columns
 * or a getColumnIndexOrThrow call fails.
 */
@SuppressWarnings("unchecked")
public final class LoveTrackDao_Impl implements LoveTrackDao {
  /**
   * The single database handle that every adapter, shared statement and read query here runs
   * against. The beginTransaction and endTransaction calls in each write method go through it.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert statement for track rows. It binds all seventeen columns from one entity per
   * row, and one instance serves every insert call.
   */
  private final EntityInsertionAdapter<LoveTrackData> __insertionAdapterOfLoveTrackData;

  /**
   * The reply insert, built the same way as the track insert but for the nine reply columns.
   */
  private final EntityInsertionAdapter<LoveTrackReplyData> __insertionAdapterOfLoveTrackReplyData;

  /**
   * The operation insert, which binds the six columns of an OperationData.
   */
  private final EntityInsertionAdapter<OperationData> __insertionAdapterOfOperationData;

  /**
   * Deletes track rows by track_id alone, so the other fields of a passed LoveTrackData have no
   * effect on which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<LoveTrackData> __deletionAdapterOfLoveTrackData;

  /**
   * Rewrites every column of a track row found by its track_id. The reply and operation update
   * adapters below work the same way, keyed on reply_id and op_id.
   */
  private final EntityDeletionOrUpdateAdapter<LoveTrackData> __updateAdapterOfLoveTrackData;

  private final EntityDeletionOrUpdateAdapter<LoveTrackReplyData> __updateAdapterOfLoveTrackReplyData;

  private final EntityDeletionOrUpdateAdapter<OperationData> __updateAdapterOfOperationData;

  /**
   * A parameterless statement that empties one table. It is kept as a field so the same compiled
   * statement is reused across calls rather than rebuilt each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLoveTrack;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReply;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOperation;

  /**
   * Only builds the adapters and statements; no SQL runs here. Each createQuery string is compiled
   * by the library when its statement is first acquired. The bind methods then fill its ? slots in
   * order, so slot n must always line up with the nth column named in that query.
   */
  public LoveTrackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous subclass keeps an SQL string and its bind order side by side, which is the
    // one place to check when slots and columns disagree.
    this.__insertionAdapterOfLoveTrackData = new EntityInsertionAdapter<LoveTrackData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row clashes with a stored one on a unique or primary
        // key, the stored row is deleted and this one is written, instead of the insert throwing.
        // The seventeen ? slots follow the column list exactly, and bind fills them from 1 to 17.
        return "INSERT OR REPLACE INTO `love_track`(`track_id`,`group`,`icon_url`,`is_mine`,`title`,`source`,`jump_protocol`,`data_type`,`track_type`,`data`,`is_new`,`content_deleted`,`allow_comment`,`create_ts`,`date`,`is_user_delete`,`is_lover_delete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoveTrackData value) {
        // Slot 1 is bound with bindLong and no null check, so the track_id column always receives
        // a number.
        stmt.bindLong(1, value.getTrackId());
        // A text field that is null is bound as NULL, because bindString does not accept a null
        // value. The same check repeats for every text column below.
        if (value.getGroup() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroup());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconUrl());
        }
        final int _tmp;
        // A boolean becomes 1 for true and 0 for false. The read methods turn any non-zero integer
        // back into true, so the value survives a write and read.
        _tmp = value.isMine() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getSource() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSource());
        }
        if (value.getJumpProtocol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJumpProtocol());
        }
        // data_type and track_type are written as the plain integers the entity holds, with no
        // mapping or range check.
        stmt.bindLong(8, value.getDataType());
        stmt.bindLong(9, value.getTrackType());
        // data is stored as text exactly as given; nothing here parses or checks its contents.
        if (value.getData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getData());
        }
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isContentDeleted() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAllowComment() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        // create_ts is written as a long as it stands; no unit conversion or range check happens
        // here.
        stmt.bindLong(14, value.getCreateTs());
        if (value.getDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDate());
        }
        final int _tmp_4;
        _tmp_4 = value.isUserDelete() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isLoverDelete() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
      }
    };
    this.__insertionAdapterOfLoveTrackReplyData = new EntityInsertionAdapter<LoveTrackReplyData>(__db) {
      @Override
      public String createQuery() {
        // Follows the same replace-on-conflict rule as the track insert, here for love_track_reply
        // with nine slots in column order.
        return "INSERT OR REPLACE INTO `love_track_reply`(`reply_id`,`track_id`,`reply_to_lover`,`is_mine`,`content`,`is_delete`,`is_new`,`is_clear`,`create_ts`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoveTrackReplyData value) {
        // reply_id and track_id are always bound as numbers, so every stored reply carries a
        // numeric track_id.
        stmt.bindLong(1, value.getReplyId());
        stmt.bindLong(2, value.getTrackId());
        final int _tmp;
        _tmp = value.isReplyToLover() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final Integer _tmp_1;
        // getMine is a nullable Boolean: null becomes NULL, true becomes 1 and false becomes 0.
        // All three states come back intact, because the reply readers call isNull before reading
        // the integer.
        _tmp_1 = value.getMine() == null ? null : (value.getMine() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // content is the one text column of a reply; a null content is stored as NULL.
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        final int _tmp_2;
        _tmp_2 = value.isDelete() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isNew() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isClear() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        stmt.bindLong(9, value.getCreateTs());
      }
    };
    this.__insertionAdapterOfOperationData = new EntityInsertionAdapter<OperationData>(__db) {
      @Override
      public String createQuery() {
        // Operation rows also replace on conflict. Slots 1 to 6 follow op_id, is_mine, track_id,
        // reply_id, status and done.
        return "INSERT OR REPLACE INTO `love_track_operation`(`op_id`,`is_mine`,`track_id`,`reply_id`,`status`,`done`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OperationData value) {
        stmt.bindLong(1, value.getOpId());
        final Integer _tmp;
        // A null getMine on an operation is written as NULL, and queryOpList and queryOpt restore
        // it as a null Boolean.
        _tmp = value.getMine() == null ? null : (value.getMine() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // track_id and reply_id are both bound on every insert, so each operation row holds two
        // numbers whatever the entity's fields contain.
        stmt.bindLong(3, value.getTrackId());
        stmt.bindLong(4, value.getReplyId());
        stmt.bindLong(5, value.getStatus());
        final int _tmp_1;
        _tmp_1 = value.isDone() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__deletionAdapterOfLoveTrackData = new EntityDeletionOrUpdateAdapter<LoveTrackData>(__db) {
      @Override
      public String createQuery() {
        // Only track_id is matched, so a passed object with outdated field values still deletes
        // the right row. An id with no stored row deletes nothing and raises no error.
        return "DELETE FROM `love_track` WHERE `track_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoveTrackData value) {
        // This is the single slot, matching the one ? in the DELETE text.
        stmt.bindLong(1, value.getTrackId());
      }
    };
    this.__updateAdapterOfLoveTrackData = new EntityDeletionOrUpdateAdapter<LoveTrackData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure stop the statement and throw rather than replace
        // anything. track_id appears in SET as slot 1 and in WHERE as slot 18, and both take the
        // entity's own id. An update therefore rewrites the other sixteen columns of the row it
        // finds but keeps that row's id.
        return "UPDATE OR ABORT `love_track` SET `track_id` = ?,`group` = ?,`icon_url` = ?,`is_mine` = ?,`title` = ?,`source` = ?,`jump_protocol` = ?,`data_type` = ?,`track_type` = ?,`data` = ?,`is_new` = ?,`content_deleted` = ?,`allow_comment` = ?,`create_ts` = ?,`date` = ?,`is_user_delete` = ?,`is_lover_delete` = ? WHERE `track_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoveTrackData value) {
        stmt.bindLong(1, value.getTrackId());
        // This binding repeats the insert binding slot for slot, so a change to either binding has
        // to be made in both.
        if (value.getGroup() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroup());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconUrl());
        }
        final int _tmp;
        _tmp = value.isMine() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getSource() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSource());
        }
        if (value.getJumpProtocol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJumpProtocol());
        }
        stmt.bindLong(8, value.getDataType());
        stmt.bindLong(9, value.getTrackType());
        if (value.getData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getData());
        }
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isContentDeleted() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAllowComment() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        stmt.bindLong(14, value.getCreateTs());
        if (value.getDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDate());
        }
        final int _tmp_4;
        _tmp_4 = value.isUserDelete() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isLoverDelete() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        // Slot 18 feeds the WHERE clause and must stay the same id as slot 1. If they differed,
        // the statement would find one row and overwrite its key with another. Example: an entity
        // with track id 42 binds 42 into both slots, so only row 42 changes, and if no row 42
        // exists nothing is written and no error is raised.
        stmt.bindLong(18, value.getTrackId());
      }
    };
    this.__updateAdapterOfLoveTrackReplyData = new EntityDeletionOrUpdateAdapter<LoveTrackReplyData>(__db) {
      @Override
      public String createQuery() {
        // Finds a reply by reply_id and writes all nine columns, including track_id. A reply whose
        // entity now holds a different track id is therefore re-pointed to that track.
        return "UPDATE OR ABORT `love_track_reply` SET `reply_id` = ?,`track_id` = ?,`reply_to_lover` = ?,`is_mine` = ?,`content` = ?,`is_delete` = ?,`is_new` = ?,`is_clear` = ?,`create_ts` = ? WHERE `reply_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoveTrackReplyData value) {
        // Slots 1 to 9 follow the SET list, and reply_id is written back with its own value.
        stmt.bindLong(1, value.getReplyId());
        stmt.bindLong(2, value.getTrackId());
        final int _tmp;
        _tmp = value.isReplyToLover() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final Integer _tmp_1;
        _tmp_1 = value.getMine() == null ? null : (value.getMine() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        final int _tmp_2;
        _tmp_2 = value.isDelete() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isNew() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isClear() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        stmt.bindLong(9, value.getCreateTs());
        // Slot 10 repeats the reply id for the WHERE clause, matching slot 1.
        stmt.bindLong(10, value.getReplyId());
      }
    };
    this.__updateAdapterOfOperationData = new EntityDeletionOrUpdateAdapter<OperationData>(__db) {
      @Override
      public String createQuery() {
        // Finds an operation by op_id and overwrites all six columns. To change only done or
        // status, a caller still has to pass a fully filled entity, because every other column is
        // rewritten from it too.
        return "UPDATE OR ABORT `love_track_operation` SET `op_id` = ?,`is_mine` = ?,`track_id` = ?,`reply_id` = ?,`status` = ?,`done` = ? WHERE `op_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OperationData value) {
        stmt.bindLong(1, value.getOpId());
        final Integer _tmp;
        _tmp = value.getMine() == null ? null : (value.getMine() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindLong(3, value.getTrackId());
        stmt.bindLong(4, value.getReplyId());
        stmt.bindLong(5, value.getStatus());
        final int _tmp_1;
        _tmp_1 = value.isDone() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // Slot 7 is the WHERE key and reuses the op id from slot 1.
        stmt.bindLong(7, value.getOpId());
      }
    };
    this.__preparedStmtOfDeleteAllLoveTrack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of love_track with no condition, including rows whose is_user_delete
        // or is_lover_delete is set. The reply and operation tables are left unchanged.
        final String _query = "DELETE FROM love_track";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReply = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties love_track_reply completely; the track and operation tables keep their rows.
        final String _query = "DELETE FROM love_track_reply";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOperation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties love_track_operation, removing both done and not-done operations.
        final String _query = "DELETE FROM love_track_operation";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
   * skipped and endTransaction in the finally block rolls back every row already written in this
   * call. An empty list commits an empty transaction and changes nothing.
   */
  @Override
  public void insert(List<LoveTrackData> loveTrackDataList) {
    // beginTransaction has to come before the adapter call, and endTransaction has to sit in
    // finally. Otherwise a failure would leave the database inside an open transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoveTrackData.insert(loveTrackDataList);
      // This line is reached only when every insert has returned without throwing, so only then is
      // the transaction marked for commit.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The varargs form of the same all-or-nothing insert; called with no arguments, it writes
   * nothing.
   */
  @Override
  public void insert(LoveTrackData... loveTrackDataList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoveTrackData.insert(loveTrackDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replies are inserted with replace-on-conflict in a single transaction. A clashing reply
   * overwrites the stored row wholesale, so flags such as is_new, is_clear and is_delete take the
   * values of the passed object.
   */
  @Override
  public void insertReply(List<LoveTrackReplyData> loveTrackReplyDataList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoveTrackReplyData.insert(loveTrackReplyDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The varargs form of insertReply, with the same transaction and the same replace rule.
   */
  @Override
  public void insertReply(LoveTrackReplyData... loveTrackReplyDataList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoveTrackReplyData.insert(loveTrackReplyDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes operation rows in one transaction. A row that clashes with a stored one on a unique key
   * replaces it, so its done and status become exactly what the passed object holds.
   */
  @Override
  public void insertOp(List<OperationData> operationDataList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfOperationData.insert(operationDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The varargs form of insertOp with the same all-or-nothing behaviour.
   */
  @Override
  public void insertOp(OperationData... operationDataList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfOperationData.insert(operationDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each passed track by track_id inside one transaction; if one delete throws, earlier
   * deletes in the same call are rolled back too. This method does not touch rows in
   * love_track_reply or love_track_operation that carry the same track_id.
   */
  @Override
  public void delete(LoveTrackData... loveTrackDataList) {
    __db.beginTransaction();
    try {
      // handleMultiple returns how many rows changed, and that count is dropped here, so callers
      // cannot tell a deleted row from a missing one.
      __deletionAdapterOfLoveTrackData.handleMultiple(loveTrackDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each passed track by its own track_id in one transaction. A track with no stored row
   * is skipped silently, while a constraint failure throws and rolls back the whole batch.
   */
  @Override
  public void update(LoveTrackData... loveTrackDataList) {
    __db.beginTransaction();
    try {
      __updateAdapterOfLoveTrackData.handleMultiple(loveTrackDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The same all-or-nothing update for replies, each matched by its reply_id; replies with no
   * stored row change nothing.
   */
  @Override
  public void updateReply(LoveTrackReplyData... loveTrackDataList) {
    __db.beginTransaction();
    try {
      __updateAdapterOfLoveTrackReplyData.handleMultiple(loveTrackDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates operations by op_id in one transaction. All six columns are written, so an entity
   * passed with done set to true afterwards appears in queryOpList(true) results and no longer in
   * queryOpList(false) results.
   */
  @Override
  public void updateOpt(OperationData... dataList) {
    __db.beginTransaction();
    try {
      __updateAdapterOfOperationData.handleMultiple(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllLoveTrack() {
    // acquire hands out the shared compiled statement. It is taken before the transaction starts
    // and handed back in finally after endTransaction, so it returns to the statement holder even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLoveTrack.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, but the count is not used, and an
      // already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLoveTrack.release(_stmt);
    }
  }

  @Override
  public void deleteAllReply() {
    // Follows the same acquire, transaction and release order as deleteAllLoveTrack, applied to
    // the reply table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReply.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReply.release(_stmt);
    }
  }

  @Override
  public void deleteAllOperation() {
    // The same sequence again for the operation table; release must stay after endTransaction in
    // the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOperation.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOperation.release(_stmt);
    }
  }

  /**
   * Returns up to limit tracks whose is_user_delete is 0, highest track_id first; this is the page
   * that query(long, int, boolean) continues from. With tracks 1 to 50 stored, none deleted, and a
   * limit of 20, it returns 50 down to 31. SQLite treats a negative LIMIT as no limit, so -1
   * returns every matching row, and 0 returns an empty list.
   */
  @Override
  public List<LoveTrackData> query(int limit) {
    final String _sql = "SELECT * FROM love_track WHERE is_user_delete = 0 ORDER BY track_id DESC LIMIT ?";
    // acquire takes a pooled query object sized for one argument. It has to be released once the
    // cursor is finished with, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the column order in the
      // table does not matter. A missing column throws IllegalArgumentException here, before any
      // entity is built.
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("track_id");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("icon_url");
      final int _cursorIndexOfIsMine = _cursor.getColumnIndexOrThrow("is_mine");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfJumpProtocol = _cursor.getColumnIndexOrThrow("jump_protocol");
      final int _cursorIndexOfDataType = _cursor.getColumnIndexOrThrow("data_type");
      final int _cursorIndexOfTrackType = _cursor.getColumnIndexOrThrow("track_type");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
      final int _cursorIndexOfContentDeleted = _cursor.getColumnIndexOrThrow("content_deleted");
      final int _cursorIndexOfAllowComment = _cursor.getColumnIndexOrThrow("allow_comment");
      final int _cursorIndexOfCreateTs = _cursor.getColumnIndexOrThrow("create_ts");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfIsUserDelete = _cursor.getColumnIndexOrThrow("is_user_delete");
      final int _cursorIndexOfIsLoverDelete = _cursor.getColumnIndexOrThrow("is_lover_delete");
      // getCount sizes the list to the number of result rows, so the list does not grow while it
      // fills.
      final List<LoveTrackData> _result = new ArrayList<LoveTrackData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoveTrackData _item;
        _item = new LoveTrackData();
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        _item.setGroup(_tmpGroup);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.setIconUrl(_tmpIconUrl);
        final boolean _tmpIsMine;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMine);
        // Any non-zero integer in is_mine reads as true, matching the 1 or 0 the insert writes.
        _tmpIsMine = _tmp != 0;
        _item.setMine(_tmpIsMine);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpJumpProtocol;
        _tmpJumpProtocol = _cursor.getString(_cursorIndexOfJumpProtocol);
        _item.setJumpProtocol(_tmpJumpProtocol);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _item.setDataType(_tmpDataType);
        final int _tmpTrackType;
        _tmpTrackType = _cursor.getInt(_cursorIndexOfTrackType);
        _item.setTrackType(_tmpTrackType);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        _item.setNew(_tmpIsNew);
        final boolean _tmpContentDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfContentDeleted);
        _tmpContentDeleted = _tmp_2 != 0;
        _item.setContentDeleted(_tmpContentDeleted);
        final boolean _tmpAllowComment;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAllowComment);
        _tmpAllowComment = _tmp_3 != 0;
        _item.setAllowComment(_tmpAllowComment);
        final long _tmpCreateTs;
        _tmpCreateTs = _cursor.getLong(_cursorIndexOfCreateTs);
        _item.setCreateTs(_tmpCreateTs);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpIsUserDelete;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUserDelete);
        _tmpIsUserDelete = _tmp_4 != 0;
        _item.setUserDelete(_tmpIsUserDelete);
        final boolean _tmpIsLoverDelete;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsLoverDelete);
        _tmpIsLoverDelete = _tmp_5 != 0;
        _item.setLoverDelete(_tmpIsLoverDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally happens even if a setter throws.
      // When the method does return, the list holds plain objects with no tie to the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the page after the row with trackId: only ids strictly below it, highest first, up to
   * limit rows. Example: if the last page ended at track 31, passing 31 with a limit of 20 returns
   * 30 down to 11. Unlike query(int), the is_user_delete value to match is a parameter, so passing
   * true pages through only the user-deleted rows. To start from the top, pass an id larger than
   * any stored one.
   */
  @Override
  public List<LoveTrackData> query(long trackId, int limit, boolean isUserDeleted) {
    final String _sql = "SELECT * FROM love_track WHERE track_id < ? AND is_user_delete = ? ORDER BY track_id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackId);
    _argIndex = 2;
    final int _tmp;
    // The flag is bound as 1 or 0 so it compares equal to the integers stored in is_user_delete.
    _tmp = isUserDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Arguments are filled by their position in the SQL text: 1 is the id bound above, 2 is the
    // flag and 3 is the limit.
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("track_id");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("icon_url");
      final int _cursorIndexOfIsMine = _cursor.getColumnIndexOrThrow("is_mine");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfJumpProtocol = _cursor.getColumnIndexOrThrow("jump_protocol");
      final int _cursorIndexOfDataType = _cursor.getColumnIndexOrThrow("data_type");
      final int _cursorIndexOfTrackType = _cursor.getColumnIndexOrThrow("track_type");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
      final int _cursorIndexOfContentDeleted = _cursor.getColumnIndexOrThrow("content_deleted");
      final int _cursorIndexOfAllowComment = _cursor.getColumnIndexOrThrow("allow_comment");
      final int _cursorIndexOfCreateTs = _cursor.getColumnIndexOrThrow("create_ts");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfIsUserDelete = _cursor.getColumnIndexOrThrow("is_user_delete");
      final int _cursorIndexOfIsLoverDelete = _cursor.getColumnIndexOrThrow("is_lover_delete");
      // The mapping below matches query(int) field for field. A column change has to be repeated
      // in this block and in every other reading block.
      final List<LoveTrackData> _result = new ArrayList<LoveTrackData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoveTrackData _item;
        _item = new LoveTrackData();
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        _item.setGroup(_tmpGroup);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.setIconUrl(_tmpIconUrl);
        final boolean _tmpIsMine;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp_1 != 0;
        _item.setMine(_tmpIsMine);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpJumpProtocol;
        _tmpJumpProtocol = _cursor.getString(_cursorIndexOfJumpProtocol);
        _item.setJumpProtocol(_tmpJumpProtocol);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _item.setDataType(_tmpDataType);
        final int _tmpTrackType;
        _tmpTrackType = _cursor.getInt(_cursorIndexOfTrackType);
        _item.setTrackType(_tmpTrackType);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final boolean _tmpIsNew;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_2 != 0;
        _item.setNew(_tmpIsNew);
        final boolean _tmpContentDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfContentDeleted);
        _tmpContentDeleted = _tmp_3 != 0;
        _item.setContentDeleted(_tmpContentDeleted);
        final boolean _tmpAllowComment;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAllowComment);
        _tmpAllowComment = _tmp_4 != 0;
        _item.setAllowComment(_tmpAllowComment);
        final long _tmpCreateTs;
        _tmpCreateTs = _cursor.getLong(_cursorIndexOfCreateTs);
        _item.setCreateTs(_tmpCreateTs);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpIsUserDelete;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserDelete);
        _tmpIsUserDelete = _tmp_5 != 0;
        _item.setUserDelete(_tmpIsUserDelete);
        final boolean _tmpIsLoverDelete;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsLoverDelete);
        _tmpIsLoverDelete = _tmp_6 != 0;
        _item.setLoverDelete(_tmpIsLoverDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the track with exactly this id, whatever its is_user_delete or is_lover_delete values,
   * or null when no row has it.
   */
  @Override
  public LoveTrackData query(long trackId) {
    final String _sql = "SELECT * FROM love_track WHERE track_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("track_id");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("icon_url");
      final int _cursorIndexOfIsMine = _cursor.getColumnIndexOrThrow("is_mine");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfJumpProtocol = _cursor.getColumnIndexOrThrow("jump_protocol");
      final int _cursorIndexOfDataType = _cursor.getColumnIndexOrThrow("data_type");
      final int _cursorIndexOfTrackType = _cursor.getColumnIndexOrThrow("track_type");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
      final int _cursorIndexOfContentDeleted = _cursor.getColumnIndexOrThrow("content_deleted");
      final int _cursorIndexOfAllowComment = _cursor.getColumnIndexOrThrow("allow_comment");
      final int _cursorIndexOfCreateTs = _cursor.getColumnIndexOrThrow("create_ts");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfIsUserDelete = _cursor.getColumnIndexOrThrow("is_user_delete");
      final int _cursorIndexOfIsLoverDelete = _cursor.getColumnIndexOrThrow("is_lover_delete");
      final LoveTrackData _result;
      // moveToFirst returns false on an empty result, which turns a missing id into a null return;
      // at most the first row is read.
      if(_cursor.moveToFirst()) {
        _result = new LoveTrackData();
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        _result.setTrackId(_tmpTrackId);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        _result.setGroup(_tmpGroup);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _result.setIconUrl(_tmpIconUrl);
        final boolean _tmpIsMine;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp != 0;
        _result.setMine(_tmpIsMine);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final String _tmpJumpProtocol;
        _tmpJumpProtocol = _cursor.getString(_cursorIndexOfJumpProtocol);
        _result.setJumpProtocol(_tmpJumpProtocol);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _result.setDataType(_tmpDataType);
        final int _tmpTrackType;
        _tmpTrackType = _cursor.getInt(_cursorIndexOfTrackType);
        _result.setTrackType(_tmpTrackType);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.setData(_tmpData);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        _result.setNew(_tmpIsNew);
        final boolean _tmpContentDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfContentDeleted);
        _tmpContentDeleted = _tmp_2 != 0;
        _result.setContentDeleted(_tmpContentDeleted);
        final boolean _tmpAllowComment;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAllowComment);
        _tmpAllowComment = _tmp_3 != 0;
        _result.setAllowComment(_tmpAllowComment);
        final long _tmpCreateTs;
        _tmpCreateTs = _cursor.getLong(_cursorIndexOfCreateTs);
        _result.setCreateTs(_tmpCreateTs);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final boolean _tmpIsUserDelete;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUserDelete);
        _tmpIsUserDelete = _tmp_4 != 0;
        _result.setUserDelete(_tmpIsUserDelete);
        final boolean _tmpIsLoverDelete;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsLoverDelete);
        _tmpIsLoverDelete = _tmp_5 != 0;
        _result.setLoverDelete(_tmpIsLoverDelete);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a track by its group text, and the backquotes are needed because group is an SQL
   * keyword. A null argument binds NULL, and because NULL = NULL is not true in SQL, such a call
   * always returns null. If several tracks share a group, only the first row the cursor yields is
   * mapped. With no ORDER BY, which row that is is not fixed.
   */
  @Override
  public LoveTrackData query(String group) {
    final String _sql = "SELECT * FROM love_track WHERE `group` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (group == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, group);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("track_id");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("icon_url");
      final int _cursorIndexOfIsMine = _cursor.getColumnIndexOrThrow("is_mine");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfJumpProtocol = _cursor.getColumnIndexOrThrow("jump_protocol");
      final int _cursorIndexOfDataType = _cursor.getColumnIndexOrThrow("data_type");
      final int _cursorIndexOfTrackType = _cursor.getColumnIndexOrThrow("track_type");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
      final int _cursorIndexOfContentDeleted = _cursor.getColumnIndexOrThrow("content_deleted");
      final int _cursorIndexOfAllowComment = _cursor.getColumnIndexOrThrow("allow_comment");
      final int _cursorIndexOfCreateTs = _cursor.getColumnIndexOrThrow("create_ts");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfIsUserDelete = _cursor.getColumnIndexOrThrow("is_user_delete");
      final int _cursorIndexOfIsLoverDelete = _cursor.getColumnIndexOrThrow("is_lover_delete");
      final LoveTrackData _result;
      // Mapping stops after this one row, so extra matches are ignored without any error.
      if(_cursor.moveToFirst()) {
        _result = new LoveTrackData();
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        _result.setTrackId(_tmpTrackId);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        _result.setGroup(_tmpGroup);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _result.setIconUrl(_tmpIconUrl);
        final boolean _tmpIsMine;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp != 0;
        _result.setMine(_tmpIsMine);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final String _tmpJumpProtocol;
        _tmpJumpProtocol = _cursor.getString(_cursorIndexOfJumpProtocol);
        _result.setJumpProtocol(_tmpJumpProtocol);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _result.setDataType(_tmpDataType);
        final int _tmpTrackType;
        _tmpTrackType = _cursor.getInt(_cursorIndexOfTrackType);
        _result.setTrackType(_tmpTrackType);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.setData(_tmpData);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        _result.setNew(_tmpIsNew);
        final boolean _tmpContentDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfContentDeleted);
        _tmpContentDeleted = _tmp_2 != 0;
        _result.setContentDeleted(_tmpContentDeleted);
        final boolean _tmpAllowComment;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAllowComment);
        _tmpAllowComment = _tmp_3 != 0;
        _result.setAllowComment(_tmpAllowComment);
        final long _tmpCreateTs;
        _tmpCreateTs = _cursor.getLong(_cursorIndexOfCreateTs);
        _result.setCreateTs(_tmpCreateTs);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final boolean _tmpIsUserDelete;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUserDelete);
        _tmpIsUserDelete = _tmp_4 != 0;
        _result.setUserDelete(_tmpIsUserDelete);
        final boolean _tmpIsLoverDelete;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsLoverDelete);
        _tmpIsLoverDelete = _tmp_5 != 0;
        _result.setLoverDelete(_tmpIsLoverDelete);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Takes no arguments and returns every track with is_new 1, is_mine 0 and is_user_delete 0 whose
   * data_type is not 5. There is no LIMIT and no ORDER BY, so the whole set comes back in whatever
   * order SQLite yields.
   */
  @Override
  public List<LoveTrackData> query() {
    final String _sql = "SELECT * FROM love_track WHERE is_new = 1 AND is_mine = 0 AND is_user_delete = 0 AND data_type <> 5";
    // With zero arguments the pooled query object has no slots to bind, but it is still released
    // in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("track_id");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("icon_url");
      final int _cursorIndexOfIsMine = _cursor.getColumnIndexOrThrow("is_mine");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfJumpProtocol = _cursor.getColumnIndexOrThrow("jump_protocol");
      final int _cursorIndexOfDataType = _cursor.getColumnIndexOrThrow("data_type");
      final int _cursorIndexOfTrackType = _cursor.getColumnIndexOrThrow("track_type");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
      final int _cursorIndexOfContentDeleted = _cursor.getColumnIndexOrThrow("content_deleted");
      final int _cursorIndexOfAllowComment = _cursor.getColumnIndexOrThrow("allow_comment");
      final int _cursorIndexOfCreateTs = _cursor.getColumnIndexOrThrow("create_ts");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfIsUserDelete = _cursor.getColumnIndexOrThrow("is_user_delete");
      final int _cursorIndexOfIsLoverDelete = _cursor.getColumnIndexOrThrow("is_lover_delete");
      final List<LoveTrackData> _result = new ArrayList<LoveTrackData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoveTrackData _item;
        _item = new LoveTrackData();
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        _item.setGroup(_tmpGroup);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.setIconUrl(_tmpIconUrl);
        final boolean _tmpIsMine;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMine);
        _tmpIsMine = _tmp != 0;
        _item.setMine(_tmpIsMine);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpJumpProtocol;
        _tmpJumpProtocol = _cursor.getString(_cursorIndexOfJumpProtocol);
        _item.setJumpProtocol(_tmpJumpProtocol);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _item.setDataType(_tmpDataType);
        final int _tmpTrackType;
        _tmpTrackType = _cursor.getInt(_cursorIndexOfTrackType);
        _item.setTrackType(_tmpTrackType);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        _item.setNew(_tmpIsNew);
        final boolean _tmpContentDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfContentDeleted);
        _tmpContentDeleted = _tmp_2 != 0;
        _item.setContentDeleted(_tmpContentDeleted);
        final boolean _tmpAllowComment;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAllowComment);
        _tmpAllowComment = _tmp_3 != 0;
        _item.setAllowComment(_tmpAllowComment);
        final long _tmpCreateTs;
        _tmpCreateTs = _cursor.getLong(_cursorIndexOfCreateTs);
        _item.setCreateTs(_tmpCreateTs);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpIsUserDelete;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUserDelete);
        _tmpIsUserDelete = _tmp_4 != 0;
        _item.setUserDelete(_tmpIsUserDelete);
        final boolean _tmpIsLoverDelete;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsLoverDelete);
        _tmpIsLoverDelete = _tmp_5 != 0;
        _item.setLoverDelete(_tmpIsLoverDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LoveTrackReplyData> queryReplyList(long trackId) {
    // Rows with is_delete set are left out. Cleared replies are still included, because is_clear
    // is not tested here.
    final String _sql = "SELECT * FROM love_track_reply WHERE track_id = ? AND is_delete = 0 ORDER BY reply_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only replies whose track_id equals this value are returned, oldest reply_id first.
    _statement.bindLong(_argIndex, trackId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("reply_id");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("track_id");
      final int _cursorIndexOfReplyToLover = _cursor.getColumnIndexOrThrow("reply_to_lover");
      final int _cursorIndexOfIsMine = _cursor.getColumnIndexOrThrow("is_mine");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("is_delete");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
      final int _cursorIndexOfIsClear = _cursor.getColumnIndexOrThrow("is_clear");
      final int _cursorIndexOfCreateTs = _cursor.getColumnIndexOrThrow("create_ts");
      final List<LoveTrackReplyData> _result = new ArrayList<LoveTrackReplyData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoveTrackReplyData _item;
        _item = new LoveTrackReplyData();
        final long _tmpReplyId;
        _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
        _item.setReplyId(_tmpReplyId);
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final boolean _tmpIsReplyToLover;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReplyToLover);
        _tmpIsReplyToLover = _tmp != 0;
        _item.setReplyToLover(_tmpIsReplyToLover);
        final Boolean _tmpIsMine;
        final Integer _tmp_1;
        // For replies, is_mine may hold NULL. isNull is checked first so that a NULL column
        // becomes a null Boolean instead of being read as 0 and turned into false.
        if (_cursor.isNull(_cursorIndexOfIsMine)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsMine);
        }
        // A non-null value becomes true when it is non-zero; a null value passes through
        // unchanged.
        _tmpIsMine = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setMine(_tmpIsMine);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final boolean _tmpIsDelete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_2 != 0;
        _item.setDelete(_tmpIsDelete);
        final boolean _tmpIsNew;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_3 != 0;
        _item.setNew(_tmpIsNew);
        final boolean _tmpIsClear;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsClear);
        _tmpIsClear = _tmp_4 != 0;
        _item.setClear(_tmpIsClear);
        final long _tmpCreateTs;
        _tmpCreateTs = _cursor.getLong(_cursorIndexOfCreateTs);
        _item.setCreateTs(_tmpCreateTs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first page of replies with is_mine 0 and is_clear 0, highest reply_id first, up to
   * limit. is_mine = 0 also drops replies whose is_mine is NULL, because a comparison with NULL is
   * not true in SQL. Replies with is_delete set are not filtered out.
   */
  @Override
  public List<LoveTrackReplyData> queryMoreReply(int limit) {
    final String _sql = "SELECT * FROM love_track_reply WHERE is_mine = 0 AND is_clear = 0 ORDER BY reply_id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("reply_id");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("track_id");
      final int _cursorIndexOfReplyToLover = _cursor.getColumnIndexOrThrow("reply_to_lover");
      final int _cursorIndexOfIsMine = _cursor.getColumnIndexOrThrow("is_mine");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("is_delete");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
      final int _cursorIndexOfIsClear = _cursor.getColumnIndexOrThrow("is_clear");
      final int _cursorIndexOfCreateTs = _cursor.getColumnIndexOrThrow("create_ts");
      // When the query matches nothing, the loop never runs and an empty list is returned, never
      // null.
      final List<LoveTrackReplyData> _result = new ArrayList<LoveTrackReplyData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoveTrackReplyData _item;
        _item = new LoveTrackReplyData();
        final long _tmpReplyId;
        _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
        _item.setReplyId(_tmpReplyId);
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final boolean _tmpIsReplyToLover;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReplyToLover);
        _tmpIsReplyToLover = _tmp != 0;
        _item.setReplyToLover(_tmpIsReplyToLover);
        final Boolean _tmpIsMine;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsMine)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsMine);
        }
        _tmpIsMine = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setMine(_tmpIsMine);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final boolean _tmpIsDelete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_2 != 0;
        _item.setDelete(_tmpIsDelete);
        final boolean _tmpIsNew;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_3 != 0;
        _item.setNew(_tmpIsNew);
        final boolean _tmpIsClear;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsClear);
        _tmpIsClear = _tmp_4 != 0;
        _item.setClear(_tmpIsClear);
        final long _tmpCreateTs;
        _tmpCreateTs = _cursor.getLong(_cursorIndexOfCreateTs);
        _item.setCreateTs(_tmpCreateTs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the next page of replies with the same filters as queryMoreReply(int), but only reply
   * ids below replyId. With a first page ending at reply 400, passing 400 with a limit of 10
   * returns at most ten replies below 400, skipping any that fail the filters.
   */
  @Override
  public List<LoveTrackReplyData> queryMoreReply(long replyId, int limit) {
    final String _sql = "SELECT * FROM love_track_reply WHERE reply_id < ? AND is_mine = 0 AND is_clear = 0 ORDER BY reply_id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Slot 1 is the exclusive upper bound on reply_id and slot 2 is the limit, so swapping them
    // would page by the wrong value.
    _statement.bindLong(_argIndex, replyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("reply_id");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("track_id");
      final int _cursorIndexOfReplyToLover = _cursor.getColumnIndexOrThrow("reply_to_lover");
      final int _cursorIndexOfIsMine = _cursor.getColumnIndexOrThrow("is_mine");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("is_delete");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
      final int _cursorIndexOfIsClear = _cursor.getColumnIndexOrThrow("is_clear");
      final int _cursorIndexOfCreateTs = _cursor.getColumnIndexOrThrow("create_ts");
      final List<LoveTrackReplyData> _result = new ArrayList<LoveTrackReplyData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoveTrackReplyData _item;
        _item = new LoveTrackReplyData();
        final long _tmpReplyId;
        _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
        _item.setReplyId(_tmpReplyId);
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final boolean _tmpIsReplyToLover;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReplyToLover);
        _tmpIsReplyToLover = _tmp != 0;
        _item.setReplyToLover(_tmpIsReplyToLover);
        final Boolean _tmpIsMine;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsMine)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsMine);
        }
        // A NULL is_mine cannot reach this point, because the WHERE clause already requires
        // is_mine = 0; the null branch still runs for any reply that has one.
        _tmpIsMine = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setMine(_tmpIsMine);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final boolean _tmpIsDelete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_2 != 0;
        _item.setDelete(_tmpIsDelete);
        final boolean _tmpIsNew;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_3 != 0;
        _item.setNew(_tmpIsNew);
        final boolean _tmpIsClear;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsClear);
        _tmpIsClear = _tmp_4 != 0;
        _item.setClear(_tmpIsClear);
        final long _tmpCreateTs;
        _tmpCreateTs = _cursor.getLong(_cursorIndexOfCreateTs);
        _item.setCreateTs(_tmpCreateTs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every reply with is_new 1, is_mine 0 and is_clear 0, highest reply_id first, with no
   * limit. NULL is_mine rows are excluded for the same reason as in queryMoreReply, and replies
   * with is_delete set are kept.
   */
  @Override
  public List<LoveTrackReplyData> queryReplyList() {
    final String _sql = "SELECT * FROM love_track_reply WHERE is_new = 1 AND is_mine = 0 AND is_clear = 0 ORDER BY reply_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("reply_id");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("track_id");
      final int _cursorIndexOfReplyToLover = _cursor.getColumnIndexOrThrow("reply_to_lover");
      final int _cursorIndexOfIsMine = _cursor.getColumnIndexOrThrow("is_mine");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("is_delete");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
      final int _cursorIndexOfIsClear = _cursor.getColumnIndexOrThrow("is_clear");
      final int _cursorIndexOfCreateTs = _cursor.getColumnIndexOrThrow("create_ts");
      final List<LoveTrackReplyData> _result = new ArrayList<LoveTrackReplyData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoveTrackReplyData _item;
        _item = new LoveTrackReplyData();
        final long _tmpReplyId;
        _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
        _item.setReplyId(_tmpReplyId);
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final boolean _tmpIsReplyToLover;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReplyToLover);
        _tmpIsReplyToLover = _tmp != 0;
        _item.setReplyToLover(_tmpIsReplyToLover);
        final Boolean _tmpIsMine;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsMine)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsMine);
        }
        _tmpIsMine = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setMine(_tmpIsMine);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final boolean _tmpIsDelete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_2 != 0;
        _item.setDelete(_tmpIsDelete);
        final boolean _tmpIsNew;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_3 != 0;
        _item.setNew(_tmpIsNew);
        final boolean _tmpIsClear;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsClear);
        _tmpIsClear = _tmp_4 != 0;
        _item.setClear(_tmpIsClear);
        final long _tmpCreateTs;
        _tmpCreateTs = _cursor.getLong(_cursorIndexOfCreateTs);
        _item.setCreateTs(_tmpCreateTs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LoveTrackReplyData> queryClearReplyList() {
    // Returns every reply whose is_clear is 0, with no other filter and no ORDER BY. Replies of
    // any is_mine, is_new or is_delete value all come back.
    final String _sql = "SELECT * FROM love_track_reply WHERE is_clear = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("reply_id");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("track_id");
      final int _cursorIndexOfReplyToLover = _cursor.getColumnIndexOrThrow("reply_to_lover");
      final int _cursorIndexOfIsMine = _cursor.getColumnIndexOrThrow("is_mine");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("is_delete");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
      final int _cursorIndexOfIsClear = _cursor.getColumnIndexOrThrow("is_clear");
      final int _cursorIndexOfCreateTs = _cursor.getColumnIndexOrThrow("create_ts");
      final List<LoveTrackReplyData> _result = new ArrayList<LoveTrackReplyData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoveTrackReplyData _item;
        _item = new LoveTrackReplyData();
        final long _tmpReplyId;
        _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
        _item.setReplyId(_tmpReplyId);
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final boolean _tmpIsReplyToLover;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReplyToLover);
        _tmpIsReplyToLover = _tmp != 0;
        _item.setReplyToLover(_tmpIsReplyToLover);
        final Boolean _tmpIsMine;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsMine)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsMine);
        }
        _tmpIsMine = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setMine(_tmpIsMine);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final boolean _tmpIsDelete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_2 != 0;
        _item.setDelete(_tmpIsDelete);
        final boolean _tmpIsNew;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_3 != 0;
        _item.setNew(_tmpIsNew);
        final boolean _tmpIsClear;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsClear);
        _tmpIsClear = _tmp_4 != 0;
        _item.setClear(_tmpIsClear);
        final long _tmpCreateTs;
        _tmpCreateTs = _cursor.getLong(_cursorIndexOfCreateTs);
        _item.setCreateTs(_tmpCreateTs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the reply with this id whatever its flags, or null when none is stored.
   */
  @Override
  public LoveTrackReplyData queryReply(long replyId) {
    final String _sql = "SELECT * FROM love_track_reply WHERE reply_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, replyId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("reply_id");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("track_id");
      final int _cursorIndexOfReplyToLover = _cursor.getColumnIndexOrThrow("reply_to_lover");
      final int _cursorIndexOfIsMine = _cursor.getColumnIndexOrThrow("is_mine");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("is_delete");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
      final int _cursorIndexOfIsClear = _cursor.getColumnIndexOrThrow("is_clear");
      final int _cursorIndexOfCreateTs = _cursor.getColumnIndexOrThrow("create_ts");
      final LoveTrackReplyData _result;
      if(_cursor.moveToFirst()) {
        _result = new LoveTrackReplyData();
        final long _tmpReplyId;
        _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
        _result.setReplyId(_tmpReplyId);
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        _result.setTrackId(_tmpTrackId);
        final boolean _tmpIsReplyToLover;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReplyToLover);
        _tmpIsReplyToLover = _tmp != 0;
        _result.setReplyToLover(_tmpIsReplyToLover);
        final Boolean _tmpIsMine;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsMine)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsMine);
        }
        // A NULL is_mine comes back as a null Boolean, so callers of queryReply must handle three
        // states, not two.
        _tmpIsMine = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setMine(_tmpIsMine);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final boolean _tmpIsDelete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_2 != 0;
        _result.setDelete(_tmpIsDelete);
        final boolean _tmpIsNew;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_3 != 0;
        _result.setNew(_tmpIsNew);
        final boolean _tmpIsClear;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsClear);
        _tmpIsClear = _tmp_4 != 0;
        _result.setClear(_tmpIsClear);
        final long _tmpCreateTs;
        _tmpCreateTs = _cursor.getLong(_cursorIndexOfCreateTs);
        _result.setCreateTs(_tmpCreateTs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the operations whose done column equals the flag, highest op_id first and with no
   * limit. false gives the rows stored with done 0, and true gives the rows stored with done 1.
   */
  @Override
  public List<OperationData> queryOpList(boolean done) {
    final String _sql = "SELECT * FROM love_track_operation WHERE done = ? ORDER BY op_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = done ? 1 : 0;
    // The flag is bound as 1 or 0 to match what the insert and update adapters write into done.
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOpId = _cursor.getColumnIndexOrThrow("op_id");
      final int _cursorIndexOfIsMine = _cursor.getColumnIndexOrThrow("is_mine");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("track_id");
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("reply_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDone = _cursor.getColumnIndexOrThrow("done");
      final List<OperationData> _result = new ArrayList<OperationData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OperationData _item;
        _item = new OperationData();
        final long _tmpOpId;
        _tmpOpId = _cursor.getLong(_cursorIndexOfOpId);
        _item.setOpId(_tmpOpId);
        final Boolean _tmpIsMine;
        final Integer _tmp_1;
        // is_mine may be NULL here too, because the operation adapters write NULL for a null
        // getMine.
        if (_cursor.isNull(_cursorIndexOfIsMine)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsMine);
        }
        _tmpIsMine = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setMine(_tmpIsMine);
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final long _tmpReplyId;
        // The adapters above always write reply_id as a number, so it is read as a long with no
        // null check.
        _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
        _item.setReplyId(_tmpReplyId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final boolean _tmpDone;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDone);
        _tmpDone = _tmp_2 != 0;
        _item.setDone(_tmpDone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the operation with this op_id, or null when none exists; at most the first row is
   * mapped.
   */
  @Override
  public OperationData queryOpt(long opId) {
    final String _sql = "SELECT * FROM love_track_operation WHERE op_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, opId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOpId = _cursor.getColumnIndexOrThrow("op_id");
      final int _cursorIndexOfIsMine = _cursor.getColumnIndexOrThrow("is_mine");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("track_id");
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("reply_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDone = _cursor.getColumnIndexOrThrow("done");
      final OperationData _result;
      // An empty cursor makes moveToFirst return false, which sends the method to the null branch
      // below.
      if(_cursor.moveToFirst()) {
        _result = new OperationData();
        final long _tmpOpId;
        _tmpOpId = _cursor.getLong(_cursorIndexOfOpId);
        _result.setOpId(_tmpOpId);
        final Boolean _tmpIsMine;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMine)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMine);
        }
        _tmpIsMine = _tmp == null ? null : _tmp != 0;
        _result.setMine(_tmpIsMine);
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        _result.setTrackId(_tmpTrackId);
        final long _tmpReplyId;
        _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
        _result.setReplyId(_tmpReplyId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final boolean _tmpDone;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDone);
        _tmpDone = _tmp_1 != 0;
        _result.setDone(_tmpDone);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

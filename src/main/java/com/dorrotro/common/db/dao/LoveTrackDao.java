/*
 * Room contract spanning three tables: love_track, love_track_reply and love_track_operation.
 * Every insert here replaces a row with the same key, updates and deletes match on the primary
 * key, and the paged list reads walk backwards through ids using the last id seen as the starting
 * point.
 */
package com.dorrotro.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dorrotro.common.db.entity.LoveTrackData;
import com.dorrotro.common.db.entity.LoveTrackReplyData;
import com.dorrotro.common.db.entity.OperationData;

import java.util.List;

@Dao
public interface LoveTrackDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LoveTrackData... trackData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<LoveTrackData> trackDataList);

    @Update
    void update(LoveTrackData... trackData);

    @Delete
    void delete(LoveTrackData... trackData);

    @Query("SELECT * FROM love_track WHERE track_id = :trackId")
    LoveTrackData query(long trackId);

    /**
     * group is an SQL keyword, so the column name needs backticks.
     */
    @Query("SELECT * FROM love_track WHERE `group` = :group")
    LoveTrackData query(String group);

    /**
     * Rows flagged new, not mine and not user-deleted, leaving out data_type 5.
     */
    @Query("SELECT * FROM love_track WHERE is_new = 1 AND is_mine = 0 AND is_user_delete = 0 AND data_type <> 5")
    List<LoveTrackData> query();

    /**
     * Keyset paging: pass the smallest track_id already shown; lastTrackId 100 with limit 20
     * returns up to 20 rows with ids 99 downward. The boolean binds as 1 or 0.
     */
    @Query("SELECT * FROM love_track WHERE track_id < :lastTrackId AND is_user_delete = :isUserDelete ORDER BY track_id DESC LIMIT :limit")
    List<LoveTrackData> query(long lastTrackId, int limit, boolean isUserDelete);

    /**
     * First page for the paging query above, fixed to rows not user-deleted.
     */
    @Query("SELECT * FROM love_track WHERE is_user_delete = 0 ORDER BY track_id DESC LIMIT :limit")
    List<LoveTrackData> query(int limit);

    @Query("DELETE FROM love_track")
    void deleteAllLoveTrack();

    @Query("DELETE FROM love_track_operation")
    void deleteAllOperation();

    @Query("DELETE FROM love_track_reply")
    void deleteAllReply();

    @Query("SELECT * FROM love_track_reply WHERE reply_id = :replyId")
    LoveTrackReplyData queryReply(long replyId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertReply(LoveTrackReplyData... replyData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertReply(List<LoveTrackReplyData> replyDataList);

    @Update
    void updateReply(LoveTrackReplyData... replyData);

    /**
     * Oldest reply first, unlike the paged reply reads, which go newest first.
     */
    @Query("SELECT * FROM love_track_reply WHERE track_id = :trackId AND is_delete = 0 ORDER BY reply_id ASC")
    List<LoveTrackReplyData> queryReplyList(long trackId);

    /**
     * Same keyset paging as the track query, over replies not mine and not cleared.
     */
    @Query("SELECT * FROM love_track_reply WHERE reply_id < :lastReplyId AND is_mine = 0 AND is_clear = 0 ORDER BY reply_id DESC LIMIT :limit")
    List<LoveTrackReplyData> queryMoreReply(long lastReplyId, int limit);

    @Query("SELECT * FROM love_track_reply WHERE is_mine = 0 AND is_clear = 0 ORDER BY reply_id DESC LIMIT :limit")
    List<LoveTrackReplyData> queryMoreReply(int limit);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOp(OperationData... operationData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOp(List<OperationData> opDataList);

    @Update
    void updateOpt(OperationData... operationData);

    /**
     * Newest operation first; the boolean done binds as 1 or 0.
     */
    @Query("SELECT * FROM love_track_operation WHERE done = :done ORDER BY op_id DESC")
    List<OperationData> queryOpList(boolean done);

    @Query("SELECT * FROM love_track_operation WHERE op_id = :opId")
    OperationData queryOpt(long opId);

    @Query("SELECT * FROM love_track_reply WHERE is_new = 1 AND is_mine = 0 AND is_clear = 0 ORDER BY reply_id DESC")
    List<LoveTrackReplyData> queryReplyList();

    /**
     * Every reply not yet cleared, with no ORDER BY, so the order is not fixed.
     */
    @Query("SELECT * FROM love_track_reply WHERE is_clear = 0")
    List<LoveTrackReplyData> queryClearReplyList();
}

/*
 * Room contract for record_love: rows are read by exact date or by date prefix, and an is_upload
 * flag is set in bulk for listed dates and queried for rows still at 0.
 */
package com.dorrotro.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dorrotro.common.db.entity.RecordLoveData;

import java.util.List;

@Dao
public interface RecordLoveDao {
    @Query("SELECT * FROM record_love WHERE date = :date")
    RecordLoveData queryDay(String date);

    /**
     * Prefix match: the argument followed by % selects every row whose date starts with it.
     */
    @Query("SELECT * FROM record_love WHERE date like :date || '%'")
    List<RecordLoveData> queryMonth(String date);

    @Insert
    void insert(RecordLoveData... recordLove);

    @Update
    void update(RecordLoveData... recordLove);

    @Query("update record_love set is_upload =1 where date in (:date)")
    void updateUploadedFlag(String... date);

    /**
     * datetime() parses date for sorting, so the newest dates come first, up to limit rows.
     */
    @Query("select * from record_love where is_upload = 0 order by datetime(date) desc limit :limit")
    List<RecordLoveData> queryNotUploaded(int limit);

    @Query("DELETE FROM record_love")
    void deleteAll();
}

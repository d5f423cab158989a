/*
 * Room contract for the log table: add entries singly or in bulk, prune below an id, and read
 * newest by id.
 */
package com.dorrotro.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dorrotro.common.db.entity.LogData;

import java.util.List;

@Dao
public interface LogDao {

    @Insert
    void insert(LogData... logData);

    @Insert
    void insert(List<LogData> list);

    @Query("DELETE FROM log WHERE id < :flagId")
    void delete(long flagId);

    /**
     * Newest first by id, not by timestamp.
     */
    @Query("SELECT * FROM log ORDER BY id DESC LIMIT :limit")
    List<LogData> query(int limit);

    @Query("SELECT id FROM log ORDER BY id DESC LIMIT 1")
    long queryMaxId();
}

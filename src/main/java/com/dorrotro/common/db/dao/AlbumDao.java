/*
 * Room contract for the album table: inserts, bulk or full deletes, and reads newest first by
 * created_ts.
 */
package com.dorrotro.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorrotro.common.db.entity.AlbumData;

import java.util.List;

@Dao
public interface AlbumDao {
    /**
     * The varargs insert aborts on a duplicate id; the list overload below replaces the existing
     * row instead.
     */
    @Insert
    void insert(AlbumData... albumData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<AlbumData> albumDataList);

    @Delete
    void delete(List<AlbumData> albumData);

    @Query("DELETE FROM album")
    void deleteAll();

    @Query("SELECT * FROM album ORDER BY created_ts DESC")
    List<AlbumData> query();

    @Query("SELECT * FROM album ORDER BY created_ts DESC LIMIT :limit")
    List<AlbumData> query(int limit);
}

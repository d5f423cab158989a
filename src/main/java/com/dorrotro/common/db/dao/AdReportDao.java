/*
 * Room access contract for ad_report: append rows, prune by id, and read the highest id or newest
 * row for a URL.
 */
package com.dorrotro.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dorrotro.common.db.entity.AdReportData;

@Dao
public interface AdReportDao {

    @Insert
    void insert(AdReportData... adReportData);

    /**
     * Strictly below: the row whose id equals flagId is kept.
     */
    @Query("DELETE FROM ad_report WHERE id < :flagId")
    void delete(long flagId);

    @Query("SELECT id FROM ad_report ORDER BY id DESC LIMIT 1")
    long queryMaxId();

    @Query("SELECT * FROM ad_report WHERE report_url = :url ORDER BY id DESC LIMIT 1")
    AdReportData query(String url);

}

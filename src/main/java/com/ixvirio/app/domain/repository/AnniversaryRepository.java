/*
 * Declares the anniversary operations as rx Observables: listing, adding, updating, deleting,
 * fetching detail, and listing background images. Update and delete report success as a Boolean,
 * while add emits the resulting AnniversaryData. Delete takes a long id but detail takes an int,
 * so an id passed to both must fit in int range.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.ImageData;
import com.ixvirio.app.domain.model.anniversary.AnniversaryData;
import com.ixvirio.app.domain.model.home.anniversary.AnniversaryDetailData;

import java.util.List;

import rx.Observable;

public interface AnniversaryRepository {

    /**
     * 获取纪念日列表
     * @return
     */
    Observable<List<AnniversaryData>> getAnniversaryList();

    /**
     * 删除纪念日
     * @param anniversaryId
     * @return
     */
    Observable<Boolean> deleteAnniversary(long anniversaryId);

    /**
     * 新增纪念日
     * @param anniversary
     * @return
     */
    Observable<AnniversaryData> addAnniversary(AnniversaryData anniversary);

    /**
     * 更新纪念日
     * @param anniversary
     * @return
     */
    Observable<Boolean> updateAnniversary(AnniversaryData anniversary);

    /**
     * 纪念日详情
     *
     * @param anniversaryId
     * @return
     */
    Observable<AnniversaryDetailData> getAnniversaryDetail(int anniversaryId);

    /**
     * 获取纪念日的背景
     * @return
     */
    Observable<List<ImageData>> getBackgroundList();
}

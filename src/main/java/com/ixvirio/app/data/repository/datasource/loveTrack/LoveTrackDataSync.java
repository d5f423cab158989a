/*
 * Declares the operations that copy love-track data from the server into local storage: full or
 * incremental sync, paging in earlier records, a detail copy, and storing a reply after a server
 * response.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import com.ixvirio.app.data.entity.loveTrack.LoveTrackOptResponseEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;

import rx.Observable;

/**
 * 爱记录远程到本地数据同步对外Api接口
 */

public interface LoveTrackDataSync {

    Observable<Boolean> saveLoveTrackToLocal();

    Observable<Boolean> saveEarlierLoveTrackToLocal(long lastId,int limit);

    Observable<Boolean> saveLoveTrackDetailToLocal(long trackId);

    Observable<LoveTrackReplyEntity> saveReplyFromResponse(LoveTrackReplyEntity entity, LoveTrackOptResponseEntity responseEntity);



}

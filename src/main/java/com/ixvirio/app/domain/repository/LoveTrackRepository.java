/*
 * Declares love track entries and their reply comments as Observables, split between remote calls
 * and methods named Local that work on stored copies. syncRemoteToLocal connects the two sides,
 * and getLoveTrackDetail is the one untyped result.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;

import java.util.List;

import rx.Observable;

public interface LoveTrackRepository {

    /**
     * Paging takes a createdTime and a page size rather than an offset.
     */
    Observable<List<LoveTrackEntity>> getMoreLoveTrack(long createdTime, int pageSize);

    Observable<Integer> hasNewLoveTrack();

    Observable getLoveTrackDetail(long loveTrackId);

    Observable<Boolean> deleteLoveTrack(long loveTrackId, int type, int sourceType);

    Observable<Boolean> deleteComment(long loveTrackId, long createTime, int comment);

    Observable<LoveTrackReplyEntity> saveComment(LoveTrackReplyEntity loveTrackReplyEntity);

    Observable<List<LoveTrackEntity>> getLocalLoveTrackListByLimit(int limitNum);

    /**
     * Takes only an isGroup flag, while the More variant narrows by track id and a limit.
     */
    Observable<List<LoveTrackReplyEntity>> getLocalNewReplyList(boolean isGroup);

    Observable<List<LoveTrackReplyEntity>> getLocalMoreNewReplyList(long loveTrackId, int limitNum);

    Observable<Boolean> clearLocalComment();

    Observable<Boolean> clearOneLocalComment(long refId);

    Observable<Boolean> markLocalLoveTrackRead(long loveTrackId);

    Observable<Boolean> syncRemoteToLocal();
}

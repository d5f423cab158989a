/*
 * Serves the love track repository from the network through LoveTrackApi, turning each call's
 * result into an Observable with toObservable. Track detail responses pass through chained
 * LoveTrackMapper transforms into a domain entity, and the mapped replies are attached before it
 * is emitted. A successful reply submission is handed to LoveTrackDataSync, whose observable
 * supplies the saved reply entity. Delete calls reduce the server response to its success flag.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import com.ixvirio.app.data.entity.base.BaseEntity;
import com.ixvirio.app.data.entity.mapper.loveTrack.LoveTrackMapper;
import com.ixvirio.app.data.net.loveTrack.LoveTrackApi;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class LoveTrackRemoteDataSource implements LoveTrackRepository {

    private LoveTrackApi loveTrackApi;

    /**
     * Turns a successful add-reply response into the resulting reply entity; used only by
     * saveComment.
     */
    private LoveTrackDataSync loveTrackDataSync;

    @Inject
    public LoveTrackRemoteDataSource(LoveTrackApi loveTrackApi,
                                     LoveTrackDataSyncImpl loveTrackDataSync) {
        this.loveTrackApi = loveTrackApi;
        this.loveTrackDataSync = loveTrackDataSync;
    }

    /**
     * A response counts only when it has data and exactly one track; anything else completes
     * without an item, as does a null result from the mapper. The track and each reply go through
     * two chained LoveTrackMapper.transform overloads. Replies are mapped and set on the entity
     * synchronously before it is emitted. When the reply list is null or empty, the entity keeps
     * whatever reply list the mapper gave it.
     */
    @Override
    public Observable<LoveTrackEntity> getLoveTrackDetail(long trackId) {
        return loveTrackApi
                .getLoveTrackDetail(trackId)
                .toObservable()
                .flatMap(response -> {
                    if (response == null || response.getData() == null || response.getData().getTrackList() == null ||
                            response.getData().getTrackList().size() != 1) {
                        return Observable.empty();
                    } else {
                        LoveTrackEntity loveTrackEntity = LoveTrackMapper.transform(LoveTrackMapper.transform(response.getData().getTrackList().get(0)));
                        if (loveTrackEntity != null) {
                            if(response.getData().getReplyList() != null && !response.getData().getReplyList().isEmpty()){
                                Observable
                                    .from(response.getData().getReplyList())
                                    .map(LoveTrackMapper::transform)
                                    .map(LoveTrackMapper::transform)
                                    .compose(LoveTrackMapper.processLoveTrackReplyData())
                                    .toList()
                                    .subscribe(loveTrackEntity::setTrackReplyDataList);
                            }
                            return Observable.just(loveTrackEntity);
                        } else {
                            return Observable.empty();
                        }
                    }
                });
    }

    /**
     * Sends the track id, the replyToLover flag, the content and the data type. When the response
     * reports success, the observable from saveReplyFromResponse, given both the request entity
     * and the response, becomes the result. An unsuccessful response completes without an item.
     * Network errors pass through as onError because nothing here catches them.
     */
    @Override
    public Observable<LoveTrackReplyEntity> saveComment(LoveTrackReplyEntity loveTrackReplyEntity) {
        return loveTrackApi
                .addLoveTrackReply(loveTrackReplyEntity.getTrackId(), loveTrackReplyEntity.isReplyToLover(), loveTrackReplyEntity.getContent(), loveTrackReplyEntity.getDataType())
                .toObservable()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return loveTrackDataSync.saveReplyFromResponse(loveTrackReplyEntity, response);
                    } else {
                        return Observable.empty();
                    }
                });
    }

    @Override
    public Observable<List<LoveTrackEntity>> getLocalLoveTrackListByLimit(int limit) {
        return null;
    }

    @Override
    public Observable<List<LoveTrackEntity>> getMoreLoveTrack(long lastTrackId, int limit) {
        return null;
    }

    @Override
    public Observable<Boolean> markLocalLoveTrackRead(long trackId) {
        return null;
    }

    @Override
    public Observable<List<LoveTrackReplyEntity>> getLocalNewReplyList(boolean readOver) {
        return null;
    }

    @Override
    public Observable<List<LoveTrackReplyEntity>> getLocalMoreNewReplyList(long replyId, int limit) {
        return null;
    }

    @Override
    public Observable<Boolean> clearLocalComment() {
        return null;
    }

    @Override
    public Observable<Boolean> clearOneLocalComment(long replyId) {
        return null;
    }

    /**
     * Emits the server's success flag, so a refused delete arrives as false, not as an error.
     */
    @Override
    public Observable<Boolean> deleteComment(long commentId, long trackId, int type) {
        return loveTrackApi
                .deleteLoveTrackReply(commentId, trackId, type)
                .map(BaseEntity::isSuccess)
                .toObservable();
    }

    /**
     * Like deleteComment, reduces the response to its success flag.
     */
    @Override
    public Observable<Boolean> deleteLoveTrack(long trackId, int type, int track) {
        return loveTrackApi
                .deleteLoveTrack(trackId, type, track)
                .map(BaseEntity::isSuccess)
                .toObservable();
    }

    @Override
    public Observable<Boolean> syncRemoteToLocal() {
        return null;
    }

    /**
     * Completes without emitting, so this source supplies no count.
     */
    @Override
    public Observable<Integer> hasNewLoveTrack() {
        return Observable.empty();
    }

}

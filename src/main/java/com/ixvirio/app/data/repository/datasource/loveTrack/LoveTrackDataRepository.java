/*
 * Answers love-track queries by choosing between the local database source, the remote source and
 * the sync component. Reads are served locally first. Paging falls back to syncing an earlier page
 * from the server and then reading local storage again, while detail falls back to the remote
 * source directly. Comment saves go to the remote source only, and deletions hit the remote source
 * first and are mirrored locally only once the server reports success. Full sync is handed
 * entirely to the sync component.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 爱记录数据仓库实现
 */

public class LoveTrackDataRepository implements LoveTrackRepository {


    private LoveTrackLocalDataSource localTrackDataSource;
    private LoveTrackRemoteDataSource remoteTrackDataSource;
    private LoveTrackDataSync loveTrackDataSync;


    /**
     * Takes the concrete sync implementation but stores it behind the interface, so only interface
     * methods are used here.
     */
    @Inject
    public LoveTrackDataRepository(LoveTrackLocalDataSource localTrackDataSource, LoveTrackRemoteDataSource remoteTrackDataSource, LoveTrackDataSyncImpl loveTrackDataSync) {
        this.localTrackDataSource = localTrackDataSource;
        this.remoteTrackDataSource = remoteTrackDataSource;
        this.loveTrackDataSync = loveTrackDataSync;
    }

    @Override
    public Observable<List<LoveTrackEntity>> getMoreLoveTrack(long lastTrackId, int limit) {
        // switchIfEmpty fires only when the local source completes without emitting; an emitted
        // empty list is passed through and no server fetch happens. On fallback, the earlier page
        // is stored first and the same local query is repeated, so the caller receives rows in
        // their local form.
        return localTrackDataSource.getMoreLoveTrack(lastTrackId, limit)
                .switchIfEmpty(loveTrackDataSync.saveEarlierLoveTrackToLocal(lastTrackId, limit)
                        .flatMap(aBoolean -> localTrackDataSource.getMoreLoveTrack(lastTrackId, limit)));
    }

    @Override
    public Observable<List<LoveTrackEntity>> getLocalLoveTrackListByLimit(int limit) {
        return localTrackDataSource.getLocalLoveTrackListByLimit(limit);
    }

    @Override
    public Observable<List<LoveTrackReplyEntity>> getLocalNewReplyList(boolean isNew) {
        return localTrackDataSource.getLocalNewReplyList(isNew);
    }

    @Override
    public Observable<List<LoveTrackReplyEntity>> getLocalMoreNewReplyList(long lastReplyId, int limit) {
        return localTrackDataSource.getLocalMoreNewReplyList(lastReplyId, limit);
    }

    @Override
    public Observable<LoveTrackEntity> getLoveTrackDetail(long trackId) {
        // A remote detail used as the fallback is returned as it is and is not written to the
        // local store here.
        return localTrackDataSource.getLoveTrackDetail(trackId)
                .switchIfEmpty(remoteTrackDataSource.getLoveTrackDetail(trackId));
    }

    @Override
    public Observable<Boolean> markLocalLoveTrackRead(long trackId) {
        return localTrackDataSource.markLocalLoveTrackRead(trackId);
    }

    @Override
    public Observable<Boolean> clearLocalComment() {
        return localTrackDataSource.clearLocalComment();
    }

    @Override
    public Observable<Boolean> clearOneLocalComment(long replyId) {
        return localTrackDataSource.clearOneLocalComment(replyId);
    }

    @Override
    public Observable<LoveTrackReplyEntity> saveComment(LoveTrackReplyEntity replyEntity) {
        return remoteTrackDataSource.saveComment(replyEntity);
    }

    @Override
    public Observable<Boolean> deleteComment(long trackId, long replyId, int status) {
        // The local delete is started only when the remote call emits true, and its outcome is not
        // waited on, so the caller sees the remote result.
        return remoteTrackDataSource.deleteComment(trackId, replyId, status)
                    .doOnNext(aBoolean -> {
                        if(aBoolean){
                            localTrackDataSource.deleteComment(trackId,replyId,status).subscribe();
                        }
                    });
    }

    @Override
    public Observable<Boolean> deleteLoveTrack(long trackId, int tester, int operator) {
        // Same order as deleteComment: remote first, then the local mirror only on a true result.
        return remoteTrackDataSource.deleteLoveTrack(trackId,tester,operator)
                    .doOnNext(aBoolean -> {
                        if(aBoolean){
                            localTrackDataSource.deleteLoveTrack(trackId,tester,operator).subscribe();
                        }
                    });
    }

    @Override
    public Observable<Integer> hasNewLoveTrack() {
        return localTrackDataSource.hasNewLoveTrack();
    }

    @Override
    public Observable<Boolean> syncRemoteToLocal() {
        return loveTrackDataSync.saveLoveTrackToLocal();
    }
}

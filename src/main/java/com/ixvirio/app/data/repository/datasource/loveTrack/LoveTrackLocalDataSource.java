/*
 * Reads and updates love track records and their replies in the local database, which it reaches
 * through UserDatabase.getInstance().loveTrackDao(), and returns every result as an RxJava 1
 * Observable. Query methods load rows, turn each track into a domain entity with its stored
 * replies attached through transformLoveTrackDBEntityToData, and collect the results into lists.
 * Reply rows go through the two LoveTrackMapper reply transformers. Write methods set a flag (new,
 * clear, delete or user delete) on the fetched row, write it back, and emit true. Almost all
 * database work sits inside defer, create or map, so it runs only when someone subscribes, on the
 * subscriber's thread.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import com.dorrotro.common.db.UserDatabase;
import com.dorrotro.common.db.entity.LoveTrackData;
import com.dorrotro.common.db.entity.LoveTrackReplyData;
import com.ixvirio.app.data.entity.mapper.loveTrack.LoveTrackMapper;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class LoveTrackLocalDataSource implements LoveTrackRepository {

    /**
     * Holds no fields; each method looks up the DAO from the UserDatabase singleton when its
     * observable runs.
     */
    @Inject
    public LoveTrackLocalDataSource() {
    }


    /**
     * Passes lastTrackId, limit and false to the DAO query and maps each row together with its
     * replies. toList emits an empty list when there are no rows, and the final flatMap turns that
     * case into a plain completion, so callers get either a non-empty list or no item at all.
     */
    @Override
    public Observable<List<LoveTrackEntity>> getMoreLoveTrack(long lastTrackId, int limit) {
        return Observable
                .defer(() -> Observable.just(UserDatabase.getInstance().loveTrackDao().query(lastTrackId, limit, false)))
                .flatMapIterable(loveTrackDBEntities -> loveTrackDBEntities)
                .compose(transformLoveTrackDBEntityToData())
                .toList()
                .flatMap(list -> list.size() == 0 ? Observable.empty() : Observable.just(list));
    }

    @Override
    public Observable<Boolean> syncRemoteToLocal() {
        return null;
    }

    /**
     * Same mapping as getMoreLoveTrack, but an empty result still reaches the caller as an empty
     * list, because toList always emits exactly once.
     */
    @Override
    public Observable<List<LoveTrackEntity>> getLocalLoveTrackListByLimit(int limit) {
        return Observable
                .unsafeCreate((Subscriber<? super List<LoveTrackData>> subscriber) -> {
                    subscriber.onNext(UserDatabase.getInstance().loveTrackDao().query(limit));
                    subscriber.onCompleted();
                })
                .flatMapIterable(loveTrackDBEntities -> loveTrackDBEntities)
                .compose(transformLoveTrackDBEntityToData())
                .toList();
    }


    /**
     * Maps each database track with LoveTrackMapper.transform, then loads that track's reply rows
     * by its trackId, runs them through the reply transformers, and stores the resulting list on
     * the entity. The inner chain is subscribed in place inside map rather than returned, so each
     * track costs one extra reply query while it is being mapped.
     */
    private Observable.Transformer<LoveTrackData, LoveTrackEntity> transformLoveTrackDBEntityToData() {
        return (Observable<LoveTrackData> dbObservable) ->
                dbObservable.map(loveTrackDBEntity -> {
                    LoveTrackEntity loveTrackEntity = LoveTrackMapper.transform(loveTrackDBEntity);
                    Observable
                            .from(UserDatabase.getInstance().loveTrackDao().queryReplyList(loveTrackEntity.getTrackId()))
                            .compose(LoveTrackMapper.transformReplyDBToData())
                            .compose(LoveTrackMapper.processLoveTrackReplyData())
                            .toList()
                            .subscribe(loveTrackEntity::setTrackReplyDataList);
                    return loveTrackEntity;
                });
    }

    /**
     * When readOver is true, clears the new flag on every loaded reply row and writes them all
     * back with insertReply. This happens in doOnNext before the rows are mapped, so the emitted
     * entities are built from the updated rows and show as not new.
     */
    @Override
    public Observable<List<LoveTrackReplyEntity>> getLocalNewReplyList(boolean readOver) {
        return Observable
                .defer(() -> Observable.just(UserDatabase.getInstance().loveTrackDao().queryReplyList()))
                .doOnNext(replyData -> {
                    if (readOver) {
                        for (LoveTrackReplyData reply : replyData) {
                            reply.setNew(false);
                        }
                        UserDatabase.getInstance().loveTrackDao().insertReply(replyData);
                    }
                })
                .flatMapIterable(loveTrackReplyDBEntities -> loveTrackReplyDBEntities)
                .compose(LoveTrackMapper.transformReplyDBToData())
                .compose(LoveTrackMapper.processLoveTrackReplyData())
                .toList();
    }

    /**
     * A replyId of 0 selects the DAO overload that takes only limit; any other value is passed
     * along with limit. Each row still flagged new is marked not new and updated on its own before
     * it is mapped, so loading a page also marks it read. Rows that are already read are not
     * rewritten.
     */
    @Override
    public Observable<List<LoveTrackReplyEntity>> getLocalMoreNewReplyList(long replyId, int limit) {
        return Observable
                .defer(() -> Observable.just(replyId != 0 ?
                        UserDatabase.getInstance().loveTrackDao().queryMoreReply(replyId, limit) :
                        UserDatabase.getInstance().loveTrackDao().queryMoreReply(limit)))
                .flatMapIterable(loveTrackReplyDBEntities -> loveTrackReplyDBEntities)
                .doOnNext(replyData -> {
                    if (replyData.isNew()) {
                        replyData.setNew(false);
                        UserDatabase.getInstance().loveTrackDao().updateReply(replyData);
                    }
                })
                .compose(LoveTrackMapper.transformReplyDBToData())
                .compose(LoveTrackMapper.processLoveTrackReplyData())
                .toList();
    }

    /**
     * Emits the stored track with its replies. It completes without an item when no row matches
     * trackId or when the row carries the user-delete flag that deleteLoveTrack sets.
     */
    @Override
    public Observable<LoveTrackEntity> getLoveTrackDetail(long trackId) {
        return Observable
                .unsafeCreate((Subscriber<? super LoveTrackData> subscriber) -> {
                    LoveTrackData loveTrackDBEntity = UserDatabase.getInstance().loveTrackDao().query(trackId);
                    if (loveTrackDBEntity != null && !loveTrackDBEntity.isUserDelete()) {
                        subscriber.onNext(loveTrackDBEntity);
                    }
                    subscriber.onCompleted();
                })
                .compose(transformLoveTrackDBEntityToData());
    }


    /**
     * Clears the new flag and writes the row back. Emits true whether or not a row with trackId
     * existed.
     */
    @Override
    public Observable<Boolean> markLocalLoveTrackRead(long trackId) {
        return Observable.<Boolean>defer(() -> {
            LoveTrackData loveTrackDBEntity = UserDatabase.getInstance().loveTrackDao().query(trackId);
            if (loveTrackDBEntity != null) {
                loveTrackDBEntity.setNew(false);
                UserDatabase.getInstance().loveTrackDao().update(loveTrackDBEntity);
            }
            return Observable.just(true);
        });
    }

    @Override
    public Observable<LoveTrackReplyEntity> saveComment(LoveTrackReplyEntity loveTrackReplyEntity) {
        return Observable.empty();
    }

    /**
     * Sets the clear flag on every row from queryClearReplyList and updates the rows one by one.
     * It then emits a single true. When there are no rows, toList still emits an empty list, so
     * true is emitted in that case too.
     */
    @Override
    public Observable<Boolean> clearLocalComment() {
        return
                Observable
                        .defer(() -> Observable.just(UserDatabase.getInstance().loveTrackDao().queryClearReplyList()))
                        .flatMapIterable(loveTrackReplyDBEntities -> loveTrackReplyDBEntities)
                        .doOnNext(loveTrackReplyDBEntity -> {
                            loveTrackReplyDBEntity.setClear(true);
                            UserDatabase.getInstance().loveTrackDao().updateReply(loveTrackReplyDBEntity);
                        })
                        .toList()
                        .flatMap(data -> Observable.just(true));
    }

    /**
     * Marks a single reply as cleared; a missing replyId still yields true.
     */
    @Override
    public Observable<Boolean> clearOneLocalComment(long replyId) {
        return Observable.defer(() -> {
            LoveTrackReplyData replyEntity = UserDatabase.getInstance().loveTrackDao().queryReply(replyId);
            if (replyEntity != null) {
                replyEntity.setClear(true);
                UserDatabase.getInstance().loveTrackDao().updateReply(replyEntity);
            }
            return Observable.just(true);
        });
    }

    /**
     * Soft-deletes the reply by setting its delete flag and updating the row instead of removing
     * it. Emits true even when replyId is not found.
     */
    @Override
    public Observable<Boolean> deleteComment(long trackId, long replyId, int type) {
        return Observable.defer(() -> {
            LoveTrackReplyData replyEntity = UserDatabase.getInstance().loveTrackDao().queryReply(replyId);
            if (replyEntity != null) {
                replyEntity.setDelete(true);
                UserDatabase.getInstance().loveTrackDao().updateReply(replyEntity);
            }
            return Observable.just(true);
        });
    }

    /**
     * Flags the track as user-deleted rather than removing the row, which is what makes
     * getLoveTrackDetail stop emitting it.
     */
    @Override
    public Observable<Boolean> deleteLoveTrack(long trackId, int type, int source) {
        return Observable.defer(() -> {
            LoveTrackData loveTrackDBEntity = UserDatabase.getInstance().loveTrackDao().query(trackId);
            if (loveTrackDBEntity != null) {
                loveTrackDBEntity.setUserDelete(true);
                UserDatabase.getInstance().loveTrackDao().update(loveTrackDBEntity);
            }
            return Observable.just(true);
        });
    }

    /**
     * Emits the number of rows from the DAO's no-argument query, so 0 when that query returns an
     * empty list.
     */
    @Override
    public Observable<Integer> hasNewLoveTrack() {
        return Observable.defer(() -> {
            List<LoveTrackData> list = UserDatabase.getInstance().loveTrackDao().query();
            return Observable.just(list);
        }).map(loveTrackDBEntities -> loveTrackDBEntities.size());
    }
}

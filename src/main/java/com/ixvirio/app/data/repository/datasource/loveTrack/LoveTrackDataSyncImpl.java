/*
 * Pulls love-track bundles from the server and writes tracks, replies and operation records into
 * the user database, then applies pending operations as delete flags. A full sync starts from
 * operation id 0 and stores everything. An incremental sync resumes from the first stored
 * operation's id and splits tracks into new ones, which are inserted, and updated ones, which are
 * patched in place. Track inserts pass through a group filter that keeps one track per group, the
 * one with the highest id. Reply and operation inserts skip ids already present, so repeating a
 * sync adds no duplicate rows.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import com.dorrotro.common.db.UserDatabase;
import com.dorrotro.common.db.entity.LoveTrackData;
import com.dorrotro.common.db.entity.LoveTrackReplyData;
import com.dorrotro.common.db.entity.OperationData;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.base.BaseEntity;
import com.ixvirio.app.data.entity.loveTrack.LoveTrackBundleEntity;
import com.ixvirio.app.data.entity.loveTrack.LoveTrackOptResponseEntity;
import com.ixvirio.app.data.entity.mapper.loveTrack.LoveTrackMapper;
import com.ixvirio.app.data.net.loveTrack.LoveTrackApi;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.functions.Func0;

/**
 * 爱记录远程到本地的数据同步实现
 */

public class LoveTrackDataSyncImpl implements LoveTrackDataSync{

    /**
     * This is the only network dependency; every server call in this class goes through it.
     */
    private LoveTrackApi loveTrackApi;

    @Inject
    public LoveTrackDataSyncImpl(LoveTrackApi loveTrackApi){
        this.loveTrackApi = loveTrackApi;
    }

    @Override
    public Observable<Boolean> saveLoveTrackToLocal() {
        // Deferring the database read means the operation list is queried at subscription time,
        // not when this method is called. The first element's opId is used as the resume cursor,
        // so the order of queryOpList(true) decides where sync resumes.
        return Single.defer(() -> Single.just(UserDatabase.getInstance().loveTrackDao().queryOpList(true)))
                .flatMap((List<OperationData> operationData) -> {
                    // With no stored operations, everything in the bundle is stored as fresh. The
                    // operation list is saved before processNewOpt so that it runs against the
                    // updated table.
                    if(operationData.isEmpty()){
                        return loveTrackApi.getLoveTrackBundleEntity(0L)
                                .doOnSuccess(loveTrackBundleEntity -> {
                                    saveLoveTrackListToLocal(loveTrackBundleEntity.getData().getTrackList());
                                    saveLoveTrackReplyListToLocal(loveTrackBundleEntity.getData().getReplyList());
                                    saveOptListToLocal(loveTrackBundleEntity.getData().getOptList());
                                    processNewOpt();
                                });
                    }else{
                        return loveTrackApi.getLoveTrackBundleEntity(operationData.get(0).getOpId())
                                .doOnSuccess(loveTrackBundleEntity -> {
                                    // New tracks are inserted before updates are patched, and
                                    // replies and operations follow. processNewOpt runs last,
                                    // after this pass's operations are in the table.
                                    Set<Long> newTrackId = getNewTrackId(loveTrackBundleEntity);
                                    saveNewLoveTrackListToLocal(loveTrackBundleEntity.getData().getTrackList(),newTrackId);
                                    Set<Long> updateTrackId = getUpdateTrackId(loveTrackBundleEntity.getData().getOptList());
                                    saveUpdateLoveTrackListToLocal(loveTrackBundleEntity.getData().getTrackList(),updateTrackId);
                                    saveNewLoveTrackReplyListToLocal(loveTrackBundleEntity.getData().getReplyList());
                                    saveOptListToLocal(loveTrackBundleEntity.getData().getOptList());
                                    processNewOpt();
                                });
                    }
                })
                .map(BaseEntity::isSuccess)
                .toObservable();
    }

    /**
     * Collects the ids of tracks that count as new from two places: operations with NEW_STATUS,
     * and tracks whose delete status is NEW. For example, an operation for track 7 with NEW_STATUS
     * and track 9 with status NEW give {7, 9}; a null list adds nothing.
     */
    private Set<Long> getNewTrackId(LoveTrackBundleEntity entity){
        List<LoveTrackBundleEntity.DataEntityX.TrackListEntity> trackList = entity.getData().getTrackList();
        List<LoveTrackBundleEntity.DataEntityX.OptListEntity> optList = entity.getData().getOptList();
        Set<Long> set = new HashSet<>();
        if(optList!=null){
            for(LoveTrackBundleEntity.DataEntityX.OptListEntity optListEntity : optList){
                if(optListEntity.getStatus()==LoveTrackBundleEntity.DataEntityX.OptListEntity.NEW_STATUS){
                    set.add(optListEntity.getTrackId());
                }
            }
        }
        if(trackList!=null){
            for(LoveTrackBundleEntity.DataEntityX.TrackListEntity trackListEntity : trackList){
                if(trackListEntity.getDeleteStatus()==LoveTrackBundleEntity.DataEntityX.TrackListEntity.NEW){
                    set.add(trackListEntity.getId());
                }
            }
        }
        return set;
    }

    /**
     * Returns null rather than an empty set when the list is null; saveUpdateLoveTrackListToLocal
     * treats null as nothing to update.
     */
    private Set<Long> getUpdateTrackId(List<LoveTrackBundleEntity.DataEntityX.OptListEntity> list){
        if(list!=null){
            Set<Long> set = new HashSet<>();
            for(LoveTrackBundleEntity.DataEntityX.OptListEntity optListEntity : list){
                if(optListEntity.getStatus()==LoveTrackBundleEntity.DataEntityX.OptListEntity.UPDATE_STATUS){
                    set.add(optListEntity.getTrackId());
                }
            }
            return set;
        }
        return null;
    }

    @Override
    public Observable<Boolean> saveEarlierLoveTrackToLocal(long lastId, int limit) {
        // Stores the earlier page's tracks and replies but not its operations, and emits true once
        // they are written, whatever the bundle's success flag says.
        return loveTrackApi.getLoveTrackMoreBundleEntity(lastId,limit)
                .doOnSuccess(loveTrackBundleEntity -> {
                    saveLoveTrackListToLocal(loveTrackBundleEntity.getData().getTrackList());
                    saveLoveTrackReplyListToLocal(loveTrackBundleEntity.getData().getReplyList());
                })
                .flatMap((LoveTrackBundleEntity loveTrackBundleEntity) -> Single.just(true))
                .toObservable();
    }

    @Override
    public Observable<Boolean> saveLoveTrackDetailToLocal(long trackId) {
        return Observable.empty();
    }


    /**
     * 根据响应数据在本地保存回复信息
     * @param entity 需要保存的回复实体
     * @param responseEntity 远程返回值
     * @return 返回处理之后的回复数据
     */
    @Override
    public Observable<LoveTrackReplyEntity> saveReplyFromResponse(LoveTrackReplyEntity entity, LoveTrackOptResponseEntity responseEntity) {
        // The work is deferred so it runs once per subscription. It goes ahead only when the
        // response holds exactly one entry, whose replyId becomes the entity's id. Zero or several
        // entries, a null response, or no row found after the insert all end in an empty stream.
        return Observable.defer((Func0<Observable<LoveTrackReplyData>>) () -> {
            if(responseEntity != null && responseEntity.getDataEntityList() != null && responseEntity.getDataEntityList().size() == 1){
                entity.setReplyId(responseEntity.getDataEntityList().get(0).getReplyId());
                // Creation time is stored in whole seconds; for example, 5,999 ms becomes 5.
                entity.setCreatedTs(System.currentTimeMillis()/1000);
                entity.setIsMine(true);
                UserDatabase.getInstance().loveTrackDao().insertReply(LoveTrackMapper.transform(entity));
                // Reads the row back so the returned reply reflects what the database holds. It
                // then passes through the mapper's DB-to-data step and its reply processing step.
                LoveTrackReplyData replyData = UserDatabase.getInstance().loveTrackDao().queryReply(responseEntity.getDataEntityList().get(0).getReplyId());
                if (replyData != null){
                    return Observable.just(replyData);
                }
            }
            return Observable.empty();
        }).compose(LoveTrackMapper.transformReplyDBToData()).compose(LoveTrackMapper.processLoveTrackReplyData());
    }

    /**
     * Inserts only operations whose optId is not yet stored, so receiving the same operation list
     * again still leaves one row per optId.
     */
    private void saveOptListToLocal(List<LoveTrackBundleEntity.DataEntityX.OptListEntity> list){
        if(list!=null){
            Observable.from(list)
                    .filter(optListEntity -> UserDatabase.getInstance().loveTrackDao().queryOpt(optListEntity.getOptId())==null)
                    .map(LoveTrackMapper::transform)
                    .subscribe(operationData -> UserDatabase.getInstance().loveTrackDao().insertOp(operationData));
        }
    }

    private void saveLoveTrackListToLocal(List<LoveTrackBundleEntity.DataEntityX.TrackListEntity> list){
        if(list!=null){
            Observable.from(list)
                    .compose(transformEntityToDBEntity())
                    .doOnNext(data -> {
                        // In a full load, only data type 5 marks a track new, unlike the
                        // incremental path, which marks every track the user does not own.
                        if(data.getDataType() == 5){
                            data.setNew(true);
                        }
                    })
                    .subscribe(data -> UserDatabase.getInstance().loveTrackDao().insert(data));
        }
    }

    private void saveLoveTrackReplyListToLocal(List<LoveTrackBundleEntity.DataEntityX.ReplyListEntity> list){
        if(list!=null){
            // Replies already stored under the same id are skipped, and those inserted by a full
            // load are flagged clear rather than new.
            Observable.from(list)
                    .filter(replyEntity -> UserDatabase.getInstance().loveTrackDao().queryReply(replyEntity.getId())==null)
                    .map(LoveTrackMapper::transform)
                    .doOnNext(data -> data.setClear(true))
                    .subscribe(data -> UserDatabase.getInstance().loveTrackDao().insertReply(data));
        }
    }

    private void saveNewLoveTrackListToLocal(List<LoveTrackBundleEntity.DataEntityX.TrackListEntity> list, Set<Long> set){
        // Inserts only tracks whose ids appear in the new-id set, and marks each one new unless it
        // is the user's own.
        if(list != null && set!= null) {
            Observable.from(list)
                    .filter(dataEntity -> set.contains(dataEntity.getId()))
                    .compose(transformEntityToDBEntity())
                    .doOnNext(data -> {
                        if (!data.isMine()) {
                            data.setNew(true);
                        }
                    })
                    .subscribe(data -> UserDatabase.getInstance().loveTrackDao().insert(data));
        }
    }

    private void saveUpdateLoveTrackListToLocal(List<LoveTrackBundleEntity.DataEntityX.TrackListEntity> list, Set<Long> set){
        // Only tracks already stored locally are patched; an updated track with no local row is
        // ignored rather than inserted. Content, the content-deleted flag and the delete flags are
        // copied onto the existing row, and its other fields stay as stored.
        if(list != null && set != null) {
            Observable.from(list)
                    .filter(dataEntity -> set.contains(dataEntity.getId()))
                    .doOnNext(dataEntity -> {
                        LoveTrackData loveTrackData = UserDatabase.getInstance().loveTrackDao().query(dataEntity.getId());
                        if(loveTrackData!=null){
                            LoveTrackData data = LoveTrackMapper.transform(dataEntity);
                            loveTrackData.setContentDeleted(data.isContentDeleted());
                            loveTrackData.setData(data.getData());
                            transformDeleteStatus(dataEntity,loveTrackData);
                            UserDatabase.getInstance().loveTrackDao().update(loveTrackData);
                        }
                    })
                    .subscribe();
        }
    }

    // 删除状态：0 未删除，1 自己删除，2 对方删除，3 双方删除
    private void transformDeleteStatus(LoveTrackBundleEntity.DataEntityX.TrackListEntity dataEntity, LoveTrackData loveTrackData){
        // This only ever sets flags to true, so a later status of NEW, or any value not listed,
        // leaves flags already on the record unchanged.
        switch(dataEntity.getDeleteStatus()){
            case LoveTrackBundleEntity.DataEntityX.TrackListEntity.NEW:
                break;
            case LoveTrackBundleEntity.DataEntityX.TrackListEntity.USER_DELETE:
                loveTrackData.setUserDelete(true);
                break;
            case LoveTrackBundleEntity.DataEntityX.TrackListEntity.LOVER_DELETE:
                loveTrackData.setLoverDelete(true);
                break;
            case LoveTrackBundleEntity.DataEntityX.TrackListEntity.BOTH_DELETE:
                loveTrackData.setUserDelete(true);
                loveTrackData.setLoverDelete(true);
                break;
        }
    }

    private void saveNewLoveTrackReplyListToLocal(List<LoveTrackBundleEntity.DataEntityX.ReplyListEntity> list){
        if(list!=null){
            // Uses the same duplicate filter as the full load, but replies from the other person
            // are flagged new instead of clear.
            Observable.from(list)
                    .filter(replyEntity -> UserDatabase.getInstance().loveTrackDao().queryReply(replyEntity.getId())==null)
                    .map(LoveTrackMapper::transform)
                    .doOnNext(data -> {
                        if(!data.getMine()){
                            data.setNew(true);
                        }
                    })
                    .subscribe(data -> UserDatabase.getInstance().loveTrackDao().insertReply(data));
        }
    }





    private Observable.Transformer<LoveTrackBundleEntity.DataEntityX.TrackListEntity,LoveTrackData> transformEntityToDBEntity(){
        // Keeps at most the highest track id per group, and a blank group is replaced by the
        // track's own id as text, which changes the incoming entity. Example: with track 10 stored
        // in group g, an incoming 12 deletes 10 and is inserted, an incoming 8 is dropped, and an
        // incoming 10 is dropped as already stored.
        return observable -> observable.filter(entity -> {
            if(StringUtils.isEmpty(entity.getGroup())){
                entity.setGroup(String.valueOf(entity.getId()));
            }
            LoveTrackData data = UserDatabase.getInstance().loveTrackDao().query(entity.getGroup());
            if(data == null){
                return true;
            }else if(data.getTrackId() != entity.getId()){
                if(data.getTrackId() < entity.getId()){
                    UserDatabase.getInstance().loveTrackDao().delete(data);
                    return true;
                }else{
                    return false;
                }
            }
            return false;
        })
        .map(entity -> {
            LoveTrackData data = LoveTrackMapper.transform(entity);
            // Delete status is applied to new rows as well, so a track that arrives already
            // deleted is stored with its flags set.
            transformDeleteStatus(entity, data);
            return data;
        });
    }


    private void processNewOpt(){
        // Every operation returned is marked done and written back after it is handled, whatever
        // its status.
        List<OperationData> operationData = UserDatabase.getInstance().loveTrackDao().queryOpList(false);
        if(!operationData.isEmpty()){
            Observable.from(operationData)
                    .subscribe(data -> {
                        switch (data.getStatus()){
                            case 0:
                                break;
                            case 1:
                                // Status 1 with replyId 0 targets the track, and the owner flag
                                // decides whether the user-delete or the lover-delete flag is set.
                                // A non-zero replyId instead marks that reply deleted. Missing
                                // rows are skipped, but the operation is still marked done.
                                if(data.getReplyId()==0){
                                    LoveTrackData loveTrackData = UserDatabase.getInstance().loveTrackDao().query(data.getTrackId());
                                    if(loveTrackData!=null){
                                        if(data.getMine()){
                                            loveTrackData.setUserDelete(true);
                                        }else{
                                            loveTrackData.setLoverDelete(true);
                                        }
                                        UserDatabase.getInstance().loveTrackDao().update(loveTrackData);
                                    }
                                }else{
                                    LoveTrackReplyData replyData = UserDatabase.getInstance().loveTrackDao().queryReply(data.getReplyId());
                                    if(replyData!=null){
                                        replyData.setDelete(true);
                                        UserDatabase.getInstance().loveTrackDao().updateReply(replyData);
                                    }
                                }
                                break;
                        }
                        data.setDone(true);
                        UserDatabase.getInstance().loveTrackDao().updateOpt(data);
                    });

        }
    }
}

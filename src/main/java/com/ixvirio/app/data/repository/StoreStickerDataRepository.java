/*
 * Manages the sticker store catalog by merging a list kept on disk with one loaded remotely. Item,
 * zip and download requests pass through to the remote store, and updates pass through to the disk
 * store. The catalog read emits the disk list first. When the remote list arrives, matching
 * entries take over their local state, unknown ones are marked new, disk is rewritten and the
 * merged list is emitted. Entities become domain data through the sticker mapper on the way out,
 * and go back to entities on the way in.
 */
package com.ixvirio.app.data.repository;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.mapper.DownloadResultDataMapper;
import com.ixvirio.app.data.entity.mapper.store.StickerEntityDataMapper;
import com.ixvirio.app.data.entity.store.StickerEntity;
import com.ixvirio.app.data.repository.datasource.store.StoreStickerDataFactory;
import com.ixvirio.app.domain.model.DownloadResult;
import com.ixvirio.app.domain.model.store.StickerData;
import com.ixvirio.app.domain.model.store.StickerItemData;
import com.ixvirio.app.domain.repository.StoreStickerRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * 功能描述:表情repository 实现类
 */
public class StoreStickerDataRepository implements StoreStickerRepository {
    final StoreStickerDataFactory mFactory;
    final StickerEntityDataMapper mMapper;
    private final DownloadResultDataMapper mDownloadResultMapper;

    @Inject
    public StoreStickerDataRepository(StoreStickerDataFactory factory, StickerEntityDataMapper mapper, DownloadResultDataMapper downloadResultDataMapper) {
        mFactory = factory;
        mMapper = mapper;
        mDownloadResultMapper = downloadResultDataMapper;
    }

    @Override
    public Observable<List<StickerData>> getStoreStickerList() {
        // The disk list is read synchronously when the method is called, not when the Observable
        // is subscribed, so a later subscription still works from this snapshot.
        List<StickerEntity> cachedList = mFactory.creatorDisk().syncGetStoreStickerList();
        // An error of the remote load is not passed to the outer subscriber; it receives the
        // cached list through onNext instead, then completion.
        return Observable.create(subscriber -> subscriber.add(mFactory.creator().getStoreStickerList().subscribe(new Subscriber<List<StickerEntity>>() {
            // onStart runs when subscribe is called, before the remote request, so the subscriber
            // gets the cached list at once. That list is mapped even when it is null or empty.
            @Override
            public void onStart() {
                super.onStart();
                if (cachedList != null && !cachedList.isEmpty()) {
                    sortDefault(cachedList);
                }
                subscriber.onNext(mMapper.transformStickerList(cachedList));
            }

            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (cachedList != null && !cachedList.isEmpty()) {
                    sortDefault(cachedList);
                }
                subscriber.onNext(mMapper.transformStickerList(cachedList));
                subscriber.onCompleted();
            }

            @Override
            public void onNext(List<StickerEntity> entities) {
                // Stays empty when the remote list is null or empty, so that case emits nothing
                // and leaves disk unchanged.
                List<StickerEntity> stickerList = new ArrayList<>();
                if (cachedList != null && !cachedList.isEmpty()) {
                    if (entities != null && !entities.isEmpty()) {
                        // Cached entries are indexed by id so each remote entity can find its
                        // local counterpart.
                        Map<Integer, StickerEntity> map = getMap(cachedList);
                        for (StickerEntity stickerEntity : entities) {
                            LogUtil.d("sticker sort = {}", stickerEntity.getSort());
                            if (map.containsKey(stickerEntity.getId())) {
                                updateSticker(stickerEntity, map.get(stickerEntity.getId()));
                            } else {
                                // Only ids missing from the cache are flagged new.
                                stickerEntity.setNew(true);
                            }
                        }
                        sortDefault(entities);
                        // Disk is cleared before the insert, so cached stickers absent from the
                        // remote list are dropped. With cached ids 1, 2, 3 and remote ids 2, 3, 4,
                        // ids 2 and 3 keep their local state, 4 is marked new, and disk ends up
                        // holding 2, 3 and 4.
                        mFactory.creatorDisk().deleteAll();
                        mFactory.creatorDisk().insertOrReplaceList(entities);
                        stickerList = entities;
                    }
                } else {
                    if (entities != null && !entities.isEmpty()) {
                        // With no cache there is nothing to merge or clear, so the sorted remote
                        // list is stored as it came.
                        sortDefault(entities);
                        mFactory.creatorDisk().insertOrReplaceList(entities);
                        stickerList = entities;
                    }
                }
                if (!stickerList.isEmpty())
                    subscriber.onNext(mMapper.transformStickerList(stickerList));
            }
        })));
    }

    @Override
    public List<StickerData> getDownloadedStickerList() {
        return mMapper.transformStickerList(mFactory.creatorDisk().syncGetDownLoadedStickerList());
    }

    @Override
    public Observable<List<StickerItemData>> getAllStickerItem(int id) {
        return mFactory.creator().getAllStickerItem(id).map(mMapper::transformStickerItemList);
    }

    @Override
    public Observable<String> getFaceZip(int id) {
        return mFactory.creator().getFaceZip(id);
    }

    @Override
    public void insertOrReplaceList(List<StickerData> stickerEntity) {
        mFactory.creatorDisk().insertOrReplaceList(mMapper.transformToEntityList(stickerEntity));
    }

    @Override
    public void updateSticker(StickerData stickerEntity) {
        mFactory.creatorDisk().updateItem(mMapper.transformToEntity(stickerEntity));
    }

    @Override
    public void updateStickerList(List<StickerData> stickerEntity) {
        mFactory.creatorDisk().updateList(mMapper.transformToEntityList(stickerEntity));
    }

    @Override
    public Observable<DownloadResult> downloadZip(String path, String url) {
        return mFactory.creator().downloadZip(path, url).map(mDownloadResultMapper::transform);
    }

    /**
     * Builds an id-to-entity index. A null or empty list yields an empty map, and when an id
     * repeats, the last entry with it wins.
     */
    final Map<Integer, StickerEntity> getMap(List<StickerEntity> cachedList) {
        Map<Integer, StickerEntity> map = new HashMap<>();
        if (cachedList != null && !cachedList.isEmpty()) {
            for (StickerEntity item : cachedList) {
                map.put(item.getId(), item);
            }
        }
        return map;
    }

    // Copies the locally kept state of the cached entry onto the freshly loaded one.
    final void updateSticker(StickerEntity stickerEntity, StickerEntity cache) {
        stickerEntity.setUpdateTs(cache.getUpdateTs());
        stickerEntity.setDownload(cache.getDownload());
        stickerEntity.setZipUrl(cache.getZipUrl());
        // Even the new flag comes from the cache, so a sticker seen before keeps its stored flag
        // rather than being set to true.
        stickerEntity.setNew(cache.getNew());
    }

    /**
     * Sorts the list in place by ascending sort value, so callers see the reordered list
     * afterwards. Equal values keep their relative order because Collections.sort is stable.
     */
    final void sortDefault(List<StickerEntity> cachedList) {
        Collections.sort(cachedList, (lhs, rhs) -> {
            if (lhs.getSort() > rhs.getSort()) return 1;
            if (lhs.getSort() < rhs.getSort()) return -1;
            return 0;
        });
    }
}

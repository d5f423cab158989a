/*
 * Database side of the sticker store. Each method converts between StickerEntity objects and
 * database records through the mapper, then calls the matching StickerDatabase method. Reads use
 * transformDBList, and writes use transformToDB or transformToDBList. Every call is synchronous
 * and blocks the caller until the database returns.
 */
package com.ixvirio.app.data.repository.datasource.store;

import com.ixvirio.app.data.database.store.StickerDatabase;
import com.ixvirio.app.data.entity.mapper.store.StickerEntityDataMapper;
import com.ixvirio.app.data.entity.store.StickerEntity;

import java.util.List;

public class DiskStoreStickerDataStore {

    private final StickerDatabase mStickerDatabase;
    private final StickerEntityDataMapper mMapper;

    public DiskStoreStickerDataStore(StickerDatabase stickerDatabase, StickerEntityDataMapper mapper) {
        this.mStickerDatabase = stickerDatabase;
        this.mMapper = mapper;
    }

    /**
     * 同步 获取贴图商店列表
     */
    public List<StickerEntity> syncGetStoreStickerList() {
        // The query result is mapped back to entities before it is returned, so callers only ever
        // receive StickerEntity objects and never database record types.
        return mMapper.transformDBList(mStickerDatabase.queryStickerList());
    }

    /**
     * 同步 获取已下载列表
     */
    public List<StickerEntity> syncGetDownLoadedStickerList() {
        return mMapper.transformDBList(mStickerDatabase.queryDownloadedStickerList());
    }

    /**
     * Entities are converted to database records first, so the mapper must handle every entity in
     * the list before anything is written.
     */
    public void insertOrReplaceList(List<StickerEntity> stickerEntityList) {
        mStickerDatabase.insertOrReplaceList(mMapper.transformToDBList(stickerEntityList));
    }

    public void updateList(List<StickerEntity> stickerEntityList) {
        mStickerDatabase.updateList(mMapper.transformToDBList(stickerEntityList));
    }

    public void updateItem(StickerEntity stickerEntity) {
        mStickerDatabase.updateItem(mMapper.transformToDB(stickerEntity));
    }

    public void deleteAll() {
        mStickerDatabase.deleteAll();
    }
}

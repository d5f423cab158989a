/*
 * Keeps local StickerDBEntity rows in step with incoming sticker lists. Each method gets a
 * user-database operator by calling the DatabaseOperatorFactory again. The two reads differ: one
 * returns every row ordered by Sort descending, and the other passes true with the IsDownload
 * property and orders by UpdateTs descending. Both writers look up an existing row by sticker id
 * and copy fields onto it. When nothing matches, insertOrReplaceList inserts the entity, whereas
 * updateItem writes only when a row already exists.
 */
package com.ixvirio.app.data.database.store.impl;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.database.DatabaseOperatorFactory;
import com.ixvirio.app.data.database.store.StickerDatabase;
import com.ixvirio.app.database.bean.StickerDBEntity;
import com.ixvirio.app.database.bean.StickerDBEntityDao;

import java.util.List;

import javax.inject.Inject;

public class StickerDatabaseImpl implements StickerDatabase{

    /**
     * Created once in the constructor; methods call createUserDatabaseOperator on it each time
     * instead of keeping an operator.
     */
    private final DatabaseOperatorFactory mDatabaseOperatorFactory;

    @Inject
    public StickerDatabaseImpl(DatabaseFactory databaseFactory) {
        mDatabaseOperatorFactory = new DatabaseOperatorFactory(databaseFactory);
    }


    @Override
    public List<StickerDBEntity> queryStickerList() {
        return mDatabaseOperatorFactory.createUserDatabaseOperator(StickerDBEntity.class)
                .queryAllOrderDesc(StickerDBEntity.class, StickerDBEntityDao.Properties.Sort);
    }

    @Override
    public List<StickerDBEntity> queryDownloadedStickerList() {
        return mDatabaseOperatorFactory.createUserDatabaseOperator(StickerDBEntity.class).queryOrderDesc(StickerDBEntity.class,
                true,
                StickerDBEntityDao.Properties.IsDownload,
                StickerDBEntityDao.Properties.UpdateTs);
    }

    @Override
    public void insertOrReplaceList(List<StickerDBEntity> list) {
        LogUtil.d("insertOrReplaceList");
        // Null or empty input returns before any lookup or write, so only the first log line is
        // emitted.
        if(list == null || list.isEmpty()) {
            return;
        }

        LogUtil.d("insertOrReplaceList list size = {}", list.size());
        // Items are merged one at a time, so n entities cost n lookups and n writes.
        for(StickerDBEntity entity : list) {
            insertOrReplaceItem(entity);
        }
    }

    /**
     * Merges one entity by sticker id. On a match, only the eleven catalogue fields below are
     * copied, so the stored IsDownload, UpdateTs, IsNew and ZipUrl survive a catalogue refresh.
     * With no match, the incoming entity is written unchanged.
     */
    private void insertOrReplaceItem(StickerDBEntity entity) {
        List<StickerDBEntity> list = mDatabaseOperatorFactory.createUserDatabaseOperator(StickerDBEntity.class).query(StickerDBEntity.class,
                entity.getStickerId(),
                StickerDBEntityDao.Properties.StickerId);
        // Only the first match is merged; other rows with the same sticker id stay as they are.
        if(list != null && list.size() > 0) {
            StickerDBEntity result = list.get(0);
            result.setName(entity.getName());
            result.setIntro(entity.getIntro());
            result.setThumbUrl(entity.getThumbUrl());
            result.setCount(entity.getCount());
            result.setCoverUrl(entity.getCoverUrl());
            result.setCoverBgUrl(entity.getCoverBgUrl());
            result.setPrice(entity.getPrice());
            result.setVipPrice(entity.getVipPrice());
            result.setPurchased(entity.getPurchased());
            result.setFree(entity.getFree());
            result.setSort(entity.getSort());
            // Swapping in the stored row makes the write below save that row object, untouched
            // columns included, instead of the incoming one.
            entity = result;
        }
        mDatabaseOperatorFactory.createUserDatabaseOperator(StickerDBEntity.class).insertOrReplace(entity);
    }

    @Override
    public void updateList(List<StickerDBEntity> list) {
        LogUtil.d("updateList");
        if(list == null || list.isEmpty()) {
            return;
        }
        LogUtil.d("updateList list size = {}", list.size());
        for(StickerDBEntity entity : list) {
            // updateItem never inserts, so entities without a stored row are skipped without
            // notice.
            updateItem(entity);
        }
    }

    /**
     * Copies fifteen fields onto the stored row: the eleven catalogue ones plus UpdateTs,
     * IsDownload, IsNew and ZipUrl. entity must be non-null, since its sticker id is read before
     * any check.
     */
    @Override
    public void updateItem(StickerDBEntity entity) {
        LogUtil.d("updateItem entity = {}", entity.getStickerId());
        LogUtil.d("updateItem entity isDownload= {}", entity.getIsDownload());
        List<StickerDBEntity> list = mDatabaseOperatorFactory.createUserDatabaseOperator(StickerDBEntity.class).query(StickerDBEntity.class,
                entity.getStickerId(),
                StickerDBEntityDao.Properties.StickerId);
        LogUtil.d("updateItem find list count = {}", list.size());
        if(list != null && list.size() > 0) {
            StickerDBEntity result = list.get(0);
            LogUtil.d("updateItem result isDownload = {}", result.getIsDownload());
            result.setName(entity.getName());
            result.setIntro(entity.getIntro());
            result.setThumbUrl(entity.getThumbUrl());
            result.setCount(entity.getCount());
            result.setCoverUrl(entity.getCoverUrl());
            result.setCoverBgUrl(entity.getCoverBgUrl());
            result.setPrice(entity.getPrice());
            result.setVipPrice(entity.getVipPrice());
            result.setPurchased(entity.getPurchased());
            result.setFree(entity.getFree());
            result.setSort(entity.getSort());
            result.setUpdateTs(entity.getUpdateTs());
            result.setIsDownload(entity.getIsDownload());
            result.setIsNew(entity.getIsNew());
            result.setZipUrl(entity.getZipUrl());
            entity = result;
            LogUtil.d("updateItem result isDownload = {}", entity.getIsDownload());
            // Uses update rather than insertOrReplace, because this branch runs only when the row
            // exists.
            mDatabaseOperatorFactory.createUserDatabaseOperator(StickerDBEntity.class).update(entity);
        }
    }

    @Override
    public void deleteAll() {
        // After this, insertOrReplaceList finds no rows to merge into, so entities are stored with
        // whatever IsDownload and UpdateTs they carry.
        mDatabaseOperatorFactory.createUserDatabaseOperator(StickerDBEntity.class).deleteAll(StickerDBEntity.class);
    }
}

/*
 * Maps sticker pack records among three shapes: domain StickerData, data-layer StickerEntity and
 * database StickerDBEntity. It also maps single sticker images from StickerItemEntity to
 * StickerItemData. Each list method loops over a matching item method and returns a new empty list
 * for null or empty input, while item methods return null for null input, so null elements become
 * null entries. Pack conversions copy the same sixteen fields. There is no direct StickerData to
 * StickerDBEntity method; transformToEntity followed by transformToDB gives that path.
 */
package com.ixvirio.app.data.entity.mapper.store;

import com.ixvirio.app.data.entity.store.StickerEntity;
import com.ixvirio.app.data.entity.store.StickerItemEntity;
import com.ixvirio.app.database.bean.StickerDBEntity;
import com.ixvirio.app.domain.model.store.StickerData;
import com.ixvirio.app.domain.model.store.StickerItemData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 表情Entity映射
 */
public class StickerEntityDataMapper {

    @Inject
    public StickerEntityDataMapper() {
    }

    /**
     * Entity list to domain list; the element type StickerEntity selects the transformItem
     * overload at 232.
     */
    public List<StickerData> transformStickerList(List<StickerEntity> dataList) {
        List<StickerData> stickerList = new ArrayList<>();
        if (dataList != null && !dataList.isEmpty()) {
            for (StickerEntity stickerEntity : dataList) {
                stickerList.add(transformItem(stickerEntity));
            }
        }
        return stickerList;
    }

    /**
     * The purchased flag is read with isPurchased while the other fields use get methods; keep
     * both sides in step when adding a field, since the fields are listed by hand.
     */
    public StickerData transformItem(StickerEntity inputItem) {
        StickerData stickerItem = null;
        if (null != inputItem) {
            stickerItem = new StickerData();
            stickerItem.setId(inputItem.getId());
            stickerItem.setName(inputItem.getName());
            stickerItem.setIntro(inputItem.getIntro());
            stickerItem.setThumbUrl(inputItem.getThumbUrl());
            stickerItem.setCount(inputItem.getCount());
            stickerItem.setCoverUrl(inputItem.getCoverUrl());
            stickerItem.setCoverBgUrl(inputItem.getCoverBgUrl());
            stickerItem.setPrice(inputItem.getPrice());
            stickerItem.setVipPrice(inputItem.getVipPrice());
            stickerItem.setPurchased(inputItem.isPurchased());
            stickerItem.setFree(inputItem.getFree());
            stickerItem.setSort(inputItem.getSort());
            stickerItem.setNew(inputItem.getNew());
            stickerItem.setDownload(inputItem.getDownload());
            stickerItem.setUpdateTs(inputItem.getUpdateTs());
            stickerItem.setZipUrl(inputItem.getZipUrl());
        }
        return stickerItem;
    }

    /**
     * Database rows to entity list; the element type StickerDBEntity selects the overload at 266.
     */
    public List<StickerEntity> transformDBList(List<StickerDBEntity> dataList) {
        List<StickerEntity> stickerList = new ArrayList<>();
        if (dataList != null && !dataList.isEmpty()) {
            for (StickerDBEntity sticker : dataList) {
                stickerList.add(transformItem(sticker));
            }
        }
        return stickerList;
    }

    /**
     * Database names differ: stickerId becomes id, getIsNew feeds setNew and getIsDownload feeds
     * setDownload, and purchased comes from getPurchased rather than isPurchased.
     */
    public StickerEntity transformItem(StickerDBEntity inputItem) {
        StickerEntity stickerItem = null;
        if (null != inputItem) {
            stickerItem = new StickerEntity();
            stickerItem.setId(inputItem.getStickerId());
            stickerItem.setName(inputItem.getName());
            stickerItem.setIntro(inputItem.getIntro());
            stickerItem.setThumbUrl(inputItem.getThumbUrl());
            stickerItem.setCount(inputItem.getCount());
            stickerItem.setCoverUrl(inputItem.getCoverUrl());
            stickerItem.setCoverBgUrl(inputItem.getCoverBgUrl());
            stickerItem.setPrice(inputItem.getPrice());
            stickerItem.setVipPrice(inputItem.getVipPrice());
            stickerItem.setPurchased(inputItem.getPurchased());
            stickerItem.setFree(inputItem.getFree());
            stickerItem.setSort(inputItem.getSort());
            stickerItem.setNew(inputItem.getIsNew());
            stickerItem.setDownload(inputItem.getIsDownload());
            stickerItem.setUpdateTs(inputItem.getUpdateTs());
            stickerItem.setZipUrl(inputItem.getZipUrl());
        }
        return stickerItem;
    }

    /**
     * Entity list to database rows through transformToDB, with the usual empty and null rules.
     */
    public List<StickerDBEntity> transformToDBList(List<StickerEntity> dataList) {
        List<StickerDBEntity> stickerList = new ArrayList<>();
        if (dataList != null && !dataList.isEmpty()) {
            for (StickerEntity stickerEntity : dataList) {
                stickerList.add(transformToDB(stickerEntity));
            }
        }
        return stickerList;
    }

    /**
     * Domain list back to entity list through transformToEntity.
     */
    public List<StickerEntity> transformToEntityList(List<StickerData> dataList) {
        List<StickerEntity> stickerList = new ArrayList<>();
        if (dataList != null && !dataList.isEmpty()) {
            for (StickerData sticker : dataList) {
                stickerList.add(transformToEntity(sticker));
            }
        }
        return stickerList;
    }

    /**
     * Mirror of transformItem(StickerEntity), with the same sixteen fields in the same order, so a
     * field added to one should be added to the other.
     */
    public StickerEntity transformToEntity(StickerData inputItem) {
        StickerEntity stickerItem = null;
        if (null != inputItem) {
            stickerItem = new StickerEntity();
            stickerItem.setId(inputItem.getId());
            stickerItem.setName(inputItem.getName());
            stickerItem.setIntro(inputItem.getIntro());
            stickerItem.setThumbUrl(inputItem.getThumbUrl());
            stickerItem.setCount(inputItem.getCount());
            stickerItem.setCoverUrl(inputItem.getCoverUrl());
            stickerItem.setCoverBgUrl(inputItem.getCoverBgUrl());
            stickerItem.setPrice(inputItem.getPrice());
            stickerItem.setVipPrice(inputItem.getVipPrice());
            stickerItem.setPurchased(inputItem.isPurchased());
            stickerItem.setFree(inputItem.getFree());
            stickerItem.setSort(inputItem.getSort());
            stickerItem.setNew(inputItem.getNew());
            stickerItem.setDownload(inputItem.getDownload());
            stickerItem.setUpdateTs(inputItem.getUpdateTs());
            stickerItem.setZipUrl(inputItem.getZipUrl());
        }
        return stickerItem;
    }

    /**
     * Reverse of transformItem(StickerDBEntity): id is written to stickerId, new to isNew and
     * download to isDownload.
     */
    public StickerDBEntity transformToDB(StickerEntity inputItem) {
        StickerDBEntity stickerItem = null;
        if (null != inputItem) {
            stickerItem = new StickerDBEntity();
            stickerItem.setStickerId(inputItem.getId());
            stickerItem.setName(inputItem.getName());
            stickerItem.setIntro(inputItem.getIntro());
            stickerItem.setThumbUrl(inputItem.getThumbUrl());
            stickerItem.setCount(inputItem.getCount());
            stickerItem.setCoverUrl(inputItem.getCoverUrl());
            stickerItem.setCoverBgUrl(inputItem.getCoverBgUrl());
            stickerItem.setPrice(inputItem.getPrice());
            stickerItem.setVipPrice(inputItem.getVipPrice());
            stickerItem.setPurchased(inputItem.isPurchased());
            stickerItem.setFree(inputItem.getFree());
            stickerItem.setSort(inputItem.getSort());
            stickerItem.setIsNew(inputItem.getNew());
            stickerItem.setIsDownload(inputItem.getDownload());
            stickerItem.setUpdateTs(inputItem.getUpdateTs());
            stickerItem.setZipUrl(inputItem.getZipUrl());
        }
        return stickerItem;
    }

    /**
     * Maps the images inside a pack; the element type StickerItemEntity selects the overload at
     * 368.
     */
    public List<StickerItemData> transformStickerItemList(List<StickerItemEntity> dataList) {
        List<StickerItemData> stickerList = new ArrayList<>();
        if (dataList != null && !dataList.isEmpty()) {
            for (StickerItemEntity stickerEntity : dataList) {
                stickerList.add(transformItem(stickerEntity));
            }
        }
        return stickerList;
    }

    /**
     * Copies only id, stickerId, rank and url; stickerId links the image to its pack, and items
     * have no database or reverse mapping here.
     */
    public StickerItemData transformItem(StickerItemEntity inputItem) {
        StickerItemData stickerItem = null;
        if (null != inputItem) {
            stickerItem = new StickerItemData();
            stickerItem.setId(inputItem.getId());
            stickerItem.setStickerId(inputItem.getStickerId());
            stickerItem.setRank(inputItem.getRank());
            stickerItem.setUrl(inputItem.getUrl());
        }
        return stickerItem;
    }
}

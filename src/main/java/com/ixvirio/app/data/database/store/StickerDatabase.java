package com.ixvirio.app.data.database.store;

import com.ixvirio.app.database.bean.StickerDBEntity;

import java.util.List;

/**
 * 贴纸本地数据库
 */
public interface StickerDatabase {

    /**
     * 查询所有贴纸列表
     */
    List<StickerDBEntity> queryStickerList();
    /**
     * 查询已下载的贴纸列表
     */
    List<StickerDBEntity> queryDownloadedStickerList();

    /**
     * 插入或者替换
     */
    void insertOrReplaceList(List<StickerDBEntity> list);

    /**
     * 替换
     */
    void updateList(List<StickerDBEntity> list);

    /**
     * 替换
     */
    void updateItem(StickerDBEntity entity);

    /**
     * 删除所有
     */
    void deleteAll();
}

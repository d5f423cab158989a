package com.ixvirio.app.data.repository.datasource.sticker;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.ixvirio.app.data.entity.sticker.WebStickerEntity;

import java.util.List;

import rx.Observable;

/**
 *
 * describe: 接口数据源
 */
public interface StickerDataSource {

    /**
     * 白名单缓存 key
     */
    String KEY_WHITE_LIST = "key_white_list";

    /**
     * trending 缓存key
     */
    String KEY_TRENDING_STICKER = "key_trending_sticker";

    /**
     * 云端表情包缓存更新key
     */
    String KEY_WHITE_LIST_STICKER = "key_white_list_sticker";

    /**
     * 获取 trending 表情列表
     *
     * @param offset 偏移量
     * @param limit  获取数量
     * @return trending 表情列表
     */
    Observable<List<WebStickerEntity>> getTrendingStickers(@IntRange(from = 0) int offset, int limit);

    /**
     * 搜索表情
     *
     * @param keyword 搜索关键字
     * @param offset  偏移量
     * @param limit   获取数量
     * @return 表情列表
     */
    Observable<List<WebStickerEntity>> searchStickers(@NonNull String keyword, @IntRange(from = 0) int offset, int limit);

    /**
     * 获取云端表情
     */
    Observable<List<WebStickerEntity>> getStickers(@NonNull String bundleId, int from, int limit);

    /**
     * 获取云端表情白名单
     */
    Observable<List<String>> getStickerWhiteList();

}

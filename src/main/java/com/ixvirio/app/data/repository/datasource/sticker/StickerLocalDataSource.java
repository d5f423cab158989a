/*
 * Local sticker source backed by the app cache. It stores and reads the sticker white list and
 * sticker lists as Gson JSON with expiry times, while the network-only queries throw
 * IllegalAccessError when called. saveWhiteListToLocal writes the list that getStickerWhiteList
 * reads back, and saveStickers caches lists under a key the caller chooses, such as the constants
 * on StickerDataSource. Null or empty input removes the entry instead of caching an empty array.
 */
package com.ixvirio.app.data.repository.datasource.sticker;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.sticker.WebStickerEntity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * describe: sticker 本地数据源实现
 */
public class StickerLocalDataSource implements StickerDataSource {

    /**
     * The same Gson writes JSON in the save methods and parses it in getStickerWhiteList, so both
     * sides use the same format.
     */
    private final Gson mGson;

    /**
     * 白名单有效期
     */
    private int WHITE_LIST_DEFAULT_CACHE_TIME = 24 * 60 * 60;

    /**
     * 表情包更新有效期
     */
    private int STICKER_DEFAULT_CACHE_TIME = 6 * 60 * 60;


    @Inject
    public StickerLocalDataSource(Gson gson) {
        this.mGson = gson;
    }

    @Override
    public Observable<List<WebStickerEntity>> getTrendingStickers(@IntRange(from = 0) int offset, int limit) {
        // Trending, search and bundle queries exist only on the remote source. Calling any of them
        // here throws at once rather than returning an Observable.
        throw new IllegalAccessError("local DataStore can't invoke this method");
    }

    @Override
    public Observable<List<WebStickerEntity>> searchStickers(@NonNull String keyword, @IntRange(from = 0) int offset, int limit) {
        throw new IllegalAccessError("local DataStore can't invoke this method");
    }

    @Override
    public Observable<List<WebStickerEntity>> getStickers(@NonNull String bundleId, int offset, int limit) {
        throw new IllegalAccessError("local DataStore can't invoke this method");
    }

    @Override
    public Observable<List<String>> getStickerWhiteList() {
        // Observable.create reads the cache on each subscription. A missing or empty entry
        // completes with no items.
        return Observable.create(subscriber -> {
            String data = AppTools.getAppCache().getString(KEY_WHITE_LIST);
            if (StringUtils.isEmpty(data)) {
                subscriber.onCompleted();
            } else {
                // The JSON is parsed as a String array and wrapped by Arrays.asList, which gives a
                // fixed-size list: callers cannot add or remove elements.
                subscriber.onNext(Arrays.asList(mGson.fromJson(data, String[].class)));
                subscriber.onCompleted();
            }
        });
    }

    public void saveWhiteListToLocal(@NonNull List<String> whiteList) {
        // A null or empty list deletes the cached key, so a later getStickerWhiteList completes
        // empty instead of emitting an empty list.
        if (null == whiteList || whiteList.isEmpty()) {
            AppTools.getAppCache().remove(KEY_WHITE_LIST);
        } else {
            // 转化为 josn 字符串
            String json = mGson.toJson(whiteList);

            LogUtil.d("cache white list  json = {}", json);

            // 缓存 24小时
            AppTools.getAppCache().put(KEY_WHITE_LIST, json, WHITE_LIST_DEFAULT_CACHE_TIME);
        }
    }

    /**
     * A cacheTime of zero or below falls back to STICKER_DEFAULT_CACHE_TIME. For example,
     * saveStickers(key, list, 0) stores the list with a lifetime of 21600 (6*60*60), while 3600 is
     * kept as given.
     */
    public void saveStickers(@NonNull String key, @NonNull List<WebStickerEntity> stickerList, int cacheTime) {
        if (null == stickerList || stickerList.isEmpty()) {
            AppTools.getAppCache().remove(key);
        } else {
            // 转化为 josn 字符串
            String json = mGson.toJson(stickerList);

            LogUtil.d(" key = {} , sticker cache succeed  {}", key, json);
            // 未指定有效期时使用默认有效期
            AppTools.getAppCache().put(key, json, cacheTime <= 0 ? STICKER_DEFAULT_CACHE_TIME : cacheTime);
        }
    }

    /**
     * Overload that always applies the default lifetime of 21600.
     */
    public void saveStickers(String key, List<WebStickerEntity> webStickerEntities) {
        saveStickers(key, webStickerEntities, STICKER_DEFAULT_CACHE_TIME);
    }
}

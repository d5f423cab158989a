/*
 * Loads stickers from a remote source and maps them to WebSticker lists, using two in-memory
 * caches. One holds trending pages keyed by offset; the other holds a list of white-list strings
 * also backed by local storage. Search and per-id reads go straight to the remote source without
 * caching. Cached values live only as long as this repository instance.
 */
package com.ixvirio.app.data.repository;

import android.util.SparseArray;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.mapper.WebStickerMapper;
import com.ixvirio.app.data.repository.datasource.sticker.StickerLocalDataSource;
import com.ixvirio.app.data.repository.datasource.sticker.StickerRemoteDataSource;
import com.ixvirio.app.domain.model.sticker.WebSticker;
import com.ixvirio.app.domain.repository.StickerRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class StickerDataRepository implements StickerRepository {
    private final StickerRemoteDataSource mStickerRemoteDataSource;
    private final StickerLocalDataSource mStickerLocalDataSource;
    /**
     * Keyed by offset alone, so a cached page is returned whatever limit is requested. The array
     * is created on the first remote trending result.
     */
    @VisibleForTesting
    SparseArray<List<WebSticker>> mTrendingCache;
    private List<String> mCacheWhiteList;
    private final WebStickerMapper mMapper;

    @Inject
    public StickerDataRepository(StickerRemoteDataSource stickerRemoteDataSource, StickerLocalDataSource stickerLocalDataSource) {
        this.mStickerRemoteDataSource = stickerRemoteDataSource;
        this.mStickerLocalDataSource = stickerLocalDataSource;
        this.mMapper = new WebStickerMapper();
    }

    @Override
    public Observable<List<WebSticker>> getTrendingStickers(@IntRange(from = 0) int offset, int limit) {
        if (mTrendingCache != null) {
            List<WebSticker> list = mTrendingCache.get(offset);
            // Empty cached pages count as misses and are fetched again.
            if (list != null && !list.isEmpty()) {
                LogUtil.d("get Trending stickers from cache offset = {} ", offset);
                return Observable.just(list);
            }
        }
        return mStickerRemoteDataSource.getTrendingStickers(offset, limit)
                .map(mMapper::mapperList)
                .doOnNext(webStickers -> {
                    if (mTrendingCache == null) {
                        mTrendingCache = new SparseArray<>();
                    }
                    // The page is cached before the filter below, so an empty result is stored
                    // but, being empty, is never served from the cache.
                    mTrendingCache.put(offset, webStickers);
                })
                .filter(webStickers -> webStickers != null && !webStickers.isEmpty());
    }

    @Override
    public Observable<List<WebSticker>> searchStickers(@NonNull String keyword, @IntRange(from = 0) int offset, int limit) {
        return mStickerRemoteDataSource.searchStickers(keyword, offset, limit).map(mMapper::mapperList);
    }

    @Override
    public Observable<List<WebSticker>> getStickers(String id, int offset, int limit) {
        return mStickerRemoteDataSource.getStickers(id, offset, limit).map(mMapper::mapperList);
    }

    @Override
    public Observable<List<String>> getStickerWhiteList() {
        if (mCacheWhiteList == null) {
            Observable<List<String>> fromRemote = mStickerRemoteDataSource.getStickerWhiteList()
                    .doOnNext(strings -> {
                        mCacheWhiteList = strings;
                        mStickerLocalDataSource.saveWhiteListToLocal(mCacheWhiteList);
                    });
            Observable<List<String>> fromLocal = mStickerLocalDataSource.getStickerWhiteList();

            // first() takes the earliest emission, so a local white list means the remote request
            // is never made. Only the remote path fills mCacheWhiteList, so a local hit is read
            // again on the next call. If neither source emits, first() signals
            // NoSuchElementException.
            return Observable.concat(fromLocal, fromRemote)
                    .first()
                    .filter(strings -> strings != null && !strings.isEmpty());
        } else {
            return Observable.just(mCacheWhiteList);
        }
    }
}

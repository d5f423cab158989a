/*
 * Network sticker source: each StickerDataSource method passes its arguments unchanged to
 * StickerSearchApi and returns that API's Observable, with no caching, mapping or argument checks
 * of its own.
 */
package com.ixvirio.app.data.repository.datasource.sticker;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.ixvirio.app.data.entity.sticker.WebStickerEntity;
import com.ixvirio.app.data.net.sticker.StickerSearchApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * describe: 网络表情数据源
 */
public class StickerRemoteDataSource implements StickerDataSource {

    private final StickerSearchApi mStickerSearchApi;

    @Inject
    public StickerRemoteDataSource(StickerSearchApi stickerSearchApi) {
        this.mStickerSearchApi = stickerSearchApi;
    }

    @Override
    public Observable<List<WebStickerEntity>> getTrendingStickers(@IntRange(from = 0) int offset, int limit) {
        // The @IntRange bound on offset is only an annotation for lint and is not enforced at
        // runtime, so negative values reach the API as given.
        return mStickerSearchApi.getTrendingStickers(offset, limit);
    }

    @Override
    public Observable<List<WebStickerEntity>> searchStickers(@NonNull String keyword, @IntRange(from = 0) int offset, int limit) {
        return mStickerSearchApi.searchStickers(keyword, offset, limit);
    }

    @Override
    public Observable<List<WebStickerEntity>> getStickers(@NonNull String bundleId, int from, int limit) {
        // The parameter named from fills the paging-offset slot that the local source names
        // offset.
        return mStickerSearchApi.getStickers(bundleId, from, limit);
    }

    @Override
    public Observable<List<String>> getStickerWhiteList() {
        // The result is not cached here; StickerLocalDataSource.saveWhiteListToLocal is the
        // matching writer for this list.
        return mStickerSearchApi.getStickerWhiteList();
    }
}

/*
 * Network side of the sticker store. Each method forwards straight to the store API or the file
 * download API given at construction and returns that RxJava Observable unchanged, so threading,
 * subscription and error handling are left to the subscriber.
 */
package com.ixvirio.app.data.repository.datasource.store;

import com.ixvirio.app.data.entity.DownloadResultEntity;
import com.ixvirio.app.data.entity.store.StickerEntity;
import com.ixvirio.app.data.entity.store.StickerItemEntity;
import com.ixvirio.app.data.net.download.FileDownloadApi;
import com.ixvirio.app.data.net.store.StoreApi;

import java.util.List;

import rx.Observable;

/**
 * Description：Get sticker data from network
 */
public class CloudStoreStickerDataStore {
    private final StoreApi mStoreApi;
    private final FileDownloadApi mDownloadApi;

    public CloudStoreStickerDataStore(StoreApi storeApi, FileDownloadApi downloadApi) {
        this.mStoreApi = storeApi;
        this.mDownloadApi = downloadApi;
    }

    public Observable<List<StickerEntity>> getStoreStickerList() {
        return this.mStoreApi.getStoreStickerList();
    }

    public Observable<List<StickerItemEntity>> getAllStickerItem(int id) {
        return this.mStoreApi.getAllStickerItem(id);
    }

    /**
     * The string the API emits for this sticker id is returned as is; nothing here parses or
     * checks it.
     */
    public Observable<String> getFaceZip(int id) {
        return mStoreApi.getFaceZip(id);
    }

    /**
     * The url and filePath are passed through unchanged to the download API.
     */
    public Observable<DownloadResultEntity> downloadZip(String url, String filePath) {
        return mDownloadApi.download(url, filePath);
    }
}

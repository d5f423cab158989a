/*
 * Holds the network APIs, sticker database and mapper, injected once per activity scope, and hands
 * them to new data stores on request. creator builds the network store and creatorDisk builds the
 * database store. Each call returns a fresh store object, but every store made by one factory
 * shares the same API, database and mapper instances.
 */
package com.ixvirio.app.data.repository.datasource.store;

import com.ixvirio.app.data.database.store.StickerDatabase;
import com.ixvirio.app.data.entity.mapper.store.StickerEntityDataMapper;
import com.ixvirio.app.data.net.download.FileDownloadApi;
import com.ixvirio.app.data.net.store.StoreApi;
import com.ixvirio.app.domain.internal.di.PerActivity;

import javax.inject.Inject;

@PerActivity
public class StoreStickerDataFactory {
    private final StoreApi mStoreApi;
    private final FileDownloadApi mDownloadApi;
    private final StickerDatabase mDatabase;
    private final StickerEntityDataMapper mMapper;

    @Inject
    public StoreStickerDataFactory(final StoreApi storeApi, final FileDownloadApi downloadApi, final StickerDatabase database, final StickerEntityDataMapper mapper) {
        this.mStoreApi = storeApi;
        this.mDownloadApi = downloadApi;
        this.mDatabase = database;
        this.mMapper = mapper;
    }

    /**
     * A new store is built on each call; it holds only references to the shared APIs.
     */
    public CloudStoreStickerDataStore creator() {
        return new CloudStoreStickerDataStore(mStoreApi, mDownloadApi);
    }

    public DiskStoreStickerDataStore creatorDisk() {
        return new DiskStoreStickerDataStore(this.mDatabase, this.mMapper);
    }
}

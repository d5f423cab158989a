/*
 * Dagger Factory that builds StoreStickerDataFactory from four javax.inject Providers, one for
 * each constructor argument. get delegates to provideInstance, which calls each Provider's get in
 * the constructor's order (store API, download API, database, mapper) and passes the results to
 * the constructor. create wraps the Providers into a reusable factory. newStoreStickerDataFactory
 * builds the object directly from instances that are already resolved.
 */
package com.ixvirio.app.data.repository.datasource.store;

import com.ixvirio.app.data.database.store.StickerDatabase;
import com.ixvirio.app.data.entity.mapper.store.StickerEntityDataMapper;
import com.ixvirio.app.data.net.download.FileDownloadApi;
import com.ixvirio.app.data.net.store.StoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreStickerDataFactory_Factory implements Factory<StoreStickerDataFactory> {
  private final Provider<StoreApi> storeApiProvider;

  private final Provider<FileDownloadApi> downloadApiProvider;

  private final Provider<StickerDatabase> databaseProvider;

  private final Provider<StickerEntityDataMapper> mapperProvider;

  public StoreStickerDataFactory_Factory(
      Provider<StoreApi> storeApiProvider,
      Provider<FileDownloadApi> downloadApiProvider,
      Provider<StickerDatabase> databaseProvider,
      Provider<StickerEntityDataMapper> mapperProvider) {
    this.storeApiProvider = storeApiProvider;
    this.downloadApiProvider = downloadApiProvider;
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public StoreStickerDataFactory get() {
    // Every call asks all four Providers again and constructs a new StoreStickerDataFactory. This
    // method caches nothing, so any per-activity reuse depends on what wraps this factory.
    return provideInstance(storeApiProvider, downloadApiProvider, databaseProvider, mapperProvider);
  }

  /**
   * This is static, so the same construction path works without a factory instance. The Providers
   * are read in argument order, and each is asked once per call.
   */
  public static StoreStickerDataFactory provideInstance(
      Provider<StoreApi> storeApiProvider,
      Provider<FileDownloadApi> downloadApiProvider,
      Provider<StickerDatabase> databaseProvider,
      Provider<StickerEntityDataMapper> mapperProvider) {
    return new StoreStickerDataFactory(
        storeApiProvider.get(),
        downloadApiProvider.get(),
        databaseProvider.get(),
        mapperProvider.get());
  }

  public static StoreStickerDataFactory_Factory create(
      Provider<StoreApi> storeApiProvider,
      Provider<FileDownloadApi> downloadApiProvider,
      Provider<StickerDatabase> databaseProvider,
      Provider<StickerEntityDataMapper> mapperProvider) {
    return new StoreStickerDataFactory_Factory(
        storeApiProvider, downloadApiProvider, databaseProvider, mapperProvider);
  }

  /**
   * This takes resolved instances instead of Providers, so no Provider lookup happens here.
   */
  public static StoreStickerDataFactory newStoreStickerDataFactory(
      StoreApi storeApi,
      FileDownloadApi downloadApi,
      StickerDatabase database,
      StickerEntityDataMapper mapper) {
    return new StoreStickerDataFactory(storeApi, downloadApi, database, mapper);
  }
}

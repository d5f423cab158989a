/*
 * Produces StoreStickerDataRepository instances for injection from providers of the store data
 * factory, the sticker entity mapper and the download result mapper. get hands its three providers
 * to provideInstance, which reads each one once per call and constructs a new repository. create
 * wraps providers in a factory, and newStoreStickerDataRepository takes ready objects.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.mapper.DownloadResultDataMapper;
import com.ixvirio.app.data.entity.mapper.store.StickerEntityDataMapper;
import com.ixvirio.app.data.repository.datasource.store.StoreStickerDataFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreStickerDataRepository_Factory implements Factory<StoreStickerDataRepository> {
  /**
   * The three provider fields are fixed at construction and read again on every get. What each get
   * receives therefore depends on how the providers reuse their own values.
   */
  private final Provider<StoreStickerDataFactory> factoryProvider;

  private final Provider<StickerEntityDataMapper> mapperProvider;

  private final Provider<DownloadResultDataMapper> downloadResultMapperProvider;

  public StoreStickerDataRepository_Factory(Provider<StoreStickerDataFactory> factoryProvider,
      Provider<StickerEntityDataMapper> mapperProvider,
      Provider<DownloadResultDataMapper> downloadResultMapperProvider) {
    this.factoryProvider = factoryProvider;
    this.mapperProvider = mapperProvider;
    this.downloadResultMapperProvider = downloadResultMapperProvider;
  }

  @Override
  public StoreStickerDataRepository get() {
    return provideInstance(factoryProvider, mapperProvider, downloadResultMapperProvider);
  }

  public static StoreStickerDataRepository provideInstance(
      Provider<StoreStickerDataFactory> factoryProvider,
      Provider<StickerEntityDataMapper> mapperProvider,
      Provider<DownloadResultDataMapper> downloadResultMapperProvider) {
    // Arguments go in constructor order: data factory, entity mapper, then download mapper.
    return new StoreStickerDataRepository(factoryProvider.get(), mapperProvider.get(), downloadResultMapperProvider.get());
  }

  public static StoreStickerDataRepository_Factory create(
      Provider<StoreStickerDataFactory> factoryProvider,
      Provider<StickerEntityDataMapper> mapperProvider,
      Provider<DownloadResultDataMapper> downloadResultMapperProvider) {
    return new StoreStickerDataRepository_Factory(factoryProvider, mapperProvider, downloadResultMapperProvider);
  }

  public static StoreStickerDataRepository newStoreStickerDataRepository(
      StoreStickerDataFactory factory, StickerEntityDataMapper mapper,
      DownloadResultDataMapper downloadResultMapper) {
    return new StoreStickerDataRepository(factory, mapper, downloadResultMapper);
  }
}

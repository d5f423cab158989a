/*
 * Creates StickerDataRepository instances for injection from providers of the remote and local
 * sticker sources. get forwards to provideInstance, which reads both providers on each call and
 * constructs a new repository. create wraps the providers in a factory, and
 * newStickerDataRepository builds from ready sources.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.repository.datasource.sticker.StickerLocalDataSource;
import com.ixvirio.app.data.repository.datasource.sticker.StickerRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerDataRepository_Factory implements Factory<StickerDataRepository> {
  /**
   * Provider order, remote before local, mirrors the repository constructor and is kept in every
   * method below.
   */
  private final Provider<StickerRemoteDataSource> stickerRemoteDataSourceProvider;

  private final Provider<StickerLocalDataSource> stickerLocalDataSourceProvider;

  public StickerDataRepository_Factory(
      Provider<StickerRemoteDataSource> stickerRemoteDataSourceProvider,
      Provider<StickerLocalDataSource> stickerLocalDataSourceProvider) {
    this.stickerRemoteDataSourceProvider = stickerRemoteDataSourceProvider;
    this.stickerLocalDataSourceProvider = stickerLocalDataSourceProvider;
  }

  @Override
  public StickerDataRepository get() {
    return provideInstance(stickerRemoteDataSourceProvider, stickerLocalDataSourceProvider);
  }

  public static StickerDataRepository provideInstance(
      Provider<StickerRemoteDataSource> stickerRemoteDataSourceProvider,
      Provider<StickerLocalDataSource> stickerLocalDataSourceProvider) {
    // Each call yields a separate repository, so its trending and white-list caches are not shared
    // with earlier instances.
    return new StickerDataRepository(stickerRemoteDataSourceProvider.get(), stickerLocalDataSourceProvider.get());
  }

  public static StickerDataRepository_Factory create(
      Provider<StickerRemoteDataSource> stickerRemoteDataSourceProvider,
      Provider<StickerLocalDataSource> stickerLocalDataSourceProvider) {
    return new StickerDataRepository_Factory(stickerRemoteDataSourceProvider, stickerLocalDataSourceProvider);
  }

  public static StickerDataRepository newStickerDataRepository(
      StickerRemoteDataSource stickerRemoteDataSource,
      StickerLocalDataSource stickerLocalDataSource) {
    return new StickerDataRepository(stickerRemoteDataSource, stickerLocalDataSource);
  }
}

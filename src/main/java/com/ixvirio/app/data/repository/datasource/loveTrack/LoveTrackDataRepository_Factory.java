/*
 * Builds love-track repositories for dependency injection from three providers, one each for the
 * local source, the remote source and the sync implementation. get() asks every provider again and
 * constructs a new repository each time, so the factory itself keeps no instance, and reuse
 * depends on what the providers return. The static helpers let callers either wrap providers into
 * a factory or build a repository directly from ready objects.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "ProviderToString"
})
public final class LoveTrackDataRepository_Factory implements Factory<LoveTrackDataRepository> {
  private final Provider<LoveTrackLocalDataSource> localLoveTrackDataSourceProvider;

  private final Provider<LoveTrackRemoteDataSource> remoteLoveTrackDataSourceProvider;

  private final Provider<LoveTrackDataSyncImpl> loveTrackDataSyncProvider;

  public LoveTrackDataRepository_Factory(
      Provider<LoveTrackLocalDataSource> localLoveTrackDataSourceProvider,
      Provider<LoveTrackRemoteDataSource> remoteLoveTrackDataSourceProvider,
      Provider<LoveTrackDataSyncImpl> loveTrackDataSyncProvider) {
    this.localLoveTrackDataSourceProvider = localLoveTrackDataSourceProvider;
    this.remoteLoveTrackDataSourceProvider = remoteLoveTrackDataSourceProvider;
    this.loveTrackDataSyncProvider = loveTrackDataSyncProvider;
  }

  @Override
  public LoveTrackDataRepository get() {
    return provideInstance(
        localLoveTrackDataSourceProvider,
        remoteLoveTrackDataSourceProvider,
        loveTrackDataSyncProvider);
  }

  // Resolves the providers in constructor argument order: local, then remote, then sync.
  public static LoveTrackDataRepository provideInstance(
      Provider<LoveTrackLocalDataSource> localLoveTrackDataSourceProvider,
      Provider<LoveTrackRemoteDataSource> remoteLoveTrackDataSourceProvider,
      Provider<LoveTrackDataSyncImpl> loveTrackDataSyncProvider) {
    return new LoveTrackDataRepository(
        localLoveTrackDataSourceProvider.get(),
        remoteLoveTrackDataSourceProvider.get(),
        loveTrackDataSyncProvider.get());
  }

  // Only stores the providers; nothing is resolved until get() is called.
  public static LoveTrackDataRepository_Factory create(
      Provider<LoveTrackLocalDataSource> localLoveTrackDataSourceProvider,
      Provider<LoveTrackRemoteDataSource> remoteLoveTrackDataSourceProvider,
      Provider<LoveTrackDataSyncImpl> loveTrackDataSyncProvider) {
    return new LoveTrackDataRepository_Factory(
        localLoveTrackDataSourceProvider,
        remoteLoveTrackDataSourceProvider,
        loveTrackDataSyncProvider);
  }

  // Skips providers entirely and passes the given objects straight to the constructor.
  public static LoveTrackDataRepository newLoveTrackDataRepository(
      LoveTrackLocalDataSource localLoveTrackDataSource,
      LoveTrackRemoteDataSource remoteLoveTrackDataSource,
      LoveTrackDataSyncImpl loveTrackDataSync) {
    return new LoveTrackDataRepository(
        localLoveTrackDataSource, remoteLoveTrackDataSource, loveTrackDataSync);
  }
}

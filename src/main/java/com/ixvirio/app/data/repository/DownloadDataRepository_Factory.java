/*
 * Builds DownloadDataRepository for Dagger's Factory interface from providers of the download data
 * factory and the result mapper. Each get() or provideInstance() call resolves both providers and
 * constructs a new repository. create() wraps the providers without resolving them, and
 * newDownloadDataRepository() uses dependencies that are already built.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.mapper.DownloadResultDataMapper;
import com.ixvirio.app.data.repository.datasource.download.DownloadDataFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadDataRepository_Factory implements Factory<DownloadDataRepository> {
  private final Provider<DownloadDataFactory> mDownloadDataFactoryProvider;

  private final Provider<DownloadResultDataMapper> mDownloadResultMapperProvider;

  public DownloadDataRepository_Factory(
      Provider<DownloadDataFactory> mDownloadDataFactoryProvider,
      Provider<DownloadResultDataMapper> mDownloadResultMapperProvider) {
    this.mDownloadDataFactoryProvider = mDownloadDataFactoryProvider;
    this.mDownloadResultMapperProvider = mDownloadResultMapperProvider;
  }

  @Override
  public DownloadDataRepository get() {
    // Delegates to the static method so construction lives in one place.
    return provideInstance(mDownloadDataFactoryProvider, mDownloadResultMapperProvider);
  }

  public static DownloadDataRepository provideInstance(
      Provider<DownloadDataFactory> mDownloadDataFactoryProvider,
      Provider<DownloadResultDataMapper> mDownloadResultMapperProvider) {
    // Providers are resolved in constructor order: data factory first, then the mapper.
    return new DownloadDataRepository(mDownloadDataFactoryProvider.get(), mDownloadResultMapperProvider.get());
  }

  public static DownloadDataRepository_Factory create(
      Provider<DownloadDataFactory> mDownloadDataFactoryProvider,
      Provider<DownloadResultDataMapper> mDownloadResultMapperProvider) {
    return new DownloadDataRepository_Factory(mDownloadDataFactoryProvider, mDownloadResultMapperProvider);
  }

  public static DownloadDataRepository newDownloadDataRepository(
      DownloadDataFactory downloadDataFactory, DownloadResultDataMapper downloadResultDataMapper) {
    return new DownloadDataRepository(downloadDataFactory, downloadResultDataMapper);
  }
}

/*
 * Dagger factory that supplies WCMessageDataRepository by taking a local and a remote message
 * source from their providers and constructing a new repository on every get().
 */
package com.ixvirio.app.xlove.chat.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WCMessageDataRepository_Factory implements Factory<WCMessageDataRepository> {
  private final Provider<WCMessageLocalDataSource> localDataSourceProvider;

  private final Provider<WCMessageRemoteDataSource> remoteDataSourceProvider;

  public WCMessageDataRepository_Factory(
      Provider<WCMessageLocalDataSource> localDataSourceProvider,
      Provider<WCMessageRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public WCMessageDataRepository get() {
    // Delegates to the static provideInstance with the stored providers, so each call returns a
    // separate repository.
    return provideInstance(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static WCMessageDataRepository provideInstance(
      Provider<WCMessageLocalDataSource> localDataSourceProvider,
      Provider<WCMessageRemoteDataSource> remoteDataSourceProvider) {
    // Each call reads both providers, local first and then remote, matching the constructor's
    // argument order.
    return new WCMessageDataRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  /**
   * Wraps the two providers without reading them; no repository is built until get() runs.
   */
  public static WCMessageDataRepository_Factory create(
      Provider<WCMessageLocalDataSource> localDataSourceProvider,
      Provider<WCMessageRemoteDataSource> remoteDataSourceProvider) {
    return new WCMessageDataRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Builds a repository directly from sources already in hand, with no provider lookup.
   */
  public static WCMessageDataRepository newWCMessageDataRepository(
      WCMessageLocalDataSource localDataSource, WCMessageRemoteDataSource remoteDataSource) {
    return new WCMessageDataRepository(localDataSource, remoteDataSource);
  }
}

/*
 * Creates BindingDataRepository for Dagger's Factory interface from two providers, one for the
 * remote and one for the local binding data store. get() and provideInstance() take a fresh value
 * from each provider per call, create() only stores the providers, and newBindingDataRepository()
 * takes stores that are already built.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.repository.datasource.single.BindingLocalDataStore;
import com.ixvirio.app.data.repository.datasource.single.BindingRemoteDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindingDataRepository_Factory implements Factory<BindingDataRepository> {
  private final Provider<BindingRemoteDataStore> spouseSearchRemoteDataStoreProvider;

  private final Provider<BindingLocalDataStore> spouseSearchLocalDataStoreProvider;

  public BindingDataRepository_Factory(
      Provider<BindingRemoteDataStore> spouseSearchRemoteDataStoreProvider,
      Provider<BindingLocalDataStore> spouseSearchLocalDataStoreProvider) {
    this.spouseSearchRemoteDataStoreProvider = spouseSearchRemoteDataStoreProvider;
    this.spouseSearchLocalDataStoreProvider = spouseSearchLocalDataStoreProvider;
  }

  @Override
  public BindingDataRepository get() {
    // Delegates to the static method so both creation paths share one construction.
    return provideInstance(
        spouseSearchRemoteDataStoreProvider, spouseSearchLocalDataStoreProvider);
  }

  public static BindingDataRepository provideInstance(
      Provider<BindingRemoteDataStore> spouseSearchRemoteDataStoreProvider,
      Provider<BindingLocalDataStore> spouseSearchLocalDataStoreProvider) {
    // Argument order matters: the remote store goes first and the local store second, matching the
    // repository constructor.
    return new BindingDataRepository(spouseSearchRemoteDataStoreProvider.get(), spouseSearchLocalDataStoreProvider.get());
  }

  public static BindingDataRepository_Factory create(
      Provider<BindingRemoteDataStore> spouseSearchRemoteDataStoreProvider,
      Provider<BindingLocalDataStore> spouseSearchLocalDataStoreProvider) {
    return new BindingDataRepository_Factory(spouseSearchRemoteDataStoreProvider, spouseSearchLocalDataStoreProvider);
  }

  /**
   * For callers that already hold both stores; no provider is resolved.
   */
  public static BindingDataRepository newBindingDataRepository(BindingRemoteDataStore remoteDataStore,
      BindingLocalDataStore localDataStore) {
    return new BindingDataRepository(remoteDataStore, localDataStore);
  }
}

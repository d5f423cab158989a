/*
 * Supplies HomeStreetDataRepository instances from a single HomeStreetDataStoreFactory provider.
 * get forwards that provider to provideInstance, which resolves it and constructs the repository.
 * create builds the factory, and newHomeStreetDataRepository constructs from a ready store
 * factory.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.repository.datasource.home.street.HomeStreetDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeStreetDataRepository_Factory implements Factory<HomeStreetDataRepository> {
  private final Provider<HomeStreetDataStoreFactory> homeStreetDataStoreFactoryProvider;

  public HomeStreetDataRepository_Factory(
      Provider<HomeStreetDataStoreFactory> homeStreetDataStoreFactoryProvider) {
    this.homeStreetDataStoreFactoryProvider = homeStreetDataStoreFactoryProvider;
  }

  /**
   * Builds a new repository on each call; no instance is kept here, so any reuse within an
   * activity must be arranged outside this class.
   */
  @Override
  public HomeStreetDataRepository get() {
    return provideInstance(homeStreetDataStoreFactoryProvider);
  }

  public static HomeStreetDataRepository provideInstance(
      Provider<HomeStreetDataStoreFactory> homeStreetDataStoreFactoryProvider) {
    return new HomeStreetDataRepository(homeStreetDataStoreFactoryProvider.get());
  }

  public static HomeStreetDataRepository_Factory create(
      Provider<HomeStreetDataStoreFactory> homeStreetDataStoreFactoryProvider) {
    return new HomeStreetDataRepository_Factory(homeStreetDataStoreFactoryProvider);
  }

  public static HomeStreetDataRepository newHomeStreetDataRepository(
      HomeStreetDataStoreFactory homeStreetDataStoreFactory) {
    return new HomeStreetDataRepository(homeStreetDataStoreFactory);
  }
}

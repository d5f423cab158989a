/*
 * Dagger factory that builds a FaceCollectionDataRepository from providers of
 * FaceCollectionDataFactory and FaceCollectionEntityDataMapper, either through get() or through
 * its static helpers.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.mapper.face.FaceCollectionEntityDataMapper;
import com.ixvirio.app.data.repository.datasource.face.FaceCollectionDataFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaceCollectionDataRepository_Factory implements Factory<FaceCollectionDataRepository> {
  private final Provider<FaceCollectionDataFactory> factoryProvider;

  private final Provider<FaceCollectionEntityDataMapper> mapperProvider;

  public FaceCollectionDataRepository_Factory(
      Provider<FaceCollectionDataFactory> factoryProvider,
      Provider<FaceCollectionEntityDataMapper> mapperProvider) {
    this.factoryProvider = factoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FaceCollectionDataRepository get() {
    // Each call resolves both providers again, so it yields a new repository built from whatever
    // they return at that moment.
    return provideInstance(factoryProvider, mapperProvider);
  }

  public static FaceCollectionDataRepository provideInstance(
      Provider<FaceCollectionDataFactory> factoryProvider,
      Provider<FaceCollectionEntityDataMapper> mapperProvider) {
    // The factory provider is resolved before the mapper provider, matching the constructor's
    // argument order.
    return new FaceCollectionDataRepository(factoryProvider.get(), mapperProvider.get());
  }

  public static FaceCollectionDataRepository_Factory create(
      Provider<FaceCollectionDataFactory> factoryProvider,
      Provider<FaceCollectionEntityDataMapper> mapperProvider) {
    // Stores the two providers unresolved; nothing is resolved until get() is called.
    return new FaceCollectionDataRepository_Factory(factoryProvider, mapperProvider);
  }

  public static FaceCollectionDataRepository newFaceCollectionDataRepository(
      FaceCollectionDataFactory factory, FaceCollectionEntityDataMapper mapper) {
    // Takes already resolved instances and skips the providers entirely.
    return new FaceCollectionDataRepository(factory, mapper);
  }
}

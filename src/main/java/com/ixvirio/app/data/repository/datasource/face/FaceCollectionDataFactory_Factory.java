/*
 * Dagger factory for FaceCollectionDataFactory that holds three providers and, on each get, asks
 * each one for a value and passes the values to the constructor. create only stores the providers.
 * newFaceCollectionDataFactory takes ready values and needs no providers. The argument order of
 * API, database, then mapper matches the FaceCollectionDataFactory constructor.
 */
package com.ixvirio.app.data.repository.datasource.face;

import com.ixvirio.app.data.database.face.FaceCollectionDatabase;
import com.ixvirio.app.data.entity.mapper.face.FaceCollectionEntityDataMapper;
import com.ixvirio.app.data.net.face.FaceCollectionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaceCollectionDataFactory_Factory implements Factory<FaceCollectionDataFactory> {
  /**
   * One provider per constructor parameter; none of them is called until get or provideInstance
   * runs.
   */
  private final Provider<FaceCollectionApi> faceCollectionApiProvider;

  private final Provider<FaceCollectionDatabase> faceCollectionDatabaseProvider;

  private final Provider<FaceCollectionEntityDataMapper> mapperProvider;

  public FaceCollectionDataFactory_Factory(
      Provider<FaceCollectionApi> faceCollectionApiProvider,
      Provider<FaceCollectionDatabase> faceCollectionDatabaseProvider,
      Provider<FaceCollectionEntityDataMapper> mapperProvider) {
    this.faceCollectionApiProvider = faceCollectionApiProvider;
    this.faceCollectionDatabaseProvider = faceCollectionDatabaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FaceCollectionDataFactory get() {
    // No instance is cached, so two get calls produce two separate FaceCollectionDataFactory
    // objects.
    return provideInstance(
        faceCollectionApiProvider, faceCollectionDatabaseProvider, mapperProvider);
  }

  public static FaceCollectionDataFactory provideInstance(
      Provider<FaceCollectionApi> faceCollectionApiProvider,
      Provider<FaceCollectionDatabase> faceCollectionDatabaseProvider,
      Provider<FaceCollectionEntityDataMapper> mapperProvider) {
    // The providers are called in argument order: API first, then database, then mapper.
    return new FaceCollectionDataFactory(
        faceCollectionApiProvider.get(),
        faceCollectionDatabaseProvider.get(),
        mapperProvider.get());
  }

  /**
   * Wraps the providers without calling any of them.
   */
  public static FaceCollectionDataFactory_Factory create(
      Provider<FaceCollectionApi> faceCollectionApiProvider,
      Provider<FaceCollectionDatabase> faceCollectionDatabaseProvider,
      Provider<FaceCollectionEntityDataMapper> mapperProvider) {
    return new FaceCollectionDataFactory_Factory(
        faceCollectionApiProvider, faceCollectionDatabaseProvider, mapperProvider);
  }

  /**
   * Bypasses providers for callers that already hold all three dependencies.
   */
  public static FaceCollectionDataFactory newFaceCollectionDataFactory(
      FaceCollectionApi faceCollectionApi,
      FaceCollectionDatabase faceCollectionDatabase,
      FaceCollectionEntityDataMapper mapper) {
    return new FaceCollectionDataFactory(faceCollectionApi, faceCollectionDatabase, mapper);
  }
}

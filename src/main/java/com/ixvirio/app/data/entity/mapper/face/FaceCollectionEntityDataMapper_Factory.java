/*
 * Dagger factory for the face collection mapper: create returns one shared, stateless factory
 * instance, while get, provideInstance and newFaceCollectionEntityDataMapper each build a new
 * mapper from the no-argument constructor on every call.
 */
package com.ixvirio.app.data.entity.mapper.face;

import dagger.internal.Factory;

public final class FaceCollectionEntityDataMapper_Factory implements Factory<FaceCollectionEntityDataMapper> {
  private static final FaceCollectionEntityDataMapper_Factory INSTANCE = new FaceCollectionEntityDataMapper_Factory();

  @Override
  public FaceCollectionEntityDataMapper get() {
    return provideInstance();
  }

  public static FaceCollectionEntityDataMapper provideInstance() {
    return new FaceCollectionEntityDataMapper();
  }

  public static FaceCollectionEntityDataMapper_Factory create() {
    return INSTANCE;
  }

  public static FaceCollectionEntityDataMapper newFaceCollectionEntityDataMapper() {
    return new FaceCollectionEntityDataMapper();
  }
}

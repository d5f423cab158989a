/*
 * Dagger factory that builds FaceCollectionDatabaseImpl from a Provider of DatabaseFactory or a
 * given DatabaseFactory. It sits in the same package so that it can reach the package-private
 * constructor.
 */
package com.ixvirio.app.data.database.face.impl;

import com.ixvirio.app.data.database.DatabaseFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaceCollectionDatabaseImpl_Factory implements Factory<FaceCollectionDatabaseImpl> {
  private final Provider<DatabaseFactory> databaseFactoryProvider;

  public FaceCollectionDatabaseImpl_Factory(Provider<DatabaseFactory> databaseFactoryProvider) {
    this.databaseFactoryProvider = databaseFactoryProvider;
  }

  /**
   * Each call asks the provider for a DatabaseFactory and builds a new instance; nothing is
   * cached.
   */
  @Override
  public FaceCollectionDatabaseImpl get() {
    return provideInstance(databaseFactoryProvider);
  }

  public static FaceCollectionDatabaseImpl provideInstance(
      Provider<DatabaseFactory> databaseFactoryProvider) {
    return new FaceCollectionDatabaseImpl(databaseFactoryProvider.get());
  }

  public static FaceCollectionDatabaseImpl_Factory create(
      Provider<DatabaseFactory> databaseFactoryProvider) {
    return new FaceCollectionDatabaseImpl_Factory(databaseFactoryProvider);
  }

  /**
   * Skips the provider and builds from an already-resolved DatabaseFactory.
   */
  public static FaceCollectionDatabaseImpl newFaceCollectionDatabaseImpl(
      DatabaseFactory databaseFactory) {
    return new FaceCollectionDatabaseImpl(databaseFactory);
  }
}

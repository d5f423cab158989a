/*
 * Implements Dagger's Factory for DynamicDataBaseImpl. An instance holds a Provider of
 * DatabaseFactory, and each get() asks that provider for a DatabaseFactory and builds a new
 * DynamicDataBaseImpl, so nothing is cached here. The static create wraps a provider, and
 * newDynamicDataBaseImpl builds an instance straight from a DatabaseFactory.
 */
package com.ixvirio.app.data.database.news.impl;

import com.ixvirio.app.data.database.DatabaseFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicDataBaseImpl_Factory implements Factory<DynamicDataBaseImpl> {
  private final Provider<DatabaseFactory> databaseFactoryProvider;

  public DynamicDataBaseImpl_Factory(Provider<DatabaseFactory> databaseFactoryProvider) {
    this.databaseFactoryProvider = databaseFactoryProvider;
  }

  @Override
  public DynamicDataBaseImpl get() {
    return provideInstance(databaseFactoryProvider);
  }

  public static DynamicDataBaseImpl provideInstance(
      Provider<DatabaseFactory> databaseFactoryProvider) {
    return new DynamicDataBaseImpl(databaseFactoryProvider.get());
  }

  public static DynamicDataBaseImpl_Factory create(
      Provider<DatabaseFactory> databaseFactoryProvider) {
    return new DynamicDataBaseImpl_Factory(databaseFactoryProvider);
  }

  public static DynamicDataBaseImpl newDynamicDataBaseImpl(DatabaseFactory databaseFactory) {
    return new DynamicDataBaseImpl(databaseFactory);
  }
}

/*
 * Dagger factory that builds AppsDatabaseImpl, either from a Provider of DatabaseFactory or
 * directly from a given DatabaseFactory.
 */
package com.ixvirio.app.data.database.apps.impl;

import com.ixvirio.app.data.database.DatabaseFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsDatabaseImpl_Factory implements Factory<AppsDatabaseImpl> {
  private final Provider<DatabaseFactory> databaseFactoryProvider;

  public AppsDatabaseImpl_Factory(Provider<DatabaseFactory> databaseFactoryProvider) {
    this.databaseFactoryProvider = databaseFactoryProvider;
  }

  /**
   * Each call asks the provider for a DatabaseFactory and builds a new instance; nothing is
   * cached.
   */
  @Override
  public AppsDatabaseImpl get() {
    return provideInstance(databaseFactoryProvider);
  }

  public static AppsDatabaseImpl provideInstance(
      Provider<DatabaseFactory> databaseFactoryProvider) {
    return new AppsDatabaseImpl(databaseFactoryProvider.get());
  }

  public static AppsDatabaseImpl_Factory create(
      Provider<DatabaseFactory> databaseFactoryProvider) {
    return new AppsDatabaseImpl_Factory(databaseFactoryProvider);
  }

  /**
   * Skips the provider and builds from an already-resolved DatabaseFactory.
   */
  public static AppsDatabaseImpl newAppsDatabaseImpl(DatabaseFactory databaseFactory) {
    return new AppsDatabaseImpl(databaseFactory);
  }
}

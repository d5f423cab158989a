/*
 * Dagger factory for DatabaseFactory; get does not cache, so each call builds a new instance.
 */
package com.ixvirio.app.data.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseFactory_Factory implements Factory<DatabaseFactory> {
  private final Provider<Context> contextProvider;

  public DatabaseFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseFactory get() {
    // The Context is fetched from the provider at each call, not at construction.
    return new DatabaseFactory(contextProvider.get());
  }

  public static DatabaseFactory_Factory create(Provider<Context> contextProvider) {
    return new DatabaseFactory_Factory(contextProvider);
  }
}

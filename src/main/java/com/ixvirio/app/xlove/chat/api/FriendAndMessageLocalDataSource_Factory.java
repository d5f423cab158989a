/*
 * Builds FriendAndMessageLocalDataSource instances for Dagger injection, taking a DatabaseFactory
 * from a Provider. Each get call asks the provider again and constructs a new data source, which
 * opens its dao session from that factory.
 */
package com.ixvirio.app.xlove.chat.api;

import com.ixvirio.app.data.database.DatabaseFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendAndMessageLocalDataSource_Factory
    implements Factory<FriendAndMessageLocalDataSource> {
  private final Provider<DatabaseFactory> factoryProvider;

  public FriendAndMessageLocalDataSource_Factory(Provider<DatabaseFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public FriendAndMessageLocalDataSource get() {
    // Delegates to the static provideInstance, so injected and direct callers construct the data
    // source the same way.
    return provideInstance(factoryProvider);
  }

  public static FriendAndMessageLocalDataSource provideInstance(
      Provider<DatabaseFactory> factoryProvider) {
    return new FriendAndMessageLocalDataSource(factoryProvider.get());
  }

  public static FriendAndMessageLocalDataSource_Factory create(
      Provider<DatabaseFactory> factoryProvider) {
    return new FriendAndMessageLocalDataSource_Factory(factoryProvider);
  }

  public static FriendAndMessageLocalDataSource newFriendAndMessageLocalDataSource(
      DatabaseFactory factory) {
    // Takes the database factory directly when no provider is involved.
    return new FriendAndMessageLocalDataSource(factory);
  }
}

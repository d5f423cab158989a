/*
 * Dagger factory that builds a WCFriendLocalDataSource from a DatabaseFactory provider,
 * constructing a new instance on every get() call.
 */
package com.ixvirio.app.xlove.chat.api;

import com.ixvirio.app.data.database.DatabaseFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WCFriendLocalDataSource_Factory implements Factory<WCFriendLocalDataSource> {
  private final Provider<DatabaseFactory> factoryProvider;

  public WCFriendLocalDataSource_Factory(Provider<DatabaseFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public WCFriendLocalDataSource get() {
    return provideInstance(factoryProvider);
  }

  /**
   * Reads the provider at each call, so every instance gets whatever DatabaseFactory the provider
   * returns then.
   */
  public static WCFriendLocalDataSource provideInstance(Provider<DatabaseFactory> factoryProvider) {
    return new WCFriendLocalDataSource(factoryProvider.get());
  }

  public static WCFriendLocalDataSource_Factory create(
      Provider<DatabaseFactory> factoryProvider) {
    return new WCFriendLocalDataSource_Factory(factoryProvider);
  }

  /**
   * Builds an instance from a DatabaseFactory already in hand, without any provider.
   */
  public static WCFriendLocalDataSource newWCFriendLocalDataSource(DatabaseFactory factory) {
    return new WCFriendLocalDataSource(factory);
  }
}

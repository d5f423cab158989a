/*
 * Dagger provider for WCMessageLocalDataSource. Each get() builds a new instance, with no caching,
 * from whatever DatabaseFactory the wrapped Provider returns at that moment.
 */
package com.ixvirio.app.xlove.chat.api;

import com.ixvirio.app.data.database.DatabaseFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WCMessageLocalDataSource_Factory implements Factory<WCMessageLocalDataSource> {
  private final Provider<DatabaseFactory> factoryProvider;

  public WCMessageLocalDataSource_Factory(Provider<DatabaseFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public WCMessageLocalDataSource get() {
    return provideInstance(factoryProvider);
  }

  /**
   * factoryProvider.get() is called on every invocation, so the provider decides whether instances
   * share one DatabaseFactory.
   */
  public static WCMessageLocalDataSource provideInstance(Provider<DatabaseFactory> factoryProvider) {
    return new WCMessageLocalDataSource(factoryProvider.get());
  }

  public static WCMessageLocalDataSource_Factory create(Provider<DatabaseFactory> factoryProvider) {
    return new WCMessageLocalDataSource_Factory(factoryProvider);
  }

  public static WCMessageLocalDataSource newWCMessageLocalDataSource(
      DatabaseFactory factory) {
    return new WCMessageLocalDataSource(factory);
  }
}

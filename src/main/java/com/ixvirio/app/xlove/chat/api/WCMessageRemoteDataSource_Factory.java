/*
 * Dagger factory for WCMessageRemoteDataSource. Each get() call asks the provider for a MessageApi
 * and builds a new data source, so this factory keeps no cached instance.
 */
package com.ixvirio.app.xlove.chat.api;

import com.ixvirio.app.data.net.chat.MessageApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WCMessageRemoteDataSource_Factory implements Factory<WCMessageRemoteDataSource> {
  private final Provider<MessageApi> messageApiProvider;

  public WCMessageRemoteDataSource_Factory(Provider<MessageApi> messageApiProvider) {
    this.messageApiProvider = messageApiProvider;
  }

  @Override
  public WCMessageRemoteDataSource get() {
    return provideInstance(messageApiProvider);
  }

  /**
   * Static form of get(), usable without a factory instance.
   */
  public static WCMessageRemoteDataSource provideInstance(Provider<MessageApi> messageApiProvider) {
    return new WCMessageRemoteDataSource(messageApiProvider.get());
  }

  public static WCMessageRemoteDataSource_Factory create(Provider<MessageApi> messageApiProvider) {
    return new WCMessageRemoteDataSource_Factory(messageApiProvider);
  }

  /**
   * Builds the data source from a MessageApi already in hand, skipping the provider.
   */
  public static WCMessageRemoteDataSource newWCMessageRemoteDataSource(MessageApi messageApi) {
    return new WCMessageRemoteDataSource(messageApi);
  }
}

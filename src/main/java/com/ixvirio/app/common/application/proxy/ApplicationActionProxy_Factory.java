/*
 * Dagger factory for ApplicationActionProxy. get delegates to provideInstance, which asks the
 * listener Provider for a value and constructs a new proxy on every call, so the factory itself
 * keeps no instance between calls. create wraps a listener provider in a new factory, while
 * newApplicationActionProxy builds a proxy directly from an already resolved listener without
 * going through any provider.
 */
package com.ixvirio.app.common.application.proxy;

import com.ixvirio.app.common.application.proxy.listener.ApplicationActionProxyListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationActionProxy_Factory implements Factory<ApplicationActionProxy> {
  private final Provider<ApplicationActionProxyListener> listenerProvider;

  public ApplicationActionProxy_Factory(Provider<ApplicationActionProxyListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public ApplicationActionProxy get() {
    return provideInstance(listenerProvider);
  }

  public static ApplicationActionProxy provideInstance(
      Provider<ApplicationActionProxyListener> listenerProvider) {
    return new ApplicationActionProxy(listenerProvider.get());
  }

  public static ApplicationActionProxy_Factory create(
      Provider<ApplicationActionProxyListener> listenerProvider) {
    return new ApplicationActionProxy_Factory(listenerProvider);
  }

  public static ApplicationActionProxy newApplicationActionProxy(
      ApplicationActionProxyListener listener) {
    return new ApplicationActionProxy(listener);
  }
}

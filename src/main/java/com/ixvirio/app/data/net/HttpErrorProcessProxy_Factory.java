package com.ixvirio.app.data.net;

import com.ixvirio.app.domain.net.http.HttpErrorProcessProxyListener;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds HttpErrorProcessProxy objects for Dagger. Each get() call reads the listener from the
 * provider and constructs a new proxy, so this factory holds no instance itself. The static
 * helpers offer the same construction from a provider or from a ready listener.
 */
public final class HttpErrorProcessProxy_Factory
    implements Factory<HttpErrorProcessProxy> {
  private final Provider<HttpErrorProcessProxyListener> listenerProvider;

  public HttpErrorProcessProxy_Factory(
      Provider<HttpErrorProcessProxyListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public HttpErrorProcessProxy get() {
    return provideInstance(listenerProvider);
  }

  public static HttpErrorProcessProxy provideInstance(
      Provider<HttpErrorProcessProxyListener> listenerProvider) {
    // The listener is resolved at the moment of each call, not when the factory is created.
    return new HttpErrorProcessProxy(listenerProvider.get());
  }

  public static HttpErrorProcessProxy_Factory create(
      Provider<HttpErrorProcessProxyListener> listenerProvider) {
    return new HttpErrorProcessProxy_Factory(listenerProvider);
  }

  public static HttpErrorProcessProxy newHttpErrorProcessProxy(
      HttpErrorProcessProxyListener listener) {
    return new HttpErrorProcessProxy(listener);
  }
}

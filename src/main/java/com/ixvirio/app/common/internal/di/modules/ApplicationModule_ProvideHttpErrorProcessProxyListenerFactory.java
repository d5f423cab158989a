/*
 * Returns the HttpErrorProcessProxyListener held by an ApplicationModule through Dagger's Factory
 * interface, routing each get through provideInstance to the module method and a non-null check.
 */
package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.domain.net.http.HttpErrorProcessProxyListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideHttpErrorProcessProxyListenerFactory implements Factory<HttpErrorProcessProxyListener> {
  /**
   * The module whose Builder-set listener is returned unchanged on every get call.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideHttpErrorProcessProxyListenerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HttpErrorProcessProxyListener get() {
    return provideInstance(module);
  }

  public static HttpErrorProcessProxyListener provideInstance(ApplicationModule module) {
    return proxyProvideHttpErrorProcessProxyListener(module);
  }

  public static ApplicationModule_ProvideHttpErrorProcessProxyListenerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideHttpErrorProcessProxyListenerFactory(module);
  }

  public static HttpErrorProcessProxyListener proxyProvideHttpErrorProcessProxyListener(
      ApplicationModule instance) {
    // Throws NullPointerException when the Builder's httpErrorProcessProxyListener setter was
    // never called, because the module field is then null.
    return Preconditions.checkNotNull(instance.provideHttpErrorProcessProxyListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

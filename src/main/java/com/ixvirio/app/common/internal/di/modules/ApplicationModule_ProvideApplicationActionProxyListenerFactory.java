/*
 * Serves the ApplicationActionProxyListener held by an ApplicationModule through Dagger's Factory
 * interface: get forwards to provideInstance, which calls the module method and rejects a null
 * result.
 */
package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.common.application.proxy.listener.ApplicationActionProxyListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationActionProxyListenerFactory implements Factory<ApplicationActionProxyListener> {
  /**
   * The module whose Builder-supplied listener is returned on every get call.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationActionProxyListenerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ApplicationActionProxyListener get() {
    return provideInstance(module);
  }

  public static ApplicationActionProxyListener provideInstance(ApplicationModule module) {
    return proxyProvideApplicationActionProxyListener(module);
  }

  public static ApplicationModule_ProvideApplicationActionProxyListenerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationActionProxyListenerFactory(module);
  }

  /**
   * Throws NullPointerException with this message when the module's field is null, which is the
   * case when the Builder setter for this listener was never called.
   */
  public static ApplicationActionProxyListener proxyProvideApplicationActionProxyListener(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideApplicationActionProxyListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

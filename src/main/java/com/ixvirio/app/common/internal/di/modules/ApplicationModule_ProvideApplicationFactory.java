/*
 * Dagger factory for BaseApplication that reads the value from an ApplicationModule. get,
 * provideInstance and proxyProvideApplication call the module's provideApplication on every use,
 * with no caching here.
 */
package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.common.application.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<BaseApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BaseApplication get() {
    return provideInstance(module);
  }

  public static BaseApplication provideInstance(ApplicationModule module) {
    return proxyProvideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  public static BaseApplication proxyProvideApplication(ApplicationModule instance) {
    // A null from the module throws NullPointerException with this message, so the graph never
    // receives a null application.
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

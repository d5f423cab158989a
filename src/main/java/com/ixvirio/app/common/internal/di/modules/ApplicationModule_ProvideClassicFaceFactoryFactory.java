/*
 * Returns the ClassicFaceFactory stored in an ApplicationModule as a Dagger Factory, sending each
 * get call through provideInstance to the module method and a non-null check.
 */
package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.common.view.ClassicFaceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideClassicFaceFactoryFactory implements Factory<ClassicFaceFactory> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideClassicFaceFactoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ClassicFaceFactory get() {
    return provideInstance(module);
  }

  public static ClassicFaceFactory provideInstance(ApplicationModule module) {
    return proxyProvideClassicFaceFactory(module);
  }

  public static ApplicationModule_ProvideClassicFaceFactoryFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideClassicFaceFactoryFactory(module);
  }

  /**
   * Fails with NullPointerException when the Builder's classicFaceFactory setter was skipped,
   * since the module then returns null.
   */
  public static ClassicFaceFactory proxyProvideClassicFaceFactory(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideClassicFaceFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

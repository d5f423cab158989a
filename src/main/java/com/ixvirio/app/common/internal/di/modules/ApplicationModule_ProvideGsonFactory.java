/*
 * Dagger factory for the Gson binding. get delegates through provideInstance and proxyProvideGson
 * to the module's provideGson on every call and keeps no instance of its own.
 */
package com.ixvirio.app.common.internal.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGsonFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(ApplicationModule module) {
    return proxyProvideGson(module);
  }

  public static ApplicationModule_ProvideGsonFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(ApplicationModule instance) {
    // Throws NullPointerException if the module returns null, instead of passing null into the
    // graph.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Turns the module's provideAppsDatabase binding into a Factory. Each get first obtains an
 * AppsDatabaseImpl from the injected provider, then passes it through the module method and checks
 * the result for null.
 */
package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.data.database.apps.AppsDatabase;
import com.ixvirio.app.data.database.apps.impl.AppsDatabaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppsDatabaseFactory implements Factory<AppsDatabase> {
  private final ApplicationModule module;

  /**
   * Source of the concrete database; it is asked once per get call, so whether the same impl comes
   * back depends on that provider's scoping.
   */
  private final Provider<AppsDatabaseImpl> appsDatabaseImplProvider;

  public ApplicationModule_ProvideAppsDatabaseFactory(ApplicationModule module, Provider<AppsDatabaseImpl> appsDatabaseImplProvider) {
    this.module = module;
    this.appsDatabaseImplProvider = appsDatabaseImplProvider;
  }

  @Override
  public AppsDatabase get() {
    return provideInstance(module, appsDatabaseImplProvider);
  }

  public static AppsDatabase provideInstance(ApplicationModule module, Provider<AppsDatabaseImpl> appsDatabaseImplProvider) {
    // The provider is resolved here, before the module method runs, so a failure while building
    // AppsDatabaseImpl surfaces from this line.
    return proxyProvideAppsDatabase(module, appsDatabaseImplProvider.get());
  }

  /**
   * Only stores the two references; nothing is built until get is called.
   */
  public static ApplicationModule_ProvideAppsDatabaseFactory create(ApplicationModule module, Provider<AppsDatabaseImpl> appsDatabaseImplProvider) {
    return new ApplicationModule_ProvideAppsDatabaseFactory(module, appsDatabaseImplProvider);
  }

  public static AppsDatabase proxyProvideAppsDatabase(ApplicationModule instance, AppsDatabaseImpl appsDatabaseImpl) {
    return Preconditions.checkNotNull(instance.provideAppsDatabase(appsDatabaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

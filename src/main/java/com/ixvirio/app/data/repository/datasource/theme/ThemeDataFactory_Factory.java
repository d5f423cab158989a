/*
 * Dagger Factory for ThemeDataFactory, which uses field injection. provideInstance first runs the
 * no-argument constructor and then sets mThemeApi through ThemeDataFactory_MembersInjector, using
 * a value taken from the Provider.
 */
package com.ixvirio.app.data.repository.datasource.theme;

import com.ixvirio.app.data.net.theme.ThemeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeDataFactory_Factory implements Factory<ThemeDataFactory> {
  private final Provider<ThemeApi> mThemeApiProvider;

  public ThemeDataFactory_Factory(Provider<ThemeApi> mThemeApiProvider) {
    this.mThemeApiProvider = mThemeApiProvider;
  }

  @Override
  public ThemeDataFactory get() {
    return provideInstance(mThemeApiProvider);
  }

  public static ThemeDataFactory provideInstance(Provider<ThemeApi> mThemeApiProvider) {
    ThemeDataFactory instance = new ThemeDataFactory();
    ThemeDataFactory_MembersInjector.injectMThemeApi(instance, mThemeApiProvider.get());
    return instance;
  }

  public static ThemeDataFactory_Factory create(Provider<ThemeApi> mThemeApiProvider) {
    return new ThemeDataFactory_Factory(mThemeApiProvider);
  }

  /**
   * The instance returned here still has mThemeApi unset, so it must be injected before it creates
   * a remote data source.
   */
  public static ThemeDataFactory newThemeDataFactory() {
    return new ThemeDataFactory();
  }
}

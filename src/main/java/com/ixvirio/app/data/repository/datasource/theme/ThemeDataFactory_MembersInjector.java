/*
 * Fills ThemeDataFactory's injectable field after construction. injectMembers takes a ThemeApi
 * from the Provider and hands it to the static injectMThemeApi, which the factory also calls
 * directly.
 */
package com.ixvirio.app.data.repository.datasource.theme;

import com.ixvirio.app.data.net.theme.ThemeApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeDataFactory_MembersInjector implements MembersInjector<ThemeDataFactory> {
  private final Provider<ThemeApi> mThemeApiProvider;

  public ThemeDataFactory_MembersInjector(Provider<ThemeApi> mThemeApiProvider) {
    this.mThemeApiProvider = mThemeApiProvider;
  }

  public static MembersInjector<ThemeDataFactory> create(Provider<ThemeApi> mThemeApiProvider) {
    return new ThemeDataFactory_MembersInjector(mThemeApiProvider);
  }

  @Override
  public void injectMembers(ThemeDataFactory instance) {
    injectMThemeApi(instance, mThemeApiProvider.get());
  }

  public static void injectMThemeApi(ThemeDataFactory instance, ThemeApi mThemeApi) {
    // This writes the field directly, which works because mThemeApi is protected and this class is
    // in the same package.
    instance.mThemeApi = mThemeApi;
  }
}

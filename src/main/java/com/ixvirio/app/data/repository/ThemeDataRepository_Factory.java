/*
 * Builds ThemeDataRepository instances for Dagger from a Provider of ThemeDataFactory. create()
 * only stores the provider; each get() resolves it again through provideInstance and constructs a
 * fresh repository, so whether repositories share a factory depends on that provider's scoping.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.repository.datasource.theme.ThemeDataFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeDataRepository_Factory implements Factory<ThemeDataRepository> {
  private final Provider<ThemeDataFactory> themeDataFactoryProvider;

  public ThemeDataRepository_Factory(Provider<ThemeDataFactory> themeDataFactoryProvider) {
    this.themeDataFactoryProvider = themeDataFactoryProvider;
  }

  @Override
  public ThemeDataRepository get() {
    return provideInstance(themeDataFactoryProvider);
  }

  public static ThemeDataRepository provideInstance(
      Provider<ThemeDataFactory> themeDataFactoryProvider) {
    return new ThemeDataRepository(themeDataFactoryProvider.get());
  }

  public static ThemeDataRepository_Factory create(
      Provider<ThemeDataFactory> themeDataFactoryProvider) {
    return new ThemeDataRepository_Factory(themeDataFactoryProvider);
  }

  /**
   * Takes an already resolved factory, for callers that build the repository without going through
   * a Provider.
   */
  public static ThemeDataRepository newThemeDataRepository(ThemeDataFactory themeDataFactory) {
    return new ThemeDataRepository(themeDataFactory);
  }
}

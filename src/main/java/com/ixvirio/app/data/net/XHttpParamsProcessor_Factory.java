/*
 * Builds XHttpParamsProcessor objects for Dagger. Each get() call reads an AppSettingsRepository
 * from the provider at that moment and passes it to a new processor, so this factory keeps no
 * instance. The static helpers offer the same construction from a provider or from a repository
 * already in hand.
 */
package com.ixvirio.app.data.net;

import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XHttpParamsProcessor_Factory implements Factory<XHttpParamsProcessor> {
  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public XHttpParamsProcessor_Factory(
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public XHttpParamsProcessor get() {
    return provideInstance(appSettingsRepositoryProvider);
  }

  public static XHttpParamsProcessor provideInstance(
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    // The repository is resolved on every call, not when the factory is created.
    return new XHttpParamsProcessor(appSettingsRepositoryProvider.get());
  }

  public static XHttpParamsProcessor_Factory create(
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new XHttpParamsProcessor_Factory(appSettingsRepositoryProvider);
  }

  public static XHttpParamsProcessor newXHttpParamsProcessor(
      AppSettingsRepository appSettingsRepository) {
    return new XHttpParamsProcessor(appSettingsRepository);
  }
}

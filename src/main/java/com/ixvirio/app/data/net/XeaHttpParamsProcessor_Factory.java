/*
 * Supplies XeaHttpParamsProcessor instances to the dependency graph. get() pulls an
 * AppSettingsRepository from the stored provider and passes it to the constructor, so each call
 * builds a new processor. The static create wraps a provider in a factory, and
 * newXeaHttpParamsProcessor builds a processor straight from a repository the caller already has.
 */
package com.ixvirio.app.data.net;

import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XeaHttpParamsProcessor_Factory implements Factory<XeaHttpParamsProcessor> {
  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public XeaHttpParamsProcessor_Factory(Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public XeaHttpParamsProcessor get() {
    // Routes through the static provideInstance so instance and static callers share one
    // construction path.
    return provideInstance(appSettingsRepositoryProvider);
  }

  public static XeaHttpParamsProcessor provideInstance(
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new XeaHttpParamsProcessor(appSettingsRepositoryProvider.get());
  }

  public static XeaHttpParamsProcessor_Factory create(
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new XeaHttpParamsProcessor_Factory(appSettingsRepositoryProvider);
  }

  public static XeaHttpParamsProcessor newXeaHttpParamsProcessor(
      AppSettingsRepository appSettingsRepository) {
    return new XeaHttpParamsProcessor(appSettingsRepository);
  }
}

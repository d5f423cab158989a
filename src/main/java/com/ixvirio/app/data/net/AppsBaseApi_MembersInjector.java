/*
 * Dagger members injector for AppsBaseApi that holds providers for Gson and AppSettingsRepository.
 * When injectMembers runs, it fetches one instance from each and sets it through
 * BaseApi_MembersInjector's static setters, so AppsBaseApi reuses its parent's field injection.
 */
package com.ixvirio.app.data.net;

import com.google.gson.Gson;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppsBaseApi_MembersInjector implements MembersInjector<AppsBaseApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public AppsBaseApi_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<AppsBaseApi> create(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new AppsBaseApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(AppsBaseApi instance) {
    // Each call asks the providers again, so whether instances are shared depends on their
    // scoping; both fields are set before injectMembers returns.
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

/*
 * Sets the Gson and AppSettingsRepository fields on a StoreApi that has already been constructed.
 * It reads a value from each provider every time injectMembers runs and passes it to
 * BaseApi_MembersInjector.
 */
package com.ixvirio.app.data.net.store;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreApi_MembersInjector implements MembersInjector<StoreApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public StoreApi_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<StoreApi> create(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new StoreApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * Both fields are set through the base class's injector, because StoreApi declares no injected
   * fields of its own. The list calls in StoreApi need mGson to be set here or by the factory.
   */
  @Override
  public void injectMembers(StoreApi instance) {
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

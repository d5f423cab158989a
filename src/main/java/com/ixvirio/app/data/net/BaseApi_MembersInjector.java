/*
 * Sets BaseApi's two field-injected members, Gson and AppSettingsRepository, from Dagger providers
 * after the object has been constructed. injectMembers calls get on each provider once per call.
 * The static writers are reused by the subclass injectors and factories, so every BaseApi subtype
 * is filled the same way.
 */
package com.ixvirio.app.data.net;

import com.google.gson.Gson;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApi_MembersInjector implements MembersInjector<BaseApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public BaseApi_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<BaseApi> create(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new BaseApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseApi instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }

  /**
   * Writes the public field directly, so it accepts any BaseApi subtype.
   */
  public static void injectMGson(BaseApi instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMAppSettingsRepository(BaseApi instance,
      AppSettingsRepository mAppSettingsRepository) {
    instance.mAppSettingsRepository = mAppSettingsRepository;
  }
}

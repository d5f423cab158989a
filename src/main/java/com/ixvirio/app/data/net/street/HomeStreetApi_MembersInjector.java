/*
 * Sets the field-injected dependencies on an HomeStreetApi that already exists. The two base
 * fields go through BaseApi_MembersInjector, and mUserConfigRepository is assigned directly.
 */
package com.ixvirio.app.data.net.street;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.UserConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeStreetApi_MembersInjector implements MembersInjector<HomeStreetApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  private final Provider<UserConfigRepository> mUserConfigRepositoryProvider;

  public HomeStreetApi_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    this.mUserConfigRepositoryProvider = mUserConfigRepositoryProvider;
  }

  public static MembersInjector<HomeStreetApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider) {
    return new HomeStreetApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider, mUserConfigRepositoryProvider);
  }

  /**
   * Reads each provider once per call, so injecting the same instance twice replaces its fields
   * with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(HomeStreetApi instance) {
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    injectMUserConfigRepository(instance, mUserConfigRepositoryProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class is in HomeStreetApi's
   * package. HomeStreetApi_Factory calls this too.
   */
  public static void injectMUserConfigRepository(HomeStreetApi instance,
      UserConfigRepository mUserConfigRepository) {
    instance.mUserConfigRepository = mUserConfigRepository;
  }
}

/*
 * Sets the injected fields of an already built CoupleInfoApi. The two inherited ones go through
 * BaseApi_MembersInjector, and its own UserConfigRepository goes through the static
 * injectMUserConfigRepository, which CoupleInfoApi_Factory also calls directly.
 */
package com.ixvirio.app.data.net.base;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.UserConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoupleInfoApi_MembersInjector implements MembersInjector<CoupleInfoApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  private final Provider<UserConfigRepository> mUserConfigRepositoryProvider;

  public CoupleInfoApi_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    this.mUserConfigRepositoryProvider = mUserConfigRepositoryProvider;
  }

  public static MembersInjector<CoupleInfoApi> create(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider) {
    return new CoupleInfoApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider, mUserConfigRepositoryProvider);
  }

  /**
   * Each call asks every provider for a value again. Injecting the same instance twice may
   * therefore replace its fields with other objects, depending on what the providers return.
   */
  @Override
  public void injectMembers(CoupleInfoApi instance) {
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    injectMUserConfigRepository(instance, mUserConfigRepositoryProvider.get());
  }

  /**
   * Writes the protected field directly, which compiles because this class is in the same package
   * as CoupleInfoApi. A null argument is stored as is.
   */
  public static void injectMUserConfigRepository(CoupleInfoApi instance,
      UserConfigRepository mUserConfigRepository) {
    instance.mUserConfigRepository = mUserConfigRepository;
  }
}

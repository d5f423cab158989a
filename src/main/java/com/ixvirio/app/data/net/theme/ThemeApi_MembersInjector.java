/*
 * Injects Gson and AppSettingsRepository into a ThemeApi that already exists, the same two steps
 * ThemeApi_Factory.provideInstance takes after construction, so it serves instances built another
 * way, such as with newThemeApi. The providers are stored at creation and each is queried once per
 * injectMembers call, Gson first.
 */
package com.ixvirio.app.data.net.theme;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeApi_MembersInjector implements MembersInjector<ThemeApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public ThemeApi_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  /**
   * Only wraps the providers; nothing is fetched from them until injectMembers.
   */
  public static MembersInjector<ThemeApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new ThemeApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ThemeApi instance) {
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

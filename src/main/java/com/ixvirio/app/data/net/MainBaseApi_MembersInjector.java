/*
 * Performs field injection for MainBaseApi. injectMembers stores a Gson and an
 * AppSettingsRepository, each taken from its provider at call time, into fields declared on
 * BaseApi. It goes through BaseApi's injector, so it must run after construction and before the
 * instance relies on those fields.
 */
package com.ixvirio.app.data.net;

import com.google.gson.Gson;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainBaseApi_MembersInjector
    implements MembersInjector<MainBaseApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public MainBaseApi_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<MainBaseApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new MainBaseApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(MainBaseApi instance) {
    // Writes the inherited BaseApi fields; MainBaseApi declares no injected fields of its own.
    com.ixvirio.app.data.net.BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    com.ixvirio.app.data.net.BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

/*
 * Performs field injection for ServerBaseApi. Each injectMembers call takes a Gson and an
 * AppSettingsRepository from their providers and stores them in the fields declared on BaseApi. It
 * delegates to BaseApi's injector, and it must run after construction and before those fields are
 * used.
 */
package com.ixvirio.app.data.net;

import com.google.gson.Gson;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerBaseApi_MembersInjector
    implements MembersInjector<ServerBaseApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public ServerBaseApi_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<ServerBaseApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new ServerBaseApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ServerBaseApi instance) {
    // Both fields live on BaseApi, so subclasses share this same injection path.
    com.ixvirio.app.data.net.BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    com.ixvirio.app.data.net.BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

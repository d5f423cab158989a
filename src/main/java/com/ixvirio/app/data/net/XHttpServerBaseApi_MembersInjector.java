/*
 * Performs field injection for XHttpServerBaseApi. Each injectMembers call reads a Gson and an
 * AppSettingsRepository from their providers and writes them into the fields declared on BaseApi.
 * It goes through BaseApi's injector, so it must run after construction and before the instance
 * relies on those fields.
 */
package com.ixvirio.app.data.net;

import com.google.gson.Gson;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XHttpServerBaseApi_MembersInjector
    implements MembersInjector<XHttpServerBaseApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public XHttpServerBaseApi_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<XHttpServerBaseApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new XHttpServerBaseApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(XHttpServerBaseApi instance) {
    com.ixvirio.app.data.net.BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    com.ixvirio.app.data.net.BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

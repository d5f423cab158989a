/*
 * Performs field injection for UploadBaseApi and its subclasses. Each injectMembers call reads a
 * Gson and an AppSettingsRepository from their providers and stores them in BaseApi's fields
 * through BaseApi's injector. uploadFile reads mGson when it parses the upload response, so this
 * injection must run before any upload.
 */
package com.ixvirio.app.data.net;

import com.google.gson.Gson;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadBaseApi_MembersInjector
    implements MembersInjector<UploadBaseApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public UploadBaseApi_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<UploadBaseApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new UploadBaseApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(UploadBaseApi instance) {
    com.ixvirio.app.data.net.BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    com.ixvirio.app.data.net.BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

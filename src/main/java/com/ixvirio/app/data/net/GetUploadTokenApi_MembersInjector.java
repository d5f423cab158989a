/*
 * Sets the Gson and AppSettingsRepository fields that GetUploadTokenApi inherits from BaseApi,
 * reusing BaseApi_MembersInjector's static writers with one provider lookup per field on each
 * call.
 */
package com.ixvirio.app.data.net;

import com.google.gson.Gson;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetUploadTokenApi_MembersInjector implements MembersInjector<GetUploadTokenApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public GetUploadTokenApi_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<GetUploadTokenApi> create(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new GetUploadTokenApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(GetUploadTokenApi instance) {
    // Same order as the factory: Gson first, then settings.
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

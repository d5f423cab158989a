/*
 * Fills the base-class Gson and settings repository fields on a PrivacyUploadApi that already
 * exists, reading each provider once per injectMembers call. It pairs with newPrivacyUploadApi,
 * which constructs without these fields, and it repeats the two injection steps that
 * provideInstance performs.
 */
package com.ixvirio.app.data.net.image;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyUploadApi_MembersInjector implements MembersInjector<PrivacyUploadApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public PrivacyUploadApi_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<PrivacyUploadApi> create(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new PrivacyUploadApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(PrivacyUploadApi instance) {
    // Gson is set before the repository, the same order the factory uses.
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

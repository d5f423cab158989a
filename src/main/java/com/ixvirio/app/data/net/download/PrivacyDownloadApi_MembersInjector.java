/*
 * Dagger members injector for PrivacyDownloadApi that sets the Gson and AppSettingsRepository
 * fields inherited from BaseApi on an existing instance. It hands each field to
 * BaseApi_MembersInjector and reads a value from its provider each time injectMembers runs.
 */
package com.ixvirio.app.data.net.download;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyDownloadApi_MembersInjector implements MembersInjector<PrivacyDownloadApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public PrivacyDownloadApi_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<PrivacyDownloadApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new PrivacyDownloadApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(PrivacyDownloadApi instance) {
    // Provider values are fetched at each injection and applied to the given instance, after its
    // constructor has run.
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

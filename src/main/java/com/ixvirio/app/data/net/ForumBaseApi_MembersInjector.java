/*
 * Fills the Gson and AppSettingsRepository fields that ForumBaseApi inherits, by delegating to
 * BaseApi_MembersInjector's static writers, so the subclass needs no writers of its own. Each
 * injectMembers call fetches one value from each provider.
 */
package com.ixvirio.app.data.net;

import com.google.gson.Gson;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumBaseApi_MembersInjector implements MembersInjector<ForumBaseApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public ForumBaseApi_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<ForumBaseApi> create(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new ForumBaseApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ForumBaseApi instance) {
    // Both fields are declared on BaseApi, so the parent's writers serve here.
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

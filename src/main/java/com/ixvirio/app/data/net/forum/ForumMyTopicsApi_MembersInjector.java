/*
 * Supplies the Gson and AppSettingsRepository values to an already constructed ForumMyTopicsApi.
 * It reuses BaseApi_MembersInjector for both, which suits instances made with the bare constructor
 * or with ForumMyTopicsApi_Factory.newForumMyTopicsApi.
 */
package com.ixvirio.app.data.net.forum;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumMyTopicsApi_MembersInjector implements MembersInjector<ForumMyTopicsApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public ForumMyTopicsApi_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<ForumMyTopicsApi> create(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new ForumMyTopicsApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * Both providers are read on every call, so injecting the same instance again replaces its
   * values with whatever the providers return then.
   */
  @Override
  public void injectMembers(ForumMyTopicsApi instance) {
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

/*
 * Fills the two fields that TopicRepliesDeleteApi inherits from its base API, the Gson and the
 * AppSettingsRepository, on an object that already exists. Both providers are stored when the
 * injector is built. Each provider is asked for its value only when injectMembers runs. The values
 * go through the shared BaseApi_MembersInjector setters, so every API class sets these fields the
 * same way.
 */
package com.ixvirio.app.data.net.forum;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicRepliesDeleteApi_MembersInjector implements MembersInjector<TopicRepliesDeleteApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public TopicRepliesDeleteApi_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<TopicRepliesDeleteApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new TopicRepliesDeleteApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(TopicRepliesDeleteApi instance) {
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(
        instance, mAppSettingsRepositoryProvider.get());
  }
}

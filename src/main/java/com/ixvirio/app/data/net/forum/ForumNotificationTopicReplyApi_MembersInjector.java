/*
 * Completes a ForumNotificationTopicReplyApi after construction by passing it the Gson and
 * AppSettingsRepository through BaseApi_MembersInjector. Objects built through the constructor
 * alone need this before they can parse reply lists.
 */
package com.ixvirio.app.data.net.forum;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumNotificationTopicReplyApi_MembersInjector implements MembersInjector<ForumNotificationTopicReplyApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public ForumNotificationTopicReplyApi_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<ForumNotificationTopicReplyApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new ForumNotificationTopicReplyApi_MembersInjector(
        mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ForumNotificationTopicReplyApi instance) {
    // Each call reads both providers again, so injecting one instance twice can leave it holding
    // different objects when the providers are unscoped.
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

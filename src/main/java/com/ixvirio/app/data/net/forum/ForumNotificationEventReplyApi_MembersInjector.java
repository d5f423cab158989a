/*
 * Gives an existing ForumNotificationEventReplyApi the Gson and AppSettingsRepository it needs
 * after construction by passing them to BaseApi_MembersInjector. Objects made through the
 * constructor alone need this step before they parse any reply.
 */
package com.ixvirio.app.data.net.forum;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumNotificationEventReplyApi_MembersInjector implements MembersInjector<ForumNotificationEventReplyApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public ForumNotificationEventReplyApi_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<ForumNotificationEventReplyApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new ForumNotificationEventReplyApi_MembersInjector(
        mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ForumNotificationEventReplyApi instance) {
    // The providers are read afresh on every call, so repeated injection of one instance may
    // replace its members when the providers are unscoped.
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

/*
 * Sets the Gson and AppSettingsRepository members on an existing EventRepliesApi, reading both
 * stored Providers again on every injectMembers call and delegating to BaseApi_MembersInjector. It
 * is the step that sets mGson on instances built by the constructor or by newEventRepliesApi.
 */
package com.ixvirio.app.data.net.forum;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventRepliesApi_MembersInjector implements MembersInjector<EventRepliesApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public EventRepliesApi_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {  
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  /**
   * Only wraps the two providers; nothing is read until injectMembers.
   */
  public static MembersInjector<EventRepliesApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {  
    return new EventRepliesApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(EventRepliesApi instance) {
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

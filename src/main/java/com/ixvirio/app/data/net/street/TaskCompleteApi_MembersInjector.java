/*
 * Supplies a TaskCompleteApi instance with its Gson and AppSettingsRepository after the instance
 * already exists. The two providers are held from create or the constructor. On every call,
 * injectMembers asks each provider for a value and hands both to BaseApi_MembersInjector, so the
 * instance gets whatever the providers return at that moment.
 */
package com.ixvirio.app.data.net.street;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskCompleteApi_MembersInjector implements MembersInjector<TaskCompleteApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public TaskCompleteApi_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  /**
   * Static entry point that only wraps the two providers; no value is requested from them until
   * injectMembers runs.
   */
  public static MembersInjector<TaskCompleteApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new TaskCompleteApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskCompleteApi instance) {
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

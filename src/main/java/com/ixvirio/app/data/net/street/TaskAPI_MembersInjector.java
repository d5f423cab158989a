/*
 * Sets mGson and mAppSettingsRepository on a TaskAPI that already exists, by delegating to
 * BaseApi_MembersInjector, since TaskAPI adds no injected fields.
 */
package com.ixvirio.app.data.net.street;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskAPI_MembersInjector implements MembersInjector<TaskAPI> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public TaskAPI_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<TaskAPI> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new TaskAPI_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * Reads each provider once per call, so repeated injection overwrites both fields with the
   * providers' current values.
   */
  @Override
  public void injectMembers(TaskAPI instance) {
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

/*
 * A Dagger members injector that fills the Gson and AppSettingsRepository fields of an existing
 * DiaryApi. It delegates to BaseApi_MembersInjector because those fields belong to the BaseApi
 * supertype.
 */
package com.ixvirio.app.data.net.diary;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiaryApi_MembersInjector implements MembersInjector<DiaryApi> {

  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public DiaryApi_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<DiaryApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new DiaryApi_MembersInjector(
        mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(DiaryApi instance) {
    // Every call takes fresh values from both providers and overwrites the fields.
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }

}

/*
 * Dagger members injector that fills the Gson and AppSettingsRepository fields of an already built
 * FaceCollectionApi. It delegates to BaseApi_MembersInjector, making the same two calls the
 * factory makes after construction.
 */
package com.ixvirio.app.data.net.face;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceCollectionApi_MembersInjector implements MembersInjector<FaceCollectionApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public FaceCollectionApi_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<FaceCollectionApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new FaceCollectionApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(FaceCollectionApi instance) {
    // Each injectMembers call takes fresh values from both providers.
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(
        instance, mAppSettingsRepositoryProvider.get());
  }
}

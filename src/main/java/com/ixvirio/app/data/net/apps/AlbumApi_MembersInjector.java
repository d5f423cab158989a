/*
 * Fills the injected fields that AlbumApi inherits from its base class. Each injectMembers call
 * asks each Provider for a value and passes it to the BaseApi_MembersInjector setters, Gson first
 * and AppSettingsRepository second.
 */
package com.ixvirio.app.data.net.apps;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumApi_MembersInjector implements MembersInjector<AlbumApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public AlbumApi_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  /**
   * Only stores the providers; neither is queried until injectMembers runs.
   */
  public static MembersInjector<AlbumApi> create(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new AlbumApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(AlbumApi instance) {
    // Only the two base-class fields are set here, so any field AlbumApi declares itself is not
    // filled by this injector.
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

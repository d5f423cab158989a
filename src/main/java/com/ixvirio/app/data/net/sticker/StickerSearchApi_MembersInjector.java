/*
 * Fills the injectable fields of a StickerSearchApi that has already been constructed. It pulls a
 * Gson and an AppSettingsRepository from its providers and hands each to BaseApi_MembersInjector.
 * Nothing is resolved until injectMembers runs, and each run calls get() on both providers again.
 */
package com.ixvirio.app.data.net.sticker;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StickerSearchApi_MembersInjector implements MembersInjector<StickerSearchApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public StickerSearchApi_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<StickerSearchApi> create(Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new StickerSearchApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * Only the two fields handled by BaseApi_MembersInjector are set, because StickerSearchApi
   * itself declares no injected fields.
   */
  @Override
  public void injectMembers(StickerSearchApi instance) {
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}

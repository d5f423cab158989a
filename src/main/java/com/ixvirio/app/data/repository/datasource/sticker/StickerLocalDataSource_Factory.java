/*
 * Dagger factory for StickerLocalDataSource. get() delegates to provideInstance, which takes a
 * Gson from the provider and constructs a new local source on every call. create wraps the
 * provider.
 */
package com.ixvirio.app.data.repository.datasource.sticker;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * describe: sticker 本地数据源实现
 */
public final class StickerLocalDataSource_Factory implements Factory<StickerLocalDataSource> {
  private final Provider<Gson> mGsonProvider;

  public StickerLocalDataSource_Factory(Provider<Gson> mGsonProvider) {
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public StickerLocalDataSource get() {
    return provideInstance(mGsonProvider);
  }

  public static StickerLocalDataSource provideInstance(Provider<Gson> mGsonProvider) {
    return new StickerLocalDataSource(mGsonProvider.get());
  }

  public static StickerLocalDataSource_Factory create(Provider<Gson> mGsonProvider) {
    return new StickerLocalDataSource_Factory(mGsonProvider);
  }

  /**
   * Builds the local source from a Gson the caller already holds.
   */
  public static StickerLocalDataSource newStickerLocalDataSource(Gson gson) {
    return new StickerLocalDataSource(gson);
  }
}

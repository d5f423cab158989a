/*
 * Dagger factory for StickerRemoteDataSource. get() calls provideInstance, which asks the
 * StickerSearchApi provider for an instance each time and wraps it in a new remote source, so
 * repeated calls may return different objects. create only wraps the provider.
 */
package com.ixvirio.app.data.repository.datasource.sticker;

import com.ixvirio.app.data.net.sticker.StickerSearchApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * describe: 网络表情数据源
 */
public final class StickerRemoteDataSource_Factory implements Factory<StickerRemoteDataSource> {
  private final Provider<StickerSearchApi> mStickerSearchApiProvider;

  public StickerRemoteDataSource_Factory(Provider<StickerSearchApi> mStickerSearchApiProvider) {
    this.mStickerSearchApiProvider = mStickerSearchApiProvider;
  }

  @Override
  public StickerRemoteDataSource get() {
    return provideInstance(mStickerSearchApiProvider);
  }

  public static StickerRemoteDataSource provideInstance(
      Provider<StickerSearchApi> mStickerSearchApiProvider) {
    // Resolving the provider here rather than in the constructor postpones creating the API until
    // a source is actually requested.
    return new StickerRemoteDataSource(mStickerSearchApiProvider.get());
  }

  public static StickerRemoteDataSource_Factory create(
      Provider<StickerSearchApi> mStickerSearchApiProvider) {
    return new StickerRemoteDataSource_Factory(mStickerSearchApiProvider);
  }

  /**
   * Builds the remote source from an API instance supplied directly, without a provider.
   */
  public static StickerRemoteDataSource newStickerRemoteDataSource(StickerSearchApi mStickerSearchApi) {
    return new StickerRemoteDataSource(mStickerSearchApi);
  }
}

/*
 * Supplies sync implementations for dependency injection from a single API provider. Each get()
 * resolves the provider and builds a new instance. create wraps a provider, and
 * newLoveTrackDataSyncImpl builds directly from a ready API object.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import com.ixvirio.app.data.net.loveTrack.LoveTrackApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "ProviderToString"
})
public final class LoveTrackDataSyncImpl_Factory implements Factory<LoveTrackDataSyncImpl> {
  private final Provider<LoveTrackApi> loveTrackApiProvider;

  public LoveTrackDataSyncImpl_Factory(Provider<LoveTrackApi> loveTrackApiProvider) {
    this.loveTrackApiProvider = loveTrackApiProvider;
  }

  @Override
  public LoveTrackDataSyncImpl get() {
    return provideInstance(loveTrackApiProvider);
  }

  // Resolves the API provider once per call, so each instance gets whatever the provider returns
  // at that moment.
  public static LoveTrackDataSyncImpl provideInstance(Provider<LoveTrackApi> loveTrackApiProvider) {
    return new LoveTrackDataSyncImpl(loveTrackApiProvider.get());
  }

  public static LoveTrackDataSyncImpl_Factory create(Provider<LoveTrackApi> loveTrackApiProvider) {
    return new LoveTrackDataSyncImpl_Factory(loveTrackApiProvider);
  }

  public static LoveTrackDataSyncImpl newLoveTrackDataSyncImpl(LoveTrackApi loveTrackApi) {
    return new LoveTrackDataSyncImpl(loveTrackApi);
  }
}

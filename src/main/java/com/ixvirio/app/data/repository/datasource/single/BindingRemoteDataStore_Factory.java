/*
 * Dagger factory for BindingRemoteDataStore. get() delegates to provideInstance, which asks the
 * SingleOldApi provider for an API instance on every call and wraps it in a new store, so each
 * call can produce a separate store. create only wraps the provider.
 */
package com.ixvirio.app.data.repository.datasource.single;

import com.ixvirio.app.data.net.single.SingleOldApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 邀请伴侣
 */
public final class BindingRemoteDataStore_Factory implements Factory<BindingRemoteDataStore> {
  private final Provider<SingleOldApi> singleOldApiProvider;

  public BindingRemoteDataStore_Factory(Provider<SingleOldApi> singleOldApiProvider) {
    this.singleOldApiProvider = singleOldApiProvider;
  }

  @Override
  public BindingRemoteDataStore get() {
    return provideInstance(singleOldApiProvider);
  }

  public static BindingRemoteDataStore provideInstance(Provider<SingleOldApi> singleOldApiProvider) {
    return new BindingRemoteDataStore(singleOldApiProvider.get());
  }

  public static BindingRemoteDataStore_Factory create(Provider<SingleOldApi> singleOldApiProvider) {
    return new BindingRemoteDataStore_Factory(singleOldApiProvider);
  }

  /**
   * Skips the provider entirely and wraps an API instance the caller supplies.
   */
  public static BindingRemoteDataStore newBindingRemoteDataStore(SingleOldApi singleOldApi) {
    return new BindingRemoteDataStore(singleOldApi);
  }
}

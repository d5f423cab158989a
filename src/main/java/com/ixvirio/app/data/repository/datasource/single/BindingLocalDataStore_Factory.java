/*
 * Dagger factory that builds BindingLocalDataStore objects from a Gson provider. Both get() and
 * the static provideInstance pull a Gson from the provider on every call and construct a new
 * store, so nothing is cached here. create wraps a provider in a factory.
 */
package com.ixvirio.app.data.repository.datasource.single;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 邀请伴侣
 */
public final class BindingLocalDataStore_Factory implements Factory<BindingLocalDataStore> {
  private final Provider<Gson> gsonProvider;

  public BindingLocalDataStore_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BindingLocalDataStore get() {
    return provideInstance(gsonProvider);
  }

  public static BindingLocalDataStore provideInstance(Provider<Gson> gsonProvider) {
    return new BindingLocalDataStore(gsonProvider.get());
  }

  public static BindingLocalDataStore_Factory create(Provider<Gson> gsonProvider) {
    return new BindingLocalDataStore_Factory(gsonProvider);
  }

  /**
   * Builds a store directly from a Gson the caller already holds, without going through a
   * provider.
   */
  public static BindingLocalDataStore newBindingLocalDataStore(Gson gson) {
    return new BindingLocalDataStore(gson);
  }
}

/*
 * Dagger factory for SingleCommonLocalDataSource. get() and provideInstance fetch a Gson from the
 * provider on every call and build a new data source, so this factory itself holds no instance.
 * create wraps the provider.
 */
package com.ixvirio.app.data.repository.datasource.single;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleCommonLocalDataSource_Factory implements Factory<SingleCommonLocalDataSource> {
  private final Provider<Gson> mGsonProvider;

  public SingleCommonLocalDataSource_Factory(Provider<Gson> mGsonProvider) {
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public SingleCommonLocalDataSource get() {
    return provideInstance(mGsonProvider);
  }

  public static SingleCommonLocalDataSource provideInstance(Provider<Gson> mGsonProvider) {
    return new SingleCommonLocalDataSource(mGsonProvider.get());
  }

  public static SingleCommonLocalDataSource_Factory create(Provider<Gson> mGsonProvider) {
    return new SingleCommonLocalDataSource_Factory(mGsonProvider);
  }

  /**
   * Builds the data source from a Gson passed in directly, with no provider involved.
   */
  public static SingleCommonLocalDataSource newSingleCommonLocalDataSource(Gson mGson) {
    return new SingleCommonLocalDataSource(mGson);
  }
}

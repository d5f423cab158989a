/*
 * Dagger factory for HomeMainCoupleInfoCacheImpl; with no dependencies it needs no state, so
 * create() returns one shared INSTANCE.
 */
package com.ixvirio.app.data.cache.impl;

import dagger.internal.Factory;

public final class HomeMainCoupleInfoCacheImpl_Factory implements Factory<HomeMainCoupleInfoCacheImpl> {
  private static final HomeMainCoupleInfoCacheImpl_Factory INSTANCE = new HomeMainCoupleInfoCacheImpl_Factory();

  @Override
  public HomeMainCoupleInfoCacheImpl get() {
    // Returns a new cache on every call.
    return provideInstance();
  }

  public static HomeMainCoupleInfoCacheImpl provideInstance() {
    return new HomeMainCoupleInfoCacheImpl();
  }

  public static HomeMainCoupleInfoCacheImpl_Factory create() {
    return INSTANCE;
  }

  public static HomeMainCoupleInfoCacheImpl newHomeMainCoupleInfoCacheImpl() {
    return new HomeMainCoupleInfoCacheImpl();
  }
}

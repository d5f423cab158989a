/*
 * Dagger Factory for HomeMainCoupleInfoModelMapper. One shared factory instance is handed out, and
 * every call to get() builds a new mapper, since the mapper has no dependencies.
 */
package com.ixvirio.app.presentation.home.model.mapper;

import dagger.internal.Factory;

public final class HomeMainCoupleInfoModelMapper_Factory implements Factory<HomeMainCoupleInfoModelMapper> {
  /**
   * Created eagerly and returned by create(). It holds no state.
   */
  private static final HomeMainCoupleInfoModelMapper_Factory INSTANCE = new HomeMainCoupleInfoModelMapper_Factory();

  @Override
  public HomeMainCoupleInfoModelMapper get() {  
    // Returns a new mapper on every call. The factory itself does no caching.
    return provideInstance();
  }
  public static HomeMainCoupleInfoModelMapper provideInstance() {
    return new HomeMainCoupleInfoModelMapper();
  }

  public static HomeMainCoupleInfoModelMapper_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a mapper in the same way as provideInstance.
   */
  public static HomeMainCoupleInfoModelMapper newHomeMainCoupleInfoModelMapper() {
    return new HomeMainCoupleInfoModelMapper();
  }
}

/*
 * Builds HomeMainDataStoreFactory for Dagger from four Providers, one per constructor argument.
 * get defers to provideInstance, which calls get once on each Provider and passes the results to
 * the constructor in parameter order. create wraps the Providers, and newHomeMainDataStoreFactory
 * builds directly from objects that are already resolved. No instance is kept here, so any reuse
 * depends on the scope wrapped around this factory.
 */
package com.ixvirio.app.data.repository.datasource.home.main;

import com.ixvirio.app.data.cache.HomeMainCoupleInfoCache;
import com.ixvirio.app.data.net.base.CoupleInfoApi;
import com.ixvirio.app.data.net.base.GoToSleepApi;
import com.ixvirio.app.data.net.base.SendAlarmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeMainDataStoreFactory_Factory implements Factory<HomeMainDataStoreFactory> {
  /**
   * Providers are stored instead of their values, so dependencies are resolved only when get runs.
   */
  private final Provider<SendAlarmApi> sendAlarmApiProvider;

  private final Provider<CoupleInfoApi> coupleInfoApiProvider;

  private final Provider<HomeMainCoupleInfoCache> homeMainCoupleInfoCacheProvider;

  private final Provider<GoToSleepApi> goToSleepApiProvider;

  public HomeMainDataStoreFactory_Factory(
      Provider<SendAlarmApi> sendAlarmApiProvider,
      Provider<CoupleInfoApi> coupleInfoApiProvider,
      Provider<HomeMainCoupleInfoCache> homeMainCoupleInfoCacheProvider,
      Provider<GoToSleepApi> goToSleepApiProvider) {
    this.sendAlarmApiProvider = sendAlarmApiProvider;
    this.coupleInfoApiProvider = coupleInfoApiProvider;
    this.homeMainCoupleInfoCacheProvider = homeMainCoupleInfoCacheProvider;
    this.goToSleepApiProvider = goToSleepApiProvider;
  }

  @Override
  public HomeMainDataStoreFactory get() {
    // Each call resolves the Providers again and constructs a new object.
    return provideInstance(
        sendAlarmApiProvider,
        coupleInfoApiProvider,
        homeMainCoupleInfoCacheProvider,
        goToSleepApiProvider);
  }

  public static HomeMainDataStoreFactory provideInstance(
      Provider<SendAlarmApi> sendAlarmApiProvider,
      Provider<CoupleInfoApi> coupleInfoApiProvider,
      Provider<HomeMainCoupleInfoCache> homeMainCoupleInfoCacheProvider,
      Provider<GoToSleepApi> goToSleepApiProvider) {
    // Arguments follow the constructor: alarm API, couple info API, cache, sleep API.
    return new HomeMainDataStoreFactory(
        sendAlarmApiProvider.get(),
        coupleInfoApiProvider.get(),
        homeMainCoupleInfoCacheProvider.get(),
        goToSleepApiProvider.get());
  }

  /**
   * Static entry that wraps the Providers without resolving any of them yet.
   */
  public static HomeMainDataStoreFactory_Factory create(
      Provider<SendAlarmApi> sendAlarmApiProvider,
      Provider<CoupleInfoApi> coupleInfoApiProvider,
      Provider<HomeMainCoupleInfoCache> homeMainCoupleInfoCacheProvider,
      Provider<GoToSleepApi> goToSleepApiProvider) {
    return new HomeMainDataStoreFactory_Factory(
        sendAlarmApiProvider,
        coupleInfoApiProvider,
        homeMainCoupleInfoCacheProvider,
        goToSleepApiProvider);
  }

  /**
   * Skips the Providers entirely, for callers that already hold all four dependencies.
   */
  public static HomeMainDataStoreFactory newHomeMainDataStoreFactory(
      SendAlarmApi sendAlarmApi,
      CoupleInfoApi coupleInfoApi,
      HomeMainCoupleInfoCache homeMainCoupleInfoCache,
      GoToSleepApi goToSleepApi) {
    return new HomeMainDataStoreFactory(
        sendAlarmApi, coupleInfoApi, homeMainCoupleInfoCache, goToSleepApi);
  }
}

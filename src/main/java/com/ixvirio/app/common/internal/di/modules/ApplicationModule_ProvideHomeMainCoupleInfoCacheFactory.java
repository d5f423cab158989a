/*
 * Provides HomeMainCoupleInfoCache through a Dagger Factory. Each get asks the stored provider for
 * a HomeMainCoupleInfoCacheImpl, passes it through the module's provideHomeMainCoupleInfoCache,
 * and checks the returned value is not null. Since the module returns its argument unchanged,
 * callers receive the provider's instance seen through the cache interface.
 */
package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.data.cache.HomeMainCoupleInfoCache;
import com.ixvirio.app.data.cache.impl.HomeMainCoupleInfoCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHomeMainCoupleInfoCacheFactory implements Factory<HomeMainCoupleInfoCache> {
  private final ApplicationModule module;

  /**
   * Source of the concrete cache; called once per get, so one shared cache comes only from this
   * provider's own scoping.
   */
  private final Provider<HomeMainCoupleInfoCacheImpl> homeMainCoupleInfoCacheImplProvider;

  public ApplicationModule_ProvideHomeMainCoupleInfoCacheFactory(ApplicationModule module,
      Provider<HomeMainCoupleInfoCacheImpl> homeMainCoupleInfoCacheImplProvider) {
    this.module = module;
    this.homeMainCoupleInfoCacheImplProvider = homeMainCoupleInfoCacheImplProvider;
  }

  @Override
  public HomeMainCoupleInfoCache get() {
    return provideInstance(module, homeMainCoupleInfoCacheImplProvider);
  }

  public static HomeMainCoupleInfoCache provideInstance(ApplicationModule module,
      Provider<HomeMainCoupleInfoCacheImpl> homeMainCoupleInfoCacheImplProvider) {
    // The provider runs before the module method, which only passes the value through under the
    // interface type.
    return proxyProvideHomeMainCoupleInfoCache(module, homeMainCoupleInfoCacheImplProvider.get());
  }

  public static ApplicationModule_ProvideHomeMainCoupleInfoCacheFactory create(ApplicationModule module,
      Provider<HomeMainCoupleInfoCacheImpl> homeMainCoupleInfoCacheImplProvider) {
    // Stores the module and provider without calling either; creation is deferred until get.
    return new ApplicationModule_ProvideHomeMainCoupleInfoCacheFactory(module, homeMainCoupleInfoCacheImplProvider);
  }

  public static HomeMainCoupleInfoCache proxyProvideHomeMainCoupleInfoCache(ApplicationModule instance,
      HomeMainCoupleInfoCacheImpl homeMainCoupleInfoCacheImpl) {
    // Throws NullPointerException with this message only if the provider handed back null.
    return Preconditions.checkNotNull(instance.provideHomeMainCoupleInfoCache(homeMainCoupleInfoCacheImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

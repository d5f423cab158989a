/*
 * Supplies ForumUserInfoCache through a Dagger Factory: get fetches a ForumUserInfoCacheImpl from
 * the stored provider and passes it through the module's provideForumUserInfoCache. The module
 * returns the implementation as its cache interface, and a null result is rejected before it
 * reaches the caller.
 */
package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.data.cache.ForumUserInfoCache;
import com.ixvirio.app.data.cache.impl.ForumUserInfoCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideForumUserInfoCacheFactory implements Factory<ForumUserInfoCache> {
  private final ApplicationModule module;

  /**
   * Yields the concrete user-info cache; whether repeated get calls share one cache depends on
   * this provider's scoping.
   */
  private final Provider<ForumUserInfoCacheImpl> forumUserInfoCacheImplProvider;

  public ApplicationModule_ProvideForumUserInfoCacheFactory(ApplicationModule module,
      Provider<ForumUserInfoCacheImpl> forumUserInfoCacheImplProvider) {
    this.module = module;
    this.forumUserInfoCacheImplProvider = forumUserInfoCacheImplProvider;
  }

  @Override
  public ForumUserInfoCache get() {
    return provideInstance(module, forumUserInfoCacheImplProvider);
  }

  public static ForumUserInfoCache provideInstance(ApplicationModule module,
      Provider<ForumUserInfoCacheImpl> forumUserInfoCacheImplProvider) {
    // Asks the provider first, then the module; the module only widens the type and adds no work
    // of its own.
    return proxyProvideForumUserInfoCache(module, forumUserInfoCacheImplProvider.get());
  }

  public static ApplicationModule_ProvideForumUserInfoCacheFactory create(ApplicationModule module,
      Provider<ForumUserInfoCacheImpl> forumUserInfoCacheImplProvider) {
    // Only records the module and provider; no cache is created until get is called.
    return new ApplicationModule_ProvideForumUserInfoCacheFactory(module, forumUserInfoCacheImplProvider);
  }

  public static ForumUserInfoCache proxyProvideForumUserInfoCache(ApplicationModule instance,
      ForumUserInfoCacheImpl forumUserInfoCacheImpl) {
    // A null here can only come from the provider, because the module method returns its parameter
    // unchanged.
    return Preconditions.checkNotNull(instance.provideForumUserInfoCache(forumUserInfoCacheImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

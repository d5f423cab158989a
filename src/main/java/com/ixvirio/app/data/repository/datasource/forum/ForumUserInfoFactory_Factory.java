/*
 * Implements Dagger's Factory for ForumUserInfoFactory with one provider for the API and one for
 * the cache. get() delegates to provideInstance, which resolves both providers and passes the API
 * before the cache, matching the constructor's order. create() wraps the providers, and
 * newForumUserInfoFactory takes objects that are already resolved. No instance is cached here, so
 * this class does not enforce the Singleton scope on the target.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.cache.ForumUserInfoCache;
import com.ixvirio.app.data.net.forum.ForumUserInfoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumUserInfoFactory_Factory implements Factory<ForumUserInfoFactory> {
  private final Provider<ForumUserInfoApi> apiProvider;

  private final Provider<ForumUserInfoCache> forumUserInfoCacheProvider;

  public ForumUserInfoFactory_Factory(
      Provider<ForumUserInfoApi> apiProvider,
      Provider<ForumUserInfoCache> forumUserInfoCacheProvider) {
    this.apiProvider = apiProvider;
    this.forumUserInfoCacheProvider = forumUserInfoCacheProvider;
  }

  @Override
  public ForumUserInfoFactory get() {
    return provideInstance(apiProvider, forumUserInfoCacheProvider);
  }

  public static ForumUserInfoFactory provideInstance(
      Provider<ForumUserInfoApi> apiProvider,
      Provider<ForumUserInfoCache> forumUserInfoCacheProvider) {
    // Resolves the API provider before the cache provider on every call, producing a new
    // ForumUserInfoFactory each time.
    return new ForumUserInfoFactory(apiProvider.get(), forumUserInfoCacheProvider.get());
  }

  public static ForumUserInfoFactory_Factory create(
      Provider<ForumUserInfoApi> apiProvider,
      Provider<ForumUserInfoCache> forumUserInfoCacheProvider) {
    return new ForumUserInfoFactory_Factory(apiProvider, forumUserInfoCacheProvider);
  }

  /**
   * Skips providers entirely, for a caller that already holds the API and the cache.
   */
  public static ForumUserInfoFactory newForumUserInfoFactory(
      ForumUserInfoApi api, ForumUserInfoCache forumUserInfoCache) {
    return new ForumUserInfoFactory(api, forumUserInfoCache);
  }
}

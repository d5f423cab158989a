/*
 * Implements Dagger's Factory for ForumSettingStoreFactory. get() resolves the cache provider and
 * passes the result to the constructor, create() wraps a provider, and newForumSettingStoreFactory
 * takes a cache that is already resolved. Nothing is cached here, so this class does not enforce
 * the Singleton scope on the target.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.cache.ForumSettingCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumSettingStoreFactory_Factory implements Factory<ForumSettingStoreFactory> {
  private final Provider<ForumSettingCache> forumSettingCacheProvider;

  public ForumSettingStoreFactory_Factory(
      Provider<ForumSettingCache> forumSettingCacheProvider) {
    this.forumSettingCacheProvider = forumSettingCacheProvider;
  }

  @Override
  public ForumSettingStoreFactory get() {
    return provideInstance(forumSettingCacheProvider);
  }

  public static ForumSettingStoreFactory provideInstance(
      Provider<ForumSettingCache> forumSettingCacheProvider) {
    // The provider is resolved on each call, not when this factory is constructed.
    return new ForumSettingStoreFactory(forumSettingCacheProvider.get());
  }

  public static ForumSettingStoreFactory_Factory create(
      Provider<ForumSettingCache> forumSettingCacheProvider) {
    return new ForumSettingStoreFactory_Factory(forumSettingCacheProvider);
  }

  public static ForumSettingStoreFactory newForumSettingStoreFactory(
      ForumSettingCache forumSettingCache) {
    return new ForumSettingStoreFactory(forumSettingCache);
  }
}

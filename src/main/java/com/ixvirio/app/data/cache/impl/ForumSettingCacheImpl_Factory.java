/*
 * Dagger factory that builds ForumSettingCacheImpl, taking its UserConfigRepository from a
 * Provider at the moment get() is called.
 */
package com.ixvirio.app.data.cache.impl;

import com.ixvirio.app.data.repository.UserConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumSettingCacheImpl_Factory implements Factory<ForumSettingCacheImpl> {
  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public ForumSettingCacheImpl_Factory(
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public ForumSettingCacheImpl get() {
    // Creates a new instance on every call; this factory holds no instance itself.
    return provideInstance(userConfigRepositoryProvider);
  }

  public static ForumSettingCacheImpl provideInstance(
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new ForumSettingCacheImpl(userConfigRepositoryProvider.get());
  }

  public static ForumSettingCacheImpl_Factory create(
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new ForumSettingCacheImpl_Factory(userConfigRepositoryProvider);
  }

  /**
   * Builds an instance from a repository already in hand, without going through a Provider.
   */
  public static ForumSettingCacheImpl newForumSettingCacheImpl(UserConfigRepository repository) {
    return new ForumSettingCacheImpl(repository);
  }
}

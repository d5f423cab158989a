/*
 * Supplies ForumSettingDataRepository instances from a store-factory provider and a mapper
 * provider. get forwards the stored providers to provideInstance, which resolves each one and
 * calls the constructor. create builds the factory itself, and newForumSettingDataRepository
 * constructs directly from ready objects, with no providers involved.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.mapper.forum.ForumSettingEntityDataMapper;
import com.ixvirio.app.data.repository.datasource.forum.ForumSettingStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumSettingDataRepository_Factory implements Factory<ForumSettingDataRepository> {
  private final Provider<ForumSettingStoreFactory> forumSettingStoreFactoryProvider;

  private final Provider<ForumSettingEntityDataMapper> forumSettingEntityDataMapperProvider;

  /**
   * Keeps the two providers without resolving them, so no store factory or mapper is created until
   * a repository is requested.
   */
  public ForumSettingDataRepository_Factory(
      Provider<ForumSettingStoreFactory> forumSettingStoreFactoryProvider,
      Provider<ForumSettingEntityDataMapper> forumSettingEntityDataMapperProvider) {
    this.forumSettingStoreFactoryProvider = forumSettingStoreFactoryProvider;
    this.forumSettingEntityDataMapperProvider = forumSettingEntityDataMapperProvider;
  }

  /**
   * Every call yields a new repository; this class keeps no instance, so the single-instance reuse
   * the repository is marked for has to come from outside it.
   */
  @Override
  public ForumSettingDataRepository get() {
    return provideInstance(forumSettingStoreFactoryProvider, forumSettingEntityDataMapperProvider);
  }

  /**
   * Resolves the store factory before the mapper, matching the constructor's parameter order, each
   * exactly once per repository built.
   */
  public static ForumSettingDataRepository provideInstance(
      Provider<ForumSettingStoreFactory> forumSettingStoreFactoryProvider,
      Provider<ForumSettingEntityDataMapper> forumSettingEntityDataMapperProvider) {
    return new ForumSettingDataRepository(forumSettingStoreFactoryProvider.get(), forumSettingEntityDataMapperProvider.get());
  }

  public static ForumSettingDataRepository_Factory create(
      Provider<ForumSettingStoreFactory> forumSettingStoreFactoryProvider,
      Provider<ForumSettingEntityDataMapper> forumSettingEntityDataMapperProvider) {
    return new ForumSettingDataRepository_Factory(forumSettingStoreFactoryProvider, forumSettingEntityDataMapperProvider);
  }

  /**
   * Bypasses providers entirely; both arguments go to the constructor unchanged.
   */
  public static ForumSettingDataRepository newForumSettingDataRepository(
      ForumSettingStoreFactory forumSettingStoreFactory,
      ForumSettingEntityDataMapper forumSettingEntityDataMapper) {
    return new ForumSettingDataRepository(forumSettingStoreFactory, forumSettingEntityDataMapper);
  }
}

/*
 * Supplies ForumUserDataRepository instances from a store-factory provider and a mapper provider.
 * get hands the stored providers to provideInstance, which resolves each once and passes them to
 * the constructor. create builds the factory, and newForumUserDataRepository constructs directly
 * from ready objects.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.mapper.forum.ForumUserInfoEntityDataMapper;
import com.ixvirio.app.data.repository.datasource.forum.ForumUserInfoFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumUserDataRepository_Factory implements Factory<ForumUserDataRepository> {
  private final Provider<ForumUserInfoFactory> forumUserInfoFactoryProvider;

  private final Provider<ForumUserInfoEntityDataMapper> forumUserInfoEntityDataMapperProvider;

  /**
   * Only stores the providers; nothing is resolved until get or provideInstance runs.
   */
  public ForumUserDataRepository_Factory(
      Provider<ForumUserInfoFactory> forumUserInfoFactoryProvider,
      Provider<ForumUserInfoEntityDataMapper> forumUserInfoEntityDataMapperProvider) {
    this.forumUserInfoFactoryProvider = forumUserInfoFactoryProvider;
    this.forumUserInfoEntityDataMapperProvider = forumUserInfoEntityDataMapperProvider;
  }

  /**
   * Each call produces a new repository; since no instance is kept here, reusing a single
   * repository has to be handled outside this class.
   */
  @Override
  public ForumUserDataRepository get() {
    return provideInstance(forumUserInfoFactoryProvider, forumUserInfoEntityDataMapperProvider);
  }

  /**
   * Resolves the store factory before the mapper, in the constructor's parameter order.
   */
  public static ForumUserDataRepository provideInstance(
      Provider<ForumUserInfoFactory> forumUserInfoFactoryProvider,
      Provider<ForumUserInfoEntityDataMapper> forumUserInfoEntityDataMapperProvider) {
    return new ForumUserDataRepository(forumUserInfoFactoryProvider.get(), forumUserInfoEntityDataMapperProvider.get());
  }

  public static ForumUserDataRepository_Factory create(
      Provider<ForumUserInfoFactory> forumUserInfoFactoryProvider,
      Provider<ForumUserInfoEntityDataMapper> forumUserInfoEntityDataMapperProvider) {
    return new ForumUserDataRepository_Factory(forumUserInfoFactoryProvider, forumUserInfoEntityDataMapperProvider);
  }

  /**
   * Passes both arguments straight to the constructor without checks.
   */
  public static ForumUserDataRepository newForumUserDataRepository(
      ForumUserInfoFactory forumUserInfoFactory,
      ForumUserInfoEntityDataMapper forumUserInfoEntityDataMapper) {
    return new ForumUserDataRepository(forumUserInfoFactory, forumUserInfoEntityDataMapper);
  }
}

/*
 * Builds ForumGroupPresenterImpl instances from a group-list UseCase provider and a
 * ForumDataMapper provider. get() calls the static provideInstance, which takes one value from
 * each provider for the constructor. create pairs providers into a factory, and
 * newForumGroupPresenterImpl takes values that are already resolved.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumGroupPresenterImpl_Factory implements Factory<ForumGroupPresenterImpl> {
  /**
   * Supplies the use case the presenter keeps for its group-list requests.
   */
  private final Provider<UseCase> forumGroupUseCaseProvider;

  private final Provider<ForumDataMapper> forumDataMapperProvider;

  public ForumGroupPresenterImpl_Factory(
      Provider<UseCase> forumGroupUseCaseProvider, 
      Provider<ForumDataMapper> forumDataMapperProvider) {
    this.forumGroupUseCaseProvider = forumGroupUseCaseProvider;
    this.forumDataMapperProvider = forumDataMapperProvider;
  }

  @Override
  public ForumGroupPresenterImpl get() {  
    // The providers are resolved on every call, so how they are scoped decides whether instances
    // share state.
    return provideInstance(forumGroupUseCaseProvider, forumDataMapperProvider);
  }

  public static ForumGroupPresenterImpl provideInstance(
      Provider<UseCase> forumGroupUseCaseProvider, 
      Provider<ForumDataMapper> forumDataMapperProvider) {
    return new ForumGroupPresenterImpl(
        forumGroupUseCaseProvider.get(), forumDataMapperProvider.get());
  }

  public static ForumGroupPresenterImpl_Factory create(
      Provider<UseCase> forumGroupUseCaseProvider, 
      Provider<ForumDataMapper> forumDataMapperProvider) {
    return new ForumGroupPresenterImpl_Factory(
        forumGroupUseCaseProvider, forumDataMapperProvider);
  }

  public static ForumGroupPresenterImpl newForumGroupPresenterImpl(
      UseCase forumGroupUseCase, ForumDataMapper forumDataMapper) {
    return new ForumGroupPresenterImpl(forumGroupUseCase, forumDataMapper);
  }
}

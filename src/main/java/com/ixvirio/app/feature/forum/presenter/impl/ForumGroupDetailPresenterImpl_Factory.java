/*
 * Builds ForumGroupDetailPresenterImpl instances from a topic-list UseCase provider and a
 * ForumDataMapper provider. get() delegates to the static provideInstance, which takes one value
 * from each provider and passes both to the constructor. create wraps a pair of providers in a
 * factory, and newForumGroupDetailPresenterImpl builds a presenter straight from resolved values.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumGroupDetailPresenterImpl_Factory implements Factory<ForumGroupDetailPresenterImpl> {
  /**
   * Supplies the use case the presenter keeps for its topic requests. It is passed as the first
   * constructor argument.
   */
  private final Provider<UseCase> forumGroupTopicUseCaseProvider;

  private final Provider<ForumDataMapper> forumDataMapperProvider;

  public ForumGroupDetailPresenterImpl_Factory(
      Provider<UseCase> forumGroupTopicUseCaseProvider, 
      Provider<ForumDataMapper> forumDataMapperProvider) {
    this.forumGroupTopicUseCaseProvider = forumGroupTopicUseCaseProvider;
    this.forumDataMapperProvider = forumDataMapperProvider;
  }

  @Override
  public ForumGroupDetailPresenterImpl get() {  
    // Each call resolves both providers again, so sharing depends on how the providers are scoped.
    return provideInstance(forumGroupTopicUseCaseProvider, forumDataMapperProvider);
  }

  public static ForumGroupDetailPresenterImpl provideInstance(
      Provider<UseCase> forumGroupTopicUseCaseProvider, 
      Provider<ForumDataMapper> forumDataMapperProvider) {
    return new ForumGroupDetailPresenterImpl(
        forumGroupTopicUseCaseProvider.get(), forumDataMapperProvider.get());
  }

  public static ForumGroupDetailPresenterImpl_Factory create(
      Provider<UseCase> forumGroupTopicUseCaseProvider, 
      Provider<ForumDataMapper> forumDataMapperProvider) {
    return new ForumGroupDetailPresenterImpl_Factory(
        forumGroupTopicUseCaseProvider, forumDataMapperProvider);
  }

  public static ForumGroupDetailPresenterImpl newForumGroupDetailPresenterImpl(
      UseCase forumGroupTopicUseCase, ForumDataMapper forumDataMapper) {
    return new ForumGroupDetailPresenterImpl(forumGroupTopicUseCase, forumDataMapper);
  }
}

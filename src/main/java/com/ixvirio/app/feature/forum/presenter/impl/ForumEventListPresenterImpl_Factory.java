/*
 * Builds ForumEventListPresenterImpl instances from a UseCase provider and a ForumEventInfoMapper
 * provider. get() delegates to the static provideInstance, create wraps two providers in a new
 * factory, and newForumEventListPresenterImpl skips providers and takes values that are already
 * resolved.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.feature.forum.model.mapper.ForumEventInfoMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumEventListPresenterImpl_Factory implements Factory<ForumEventListPresenterImpl> {
  /**
   * Supplies the event list use case, which is passed to the presenter as its first constructor
   * argument.
   */
  private final Provider<UseCase> getEventListUseCaseProvider;

  private final Provider<ForumEventInfoMapper> forumEventInfoMapperProvider;

  public ForumEventListPresenterImpl_Factory(
      Provider<UseCase> getEventListUseCaseProvider, 
      Provider<ForumEventInfoMapper> forumEventInfoMapperProvider) {
    this.getEventListUseCaseProvider = getEventListUseCaseProvider;
    this.forumEventInfoMapperProvider = forumEventInfoMapperProvider;
  }

  @Override
  public ForumEventListPresenterImpl get() {  
    // Each call asks both providers again, so whether two presenters share a use case or mapper
    // depends on how those providers are scoped.
    return provideInstance(getEventListUseCaseProvider, forumEventInfoMapperProvider);
  }

  public static ForumEventListPresenterImpl provideInstance(
      Provider<UseCase> getEventListUseCaseProvider, 
      Provider<ForumEventInfoMapper> forumEventInfoMapperProvider) {
    // Values are fetched in constructor order, use case first and mapper second.
    return new ForumEventListPresenterImpl(
        getEventListUseCaseProvider.get(), forumEventInfoMapperProvider.get());
  }

  public static ForumEventListPresenterImpl_Factory create(
      Provider<UseCase> getEventListUseCaseProvider, 
      Provider<ForumEventInfoMapper> forumEventInfoMapperProvider) {
    return new ForumEventListPresenterImpl_Factory(
        getEventListUseCaseProvider, forumEventInfoMapperProvider);
  }

  public static ForumEventListPresenterImpl newForumEventListPresenterImpl(
      UseCase getEventListUseCase, ForumEventInfoMapper forumEventInfoMapper) {
    return new ForumEventListPresenterImpl(getEventListUseCase, forumEventInfoMapper);
  }
}

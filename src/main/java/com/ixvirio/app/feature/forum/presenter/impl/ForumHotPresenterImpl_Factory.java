package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ForumHotPresenterImpl. Each get() builds a new instance from the three
 * providers.
 */
public final class ForumHotPresenterImpl_Factory implements Factory<ForumHotPresenterImpl> {
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ForumDataMapper> forumDataMapperProvider;

  private final Provider<UseCase> addTopicCheckUseCaseProvider;

  /**
   * The order must follow the presenter constructor: repository, data mapper, then the add-topic
   * check use case.
   */
  public ForumHotPresenterImpl_Factory(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ForumDataMapper> forumDataMapperProvider,
      Provider<UseCase> addTopicCheckUseCaseProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.forumDataMapperProvider = forumDataMapperProvider;
    this.addTopicCheckUseCaseProvider = addTopicCheckUseCaseProvider;
  }

  @Override
  public ForumHotPresenterImpl get() {
    // Shares the construction path with provideInstance, so both routes pass arguments in the same
    // order.
    return provideInstance(forumRepositoryProvider, forumDataMapperProvider, addTopicCheckUseCaseProvider);
  }

  public static ForumHotPresenterImpl provideInstance(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ForumDataMapper> forumDataMapperProvider,
      Provider<UseCase> addTopicCheckUseCaseProvider) {
    return new ForumHotPresenterImpl(forumRepositoryProvider.get(), forumDataMapperProvider.get(), addTopicCheckUseCaseProvider.get());
  }

  public static ForumHotPresenterImpl_Factory create(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ForumDataMapper> forumDataMapperProvider,
      Provider<UseCase> addTopicCheckUseCaseProvider) {
    return new ForumHotPresenterImpl_Factory(forumRepositoryProvider, forumDataMapperProvider, addTopicCheckUseCaseProvider);
  }

  /**
   * Builds the presenter from resolved dependencies, bypassing the providers.
   */
  public static ForumHotPresenterImpl newForumHotPresenterImpl(
      ForumRepository forumRepository,
      ForumDataMapper forumDataMapper,
      UseCase addTopicCheckUseCase) {
    return new ForumHotPresenterImpl(forumRepository, forumDataMapper, addTopicCheckUseCase);
  }
}

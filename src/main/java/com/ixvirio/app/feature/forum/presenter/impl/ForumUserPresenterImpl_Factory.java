/*
 * Builds ForumUserPresenterImpl instances for dependency injection. It holds one Provider for each
 * of the five constructor arguments. get calls provideInstance, which pulls a fresh value from
 * each provider and calls the constructor, so each get returns a new presenter. create wraps a set
 * of providers in a factory, and newForumUserPresenterImpl builds a presenter straight from ready
 * instances. Every method passes its arguments in the constructor's order: mapper, person info,
 * follow, posted topics, joined topics.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.forum.ForumFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumPersonInfoUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumPersonJoinTopicUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumPersonTopicUseCase;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumUserPresenterImpl_Factory implements Factory<ForumUserPresenterImpl> {
  /**
   * The five provider fields are final and are set once in the constructor. They are read only
   * when get is called, not when the factory is built.
   */
  private final Provider<ForumDataMapper> forumDataMapperProvider;

  private final Provider<ForumPersonInfoUseCase> personInfoUseCaseProvider;

  private final Provider<ForumFollowUserUseCase> followUserUseCaseProvider;

  private final Provider<ForumPersonTopicUseCase> topicUseCaseProvider;

  private final Provider<ForumPersonJoinTopicUseCase> joinTopicUseCaseProvider;

  public ForumUserPresenterImpl_Factory(
      Provider<ForumDataMapper> forumDataMapperProvider,
      Provider<ForumPersonInfoUseCase> personInfoUseCaseProvider,
      Provider<ForumFollowUserUseCase> followUserUseCaseProvider,
      Provider<ForumPersonTopicUseCase> topicUseCaseProvider,
      Provider<ForumPersonJoinTopicUseCase> joinTopicUseCaseProvider) {
    this.forumDataMapperProvider = forumDataMapperProvider;
    this.personInfoUseCaseProvider = personInfoUseCaseProvider;
    this.followUserUseCaseProvider = followUserUseCaseProvider;
    this.topicUseCaseProvider = topicUseCaseProvider;
    this.joinTopicUseCaseProvider = joinTopicUseCaseProvider;
  }

  @Override
  public ForumUserPresenterImpl get() {
    // Delegates to the static builder, so get and provideInstance always construct the presenter
    // the same way.
    return provideInstance(
        forumDataMapperProvider,
        personInfoUseCaseProvider,
        followUserUseCaseProvider,
        topicUseCaseProvider,
        joinTopicUseCaseProvider);
  }

  public static ForumUserPresenterImpl provideInstance(
      Provider<ForumDataMapper> forumDataMapperProvider,
      Provider<ForumPersonInfoUseCase> personInfoUseCaseProvider,
      Provider<ForumFollowUserUseCase> followUserUseCaseProvider,
      Provider<ForumPersonTopicUseCase> topicUseCaseProvider,
      Provider<ForumPersonJoinTopicUseCase> joinTopicUseCaseProvider) {
    // Each provider's get runs on every call, so whether two presenters share a dependency depends
    // on what the providers return.
    return new ForumUserPresenterImpl(
        forumDataMapperProvider.get(),
        personInfoUseCaseProvider.get(),
        followUserUseCaseProvider.get(),
        topicUseCaseProvider.get(),
        joinTopicUseCaseProvider.get());
  }

  public static ForumUserPresenterImpl_Factory create(
      Provider<ForumDataMapper> forumDataMapperProvider,
      Provider<ForumPersonInfoUseCase> personInfoUseCaseProvider,
      Provider<ForumFollowUserUseCase> followUserUseCaseProvider,
      Provider<ForumPersonTopicUseCase> topicUseCaseProvider,
      Provider<ForumPersonJoinTopicUseCase> joinTopicUseCaseProvider) {
    // Only stores the providers. Nothing is resolved until get runs.
    return new ForumUserPresenterImpl_Factory(
        forumDataMapperProvider,
        personInfoUseCaseProvider,
        followUserUseCaseProvider,
        topicUseCaseProvider,
        joinTopicUseCaseProvider);
  }

  /** Proxies {@link ForumUserPresenterImpl#ForumUserPresenterImpl} */
  public static ForumUserPresenterImpl newForumUserPresenterImpl(
      ForumDataMapper forumDataMapper,
      ForumPersonInfoUseCase personInfoUseCase,
      ForumFollowUserUseCase followUserUseCase,
      ForumPersonTopicUseCase topicUseCase,
      ForumPersonJoinTopicUseCase joinTopicUseCase) {
    // Skips the providers entirely and passes the given instances straight to the constructor.
    return new ForumUserPresenterImpl(
        forumDataMapper,
        personInfoUseCase,
        followUserUseCase,
        topicUseCase,
        joinTopicUseCase);
  }
}

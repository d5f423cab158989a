/*
 * Builds ForumNotificationPresenterImpl instances from three providers: two supply UseCase objects
 * and one supplies a ForumDataMapper. get() hands off to provideInstance, which asks each provider
 * for a value once and passes the values to the presenter constructor in a fixed order, so every
 * get() call yields a new presenter. create only wraps the providers, while
 * newForumNotificationPresenterImpl takes ready values and does no provider lookup.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumNotificationPresenterImpl_Factory implements Factory<ForumNotificationPresenterImpl> {
  /**
   * Both use case providers have the same type, so only position tells them apart: the first feeds
   * the presenter's list use case, the second its clear use case.
   */
  private final Provider<UseCase> forumNotificationListUseCaseProvider;

  private final Provider<UseCase> forumNotificationClearUseCasProvider;

  private final Provider<ForumDataMapper> forumDataMapperProvider;

  public ForumNotificationPresenterImpl_Factory(
      Provider<UseCase> forumNotificationListUseCaseProvider,
      Provider<UseCase> forumNotificationClearUseCasProvider,
      Provider<ForumDataMapper> forumDataMapperProvider) {
    this.forumNotificationListUseCaseProvider = forumNotificationListUseCaseProvider;
    this.forumNotificationClearUseCasProvider = forumNotificationClearUseCasProvider;
    this.forumDataMapperProvider = forumDataMapperProvider;
  }

  @Override
  public ForumNotificationPresenterImpl get() {
    return provideInstance(
        forumNotificationListUseCaseProvider,
        forumNotificationClearUseCasProvider,
        forumDataMapperProvider);
  }

  /**
   * Calls each provider's get() exactly once, in argument order, so a provider that builds a fresh
   * object yields a fresh one per presenter.
   */
  public static ForumNotificationPresenterImpl provideInstance(
      Provider<UseCase> forumNotificationListUseCaseProvider,
      Provider<UseCase> forumNotificationClearUseCasProvider,
      Provider<ForumDataMapper> forumDataMapperProvider) {
    return new ForumNotificationPresenterImpl(
        forumNotificationListUseCaseProvider.get(),
        forumNotificationClearUseCasProvider.get(),
        forumDataMapperProvider.get());
  }

  public static ForumNotificationPresenterImpl_Factory create(
      Provider<UseCase> forumNotificationListUseCaseProvider,
      Provider<UseCase> forumNotificationClearUseCasProvider,
      Provider<ForumDataMapper> forumDataMapperProvider) {
    return new ForumNotificationPresenterImpl_Factory(
        forumNotificationListUseCaseProvider,
        forumNotificationClearUseCasProvider,
        forumDataMapperProvider);
  }

  public static ForumNotificationPresenterImpl newForumNotificationPresenterImpl(
      UseCase forumNotificationListUseCase,
      UseCase forumNotificationClearUseCas,
      ForumDataMapper forumDataMapper) {
    return new ForumNotificationPresenterImpl(
        forumNotificationListUseCase,
        forumNotificationClearUseCas,
        forumDataMapper);
  }
}

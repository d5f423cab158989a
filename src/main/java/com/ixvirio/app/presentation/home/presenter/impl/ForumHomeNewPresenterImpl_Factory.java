/*
 * Dagger factory for ForumHomeNewPresenterImpl. It holds one javax.inject Provider for each
 * constructor parameter. get() asks every Provider for a value and builds a new presenter each
 * time it is called. create wraps a set of Providers in a factory, and
 * newForumHomeNewPresenterImpl builds a presenter from ready values. Four parameters share the
 * UseCase type, so the order of Providers must match the constructor exactly; a swap compiles but
 * gives a use case to the wrong field.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumNotifyInfoUseCase;
import com.ixvirio.app.domain.repository.ForumUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumHomeNewPresenterImpl_Factory implements Factory<ForumHomeNewPresenterImpl> {
  /**
   * Each field supplies the constructor argument of the same position; the four UseCase Providers
   * can only be told apart by their order.
   */
  private final Provider<UseCase> forumUserInfoUseCaseProvider;

  private final Provider<UseCase> forumNotificationCountUseCaseProvider;

  private final Provider<UseCase> hasNewEventUseCaseProvider;

  private final Provider<UseCase> addTopicCheckUseCaseProvider;

  private final Provider<ForumNotifyInfoUseCase> forumNotifyInfoUseCaseProvider;

  private final Provider<ForumUserRepository> mForumUserRepositoryProvider;

  public ForumHomeNewPresenterImpl_Factory(
      Provider<UseCase> forumUserInfoUseCaseProvider,
      Provider<UseCase> forumNotificationCountUseCaseProvider,
      Provider<UseCase> hasNewEventUseCaseProvider,
      Provider<UseCase> addTopicCheckUseCaseProvider,
      Provider<ForumNotifyInfoUseCase> forumNotifyInfoUseCaseProvider,
      Provider<ForumUserRepository> mForumUserRepositoryProvider) {
    this.forumUserInfoUseCaseProvider = forumUserInfoUseCaseProvider;
    this.forumNotificationCountUseCaseProvider = forumNotificationCountUseCaseProvider;
    this.hasNewEventUseCaseProvider = hasNewEventUseCaseProvider;
    this.addTopicCheckUseCaseProvider = addTopicCheckUseCaseProvider;
    this.forumNotifyInfoUseCaseProvider = forumNotifyInfoUseCaseProvider;
    this.mForumUserRepositoryProvider = mForumUserRepositoryProvider;
  }

  @Override
  public ForumHomeNewPresenterImpl get() {
    // Delegates to provideInstance, so both paths pass the Providers in the same order.
    return provideInstance(
        forumUserInfoUseCaseProvider,
        forumNotificationCountUseCaseProvider,
        hasNewEventUseCaseProvider,
        addTopicCheckUseCaseProvider,
        forumNotifyInfoUseCaseProvider,
        mForumUserRepositoryProvider);
  }

  public static ForumHomeNewPresenterImpl provideInstance(
        Provider<UseCase> forumUserInfoUseCaseProvider,
        Provider<UseCase> forumNotificationCountUseCaseProvider,
        Provider<UseCase> hasNewEventUseCaseProvider,
        Provider<UseCase> addTopicCheckUseCaseProvider,
        Provider<ForumNotifyInfoUseCase> forumNotifyInfoUseCaseProvider,
        Provider<ForumUserRepository> mForumUserRepositoryProvider) {
    // Each Provider is asked once for each presenter built, in the constructor's parameter order.
    return new ForumHomeNewPresenterImpl(
        forumUserInfoUseCaseProvider.get(),
        forumNotificationCountUseCaseProvider.get(),
        hasNewEventUseCaseProvider.get(),
        addTopicCheckUseCaseProvider.get(),
        forumNotifyInfoUseCaseProvider.get(),
        mForumUserRepositoryProvider.get());
  }

  public static ForumHomeNewPresenterImpl_Factory create(
      Provider<UseCase> forumUserInfoUseCaseProvider,
      Provider<UseCase> forumNotificationCountUseCaseProvider,
      Provider<UseCase> hasNewEventUseCaseProvider,
      Provider<UseCase> addTopicCheckUseCaseProvider,
      Provider<ForumNotifyInfoUseCase> forumNotifyInfoUseCaseProvider,
      Provider<ForumUserRepository> mForumUserRepositoryProvider) {
    // Stores the Providers without calling them; no presenter is built until get().
    return new ForumHomeNewPresenterImpl_Factory(
        forumUserInfoUseCaseProvider,
        forumNotificationCountUseCaseProvider,
        hasNewEventUseCaseProvider,
        addTopicCheckUseCaseProvider,
        forumNotifyInfoUseCaseProvider,
        mForumUserRepositoryProvider);
  }

  public static ForumHomeNewPresenterImpl newForumHomeNewPresenterImpl(
      UseCase forumUserInfoUseCase,
      UseCase forumNotificationCountUseCase,
      UseCase hasNewEventUseCase,
      UseCase addTopicCheckUseCase,
      ForumNotifyInfoUseCase forumNotifyInfoUseCase,
      ForumUserRepository mForumUserRepository) {
    // Same argument order as the constructor, for callers that already hold the dependencies.
    return new ForumHomeNewPresenterImpl(
        forumUserInfoUseCase,
        forumNotificationCountUseCase,
        hasNewEventUseCase,
        addTopicCheckUseCase,
        forumNotifyInfoUseCase,
        mForumUserRepository);
  }
}

/*
 * Builds ForumProfilePresenterImpl from providers of a register use case, an update-profile use
 * case and a ForumUserInfoModelMapper. get() goes through provideInstance, which fetches each
 * value once and constructs a new presenter each time. create only stores the providers, and
 * newForumProfilePresenterImpl takes values that are already built.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.feature.forum.model.mapper.ForumUserInfoModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumProfilePresenterImpl_Factory implements Factory<ForumProfilePresenterImpl> {
  /**
   * Both use case providers have the same type, so argument order decides which becomes the
   * register use case (first) and which the update-profile use case (second).
   */
  private final Provider<UseCase> forumRegisterUseCaseProvider;

  private final Provider<UseCase> forumUpdateProfileUseCaseProvider;

  private final Provider<ForumUserInfoModelMapper> forumUserInfoModelMapperProvider;

  public ForumProfilePresenterImpl_Factory(
      Provider<UseCase> forumRegisterUseCaseProvider,
      Provider<UseCase> forumUpdateProfileUseCaseProvider,
      Provider<ForumUserInfoModelMapper> forumUserInfoModelMapperProvider) {
    this.forumRegisterUseCaseProvider = forumRegisterUseCaseProvider;
    this.forumUpdateProfileUseCaseProvider = forumUpdateProfileUseCaseProvider;
    this.forumUserInfoModelMapperProvider = forumUserInfoModelMapperProvider;
  }

  @Override
  public ForumProfilePresenterImpl get() {
    return provideInstance(
        forumRegisterUseCaseProvider,
        forumUpdateProfileUseCaseProvider,
        forumUserInfoModelMapperProvider);
  }

  /**
   * No field injection follows construction here, because this presenter receives all of its
   * dependencies through its constructor.
   */
  public static ForumProfilePresenterImpl provideInstance(
      Provider<UseCase> forumRegisterUseCaseProvider,
      Provider<UseCase> forumUpdateProfileUseCaseProvider,
      Provider<ForumUserInfoModelMapper> forumUserInfoModelMapperProvider) {
    return new ForumProfilePresenterImpl(
        forumRegisterUseCaseProvider.get(),
        forumUpdateProfileUseCaseProvider.get(),
        forumUserInfoModelMapperProvider.get());
  }

  public static ForumProfilePresenterImpl_Factory create(
      Provider<UseCase> forumRegisterUseCaseProvider,
      Provider<UseCase> forumUpdateProfileUseCaseProvider,
      Provider<ForumUserInfoModelMapper> forumUserInfoModelMapperProvider) {
    return new ForumProfilePresenterImpl_Factory(
        forumRegisterUseCaseProvider,
        forumUpdateProfileUseCaseProvider,
        forumUserInfoModelMapperProvider);
  }

  /**
   * Skips the providers; the caller supplies the three dependencies in register, update, mapper
   * order.
   */
  public static ForumProfilePresenterImpl newForumProfilePresenterImpl(
      UseCase forumRegisterUseCase,
      UseCase forumUpdateProfileUseCase,
      ForumUserInfoModelMapper forumUserInfoModelMapper) {
    return new ForumProfilePresenterImpl(
        forumRegisterUseCase,
        forumUpdateProfileUseCase,
        forumUserInfoModelMapper);
  }
}

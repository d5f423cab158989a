/*
 * Wraps ForumActivityModule.provideForumReplyUseCase for Dagger. A ForumReplyUseCase from the
 * stored provider goes to the module, and the module's result is returned as a UseCase once
 * checked for null. get, provideInstance and proxyProvideForumReplyUseCase run in that order on
 * every request.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumReplyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumReplyUseCaseFactory
    implements Factory<UseCase> {
  private final ForumActivityModule module;

  private final Provider<ForumReplyUseCase> forumReplyUseCaseProvider;

  public ForumActivityModule_ProvideForumReplyUseCaseFactory(
      ForumActivityModule module, Provider<ForumReplyUseCase> forumReplyUseCaseProvider) {
    this.module = module;
    this.forumReplyUseCaseProvider = forumReplyUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, forumReplyUseCaseProvider);
  }

  /**
   * Asks the provider afresh on every call, so any reuse of one ForumReplyUseCase rests with that
   * provider's scope.
   */
  public static UseCase provideInstance(
      ForumActivityModule module, Provider<ForumReplyUseCase> forumReplyUseCaseProvider) {
    return proxyProvideForumReplyUseCase(module, forumReplyUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideForumReplyUseCaseFactory create(
      ForumActivityModule module, Provider<ForumReplyUseCase> forumReplyUseCaseProvider) {
    return new ForumActivityModule_ProvideForumReplyUseCaseFactory(module, forumReplyUseCaseProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the message below.
   */
  public static UseCase proxyProvideForumReplyUseCase(
      ForumActivityModule instance, ForumReplyUseCase forumReplyUseCase) {
    return Preconditions.checkNotNull(
        instance.provideForumReplyUseCase(forumReplyUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

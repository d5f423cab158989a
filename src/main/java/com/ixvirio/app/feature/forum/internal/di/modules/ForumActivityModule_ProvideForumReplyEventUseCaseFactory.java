/*
 * Exposes a ForumReplyEventUseCase as a plain UseCase. The stored provider supplies the
 * ForumReplyEventUseCase, ForumActivityModule.provideForumReplyEventUseCase receives it, and its
 * non-null result is returned. Control flows from get to provideInstance to
 * proxyProvideForumReplyEventUseCase, with the module and the provider fixed at construction.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumReplyEventUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumReplyEventUseCaseFactory
    implements Factory<UseCase> {
  private final ForumActivityModule module;

  /**
   * Supplies the concrete use case; this class asks it once per get call and does not cache the
   * result.
   */
  private final Provider<ForumReplyEventUseCase> forumReplyEventUseCaseProvider;

  public ForumActivityModule_ProvideForumReplyEventUseCaseFactory(
      ForumActivityModule module,
      Provider<ForumReplyEventUseCase> forumReplyEventUseCaseProvider) {
    this.module = module;
    this.forumReplyEventUseCaseProvider = forumReplyEventUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, forumReplyEventUseCaseProvider);
  }

  /**
   * Static form of get that takes the module and the provider as arguments instead of reading
   * fields.
   */
  public static UseCase provideInstance(
      ForumActivityModule module,
      Provider<ForumReplyEventUseCase> forumReplyEventUseCaseProvider) {
    return proxyProvideForumReplyEventUseCase(module, forumReplyEventUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideForumReplyEventUseCaseFactory create(
      ForumActivityModule module,
      Provider<ForumReplyEventUseCase> forumReplyEventUseCaseProvider) {
    return new ForumActivityModule_ProvideForumReplyEventUseCaseFactory(module, forumReplyEventUseCaseProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static UseCase proxyProvideForumReplyEventUseCase(
      ForumActivityModule instance, ForumReplyEventUseCase forumReplyEventUseCase) {
    return Preconditions.checkNotNull(
        instance.provideForumReplyEventUseCase(forumReplyEventUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

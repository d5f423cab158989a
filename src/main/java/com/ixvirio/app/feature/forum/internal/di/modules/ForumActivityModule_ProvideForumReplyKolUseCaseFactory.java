/*
 * Resolves a ForumReplyKolUseCase from its provider and passes it through
 * ForumActivityModule.provideForumReplyKolUseCase, returning the result as a UseCase. The factory
 * keeps no state beyond the module and provider given to its constructor. Each get repeats the
 * chain through provideInstance and proxyProvideForumReplyKolUseCase.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumReplyKolUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumReplyKolUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  private final Provider<ForumReplyKolUseCase> forumReplyKolUseCaseProvider;

  public ForumActivityModule_ProvideForumReplyKolUseCaseFactory(
      ForumActivityModule module,
      Provider<ForumReplyKolUseCase> forumReplyKolUseCaseProvider) {
    this.module = module;
    this.forumReplyKolUseCaseProvider = forumReplyKolUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, forumReplyKolUseCaseProvider);
  }

  /**
   * The provider is resolved here rather than in the constructor, so building the factory asks for
   * no use case.
   */
  public static UseCase provideInstance(
      ForumActivityModule module,
      Provider<ForumReplyKolUseCase> forumReplyKolUseCaseProvider) {
    return proxyProvideForumReplyKolUseCase(module, forumReplyKolUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideForumReplyKolUseCaseFactory create(
      ForumActivityModule module,
      Provider<ForumReplyKolUseCase> forumReplyKolUseCaseProvider) {
    return new ForumActivityModule_ProvideForumReplyKolUseCaseFactory(module, forumReplyKolUseCaseProvider);
  }

  /**
   * A null from the module ends in a NullPointerException with the message below.
   */
  public static UseCase proxyProvideForumReplyKolUseCase(
      ForumActivityModule instance, ForumReplyKolUseCase forumReplyKolUseCase) {
    return Preconditions.checkNotNull(
        instance.provideForumReplyKolUseCase(forumReplyKolUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Exposes a ReplyUseCase as a plain UseCase by passing an instance from its provider to
 * ForumActivityModule.provideReplyUseCase. Each get resolves the provider once and rejects a null
 * result.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ReplyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideReplyUseCaseFactory
    implements Factory<UseCase> {
  private final ForumActivityModule module;

  /**
   * Read on every get call rather than at construction time.
   */
  private final Provider<ReplyUseCase> replyUseCaseProvider;

  public ForumActivityModule_ProvideReplyUseCaseFactory(
      ForumActivityModule module,
      Provider<ReplyUseCase> replyUseCaseProvider) {
    this.module = module;
    this.replyUseCaseProvider = replyUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, replyUseCaseProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module,
      Provider<ReplyUseCase> replyUseCaseProvider) {
    // The provider's value goes straight to the module method, and only that method's return is
    // checked for null.
    return proxyProvideReplyUseCase(module, replyUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideReplyUseCaseFactory create(
      ForumActivityModule module,
      Provider<ReplyUseCase> replyUseCaseProvider) {
    return new ForumActivityModule_ProvideReplyUseCaseFactory(module, replyUseCaseProvider);
  }

  /**
   * A null return from the module raises NullPointerException with the message below instead of
   * handing null to the caller.
   */
  public static UseCase proxyProvideReplyUseCase(
      ForumActivityModule instance, ReplyUseCase replyUseCase) {
    return Preconditions.checkNotNull(
        instance.provideReplyUseCase(replyUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

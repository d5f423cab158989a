/*
 * Exposes a ForumUploadUseCase as a plain UseCase by passing an instance from its provider through
 * ForumActivityModule.provideForumUploadUseCase. Each get resolves the provider once and fails
 * with NullPointerException if the module returns null.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumUploadUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumUploadUseCaseFactory
    implements Factory<UseCase> {
  private final ForumActivityModule module;

  /**
   * Read on every get, never at construction, so building this factory does not create a use case.
   */
  private final Provider<ForumUploadUseCase> forumUploadUseCaseProvider;

  public ForumActivityModule_ProvideForumUploadUseCaseFactory(
      ForumActivityModule module,
      Provider<ForumUploadUseCase> forumUploadUseCaseProvider) {
    this.module = module;
    this.forumUploadUseCaseProvider = forumUploadUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, forumUploadUseCaseProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module,
      Provider<ForumUploadUseCase> forumUploadUseCaseProvider) {
    // The value the module returns is typed as the general UseCase, so callers see only that
    // interface.
    return proxyProvideForumUploadUseCase(module, forumUploadUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideForumUploadUseCaseFactory create(
      ForumActivityModule module,
      Provider<ForumUploadUseCase> forumUploadUseCaseProvider) {
    return new ForumActivityModule_ProvideForumUploadUseCaseFactory(module, forumUploadUseCaseProvider);
  }

  /**
   * The null check turns a missing result into an immediate error here rather than a later one at
   * the point of use.
   */
  public static UseCase proxyProvideForumUploadUseCase(
      ForumActivityModule instance, ForumUploadUseCase forumUploadUseCase) {
    return Preconditions.checkNotNull(
        instance.provideForumUploadUseCase(forumUploadUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

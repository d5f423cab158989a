/*
 * Exposes a GetForumGroupListUseCase as a plain UseCase by routing an instance from its provider
 * through ForumActivityModule.provideGetForumGroupListUseCase. Every get resolves the provider
 * once and fails with NullPointerException if the module returns null.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.GetForumGroupListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideGetForumGroupListUseCaseFactory
    implements Factory<UseCase> {
  private final ForumActivityModule module;

  /**
   * Resolved on each request, not when the factory is built, so constructing the factory creates
   * no use case.
   */
  private final Provider<GetForumGroupListUseCase> getForumGroupListUseCaseProvider;

  public ForumActivityModule_ProvideGetForumGroupListUseCaseFactory(
      ForumActivityModule module,
      Provider<GetForumGroupListUseCase> getForumGroupListUseCaseProvider) {
    this.module = module;
    this.getForumGroupListUseCaseProvider = getForumGroupListUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, getForumGroupListUseCaseProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module,
      Provider<GetForumGroupListUseCase> getForumGroupListUseCaseProvider) {
    // The provider is read first, then its value goes to the module; an exception from the
    // provider stops the module method from running.
    return proxyProvideGetForumGroupListUseCase(module, getForumGroupListUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideGetForumGroupListUseCaseFactory create(
      ForumActivityModule module,
      Provider<GetForumGroupListUseCase> getForumGroupListUseCaseProvider) {
    return new ForumActivityModule_ProvideGetForumGroupListUseCaseFactory(module, getForumGroupListUseCaseProvider);
  }

  /**
   * The result is typed as UseCase, so callers lose the concrete group-list type unless they cast.
   */
  public static UseCase proxyProvideGetForumGroupListUseCase(
      ForumActivityModule instance, GetForumGroupListUseCase getForumGroupListUseCase) {
    return Preconditions.checkNotNull(
        instance.provideGetForumGroupListUseCase(getForumGroupListUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

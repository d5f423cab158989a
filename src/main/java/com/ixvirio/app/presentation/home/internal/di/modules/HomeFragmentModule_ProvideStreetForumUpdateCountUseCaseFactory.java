/*
 * Hands the injector a UseCase backed by a StreetForumUpdateCountUseCase. The concrete use case
 * comes from its provider and is passed to
 * HomeFragmentModule.provideStreetForumUpdateCountUseCase, whose result is returned as UseCase.
 * The provider is fixed at construction through create. Each get call runs provideInstance and
 * then the proxy method, so the module method runs once per request.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.home.StreetForumUpdateCountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideStreetForumUpdateCountUseCaseFactory
    implements Factory<UseCase> {
  private final Provider<StreetForumUpdateCountUseCase> streetForumUpdateCountUseCaseProvider;

  public HomeFragmentModule_ProvideStreetForumUpdateCountUseCaseFactory(
      Provider<StreetForumUpdateCountUseCase> streetForumUpdateCountUseCaseProvider) {
    this.streetForumUpdateCountUseCaseProvider = streetForumUpdateCountUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(streetForumUpdateCountUseCaseProvider);
  }

  /**
   * Static, so other code can build the UseCase from a provider without a factory instance.
   */
  public static UseCase provideInstance(
      Provider<StreetForumUpdateCountUseCase> streetForumUpdateCountUseCaseProvider) {
    return proxyProvideStreetForumUpdateCountUseCase(streetForumUpdateCountUseCaseProvider.get());
  }

  public static HomeFragmentModule_ProvideStreetForumUpdateCountUseCaseFactory create(
      Provider<StreetForumUpdateCountUseCase> streetForumUpdateCountUseCaseProvider) {
    return new HomeFragmentModule_ProvideStreetForumUpdateCountUseCaseFactory(
        streetForumUpdateCountUseCaseProvider);
  }

  /**
   * A null from the module method is not passed on; Preconditions.checkNotNull throws a
   * NullPointerException with the message instead.
   */
  public static UseCase proxyProvideStreetForumUpdateCountUseCase(
      StreetForumUpdateCountUseCase streetForumUpdateCountUseCase) {
    return Preconditions.checkNotNull(
        HomeFragmentModule.provideStreetForumUpdateCountUseCase(streetForumUpdateCountUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a UseCase by taking a HomeStreetHasNewTaskUseCase from its provider and passing it
 * through HomeFragmentModule.provideHomeStreetHasNewTaskUseCase, so the concrete use case is
 * exposed under the general UseCase type. create stores the provider, and get then runs
 * provideInstance and the proxy method on every request, with no caching at this level.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.home.HomeStreetHasNewTaskUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideHomeStreetHasNewTaskUseCaseFactory
    implements Factory<UseCase> {
  private final Provider<HomeStreetHasNewTaskUseCase> homeStreetHasNewTaskUseCaseProvider;

  public HomeFragmentModule_ProvideHomeStreetHasNewTaskUseCaseFactory(
      Provider<HomeStreetHasNewTaskUseCase> homeStreetHasNewTaskUseCaseProvider) {
    this.homeStreetHasNewTaskUseCaseProvider = homeStreetHasNewTaskUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(homeStreetHasNewTaskUseCaseProvider);
  }

  /**
   * Resolves the provider before calling the module, so the module method always receives an
   * already built use case.
   */
  public static UseCase provideInstance(
      Provider<HomeStreetHasNewTaskUseCase> homeStreetHasNewTaskUseCaseProvider) {
    return proxyProvideHomeStreetHasNewTaskUseCase(homeStreetHasNewTaskUseCaseProvider.get());
  }

  public static HomeFragmentModule_ProvideHomeStreetHasNewTaskUseCaseFactory create(
      Provider<HomeStreetHasNewTaskUseCase> homeStreetHasNewTaskUseCaseProvider) {
    return new HomeFragmentModule_ProvideHomeStreetHasNewTaskUseCaseFactory(
        homeStreetHasNewTaskUseCaseProvider);
  }

  /**
   * Throws a NullPointerException with the fixed message if the module method returns null.
   */
  public static UseCase proxyProvideHomeStreetHasNewTaskUseCase(
      HomeStreetHasNewTaskUseCase homeStreetHasNewTaskUseCase) {
    return Preconditions.checkNotNull(
        HomeFragmentModule.provideHomeStreetHasNewTaskUseCase(homeStreetHasNewTaskUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

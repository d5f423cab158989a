/*
 * Resolves a UserMainInfoUseCase from its provider and passes it to
 * HomeFragmentModule.provideUserMainInfoUseCase, returning the result as a UseCase. Calls run in
 * the order create, get, provideInstance, then the proxy method. The factory keeps only the
 * provider, so repeated get calls repeat the whole chain.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.home.UserMainInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideUserMainInfoUseCaseFactory
    implements Factory<UseCase> {
  private final Provider<UserMainInfoUseCase> userMainInfoUseCaseProvider;

  public HomeFragmentModule_ProvideUserMainInfoUseCaseFactory(
      Provider<UserMainInfoUseCase> userMainInfoUseCaseProvider) {
    this.userMainInfoUseCaseProvider = userMainInfoUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(userMainInfoUseCaseProvider);
  }

  /**
   * Entry point for callers that hold a provider but no factory instance; it resolves the provider
   * on every call.
   */
  public static UseCase provideInstance(
      Provider<UserMainInfoUseCase> userMainInfoUseCaseProvider) {
    return proxyProvideUserMainInfoUseCase(userMainInfoUseCaseProvider.get());
  }

  public static HomeFragmentModule_ProvideUserMainInfoUseCaseFactory create(
      Provider<UserMainInfoUseCase> userMainInfoUseCaseProvider) {
    return new HomeFragmentModule_ProvideUserMainInfoUseCaseFactory(userMainInfoUseCaseProvider);
  }

  /**
   * Rejects a null module result with a NullPointerException.
   */
  public static UseCase proxyProvideUserMainInfoUseCase(
      UserMainInfoUseCase userMainInfoUseCase) {
    return Preconditions.checkNotNull(
        HomeFragmentModule.provideUserMainInfoUseCase(userMainInfoUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

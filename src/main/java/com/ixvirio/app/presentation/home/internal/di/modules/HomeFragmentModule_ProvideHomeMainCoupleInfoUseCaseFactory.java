/*
 * Exposes the home_main_couple_info binding as a Factory<UseCase>. get() takes a
 * HomeMainCoupleInfoUseCase from the wrapped Provider, passes it unchanged through the module's
 * static method and null-checks the result.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.home.HomeMainCoupleInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideHomeMainCoupleInfoUseCaseFactory implements Factory<UseCase> {
  private final Provider<HomeMainCoupleInfoUseCase> homeMainCoupleInfoUseCaseProvider;

  public HomeFragmentModule_ProvideHomeMainCoupleInfoUseCaseFactory(
      Provider<HomeMainCoupleInfoUseCase> homeMainCoupleInfoUseCaseProvider) {
    this.homeMainCoupleInfoUseCaseProvider = homeMainCoupleInfoUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(homeMainCoupleInfoUseCaseProvider);
  }

  public static UseCase provideInstance(
      Provider<HomeMainCoupleInfoUseCase> homeMainCoupleInfoUseCaseProvider) {
    // Whether repeated get() calls return the same object depends entirely on the wrapped
    // Provider, since the module method only returns its argument.
    return proxyProvideHomeMainCoupleInfoUseCase(homeMainCoupleInfoUseCaseProvider.get());
  }

  public static HomeFragmentModule_ProvideHomeMainCoupleInfoUseCaseFactory create(
      Provider<HomeMainCoupleInfoUseCase> homeMainCoupleInfoUseCaseProvider) {
    return new HomeFragmentModule_ProvideHomeMainCoupleInfoUseCaseFactory(homeMainCoupleInfoUseCaseProvider);
  }

  public static UseCase proxyProvideHomeMainCoupleInfoUseCase(HomeMainCoupleInfoUseCase hmciuc) {
    // Any null coming back raises NullPointerException with this message, including a null
    // argument passed straight through the module method.
    return Preconditions.checkNotNull(
        HomeFragmentModule.provideHomeMainCoupleInfoUseCase(hmciuc), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Provides a UseCase by resolving a UserMainAlarmUseCase and routing it through
 * HomeFragmentModule.provideUserMainAlarmUseCase. create captures the provider, and each get call
 * resolves it again and calls the module method again. Any reuse of instances therefore depends on
 * the provider and the module, not on this factory.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.home.UserMainAlarmUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideUserMainAlarmUseCaseFactory
    implements Factory<UseCase> {
  private final Provider<UserMainAlarmUseCase> userMainAlarmUseCaseProvider;

  public HomeFragmentModule_ProvideUserMainAlarmUseCaseFactory(
      Provider<UserMainAlarmUseCase> userMainAlarmUseCaseProvider) {
    this.userMainAlarmUseCaseProvider = userMainAlarmUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(userMainAlarmUseCaseProvider);
  }

  public static UseCase provideInstance(
      Provider<UserMainAlarmUseCase> userMainAlarmUseCaseProvider) {
    return proxyProvideUserMainAlarmUseCase(userMainAlarmUseCaseProvider.get());
  }

  public static HomeFragmentModule_ProvideUserMainAlarmUseCaseFactory create(
      Provider<UserMainAlarmUseCase> userMainAlarmUseCaseProvider) {
    return new HomeFragmentModule_ProvideUserMainAlarmUseCaseFactory(userMainAlarmUseCaseProvider);
  }

  /**
   * Takes the already built use case; a null return from the module method becomes a
   * NullPointerException with the given message.
   */
  public static UseCase proxyProvideUserMainAlarmUseCase(
      UserMainAlarmUseCase userMainAlarmUseCase) {
    return Preconditions.checkNotNull(
        HomeFragmentModule.provideUserMainAlarmUseCase(userMainAlarmUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

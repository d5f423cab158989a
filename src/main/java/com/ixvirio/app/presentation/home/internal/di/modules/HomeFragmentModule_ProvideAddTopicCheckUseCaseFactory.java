/*
 * Adapts the module's addTopicCheck provider into a Factory<UseCase>. get() pulls an
 * AddTopicCheckUseCase from the wrapped Provider, passes it through the static module method and
 * rejects a null result.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.AddTopicCheckUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideAddTopicCheckUseCaseFactory implements Factory<UseCase> {
  private final Provider<AddTopicCheckUseCase> addTopicCheckUseCaseProvider;

  public HomeFragmentModule_ProvideAddTopicCheckUseCaseFactory(
      Provider<AddTopicCheckUseCase> addTopicCheckUseCaseProvider) {
    this.addTopicCheckUseCaseProvider = addTopicCheckUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(addTopicCheckUseCaseProvider);
  }

  public static UseCase provideInstance(
      Provider<AddTopicCheckUseCase> addTopicCheckUseCaseProvider) {
    // The upstream Provider is consulted on every call. This factory keeps no instance, so any
    // reuse comes from how that Provider or the component scopes it.
    return proxyProvideAddTopicCheckUseCase(addTopicCheckUseCaseProvider.get());
  }

  public static HomeFragmentModule_ProvideAddTopicCheckUseCaseFactory create(
      Provider<AddTopicCheckUseCase> addTopicCheckUseCaseProvider) {
    return new HomeFragmentModule_ProvideAddTopicCheckUseCaseFactory(addTopicCheckUseCaseProvider);
  }

  public static UseCase proxyProvideAddTopicCheckUseCase(AddTopicCheckUseCase atcuc) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        HomeFragmentModule.provideAddTopicCheckUseCase(atcuc), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

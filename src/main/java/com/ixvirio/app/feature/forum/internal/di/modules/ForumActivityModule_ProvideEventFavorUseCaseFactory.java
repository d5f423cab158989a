/*
 * Binds UseCase by taking an EventFavorUseCase from its Provider and handing it to
 * ForumActivityModule.provideEventFavorUseCase. Instance get() and static provideInstance share
 * one path: resolve the provider, then call proxyProvideEventFavorUseCase, which invokes the
 * module method and rejects a null result.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.EventFavorUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideEventFavorUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  private final Provider<EventFavorUseCase> eventFavorUseCaseProvider;

  public ForumActivityModule_ProvideEventFavorUseCaseFactory(
      ForumActivityModule module, Provider<EventFavorUseCase> eventFavorUseCaseProvider) {
    this.module = module;
    this.eventFavorUseCaseProvider = eventFavorUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, eventFavorUseCaseProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module, Provider<EventFavorUseCase> eventFavorUseCaseProvider) {
    // The provider is queried on each call and nothing is cached here, so two get() calls run the
    // module method twice.
    return proxyProvideEventFavorUseCase(module, eventFavorUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideEventFavorUseCaseFactory create(
      ForumActivityModule module, Provider<EventFavorUseCase> eventFavorUseCaseProvider) {
    return new ForumActivityModule_ProvideEventFavorUseCaseFactory(module, eventFavorUseCaseProvider);
  }

  public static UseCase proxyProvideEventFavorUseCase(
      ForumActivityModule instance, EventFavorUseCase eventFavorUseCase) {
    // A null from the module method throws NullPointerException carrying this message instead of
    // reaching the caller as null.
    return Preconditions.checkNotNull(
        instance.provideEventFavorUseCase(eventFavorUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Binds UseCase by passing an EventRepliesUseCase obtained from a Provider into
 * ForumActivityModule.provideEventRepliesUseCase. create() and the constructor only store the
 * module and provider; no dependency is resolved until get() or provideInstance runs.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.EventRepliesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideEventRepliesUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  private final Provider<EventRepliesUseCase> eventRepliesUseCaseProvider;

  public ForumActivityModule_ProvideEventRepliesUseCaseFactory(
      ForumActivityModule module, Provider<EventRepliesUseCase> eventRepliesUseCaseProvider) {
    this.module = module;
    this.eventRepliesUseCaseProvider = eventRepliesUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, eventRepliesUseCaseProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module, Provider<EventRepliesUseCase> eventRepliesUseCaseProvider) {
    // The provider is asked first, so if it throws, the module method is never reached.
    return proxyProvideEventRepliesUseCase(module, eventRepliesUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideEventRepliesUseCaseFactory create(
      ForumActivityModule module, Provider<EventRepliesUseCase> eventRepliesUseCaseProvider) {
    return new ForumActivityModule_ProvideEventRepliesUseCaseFactory(module, eventRepliesUseCaseProvider);
  }

  public static UseCase proxyProvideEventRepliesUseCase(
      ForumActivityModule instance, EventRepliesUseCase eventRepliesUseCase) {
    // Static, so a caller already holding an EventRepliesUseCase can skip the Provider; a null
    // return still fails with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideEventRepliesUseCase(eventRepliesUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

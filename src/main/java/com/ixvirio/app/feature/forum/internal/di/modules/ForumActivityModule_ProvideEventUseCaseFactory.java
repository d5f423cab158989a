/*
 * Supplies UseCase by handing an EventsUseCase from its Provider to
 * ForumActivityModule.provideEventUseCase and checking that the module returns non-null. get() and
 * the static provideInstance follow the same resolve-then-call path.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.EventsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideEventUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  /**
   * Provider of the EventsUseCase argument; queried once per get() call.
   */
  private final Provider<EventsUseCase> eventUseCaseProvider;

  public ForumActivityModule_ProvideEventUseCaseFactory(
      ForumActivityModule module, Provider<EventsUseCase> eventUseCaseProvider) {
    this.module = module;
    this.eventUseCaseProvider = eventUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, eventUseCaseProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module, Provider<EventsUseCase> eventUseCaseProvider) {
    // The argument is resolved before the module method runs, so a failing provider stops the call
    // before provideEventUseCase.
    return proxyProvideEventUseCase(module, eventUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideEventUseCaseFactory create(
      ForumActivityModule module, Provider<EventsUseCase> eventUseCaseProvider) {
    return new ForumActivityModule_ProvideEventUseCaseFactory(module, eventUseCaseProvider);
  }

  public static UseCase proxyProvideEventUseCase(
      ForumActivityModule instance, EventsUseCase eventsUseCase) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideEventUseCase(eventsUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

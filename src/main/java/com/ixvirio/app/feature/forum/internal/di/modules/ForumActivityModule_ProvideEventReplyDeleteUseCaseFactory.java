/*
 * Supplies UseCase from ForumActivityModule.provideEventReplyDeleteUseCase, feeding it an
 * EventReplyDeleteUseCase pulled from a Provider. The factory keeps only the module and the
 * provider; each get() goes through provideInstance to proxyProvideEventReplyDeleteUseCase, which
 * calls the module and checks the result for null.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.EventReplyDeleteUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideEventReplyDeleteUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  /**
   * Read lazily: get() calls this provider each time rather than holding on to one
   * EventReplyDeleteUseCase.
   */
  private final Provider<EventReplyDeleteUseCase> eventReplyDeleteUseCaseProvider;

  public ForumActivityModule_ProvideEventReplyDeleteUseCaseFactory(
      ForumActivityModule module,
      Provider<EventReplyDeleteUseCase> eventReplyDeleteUseCaseProvider) {
    this.module = module;
    this.eventReplyDeleteUseCaseProvider = eventReplyDeleteUseCaseProvider;
  }

  @Override
  public UseCase get() {
    // Takes the same path as the static provideInstance, using the stored fields.
    return provideInstance(module, eventReplyDeleteUseCaseProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module,
      Provider<EventReplyDeleteUseCase> eventReplyDeleteUseCaseProvider) {
    return proxyProvideEventReplyDeleteUseCase(module, eventReplyDeleteUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideEventReplyDeleteUseCaseFactory create(
      ForumActivityModule module,
      Provider<EventReplyDeleteUseCase> eventReplyDeleteUseCaseProvider) {
    return new ForumActivityModule_ProvideEventReplyDeleteUseCaseFactory(module, eventReplyDeleteUseCaseProvider);
  }

  public static UseCase proxyProvideEventReplyDeleteUseCase(
      ForumActivityModule instance, EventReplyDeleteUseCase eventReplyDeleteUseCase) {
    // Whatever the module returns is passed through unchanged; only null is refused, by throwing
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideEventReplyDeleteUseCase(eventReplyDeleteUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

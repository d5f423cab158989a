/*
 * Produces the UseCase binding from ForumActivityModule.provideEventReportUseCase, given an
 * EventReportUseCase resolved through a Provider. Control flows from get() to provideInstance to
 * proxyProvideEventReportUseCase; the last step calls the module and rejects null.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.EventReportUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideEventReportUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  private final Provider<EventReportUseCase> eventReportUseCaseProvider;

  public ForumActivityModule_ProvideEventReportUseCaseFactory(
      ForumActivityModule module, Provider<EventReportUseCase> eventReportUseCaseProvider) {
    this.module = module;
    this.eventReportUseCaseProvider = eventReportUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, eventReportUseCaseProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module, Provider<EventReportUseCase> eventReportUseCaseProvider) {
    // The EventReportUseCase is fetched fresh from the provider on each call; any reuse depends on
    // how that provider is bound, not on this factory.
    return proxyProvideEventReportUseCase(module, eventReportUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideEventReportUseCaseFactory create(
      ForumActivityModule module, Provider<EventReportUseCase> eventReportUseCaseProvider) {
    return new ForumActivityModule_ProvideEventReportUseCaseFactory(module, eventReportUseCaseProvider);
  }

  public static UseCase proxyProvideEventReportUseCase(
      ForumActivityModule instance, EventReportUseCase eventReportUseCase) {
    // A null return throws NullPointerException here, so get() either yields an object or fails.
    return Preconditions.checkNotNull(
        instance.provideEventReportUseCase(eventReportUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Wraps ForumActivityModule.provideTopicReportUseCase as a Dagger Factory of UseCase. get()
 * delegates to provideInstance, which pulls a TopicReportUseCase from the provider and passes it
 * through the proxy method to the module. The module instance and provider are fixed at
 * construction and shared by every call.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.TopicReportUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideTopicReportUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  private final Provider<TopicReportUseCase> topicReportUseCaseProvider;

  public ForumActivityModule_ProvideTopicReportUseCaseFactory(
      ForumActivityModule module, Provider<TopicReportUseCase> topicReportUseCaseProvider) {
    this.module = module;
    this.topicReportUseCaseProvider = topicReportUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, topicReportUseCaseProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module, Provider<TopicReportUseCase> topicReportUseCaseProvider) {
    // The provider is queried before the module method runs, so a failure while building
    // TopicReportUseCase surfaces here rather than in the module.
    return proxyProvideTopicReportUseCase(module, topicReportUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideTopicReportUseCaseFactory create(
      ForumActivityModule module, Provider<TopicReportUseCase> topicReportUseCaseProvider) {
    return new ForumActivityModule_ProvideTopicReportUseCaseFactory(module, topicReportUseCaseProvider);
  }

  public static UseCase proxyProvideTopicReportUseCase(
      ForumActivityModule instance, TopicReportUseCase topicReportUseCase) {
    // Null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideTopicReportUseCase(topicReportUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

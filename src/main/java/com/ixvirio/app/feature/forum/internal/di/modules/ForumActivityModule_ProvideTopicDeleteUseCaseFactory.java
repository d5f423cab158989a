/*
 * Exposes a TopicDeleteUseCase as a plain UseCase by passing an instance from its provider to
 * ForumActivityModule.provideTopicDeleteUseCase. Every get resolves the provider once and rejects
 * a null result from the module.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.TopicDeleteUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideTopicDeleteUseCaseFactory
    implements Factory<UseCase> {
  private final ForumActivityModule module;

  /**
   * Read on every get call, never at construction, so the factory itself holds no use case.
   */
  private final Provider<TopicDeleteUseCase> topicDeleteUseCaseProvider;

  public ForumActivityModule_ProvideTopicDeleteUseCaseFactory(
      ForumActivityModule module,
      Provider<TopicDeleteUseCase> topicDeleteUseCaseProvider) {
    this.module = module;
    this.topicDeleteUseCaseProvider = topicDeleteUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, topicDeleteUseCaseProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module,
      Provider<TopicDeleteUseCase> topicDeleteUseCaseProvider) {
    // The provider's value goes straight to the module method, and only that method's return value
    // is checked.
    return proxyProvideTopicDeleteUseCase(module, topicDeleteUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideTopicDeleteUseCaseFactory create(
      ForumActivityModule module,
      Provider<TopicDeleteUseCase> topicDeleteUseCaseProvider) {
    return new ForumActivityModule_ProvideTopicDeleteUseCaseFactory(module, topicDeleteUseCaseProvider);
  }

  /**
   * A null from the module raises NullPointerException with the message below rather than
   * returning null to the caller.
   */
  public static UseCase proxyProvideTopicDeleteUseCase(
      ForumActivityModule instance, TopicDeleteUseCase topicDeleteUseCase) {
    return Preconditions.checkNotNull(
        instance.provideTopicDeleteUseCase(topicDeleteUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

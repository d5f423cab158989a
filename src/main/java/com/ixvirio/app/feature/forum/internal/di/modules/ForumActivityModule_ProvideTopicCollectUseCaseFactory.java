/*
 * Exposes a TopicCollectUseCase as a plain UseCase by passing an instance from its provider
 * through ForumActivityModule.provideTopicCollectUseCase. Each get resolves the provider once and
 * throws NullPointerException if the module returns null.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.TopicCollectUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideTopicCollectUseCaseFactory
    implements Factory<UseCase> {
  private final ForumActivityModule module;

  /**
   * Resolved on each get, never in the constructor, so building this factory creates no use case.
   */
  private final Provider<TopicCollectUseCase> topicCollectUseCaseProvider;

  public ForumActivityModule_ProvideTopicCollectUseCaseFactory(
      ForumActivityModule module,
      Provider<TopicCollectUseCase> topicCollectUseCaseProvider) {
    this.module = module;
    this.topicCollectUseCaseProvider = topicCollectUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, topicCollectUseCaseProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module,
      Provider<TopicCollectUseCase> topicCollectUseCaseProvider) {
    // The provider's value is fetched before the module method runs, so an exception from the
    // provider means that method is never called.
    return proxyProvideTopicCollectUseCase(module, topicCollectUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideTopicCollectUseCaseFactory create(
      ForumActivityModule module,
      Provider<TopicCollectUseCase> topicCollectUseCaseProvider) {
    return new ForumActivityModule_ProvideTopicCollectUseCaseFactory(module, topicCollectUseCaseProvider);
  }

  /**
   * The return type is UseCase, so the concrete collect type is hidden from callers of the
   * binding.
   */
  public static UseCase proxyProvideTopicCollectUseCase(
      ForumActivityModule instance, TopicCollectUseCase topicCollectUseCase) {
    return Preconditions.checkNotNull(
        instance.provideTopicCollectUseCase(topicCollectUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

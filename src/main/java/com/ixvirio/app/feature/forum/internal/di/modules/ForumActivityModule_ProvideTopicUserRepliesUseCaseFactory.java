/*
 * Exposes ForumActivityModule.provideTopicUserRepliesUseCase through Dagger's Factory interface,
 * so the component can obtain it as a plain UseCase. Calls run get, then provideInstance, then the
 * proxy method, which invokes the module with a TopicUserRepliesUseCase taken from the provider.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.TopicUserRepliesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideTopicUserRepliesUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  private final Provider<TopicUserRepliesUseCase> topicUserRepliesUseCaseProvider;

  public ForumActivityModule_ProvideTopicUserRepliesUseCaseFactory(
      ForumActivityModule module, Provider<TopicUserRepliesUseCase> topicUserRepliesUseCaseProvider) {
    this.module = module;
    this.topicUserRepliesUseCaseProvider = topicUserRepliesUseCaseProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, topicUserRepliesUseCaseProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module, Provider<TopicUserRepliesUseCase> topicUserRepliesUseCaseProvider) {
    return proxyProvideTopicUserRepliesUseCase(module, topicUserRepliesUseCaseProvider.get());
  }

  /**
   * Static entry point for building the factory; it stores the arguments as they are and checks
   * neither for null.
   */
  public static ForumActivityModule_ProvideTopicUserRepliesUseCaseFactory create(
      ForumActivityModule module, Provider<TopicUserRepliesUseCase> topicUserRepliesUseCaseProvider) {
    return new ForumActivityModule_ProvideTopicUserRepliesUseCaseFactory(module, topicUserRepliesUseCaseProvider);
  }

  public static UseCase proxyProvideTopicUserRepliesUseCase(
      ForumActivityModule instance, TopicUserRepliesUseCase topicUserRepliesUseCase) {
    // Enforces that the module never yields null: a null result throws NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNull(instance.provideTopicUserRepliesUseCase(topicUserRepliesUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

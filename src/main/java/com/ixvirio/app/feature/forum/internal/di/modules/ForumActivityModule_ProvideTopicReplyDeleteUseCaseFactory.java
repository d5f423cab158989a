/*
 * Supplies ForumActivityModule's topic-reply-delete UseCase to Dagger as a Factory. Each get()
 * draws one TopicReplyDeleteUseCase from the held provider, hands it to the module's provide
 * method and returns the result. The static create, provideInstance and proxy methods expose the
 * same steps, so a component can build the factory or call those steps directly without one.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.TopicReplyDeleteUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideTopicReplyDeleteUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  private final Provider<TopicReplyDeleteUseCase> topicReplyDeleteUseCaseProvider;

  public ForumActivityModule_ProvideTopicReplyDeleteUseCaseFactory(
      ForumActivityModule module, Provider<TopicReplyDeleteUseCase> topicReplyDeleteUseCaseProvider) {
    this.module = module;
    this.topicReplyDeleteUseCaseProvider = topicReplyDeleteUseCaseProvider;
  }

  @Override
  public UseCase get() {
    // Nothing is cached here, so each call runs the module method again.
    return provideInstance(module, topicReplyDeleteUseCaseProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module, Provider<TopicReplyDeleteUseCase> topicReplyDeleteUseCaseProvider) {
    return proxyProvideTopicReplyDeleteUseCase(module, topicReplyDeleteUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideTopicReplyDeleteUseCaseFactory create(
      ForumActivityModule module, Provider<TopicReplyDeleteUseCase> topicReplyDeleteUseCaseProvider) {
    return new ForumActivityModule_ProvideTopicReplyDeleteUseCaseFactory(module, topicReplyDeleteUseCaseProvider);
  }

  public static UseCase proxyProvideTopicReplyDeleteUseCase(
      ForumActivityModule instance, TopicReplyDeleteUseCase topicReplyDeleteUseCase) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTopicReplyDeleteUseCase(topicReplyDeleteUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

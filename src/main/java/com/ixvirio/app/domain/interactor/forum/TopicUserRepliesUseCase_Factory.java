/*
 * Provides TopicUserRepliesUseCase instances to Dagger. The use case's constructor is protected
 * but visible here because both classes share a package. Three providers, for repository, thread
 * executor and post-execution thread, each supply one value per build. get() forwards to
 * provideInstance, create() wraps providers in a factory, and newTopicUserRepliesUseCase takes
 * objects directly.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicUserRepliesUseCase_Factory implements Factory<TopicUserRepliesUseCase> {
  /**
   * This provider is asked again for each use case, so any reuse of the repository comes from its
   * scoping.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public TopicUserRepliesUseCase_Factory(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public TopicUserRepliesUseCase get() {  
    // No instance is cached, so two calls return two distinct objects.
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static TopicUserRepliesUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // The repository goes first to match the protected constructor's parameter order.
    return new TopicUserRepliesUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static TopicUserRepliesUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new TopicUserRepliesUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static TopicUserRepliesUseCase newTopicUserRepliesUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    return new TopicUserRepliesUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

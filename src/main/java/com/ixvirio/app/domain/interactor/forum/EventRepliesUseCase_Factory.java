/*
 * Builds EventRepliesUseCase objects from three injected providers: a forum repository, a thread
 * executor and a post-execution thread. The instance method get() and the static provideInstance
 * follow one path. Each provider is read once per call, and the results go to the constructor in
 * that fixed order, so every get() yields a new use case. create() wraps providers into a factory,
 * while newEventRepliesUseCase takes dependencies the caller already holds.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventRepliesUseCase_Factory implements Factory<EventRepliesUseCase> {
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EventRepliesUseCase_Factory(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public EventRepliesUseCase get() {
    // Delegates to the static path so that instance and static construction cannot drift apart.
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static EventRepliesUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Providers are resolved here, at build time, not when the factory is created, so a failing
    // provider surfaces only when a use case is requested.
    return new EventRepliesUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static EventRepliesUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EventRepliesUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static EventRepliesUseCase newEventRepliesUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new EventRepliesUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

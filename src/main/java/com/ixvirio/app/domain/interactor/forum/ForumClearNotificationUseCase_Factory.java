/*
 * Builds ForumClearNotificationUseCase objects from providers of the forum repository, thread
 * executor and post-execution thread. get() and the static provideInstance share one construction
 * route that resolves each provider once per call and passes the values to the constructor in that
 * order, so this factory creates a new use case on every get(). create() returns the factory from
 * providers, and newForumClearNotificationUseCase builds from already-resolved dependencies.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumClearNotificationUseCase_Factory implements Factory<ForumClearNotificationUseCase> {
  /**
   * The three provider fields are stored as given and read only during construction.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumClearNotificationUseCase_Factory(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumClearNotificationUseCase get() {
    // Delegation keeps the instance and static paths identical.
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumClearNotificationUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each call pulls fresh values from the providers in repository, executor, thread order and
    // constructs a new object.
    return new ForumClearNotificationUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumClearNotificationUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static entry point for obtaining the factory from providers.
    return new ForumClearNotificationUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumClearNotificationUseCase newForumClearNotificationUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Avoids providers when the caller already has concrete dependencies.
    return new ForumClearNotificationUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

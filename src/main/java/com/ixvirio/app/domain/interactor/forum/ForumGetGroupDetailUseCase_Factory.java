/*
 * Creates ForumGetGroupDetailUseCase objects from providers of the forum repository, thread
 * executor and post-execution thread. get() hands off to provideInstance, which resolves each
 * provider once and passes the results to the constructor in repository, executor, thread order,
 * so every call returns a distinct use case. create() builds the factory from providers, and
 * newForumGetGroupDetailUseCase takes dependencies already in hand.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumGetGroupDetailUseCase_Factory implements Factory<ForumGetGroupDetailUseCase> {
  /**
   * The providers are stored as given and consulted only when a use case is requested.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumGetGroupDetailUseCase_Factory(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumGetGroupDetailUseCase get() {
    // Routes through the static method so both construction paths match.
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumGetGroupDetailUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A provider failure surfaces during this call, not when the factory is created.
    return new ForumGetGroupDetailUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumGetGroupDetailUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumGetGroupDetailUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumGetGroupDetailUseCase newForumGetGroupDetailUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Used when the caller has concrete dependencies and needs no providers.
    return new ForumGetGroupDetailUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

/*
 * Builds ForumGetIndexListUseCase objects for Dagger from three providers: the forum repository,
 * the thread executor and the post-execution thread. get() hands the stored providers to
 * provideInstance, which reads one value from each and passes them to the use case constructor in
 * that order. create wraps a set of providers into a new factory, and newForumGetIndexListUseCase
 * skips providers entirely and takes objects that are already built.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumGetIndexListUseCase_Factory implements Factory<ForumGetIndexListUseCase> {
  /**
   * The three provider fields are set once in the constructor and never reassigned, so every get()
   * call draws from the same sources.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumGetIndexListUseCase_Factory(Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumGetIndexListUseCase get() {
    // No instance is cached here, so two get() calls yield two distinct use cases even though the
    // use case class carries @PerActivity.
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumGetIndexListUseCase provideInstance(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumGetIndexListUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumGetIndexListUseCase_Factory create(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumGetIndexListUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumGetIndexListUseCase newForumGetIndexListUseCase(
      ForumRepository forumRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new ForumGetIndexListUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

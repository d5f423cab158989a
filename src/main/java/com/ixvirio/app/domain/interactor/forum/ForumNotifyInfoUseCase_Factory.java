/*
 * Supplies ForumNotifyInfoUseCase instances through Dagger's Factory interface, keeping providers
 * for the forum repository, thread executor and post-execution thread. Each get() delegates to
 * provideInstance, which pulls one object from each provider and calls the injected constructor
 * with them. create is the static entry point that bundles providers into a factory, while
 * newForumNotifyInfoUseCase builds a use case from concrete objects without any provider lookup.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumNotifyInfoUseCase_Factory implements Factory<ForumNotifyInfoUseCase> {
  /**
   * Held unchanged for the factory's lifetime; each get() call queries each provider again rather
   * than reusing an earlier result.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumNotifyInfoUseCase_Factory(Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumNotifyInfoUseCase get() {
    // Each call returns a fresh use case, so whether dependencies are shared depends only on what
    // the providers themselves return.
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumNotifyInfoUseCase provideInstance(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumNotifyInfoUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumNotifyInfoUseCase_Factory create(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumNotifyInfoUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumNotifyInfoUseCase newForumNotifyInfoUseCase(ForumRepository forumRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new ForumNotifyInfoUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

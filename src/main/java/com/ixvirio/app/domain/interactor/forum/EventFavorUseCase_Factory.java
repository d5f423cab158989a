/*
 * Provides EventFavorUseCase instances for Dagger from providers of the forum repository, the
 * thread executor and the post-execution thread. The factory stores those providers once. get()
 * reads each of them and constructs a new use case per call. The static create method builds the
 * factory, and newEventFavorUseCase constructs a use case directly from dependencies without going
 * through providers.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventFavorUseCase_Factory implements Factory<EventFavorUseCase> {
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EventFavorUseCase_Factory(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public EventFavorUseCase get() {
    // Routing through the static provideInstance keeps one place that fixes the argument order:
    // repository, thread executor, post-execution thread.
    return provideInstance(
        forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static EventFavorUseCase provideInstance(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EventFavorUseCase(
        forumRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static EventFavorUseCase_Factory create(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // No provider is read here; reading waits until get() is called.
    return new EventFavorUseCase_Factory(
        forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static EventFavorUseCase newEventFavorUseCase(
      ForumRepository forumRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Reaches the protected use case constructor on behalf of callers outside this package.
    return new EventFavorUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

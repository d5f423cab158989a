/*
 * Supplies EventReplyDeleteUseCase instances from providers of the forum repository, thread
 * executor and post-execution thread. get() defers to provideInstance, which pulls one value from
 * each provider and passes them to the constructor in repository, executor, thread order, so
 * repeated get() calls return separate objects. create() is the static way to obtain the factory,
 * and newEventReplyDeleteUseCase builds a use case directly from ready dependencies.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventReplyDeleteUseCase_Factory implements Factory<EventReplyDeleteUseCase> {
  /**
   * The providers are stored unresolved and only read inside provideInstance, so one factory can
   * serve many requests.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EventReplyDeleteUseCase_Factory(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public EventReplyDeleteUseCase get() {
    // Keeps get() and the static entry point on a single construction path.
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static EventReplyDeleteUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Argument order must match the use case constructor: repository first, then executor, then
    // post-execution thread.
    return new EventReplyDeleteUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static EventReplyDeleteUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EventReplyDeleteUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static EventReplyDeleteUseCase newEventReplyDeleteUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Bypasses providers entirely for callers that already resolved the three dependencies.
    return new EventReplyDeleteUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

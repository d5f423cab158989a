/*
 * Creates ForumReplyEventUseCase objects for Dagger from providers of the forum repository, thread
 * executor and post-execution thread. get() forwards the stored providers to provideInstance,
 * which asks each provider once and builds the use case with the results in constructor order.
 * create packages providers into a new factory, and newForumReplyEventUseCase constructs the use
 * case directly from ready-made dependencies.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumReplyEventUseCase_Factory implements Factory<ForumReplyEventUseCase> {
  /**
   * Set only in the constructor, so the same providers serve every later get() call.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumReplyEventUseCase_Factory(Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumReplyEventUseCase get() {
    // A new use case is built on every call; nothing here holds on to a previous instance.
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumReplyEventUseCase provideInstance(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The use case constructor is protected, and this call compiles only because the factory sits
    // in the same package.
    return new ForumReplyEventUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumReplyEventUseCase_Factory create(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumReplyEventUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumReplyEventUseCase newForumReplyEventUseCase(ForumRepository forumRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new ForumReplyEventUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

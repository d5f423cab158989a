/*
 * Supplies ForumEventNotificationReplyUseCase instances from providers of the forum repository,
 * thread executor and post-execution thread. get() routes to provideInstance, which reads one
 * value from each provider and calls the constructor with them in that fixed order, so separate
 * calls return separate objects. create() wraps providers into a factory, and
 * newForumEventNotificationReplyUseCase builds directly from dependencies the caller already
 * resolved.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumEventNotificationReplyUseCase_Factory implements Factory<ForumEventNotificationReplyUseCase> {
  /**
   * Providers are kept unresolved and read only when a use case is built.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumEventNotificationReplyUseCase_Factory(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumEventNotificationReplyUseCase get() {
    // Sharing the static method keeps both construction routes in step.
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumEventNotificationReplyUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Resolution order is repository, executor, then post-execution thread, matching the
    // constructor's parameters.
    return new ForumEventNotificationReplyUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumEventNotificationReplyUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Creates the factory form from the three providers.
    return new ForumEventNotificationReplyUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumEventNotificationReplyUseCase newForumEventNotificationReplyUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Direct construction for callers that already hold all three dependencies.
    return new ForumEventNotificationReplyUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

/*
 * Supplies AddTopicUseCase objects to Dagger using providers of the forum repository, the thread
 * executor and the post-execution thread. Nothing is resolved at construction. On each call, get()
 * resolves the three providers and builds a new use case with them. create constructs the factory
 * from providers, while newAddTopicUseCase builds a use case from dependencies already in hand.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddTopicUseCase_Factory implements Factory<AddTopicUseCase> {
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddTopicUseCase_Factory(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddTopicUseCase get() {
    return provideInstance(
        forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static AddTopicUseCase provideInstance(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The use case constructor is protected, and this factory can call it only because it shares
    // the use case's package.
    return new AddTopicUseCase(
        forumRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static AddTopicUseCase_Factory create(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddTopicUseCase_Factory(
        forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Gives callers outside injection a way to create the use case, since its constructor is not
   * public.
   */
  public static AddTopicUseCase newAddTopicUseCase(
      ForumRepository forumRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new AddTopicUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

/*
 * Builds AddTopicCheckUseCase instances for Dagger from providers of the thread executor, the
 * post-execution thread and the forum repository. The constructor only keeps the providers. get()
 * reads them when called and constructs a fresh use case each time. create makes the factory from
 * providers, and newAddTopicCheckUseCase makes the use case from ready dependencies.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddTopicCheckUseCase_Factory implements Factory<AddTopicCheckUseCase> {
  /**
   * The providers follow the use case constructor's order, with the executors first and the
   * repository last, unlike the repository-first factories of the other use cases.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ForumRepository> forumRepositoryProvider;

  public AddTopicCheckUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ForumRepository> forumRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.forumRepositoryProvider = forumRepositoryProvider;
  }

  @Override
  public AddTopicCheckUseCase get() {
    return provideInstance(
        threadExecutorProvider, postExecutionThreadProvider, forumRepositoryProvider);
  }

  public static AddTopicCheckUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ForumRepository> forumRepositoryProvider) {
    // The arguments must stay in this order, because the use case constructor takes the thread
    // executor, then the post-execution thread, then the forum repository.
    return new AddTopicCheckUseCase(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        forumRepositoryProvider.get());
  }

  public static AddTopicCheckUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ForumRepository> forumRepositoryProvider) {
    return new AddTopicCheckUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, forumRepositoryProvider);
  }

  public static AddTopicCheckUseCase newAddTopicCheckUseCase(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      ForumRepository forumRepository) {
    return new AddTopicCheckUseCase(threadExecutor, postExecutionThread, forumRepository);
  }
}

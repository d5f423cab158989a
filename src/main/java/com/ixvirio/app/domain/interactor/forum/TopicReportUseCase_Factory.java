/*
 * Creates TopicReportUseCase objects for Dagger. It keeps providers for the repository, thread
 * executor and post-execution thread, and reads each once whenever a use case is built. get() goes
 * through the static provideInstance, so both the instance path and the static path construct it
 * the same way. create() builds the factory itself, and newTopicReportUseCase takes plain objects.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicReportUseCase_Factory implements Factory<TopicReportUseCase> {
  /**
   * Queried on every get(). Whether the repository is shared depends on the provider.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public TopicReportUseCase_Factory(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public TopicReportUseCase get() {  
    // Every call produces a fresh TopicReportUseCase. There is no stored instance.
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static TopicReportUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // The providers are read in the constructor's parameter order, repository first.
    return new TopicReportUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static TopicReportUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new TopicReportUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static TopicReportUseCase newTopicReportUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    return new TopicReportUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

/*
 * Provides TopicCollectUseCase instances to Dagger by holding a provider for each constructor
 * argument: repository, thread executor and post-execution thread. get() forwards to the static
 * provideInstance, which reads each provider once and calls the constructor. create() packages a
 * set of providers into a factory, and newTopicCollectUseCase builds directly from objects already
 * in hand.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicCollectUseCase_Factory implements Factory<TopicCollectUseCase> {
  /**
   * Asked again on every get(). The provider decides whether the same repository comes back.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public TopicCollectUseCase_Factory(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public TopicCollectUseCase get() {  
    // A new use case is returned each time, because the factory stores no instance.
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static TopicCollectUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // The arguments follow TopicCollectUseCase's constructor order, with the repository before the
    // two thread objects.
    return new TopicCollectUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static TopicCollectUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new TopicCollectUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static TopicCollectUseCase newTopicCollectUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    return new TopicCollectUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

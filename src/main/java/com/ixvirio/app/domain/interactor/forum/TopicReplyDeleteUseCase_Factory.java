/*
 * Supplies TopicReplyDeleteUseCase instances to Dagger. The use case's constructor is protected,
 * and this factory reaches it because both classes share a package. Three providers, for
 * repository, thread executor and post-execution thread, are each read once per build. get()
 * forwards to provideInstance, create() wraps the providers, and newTopicReplyDeleteUseCase builds
 * from objects already held.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicReplyDeleteUseCase_Factory implements Factory<TopicReplyDeleteUseCase> {
  /**
   * Each build asks this provider again rather than reusing an earlier repository.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public TopicReplyDeleteUseCase_Factory(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public TopicReplyDeleteUseCase get() {  
    // Returns a new instance every call, because the factory keeps none.
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static TopicReplyDeleteUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // This call compiles only because the protected constructor is visible within the package. The
    // argument order matches its parameters.
    return new TopicReplyDeleteUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static TopicReplyDeleteUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new TopicReplyDeleteUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static TopicReplyDeleteUseCase newTopicReplyDeleteUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    return new TopicReplyDeleteUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

/*
 * Creates ShareTopicCheckUseCase instances for Dagger from three providers. The fields, the
 * provideInstance arguments and the constructor call all use the same order: thread executor,
 * post-execution thread, then repository. This differs from the other forum use case factories,
 * which put the repository first. get() delegates to provideInstance, create() wraps the
 * providers, and newShareTopicCheckUseCase accepts ready objects.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareTopicCheckUseCase_Factory implements Factory<ShareTopicCheckUseCase> {
  /**
   * Stored first to match the constructor, which takes the executor before the repository.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ForumRepository> forumRepositoryProvider;

  public ShareTopicCheckUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ForumRepository> forumRepositoryProvider) {  
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.forumRepositoryProvider = forumRepositoryProvider;
  }

  @Override
  public ShareTopicCheckUseCase get() {  
    // Each call yields a new use case. Nothing is cached between calls.
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, forumRepositoryProvider);
  }

  public static ShareTopicCheckUseCase provideInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ForumRepository> forumRepositoryProvider) {  
    // Swapping these arguments into the repository-first order used elsewhere would not compile,
    // because the constructor's parameter types differ by position.
    return new ShareTopicCheckUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), forumRepositoryProvider.get());
  }

  public static ShareTopicCheckUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ForumRepository> forumRepositoryProvider) {  
    return new ShareTopicCheckUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, forumRepositoryProvider);
  }

  public static ShareTopicCheckUseCase newShareTopicCheckUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ForumRepository forumRepository) {  
    return new ShareTopicCheckUseCase(threadExecutor, postExecutionThread, forumRepository);
  }
}

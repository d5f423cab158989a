/*
 * Builds HasNewEventUseCase objects for Dagger from three stored providers: a ForumRepository, a
 * ThreadExecutor and a PostExecutionThread. get() delegates to the static provideInstance, which
 * pulls one value from each provider and calls the use case constructor. create() wraps a set of
 * providers in a factory. newHasNewEventUseCase takes ready objects for callers that hold no
 * providers.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasNewEventUseCase_Factory implements Factory<HasNewEventUseCase> {
  /**
   * Read again on every get(). Whether this returns a shared repository or a new one depends on
   * the provider's own scoping.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HasNewEventUseCase_Factory(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public HasNewEventUseCase get() {  
    // Each call constructs a new use case, because this factory caches nothing.
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static HasNewEventUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // The providers are read in the same order as the constructor's parameters: repository first,
    // then the two thread objects.
    return new HasNewEventUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static HasNewEventUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new HasNewEventUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static HasNewEventUseCase newHasNewEventUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    return new HasNewEventUseCase(forumRepository, threadExecutor, postExecutionThread);
  }
}

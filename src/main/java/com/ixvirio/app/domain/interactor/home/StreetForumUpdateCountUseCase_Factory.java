/*
 * Creates StreetForumUpdateCountUseCase for Dagger from three providers. get() runs
 * provideInstance, which resolves the repository, executor and post-execution thread providers in
 * that order and calls the use case's protected constructor. That constructor is accessible only
 * because both classes are in one package, and create and newStreetForumUpdateCountUseCase are the
 * static alternatives.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.HomeStreetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreetForumUpdateCountUseCase_Factory implements Factory<StreetForumUpdateCountUseCase> {
  private final Provider<HomeStreetRepository> homeStreetRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only records the providers.
   */
  public StreetForumUpdateCountUseCase_Factory(
      Provider<HomeStreetRepository> homeStreetRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.homeStreetRepositoryProvider = homeStreetRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public StreetForumUpdateCountUseCase get() {
    // Returns a new use case on every call; this factory applies no scoping.
    return provideInstance(
        homeStreetRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static StreetForumUpdateCountUseCase provideInstance(
      Provider<HomeStreetRepository> homeStreetRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Moving this factory to another package would make the protected constructor unreachable
    // here.
    return new StreetForumUpdateCountUseCase(
        homeStreetRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static StreetForumUpdateCountUseCase_Factory create(
      Provider<HomeStreetRepository> homeStreetRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new StreetForumUpdateCountUseCase_Factory(
        homeStreetRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static StreetForumUpdateCountUseCase newStreetForumUpdateCountUseCase(
      HomeStreetRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return new StreetForumUpdateCountUseCase(repository, executor, thread);
  }
}

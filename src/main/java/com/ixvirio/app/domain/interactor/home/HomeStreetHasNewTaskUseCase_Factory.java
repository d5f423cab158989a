/*
 * Gives Dagger a way to build HomeStreetHasNewTaskUseCase from a HomeStreetRepository provider
 * plus the two thread providers. get() delegates to provideInstance, which resolves each provider
 * and calls the constructor. create constructs the factory, and newHomeStreetHasNewTaskUseCase
 * builds the use case from resolved arguments.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.HomeStreetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeStreetHasNewTaskUseCase_Factory implements Factory<HomeStreetHasNewTaskUseCase> {
  private final Provider<HomeStreetRepository> homeStreetRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the three providers as given; they stay unresolved until a use case is requested.
   */
  public HomeStreetHasNewTaskUseCase_Factory(
      Provider<HomeStreetRepository> homeStreetRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.homeStreetRepositoryProvider = homeStreetRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public HomeStreetHasNewTaskUseCase get() {
    // Never returns a cached object: every call goes through provideInstance and new.
    return provideInstance(
        homeStreetRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static HomeStreetHasNewTaskUseCase provideInstance(
      Provider<HomeStreetRepository> homeStreetRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The repository, executor and post-execution thread are fetched in this order to match the
    // constructor.
    return new HomeStreetHasNewTaskUseCase(
        homeStreetRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static HomeStreetHasNewTaskUseCase_Factory create(
      Provider<HomeStreetRepository> homeStreetRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeStreetHasNewTaskUseCase_Factory(
        homeStreetRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static HomeStreetHasNewTaskUseCase newHomeStreetHasNewTaskUseCase(
      HomeStreetRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new HomeStreetHasNewTaskUseCase(repository, threadExecutor, postExecutionThread);
  }
}

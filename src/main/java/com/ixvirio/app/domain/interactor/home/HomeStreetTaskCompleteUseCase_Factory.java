/*
 * Supplies HomeStreetTaskCompleteUseCase to Dagger. The factory holds providers for the
 * repository, thread executor and post-execution thread, and get() passes them to provideInstance,
 * which resolves them in that order and calls the constructor. create returns a new factory, and
 * newHomeStreetTaskCompleteUseCase builds a use case directly from resolved dependencies.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.HomeStreetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeStreetTaskCompleteUseCase_Factory implements Factory<HomeStreetTaskCompleteUseCase> {
  private final Provider<HomeStreetRepository> homeStreetRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Providers are saved untouched, so their resolution waits until get().
   */
  public HomeStreetTaskCompleteUseCase_Factory(
      Provider<HomeStreetRepository> homeStreetRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.homeStreetRepositoryProvider = homeStreetRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public HomeStreetTaskCompleteUseCase get() {
    // A fresh instance results from every call.
    return provideInstance(
        homeStreetRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static HomeStreetTaskCompleteUseCase provideInstance(
      Provider<HomeStreetRepository> homeStreetRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each provider's get() runs here in constructor order. An exception from any of them
    // propagates out of get(), and no use case is built.
    return new HomeStreetTaskCompleteUseCase(
        homeStreetRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static HomeStreetTaskCompleteUseCase_Factory create(
      Provider<HomeStreetRepository> homeStreetRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeStreetTaskCompleteUseCase_Factory(
        homeStreetRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Takes dependencies that are already resolved, so no provider is involved.
   */
  public static HomeStreetTaskCompleteUseCase newHomeStreetTaskCompleteUseCase(
      HomeStreetRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new HomeStreetTaskCompleteUseCase(repository, threadExecutor, postExecutionThread);
  }
}

/*
 * Builds HomeMainGoToSleepUseCase for Dagger. Three providers are stored at construction and
 * resolved only when get() calls provideInstance, which passes repository, executor and thread to
 * the public constructor in that order. create and newHomeMainGoToSleepUseCase give static access
 * with providers or with plain values.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.HomeMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeMainGoToSleepUseCase_Factory implements Factory<HomeMainGoToSleepUseCase> {
  private final Provider<HomeMainRepository> homeMainRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the providers without calling them.
   */
  public HomeMainGoToSleepUseCase_Factory(
      Provider<HomeMainRepository> homeMainRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.homeMainRepositoryProvider = homeMainRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public HomeMainGoToSleepUseCase get() {
    // Each call produces a separate use case object.
    return provideInstance(
        homeMainRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static HomeMainGoToSleepUseCase provideInstance(
      Provider<HomeMainRepository> homeMainRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Providers are resolved here in argument order, once per get() call. An exception from any of
    // them propagates, and no use case is built.
    return new HomeMainGoToSleepUseCase(
        homeMainRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static HomeMainGoToSleepUseCase_Factory create(
      Provider<HomeMainRepository> homeMainRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeMainGoToSleepUseCase_Factory(
        homeMainRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static HomeMainGoToSleepUseCase newHomeMainGoToSleepUseCase(
      HomeMainRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return new HomeMainGoToSleepUseCase(repository, executor, thread);
  }
}

/*
 * Builds UserMainAlarmUseCase objects through Dagger's Factory interface from three providers. get
 * and provideInstance resolve each provider and call the constructor. create wraps the providers
 * in a new factory. newUserMainAlarmUseCase takes dependencies that are already resolved. Each get
 * call constructs a new use case object.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.HomeMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMainAlarmUseCase_Factory implements Factory<UserMainAlarmUseCase> {
  private final Provider<HomeMainRepository> homeMainRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserMainAlarmUseCase_Factory(
      Provider<HomeMainRepository> homeMainRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.homeMainRepositoryProvider = homeMainRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Delegates to provideInstance with the stored providers. Whether the repository and executors
   * are shared between calls depends on how those providers are scoped.
   */
  @Override
  public UserMainAlarmUseCase get() {
    return provideInstance(
        homeMainRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UserMainAlarmUseCase provideInstance(
      Provider<HomeMainRepository> homeMainRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Providers are resolved in constructor argument order: repository, thread executor, then
    // post-execution thread.
    return new UserMainAlarmUseCase(
        homeMainRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static UserMainAlarmUseCase_Factory create(
      Provider<HomeMainRepository> homeMainRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserMainAlarmUseCase_Factory(
        homeMainRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Skips the providers for callers that already hold the three dependencies. The constructor is
   * protected, so this method in the same package is a way to reach it.
   */
  public static UserMainAlarmUseCase newUserMainAlarmUseCase(
      HomeMainRepository homeMainRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UserMainAlarmUseCase(homeMainRepository, threadExecutor, postExecutionThread);
  }
}

/*
 * Builds the go-to-sleep UseCase for injection. It takes a HomeMainRepository, a ThreadExecutor
 * and a PostExecutionThread from their providers and passes them to
 * HomeFragmentModule.provideHomeMainGoToSleepUseCase. The injector calls create once to store the
 * three providers, then calls get for each request. get, provideInstance and the proxy method form
 * one chain, so each request makes one fresh call to the module method.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.HomeMainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory, so the injector can use it wherever a Provider<UseCase> is needed.
 */
public final class HomeFragmentModule_ProvideHomeMainGoToSleepUseCaseFactory
    implements Factory<UseCase> {
  private final Provider<HomeMainRepository> homeMainRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HomeFragmentModule_ProvideHomeMainGoToSleepUseCaseFactory(
      Provider<HomeMainRepository> homeMainRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.homeMainRepositoryProvider = homeMainRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Nothing is cached here: each call resolves all three providers again and calls the module
   * method again.
   */
  @Override
  public UseCase get() {
    return provideInstance(
        homeMainRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Resolves the providers in argument order (repository, executor, post-execution thread), so a
   * failure inside any of them surfaces before the module method runs.
   */
  public static UseCase provideInstance(
      Provider<HomeMainRepository> homeMainRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return proxyProvideHomeMainGoToSleepUseCase(
        homeMainRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static HomeFragmentModule_ProvideHomeMainGoToSleepUseCaseFactory create(
      Provider<HomeMainRepository> homeMainRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeFragmentModule_ProvideHomeMainGoToSleepUseCaseFactory(
        homeMainRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Turns a null result from the module method into a NullPointerException carrying the given
   * message, so callers never receive null.
   */
  public static UseCase proxyProvideHomeMainGoToSleepUseCase(
      HomeMainRepository homeMainRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNull(
        HomeFragmentModule.provideHomeMainGoToSleepUseCase(
            homeMainRepository, threadExecutor, postExecutionThread),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

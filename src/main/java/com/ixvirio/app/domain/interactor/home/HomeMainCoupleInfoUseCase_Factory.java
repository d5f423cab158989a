/*
 * Produces HomeMainCoupleInfoUseCase for Dagger from a repository provider, a thread executor
 * provider and a post-execution thread provider. get() routes through provideInstance, which
 * resolves the providers and invokes the use case's protected constructor; that constructor is
 * reachable because this factory shares its package. create and newHomeMainCoupleInfoUseCase are
 * static entry points that take either providers or resolved values.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.HomeMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeMainCoupleInfoUseCase_Factory implements Factory<HomeMainCoupleInfoUseCase> {
  private final Provider<HomeMainRepository> homeMainRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HomeMainCoupleInfoUseCase_Factory(
      Provider<HomeMainRepository> homeMainRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.homeMainRepositoryProvider = homeMainRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public HomeMainCoupleInfoUseCase get() {
    // Builds a new use case on each call; nothing is memoised.
    return provideInstance(
        homeMainRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static HomeMainCoupleInfoUseCase provideInstance(
      Provider<HomeMainRepository> homeMainRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The repository comes first here, unlike in the detail use cases, because this constructor
    // lists it first; the providers are queried in this order.
    return new HomeMainCoupleInfoUseCase(
        homeMainRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static HomeMainCoupleInfoUseCase_Factory create(
      Provider<HomeMainRepository> homeMainRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeMainCoupleInfoUseCase_Factory(
        homeMainRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Takes already-resolved dependencies, so no provider is involved.
   */
  public static HomeMainCoupleInfoUseCase newHomeMainCoupleInfoUseCase(
      HomeMainRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new HomeMainCoupleInfoUseCase(repository, threadExecutor, postExecutionThread);
  }
}

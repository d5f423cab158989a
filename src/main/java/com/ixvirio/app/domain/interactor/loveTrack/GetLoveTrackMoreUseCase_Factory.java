/*
 * Creates GetLoveTrackMoreUseCase for Dagger. Providers for the thread executor, the
 * post-execution thread and the love-track repository are stored at construction. Each get()
 * resolves them and calls the use case constructor. The static methods let the same construction
 * run from providers via create() or from resolved values via newGetLoveTrackMoreUseCase().
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLoveTrackMoreUseCase_Factory implements Factory<GetLoveTrackMoreUseCase> {
  /**
   * Fields stay providers rather than values, so each get() asks for the dependencies afresh.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

  public GetLoveTrackMoreUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
  }

  @Override
  public GetLoveTrackMoreUseCase get() {
    // Each call goes through provideInstance and so returns a new use case, never a cached one.
    return provideInstance(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  public static GetLoveTrackMoreUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    // Dependencies are resolved in constructor order. If any provider throws, no use case is
    // returned.
    return new GetLoveTrackMoreUseCase(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        loveTrackRepositoryProvider.get());
  }

  public static GetLoveTrackMoreUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    return new GetLoveTrackMoreUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  public static GetLoveTrackMoreUseCase newGetLoveTrackMoreUseCase(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      LoveTrackRepository loveTrackRepository) {
    return new GetLoveTrackMoreUseCase(
        threadExecutor, postExecutionThread, loveTrackRepository);
  }
}

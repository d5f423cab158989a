/*
 * Supplies Dagger with GetLoveTrackDetailUseCase instances. It stores providers for the thread
 * executor, the post-execution thread and the love-track repository. On every get() it resolves
 * each provider and calls the use case's package-private constructor, which this class can reach
 * because it is in the same package. create() wraps providers in a new factory, while
 * newGetLoveTrackDetailUseCase() skips providers and takes ready-made values.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLoveTrackDetailUseCase_Factory implements Factory<GetLoveTrackDetailUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

  /**
   * Only stores the providers. No lookup happens here, so a factory that never has get() called
   * resolves nothing.
   */
  public GetLoveTrackDetailUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
  }

  @Override
  public GetLoveTrackDetailUseCase get() {
    return provideInstance(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  public static GetLoveTrackDetailUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    // A fresh use case is constructed on each call. Whether its three dependencies are shared with
    // other objects depends on what each provider returns.
    return new GetLoveTrackDetailUseCase(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        loveTrackRepositoryProvider.get());
  }

  public static GetLoveTrackDetailUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    return new GetLoveTrackDetailUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  public static GetLoveTrackDetailUseCase newGetLoveTrackDetailUseCase(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      LoveTrackRepository loveTrackRepository) {
    return new GetLoveTrackDetailUseCase(
        threadExecutor, postExecutionThread, loveTrackRepository);
  }
}

/*
 * Gives Dagger a way to create GetLoveTrackLocalUseCase. The three providers it holds are resolved
 * only inside get(), which hands the executor, the post-execution thread and the repository to the
 * use case constructor in that order. The static create() and newGetLoveTrackLocalUseCase() cover
 * the two other entry points: building the factory itself, or building the use case from plain
 * values.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLoveTrackLocalUseCase_Factory implements Factory<GetLoveTrackLocalUseCase> {
  /**
   * Each field keeps a provider, not a resolved value, so every get() asks the providers again.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

  public GetLoveTrackLocalUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
  }

  @Override
  public GetLoveTrackLocalUseCase get() {
    return provideInstance(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  /**
   * Resolves all three providers in argument order and returns a new use case. A provider that
   * throws stops construction before any use case exists.
   */
  public static GetLoveTrackLocalUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    return new GetLoveTrackLocalUseCase(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        loveTrackRepositoryProvider.get());
  }

  public static GetLoveTrackLocalUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    return new GetLoveTrackLocalUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  /**
   * Builds the use case without Dagger providers, for code that already holds the three
   * dependencies.
   */
  public static GetLoveTrackLocalUseCase newGetLoveTrackLocalUseCase(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      LoveTrackRepository loveTrackRepository) {
    return new GetLoveTrackLocalUseCase(
        threadExecutor, postExecutionThread, loveTrackRepository);
  }
}

/*
 * Builds DeleteLoveTrackUseCase objects for Dagger from three providers: a background thread
 * executor, a post-execution thread and the love-track repository. The factory only holds the
 * providers, and each get() asks all three for a value and passes them, in that order, to the use
 * case constructor. The static helpers run the same construction either from providers or from
 * values already in hand.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteLoveTrackUseCase_Factory implements Factory<DeleteLoveTrackUseCase> {
  /**
   * Providers are kept unresolved; nothing is fetched from them until get() runs.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

  public DeleteLoveTrackUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
  }

  @Override
  public DeleteLoveTrackUseCase get() {
    // Delegates to the static builder, so creation is done in one place that callers without a
    // factory instance can also use.
    return provideInstance(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  public static DeleteLoveTrackUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    // Argument order must match the use case constructor: executor, post-execution thread,
    // repository. A new use case is built on every call.
    return new DeleteLoveTrackUseCase(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        loveTrackRepositoryProvider.get());
  }

  public static DeleteLoveTrackUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    return new DeleteLoveTrackUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  public static DeleteLoveTrackUseCase newDeleteLoveTrackUseCase(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      LoveTrackRepository loveTrackRepository) {
    return new DeleteLoveTrackUseCase(
        threadExecutor, postExecutionThread, loveTrackRepository);
  }
}

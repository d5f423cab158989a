/*
 * Builds SyncLoveTrackUseCase objects for Dagger. The three providers are stored at construction
 * and only read later. get forwards them to the static provideInstance, which resolves each one
 * and calls the use case constructor. create is the entry point for making the factory, and
 * newSyncLoveTrackUseCase constructs the use case directly from values already in hand.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncLoveTrackUseCase_Factory implements Factory<SyncLoveTrackUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

  public SyncLoveTrackUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
  }

  @Override
  public SyncLoveTrackUseCase get() {
    // Delegates to the static method, so get and provideInstance always build the use case the
    // same way.
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  public static SyncLoveTrackUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    // Each call asks every provider for a value and creates a new SyncLoveTrackUseCase. The order
    // is executor, post-execution thread, repository, matching its constructor.
    return new SyncLoveTrackUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), loveTrackRepositoryProvider.get());
  }

  public static SyncLoveTrackUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    return new SyncLoveTrackUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  /**
   * Has the same argument order as the injected constructor but takes no providers. This lets
   * callers build the use case without a Dagger graph.
   */
  public static SyncLoveTrackUseCase newSyncLoveTrackUseCase(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, LoveTrackRepository loveTrackRepository) {
    return new SyncLoveTrackUseCase(threadExecutor, postExecutionThread, loveTrackRepository);
  }
}

/*
 * Provides GetLoveTrackNewReplyCountUseCase to Dagger. It keeps three providers, for the thread
 * executor, the post-execution thread and the love-track repository, and resolves them only when
 * get() is called, then passes the results to the use case constructor. create() builds the
 * factory from providers. newGetLoveTrackNewReplyCountUseCase() builds the use case directly,
 * without any provider.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLoveTrackNewReplyCountUseCase_Factory
    implements Factory<GetLoveTrackNewReplyCountUseCase> {
  /**
   * Each provider is stored without being called, so constructing the factory resolves nothing.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

  public GetLoveTrackNewReplyCountUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
  }

  @Override
  public GetLoveTrackNewReplyCountUseCase get() {
    // Delegates to provideInstance, so get() and the static path build the use case in exactly the
    // same way.
    return provideInstance(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  public static GetLoveTrackNewReplyCountUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    // The argument order executor, post-execution thread, repository must match the use case
    // constructor. A new instance results from every call.
    return new GetLoveTrackNewReplyCountUseCase(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        loveTrackRepositoryProvider.get());
  }

  public static GetLoveTrackNewReplyCountUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    return new GetLoveTrackNewReplyCountUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  /**
   * Takes already resolved dependencies, skipping Provider.get() entirely.
   */
  public static GetLoveTrackNewReplyCountUseCase newGetLoveTrackNewReplyCountUseCase(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      LoveTrackRepository loveTrackRepository) {
    return new GetLoveTrackNewReplyCountUseCase(
        threadExecutor, postExecutionThread, loveTrackRepository);
  }
}

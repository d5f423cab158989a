/*
 * Lets Dagger build ClearLoveTrackReplyUseCase. The factory keeps providers for the thread
 * executor, post-execution thread and love track repository. It resolves them on each get through
 * provideInstance and calls the package-private constructor. create and
 * newClearLoveTrackReplyUseCase are static entry points that take providers or resolved values
 * respectively.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearLoveTrackReplyUseCase_Factory implements Factory<ClearLoveTrackReplyUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

  public ClearLoveTrackReplyUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
  }

  /**
   * No instance is cached here; each call constructs another use case.
   */
  @Override
  public ClearLoveTrackReplyUseCase get() {
    return provideInstance(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  public static ClearLoveTrackReplyUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    // The providers are queried in constructor order, so the repository provider is resolved last.
    return new ClearLoveTrackReplyUseCase(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        loveTrackRepositoryProvider.get());
  }

  /**
   * Wraps the providers in a factory; resolution waits until get is called.
   */
  public static ClearLoveTrackReplyUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    return new ClearLoveTrackReplyUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  /**
   * Constructs the use case from concrete values without any provider. It must live in this
   * package because the constructor is package-private.
   */
  public static ClearLoveTrackReplyUseCase newClearLoveTrackReplyUseCase(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      LoveTrackRepository loveTrackRepository) {
    return new ClearLoveTrackReplyUseCase(
        threadExecutor, postExecutionThread, loveTrackRepository);
  }
}

/*
 * Lets Dagger build GetLoveTrackMoreReplyUseCase from three providers: thread executor,
 * post-execution thread and love-track repository. The constructor only stores them. get()
 * forwards them to provideInstance, which calls get() on each provider and constructs a new use
 * case. create() produces the factory from providers, and newGetLoveTrackMoreReplyUseCase()
 * produces the use case directly from resolved values.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLoveTrackMoreReplyUseCase_Factory
    implements Factory<GetLoveTrackMoreReplyUseCase> {
  /**
   * Held as providers, so resolving a dependency is deferred until a use case is actually
   * requested.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

  public GetLoveTrackMoreReplyUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
  }

  @Override
  public GetLoveTrackMoreReplyUseCase get() {
    return provideInstance(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  public static GetLoveTrackMoreReplyUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    // The package-private use case constructor is reachable here only because this factory shares
    // its package. Arguments follow the executor, post-execution thread and repository order.
    return new GetLoveTrackMoreReplyUseCase(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        loveTrackRepositoryProvider.get());
  }

  public static GetLoveTrackMoreReplyUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    return new GetLoveTrackMoreReplyUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  /**
   * Path for callers that already hold the three dependencies and need no provider indirection.
   */
  public static GetLoveTrackMoreReplyUseCase newGetLoveTrackMoreReplyUseCase(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      LoveTrackRepository loveTrackRepository) {
    return new GetLoveTrackMoreReplyUseCase(
        threadExecutor, postExecutionThread, loveTrackRepository);
  }
}

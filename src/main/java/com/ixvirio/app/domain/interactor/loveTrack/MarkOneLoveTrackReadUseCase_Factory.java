/*
 * Supplies MarkOneLoveTrackReadUseCase objects to Dagger from three providers: a thread executor,
 * a post-execution thread and a love-track repository. The factory only keeps the providers it was
 * built with. Each call to get passes them to provideInstance, which pulls one value from each
 * provider and hands them to the use case constructor in that order. create builds the factory
 * itself, while newMarkOneLoveTrackReadUseCase skips providers and takes ready objects.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkOneLoveTrackReadUseCase_Factory implements Factory<MarkOneLoveTrackReadUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

  public MarkOneLoveTrackReadUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
  }

  @Override
  public MarkOneLoveTrackReadUseCase get() {
    // The providers are read on each call, not when the factory is built, so every get constructs
    // a new use case object.
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  public static MarkOneLoveTrackReadUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    // The argument order must match the use case constructor: executor, post-execution thread,
    // then repository.
    return new MarkOneLoveTrackReadUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), loveTrackRepositoryProvider.get());
  }

  public static MarkOneLoveTrackReadUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
    return new MarkOneLoveTrackReadUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
  }

  public static MarkOneLoveTrackReadUseCase newMarkOneLoveTrackReadUseCase(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, LoveTrackRepository loveTrackRepository) {
    return new MarkOneLoveTrackReadUseCase(threadExecutor, postExecutionThread, loveTrackRepository);
  }
}

/*
 * Builds TrendingStickerUseCase instances for dependency injection from three providers: sticker
 * repository, thread executor and post-execution thread. get hands the stored providers to
 * provideInstance, which takes one value from each and calls the constructor. create wraps
 * providers in a new factory, and newTrendingStickerUseCase skips providers by taking the values
 * directly.
 */
package com.ixvirio.app.domain.interactor.sticker;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.StickerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrendingStickerUseCase_Factory
    implements Factory<TrendingStickerUseCase> {
  /**
   * Each provider is queried on every build, not once when the factory is created.
   */
  private final Provider<StickerRepository> repositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  public TrendingStickerUseCase_Factory(
      Provider<StickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }
  @Override
  public TrendingStickerUseCase get() {
    // Builds a new use case per call; this factory keeps no instance between calls.
    return provideInstance(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static TrendingStickerUseCase provideInstance(
      Provider<StickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // If any provider throws, the exception propagates and no use case is returned.
    return new TrendingStickerUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
  public static TrendingStickerUseCase_Factory create(
      Provider<StickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new TrendingStickerUseCase_Factory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static TrendingStickerUseCase newTrendingStickerUseCase(
      StickerRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Same constructor call as provideInstance, without going through providers.
    return new TrendingStickerUseCase(repository, threadExecutor, postExecutionThread);
  }
}

/*
 * Builds GetStickerListUseCase instances for dependency injection from providers of the store
 * sticker repository, thread executor and post-execution thread. get passes the stored providers
 * to provideInstance, which asks each for a value and calls the constructor. create wraps
 * providers in a new factory, and newGetStickerListUseCase builds from values directly.
 */
package com.ixvirio.app.domain.interactor.store;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.StoreStickerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStickerListUseCase_Factory
    implements Factory<GetStickerListUseCase> {
  /**
   * Providers defer each lookup until build time instead of capturing values once.
   */
  private final Provider<StoreStickerRepository> repositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  public GetStickerListUseCase_Factory(
      Provider<StoreStickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }
  @Override
  public GetStickerListUseCase get() {
    // Every call builds a separate use case, with each provider queried afresh.
    return provideInstance(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static GetStickerListUseCase provideInstance(
      Provider<StoreStickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // If any provider throws, the exception propagates and no use case is made.
    return new GetStickerListUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
  public static GetStickerListUseCase_Factory create(
      Provider<StoreStickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetStickerListUseCase_Factory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static GetStickerListUseCase newGetStickerListUseCase(StoreStickerRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Same constructor call as provideInstance, for callers holding the values already.
    return new GetStickerListUseCase(repository, threadExecutor, postExecutionThread);
  }
}

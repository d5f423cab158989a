/*
 * Builds DownloadZipUseCase instances for dependency injection from providers of the store sticker
 * repository, thread executor and post-execution thread. get passes those providers to the static
 * provideInstance, which asks each for one value and calls the constructor. create returns a new
 * factory over given providers, and newDownloadZipUseCase builds the use case straight from
 * values.
 */
package com.ixvirio.app.domain.interactor.store;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.StoreStickerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadZipUseCase_Factory implements Factory<DownloadZipUseCase> {
  /**
   * Keeping providers rather than values defers each lookup until a use case is built.
   */
  private final Provider<StoreStickerRepository> repositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  public DownloadZipUseCase_Factory(
      Provider<StoreStickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }
  @Override
  public DownloadZipUseCase get() {
    // Each call yields a new use case, with all three providers queried again.
    return provideInstance(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static DownloadZipUseCase provideInstance(
      Provider<StoreStickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Arguments follow the constructor's order: repository, executor, post-execution thread.
    return new DownloadZipUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
  public static DownloadZipUseCase_Factory create(
      Provider<StoreStickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DownloadZipUseCase_Factory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static DownloadZipUseCase newDownloadZipUseCase(StoreStickerRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Builds directly from values for callers that need no providers.
    return new DownloadZipUseCase(repository, threadExecutor, postExecutionThread);
  }
}

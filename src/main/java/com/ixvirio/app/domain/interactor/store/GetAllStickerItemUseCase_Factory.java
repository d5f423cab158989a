/*
 * Builds GetAllStickerItemUseCase instances for dependency injection, holding one provider for
 * each of the store sticker repository, thread executor and post-execution thread. get delegates
 * to the static provideInstance, which pulls a value from each provider and calls the constructor
 * in that order. create makes a factory from providers, and newGetAllStickerItemUseCase builds
 * from plain values without providers.
 */
package com.ixvirio.app.domain.interactor.store;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.StoreStickerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllStickerItemUseCase_Factory
    implements Factory<GetAllStickerItemUseCase> {
  /**
   * Providers are held and asked for values only at build time, so each new use case sees their
   * current results.
   */
  private final Provider<StoreStickerRepository> repositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  public GetAllStickerItemUseCase_Factory(
      Provider<StoreStickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }
  @Override
  public GetAllStickerItemUseCase get() {
    // Nothing is cached; each call returns a distinct use case.
    return provideInstance(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static GetAllStickerItemUseCase provideInstance(
      Provider<StoreStickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A provider that throws stops the build, and its exception goes to the caller.
    return new GetAllStickerItemUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
  public static GetAllStickerItemUseCase_Factory create(
      Provider<StoreStickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAllStickerItemUseCase_Factory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static GetAllStickerItemUseCase newGetAllStickerItemUseCase(
      StoreStickerRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // For callers that already hold all three dependencies.
    return new GetAllStickerItemUseCase(repository, threadExecutor, postExecutionThread);
  }
}

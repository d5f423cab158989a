/*
 * Supplies GetStickerListUseCase instances from three injected providers. Each get() call resolves
 * the providers again and constructs a new use case. create only stores the providers, while
 * newGetStickerListUseCase takes objects that are already built.
 */
package com.ixvirio.app.chatcommon.face;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.StoreStickerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStickerListUseCase_Factory implements Factory<GetStickerListUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Provider for the repository the use case reads downloaded packs from.
   */
  private final Provider<StoreStickerRepository> mStoreStickerRepositoryProvider;

  public GetStickerListUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<StoreStickerRepository> mStoreStickerRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mStoreStickerRepositoryProvider = mStoreStickerRepositoryProvider;
  }

  @Override
  public GetStickerListUseCase get() {
    // Delegates to the static provideInstance, which holds the building logic.
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider,
        mStoreStickerRepositoryProvider);
  }

  /**
   * Resolves the thread executor, post-execution thread and repository in that order and passes
   * them to the constructor.
   */
  public static GetStickerListUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<StoreStickerRepository> mStoreStickerRepositoryProvider) {
    return new GetStickerListUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
        mStoreStickerRepositoryProvider.get());
  }

  /**
   * Only stores the providers; none is called until get() runs.
   */
  public static GetStickerListUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<StoreStickerRepository> mStoreStickerRepositoryProvider) {
    return new GetStickerListUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider,
        mStoreStickerRepositoryProvider);
  }

  /**
   * Takes objects that are already built and skips the providers.
   */
  public static GetStickerListUseCase newGetStickerListUseCase(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, StoreStickerRepository storeStickerRepository) {
    return new GetStickerListUseCase(threadExecutor, postExecutionThread, storeStickerRepository);
  }
}

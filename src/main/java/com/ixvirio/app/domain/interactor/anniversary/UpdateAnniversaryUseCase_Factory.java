/*
 * Dagger Factory for UpdateAnniversaryUseCase. It holds providers for the thread executor, the
 * post-execution thread and the repository, the last stored under the field
 * mAnniversaryRepositoryProvider. create stores them, get resolves them through provideInstance on
 * each call, and newUpdateAnniversaryUseCase constructs from instances.
 */
package com.ixvirio.app.domain.interactor.anniversary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.AnniversaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAnniversaryUseCase_Factory implements Factory<UpdateAnniversaryUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<AnniversaryRepository> mAnniversaryRepositoryProvider;

  /**
   * Saves the providers as given; their order matches the use case constructor.
   */
  public UpdateAnniversaryUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> mAnniversaryRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mAnniversaryRepositoryProvider = mAnniversaryRepositoryProvider;
  }

  @Override
  public UpdateAnniversaryUseCase get() {
    // A new UpdateAnniversaryUseCase is returned per call, since the factory keeps nothing between
    // calls.
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, mAnniversaryRepositoryProvider);
  }

  public static UpdateAnniversaryUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> mAnniversaryRepositoryProvider) {
    // Each provider's get runs once, left to right: executor, post-execution thread, repository.
    return new UpdateAnniversaryUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), mAnniversaryRepositoryProvider.get());
  }

  public static UpdateAnniversaryUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> mAnniversaryRepositoryProvider) {
    // Wraps the providers in a factory without resolving any of them.
    return new UpdateAnniversaryUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, mAnniversaryRepositoryProvider);
  }

  public static UpdateAnniversaryUseCase newUpdateAnniversaryUseCase(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, AnniversaryRepository mAnniversaryRepository) {
    // Builds straight from supplied instances, bypassing every provider.
    return new UpdateAnniversaryUseCase(threadExecutor, postExecutionThread, mAnniversaryRepository);
  }
}

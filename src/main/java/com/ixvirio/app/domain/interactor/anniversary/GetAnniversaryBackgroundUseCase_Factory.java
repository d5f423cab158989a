/*
 * Dagger Factory for GetAnniversaryBackgroundUseCase. It stores providers for the thread executor,
 * the post-execution thread and the repository. create wraps them in a factory, and get turns them
 * into a new use case through provideInstance on each call. newGetAnniversaryBackgroundUseCase
 * skips providers and takes the three dependencies directly.
 */
package com.ixvirio.app.domain.interactor.anniversary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.AnniversaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAnniversaryBackgroundUseCase_Factory implements Factory<GetAnniversaryBackgroundUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<AnniversaryRepository> anniversaryRepositoryProvider;

  /**
   * Providers are kept as passed; the order matches the use case constructor, with the executor
   * pair first and the repository last.
   */
  public GetAnniversaryBackgroundUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.anniversaryRepositoryProvider = anniversaryRepositoryProvider;
  }

  @Override
  public GetAnniversaryBackgroundUseCase get() {
    // Delegates to provideInstance with the stored providers, so each call builds a new use case
    // and nothing is reused between calls.
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, anniversaryRepositoryProvider);
  }

  public static GetAnniversaryBackgroundUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    // Calls each provider's get once, left to right, then hands the three values to the
    // constructor.
    return new GetAnniversaryBackgroundUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), anniversaryRepositoryProvider.get());
  }

  public static GetAnniversaryBackgroundUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    // Creates a factory around the providers without calling any of them.
    return new GetAnniversaryBackgroundUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, anniversaryRepositoryProvider);
  }

  public static GetAnniversaryBackgroundUseCase newGetAnniversaryBackgroundUseCase(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, AnniversaryRepository anniversaryRepository) {
    // Direct construction for callers that hold instances; the providers play no part here.
    return new GetAnniversaryBackgroundUseCase(threadExecutor, postExecutionThread, anniversaryRepository);
  }
}

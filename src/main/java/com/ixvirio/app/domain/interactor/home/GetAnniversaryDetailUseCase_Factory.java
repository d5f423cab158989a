/*
 * Supplies GetAnniversaryDetailUseCase to Dagger from three providers. get() forwards the stored
 * providers to provideInstance, which resolves each one and calls the @Inject constructor. create
 * wraps providers in a new factory, and newGetAnniversaryDetailUseCase skips providers and takes
 * resolved values.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.AnniversaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAnniversaryDetailUseCase_Factory implements Factory<GetAnniversaryDetailUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<AnniversaryRepository> anniversaryRepositoryProvider;

  /**
   * Only stores the providers; none is resolved until get() runs.
   */
  public GetAnniversaryDetailUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.anniversaryRepositoryProvider = anniversaryRepositoryProvider;
  }

  @Override
  public GetAnniversaryDetailUseCase get() {
    // Every call builds a fresh use case and nothing is cached here, so two get() calls give two
    // distinct instances, and any shared state comes only from what the providers return.
    return provideInstance(
        threadExecutorProvider, postExecutionThreadProvider, anniversaryRepositoryProvider);
  }

  public static GetAnniversaryDetailUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    // Arguments follow the constructor's order of thread executor, post-execution thread, then
    // repository, and the providers are resolved in that same order.
    return new GetAnniversaryDetailUseCase(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        anniversaryRepositoryProvider.get());
  }

  public static GetAnniversaryDetailUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    return new GetAnniversaryDetailUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, anniversaryRepositoryProvider);
  }

  public static GetAnniversaryDetailUseCase newGetAnniversaryDetailUseCase(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      AnniversaryRepository anniversaryRepository) {
    return new GetAnniversaryDetailUseCase(
        threadExecutor, postExecutionThread, anniversaryRepository);
  }
}

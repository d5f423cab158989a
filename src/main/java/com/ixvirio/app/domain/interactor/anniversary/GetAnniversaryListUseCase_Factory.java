/*
 * Dagger Factory for GetAnniversaryListUseCase, built on three providers: thread executor,
 * post-execution thread and repository. create stores them, and get resolves them through
 * provideInstance on every call to return a new use case. newGetAnniversaryListUseCase constructs
 * from ready instances instead.
 */
package com.ixvirio.app.domain.interactor.anniversary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.AnniversaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAnniversaryListUseCase_Factory implements Factory<GetAnniversaryListUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<AnniversaryRepository> anniversaryRepositoryProvider;

  /**
   * Keeps the providers in the same order the use case constructor expects them.
   */
  public GetAnniversaryListUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.anniversaryRepositoryProvider = anniversaryRepositoryProvider;
  }

  @Override
  public GetAnniversaryListUseCase get() {
    // Each call produces a new GetAnniversaryListUseCase; this factory does no caching.
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, anniversaryRepositoryProvider);
  }

  public static GetAnniversaryListUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    // Resolves the executor, the post-execution thread and the repository in that order, one get
    // per provider, then constructs.
    return new GetAnniversaryListUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), anniversaryRepositoryProvider.get());
  }

  public static GetAnniversaryListUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    // Builds the factory from the providers alone; none of them is called yet.
    return new GetAnniversaryListUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, anniversaryRepositoryProvider);
  }

  public static GetAnniversaryListUseCase newGetAnniversaryListUseCase(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, AnniversaryRepository anniversaryRepository) {
    // Takes the dependencies as finished objects and calls the constructor, with no provider
    // lookup.
    return new GetAnniversaryListUseCase(threadExecutor, postExecutionThread, anniversaryRepository);
  }
}

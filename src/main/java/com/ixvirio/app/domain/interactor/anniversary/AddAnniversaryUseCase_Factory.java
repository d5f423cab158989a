/*
 * Dagger Factory for AddAnniversaryUseCase, holding providers for the thread executor, the
 * post-execution thread and the repository. create only stores the providers. get resolves them
 * through provideInstance on each call, and newAddAnniversaryUseCase constructs from instances
 * already in hand.
 */
package com.ixvirio.app.domain.interactor.anniversary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.AnniversaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAnniversaryUseCase_Factory implements Factory<AddAnniversaryUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<AnniversaryRepository> anniversaryRepositoryProvider;

  /**
   * The parameter order here matches the use case constructor: executor, then post-execution
   * thread, then repository.
   */
  public AddAnniversaryUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.anniversaryRepositoryProvider = anniversaryRepositoryProvider;
  }

  @Override
  public AddAnniversaryUseCase get() {
    // Returns a new use case on every call; this factory holds no instance between calls.
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, anniversaryRepositoryProvider);
  }

  public static AddAnniversaryUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    // Each provider's get runs once per construction, left to right: executor, post-execution
    // thread, repository.
    return new AddAnniversaryUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), anniversaryRepositoryProvider.get());
  }

  public static AddAnniversaryUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    // Stores the providers only; none is resolved until get.
    return new AddAnniversaryUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, anniversaryRepositoryProvider);
  }

  public static AddAnniversaryUseCase newAddAnniversaryUseCase(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, AnniversaryRepository anniversaryRepository) {
    // Bypasses the providers, for callers that already have the executor, post-execution thread
    // and repository.
    return new AddAnniversaryUseCase(threadExecutor, postExecutionThread, anniversaryRepository);
  }
}

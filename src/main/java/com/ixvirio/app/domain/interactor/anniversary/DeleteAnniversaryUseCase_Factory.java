/*
 * Dagger Factory for DeleteAnniversaryUseCase. It keeps three providers: thread executor,
 * post-execution thread and repository. create wraps them without resolving anything. get resolves
 * all three through provideInstance each time it runs, and newDeleteAnniversaryUseCase builds from
 * plain instances.
 */
package com.ixvirio.app.domain.interactor.anniversary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.AnniversaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAnniversaryUseCase_Factory implements Factory<DeleteAnniversaryUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<AnniversaryRepository> anniversaryRepositoryProvider;

  /**
   * Stores the providers unchanged; their order mirrors the use case constructor's parameters.
   */
  public DeleteAnniversaryUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.anniversaryRepositoryProvider = anniversaryRepositoryProvider;
  }

  @Override
  public DeleteAnniversaryUseCase get() {
    // Every call yields a distinct DeleteAnniversaryUseCase, because nothing is cached in this
    // factory.
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, anniversaryRepositoryProvider);
  }

  public static DeleteAnniversaryUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    // Provider values are taken fresh here, in argument order: executor, post-execution thread,
    // repository.
    return new DeleteAnniversaryUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), anniversaryRepositoryProvider.get());
  }

  public static DeleteAnniversaryUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnniversaryRepository> anniversaryRepositoryProvider) {
    // Only wraps the providers in a new factory; no dependency is created at this point.
    return new DeleteAnniversaryUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, anniversaryRepositoryProvider);
  }

  public static DeleteAnniversaryUseCase newDeleteAnniversaryUseCase(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, AnniversaryRepository anniversaryRepository) {
    // For callers holding real instances rather than providers; it calls the constructor directly.
    return new DeleteAnniversaryUseCase(threadExecutor, postExecutionThread, anniversaryRepository);
  }
}

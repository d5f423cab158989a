/*
 * Creates DiaryDetailUseCase objects from three Providers through dagger's Factory interface. The
 * constructor and the static create store the providers. Each get() hands them to provideInstance,
 * which resolves them and builds a new use case, so instances are never shared by this factory.
 * newDiaryDetailUseCase offers the same construction from resolved values.
 */
package com.ixvirio.app.domain.interactor.diary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.DiaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryDetailUseCase_Factory implements Factory<DiaryDetailUseCase> {
  /**
   * Resolved again on every get(); the factory itself stores only the Provider.
   */
  private final Provider<DiaryRepository> diaryRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DiaryDetailUseCase_Factory(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.diaryRepositoryProvider = diaryRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DiaryDetailUseCase get() {  
    return provideInstance(diaryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Providers are queried in parameter order, repository first. A provider that fails stops
   * construction before the use case exists.
   */
  public static DiaryDetailUseCase provideInstance(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DiaryDetailUseCase(
        diaryRepositoryProvider.get(), 
        threadExecutorProvider.get(), 
        postExecutionThreadProvider.get());
  }

  /**
   * Equivalent to the public constructor, exposed as a static call.
   */
  public static DiaryDetailUseCase_Factory create(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new DiaryDetailUseCase_Factory(diaryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * For callers holding concrete dependencies; bypasses the providers.
   */
  public static DiaryDetailUseCase newDiaryDetailUseCase(
      DiaryRepository diaryRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new DiaryDetailUseCase(
        diaryRepository, threadExecutor, postExecutionThread);
  }
}

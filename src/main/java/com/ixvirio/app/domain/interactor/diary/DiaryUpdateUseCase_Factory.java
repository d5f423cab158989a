/*
 * Builds DiaryUpdateUseCase objects for Dagger injection from three providers: a diary repository,
 * a thread executor and a post-execution thread. The constructor only stores the providers. Each
 * get() reads all three and passes their values to the use case constructor, so every call yields
 * a new use case. Static create wraps providers without reading them, and newDiaryUpdateUseCase
 * skips providers entirely for callers that already hold the dependencies.
 */
package com.ixvirio.app.domain.interactor.diary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.DiaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryUpdateUseCase_Factory implements Factory<DiaryUpdateUseCase> {
  /**
   * Providers are read only inside provideInstance, never at construction, so each dependency is
   * resolved when a use case is requested.
   */
  private final Provider<DiaryRepository> diaryRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DiaryUpdateUseCase_Factory(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.diaryRepositoryProvider = diaryRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DiaryUpdateUseCase get() {
    // Delegates to the static helper so the instance path and the static path share one
    // construction order.
    return provideInstance(
        diaryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static DiaryUpdateUseCase provideInstance(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DiaryUpdateUseCase(
        diaryRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static DiaryUpdateUseCase_Factory create(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DiaryUpdateUseCase_Factory(
        diaryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static DiaryUpdateUseCase newDiaryUpdateUseCase(
      DiaryRepository diaryRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new DiaryUpdateUseCase(diaryRepository, threadExecutor, postExecutionThread);
  }
}

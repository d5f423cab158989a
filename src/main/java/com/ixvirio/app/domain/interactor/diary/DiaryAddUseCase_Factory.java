/*
 * Builds DiaryAddUseCase objects for dagger from three Providers. get() delegates to the static
 * provideInstance, which asks each Provider for its value and passes the results to the use case's
 * constructor. Nothing is cached, so every get() yields a new use case. create is a static way to
 * build the factory itself, while newDiaryAddUseCase skips providers and takes dependencies that
 * are already resolved.
 */
package com.ixvirio.app.domain.interactor.diary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.DiaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryAddUseCase_Factory implements Factory<DiaryAddUseCase> {
  /**
   * Providers are stored as given and asked for their values only inside provideInstance, on each
   * get(), never when the factory is constructed.
   */
  private final Provider<DiaryRepository> diaryRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DiaryAddUseCase_Factory(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.diaryRepositoryProvider = diaryRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DiaryAddUseCase get() {  
    return provideInstance(diaryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Static so a caller that holds its own providers can build a use case without a factory object.
   * Java evaluates the arguments left to right, so the repository provider is asked first, then
   * the thread executor, then the post-execution thread.
   */
  public static DiaryAddUseCase provideInstance(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DiaryAddUseCase(
        diaryRepositoryProvider.get(), 
        threadExecutorProvider.get(), 
        postExecutionThreadProvider.get());
  }

  public static DiaryAddUseCase_Factory create(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new DiaryAddUseCase_Factory(diaryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Use this when the three dependencies are already in hand; it does no provider lookup.
   */
  public static DiaryAddUseCase newDiaryAddUseCase(
      DiaryRepository diaryRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new DiaryAddUseCase(
        diaryRepository, threadExecutor, postExecutionThread);
  }
}

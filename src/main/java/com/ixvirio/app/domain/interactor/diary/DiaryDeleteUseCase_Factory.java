/*
 * Produces DiaryDeleteUseCase objects for dagger. get() forwards the stored providers to the
 * static provideInstance, which resolves the repository, the thread executor and the
 * post-execution thread in that order and constructs the use case. No instance is kept, so two
 * get() calls return two objects. create mirrors the constructor as a static call, and
 * newDiaryDeleteUseCase builds from plain dependencies.
 */
package com.ixvirio.app.domain.interactor.diary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.DiaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryDeleteUseCase_Factory implements Factory<DiaryDeleteUseCase> {
  /**
   * Providers are kept rather than their values, so each get() takes a fresh value from each.
   */
  private final Provider<DiaryRepository> diaryRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DiaryDeleteUseCase_Factory(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.diaryRepositoryProvider = diaryRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DiaryDeleteUseCase get() {  
    return provideInstance(diaryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Static helper shared by get(). Other callers can use it with their own providers to get the
   * same construction without a factory.
   */
  public static DiaryDeleteUseCase provideInstance(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DiaryDeleteUseCase(
        diaryRepositoryProvider.get(), 
        threadExecutorProvider.get(), 
        postExecutionThreadProvider.get());
  }

  public static DiaryDeleteUseCase_Factory create(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new DiaryDeleteUseCase_Factory(diaryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Takes already-resolved dependencies; no Provider is involved.
   */
  public static DiaryDeleteUseCase newDiaryDeleteUseCase(
      DiaryRepository diaryRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new DiaryDeleteUseCase(
        diaryRepository, threadExecutor, postExecutionThread);
  }
}

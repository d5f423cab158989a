/*
 * Creates DiaryListUseTrashCase objects behind dagger's Factory interface. The constructor or the
 * static create records three Providers. Each get() routes them through provideInstance, which
 * resolves each one and calls the constructor, so repeated calls yield distinct use cases.
 * newDiaryListUseTrashCase does the same construction for callers that already have concrete
 * dependencies.
 */
package com.ixvirio.app.domain.interactor.diary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.DiaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryListUseTrashCase_Factory implements Factory<DiaryListUseTrashCase> {
  /**
   * Only the Provider is kept; its value is fetched anew whenever get() runs.
   */
  private final Provider<DiaryRepository> diaryRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DiaryListUseTrashCase_Factory(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.diaryRepositoryProvider = diaryRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DiaryListUseTrashCase get() {  
    return provideInstance(diaryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * The repository provider is asked first, then the two executor providers. If any of them
   * throws, construction stops with no use case made.
   */
  public static DiaryListUseTrashCase provideInstance(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DiaryListUseTrashCase(
        diaryRepositoryProvider.get(), 
        threadExecutorProvider.get(), 
        postExecutionThreadProvider.get());
  }

  /**
   * Static form of the constructor; both build an identical factory.
   */
  public static DiaryListUseTrashCase_Factory create(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new DiaryListUseTrashCase_Factory(diaryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Accepts ready dependencies, so no Provider is consulted.
   */
  public static DiaryListUseTrashCase newDiaryListUseTrashCase(
      DiaryRepository diaryRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new DiaryListUseTrashCase(
        diaryRepository, threadExecutor, postExecutionThread);
  }
}

/*
 * Supplies DiaryDeleteAndUnrecoverableUseCase objects through dagger's Factory interface. The
 * three Provider fields are set by the constructor or by create, which does the same job. Each
 * get() passes them to provideInstance, which resolves each one and calls the use case's
 * constructor, so repeated calls return separate objects that share whatever the providers return.
 * newDiaryDeleteAndUnrecoverableUseCase builds one straight from resolved dependencies.
 */
package com.ixvirio.app.domain.interactor.diary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.DiaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryDeleteAndUnrecoverableUseCase_Factory implements Factory<DiaryDeleteAndUnrecoverableUseCase> {
  /**
   * Held unresolved; each call to get() asks this provider again, so a provider that returns new
   * repositories gives each use case its own.
   */
  private final Provider<DiaryRepository> diaryRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DiaryDeleteAndUnrecoverableUseCase_Factory(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.diaryRepositoryProvider = diaryRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DiaryDeleteAndUnrecoverableUseCase get() {  
    return provideInstance(diaryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * The arguments are evaluated left to right, so the repository is obtained before either
   * executor. If any provider's get() throws, no use case is built.
   */
  public static DiaryDeleteAndUnrecoverableUseCase provideInstance(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DiaryDeleteAndUnrecoverableUseCase(
        diaryRepositoryProvider.get(), 
        threadExecutorProvider.get(), 
        postExecutionThreadProvider.get());
  }

  /**
   * Same result as calling the constructor; offered as a static entry point.
   */
  public static DiaryDeleteAndUnrecoverableUseCase_Factory create(
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new DiaryDeleteAndUnrecoverableUseCase_Factory(diaryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold the repository and both executors.
   */
  public static DiaryDeleteAndUnrecoverableUseCase newDiaryDeleteAndUnrecoverableUseCase(
      DiaryRepository diaryRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new DiaryDeleteAndUnrecoverableUseCase(
        diaryRepository, threadExecutor, postExecutionThread);
  }
}

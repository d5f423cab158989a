/*
 * Creates GetNoteDetailUseCase instances for Dagger. The constructor keeps three providers, and
 * get() hands them to provideInstance, which pulls a value from each and builds the use case.
 * create and newGetNoteDetailUseCase are static shortcuts that build the factory from providers or
 * the use case from resolved values.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.NoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNoteDetailUseCase_Factory implements Factory<GetNoteDetailUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  /**
   * Providers are held unresolved; dependencies are fetched only inside provideInstance.
   */
  public GetNoteDetailUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NoteRepository> noteRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
  }

  @Override
  public GetNoteDetailUseCase get() {
    // No instance is cached: each get() returns a new GetNoteDetailUseCase.
    return provideInstance(
        threadExecutorProvider, postExecutionThreadProvider, noteRepositoryProvider);
  }

  public static GetNoteDetailUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NoteRepository> noteRepositoryProvider) {
    // Resolution order matches the constructor: thread executor, post-execution thread, note
    // repository.
    return new GetNoteDetailUseCase(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        noteRepositoryProvider.get());
  }

  public static GetNoteDetailUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NoteRepository> noteRepositoryProvider) {
    return new GetNoteDetailUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, noteRepositoryProvider);
  }

  public static GetNoteDetailUseCase newGetNoteDetailUseCase(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      NoteRepository noteRepository) {
    return new GetNoteDetailUseCase(threadExecutor, postExecutionThread, noteRepository);
  }
}

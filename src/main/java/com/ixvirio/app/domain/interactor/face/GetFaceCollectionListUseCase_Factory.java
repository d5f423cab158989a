/*
 * Creates GetFaceCollectionListUseCase instances for Dagger. The constructor stores three
 * providers, for the face collection repository, the thread executor and the post-execution
 * thread, and they are read only when get() runs. get() passes their values to the use case
 * constructor, so every call returns a new object. create builds the factory from providers, and
 * newGetFaceCollectionListUseCase builds the use case straight from dependencies.
 */
package com.ixvirio.app.domain.interactor.face;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFaceCollectionListUseCase_Factory
    implements Factory<GetFaceCollectionListUseCase> {
  private final Provider<FaceCollectionRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFaceCollectionListUseCase_Factory(
      Provider<FaceCollectionRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFaceCollectionListUseCase get() {
    // Each get() reads every provider once, so the providers, not this factory, decide whether use
    // cases share dependencies.
    return provideInstance(
        repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static GetFaceCollectionListUseCase provideInstance(
      Provider<FaceCollectionRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFaceCollectionListUseCase(
        repositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static GetFaceCollectionListUseCase_Factory create(
      Provider<FaceCollectionRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFaceCollectionListUseCase_Factory(
        repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static GetFaceCollectionListUseCase newGetFaceCollectionListUseCase(
      FaceCollectionRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Needs no providers; a null argument is passed on unchanged to the use case constructor.
    return new GetFaceCollectionListUseCase(repository, threadExecutor, postExecutionThread);
  }
}

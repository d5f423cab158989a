/*
 * Supplies AddFaceCollectionUseCase instances to Dagger from providers of the face collection
 * repository, the thread executor and the post-execution thread. The constructor only keeps the
 * providers. get() reads each one in that order and calls the use case constructor, so each call
 * produces a fresh use case. create builds the factory from providers, and
 * newAddFaceCollectionUseCase builds a use case directly from ready dependencies.
 */
package com.ixvirio.app.domain.interactor.face;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFaceCollectionUseCase_Factory
    implements Factory<AddFaceCollectionUseCase> {
  private final Provider<FaceCollectionRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddFaceCollectionUseCase_Factory(
      Provider<FaceCollectionRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddFaceCollectionUseCase get() {
    return provideInstance(
        repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Because the providers are read here rather than in the constructor, a provider that hands out
   * new objects gives each use case its own.
   */
  public static AddFaceCollectionUseCase provideInstance(
      Provider<FaceCollectionRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddFaceCollectionUseCase(
        repositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static AddFaceCollectionUseCase_Factory create(
      Provider<FaceCollectionRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddFaceCollectionUseCase_Factory(
        repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Makes the same constructor call as provideInstance, for code that already has the dependencies
   * resolved.
   */
  public static AddFaceCollectionUseCase newAddFaceCollectionUseCase(
      FaceCollectionRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new AddFaceCollectionUseCase(repository, threadExecutor, postExecutionThread);
  }
}

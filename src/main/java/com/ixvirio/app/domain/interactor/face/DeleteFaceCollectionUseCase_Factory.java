/*
 * Produces DeleteFaceCollectionUseCase objects for Dagger from providers of the face collection
 * repository, the thread executor and the post-execution thread. The providers are held unread
 * until get(), which resolves all three and constructs a new use case on every call. create is the
 * static way to build the factory itself. newDeleteFaceCollectionUseCase constructs the use case
 * from dependencies a caller already has, with no providers involved.
 */
package com.ixvirio.app.domain.interactor.face;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteFaceCollectionUseCase_Factory
    implements Factory<DeleteFaceCollectionUseCase> {
  private final Provider<FaceCollectionRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DeleteFaceCollectionUseCase_Factory(
      Provider<FaceCollectionRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DeleteFaceCollectionUseCase get() {
    return provideInstance(
        repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static DeleteFaceCollectionUseCase provideInstance(
      Provider<FaceCollectionRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The use case constructor is protected, so only code in this package or a subclass can reach
    // it; this factory relies on sharing the package.
    return new DeleteFaceCollectionUseCase(
        repositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static DeleteFaceCollectionUseCase_Factory create(
      Provider<FaceCollectionRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DeleteFaceCollectionUseCase_Factory(
        repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static DeleteFaceCollectionUseCase newDeleteFaceCollectionUseCase(
      FaceCollectionRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Calls the constructor with the same argument order as provideInstance: repository, thread
    // executor, post-execution thread.
    return new DeleteFaceCollectionUseCase(repository, threadExecutor, postExecutionThread);
  }
}

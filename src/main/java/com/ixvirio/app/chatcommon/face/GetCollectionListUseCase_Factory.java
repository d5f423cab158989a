/*
 * Builds GetCollectionListUseCase instances from injected providers. Each get() call asks all
 * three providers for a value and constructs a new use case, so nothing is cached here. create
 * only wraps the providers, and newGetCollectionListUseCase constructs directly from values
 * already in hand.
 */
package com.ixvirio.app.chatcommon.face;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCollectionListUseCase_Factory implements Factory<GetCollectionListUseCase> {
  /**
   * The providers are stored unresolved, so their values are fetched only when get() runs.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<FaceCollectionRepository> faceCollectionRepositoryProvider;

  public GetCollectionListUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<FaceCollectionRepository> faceCollectionRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.faceCollectionRepositoryProvider = faceCollectionRepositoryProvider;
  }

  @Override
  public GetCollectionListUseCase get() {
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider,
        faceCollectionRepositoryProvider);
  }

  /**
   * Static form of get(): it resolves the providers in constructor order (thread executor,
   * post-execution thread, repository) and builds one use case.
   */
  public static GetCollectionListUseCase provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<FaceCollectionRepository> faceCollectionRepositoryProvider) {
    return new GetCollectionListUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
        faceCollectionRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; no provider is called until get() runs.
   */
  public static GetCollectionListUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<FaceCollectionRepository> faceCollectionRepositoryProvider) {
    return new GetCollectionListUseCase_Factory(threadExecutorProvider,
        postExecutionThreadProvider, faceCollectionRepositoryProvider);
  }

  /**
   * Skips the providers and passes the given objects straight to the constructor.
   */
  public static GetCollectionListUseCase newGetCollectionListUseCase(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
      FaceCollectionRepository faceCollectionRepository) {
    return new GetCollectionListUseCase(threadExecutor, postExecutionThread,
        faceCollectionRepository);
  }
}

/*
 * Builds GetFaceZipUrlUseCase instances for dependency injection from providers of the store
 * sticker repository, thread executor and post-execution thread. get forwards the held providers
 * to provideInstance, which takes one value from each and constructs the use case. create wraps
 * providers in a fresh factory, while newGetFaceZipUrlUseCase accepts the three values directly.
 */
package com.ixvirio.app.domain.interactor.store;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.StoreStickerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFaceZipUrlUseCase_Factory
    implements Factory<GetFaceZipUrlUseCase> {
  /**
   * One provider per constructor argument, each queried again on every build.
   */
  private final Provider<StoreStickerRepository> repositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  public GetFaceZipUrlUseCase_Factory(
      Provider<StoreStickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }
  @Override
  public GetFaceZipUrlUseCase get() {
    // A new use case comes back from every call; this factory keeps no instance.
    return provideInstance(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static GetFaceZipUrlUseCase provideInstance(
      Provider<StoreStickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Provider values are passed in constructor order: repository, executor, post-execution
    // thread.
    return new GetFaceZipUrlUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
  public static GetFaceZipUrlUseCase_Factory create(
      Provider<StoreStickerRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFaceZipUrlUseCase_Factory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static GetFaceZipUrlUseCase newGetFaceZipUrlUseCase(StoreStickerRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Skips the providers when the caller already has the values.
    return new GetFaceZipUrlUseCase(repository, threadExecutor, postExecutionThread);
  }
}

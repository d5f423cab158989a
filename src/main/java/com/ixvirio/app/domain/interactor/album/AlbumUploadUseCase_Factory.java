/*
 * Dagger Factory that builds AlbumUploadUseCase from three providers. create only stores the
 * providers. get resolves them through provideInstance on each call, and newAlbumUploadUseCase
 * constructs directly from instances the caller already holds.
 */
package com.ixvirio.app.domain.interactor.album;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumUploadUseCase_Factory implements Factory<AlbumUploadUseCase> {
  private final Provider<ImageRepository> imageRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The constructor keeps the providers as given; no dependency is fetched until get runs.
   */
  public AlbumUploadUseCase_Factory(
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AlbumUploadUseCase get() {
    // Each call pulls fresh values from the providers and constructs a new use case, because this
    // factory keeps no instance of its own.
    return provideInstance(imageRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static AlbumUploadUseCase provideInstance(
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Arguments follow the use case constructor's order: repository, thread executor, then
    // post-execution thread. Java evaluates them left to right, so the providers are asked in that
    // order too.
    return new AlbumUploadUseCase(imageRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static AlbumUploadUseCase_Factory create(
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // No provider is called here; resolution waits until get.
    return new AlbumUploadUseCase_Factory(imageRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static AlbumUploadUseCase newAlbumUploadUseCase(
      ImageRepository imageRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Skips the providers entirely, for callers that hold the three dependencies already.
    return new AlbumUploadUseCase(imageRepository, threadExecutor, postExecutionThread);
  }
}

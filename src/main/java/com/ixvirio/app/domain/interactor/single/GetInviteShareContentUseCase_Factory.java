/*
 * Builds GetInviteShareContentUseCase instances for dependency injection by keeping one provider
 * per constructor argument and asking each for a value only when a use case is built. get
 * delegates to the static provideInstance, create wraps three providers in a new factory, and
 * newGetInviteShareContentUseCase takes ready values directly. All three paths end in the same
 * constructor call, with arguments in the order repository, executor, post-execution thread.
 */
package com.ixvirio.app.domain.interactor.single;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.BindingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInviteShareContentUseCase_Factory
    implements Factory<GetInviteShareContentUseCase> {
  /**
   * Providers are kept rather than their values, so each build reads the current value of every
   * provider.
   */
  private final Provider<BindingRepository> bindingRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  public GetInviteShareContentUseCase_Factory(
      Provider<BindingRepository> bindingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.bindingRepositoryProvider = bindingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }
  @Override
  public GetInviteShareContentUseCase get() {
    // Every call constructs a new use case and queries all three providers again.
    return provideInstance(bindingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static GetInviteShareContentUseCase provideInstance(
      Provider<BindingRepository> bindingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Providers are queried left to right; if one throws, no use case is built and the exception
    // reaches the caller.
    return new GetInviteShareContentUseCase(bindingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
  public static GetInviteShareContentUseCase_Factory create(
      Provider<BindingRepository> bindingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetInviteShareContentUseCase_Factory(bindingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static GetInviteShareContentUseCase newGetInviteShareContentUseCase(
      BindingRepository bindingRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Skips providers for callers that already hold the three dependencies.
    return new GetInviteShareContentUseCase(bindingRepository, threadExecutor, postExecutionThread);
  }
}

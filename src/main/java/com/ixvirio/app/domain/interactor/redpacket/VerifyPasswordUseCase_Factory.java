/*
 * Supplies VerifyPasswordUseCase objects to Dagger. The factory keeps three providers, repository
 * first, then executor and post-execution thread. get forwards them to provideInstance, which
 * resolves each one and constructs the use case in that order. create is how the factory is made,
 * while newVerifyPasswordUseCase builds the use case from plain objects without providers.
 */
package com.ixvirio.app.domain.interactor.redpacket;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.RedPacketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPasswordUseCase_Factory implements Factory<VerifyPasswordUseCase> {
  private final Provider<RedPacketRepository> redPacketRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public VerifyPasswordUseCase_Factory(
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.redPacketRepositoryProvider = redPacketRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VerifyPasswordUseCase get() {
    // Providers are only resolved inside provideInstance, so nothing is fetched until get is
    // called.
    return provideInstance(
        redPacketRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static VerifyPasswordUseCase provideInstance(
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each call asks all three providers for a value and builds a new VerifyPasswordUseCase,
    // keeping the constructor's repository-first order.
    return new VerifyPasswordUseCase(
        redPacketRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static VerifyPasswordUseCase_Factory create(
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new VerifyPasswordUseCase_Factory(
        redPacketRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Mirrors the injected constructor's parameters exactly. It lets code outside the Dagger graph
   * create the use case directly.
   */
  public static VerifyPasswordUseCase newVerifyPasswordUseCase(
      RedPacketRepository redPacketRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new VerifyPasswordUseCase(
        redPacketRepository, threadExecutor, postExecutionThread);
  }
}

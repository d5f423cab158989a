/*
 * Builds RedPacketSignatureUseCase objects for Dagger from three stored providers, with the
 * repository provider first. get sends the providers to provideInstance, which reads each one once
 * and passes the results to the use case constructor. create makes the factory, and
 * newRedPacketSignatureUseCase constructs the use case from objects already resolved.
 */
package com.ixvirio.app.domain.interactor.redpacket;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.RedPacketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedPacketSignatureUseCase_Factory implements Factory<RedPacketSignatureUseCase> {
  private final Provider<RedPacketRepository> redPacketRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RedPacketSignatureUseCase_Factory(
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.redPacketRepositoryProvider = redPacketRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RedPacketSignatureUseCase get() {
    // This is the only instance method besides the constructor. It adds nothing beyond passing the
    // factory's own providers to the static builder.
    return provideInstance(
        redPacketRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static RedPacketSignatureUseCase provideInstance(
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A new RedPacketSignatureUseCase comes out of every call. Whether the repository or executors
    // are shared depends on the providers passed in.
    return new RedPacketSignatureUseCase(
        redPacketRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static RedPacketSignatureUseCase_Factory create(
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RedPacketSignatureUseCase_Factory(
        redPacketRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Needs ready objects instead of providers, in the same repository-first order as the use case
   * constructor.
   */
  public static RedPacketSignatureUseCase newRedPacketSignatureUseCase(
      RedPacketRepository redPacketRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new RedPacketSignatureUseCase(
        redPacketRepository, threadExecutor, postExecutionThread);
  }
}

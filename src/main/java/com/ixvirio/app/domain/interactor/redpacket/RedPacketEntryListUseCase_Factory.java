/*
 * Supplies RedPacketEntryListUseCase objects to Dagger. Unlike the love-track factories, the
 * repository provider comes first here, and every method keeps that order to match the use case
 * constructor. get passes the stored providers to provideInstance, which resolves each one and
 * builds a new use case. create makes the factory, and newRedPacketEntryListUseCase builds the use
 * case from plain values.
 */
package com.ixvirio.app.domain.interactor.redpacket;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.RedPacketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedPacketEntryListUseCase_Factory implements Factory<RedPacketEntryListUseCase> {
  private final Provider<RedPacketRepository> redPacketRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RedPacketEntryListUseCase_Factory(
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.redPacketRepositoryProvider = redPacketRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RedPacketEntryListUseCase get() {
    // No instance is cached, so each get goes through provideInstance and produces a separate use
    // case object.
    return provideInstance(
        redPacketRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static RedPacketEntryListUseCase provideInstance(
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The providers are resolved in the order repository, executor, post-execution thread.
    // Swapping them would not compile, because the constructor parameters have distinct types.
    return new RedPacketEntryListUseCase(
        redPacketRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static RedPacketEntryListUseCase_Factory create(
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RedPacketEntryListUseCase_Factory(
        redPacketRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static RedPacketEntryListUseCase newRedPacketEntryListUseCase(
      RedPacketRepository redPacketRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new RedPacketEntryListUseCase(
        redPacketRepository, threadExecutor, postExecutionThread);
  }
}

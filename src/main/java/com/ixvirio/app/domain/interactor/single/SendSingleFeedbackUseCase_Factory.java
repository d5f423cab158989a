/*
 * Builds SendSingleFeedbackUseCase instances for dependency injection by holding a provider for
 * the feedback repository, the thread executor and the post-execution thread. get forwards the
 * stored providers to the static provideInstance, which pulls one value from each and calls the
 * use case constructor. create makes a factory from providers, while newSendSingleFeedbackUseCase
 * builds a use case straight from values, giving the same result without any provider.
 */
package com.ixvirio.app.domain.interactor.single;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.SingleFeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendSingleFeedbackUseCase_Factory
    implements Factory<SendSingleFeedbackUseCase> {
  /**
   * Stored as providers so values are fetched at build time, not when the factory is made.
   */
  private final Provider<SingleFeedbackRepository> repositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  public SendSingleFeedbackUseCase_Factory(
      Provider<SingleFeedbackRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }
  @Override
  public SendSingleFeedbackUseCase get() {
    // No instance is cached here; two calls give two separate use cases.
    return provideInstance(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static SendSingleFeedbackUseCase provideInstance(
      Provider<SingleFeedbackRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Argument order must match the use case constructor: repository, executor, then
    // post-execution thread.
    return new SendSingleFeedbackUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
  public static SendSingleFeedbackUseCase_Factory create(
      Provider<SingleFeedbackRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SendSingleFeedbackUseCase_Factory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  /**
   * Useful where the three dependencies are already in hand and no provider is wanted.
   */
  public static SendSingleFeedbackUseCase newSendSingleFeedbackUseCase(
      SingleFeedbackRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new SendSingleFeedbackUseCase(repository, threadExecutor, postExecutionThread);
  }
}

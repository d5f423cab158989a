/*
 * Builds the UseCase from the module's provideGetEventListUseCase, using a ForumRepository, a
 * ThreadExecutor and a PostExecutionThread. The providers are stored at construction and resolved
 * only inside provideInstance, once per get. proxyProvideGetEventListUseCase then passes the
 * resolved objects to the module and refuses a null return, so every successful get yields a
 * non-null UseCase.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideGetEventListUseCaseFactory
    implements Factory<UseCase> {
  private final ForumActivityModule module;

  /**
   * Typed as ForumRepository rather than ForumUserRepository, so this binding needs the forum
   * repository to be available.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideGetEventListUseCaseFactory(
      ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(
        module,
        forumRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The arguments are resolved in order: repository, then thread executor, then post-execution
    // thread. If any provider throws, the module method is never called.
    return proxyProvideGetEventListUseCase(
        module,
        forumRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Has the same effect as the constructor; the parameter order is the same, so callers must keep
   * the three providers in that sequence.
   */
  public static ForumActivityModule_ProvideGetEventListUseCaseFactory create(
      ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumActivityModule_ProvideGetEventListUseCaseFactory(
          module,
          forumRepositoryProvider,
          threadExecutorProvider,
          postExecutionThreadProvider);
  }

  /**
   * When the module returns null, NullPointerException is thrown with the fixed message; any other
   * value is passed through unchanged.
   */
  public static UseCase proxyProvideGetEventListUseCase(
      ForumActivityModule instance, ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNull(
        instance.provideGetEventListUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

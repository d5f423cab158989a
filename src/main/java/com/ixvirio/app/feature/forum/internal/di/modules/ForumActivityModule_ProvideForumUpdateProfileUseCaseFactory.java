/*
 * Builds the UseCase returned by the module's provideForumUpdateProfileUseCase from a
 * ForumUserRepository, a ThreadExecutor and a PostExecutionThread. The three providers are stored
 * as they are and only resolved when get runs, so nothing is fetched at construction time. Every
 * get goes through provideInstance, which reads each provider once, and then through
 * proxyProvideForumUpdateProfileUseCase, which hands the values to the module and rejects a null
 * result.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumUpdateProfileUseCaseFactory
    implements Factory<UseCase> {
  private final ForumActivityModule module;

  /**
   * Like the two providers below it, this one is held unresolved and is asked again on each
   * request for the use case.
   */
  private final Provider<ForumUserRepository> forumUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumUpdateProfileUseCaseFactory(
      ForumActivityModule module,
      Provider<ForumUserRepository> forumUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.forumUserRepositoryProvider = forumUserRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(
        module,
        forumUserRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module,
      Provider<ForumUserRepository> forumUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Java evaluates arguments left to right, so the repository is fetched first, then the thread
    // executor, then the post-execution thread. If an earlier provider throws, the later ones are
    // never asked.
    return proxyProvideForumUpdateProfileUseCase(
        module,
        forumUserRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Has the same effect as the constructor, and its parameters come in the same order, so the
   * providers must be passed in that order.
   */
  public static ForumActivityModule_ProvideForumUpdateProfileUseCaseFactory create(
      ForumActivityModule module,
      Provider<ForumUserRepository> forumUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumActivityModule_ProvideForumUpdateProfileUseCaseFactory(
          module,
          forumUserRepositoryProvider,
          threadExecutorProvider,
          postExecutionThreadProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException with the fixed message rather
   * than a null UseCase reaching the caller.
   */
  public static UseCase proxyProvideForumUpdateProfileUseCase(
      ForumActivityModule instance, ForumUserRepository forumUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNull(
        instance.provideForumUpdateProfileUseCase(forumUserRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

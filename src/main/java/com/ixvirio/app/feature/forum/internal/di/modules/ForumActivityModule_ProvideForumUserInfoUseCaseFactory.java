/*
 * Builds the UseCase from the module's provideForumUserInfoUseCase, using a ForumUserRepository, a
 * ThreadExecutor and a PostExecutionThread. The constructor only stores the module and the three
 * providers. On each get, provideInstance resolves every provider once, and
 * proxyProvideForumUserInfoUseCase passes the resolved objects to the module and throws if the
 * result is null. It takes the same three kinds of input as the update-profile factory but calls a
 * different module method.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumUserInfoUseCaseFactory
    implements Factory<UseCase> {
  private final ForumActivityModule module;

  /**
   * This provider and the two below stay unresolved until get runs, so they are asked once per
   * request.
   */
  private final Provider<ForumUserRepository> forumUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumUserInfoUseCaseFactory(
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
    // The providers are read left to right: repository, then thread executor, then post-execution
    // thread. An exception from one stops the ones after it from being read.
    return proxyProvideForumUserInfoUseCase(
        module,
        forumUserRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Creates the same object as the constructor; the provider parameters must be in the order the
   * constructor expects.
   */
  public static ForumActivityModule_ProvideForumUserInfoUseCaseFactory create(
      ForumActivityModule module,
      Provider<ForumUserRepository> forumUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumActivityModule_ProvideForumUserInfoUseCaseFactory(
          module,
          forumUserRepositoryProvider,
          threadExecutorProvider,
          postExecutionThreadProvider);
  }

  /**
   * Returns the module's result unchanged when it is not null; a null result raises
   * NullPointerException with the message given.
   */
  public static UseCase proxyProvideForumUserInfoUseCase(
      ForumActivityModule instance, ForumUserRepository forumUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNull(
        instance.provideForumUserInfoUseCase(forumUserRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

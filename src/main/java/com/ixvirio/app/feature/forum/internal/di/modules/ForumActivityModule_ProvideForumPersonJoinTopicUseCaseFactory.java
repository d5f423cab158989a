/*
 * Builds ForumPersonJoinTopicUseCase instances for Dagger by calling
 * ForumActivityModule.provideForumPersonJoinTopicUseCase with a ForumRepository, a ThreadExecutor
 * and a PostExecutionThread. The three dependencies come from providers stored when the factory is
 * made and read each time get() runs. get() hands off to provideInstance, which unwraps them, and
 * that hands off to proxyProvideForumPersonJoinTopicUseCase, where the module is called and a null
 * return is rejected.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.forum.ForumPersonJoinTopicUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same shape as the person-topic factory below; only the module method and result type differ.
 */
public final class ForumActivityModule_ProvideForumPersonJoinTopicUseCaseFactory implements Factory<ForumPersonJoinTopicUseCase> {
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumPersonJoinTopicUseCaseFactory(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // References are kept unchanged; nothing is resolved at construction.
    this.module = module;
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumPersonJoinTopicUseCase get() {
    // Each call asks every provider and the module again, so no instance is held here.
    return provideInstance(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumPersonJoinTopicUseCase provideInstance(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Values are fetched left to right, so a failing repository provider stops the executor
    // providers from being read.
    return proxyProvideForumPersonJoinTopicUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumPersonJoinTopicUseCaseFactory create(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Equivalent to calling the constructor with the same arguments.
    return new ForumActivityModule_ProvideForumPersonJoinTopicUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Accepts resolved values so callers can skip the providers.
   */
  public static ForumPersonJoinTopicUseCase proxyProvideForumPersonJoinTopicUseCase(
      ForumActivityModule instance, ForumRepository forumRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Null from the module method raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideForumPersonJoinTopicUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

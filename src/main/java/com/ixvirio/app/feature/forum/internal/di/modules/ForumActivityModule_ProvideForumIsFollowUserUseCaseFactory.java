/*
 * Builds a ForumIsFollowUserUseCase for Dagger by taking a ForumRepository, a ThreadExecutor and a
 * PostExecutionThread from providers and handing them to
 * ForumActivityModule.provideForumIsFollowUserUseCase. Providers are stored at construction and
 * read only when get() runs, so building the factory triggers none of them. get() routes through
 * provideInstance, which unwraps the providers, and then proxyProvideForumIsFollowUserUseCase,
 * which calls the module and rejects a null result.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.forum.ForumIsFollowUserUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumIsFollowUserUseCaseFactory implements Factory<ForumIsFollowUserUseCase> {
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumIsFollowUserUseCaseFactory(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Keeps the module and providers as given; no null checks are made here, so a null provider
    // fails only when get() first reads it.
    this.module = module;
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumIsFollowUserUseCase get() {
    // Each call repeats the full resolution; this factory stores no earlier use case.
    return provideInstance(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumIsFollowUserUseCase provideInstance(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Left-to-right argument evaluation resolves the repository, then the thread executor, then
    // the post-execution thread.
    return proxyProvideForumIsFollowUserUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumIsFollowUserUseCaseFactory create(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static equivalent of the constructor, taking the same four arguments in the same order.
    return new ForumActivityModule_ProvideForumIsFollowUserUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumIsFollowUserUseCase proxyProvideForumIsFollowUserUseCase(ForumActivityModule instance,
      ForumRepository forumRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The module instance must be non-null or this call throws NullPointerException before the
    // check on the result is reached.
    return Preconditions.checkNotNull(instance.provideForumIsFollowUserUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the UseCase returned by ForumActivityModule.provideForumClearNotificationUseCase from
 * three raw dependencies: a ForumRepository, a ThreadExecutor and a PostExecutionThread, each
 * reached through its own Provider. Unlike factories that receive a ready use case, the module
 * method here is given repository and threading objects to assemble it from. The constructor and
 * create() only store providers; get() delegates to provideInstance, which resolves all three and
 * passes them to proxyProvideForumClearNotificationUseCase for the module call and a null check.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumClearNotificationUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  /**
   * Source of the repository handed to the module method on every get().
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumClearNotificationUseCaseFactory(
      ForumActivityModule module, Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase provideInstance(
      ForumActivityModule module, Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Java evaluates arguments left to right, so the repository provider is queried first, then
    // the executor, then the post-execution thread; if any throws, later ones are not queried and
    // the module is not called.
    return proxyProvideForumClearNotificationUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumClearNotificationUseCaseFactory create(
      ForumActivityModule module, Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumActivityModule_ProvideForumClearNotificationUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase proxyProvideForumClearNotificationUseCase(
      ForumActivityModule instance, ForumRepository forumRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNull(
        instance.provideForumClearNotificationUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

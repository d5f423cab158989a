/*
 * Builds the UseCase that ForumActivityModule.provideForumShareStaticsUseCase makes from a
 * ForumRepository, a ThreadExecutor and a PostExecutionThread. The three providers are stored at
 * construction. Each get hands them to provideInstance, which resolves them and calls
 * proxyProvideForumShareStaticsUseCase, where the module's result is checked for null. This
 * factory takes the same dependencies as the TopicNotificationReply factory, but the two call
 * different module methods.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumShareStaticsUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  /**
   * Source of the ForumRepository passed to the module; it is read once per get.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumShareStaticsUseCaseFactory(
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
        module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Providers are resolved left to right: repository first, then thread executor, then post
   * execution thread. If one throws, the ones after it are not asked and no use case is built.
   */
  public static UseCase provideInstance(
      ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return proxyProvideForumShareStaticsUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumShareStaticsUseCaseFactory create(
      ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumActivityModule_ProvideForumShareStaticsUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Forwards the values in the module method's order; a null return raises a NullPointerException
   * carrying the message below.
   */
  public static UseCase proxyProvideForumShareStaticsUseCase(ForumActivityModule instance,
      ForumRepository forumRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNull(instance.provideForumShareStaticsUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

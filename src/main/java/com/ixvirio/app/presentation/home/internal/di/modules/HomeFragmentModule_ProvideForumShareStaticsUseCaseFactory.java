/*
 * Turns the forum_share_statics provider method into a Factory<UseCase>. It stores Providers for
 * the forum repository and both executors. Each get() fetches one value from each, builds a
 * ForumShareStaticsUseCase through HomeFragmentModule and verifies the result is non-null.
 * create() is a static alternative to the public constructor and does the same work.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideForumShareStaticsUseCaseFactory implements Factory<UseCase> {
  /**
   * The dependency is stored unresolved; a Provider that throws does so only when get() runs, not
   * when this factory is built.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HomeFragmentModule_ProvideForumShareStaticsUseCaseFactory(
      Provider<ForumRepository> forumRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase provideInstance(
      Provider<ForumRepository> forumRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Provider.get() calls follow argument order: repository, then ThreadExecutor, then
    // PostExecutionThread. Each call yields a freshly constructed use case.
    return proxyProvideForumShareStaticsUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static HomeFragmentModule_ProvideForumShareStaticsUseCaseFactory create(
      Provider<ForumRepository> forumRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeFragmentModule_ProvideForumShareStaticsUseCaseFactory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase proxyProvideForumShareStaticsUseCase(
      ForumRepository forumRepository, 
      ThreadExecutor threadExecutor, 
      PostExecutionThread postExecutionThread) {
    // Null results are rejected here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        HomeFragmentModule.provideForumShareStaticsUseCase(forumRepository, threadExecutor, postExecutionThread), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces ForumNotifyInfoUseCase instances for the graph, typed as the concrete class rather than
 * UseCase, to match the module method's return type under the notify_case name. get() delegates to
 * provideInstance, which resolves the ForumRepository, ThreadExecutor and PostExecutionThread
 * Providers. It hands the three values to proxyProvideForumNotifyInfoUseCase, which calls the
 * static module provider and null-checks what comes back.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.forum.ForumNotifyInfoUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type argument is ForumNotifyInfoUseCase, so this factory can satisfy requests only for that
 * concrete type, never for plain UseCase.
 */
public final class HomeFragmentModule_ProvideForumNotifyInfoUseCaseFactory implements Factory<ForumNotifyInfoUseCase> {
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HomeFragmentModule_ProvideForumNotifyInfoUseCaseFactory(
      Provider<ForumRepository> forumRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumNotifyInfoUseCase get() {
    return provideInstance(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumNotifyInfoUseCase provideInstance(
      Provider<ForumRepository> forumRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A new use case is built on every call; the factory stores only providers and keeps no
    // result.
    return proxyProvideForumNotifyInfoUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static HomeFragmentModule_ProvideForumNotifyInfoUseCaseFactory create(
      Provider<ForumRepository> forumRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeFragmentModule_ProvideForumNotifyInfoUseCaseFactory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumNotifyInfoUseCase proxyProvideForumNotifyInfoUseCase(
      ForumRepository forumRepository, 
      ThreadExecutor threadExecutor, 
      PostExecutionThread postExecutionThread) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        HomeFragmentModule.provideForumNotifyInfoUseCase(forumRepository, threadExecutor, postExecutionThread), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

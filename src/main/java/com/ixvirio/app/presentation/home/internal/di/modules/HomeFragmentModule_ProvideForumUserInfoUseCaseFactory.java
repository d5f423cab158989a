/*
 * Supplies the get_forum_user_info binding. Unlike the other forum factories it depends on
 * ForumUserRepository, combined with a ThreadExecutor and PostExecutionThread, all resolved from
 * Providers on each get(). The values go to HomeFragmentModule.provideForumUserInfoUseCase, which
 * constructs a ForumUserInfoUseCase, and the result is null-checked and returned as UseCase.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideForumUserInfoUseCaseFactory implements Factory<UseCase> {
  /**
   * This Provider must resolve to a ForumUserRepository binding. Dagger matches keys by exact
   * type, so the ForumRepository binding used elsewhere does not satisfy it.
   */
  private final Provider<ForumUserRepository> forumUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HomeFragmentModule_ProvideForumUserInfoUseCaseFactory(
      Provider<ForumUserRepository> forumUserRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.forumUserRepositoryProvider = forumUserRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(forumUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase provideInstance(
      Provider<ForumUserRepository> forumUserRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The three Provider.get() calls run in argument order before the module method is entered.
    // Nothing is cached, so each get() builds a new instance.
    return proxyProvideForumUserInfoUseCase(forumUserRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static HomeFragmentModule_ProvideForumUserInfoUseCaseFactory create(
      Provider<ForumUserRepository> forumUserRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeFragmentModule_ProvideForumUserInfoUseCaseFactory(forumUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase proxyProvideForumUserInfoUseCase(
      ForumUserRepository forumUserRepository, 
      ThreadExecutor threadExecutor, 
      PostExecutionThread postExecutionThread) {
    // Guards the non-@Nullable contract: a null from the module becomes a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        HomeFragmentModule.provideForumUserInfoUseCase(forumUserRepository, threadExecutor, postExecutionThread), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the graph's forum_has_new_event binding. get() resolves a ForumRepository,
 * ThreadExecutor and PostExecutionThread from the stored Providers, has HomeFragmentModule
 * construct a HasNewEventUseCase from them, and returns it typed as UseCase after a null check.
 * The static provideInstance and proxy methods let callers run the same steps with their own
 * Providers or with ready-made values.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideForumHasNewEventUseCaseFactory implements Factory<UseCase> {
  /**
   * None of the three Providers is called in the constructor, so building this factory never
   * triggers creation of its dependencies.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HomeFragmentModule_ProvideForumHasNewEventUseCaseFactory(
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
    // Each invocation asks every Provider anew and the module uses new, so two get() calls on this
    // factory return two distinct objects unless something above it caches.
    return proxyProvideForumHasNewEventUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static HomeFragmentModule_ProvideForumHasNewEventUseCaseFactory create(
      Provider<ForumRepository> forumRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeFragmentModule_ProvideForumHasNewEventUseCaseFactory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase proxyProvideForumHasNewEventUseCase(
      ForumRepository forumRepository, 
      ThreadExecutor threadExecutor, 
      PostExecutionThread postExecutionThread) {
    // Preconditions.checkNotNull turns a null result into a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        HomeFragmentModule.provideForumHasNewEventUseCase(forumRepository, threadExecutor, postExecutionThread), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

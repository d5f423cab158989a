/*
 * Builds ForumGetNotificationCountUseCase objects on demand for the graph. The three stored
 * Providers supply a ForumRepository, ThreadExecutor and PostExecutionThread, which go to the
 * module's static provider method. The result is null-checked before being returned as UseCase.
 * create() and the constructor only store the providers; no dependency is resolved until get()
 * runs.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideForumGetNotificationCountUseCaseFactory implements Factory<UseCase> {
  /**
   * The dependencies are held as Providers, not values, so resolving them is deferred to each
   * get() call.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HomeFragmentModule_ProvideForumGetNotificationCountUseCaseFactory(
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
    // Java evaluates arguments left to right, so the repository is requested before the two
    // executors. Each call constructs a fresh use case through the module's use of new.
    return proxyProvideForumGetNotificationCountUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static HomeFragmentModule_ProvideForumGetNotificationCountUseCaseFactory create(
      Provider<ForumRepository> forumRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeFragmentModule_ProvideForumGetNotificationCountUseCaseFactory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase proxyProvideForumGetNotificationCountUseCase(
      ForumRepository forumRepository, 
      ThreadExecutor threadExecutor, 
      PostExecutionThread postExecutionThread) {
    // If the module method returns null, a NullPointerException with this message is thrown
    // instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        HomeFragmentModule.provideForumGetNotificationCountUseCase(forumRepository, threadExecutor, postExecutionThread), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

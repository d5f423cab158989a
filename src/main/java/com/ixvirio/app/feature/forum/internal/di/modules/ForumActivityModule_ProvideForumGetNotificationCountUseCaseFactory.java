/*
 * Gives Dagger the notification-count use case, typed as UseCase. For each request it resolves a
 * ForumRepository, a ThreadExecutor and a PostExecutionThread from the stored providers and passes
 * them to ForumActivityModule.provideForumGetNotificationCountUseCase. Control flows from get() to
 * provideInstance to the static proxy, and the null check sits in the proxy. Only the module and
 * provider references are kept, never a built use case.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumGetNotificationCountUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the references exactly as given. Providers are not called here, so constructing the
   * factory has no side effects on the dependency graph.
   */
  public ForumActivityModule_ProvideForumGetNotificationCountUseCaseFactory(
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
    // Each call builds anew through the module; this class does not memoise the returned UseCase.
    return provideInstance(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase provideInstance(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The three provider lookups happen left to right before the module is entered, so an
    // exception from any of them stops construction before the module is called.
    return proxyProvideForumGetNotificationCountUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumGetNotificationCountUseCaseFactory create(
      ForumActivityModule module, Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static counterpart of the constructor; the arguments are stored the same way, without
    // checks.
    return new ForumActivityModule_ProvideForumGetNotificationCountUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase proxyProvideForumGetNotificationCountUseCase(
      ForumActivityModule instance, ForumRepository forumRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // A null from provideForumGetNotificationCountUseCase raises a NullPointerException with the
    // given message instead of being returned.
    return Preconditions.checkNotNull(instance.provideForumGetNotificationCountUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

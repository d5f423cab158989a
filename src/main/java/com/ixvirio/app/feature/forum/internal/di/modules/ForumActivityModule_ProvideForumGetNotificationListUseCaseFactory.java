/*
 * Creates the notification-list use case for Dagger injection, typed as the base UseCase. A
 * ForumRepository, a ThreadExecutor and a PostExecutionThread are taken from their providers and
 * passed to ForumActivityModule.provideForumGetNotificationListUseCase. get(), provideInstance and
 * the static proxy form a single chain, with the proxy doing the module call and the null check.
 * No result is stored, so every get() repeats the lookups and the module call.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumGetNotificationListUseCaseFactory implements Factory<UseCase> {
  /**
   * Holds the module whose provideForumGetNotificationListUseCase method builds the object; it is
   * needed on every call.
   */
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Assigns fields only; null arguments are accepted here and fail later on use.
   */
  public ForumActivityModule_ProvideForumGetNotificationListUseCaseFactory(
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
    // No caching; whether callers share one use case depends on what wraps this factory.
    return provideInstance(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase provideInstance(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The providers are resolved in this order, repository, executor, post-execution thread, once
    // per call and before the module method runs.
    return proxyProvideForumGetNotificationListUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumGetNotificationListUseCaseFactory create(
      ForumActivityModule module, Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumActivityModule_ProvideForumGetNotificationListUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase proxyProvideForumGetNotificationListUseCase(
      ForumActivityModule instance, ForumRepository forumRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Rejects a null module result by throwing a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideForumGetNotificationListUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a UseCase through ForumActivityModule.provideForumEventNotificationReplyUseCase, which
 * receives a ForumRepository, a ThreadExecutor and a PostExecutionThread rather than a prebuilt
 * use case. Three Providers are stored at construction and resolved only when get() or
 * provideInstance runs. proxyProvideForumEventNotificationReplyUseCase makes the module call and
 * turns a null result into a NullPointerException, so every successful get() returns a non-null
 * UseCase.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumEventNotificationReplyUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  /**
   * Supplies the executor that the module method receives; like the other providers, it is queried
   * afresh on each get().
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumEventNotificationReplyUseCaseFactory(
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
    // Resolution order follows argument order: repository, then executor, then post-execution
    // thread; an exception from one provider skips the rest and the module call.
    return proxyProvideForumEventNotificationReplyUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumEventNotificationReplyUseCaseFactory create(
      ForumActivityModule module, Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumActivityModule_ProvideForumEventNotificationReplyUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase proxyProvideForumEventNotificationReplyUseCase(
      ForumActivityModule instance, ForumRepository forumRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The module method takes the dependencies in exactly this order; swapping the executor and
    // the post-execution thread would not compile, since their types differ.
    return Preconditions.checkNotNull(
        instance.provideForumEventNotificationReplyUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

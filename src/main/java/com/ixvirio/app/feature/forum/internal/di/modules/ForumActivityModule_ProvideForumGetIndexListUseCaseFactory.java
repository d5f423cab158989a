/*
 * Produces the index-list use case for Dagger. The three dependencies, the forum repository, the
 * worker-thread executor and the post-execution thread, are resolved from their providers and
 * given to ForumActivityModule.provideForumGetIndexListUseCase. The object is typed as the base
 * UseCase. get() is a thin wrapper over the static provideInstance, which feeds the static proxy
 * method. The factory caches nothing, so each request calls the module again.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumGetIndexListUseCaseFactory implements Factory<UseCase> {
  /**
   * Module instance that every static path receives explicitly. A null here only shows up as a
   * NullPointerException when the proxy method calls it.
   */
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumGetIndexListUseCaseFactory(ForumActivityModule module,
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
    // Resolution is deferred to this call, so dependencies are looked up at injection time, not
    // when the factory is created.
    return provideInstance(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase provideInstance(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Providers are resolved in argument order (repository, executor, post-execution thread) on
    // each call.
    return proxyProvideForumGetIndexListUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumGetIndexListUseCaseFactory create(
      ForumActivityModule module, Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Builds a new factory on each call; callers that need one shared factory must hold on to the
    // result themselves.
    return new ForumActivityModule_ProvideForumGetIndexListUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase proxyProvideForumGetIndexListUseCase(ForumActivityModule instance,
      ForumRepository forumRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Dagger's checkNotNull turns a null result from the module into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideForumGetIndexListUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Resolves a ForumRepository, a ThreadExecutor and a PostExecutionThread and passes them to
 * ForumActivityModule.provideForumPersonInfoUseCase to obtain a ForumPersonInfoUseCase for Dagger.
 * Construction only stores references; the providers are first consulted inside provideInstance,
 * which get() calls. proxyProvideForumPersonInfoUseCase makes the module call and turns a null
 * return into a NullPointerException.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.forum.ForumPersonInfoUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the concrete ForumPersonInfoUseCase type, which is the type a consumer must request.
 */
public final class ForumActivityModule_ProvideForumPersonInfoUseCaseFactory implements Factory<ForumPersonInfoUseCase> {
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumPersonInfoUseCaseFactory(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Stores the four arguments as given; none is checked or resolved.
    this.module = module;
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumPersonInfoUseCase get() {
    // Returns the result of a fresh resolution on every call.
    return provideInstance(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumPersonInfoUseCase provideInstance(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Resolution order is repository, executor, post-execution thread, matching the module
    // method's parameters.
    return proxyProvideForumPersonInfoUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumPersonInfoUseCaseFactory create(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static alternative to the constructor with identical parameters.
    return new ForumActivityModule_ProvideForumPersonInfoUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Usable with already resolved values, bypassing the providers entirely.
   */
  public static ForumPersonInfoUseCase proxyProvideForumPersonInfoUseCase(ForumActivityModule instance,
      ForumRepository forumRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The message is attached to the NullPointerException thrown when the module returns null.
    return Preconditions.checkNotNull(instance.provideForumPersonInfoUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

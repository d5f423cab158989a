/*
 * Obtains a ForumPersonTopicUseCase from ForumActivityModule.provideForumPersonTopicUseCase,
 * supplying a ForumRepository, a ThreadExecutor and a PostExecutionThread read from providers. The
 * providers are captured at construction and read only when get() runs. get() calls
 * provideInstance to resolve them, which calls proxyProvideForumPersonTopicUseCase to invoke the
 * module and reject a null result.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.forum.ForumPersonTopicUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Typed to the concrete ForumPersonTopicUseCase, not the general UseCase.
 */
public final class ForumActivityModule_ProvideForumPersonTopicUseCaseFactory implements Factory<ForumPersonTopicUseCase> {
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumPersonTopicUseCaseFactory(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Stores the arguments as given; no provider is read and nothing is checked for null.
    this.module = module;
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumPersonTopicUseCase get() {
    // Resolution runs again on every call; nothing from a previous call is reused.
    return provideInstance(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumPersonTopicUseCase provideInstance(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Argument order fixes resolution order: repository, then executor, then post-execution
    // thread.
    return proxyProvideForumPersonTopicUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumPersonTopicUseCaseFactory create(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static counterpart of the constructor, same parameters in the same order.
    return new ForumActivityModule_ProvideForumPersonTopicUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Lets code that already holds the three values call the module without providers.
   */
  public static ForumPersonTopicUseCase proxyProvideForumPersonTopicUseCase(
      ForumActivityModule instance, ForumRepository forumRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Throws NullPointerException with this message when the module returns null, and also if the
    // module instance is null.
    return Preconditions.checkNotNull(instance.provideForumPersonTopicUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

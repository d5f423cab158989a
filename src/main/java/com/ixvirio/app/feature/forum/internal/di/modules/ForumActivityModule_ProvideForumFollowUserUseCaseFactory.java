/*
 * Supplies ForumFollowUserUseCase objects to Dagger by getting a ForumRepository, a ThreadExecutor
 * and a PostExecutionThread from their providers and passing them to
 * ForumActivityModule.provideForumFollowUserUseCase. get() delegates to the static
 * provideInstance, which resolves the three providers and then calls the static proxy method,
 * where the module call and the null check take place. The class stores no built use case, so
 * every get() goes back to the module.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.forum.ForumFollowUserUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumFollowUserUseCaseFactory implements Factory<ForumFollowUserUseCase> {
  /**
   * Module whose provide method does the actual construction; each get() calls it through this
   * reference.
   */
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the four references and checks none of them, so a null provider fails later, with
   * a NullPointerException on the first get().
   */
  public ForumActivityModule_ProvideForumFollowUserUseCaseFactory(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumFollowUserUseCase get() {
    return provideInstance(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumFollowUserUseCase provideInstance(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Java evaluates these arguments left to right, so the repository provider is resolved first,
    // then the thread executor, then the post-execution thread, all before the module is called.
    return proxyProvideForumFollowUserUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumFollowUserUseCaseFactory create(
      ForumActivityModule module, Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumActivityModule_ProvideForumFollowUserUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumFollowUserUseCase proxyProvideForumFollowUserUseCase(
      ForumActivityModule instance, ForumRepository forumRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // If the module returns null, Dagger's Preconditions.checkNotNull throws a
    // NullPointerException with this message, so a null use case is never injected.
    return Preconditions.checkNotNull(instance.provideForumFollowUserUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

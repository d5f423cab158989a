/*
 * Dagger Factory for the forum_group_topic_list UseCase from ForumFragmentModule. It holds the
 * module and three providers. Each get() pulls a ForumRepository, a ThreadExecutor and a
 * PostExecutionThread, in that order, and passes them to provideForumGetGroupDetailUseCase through
 * the static proxy. The create method and the public constructor build the same object.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumFragmentModule_ProvideForumGetGroupDetailUseCaseFactory implements Factory<UseCase> {
  private final ForumFragmentModule module;

  /**
   * The three providers are read on every get(); none of their results is kept in this class.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumFragmentModule_ProvideForumGetGroupDetailUseCaseFactory(ForumFragmentModule module,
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
    return provideInstance(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase provideInstance(ForumFragmentModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Argument order matches the module method's parameter list. All three providers are asked
    // before the module is called, so a failure in any of them stops construction.
    return proxyProvideForumGetGroupDetailUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumFragmentModule_ProvideForumGetGroupDetailUseCaseFactory create(
      ForumFragmentModule module, Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumFragmentModule_ProvideForumGetGroupDetailUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase proxyProvideForumGetGroupDetailUseCase(ForumFragmentModule instance,
      ForumRepository forumRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // A null return from the module becomes a NullPointerException carrying this message rather
    // than a null injection.
    return Preconditions.checkNotNull(instance.provideForumGetGroupDetailUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

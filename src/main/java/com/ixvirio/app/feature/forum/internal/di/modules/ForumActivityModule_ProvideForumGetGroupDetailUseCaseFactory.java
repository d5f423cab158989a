/*
 * Builds the group-detail use case for Dagger by handing a ForumRepository, a ThreadExecutor and a
 * PostExecutionThread, taken from their providers, to
 * ForumActivityModule.provideForumGetGroupDetailUseCase. The call path runs get(), then
 * provideInstance, then the static proxy method. The result is typed only as the general UseCase,
 * so injection points see just that base type's methods. Nothing is kept between calls, and each
 * get() asks the module again.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumGetGroupDetailUseCaseFactory implements Factory<UseCase> {
  /**
   * Receiver for the provide call; it is held for the whole lifetime of the factory.
   */
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Providers are stored unresolved, so nothing is built until get() or provideInstance runs.
   */
  public ForumActivityModule_ProvideForumGetGroupDetailUseCaseFactory(ForumActivityModule module,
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

  public static UseCase provideInstance(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each provider's get() is called once per invocation, before the module method runs. Whatever
    // the providers return, whether a fresh or a shared object, is passed straight through.
    return proxyProvideForumGetGroupDetailUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumGetGroupDetailUseCaseFactory create(
      ForumActivityModule module, Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static entry point that does the same as the constructor and adds no checks.
    return new ForumActivityModule_ProvideForumGetGroupDetailUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase proxyProvideForumGetGroupDetailUseCase(ForumActivityModule instance,
      ForumRepository forumRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // A null from the module ends in a NullPointerException with this message rather than a null
    // injection.
    return Preconditions.checkNotNull(instance.provideForumGetGroupDetailUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates ForumNotifyInfoUseCase objects through
 * ForumActivityModule.provideForumNotifyInfoUseCase, feeding it a ForumRepository, a
 * ThreadExecutor and a PostExecutionThread taken from providers. The factory holds the module and
 * providers for its lifetime and resolves them only when get() is called. Control runs from get()
 * to provideInstance to proxyProvideForumNotifyInfoUseCase, the last step calling the module and
 * refusing a null result.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.forum.ForumNotifyInfoUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unlike the collection and topic factories above, this one is typed to the concrete use-case
 * class rather than UseCase.
 */
public final class ForumActivityModule_ProvideForumNotifyInfoUseCaseFactory implements Factory<ForumNotifyInfoUseCase> {
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumNotifyInfoUseCaseFactory(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // No validation here; a null provider fails only when get() reads it.
    this.module = module;
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumNotifyInfoUseCase get() {
    // Nothing is kept between calls, so each get() rebuilds through the module method.
    return provideInstance(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumNotifyInfoUseCase provideInstance(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Providers are read left to right; an exception from one prevents the later ones from being
    // read.
    return proxyProvideForumNotifyInfoUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumNotifyInfoUseCaseFactory create(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Same arguments, in the same order, as the constructor.
    return new ForumActivityModule_ProvideForumNotifyInfoUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumNotifyInfoUseCase proxyProvideForumNotifyInfoUseCase(ForumActivityModule instance,
      ForumRepository forumRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // If the module instance itself is null, the call throws before the result check is reached.
    return Preconditions.checkNotNull(instance.provideForumNotifyInfoUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

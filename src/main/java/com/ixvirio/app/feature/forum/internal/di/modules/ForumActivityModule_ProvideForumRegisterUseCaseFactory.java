/*
 * Produces the UseCase that ForumActivityModule.provideForumRegisterUseCase builds from a
 * ForumUserRepository, a ThreadExecutor and a PostExecutionThread. Each dependency sits behind its
 * own Provider, held from construction. get passes them to provideInstance, which resolves all
 * three and calls proxyProvideForumRegisterUseCase, where the module's result is checked for null.
 * Because the factory's type is the bare UseCase, the module method, not this class, decides which
 * concrete use case is returned.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumRegisterUseCaseFactory implements Factory<UseCase> {
  private final ForumActivityModule module;

  private final Provider<ForumUserRepository> forumUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumRegisterUseCaseFactory(
      ForumActivityModule module,
      Provider<ForumUserRepository> forumUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.forumUserRepositoryProvider = forumUserRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UseCase get() {
    return provideInstance(
        module, forumUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Arguments are evaluated left to right, so the repository provider is asked first, then the
   * thread executor, then the post execution thread; a provider that throws stops the later ones
   * from being asked.
   */
  public static UseCase provideInstance(
      ForumActivityModule module,
      Provider<ForumUserRepository> forumUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return proxyProvideForumRegisterUseCase(module, forumUserRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumRegisterUseCaseFactory create(
      ForumActivityModule module,
      Provider<ForumUserRepository> forumUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumActivityModule_ProvideForumRegisterUseCaseFactory(module, forumUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * The three values are passed on in the order the module method declares them; a null result
   * becomes a NullPointerException with the message below.
   */
  public static UseCase proxyProvideForumRegisterUseCase(ForumActivityModule instance,
      ForumUserRepository forumUserRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNull(instance.provideForumRegisterUseCase(forumUserRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

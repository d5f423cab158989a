/*
 * Produces the forum share statics UseCase for a component. Each get() fetches a repository, a
 * thread executor and a post-execution thread from their providers, passes them to the module's
 * provider method, and null-checks the result. The factory caches nothing, so each call builds a
 * new ForumShareStaticsUseCase. Reuse of one instance for the @PerActivity scope has to come from
 * whatever holds this factory.
 */
package com.ixvirio.app.presentation.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IxvirioActivityModule_ProvideForumShareStaticsUseCaseFactory implements Factory<UseCase> {
  /**
   * The module whose instance method actually builds the use case; it is kept because the provider
   * method is not static.
   */
  private final IxvirioActivityModule module;

  /**
   * Providers are stored rather than their values, so dependencies are resolved on each get(), not
   * at construction.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public IxvirioActivityModule_ProvideForumShareStaticsUseCaseFactory(
      IxvirioActivityModule module,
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

  public static UseCase provideInstance(IxvirioActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The three providers are queried in argument order on every call. Any failure in a provider
    // propagates before the module method runs.
    return proxyProvideForumShareStaticsUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static entry point for wiring. It only stores the providers and resolves nothing yet.
   */
  public static IxvirioActivityModule_ProvideForumShareStaticsUseCaseFactory create(
      IxvirioActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new IxvirioActivityModule_ProvideForumShareStaticsUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UseCase proxyProvideForumShareStaticsUseCase(IxvirioActivityModule instance,
      ForumRepository forumRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // If the module method ever returned null, this throws NullPointerException with the message
    // shown, since the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideForumShareStaticsUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

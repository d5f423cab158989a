/*
 * Builds a ShareTopicCheckUseCase from the module's provideShareTopicCheckUseCase, using a
 * ForumRepository, a ThreadExecutor and a PostExecutionThread. Unlike the UseCase factories around
 * it, this binding is typed as the concrete ShareTopicCheckUseCase, so callers receive that type
 * directly. The providers are stored at construction, resolved once per get in provideInstance,
 * and the module's result is checked for null before it is returned.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.forum.ShareTopicCheckUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideShareTopicCheckUseCaseFactory
    implements Factory<ShareTopicCheckUseCase> {
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideShareTopicCheckUseCaseFactory(
      ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ShareTopicCheckUseCase get() {
    return provideInstance(
        module,
        forumRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  public static ShareTopicCheckUseCase provideInstance(
      ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The providers are read in the order repository, thread executor, post-execution thread. An
    // exception from one means the later ones are not read and the module is not called.
    return proxyProvideShareTopicCheckUseCase(
        module,
        forumRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Has the same effect as the constructor; the providers must be given in the order the
   * constructor declares.
   */
  public static ForumActivityModule_ProvideShareTopicCheckUseCaseFactory create(
      ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumActivityModule_ProvideShareTopicCheckUseCaseFactory(
          module,
          forumRepositoryProvider,
          threadExecutorProvider,
          postExecutionThreadProvider);
  }

  /**
   * Returns the module's non-null result as it is; a null result becomes NullPointerException with
   * the fixed message.
   */
  public static ShareTopicCheckUseCase proxyProvideShareTopicCheckUseCase(
      ForumActivityModule instance, ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNull(
        instance.provideShareTopicCheckUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

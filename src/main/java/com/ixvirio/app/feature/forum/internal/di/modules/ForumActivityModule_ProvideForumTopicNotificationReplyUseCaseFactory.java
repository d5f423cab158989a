/*
 * Produces the UseCase that ForumActivityModule.provideForumTopicNotificationReplyUseCase builds
 * from a ForumRepository, a ThreadExecutor and a PostExecutionThread. The factory holds the module
 * and the three providers from construction and uses them only inside get. get passes them to
 * provideInstance, which resolves each provider and calls
 * proxyProvideForumTopicNotificationReplyUseCase, where a null result is rejected. Its
 * dependencies match the ShareStatics factory, so the module method called alone decides which use
 * case comes out.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumTopicNotificationReplyUseCaseFactory
    implements Factory<UseCase> {
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumTopicNotificationReplyUseCaseFactory(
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
  public UseCase get() {
    return provideInstance(
        module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Java evaluates the arguments left to right: repository, then thread executor, then post
   * execution thread. An exception from one provider leaves the rest unasked.
   */
  public static UseCase provideInstance(
      ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return proxyProvideForumTopicNotificationReplyUseCase(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Equivalent to the constructor; it stores the providers without resolving any of them.
   */
  public static ForumActivityModule_ProvideForumTopicNotificationReplyUseCaseFactory create(
      ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumActivityModule_ProvideForumTopicNotificationReplyUseCaseFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * A null from the module is turned into a NullPointerException with the message below instead of
   * being returned.
   */
  public static UseCase proxyProvideForumTopicNotificationReplyUseCase(ForumActivityModule instance,
      ForumRepository forumRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNull(instance.provideForumTopicNotificationReplyUseCase(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

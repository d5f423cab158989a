/*
 * Supplies a ForumFollowTopicListUseCase by calling
 * ForumActivityModule.provideForumFollowTopicList with a ForumRepository, a ThreadExecutor and a
 * PostExecutionThread, each drawn from its own Provider. Unlike the UseCase-typed factories, its
 * result type is the concrete ForumFollowTopicListUseCase rather than UseCase. The constructor and
 * create() store the providers; get() runs provideInstance, which resolves them and calls
 * proxyProvideForumFollowTopicList.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.forum.ForumFollowTopicListUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumFollowTopicListFactory implements Factory<ForumFollowTopicListUseCase> {
  private final ForumActivityModule module;

  /**
   * Repository provider, queried once per get(), so whether the repository is reused depends on
   * its binding.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumActivityModule_ProvideForumFollowTopicListFactory(
      ForumActivityModule module, Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForumFollowTopicListUseCase get() {
    return provideInstance(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumFollowTopicListUseCase provideInstance(
      ForumActivityModule module, Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The three providers are called left to right before the module method; an exception from any
    // of them aborts the call before provideForumFollowTopicList runs.
    return proxyProvideForumFollowTopicList(module, forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ForumActivityModule_ProvideForumFollowTopicListFactory create(
      ForumActivityModule module, Provider<ForumRepository> forumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumActivityModule_ProvideForumFollowTopicListFactory(module, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ForumFollowTopicListUseCase proxyProvideForumFollowTopicList(
      ForumActivityModule instance, ForumRepository forumRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Rejects a null return with NullPointerException, so a successful call always yields a
    // ForumFollowTopicListUseCase instance.
    return Preconditions.checkNotNull(
        instance.provideForumFollowTopicList(forumRepository, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces ForumNotifyInfoUseCase objects by resolving three providers, a ForumRepository, a
 * ThreadExecutor and a PostExecutionThread, and calling
 * HomeActivityModule.provideForumNotifyInfoUseCase with them. Building the factory only stores
 * references. All work happens in get, which repeats the whole chain each time, so the factory
 * never hands out the same object twice.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.forum.ForumNotifyInfoUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeActivityModule_ProvideForumNotifyInfoUseCaseFactory implements Factory<ForumNotifyInfoUseCase> {
    /**
     * Final fields fixed at construction; the factory never swaps its providers.
     */
    private final Provider<ForumRepository> forumRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public HomeActivityModule_ProvideForumNotifyInfoUseCaseFactory(
            Provider<ForumRepository> forumRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.forumRepositoryProvider = forumRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Returns a fresh use case per call; reuse within an activity depends on the caller keeping
     * the result or wrapping this factory.
     */
    @Override
    public ForumNotifyInfoUseCase get() {
        return provideInstance(
                forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static ForumNotifyInfoUseCase provideInstance(
            Provider<ForumRepository> forumRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Providers are resolved here rather than in the constructor, so upstream objects are
        // built only when a use case is first requested.
        return proxyProvideForumNotifyInfoUseCase(
                forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static HomeActivityModule_ProvideForumNotifyInfoUseCaseFactory create(
            Provider<ForumRepository> forumRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new HomeActivityModule_ProvideForumNotifyInfoUseCaseFactory(
                forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static ForumNotifyInfoUseCase proxyProvideForumNotifyInfoUseCase(
            ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Rejects a null from the module method with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                HomeActivityModule.provideForumNotifyInfoUseCase(forumRepository, threadExecutor, postExecutionThread),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

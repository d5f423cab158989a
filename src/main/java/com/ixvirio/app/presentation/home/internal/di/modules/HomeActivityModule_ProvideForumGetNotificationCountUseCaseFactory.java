/*
 * Supplies ForumGetNotificationCountUseCase instances by taking a ForumRepository, ThreadExecutor
 * and PostExecutionThread from their providers and passing them to the static method in
 * HomeActivityModule. create builds the factory from providers and get resolves them on each call.
 * The static provideInstance and proxy methods let callers skip the factory instance. The factory
 * keeps no result, so any single-instance behaviour must come from whatever wraps it.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.forum.ForumGetNotificationCountUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeActivityModule_ProvideForumGetNotificationCountUseCaseFactory
        implements Factory<ForumGetNotificationCountUseCase> {
    /**
     * Providers are stored unresolved, so their targets are not built until get is called.
     */
    private final Provider<ForumRepository> forumRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public HomeActivityModule_ProvideForumGetNotificationCountUseCaseFactory(
            Provider<ForumRepository> forumRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.forumRepositoryProvider = forumRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Each call resolves all three providers again and calls the module, returning a new use case
     * every time.
     */
    @Override
    public ForumGetNotificationCountUseCase get() {
        return provideInstance(
                forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static ForumGetNotificationCountUseCase provideInstance(
            Provider<ForumRepository> forumRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Java evaluates arguments left to right, so the repository is obtained before the two
        // threads.
        return proxyProvideForumGetNotificationCountUseCase(
                forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static HomeActivityModule_ProvideForumGetNotificationCountUseCaseFactory create(
            Provider<ForumRepository> forumRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new HomeActivityModule_ProvideForumGetNotificationCountUseCaseFactory(
                forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static ForumGetNotificationCountUseCase proxyProvideForumGetNotificationCountUseCase(
            ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // A null from the module method becomes a NullPointerException carrying this message,
        // instead of a null reaching the injection site.
        return Preconditions.checkNotNull(
                HomeActivityModule.provideForumGetNotificationCountUseCase(forumRepository, threadExecutor, postExecutionThread),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

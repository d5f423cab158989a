/*
 * Creates ForumHasNewFollowUserUseCase objects on demand for the activity component. It stores one
 * provider each for ForumRepository, ThreadExecutor and PostExecutionThread and resolves them in
 * that order on every get. It hands the results to HomeActivityModule's static provider method,
 * which it can reach because both classes share a package. The returned object is checked for null
 * before it leaves.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.forum.ForumHasNewFollowUserUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger's Factory extends Provider, so the component can pass this object wherever a Provider of
 * the use case is expected.
 */
public final class HomeActivityModule_ProvideForumHasNewFollowUserUseCaseFactory
        implements Factory<ForumHasNewFollowUserUseCase> {
    private final Provider<ForumRepository> forumRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public HomeActivityModule_ProvideForumHasNewFollowUserUseCaseFactory(
            Provider<ForumRepository> forumRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.forumRepositoryProvider = forumRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Delegates to the static path so get and provideInstance cannot drift apart.
     */
    @Override
    public ForumHasNewFollowUserUseCase get() {
        return provideInstance(
                forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static ForumHasNewFollowUserUseCase provideInstance(
            Provider<ForumRepository> forumRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return proxyProvideForumHasNewFollowUserUseCase(
                forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    /**
     * Only stores the providers without checking them, so a null provider fails later, inside get.
     */
    public static HomeActivityModule_ProvideForumHasNewFollowUserUseCaseFactory create(
            Provider<ForumRepository> forumRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new HomeActivityModule_ProvideForumHasNewFollowUserUseCaseFactory(
                forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static ForumHasNewFollowUserUseCase proxyProvideForumHasNewFollowUserUseCase(
            ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // checkNotNull turns a null module result into a NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(
                HomeActivityModule.provideForumHasNewFollowUserUseCase(forumRepository, threadExecutor, postExecutionThread),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Creates ForumShareStaticsUseCase objects through Dagger's Factory interface. Providers for the
 * forum repository, thread executor and post-execution thread are captured at construction, either
 * directly or through create(). They are resolved only when get() runs and delegates to
 * provideInstance. newForumShareStaticsUseCase offers the same construction from already resolved
 * dependencies, with no providers involved.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumShareStaticsUseCase_Factory implements Factory<ForumShareStaticsUseCase> {
    /**
     * Kept unresolved until a use case is actually requested, so building the factory does not
     * build the repository.
     */
    private final Provider<ForumRepository> forumRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ForumShareStaticsUseCase_Factory(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.forumRepositoryProvider = forumRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ForumShareStaticsUseCase get() {
        return provideInstance(this.forumRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider);
    }

    public static ForumShareStaticsUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Each provider is queried exactly once per call, repository first, and a fresh use case
        // is returned every time.
        return new ForumShareStaticsUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static ForumShareStaticsUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ForumShareStaticsUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Useful where the dependencies are already in hand. No provider lookups occur.
     */
    public static ForumShareStaticsUseCase newForumShareStaticsUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ForumShareStaticsUseCase(forumRepository, threadExecutor, postExecutionThread);
    }
}

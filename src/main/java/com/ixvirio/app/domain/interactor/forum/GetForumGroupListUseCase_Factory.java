/*
 * Supplies GetForumGroupListUseCase to Dagger through the Factory interface. Providers for the
 * forum repository, thread executor and post-execution thread are stored by the constructor or
 * create(). get() hands them to provideInstance, which resolves them and calls the injectable
 * constructor. newGetForumGroupListUseCase builds the use case from already resolved arguments,
 * with no provider calls.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetForumGroupListUseCase_Factory implements Factory<GetForumGroupListUseCase> {
    /**
     * Held as a provider so that resolution waits until get() is called, not until the factory is
     * built.
     */
    private final Provider<ForumRepository> forumRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetForumGroupListUseCase_Factory(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.forumRepositoryProvider = forumRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetForumGroupListUseCase get() {
        return provideInstance(this.forumRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider);
    }

    public static GetForumGroupListUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Lookups run in argument order, repository first, with one get() per provider per call.
        return new GetForumGroupListUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static GetForumGroupListUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetForumGroupListUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Direct construction for callers holding concrete dependencies; the providers play no part.
     */
    public static GetForumGroupListUseCase newGetForumGroupListUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetForumGroupListUseCase(forumRepository, threadExecutor, postExecutionThread);
    }
}

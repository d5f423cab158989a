/*
 * Builds ForumReplyKolUseCase objects for Dagger from three injected providers: one for the forum
 * repository, one for the thread executor and one for the post-execution thread. The constructor
 * and create() only store these providers. get() hands them to provideInstance, which resolves
 * each one and passes the results to the use case constructor. newForumReplyKolUseCase skips the
 * providers and takes instances the caller already holds.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumReplyKolUseCase_Factory implements Factory<ForumReplyKolUseCase> {
    /**
     * Holds the provider itself, not its value, so each get() asks the provider again instead of
     * reusing an earlier result.
     */
    private final Provider<ForumRepository> forumRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ForumReplyKolUseCase_Factory(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.forumRepositoryProvider = forumRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ForumReplyKolUseCase get() {
        return provideInstance(this.forumRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider);
    }

    public static ForumReplyKolUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Java evaluates these arguments left to right, so the repository provider is queried
        // before the two thread providers.
        return new ForumReplyKolUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static ForumReplyKolUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ForumReplyKolUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static ForumReplyKolUseCase newForumReplyKolUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ForumReplyKolUseCase(forumRepository, threadExecutor, postExecutionThread);
    }
}

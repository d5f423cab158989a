/*
 * Supplies ForumReplyUseCase instances to Dagger. It keeps three javax.inject providers: the forum
 * repository, the thread executor and the post-execution thread. get() passes them to
 * provideInstance, which resolves them and constructs the use case. create() is the static way to
 * build the factory itself. newForumReplyUseCase builds a use case straight from objects that are
 * already resolved.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumReplyUseCase_Factory implements Factory<ForumReplyUseCase> {
    /**
     * These are stored as providers rather than values, so each get() resolves them again and
     * receives whatever the bindings return at that moment.
     */
    private final Provider<ForumRepository> forumRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ForumReplyUseCase_Factory(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.forumRepositoryProvider = forumRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ForumReplyUseCase get() {
        return provideInstance(this.forumRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider);
    }

    public static ForumReplyUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // All three providers must be non-null. This call reaches the protected ForumReplyUseCase
        // constructor only because the two classes share a package.
        return new ForumReplyUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static ForumReplyUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ForumReplyUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Bypasses the providers completely, so the caller decides which repository and executors the
     * use case uses.
     */
    public static ForumReplyUseCase newForumReplyUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ForumReplyUseCase(forumRepository, threadExecutor, postExecutionThread);
    }
}

/*
 * Produces ForumTopicNotificationReplyUseCase instances for Dagger from three providers: forum
 * repository, thread executor and post-execution thread. The factory only stores them. Each get()
 * forwards them to provideInstance, which resolves all three and builds a new use case. The static
 * create() constructs the factory. newForumTopicNotificationReplyUseCase constructs the use case
 * from plain, already resolved arguments.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumTopicNotificationReplyUseCase_Factory implements Factory<ForumTopicNotificationReplyUseCase> {
    /**
     * Providers are held rather than their values, so changes in what a binding returns are seen
     * on the next get().
     */
    private final Provider<ForumRepository> forumRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ForumTopicNotificationReplyUseCase_Factory(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.forumRepositoryProvider = forumRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ForumTopicNotificationReplyUseCase get() {
        return provideInstance(this.forumRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider);
    }

    public static ForumTopicNotificationReplyUseCase provideInstance(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The arguments resolve in order: repository, then thread executor, then post-execution
        // thread.
        return new ForumTopicNotificationReplyUseCase(forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static ForumTopicNotificationReplyUseCase_Factory create(Provider<ForumRepository> forumRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ForumTopicNotificationReplyUseCase_Factory(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Builds the use case from resolved objects and never touches a provider.
     */
    public static ForumTopicNotificationReplyUseCase newForumTopicNotificationReplyUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ForumTopicNotificationReplyUseCase(forumRepository, threadExecutor, postExecutionThread);
    }
}

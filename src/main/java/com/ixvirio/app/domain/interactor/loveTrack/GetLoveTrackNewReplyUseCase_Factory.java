/*
 * Supplies GetLoveTrackNewReplyUseCase instances to Dagger's dependency graph. The factory stores
 * three providers and, on each get, resolves them through provideInstance and hands the executor,
 * post-execution thread and repository to the use case constructor in that order. create wraps
 * providers into a new factory, while newGetLoveTrackNewReplyUseCase builds the use case from
 * values the caller has already resolved.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLoveTrackNewReplyUseCase_Factory implements Factory<GetLoveTrackNewReplyUseCase> {
    /**
     * Providers are stored rather than resolved values, so no dependency is looked up until get is
     * called.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

    public GetLoveTrackNewReplyUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
    }

    @Override
    public GetLoveTrackNewReplyUseCase get() {
        // Every call constructs a new use case; whether the three dependencies are shared between
        // instances depends on how each provider is scoped, not on this class.
        return provideInstance(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
    }

    public static GetLoveTrackNewReplyUseCase provideInstance(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        // Argument order has to match the use case constructor exactly: thread executor,
        // post-execution thread, then repository.
        return new GetLoveTrackNewReplyUseCase(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                loveTrackRepositoryProvider.get());
    }

    /**
     * Static entry point used to build the factory from providers.
     */
    public static GetLoveTrackNewReplyUseCase_Factory create(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        return new GetLoveTrackNewReplyUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
    }

    /**
     * Bypasses providers entirely, so the caller owns resolving and passing the three
     * dependencies.
     */
    public static GetLoveTrackNewReplyUseCase newGetLoveTrackNewReplyUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            LoveTrackRepository loveTrackRepository) {
        return new GetLoveTrackNewReplyUseCase(
                threadExecutor,
                postExecutionThread,
                loveTrackRepository);
    }
}

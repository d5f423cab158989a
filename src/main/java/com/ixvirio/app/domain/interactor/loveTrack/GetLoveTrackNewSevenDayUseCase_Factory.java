/*
 * Supplies GetLoveTrackNewSevenDayUseCase instances to Dagger. Three providers are kept, and get
 * resolves each of them via provideInstance before calling the use case constructor with the
 * executor, post-execution thread and repository in that order. create builds a factory around
 * providers, and newGetLoveTrackNewSevenDayUseCase constructs the use case directly from values
 * that are already resolved.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLoveTrackNewSevenDayUseCase_Factory implements Factory<GetLoveTrackNewSevenDayUseCase> {
    /**
     * Held as providers so resolution is deferred until the factory's get is invoked.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

    public GetLoveTrackNewSevenDayUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
    }

    @Override
    public GetLoveTrackNewSevenDayUseCase get() {
        // A new use case is built on each call; sharing of the executor, thread and repository
        // across instances is decided by the providers' scopes.
        return provideInstance(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
    }

    public static GetLoveTrackNewSevenDayUseCase provideInstance(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        // The order executor, post-execution thread, repository must stay in step with the use
        // case constructor, since the types alone do not enforce position across edits.
        return new GetLoveTrackNewSevenDayUseCase(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                loveTrackRepositoryProvider.get());
    }

    /**
     * Wraps the supplied providers in a new factory without resolving any of them.
     */
    public static GetLoveTrackNewSevenDayUseCase_Factory create(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        return new GetLoveTrackNewSevenDayUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
    }

    /**
     * No providers are involved here; the caller passes the three resolved dependencies itself.
     */
    public static GetLoveTrackNewSevenDayUseCase newGetLoveTrackNewSevenDayUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            LoveTrackRepository loveTrackRepository) {
        return new GetLoveTrackNewSevenDayUseCase(
                threadExecutor,
                postExecutionThread,
                loveTrackRepository);
    }
}

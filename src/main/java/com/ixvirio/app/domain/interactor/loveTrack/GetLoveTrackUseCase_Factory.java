/*
 * Supplies GetLoveTrackUseCase instances to Dagger. The factory keeps one provider per constructor
 * dependency; get passes them to provideInstance, which resolves each and calls the use case
 * constructor with executor, post-execution thread and repository. create produces a factory from
 * providers, and newGetLoveTrackUseCase skips providers by taking resolved values.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLoveTrackUseCase_Factory implements Factory<GetLoveTrackUseCase> {
    /**
     * Providers are kept unresolved so nothing is created when the factory itself is built.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

    public GetLoveTrackUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
    }

    @Override
    public GetLoveTrackUseCase get() {
        // Each invocation yields a separate use case object; whether its dependencies are shared
        // is up to the scope of each provider.
        return provideInstance(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
    }

    public static GetLoveTrackUseCase provideInstance(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        // Constructor argument positions must match: thread executor first, post-execution thread
        // second, repository last.
        return new GetLoveTrackUseCase(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                loveTrackRepositoryProvider.get());
    }

    /**
     * Builds the factory around providers; none are asked for values here.
     */
    public static GetLoveTrackUseCase_Factory create(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        return new GetLoveTrackUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
    }

    /**
     * Takes already-resolved dependencies, so callers handle any lookup themselves.
     */
    public static GetLoveTrackUseCase newGetLoveTrackUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            LoveTrackRepository loveTrackRepository) {
        return new GetLoveTrackUseCase(
                threadExecutor,
                postExecutionThread,
                loveTrackRepository);
    }
}

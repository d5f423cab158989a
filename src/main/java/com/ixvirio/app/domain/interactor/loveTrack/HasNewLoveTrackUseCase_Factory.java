/*
 * Supplies HasNewLoveTrackUseCase instances to Dagger. The factory holds providers for the
 * executor, post-execution thread and repository; get hands them to provideInstance, which
 * resolves each and calls the use case constructor in that order. create makes a factory from
 * providers, and newHasNewLoveTrackUseCase constructs the use case from already-resolved
 * dependencies.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasNewLoveTrackUseCase_Factory implements Factory<HasNewLoveTrackUseCase> {
    /**
     * Provider fields defer lookup of every dependency until get is called on this factory.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

    public HasNewLoveTrackUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
    }

    @Override
    public HasNewLoveTrackUseCase get() {
        // A distinct use case is returned each time; whether its executor, thread and repository
        // are shared depends on provider scope.
        return provideInstance(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
    }

    public static HasNewLoveTrackUseCase provideInstance(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        // Positional order executor, post-execution thread, repository must track the use case
        // constructor.
        return new HasNewLoveTrackUseCase(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                loveTrackRepositoryProvider.get());
    }

    /**
     * Only stores the providers inside a new factory; nothing is resolved yet.
     */
    public static HasNewLoveTrackUseCase_Factory create(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        return new HasNewLoveTrackUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
    }

    /**
     * Callers pass the three resolved dependencies themselves, so no provider is consulted.
     */
    public static HasNewLoveTrackUseCase newHasNewLoveTrackUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            LoveTrackRepository loveTrackRepository) {
        return new HasNewLoveTrackUseCase(
                threadExecutor,
                postExecutionThread,
                loveTrackRepository);
    }
}

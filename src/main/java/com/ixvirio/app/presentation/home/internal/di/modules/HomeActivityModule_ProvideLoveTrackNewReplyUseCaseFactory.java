/*
 * Hands out GetLoveTrackNewReplyUseCase objects for the activity component. It resolves a
 * ThreadExecutor, a LoveTrackRepository and a PostExecutionThread from their providers and passes
 * them to HomeActivityModule.provideLoveTrackNewReplyUseCase. Unlike the forum factories, its
 * providers put the executor first and the repository second, following the module method. The
 * module, not this class, reorders them for the use case constructor.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackNewReplyUseCase;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeActivityModule_ProvideLoveTrackNewReplyUseCaseFactory
        implements Factory<GetLoveTrackNewReplyUseCase> {
    /**
     * Kept in the module method's parameter order: executor, repository, post-execution thread.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public HomeActivityModule_ProvideLoveTrackNewReplyUseCaseFactory(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Every call builds a new use case; this class stores no instance.
     */
    @Override
    public GetLoveTrackNewReplyUseCase get() {
        return provideInstance(
                threadExecutorProvider, loveTrackRepositoryProvider, postExecutionThreadProvider);
    }

    public static GetLoveTrackNewReplyUseCase provideInstance(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Arguments are evaluated left to right, so the executor is resolved before the repository
        // and the post-execution thread.
        return proxyProvideLoveTrackNewReplyUseCase(
                threadExecutorProvider.get(), loveTrackRepositoryProvider.get(), postExecutionThreadProvider.get());
    }

    /**
     * Static entry point for wiring that stores the three providers and resolves nothing yet.
     */
    public static HomeActivityModule_ProvideLoveTrackNewReplyUseCaseFactory create(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new HomeActivityModule_ProvideLoveTrackNewReplyUseCaseFactory(
                threadExecutorProvider, loveTrackRepositoryProvider, postExecutionThreadProvider);
    }

    public static GetLoveTrackNewReplyUseCase proxyProvideLoveTrackNewReplyUseCase(
            ThreadExecutor threadExecutor, LoveTrackRepository loveTrackRepository,
            PostExecutionThread postExecutionThread) {
        // A null from the module method is turned into a NullPointerException with this message
        // rather than being returned.
        return Preconditions.checkNotNull(
                HomeActivityModule.provideLoveTrackNewReplyUseCase(threadExecutor, loveTrackRepository, postExecutionThread),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

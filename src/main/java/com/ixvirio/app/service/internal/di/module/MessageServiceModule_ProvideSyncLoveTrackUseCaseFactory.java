/*
 * Dagger Factory that produces SyncLoveTrackUseCase by pulling the thread executor, the
 * post-execution thread and the repository from their Providers and handing them to
 * MessageServiceModule.provideSyncLoveTrackUseCase. get() caches nothing: each call asks all three
 * providers again and builds a new use case. Any single-instance behaviour therefore has to come
 * from whatever holds this factory.
 */
package com.ixvirio.app.service.internal.di.module;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.loveTrack.SyncLoveTrackUseCase;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageServiceModule_ProvideSyncLoveTrackUseCaseFactory implements Factory<SyncLoveTrackUseCase> {
    /**
     * Providers are stored rather than resolved here, so no dependency is created until get()
     * runs.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<LoveTrackRepository> loveTrackRepositoryProvider;

    public MessageServiceModule_ProvideSyncLoveTrackUseCaseFactory(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.loveTrackRepositoryProvider = loveTrackRepositoryProvider;
    }

    @Override
    public SyncLoveTrackUseCase get() {
        return provideInstance(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider
        );
    }

    /**
     * Static, so a component can build the use case from its own providers without holding a
     * factory instance. Each provider is resolved once, in argument order.
     */
    public static SyncLoveTrackUseCase provideInstance(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider
    ) {
        return proxyProvideSyncLoveTrackUseCase(
                threadExecutorProvider.get(), postExecutionThreadProvider.get(), loveTrackRepositoryProvider.get());
    }

    /**
     * Static constructor used when wiring the graph. It only stores the providers.
     */
    public static MessageServiceModule_ProvideSyncLoveTrackUseCaseFactory create(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LoveTrackRepository> loveTrackRepositoryProvider) {
        return new MessageServiceModule_ProvideSyncLoveTrackUseCaseFactory(threadExecutorProvider, postExecutionThreadProvider, loveTrackRepositoryProvider);
    }

    /**
     * Entry point that takes already-resolved dependencies and skips the Provider layer.
     */
    public static SyncLoveTrackUseCase proxyProvideSyncLoveTrackUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LoveTrackRepository loveTrackRepository) {
        // checkNotNull throws NullPointerException with this message if the module method returns
        // null, so callers never receive null.
        return Preconditions.checkNotNull(MessageServiceModule.provideSyncLoveTrackUseCase(threadExecutor, postExecutionThread, loveTrackRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}

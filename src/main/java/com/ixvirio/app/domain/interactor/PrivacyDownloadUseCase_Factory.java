/*
 * Dagger factory for PrivacyDownloadUseCase. It holds one provider for each constructor argument
 * and, on each get, pulls the current values from them to build a new instance. The static helpers
 * let generated components create the factory or build an instance directly from ready objects.
 */
package com.ixvirio.app.domain.interactor;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory, so a component can treat it as a Provider of the use case.
 */
public final class PrivacyDownloadUseCase_Factory implements Factory<PrivacyDownloadUseCase> {
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<DownloadRepository> downloadRepositoryProvider;

    public PrivacyDownloadUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<DownloadRepository> downloadRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.downloadRepositoryProvider = downloadRepositoryProvider;
    }

    public PrivacyDownloadUseCase get() {
        // No caching happens here: every get returns a new use case, and any sharing comes from
        // the scope the component applies.
        return provideInstance(this.threadExecutorProvider, this.postExecutionThreadProvider, this.downloadRepositoryProvider);
    }

    public static PrivacyDownloadUseCase provideInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<DownloadRepository> downloadRepositoryProvider) {
        // Calls each provider once, in constructor argument order, so each supplies one dependency
        // for this instance.
        return new PrivacyDownloadUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), downloadRepositoryProvider.get());
    }

    /**
     * Only stores the providers; none of them is called until get runs.
     */
    public static PrivacyDownloadUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<DownloadRepository> downloadRepositoryProvider) {
        return new PrivacyDownloadUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, downloadRepositoryProvider);
    }

    /**
     * Skips the providers and passes the given objects straight to the constructor.
     */
    public static PrivacyDownloadUseCase newPrivacyDownloadUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, DownloadRepository downloadRepository) {
        return new PrivacyDownloadUseCase(threadExecutor, postExecutionThread, downloadRepository);
    }
}

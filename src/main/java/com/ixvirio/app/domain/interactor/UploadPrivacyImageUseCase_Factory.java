/*
 * Dagger factory for UploadPrivacyImageUseCase. It stores a provider for the executor, for the
 * post-execution thread and for the image repository. On each get it asks all three for a value
 * and builds a new use case with them. The static create and newUploadPrivacyImageUseCase helpers
 * let generated code build the factory from providers or build the use case directly from objects.
 */
package com.ixvirio.app.domain.interactor;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadPrivacyImageUseCase_Factory implements Factory<UploadPrivacyImageUseCase> {
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<ImageRepository> imageRepositoryProvider;

    public UploadPrivacyImageUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ImageRepository> imageRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.imageRepositoryProvider = imageRepositoryProvider;
    }

    /**
     * Returns a new instance on each call; no instance is kept in this class.
     */
    public UploadPrivacyImageUseCase get() {
        return provideInstance(this.threadExecutorProvider, this.postExecutionThreadProvider, this.imageRepositoryProvider);
    }

    public static UploadPrivacyImageUseCase provideInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ImageRepository> imageRepositoryProvider) {
        // Each provider is asked once per instance, in the order of the constructor parameters.
        return new UploadPrivacyImageUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), imageRepositoryProvider.get());
    }

    public static UploadPrivacyImageUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ImageRepository> imageRepositoryProvider) {
        // Only keeps the providers; none is called until get.
        return new UploadPrivacyImageUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, imageRepositoryProvider);
    }

    public static UploadPrivacyImageUseCase newUploadPrivacyImageUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ImageRepository imageRepository) {
        // Builds the use case from ready objects without going through any provider.
        return new UploadPrivacyImageUseCase(threadExecutor, postExecutionThread, imageRepository);
    }
}

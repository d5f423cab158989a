/*
 * Lets Dagger build ForumUploadUseCase from providers for the image repository, thread executor
 * and post-execution thread. The constructor and create() just store the providers. get() routes
 * through provideInstance, which resolves each provider and calls the protected use case
 * constructor, which it can reach from the same package. newForumUploadUseCase does the same
 * construction from instances the caller passes in.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumUploadUseCase_Factory implements Factory<ForumUploadUseCase> {
    /**
     * Unlike the forum factories, this one holds an ImageRepository provider, matching the use
     * case's first constructor parameter.
     */
    private final Provider<ImageRepository> imageRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ForumUploadUseCase_Factory(Provider<ImageRepository> imageRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.imageRepositoryProvider = imageRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ForumUploadUseCase get() {
        return provideInstance(this.imageRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider);
    }

    public static ForumUploadUseCase provideInstance(Provider<ImageRepository> imageRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The image repository provider is resolved first, then the two thread providers, one
        // lookup each per call.
        return new ForumUploadUseCase(imageRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static ForumUploadUseCase_Factory create(Provider<ImageRepository> imageRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ForumUploadUseCase_Factory(imageRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Skips provider resolution entirely.
     */
    public static ForumUploadUseCase newForumUploadUseCase(ImageRepository imageRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ForumUploadUseCase(imageRepository, threadExecutor, postExecutionThread);
    }
}

/*
 * Builds the use case that HomeActivityModule registers under the forum_has_new_event name, using
 * the same pattern as the other forum factories. It holds providers for the repository and the two
 * threads, resolves them on each get, and passes the results to the module's static method. The
 * factory is typed only as Factory<UseCase>. The Named qualifier sits on the module method, not on
 * this class.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeActivityModule_ProvideForumHasNewEventUseCaseFactory implements Factory<UseCase> {
    /**
     * Held as providers so nothing is built when the factory is created.
     */
    private final Provider<ForumRepository> forumRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public HomeActivityModule_ProvideForumHasNewEventUseCaseFactory(
            Provider<ForumRepository> forumRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.forumRepositoryProvider = forumRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * No caching: two calls yield two separate HasNewEventUseCase objects.
     */
    @Override
    public UseCase get() {
        return provideInstance(
                forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Static so code holding the providers can build an instance without creating a factory
     * object.
     */
    public static UseCase provideInstance(
            Provider<ForumRepository> forumRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return proxyProvideForumHasNewEventUseCase(
                forumRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static HomeActivityModule_ProvideForumHasNewEventUseCaseFactory create(
            Provider<ForumRepository> forumRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new HomeActivityModule_ProvideForumHasNewEventUseCaseFactory(
                forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static UseCase proxyProvideForumHasNewEventUseCase(
            ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Throws NullPointerException with this message if the module method returns null.
        return Preconditions.checkNotNull(
                HomeActivityModule.provideForumHasNewEventUseCase(forumRepository, threadExecutor, postExecutionThread),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies GetWeatherCacheUseCase instances to Dagger. get resolves the three stored providers
 * through provideInstance and passes the repository, thread executor and post-execution thread to
 * the constructor, which takes the repository first. create turns providers into a factory, and
 * newGetWeatherCacheUseCase constructs the use case from dependencies that are already resolved.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.WeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWeatherCacheUseCase_Factory implements Factory<GetWeatherCacheUseCase> {
    /**
     * The provider fields follow the constructor order, with the weather repository first.
     */
    private final Provider<WeatherRepository> weatherRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetWeatherCacheUseCase_Factory(Provider<WeatherRepository> weatherRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.weatherRepositoryProvider = weatherRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetWeatherCacheUseCase get() {
        // Builds a new use case on every call; sharing of dependencies rests on the providers'
        // scopes.
        return provideInstance(weatherRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static GetWeatherCacheUseCase provideInstance(
            Provider<WeatherRepository> weatherRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Repository, executor, post-execution thread: this order differs from the love track
        // factories and must match this use case's constructor.
        return new GetWeatherCacheUseCase(
                weatherRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * Only wraps the providers; no dependency is resolved at this point.
     */
    public static GetWeatherCacheUseCase_Factory create(
            Provider<WeatherRepository> weatherRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetWeatherCacheUseCase_Factory(weatherRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * For callers that already hold the repository, executor and thread, with no providers
     * involved.
     */
    public static GetWeatherCacheUseCase newGetWeatherCacheUseCase(
            WeatherRepository weatherRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetWeatherCacheUseCase(
                weatherRepository,
                threadExecutor,
                postExecutionThread);
    }
}

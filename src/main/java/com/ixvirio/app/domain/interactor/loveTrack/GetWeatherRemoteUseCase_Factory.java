/*
 * Supplies GetWeatherRemoteUseCase instances to Dagger. It stores three providers, and get
 * resolves them via provideInstance before calling the constructor with repository, thread
 * executor and post-execution thread in that order. create wraps providers in a new factory, and
 * newGetWeatherRemoteUseCase builds the use case directly from resolved values without touching
 * any provider.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.WeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWeatherRemoteUseCase_Factory implements Factory<GetWeatherRemoteUseCase> {
    /**
     * Stored in constructor order, repository first, and resolved only when get runs.
     */
    private final Provider<WeatherRepository> weatherRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetWeatherRemoteUseCase_Factory(Provider<WeatherRepository> weatherRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.weatherRepositoryProvider = weatherRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetWeatherRemoteUseCase get() {
        // Each call creates a fresh use case; any reuse of dependencies comes from how the
        // providers are scoped.
        return provideInstance(weatherRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static GetWeatherRemoteUseCase provideInstance(
            Provider<WeatherRepository> weatherRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Arguments follow the use case constructor: repository, then executor, then
        // post-execution thread.
        return new GetWeatherRemoteUseCase(
                weatherRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * Builds a factory around the providers without asking them for values.
     */
    public static GetWeatherRemoteUseCase_Factory create(
            Provider<WeatherRepository> weatherRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetWeatherRemoteUseCase_Factory(weatherRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Accepts resolved dependencies directly, leaving their lookup to the caller.
     */
    public static GetWeatherRemoteUseCase newGetWeatherRemoteUseCase(
            WeatherRepository weatherRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetWeatherRemoteUseCase(
                weatherRepository,
                threadExecutor,
                postExecutionThread);
    }
}

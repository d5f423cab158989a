/*
 * Reads the current weather from the repository's cache and emits whatever that observable
 * produces, with no input. Its constructor takes the repository before the executor and thread,
 * unlike the love track use cases.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.loveTrack.WeatherData;
import com.ixvirio.app.domain.repository.WeatherRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetWeatherCacheUseCase extends NewUseCase<WeatherData, Void> {

    private WeatherRepository weatherRepository;

    @Inject
    public GetWeatherCacheUseCase(WeatherRepository weatherRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.weatherRepository = weatherRepository;
    }

    @Override
    protected Observable<WeatherData> buildUseCaseObservable(Void aVoid) {
        return weatherRepository.getCurrentWeatherFromCache();
    }
}

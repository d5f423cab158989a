/*
 * Combines a remote and a local weather source. It fetches current weather from the network, saves
 * each result through the local source, and falls back to the locally cached copy when the network
 * yields nothing usable or fails. Cache reads are forwarded straight to the local source.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import com.ixvirio.app.domain.model.loveTrack.WeatherData;
import com.ixvirio.app.domain.repository.WeatherRepository;

import javax.inject.Inject;

import rx.Observable;

public class WeatherDataRepository implements WeatherRepository {

    private WeatherRepository localWeatherDataSource;
    private WeatherRepository remoteWeatherDataSource;

    @Inject
    public WeatherDataRepository(WeatherLocalDataSource localWeatherDataSource,
                                 WeatherRemoteDataSource remoteWeatherDataSource) {
        this.localWeatherDataSource = localWeatherDataSource;
        this.remoteWeatherDataSource = remoteWeatherDataSource;
    }

    /**
     * doOnNext runs before filter, so a null value is also passed to saveWeather; the local source
     * skips nulls. switchIfEmpty covers a fetch that yields no non-null value, and
     * onErrorResumeNext covers a failed fetch or mapping. Both fall back to the cache observable,
     * which itself signals an error when nothing is stored.
     */
    @Override
    public Observable<WeatherData> getCurrentWeatherFromRemote(double latitude, double longitude, String address, String district, String address_component) {
        return remoteWeatherDataSource
                .getCurrentWeatherFromRemote(latitude, longitude, address, district, address_component)
                .doOnNext(localWeatherDataSource::saveWeather)
                .filter(weatherData -> weatherData != null)
                .switchIfEmpty(localWeatherDataSource.getCurrentWeatherFromCache())
                .onErrorResumeNext((Throwable throwable) -> localWeatherDataSource.getCurrentWeatherFromCache());
    }

    @Override
    public Observable<WeatherData> getCurrentWeatherFromCache() {
        return localWeatherDataSource.getCurrentWeatherFromCache();
    }

    /**
     * Saving already happens inside getCurrentWeatherFromRemote through the local source, so this
     * entry point does nothing.
     */
    @Override
    public void saveWeather(WeatherData weatherData) {

    }
}

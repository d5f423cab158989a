/*
 * Fetches current weather from WeatherApi using coordinates and address parts, takes the data
 * payload from the response, and maps it to WeatherData with WeatherMapper. Only the remote fetch
 * does work here; caching is handled by the local source.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import com.ixvirio.app.data.entity.mapper.loveTrack.WeatherMapper;
import com.ixvirio.app.data.net.loveTrack.WeatherApi;
import com.ixvirio.app.domain.model.loveTrack.WeatherData;
import com.ixvirio.app.domain.repository.WeatherRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;

public class WeatherRemoteDataSource implements WeatherRepository {

    WeatherApi weatherApi;

    @Inject
    public WeatherRemoteDataSource(WeatherApi weatherApi) {
        this.weatherApi = weatherApi;

    }

    /**
     * The flatMap only unwraps getData from the list response before the Single becomes an
     * Observable. API errors travel on as onError, where WeatherDataRepository switches to the
     * cache.
     */
    @Override
    public Observable<WeatherData> getCurrentWeatherFromRemote(double latitude, double longitude, String address, String district, String address_component) {
        return weatherApi
                .getCurrentWeatherList(latitude, longitude, address, district, address_component)
                .flatMap(weatherListEntity -> Single.just(weatherListEntity.getData()))
                .toObservable()
                .map(WeatherMapper::transform);
    }

    @Override
    public Observable<WeatherData> getCurrentWeatherFromCache() {
        return null;
    }

    @Override
    public void saveWeather(WeatherData weatherData) {

    }
}

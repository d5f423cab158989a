/*
 * Declares fetching current weather remotely by coordinates and place names, reading it from
 * cache, and saving a WeatherData synchronously.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.loveTrack.WeatherData;

import rx.Observable;

public interface WeatherRepository {

    Observable<WeatherData> getCurrentWeatherFromRemote(double lat, double lon, String country, String province, String city);

    Observable<WeatherData> getCurrentWeatherFromCache();

    void saveWeather(WeatherData weather);
}

/*
 * Dagger factory that builds WeatherRemoteDataSource from a provider of WeatherApi. Each get
 * resolves the provider again and creates a new data source.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import com.ixvirio.app.data.net.loveTrack.WeatherApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherRemoteDataSource_Factory implements Factory<WeatherRemoteDataSource> {
    private final Provider<WeatherApi> weatherApiProvider;

    public WeatherRemoteDataSource_Factory(final Provider<WeatherApi> weatherApiProvider) {
        this.weatherApiProvider = weatherApiProvider;
    }

    @Override
    public WeatherRemoteDataSource get() {
        return provideInstance(weatherApiProvider);
    }

    public static WeatherRemoteDataSource provideInstance(Provider<WeatherApi> weatherApiProvider) {
        return new WeatherRemoteDataSource(weatherApiProvider.get());
    }

    public static WeatherRemoteDataSource_Factory create(Provider<WeatherApi> weatherApiProvider) {
        return new WeatherRemoteDataSource_Factory(weatherApiProvider);
    }

    /**
     * Builds the data source from an API instance that is already available, with no provider
     * lookup.
     */
    public static WeatherRemoteDataSource newWeatherRemoteDataSource(WeatherApi weatherApi) {
        return new WeatherRemoteDataSource(weatherApi);
    }
}

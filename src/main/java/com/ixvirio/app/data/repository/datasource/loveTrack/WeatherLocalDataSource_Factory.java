/*
 * Dagger factory for WeatherLocalDataSource. The class has no dependencies, so one static factory
 * instance is shared, and every get or static call builds a new data source.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import dagger.internal.Factory;

public final class WeatherLocalDataSource_Factory implements Factory<WeatherLocalDataSource> {
    private static final WeatherLocalDataSource_Factory INSTANCE = new WeatherLocalDataSource_Factory();

    @Override
    public WeatherLocalDataSource get() {
        return provideInstance();
    }

    public static WeatherLocalDataSource provideInstance() {
        return new WeatherLocalDataSource();
    }

    public static WeatherLocalDataSource_Factory create() {
        return INSTANCE;
    }

    public static WeatherLocalDataSource newWeatherLocalDataSource() {
        return new WeatherLocalDataSource();
    }
}

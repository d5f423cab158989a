/*
 * Dagger factory that builds WeatherDataRepository from providers of the local and remote weather
 * sources. The instance method get and the static helpers all end in the same constructor. They
 * differ only in whether providers are resolved by the factory or the two sources are passed in
 * directly.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherDataRepository_Factory implements Factory<WeatherDataRepository> {

    private final Provider<WeatherLocalDataSource> localWeatherDataSourceProvider;
    private final Provider<WeatherRemoteDataSource> remoteWeatherDataSourceProvider;

    /**
     * Only stores the providers; neither source is created until get or provideInstance runs.
     */
    public WeatherDataRepository_Factory(
            Provider<WeatherLocalDataSource> localWeatherDataSourceProvider,
            Provider<WeatherRemoteDataSource> remoteWeatherDataSourceProvider) {
        this.localWeatherDataSourceProvider = localWeatherDataSourceProvider;
        this.remoteWeatherDataSourceProvider = remoteWeatherDataSourceProvider;
    }

    @Override
    public WeatherDataRepository get() {
        return provideInstance(localWeatherDataSourceProvider, remoteWeatherDataSourceProvider);
    }

    /**
     * Calls get on the local provider and then on the remote provider. Each repository therefore
     * holds whatever instances the providers return at that call.
     */
    public static WeatherDataRepository provideInstance(
            Provider<WeatherLocalDataSource> localWeatherDataSourceProvider,
            Provider<WeatherRemoteDataSource> remoteWeatherDataSourceProvider) {
        return new WeatherDataRepository(localWeatherDataSourceProvider.get(),
                remoteWeatherDataSourceProvider.get());
    }

    /**
     * Creates a new factory wrapping the two providers on every call.
     */
    public static WeatherDataRepository_Factory create(
            Provider<WeatherLocalDataSource> localWeatherDataSourceProvider,
            Provider<WeatherRemoteDataSource> remoteWeatherDataSourceProvider) {
        return new WeatherDataRepository_Factory(localWeatherDataSourceProvider, remoteWeatherDataSourceProvider);
    }

    /**
     * Builds the repository from sources that are already constructed, with no provider lookups.
     */
    public static WeatherDataRepository newWeatherDataRepository(WeatherLocalDataSource localWeatherDataSource,
                                                                 WeatherRemoteDataSource remoteWeatherDataSource) {
        return new WeatherDataRepository(localWeatherDataSource, remoteWeatherDataSource);
    }
}

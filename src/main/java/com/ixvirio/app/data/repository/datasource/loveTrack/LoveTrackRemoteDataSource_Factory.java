/*
 * Dagger factory that builds LoveTrackRemoteDataSource from providers of LoveTrackApi and
 * LoveTrackDataSyncImpl. create only stores the providers; get resolves both each time it is
 * called, so each new data source receives whatever the providers hand out at that moment.
 * newLoveTrackRemoteDataSource skips the providers when the dependencies are already at hand.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import com.ixvirio.app.data.net.loveTrack.LoveTrackApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoveTrackRemoteDataSource_Factory implements Factory<LoveTrackRemoteDataSource> {
    private final Provider<LoveTrackApi> loveTrackApiProvider;

    private final Provider<LoveTrackDataSyncImpl> loveTrackDataSyncProvider;

    public LoveTrackRemoteDataSource_Factory(Provider<LoveTrackApi> loveTrackApiProvider,
                                             Provider<LoveTrackDataSyncImpl> loveTrackDataSyncProvider) {
        this.loveTrackApiProvider = loveTrackApiProvider;
        this.loveTrackDataSyncProvider = loveTrackDataSyncProvider;
    }

    @Override
    public LoveTrackRemoteDataSource get() {
        return provideInstance(loveTrackApiProvider, loveTrackDataSyncProvider);
    }

    /**
     * Resolves the API provider first and then the data sync provider, and passes both to the
     * constructor in that order.
     */
    public static LoveTrackRemoteDataSource provideInstance(Provider<LoveTrackApi> loveTrackApiProvider,
                                                            Provider<LoveTrackDataSyncImpl> loveTrackDataSyncProvider) {
        return new LoveTrackRemoteDataSource(
                loveTrackApiProvider.get(),
                loveTrackDataSyncProvider.get());
    }

    /**
     * Builds a new factory on each call; no data source is created until get is invoked.
     */
    public static LoveTrackRemoteDataSource_Factory create(Provider<LoveTrackApi> loveTrackApiProvider,
                                                           Provider<LoveTrackDataSyncImpl> loveTrackDataSyncProvider) {
        return new LoveTrackRemoteDataSource_Factory(loveTrackApiProvider, loveTrackDataSyncProvider);
    }

    public static LoveTrackRemoteDataSource newLoveTrackRemoteDataSource(LoveTrackApi loveTrackApi, LoveTrackDataSyncImpl loveTrackDataSync) {
        return new LoveTrackRemoteDataSource(loveTrackApi, loveTrackDataSync);
    }
}

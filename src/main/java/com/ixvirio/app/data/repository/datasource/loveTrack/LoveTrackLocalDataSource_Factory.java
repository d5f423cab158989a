/*
 * Dagger factory for LoveTrackLocalDataSource. Because the class needs no dependencies, a single
 * static factory instance is shared, and every get or static call builds a new data source.
 */
package com.ixvirio.app.data.repository.datasource.loveTrack;

import dagger.internal.Factory;

public final class LoveTrackLocalDataSource_Factory implements Factory<LoveTrackLocalDataSource> {
    private static final LoveTrackLocalDataSource_Factory INSTANCE = new LoveTrackLocalDataSource_Factory();

    @Override
    public LoveTrackLocalDataSource get() {
        return provideInstance();
    }

    public static LoveTrackLocalDataSource provideInstance() {
        return new LoveTrackLocalDataSource();
    }

    public static LoveTrackLocalDataSource_Factory create() {
        return INSTANCE;
    }

    public static LoveTrackLocalDataSource newLoveTrackLocalDataSource() {
        return new LoveTrackLocalDataSource();
    }
}

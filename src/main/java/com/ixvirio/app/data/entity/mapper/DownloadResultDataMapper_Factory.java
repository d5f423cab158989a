/*
 * Provides DownloadResultDataMapper to Dagger: create() returns one shared factory, and get(),
 * provideInstance() and newDownloadResultDataMapper() each construct a new mapper.
 */
package com.ixvirio.app.data.entity.mapper;

import dagger.internal.Factory;

public final class DownloadResultDataMapper_Factory implements Factory<DownloadResultDataMapper> {
    /**
     * One instance is enough because the factory keeps no fields.
     */
    private static final DownloadResultDataMapper_Factory INSTANCE = new DownloadResultDataMapper_Factory();

    @Override
    public DownloadResultDataMapper get() {
        return provideInstance();
    }

    public static DownloadResultDataMapper provideInstance() {
        return new DownloadResultDataMapper();
    }

    public static DownloadResultDataMapper_Factory create() {
        return INSTANCE;
    }

    public static DownloadResultDataMapper newDownloadResultDataMapper() {
        return new DownloadResultDataMapper();
    }
}

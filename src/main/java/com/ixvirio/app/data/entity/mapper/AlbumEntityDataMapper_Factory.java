/*
 * Supplies AlbumEntityDataMapper instances to Dagger through a Factory: create() hands out one
 * shared factory, while get(), provideInstance() and newAlbumEntityDataMapper() each build a fresh
 * mapper with no dependencies.
 */
package com.ixvirio.app.data.entity.mapper;

import dagger.internal.Factory;

public final class AlbumEntityDataMapper_Factory implements Factory<AlbumEntityDataMapper> {
    private static final AlbumEntityDataMapper_Factory INSTANCE = new AlbumEntityDataMapper_Factory();

    @Override
    public AlbumEntityDataMapper get() {
        return provideInstance();
    }

    public static AlbumEntityDataMapper provideInstance() {
        return new AlbumEntityDataMapper();
    }

    public static AlbumEntityDataMapper_Factory create() {
        return INSTANCE;
    }

    public static AlbumEntityDataMapper newAlbumEntityDataMapper() {
        return new AlbumEntityDataMapper();
    }
}

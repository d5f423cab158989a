/*
 * Dagger factory for the street mapper: create() returns the single static factory, and each call
 * to get(), provideInstance() or newHomeStreetEntityDataMapper() constructs a separate mapper
 * instance.
 */
package com.ixvirio.app.data.entity.mapper.home.street;

import dagger.internal.Factory;

public final class HomeStreetEntityDataMapper_Factory implements Factory<HomeStreetEntityDataMapper> {
    private static final HomeStreetEntityDataMapper_Factory INSTANCE =
            new HomeStreetEntityDataMapper_Factory();

    @Override
    public HomeStreetEntityDataMapper get() {
        return provideInstance();
    }

    public static HomeStreetEntityDataMapper provideInstance() {
        return new HomeStreetEntityDataMapper();
    }

    public static HomeStreetEntityDataMapper_Factory create() {
        return INSTANCE;
    }

    public static HomeStreetEntityDataMapper newHomeStreetEntityDataMapper() {
        return new HomeStreetEntityDataMapper();
    }
}

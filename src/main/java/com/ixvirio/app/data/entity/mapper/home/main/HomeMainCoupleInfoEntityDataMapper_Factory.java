/*
 * Dagger factory for the couple-info mapper: create() always returns the one static factory, while
 * get(), provideInstance() and newHomeMainCoupleInfoEntityDataMapper() each construct a separate
 * mapper, so callers never share a mapper instance through it.
 */
package com.ixvirio.app.data.entity.mapper.home.main;

import dagger.internal.Factory;

public final class HomeMainCoupleInfoEntityDataMapper_Factory implements Factory<HomeMainCoupleInfoEntityDataMapper> {
    private static final HomeMainCoupleInfoEntityDataMapper_Factory INSTANCE =
            new HomeMainCoupleInfoEntityDataMapper_Factory();

    @Override
    public HomeMainCoupleInfoEntityDataMapper get() {
        return provideInstance();
    }

    public static HomeMainCoupleInfoEntityDataMapper provideInstance() {
        return new HomeMainCoupleInfoEntityDataMapper();
    }

    public static HomeMainCoupleInfoEntityDataMapper_Factory create() {
        return INSTANCE;
    }

    public static HomeMainCoupleInfoEntityDataMapper newHomeMainCoupleInfoEntityDataMapper() {
        return new HomeMainCoupleInfoEntityDataMapper();
    }
}

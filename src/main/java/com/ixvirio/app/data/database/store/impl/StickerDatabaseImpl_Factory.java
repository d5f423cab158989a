/*
 * Dagger factory for StickerDatabaseImpl. get() and provideInstance take a DatabaseFactory from
 * the held provider on every call and construct a new instance, so any sharing of instances
 * depends on the component's scoping. create wraps a provider in a factory, and
 * newStickerDatabaseImpl constructs directly from a ready DatabaseFactory.
 */
package com.ixvirio.app.data.database.store.impl;

import com.ixvirio.app.data.database.DatabaseFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerDatabaseImpl_Factory implements Factory<StickerDatabaseImpl> {
    private final Provider<DatabaseFactory> databaseFactoryProvider;

    public StickerDatabaseImpl_Factory(Provider<DatabaseFactory> databaseFactoryProvider) {
        this.databaseFactoryProvider = databaseFactoryProvider;
    }

    @Override
    public StickerDatabaseImpl get() {
        return provideInstance(databaseFactoryProvider);
    }

    public static StickerDatabaseImpl provideInstance(Provider<DatabaseFactory> databaseFactoryProvider) {
        return new StickerDatabaseImpl(databaseFactoryProvider.get());
    }

    public static StickerDatabaseImpl_Factory create(Provider<DatabaseFactory> databaseFactoryProvider) {
        return new StickerDatabaseImpl_Factory(databaseFactoryProvider);
    }

    public static StickerDatabaseImpl newStickerDatabaseImpl(DatabaseFactory databaseFactory) {
        return new StickerDatabaseImpl(databaseFactory);
    }
}

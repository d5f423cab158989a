/*
 * Dagger factory for TestEntityDataBaseImpl. get() delegates to provideInstance, which pulls a
 * DatabaseFactory from the provider each time and builds a new instance, so reuse is decided by
 * the component's scoping. create wraps a provider, and newTestEntityDataBaseImpl builds from an
 * already obtained DatabaseFactory.
 */
package com.ixvirio.app.data.database.test.impl;

import com.ixvirio.app.data.database.DatabaseFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestEntityDataBaseImpl_Factory implements Factory<TestEntityDataBaseImpl> {
    private final Provider<DatabaseFactory> databaseFactoryProvider;

    public TestEntityDataBaseImpl_Factory(Provider<DatabaseFactory> databaseFactoryProvider) {
        this.databaseFactoryProvider = databaseFactoryProvider;
    }

    @Override
    public TestEntityDataBaseImpl get() {
        return provideInstance(databaseFactoryProvider);
    }

    public static TestEntityDataBaseImpl provideInstance(Provider<DatabaseFactory> databaseFactoryProvider) {
        return new TestEntityDataBaseImpl(databaseFactoryProvider.get());
    }

    public static TestEntityDataBaseImpl_Factory create(Provider<DatabaseFactory> databaseFactoryProvider) {
        return new TestEntityDataBaseImpl_Factory(databaseFactoryProvider);
    }

    public static TestEntityDataBaseImpl newTestEntityDataBaseImpl(DatabaseFactory databaseFactory) {
        return new TestEntityDataBaseImpl(databaseFactory);
    }
}

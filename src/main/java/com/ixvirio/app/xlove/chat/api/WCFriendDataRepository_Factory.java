/*
 * Dagger factory for WCFriendDataRepository. get() delegates to provideInstance, which takes a
 * WCFriendLocalDataSource from the provider and builds a new repository on every call, so any
 * sharing of a single instance must come from scoping elsewhere. create wraps a provider in a
 * factory, and newWCFriendDataRepository builds a repository from a data source the caller already
 * holds.
 */
package com.ixvirio.app.xlove.chat.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WCFriendDataRepository_Factory implements Factory<WCFriendDataRepository> {
    private final Provider<WCFriendLocalDataSource> wcFriendLocalDataSourceProvider;

    public WCFriendDataRepository_Factory(Provider<WCFriendLocalDataSource> wcFriendLocalDataSourceProvider) {
        this.wcFriendLocalDataSourceProvider = wcFriendLocalDataSourceProvider;
    }

    @Override
    public WCFriendDataRepository get() {
        return provideInstance(wcFriendLocalDataSourceProvider);
    }

    public static WCFriendDataRepository provideInstance(Provider<WCFriendLocalDataSource> wcFriendLocalDataSourceProvider) {
        return new WCFriendDataRepository(wcFriendLocalDataSourceProvider.get());
    }

    public static WCFriendDataRepository_Factory create(Provider<WCFriendLocalDataSource> wcFriendLocalDataSourceProvider) {
        return new WCFriendDataRepository_Factory(wcFriendLocalDataSourceProvider);
    }

    public static WCFriendDataRepository newWCFriendDataRepository(WCFriendLocalDataSource wcFriendLocalDataSource) {
        return new WCFriendDataRepository(wcFriendLocalDataSource);
    }
}

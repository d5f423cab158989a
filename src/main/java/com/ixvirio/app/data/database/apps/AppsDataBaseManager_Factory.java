/*
 * A Dagger-style factory for AppsDataBaseManager. Each get() call takes an AppsDatabase from the
 * provider and builds a new manager, so this class caches no instance.
 */
package com.ixvirio.app.data.database.apps;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsDataBaseManager_Factory implements Factory<AppsDataBaseManager> {
    
    private final Provider<AppsDatabase> appsDatabaseProvider;
    
    public AppsDataBaseManager_Factory(Provider<AppsDatabase> appsDatabaseProvider) {
        this.appsDatabaseProvider = appsDatabaseProvider;
    }
    
    @Override
    public AppsDataBaseManager get() {
        return provideInstance(appsDatabaseProvider);
    }
    
    public static AppsDataBaseManager provideInstance(Provider<AppsDatabase> appsDatabaseProvider) {
        // The provider is read on every call, so whether the database instance is shared depends
        // on how that provider is bound.
        return new AppsDataBaseManager(appsDatabaseProvider.get());
    }
    
    public static AppsDataBaseManager_Factory create(Provider<AppsDatabase> appsDatabaseProvider) {
        return new AppsDataBaseManager_Factory(appsDatabaseProvider);
    }
    
    /**
     * This builds a manager directly from a given database, skipping the provider.
     */
    public static AppsDataBaseManager newAppsDataBaseManager(AppsDatabase appsDatabase) {
        return new AppsDataBaseManager(appsDatabase);
    }
}

/*
 * Sets the Gson and AppSettingsRepository fields of an existing SingleOldApi, such as one from
 * SingleOldApi_Factory.newSingleOldApi, since the constructor leaves them to be filled later. Each
 * assignment is forwarded to BaseApi_MembersInjector, which performs the actual field writes.
 */
package com.ixvirio.app.data.net.single;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleOldApi_MembersInjector implements MembersInjector<SingleOldApi> {

    private final Provider<Gson> mGsonProvider;
    private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

    public SingleOldApi_MembersInjector(
            Provider<Gson> mGsonProvider,
            Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    }

    public static MembersInjector<SingleOldApi> create(
            Provider<Gson> mGsonProvider,
            Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        return new SingleOldApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
    }

    /**
     * Both providers are read on each call, so calling it again may swap in different instances;
     * it does not touch the dependencies supplied to the constructor.
     */
    @Override
    public void injectMembers(SingleOldApi instance) {
        BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
        BaseApi_MembersInjector.injectMAppSettingsRepository(
                instance, mAppSettingsRepositoryProvider.get());
    }
}

/*
 * Fills Gson and AppSettingsRepository, two fields that ProfileApi inherits and receives after
 * construction, on an object built elsewhere, such as one from ProfileApi_Factory.newProfileApi.
 * Each assignment is delegated to BaseApi_MembersInjector, so the field rules live there.
 */
package com.ixvirio.app.data.net.single;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileApi_MembersInjector implements MembersInjector<ProfileApi> {

    private final Provider<Gson> mGsonProvider;
    private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

    public ProfileApi_MembersInjector(
        Provider<Gson> mGsonProvider,
        Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    }

    public static MembersInjector<ProfileApi> create(
        Provider<Gson> mGsonProvider,
        Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        return new ProfileApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
    }

    /**
     * Both providers are asked again on each call, so injecting the same object twice may replace
     * its fields with new values.
     */
    @Override
    public void injectMembers(ProfileApi instance) {
        BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
        BaseApi_MembersInjector.injectMAppSettingsRepository(
            instance, mAppSettingsRepositoryProvider.get());
    }
}

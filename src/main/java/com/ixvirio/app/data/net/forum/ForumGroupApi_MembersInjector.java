/*
 * Fills the Gson and AppSettingsRepository members that ForumGroupApi inherits, on an object whose
 * constructor has already run, such as one from ForumGroupApi_Factory.newForumGroupApi. The two
 * providers are kept from creation, and each injectMembers call reads both again and forwards the
 * values to BaseApi_MembersInjector.
 */
package com.ixvirio.app.data.net.forum;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ForumGroupApi_MembersInjector implements MembersInjector<ForumGroupApi> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

    public ForumGroupApi_MembersInjector(
            Provider<Gson> mGsonProvider,
            Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    }

    public static MembersInjector<ForumGroupApi> create(
            Provider<Gson> mGsonProvider,
            Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        return new ForumGroupApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
    }

    /**
     * Mirrors the two calls, and their order, that ForumGroupApi_Factory.provideInstance makes
     * after construction.
     */
    @Override
    public void injectMembers(ForumGroupApi instance) {
        BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
        BaseApi_MembersInjector.injectMAppSettingsRepository(
                instance, mAppSettingsRepositoryProvider.get());
    }
}

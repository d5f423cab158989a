/*
 * Sets the Gson and AppSettingsRepository members that ForumFollowApi inherits, on an object that
 * already exists, for example one from ForumFollowApi_Factory.newForumFollowApi. The two providers
 * are stored at creation and read again on every injectMembers call, whose values go to the
 * matching BaseApi_MembersInjector methods.
 */
package com.ixvirio.app.data.net.forum;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ForumFollowApi_MembersInjector implements MembersInjector<ForumFollowApi> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

    public ForumFollowApi_MembersInjector(
            Provider<Gson> mGsonProvider,
            Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    }

    public static MembersInjector<ForumFollowApi> create(
            Provider<Gson> mGsonProvider,
            Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        return new ForumFollowApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
    }

    /**
     * Same two calls, in the same order, as ForumFollowApi_Factory.provideInstance runs after
     * construction.
     */
    @Override
    public void injectMembers(ForumFollowApi instance) {
        BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
        BaseApi_MembersInjector.injectMAppSettingsRepository(
                instance, mAppSettingsRepositoryProvider.get());
    }
}

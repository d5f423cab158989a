/*
 * Builds ProfileApi objects: each get() call pulls a Context, a params processor and an error
 * proxy from its providers and runs the constructor. It then sets Gson and AppSettingsRepository
 * on the new object through BaseApi_MembersInjector. Constructor arguments come first and field
 * injection second, so the instance is complete only when provideInstance returns. create wraps
 * five providers into a reusable factory, while newProfileApi builds an object from constructor
 * arguments alone.
 */
package com.ixvirio.app.data.net.single;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XHttpParamsProcessor;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementation of our {@link Factory <>} object.
 */

public final class ProfileApi_Factory implements Factory<ProfileApi> {

    /**
     * Held unresolved: each provider is queried afresh inside every get(), so nothing is fetched
     * while the factory is being constructed.
     */
    private final Provider<Context> contextProvider;
    private final Provider<XHttpParamsProcessor> xHttpParamsProcessorProvider;
    private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

    public ProfileApi_Factory(
        Provider<Context> contextProvider,
        Provider<XHttpParamsProcessor> xHttpParamsProcessorProvider,
        Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
        Provider<Gson> mGsonProvider,
        Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.xHttpParamsProcessorProvider = xHttpParamsProcessorProvider;
        this.httpErrorProcessProxyProvider = httpErrorProcessProxyProvider;
        this.mGsonProvider = mGsonProvider;
        this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    }

    /**
     * Returns a new ProfileApi on every call; any sharing of instances depends on how this factory
     * is scoped outside this class.
     */
    @Override
    public ProfileApi get() {
        return provideInstance(
            contextProvider, xHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mGsonProvider,
            mAppSettingsRepositoryProvider);
    }

    public static ProfileApi provideInstance(
        Provider<Context> contextProvider,
        Provider<XHttpParamsProcessor> xHttpParamsProcessorProvider,
        Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
        Provider<Gson> mGsonProvider,
        Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        ProfileApi instance =
            new ProfileApi(contextProvider.get(), xHttpParamsProcessorProvider.get(), httpErrorProcessProxyProvider.get());
        // Field injection has to follow construction; ProfileApi.updateAvatar reads mGson, so
        // skipping these two steps leaves that field unset when requests are built.
        BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
        BaseApi_MembersInjector.injectMAppSettingsRepository(
            instance, mAppSettingsRepositoryProvider.get());
        return instance;
    }

    public static ProfileApi_Factory create(
        Provider<Context> contextProvider,
        Provider<XHttpParamsProcessor> xHttpParamsProcessorProvider,
        Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
        Provider<Gson> mGsonProvider,
        Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        return new ProfileApi_Factory(contextProvider, xHttpParamsProcessorProvider, httpErrorProcessProxyProvider,
            mGsonProvider, mAppSettingsRepositoryProvider);
    }

    /**
     * Skips both field injections, so the caller has to supply Gson and AppSettingsRepository, for
     * example through ProfileApi_MembersInjector, before making requests.
     */
    public static ProfileApi newProfileApi(Context context, XHttpParamsProcessor processor, HttpErrorProcessProxy httpErrorProcessProxy) {
        return new ProfileApi(context, processor, httpErrorProcessProxy);
    }
}

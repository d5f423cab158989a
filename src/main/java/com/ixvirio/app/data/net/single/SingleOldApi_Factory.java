/*
 * Builds SingleOldApi objects: each get() takes a Context, an XeaHttpParamsProcessor and an error
 * proxy from its providers and constructs the API. It then assigns Gson and AppSettingsRepository
 * through BaseApi_MembersInjector. The processor type is the only input that differs from
 * ProfileApi_Factory. create packages five providers into a factory, while newSingleOldApi
 * constructs an object with no field injection.
 */
package com.ixvirio.app.data.net.single;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementation of our {@link Factory <>} object.
 */

public final class SingleOldApi_Factory implements Factory<SingleOldApi> {

    /**
     * Providers are stored unresolved and read anew on every get(), so creating the factory
     * fetches no dependencies.
     */
    private final Provider<Context> contextProvider;
    private final Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider;
    private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

    public SingleOldApi_Factory(
            Provider<Context> contextProvider,
            Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
            Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
            Provider<Gson> mGsonProvider,
            Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.xeaHttpParamsProcessorProvider = xeaHttpParamsProcessorProvider;
        this.httpErrorProcessProxyProvider = httpErrorProcessProxyProvider;
        this.mGsonProvider = mGsonProvider;
        this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    }

    /**
     * Each call returns a new SingleOldApi; reuse depends on how this factory is scoped where it
     * is used.
     */
    @Override
    public SingleOldApi get() {
        return provideInstance(
                contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mGsonProvider,
                mAppSettingsRepositoryProvider);
    }

    public static SingleOldApi provideInstance(
            Provider<Context> contextProvider,
            Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
            Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
            Provider<Gson> mGsonProvider,
            Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        SingleOldApi instance = new SingleOldApi(contextProvider.get(), xeaHttpParamsProcessorProvider.get(), httpErrorProcessProxyProvider.get());
        // Must run after the constructor: getOldGsonResponseEntity passes mGson to GsonResponse,
        // so this step has to finish before any request is made.
        BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
        BaseApi_MembersInjector.injectMAppSettingsRepository(
                instance, mAppSettingsRepositoryProvider.get());
        return instance;
    }

    public static SingleOldApi_Factory create(
            Provider<Context> contextProvider,
            Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
            Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
            Provider<Gson> mGsonProvider,
            Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        // Only stores the providers; no instance is built until get() is called.
        return new SingleOldApi_Factory(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider,
                mGsonProvider, mAppSettingsRepositoryProvider);
    }

    /**
     * Returns an object that lacks the two injected fields; run SingleOldApi_MembersInjector on it
     * before it sends requests.
     */
    public static SingleOldApi newSingleOldApi(Context context, XeaHttpParamsProcessor processor, HttpErrorProcessProxy proxy) {
        return new SingleOldApi(context, processor, proxy);
    }
}

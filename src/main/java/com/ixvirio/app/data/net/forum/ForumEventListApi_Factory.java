/*
 * Builds ForumEventListApi objects for dependency injection. get delegates to provideInstance,
 * which pulls a Context, XeaHttpParamsProcessor and HttpErrorProcessProxy from their providers for
 * the constructor and then sets the inherited Gson and AppSettingsRepository members through
 * BaseApi_MembersInjector. create only stores the five providers, while newForumEventListApi calls
 * the constructor and nothing else.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ForumEventListApi_Factory implements Factory<ForumEventListApi> {
    /**
     * The first three providers feed the constructor; the last two feed member injection after
     * construction.
     */
    private final Provider<Context> contextProvider;

    private final Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider;

    private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

    public ForumEventListApi_Factory(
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
     * Each call reads all five providers again and returns a new ForumEventListApi; no instance is
     * cached here.
     */
    @Override
    public ForumEventListApi get() {
        return provideInstance(
                contextProvider,
                xeaHttpParamsProcessorProvider,
                httpErrorProcessProxyProvider,
                mGsonProvider,
                mAppSettingsRepositoryProvider);
    }

    public static ForumEventListApi provideInstance(
            Provider<Context> contextProvider,
            Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
            Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
            Provider<Gson> mGsonProvider,
            Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        // Construction has to come first, because the two inject calls below need the finished
        // object to write into.
        ForumEventListApi instance =
                new ForumEventListApi(
                        contextProvider.get(),
                        xeaHttpParamsProcessorProvider.get(),
                        httpErrorProcessProxyProvider.get());
        // These are the same two calls, in the same order, that
        // ForumEventListApi_MembersInjector.injectMembers makes, so both paths leave the object in
        // the same state.
        BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
        BaseApi_MembersInjector.injectMAppSettingsRepository(
                instance, mAppSettingsRepositoryProvider.get());
        return instance;
    }

    /**
     * Only stores the providers; none of them is read until get is called.
     */
    public static ForumEventListApi_Factory create(
            Provider<Context> contextProvider,
            Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
            Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
            Provider<Gson> mGsonProvider,
            Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
        return new ForumEventListApi_Factory(
                contextProvider,
                xeaHttpParamsProcessorProvider,
                httpErrorProcessProxyProvider,
                mGsonProvider,
                mAppSettingsRepositoryProvider);
    }

    /**
     * Runs the constructor alone and skips both BaseApi_MembersInjector calls, so the caller has
     * to supply those members, for example through ForumEventListApi_MembersInjector, before
     * getEventList parses a reply with mGson.
     */
    public static ForumEventListApi newForumEventListApi(
            Context context,
            XeaHttpParamsProcessor xeaHttpParamsProcess,
            HttpErrorProcessProxy httpErrorProcessProxy) {
        return new ForumEventListApi(context, xeaHttpParamsProcess, httpErrorProcessProxy);
    }
}

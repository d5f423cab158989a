/*
 * Builds ForumShareStatisticsApi objects for Dagger in two steps. First, get() takes a Context, an
 * XeaHttpParamsProcessor and an HttpErrorProcessProxy from their providers and passes them to the
 * constructor. Then it sets the Gson and AppSettingsRepository members through
 * BaseApi_MembersInjector. Every get() call asks each provider again, so whether objects are
 * shared is decided by the providers passed in, not by this class. The static create and
 * newForumShareStatisticsApi methods let a caller build the factory, or a bare instance, directly.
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

public final class ForumShareStatisticsApi_Factory implements Factory<ForumShareStatisticsApi> {
  /**
   * All five providers are kept for the factory's lifetime. The first three feed the constructor
   * and the last two feed member injection.
   */
  private final Provider<Context> contextProvider;

  private final Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider;

  private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public ForumShareStatisticsApi_Factory(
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

  @Override
  public ForumShareStatisticsApi get() {
    return provideInstance(
        contextProvider,
        xeaHttpParamsProcessorProvider,
        httpErrorProcessProxyProvider,
        mGsonProvider,
        mAppSettingsRepositoryProvider);
  }

  public static ForumShareStatisticsApi provideInstance(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    // The constructor runs before the two member assignments below. Gson and the settings
    // repository are therefore set by this factory only after the constructor has returned.
    ForumShareStatisticsApi instance =
        new ForumShareStatisticsApi(
            contextProvider.get(),
            xeaHttpParamsProcessorProvider.get(),
            httpErrorProcessProxyProvider.get());
    // Both members go through BaseApi_MembersInjector, the same helper that
    // ForumShareStatisticsApi_MembersInjector uses, so the two paths set the same fields.
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(
        instance, mAppSettingsRepositoryProvider.get());
    return instance;
  }

  public static ForumShareStatisticsApi_Factory create(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new ForumShareStatisticsApi_Factory(
        contextProvider,
        xeaHttpParamsProcessorProvider,
        httpErrorProcessProxyProvider,
        mGsonProvider,
        mAppSettingsRepositoryProvider);
  }

  /**
   * Passes only the three constructor arguments. The Gson and AppSettingsRepository members are
   * not injected here, so a caller that needs them must run a members injector afterwards.
   */
  public static ForumShareStatisticsApi newForumShareStatisticsApi(
      Context context,
      XeaHttpParamsProcessor xeaHttpParamsProcessor,
      HttpErrorProcessProxy httpErrorProcessProxy) {
    return new ForumShareStatisticsApi(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
  }
}

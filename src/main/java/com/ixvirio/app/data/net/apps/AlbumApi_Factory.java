/*
 * Builds AlbumApi objects for the dependency graph, following the same two-step scheme as the
 * anniversary factory. The constructor takes the context, params processor and error proxy.
 * Afterwards, BaseApi_MembersInjector sets the Gson and AppSettingsRepository members on the new
 * object. Each get() queries all five providers again and returns a fresh AlbumApi, while create
 * and provideInstance give the same result through static calls.
 */
package com.ixvirio.app.data.net.apps;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumApi_Factory implements Factory<AlbumApi> {
  private final Provider<Context> contextProvider;

  private final Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider;

  private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;

  /**
   * Used only for member injection after construction, as is the settings repository provider
   * below.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public AlbumApi_Factory(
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
  public AlbumApi get() {
    return provideInstance(
        contextProvider,
        xeaHttpParamsProcessorProvider,
        httpErrorProcessProxyProvider,
        mGsonProvider,
        mAppSettingsRepositoryProvider);
  }

  public static AlbumApi provideInstance(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    // The constructor sees neither Gson nor the settings repository, because both are injected
    // only after it returns.
    AlbumApi instance =
        new AlbumApi(
            contextProvider.get(),
            xeaHttpParamsProcessorProvider.get(),
            httpErrorProcessProxyProvider.get());
    // Both setters work on the finished instance, so this step must stay after construction; their
    // order relative to each other doesn't matter.
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(
        instance, mAppSettingsRepositoryProvider.get());
    return instance;
  }

  public static AlbumApi_Factory create(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new AlbumApi_Factory(
        contextProvider,
        xeaHttpParamsProcessorProvider,
        httpErrorProcessProxyProvider,
        mGsonProvider,
        mAppSettingsRepositoryProvider);
  }

  /**
   * Runs only the constructor, without member injection, so the caller must supply Gson and the
   * settings repository before the instance uses them.
   */
  public static AlbumApi newAlbumApi(
      Context context,
      XeaHttpParamsProcessor xeaHttpParamsProcessor,
      HttpErrorProcessProxy httpErrorProcessProxy) {
    return new AlbumApi(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
  }
}

/*
 * Builds GetUploadTokenApi instances for Dagger. Constructor arguments come from the first three
 * providers, then Gson and AppSettingsRepository are set through BaseApi_MembersInjector, so an
 * instance from get has every field filled. get delegates to provideInstance, which calls each
 * provider once per instance. newGetUploadTokenApi only constructs, leaving the injected fields
 * null.
 */
package com.ixvirio.app.data.net;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUploadTokenApi_Factory implements Factory<GetUploadTokenApi> {
  private final Provider<Context> contextProvider;

  private final Provider<XHttpParamsProcessor> xHttpParamsProcessorProvider;

  private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public GetUploadTokenApi_Factory(Provider<Context> contextProvider,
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

  @Override
  public GetUploadTokenApi get() {
    return provideInstance(contextProvider, xHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mGsonProvider, mAppSettingsRepositoryProvider);
  }

  public static GetUploadTokenApi provideInstance(Provider<Context> contextProvider,
      Provider<XHttpParamsProcessor> xHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    // Construction comes first and field injection after, so the constructor cannot rely on mGson,
    // which is still null at that point.
    GetUploadTokenApi instance = new GetUploadTokenApi(contextProvider.get(), xHttpParamsProcessorProvider.get(), httpErrorProcessProxyProvider.get());
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static GetUploadTokenApi_Factory create(Provider<Context> contextProvider,
      Provider<XHttpParamsProcessor> xHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new GetUploadTokenApi_Factory(contextProvider, xHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mGsonProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * Callers must set mGson before issuing requests, because getToken's parsing and its response
   * objects use it.
   */
  public static GetUploadTokenApi newGetUploadTokenApi(Context context,
      XHttpParamsProcessor xHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
    return new GetUploadTokenApi(context, xHttpParamsProcessor, httpErrorProcessProxy);
  }
}

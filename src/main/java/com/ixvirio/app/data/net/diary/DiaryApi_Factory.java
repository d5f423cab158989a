/*
 * A Dagger factory for DiaryApi. get() calls the constructor with the context, params processor
 * and error proxy, then fills the Gson and AppSettingsRepository fields declared on BaseApi
 * through BaseApi_MembersInjector. Every call to get() builds a new instance and asks each
 * provider for a fresh value.
 */
package com.ixvirio.app.data.net.diary;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryApi_Factory implements Factory<DiaryApi> {
  private final Provider<Context> contextProvider;

  private final Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider;

  private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;

  /**
   * These two providers feed field injection, not the constructor.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public DiaryApi_Factory(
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
  public DiaryApi get() {
    return provideInstance(
        contextProvider,
        xeaHttpParamsProcessorProvider,
        httpErrorProcessProxyProvider,
        mGsonProvider,
        mAppSettingsRepositoryProvider);
  }

  public static DiaryApi provideInstance(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    // The order matters: the object is built first and its fields are filled afterward. Between
    // these steps mGson is still unset, so no request callback may run yet.
    DiaryApi instance = newDiaryApi(contextProvider.get(), xeaHttpParamsProcessorProvider.get(), httpErrorProcessProxyProvider.get());
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Only stores the providers. None of them is queried until get() is called.
   */
  public static DiaryApi_Factory create(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new DiaryApi_Factory(
        contextProvider,
        xeaHttpParamsProcessorProvider,
        httpErrorProcessProxyProvider,
        mGsonProvider,
        mAppSettingsRepositoryProvider);
  }

  /**
   * Calls the constructor alone, so an instance made here has no injected Gson or settings
   * repository.
   */
  public static DiaryApi newDiaryApi(Context mContext, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
    return new DiaryApi(mContext, xeaHttpParamsProcessor, httpErrorProcessProxy);
  }
}

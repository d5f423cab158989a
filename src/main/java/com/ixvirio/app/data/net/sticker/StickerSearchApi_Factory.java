/*
 * Dagger factory that builds a StickerSearchApi from five providers. get() delegates to
 * provideInstance, which calls the constructor with the context, parameter processor, error proxy
 * and Gson. It then sets the inherited mGson and mAppSettingsRepository fields through
 * BaseApi_MembersInjector. Each get() call makes a new instance, while newStickerSearchApi only
 * runs the constructor and sets no fields.
 */
package com.ixvirio.app.data.net.sticker;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerSearchApi_Factory implements Factory<StickerSearchApi> {
  private final Provider<Context> contextProvider;

  private final Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider;

  private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;

  private final Provider<Gson> mGsonProvider;

  /**
   * Supplies the repository, which is set only by field injection and never passed to the
   * constructor.
   */
  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public StickerSearchApi_Factory(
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
  public StickerSearchApi get() {
    return provideInstance(contextProvider, xeaHttpParamsProcessorProvider,
        httpErrorProcessProxyProvider, mGsonProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * This method can be used without a factory instance. mGsonProvider.get() is called twice here,
   * once for the constructor argument and once for the field, so each receives whatever the
   * provider returns on that call.
   */
  public static StickerSearchApi provideInstance(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider, Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    StickerSearchApi instance = new StickerSearchApi(contextProvider.get(), xeaHttpParamsProcessorProvider.get(), httpErrorProcessProxyProvider.get(), mGsonProvider.get());
    // Field injection has to follow construction because these injectors write into the object
    // just created.
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static StickerSearchApi_Factory create(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider, Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new StickerSearchApi_Factory(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mGsonProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * Callers that use this must set the inherited fields themselves, for example through
   * StickerSearchApi_MembersInjector.
   */
  public static StickerSearchApi newStickerSearchApi(Context context,
      XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy,
      Gson mGson) {
    return new StickerSearchApi(context, xeaHttpParamsProcessor, httpErrorProcessProxy, mGson);
  }
}

/*
 * Builds CoupleInfoApi instances for Dagger. It holds one Provider per dependency, and each get()
 * asks every Provider for a value, constructs the API with the three constructor dependencies,
 * then fills its injected fields. Field injection runs after the constructor, so the object is
 * complete only when provideInstance returns.
 */
package com.ixvirio.app.data.net.base;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.UserConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoupleInfoApi_Factory implements Factory<CoupleInfoApi> {
  private final Provider<Context> contextProvider;

  private final Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider;

  private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  /**
   * The only provider that the base-class factories for the other APIs do not have; it feeds the
   * field CoupleInfoApi declares itself.
   */
  private final Provider<UserConfigRepository> mUserConfigRepositoryProvider;

  public CoupleInfoApi_Factory(Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.xeaHttpParamsProcessorProvider = xeaHttpParamsProcessorProvider;
    this.httpErrorProcessProxyProvider = httpErrorProcessProxyProvider;
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    this.mUserConfigRepositoryProvider = mUserConfigRepositoryProvider;
  }

  /**
   * Every call builds a new CoupleInfoApi; this factory caches no instance.
   */
  @Override
  public CoupleInfoApi get() {
    return provideInstance(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mGsonProvider, mAppSettingsRepositoryProvider, mUserConfigRepositoryProvider);
  }

  /**
   * Static, so an instance can be built straight from providers without a factory object. The
   * order is the constructor first, then the inherited Gson and AppSettingsRepository fields
   * through BaseApi_MembersInjector, then CoupleInfoApi's own UserConfigRepository field.
   */
  public static CoupleInfoApi provideInstance(Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider) {
    CoupleInfoApi instance = new CoupleInfoApi(contextProvider.get(), xeaHttpParamsProcessorProvider.get(), httpErrorProcessProxyProvider.get());
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    // Without this step, getCoupleInfo would reach a null mUserConfigRepository as soon as a reply
    // contains last_update_ts.
    CoupleInfoApi_MembersInjector.injectMUserConfigRepository(instance, mUserConfigRepositoryProvider.get());
    return instance;
  }

  /**
   * Only stores the six providers; none is queried until get() or provideInstance runs.
   */
  public static CoupleInfoApi_Factory create(Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider) {
    return new CoupleInfoApi_Factory(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mGsonProvider, mAppSettingsRepositoryProvider, mUserConfigRepositoryProvider);
  }

  /**
   * Calls only the constructor. An instance made here has none of its injected fields set, so a
   * members injector must run on it before getCoupleInfo is used.
   */
  public static CoupleInfoApi newCoupleInfoApi(Context context,
      XeaHttpParamsProcessor xeaHttpParamsProcessor,
      HttpErrorProcessProxy httpErrorProcessProxy) {
    return new CoupleInfoApi(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
  }
}

/*
 * Builds HomeStreetApi instances for Dagger from six providers. get and provideInstance first call
 * the constructor with the context, params processor and error proxy. They then set mGson and
 * mAppSettingsRepository through BaseApi_MembersInjector, and mUserConfigRepository through
 * HomeStreetApi_MembersInjector. create only wraps the providers, and newHomeStreetApi constructs
 * an instance without any field injection.
 */
package com.ixvirio.app.data.net.street;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.UserConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers. Each get pulls fresh values from them, so whether instances are shared
 * depends on how those providers are scoped.
 */
public final class HomeStreetApi_Factory implements Factory<HomeStreetApi> {
  private final Provider<Context> contextProvider;

  private final Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider;

  private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  private final Provider<UserConfigRepository> mUserConfigRepositoryProvider;

  /**
   * Stores the providers unchanged; none of them is read until get is called.
   */
  public HomeStreetApi_Factory(
      Provider<Context> contextProvider,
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
   * Returns a new, fully injected instance on every call.
   */
  @Override
  public HomeStreetApi get() {
    return provideInstance(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mGsonProvider, mAppSettingsRepositoryProvider, mUserConfigRepositoryProvider);
  }

  /**
   * Order matters here. The constructor needs its three arguments first, and the fields can only
   * be set once the object exists. Until all three inject calls finish, parse in HomeStreetApi
   * would find mGson or mUserConfigRepository unset.
   */
  public static HomeStreetApi provideInstance(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider) {
    HomeStreetApi instance = new HomeStreetApi(contextProvider.get(), xeaHttpParamsProcessorProvider.get(), httpErrorProcessProxyProvider.get());
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    // mUserConfigRepository is declared on HomeStreetApi itself, so it is set through that class's
    // own injector rather than the base one.
    HomeStreetApi_MembersInjector.injectMUserConfigRepository(instance, mUserConfigRepositoryProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no HomeStreetApi is built until get is called on the result.
   */
  public static HomeStreetApi_Factory create(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider) {
    return new HomeStreetApi_Factory(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mGsonProvider, mAppSettingsRepositoryProvider, mUserConfigRepositoryProvider);
  }

  /**
   * Runs the constructor alone, leaving mGson, mAppSettingsRepository and mUserConfigRepository
   * unset. The caller must inject them separately, for example with
   * HomeStreetApi_MembersInjector.injectMembers.
   */
  public static HomeStreetApi newHomeStreetApi(Context context,
      XeaHttpParamsProcessor httpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
    return new HomeStreetApi(context, httpParamsProcessor, httpErrorProcessProxy);
  }
}

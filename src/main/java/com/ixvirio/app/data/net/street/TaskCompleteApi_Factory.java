/*
 * Builds TaskCompleteApi instances for Dagger. The constructor receives the context, params
 * processor and error proxy, and mGson and mAppSettingsRepository are then set through
 * BaseApi_MembersInjector. create wraps the five providers, and newTaskCompleteApi constructs an
 * instance without any field injection.
 */
package com.ixvirio.app.data.net.street;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers. Each get reads them again, so whether instances share dependencies depends
 * on the providers' scopes.
 */
public final class TaskCompleteApi_Factory implements Factory<TaskCompleteApi> {
  private final Provider<Context> contextProvider;

  private final Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider;

  private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  /**
   * Stores the providers as given; none of them is read until get is called.
   */
  public TaskCompleteApi_Factory(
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
   * Returns a new instance on every call, with both base fields injected.
   */
  @Override
  public TaskCompleteApi get() {
    return provideInstance(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mGsonProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * The constructor must run first, because the fields can only be set on an existing object. The
   * instance is returned only after both inject calls, so callers never see unset fields.
   */
  public static TaskCompleteApi provideInstance(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    TaskCompleteApi instance = new TaskCompleteApi(contextProvider.get(), xeaHttpParamsProcessorProvider.get(), httpErrorProcessProxyProvider.get());
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; no TaskCompleteApi is built until get is called.
   */
  public static TaskCompleteApi_Factory create(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new TaskCompleteApi_Factory(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mGsonProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * Runs the constructor alone. mGson and mAppSettingsRepository stay unset until the caller
   * injects them separately.
   */
  public static TaskCompleteApi newTaskCompleteApi(Context context,
      XeaHttpParamsProcessor httpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
    return new TaskCompleteApi(context, httpParamsProcessor, httpErrorProcessProxy);
  }
}

/*
 * Builds TaskAPI instances for Dagger. The constructor takes the context, params processor and
 * error proxy, and then mGson and mAppSettingsRepository are set through BaseApi_MembersInjector.
 * TaskAPI declares no injected fields of its own, so only the base injector is used. create wraps
 * the providers, and newTaskAPI constructs an instance without field injection.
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
 * Holds only providers. Each get reads them again, so sharing between instances depends on how
 * those providers are scoped.
 */
public final class TaskAPI_Factory implements Factory<TaskAPI> {
  private final Provider<Context> contextProvider;

  private final Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider;

  private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  /**
   * Keeps the providers as given; none of them is read until get is called.
   */
  public TaskAPI_Factory(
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
   * Every call yields a new instance with both base fields set.
   */
  @Override
  public TaskAPI get() {
    return provideInstance(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mGsonProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * Fields are injected after the constructor runs, so the instance exists briefly with mGson and
   * mAppSettingsRepository unset. It is returned only after both are assigned.
   */
  public static TaskAPI provideInstance(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    TaskAPI instance = new TaskAPI(contextProvider.get(), xeaHttpParamsProcessorProvider.get(), httpErrorProcessProxyProvider.get());
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; nothing is constructed until get is called.
   */
  public static TaskAPI_Factory create(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new TaskAPI_Factory(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mGsonProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * Runs the constructor alone. mGson and mAppSettingsRepository stay unset until the caller
   * injects them, for example through TaskAPI_MembersInjector.
   */
  public static TaskAPI newTaskAPI(Context context, XeaHttpParamsProcessor httpParamsProcessor,
      HttpErrorProcessProxy httpErrorProcessProxy) {
    return new TaskAPI(context, httpParamsProcessor, httpErrorProcessProxy);
  }
}

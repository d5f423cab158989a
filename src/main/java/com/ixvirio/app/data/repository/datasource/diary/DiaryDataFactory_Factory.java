/*
 * Builds DiaryDataFactory instances for Dagger in two steps: constructor injection of the context,
 * params processor and error proxy, then field injection of DiaryApi and DiaryNewApi. create()
 * only stores the five providers. Each get() runs provideInstance, which resolves all five and
 * returns a fully populated factory, whereas newDiaryDataFactory covers only the first step.
 */
package com.ixvirio.app.data.repository.datasource.diary;

import android.content.Context;

import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.net.diary.DiaryApi;
import com.ixvirio.app.data.net.diary.DiaryNewApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryDataFactory_Factory implements Factory<DiaryDataFactory> {
  /**
   * The first three providers feed the constructor; the last two feed the protected fields.
   */
  private final Provider<Context> contextProvider;

  private final Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider;

  private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;

  private final Provider<DiaryApi> mDiaryApiProvider;

  private final Provider<DiaryNewApi> mDiaryNewApiProvider;

  public DiaryDataFactory_Factory(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<DiaryApi> mDiaryApiProvider,
      Provider<DiaryNewApi> mDiaryNewApiProvider) {
    this.contextProvider = contextProvider;
    this.xeaHttpParamsProcessorProvider = xeaHttpParamsProcessorProvider;
    this.httpErrorProcessProxyProvider = httpErrorProcessProxyProvider;
    this.mDiaryApiProvider = mDiaryApiProvider;
    this.mDiaryNewApiProvider = mDiaryNewApiProvider;
  }

  @Override
  public DiaryDataFactory get() {
    return provideInstance(
        contextProvider,
        xeaHttpParamsProcessorProvider,
        httpErrorProcessProxyProvider,
        mDiaryApiProvider,
        mDiaryNewApiProvider);
  }

  public static DiaryDataFactory provideInstance(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<DiaryApi> mDiaryApiProvider,
      Provider<DiaryNewApi> mDiaryNewApiProvider) {
    // Constructor arguments are resolved first, so the object exists before its fields can be set.
    DiaryDataFactory instance =
        new DiaryDataFactory(
            contextProvider.get(),
            xeaHttpParamsProcessorProvider.get(),
            httpErrorProcessProxyProvider.get());
    // Field injection must follow construction; skipping these two calls would leave
    // createDiaryCloud building a store with null APIs.
    DiaryDataFactory_MembersInjector.injectMDiaryApi(instance, mDiaryApiProvider.get());
    DiaryDataFactory_MembersInjector.injectMDiaryNewApi(instance, mDiaryNewApiProvider.get());
    return instance;
  }

  /**
   * Resolves nothing when created; every provider is read only when get() is called.
   */
  public static DiaryDataFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<DiaryApi> mDiaryApiProvider,
      Provider<DiaryNewApi> mDiaryNewApiProvider) {
    return new DiaryDataFactory_Factory(
        contextProvider,
        xeaHttpParamsProcessorProvider,
        httpErrorProcessProxyProvider,
        mDiaryApiProvider,
        mDiaryNewApiProvider);
  }

  /**
   * Returns an instance whose mDiaryApi and mDiaryNewApi are still unset, so the caller must
   * inject them, for example through DiaryDataFactory_MembersInjector, before calling
   * createDiaryCloud.
   */
  public static DiaryDataFactory newDiaryDataFactory(
      Context context,
      XeaHttpParamsProcessor xeaHttpParamsProcessor,
      HttpErrorProcessProxy httpErrorProcessProxy) {
    return new DiaryDataFactory(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
  }
}

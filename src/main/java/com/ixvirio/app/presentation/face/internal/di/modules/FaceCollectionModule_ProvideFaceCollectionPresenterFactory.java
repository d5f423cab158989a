/*
 * Exposes FaceCollectionPresenterImpl as the FaceCollectionPresenter binding. get() goes through
 * provideInstance, which takes one presenter from its provider per call and hands it to the proxy.
 * The proxy runs the module method and turns a null result into an exception.
 */
package com.ixvirio.app.presentation.face.internal.di.modules;

import com.ixvirio.app.presentation.face.presenter.FaceCollectionPresenter;
import com.ixvirio.app.presentation.face.presenter.impl.FaceCollectionPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaceCollectionModule_ProvideFaceCollectionPresenterFactory implements Factory<FaceCollectionPresenter> {
  private final FaceCollectionModule module;

  private final Provider<FaceCollectionPresenterImpl> presenterProvider;

  public FaceCollectionModule_ProvideFaceCollectionPresenterFactory(FaceCollectionModule module, Provider<FaceCollectionPresenterImpl> presenterProvider) {  
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override 
  public FaceCollectionPresenter get() {  
    return provideInstance(module, presenterProvider);
  }

  /**
   * Static, so a caller that already holds a module and a provider can get a presenter without
   * building a factory; it runs the same provider-then-proxy steps as get().
   */
  public static FaceCollectionPresenter provideInstance(FaceCollectionModule module, Provider<FaceCollectionPresenterImpl> presenterProvider) {  
    return proxyProvideFaceCollectionPresenter(module, presenterProvider.get());
  }

  public static FaceCollectionModule_ProvideFaceCollectionPresenterFactory create(FaceCollectionModule module, Provider<FaceCollectionPresenterImpl> presenterProvider) {  
    return new FaceCollectionModule_ProvideFaceCollectionPresenterFactory(module, presenterProvider);
  }

  public static FaceCollectionPresenter proxyProvideFaceCollectionPresenter(FaceCollectionModule instance, FaceCollectionPresenterImpl presenter) {  
    // With this module, the returned presenter is the very object taken from the provider.
    return Preconditions.checkNotNull(instance.provideFaceCollectionPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds ShortVideoPreviewPresenterImpl for dagger from a single UseCase provider. Each get call
 * runs provideInstance, which takes a use case from the provider and passes it to the presenter's
 * constructor, so every call yields a new presenter.
 */
package com.ixvirio.app.classes.chat.persenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortVideoPreviewPresenterImpl_Factory implements Factory<ShortVideoPreviewPresenterImpl> {
  private final Provider<UseCase> privacyDownloadUseCaseProvider;

  public ShortVideoPreviewPresenterImpl_Factory(Provider<UseCase> privacyDownloadUseCaseProvider) {
    this.privacyDownloadUseCaseProvider = privacyDownloadUseCaseProvider;
  }

  @Override
  public ShortVideoPreviewPresenterImpl get() {
    return provideInstance(privacyDownloadUseCaseProvider);
  }

  public static ShortVideoPreviewPresenterImpl provideInstance(Provider<UseCase> privacyDownloadUseCaseProvider) {
    return new ShortVideoPreviewPresenterImpl(privacyDownloadUseCaseProvider.get());
  }

  public static ShortVideoPreviewPresenterImpl_Factory create(Provider<UseCase> privacyDownloadUseCaseProvider) {
    return new ShortVideoPreviewPresenterImpl_Factory(privacyDownloadUseCaseProvider);
  }

  /**
   * Builds a presenter from a use case the caller already holds, without going through a provider.
   */
  public static ShortVideoPreviewPresenterImpl newShortVideoPreviewPresenterImpl(UseCase privacyDownloadUseCase) {
    return new ShortVideoPreviewPresenterImpl(privacyDownloadUseCase);
  }
}

/*
 * Builds InputPresenterImpl instances for dagger from three providers: the trending sticker use
 * case, the sticker repository and the app settings repository. create wraps the providers in a
 * factory. Each get call goes through provideInstance, which pulls a value from every provider and
 * passes them to the constructor in that fixed order.
 */
package com.ixvirio.app.classes.chat.persenter.impl;

import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.interactor.sticker.TrendingStickerUseCase;
import com.ixvirio.app.domain.repository.StickerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no instance of its own, so each get call builds a new presenter.
 */
public final class InputPresenterImpl_Factory implements Factory<InputPresenterImpl> {
  private final Provider<TrendingStickerUseCase> mTrendingStickerUseCaseProvider;

  private final Provider<StickerRepository> repositoryProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public InputPresenterImpl_Factory(Provider<TrendingStickerUseCase> mTrendingStickerUseCaseProvider,
      Provider<StickerRepository> repositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.mTrendingStickerUseCaseProvider = mTrendingStickerUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public InputPresenterImpl get() {
    // Delegates so that the instance path and the static path share one construction routine.
    return provideInstance(
        mTrendingStickerUseCaseProvider, repositoryProvider, appSettingsRepositoryProvider);
  }

  public static InputPresenterImpl provideInstance(
      Provider<TrendingStickerUseCase> mTrendingStickerUseCaseProvider,
      Provider<StickerRepository> repositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    // Java evaluates the arguments left to right, so the providers are asked in the order
    // trending, sticker, settings.
    return new InputPresenterImpl(
        mTrendingStickerUseCaseProvider.get(),
        repositoryProvider.get(),
        appSettingsRepositoryProvider.get());
  }

  public static InputPresenterImpl_Factory create(
      Provider<TrendingStickerUseCase> mTrendingStickerUseCaseProvider,
      Provider<StickerRepository> repositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new InputPresenterImpl_Factory(
        mTrendingStickerUseCaseProvider, repositoryProvider, appSettingsRepositoryProvider);
  }

  /**
   * Builds a presenter from dependencies the caller already holds, skipping the providers.
   */
  public static InputPresenterImpl newInputPresenterImpl(
      TrendingStickerUseCase tsuc,
      StickerRepository repository,
      AppSettingsRepository appSettingsRepository) {
    return new InputPresenterImpl(tsuc, repository, appSettingsRepository);
  }
}

/*
 * Dagger Factory that builds HomeReplyPresenterImpl from five Providers, one for each use case the
 * presenter's constructor takes. On every call, get() pulls a value from each provider and passes
 * them to the constructor in its parameter order. create() wraps a set of providers into a
 * factory, and newHomeReplyPresenterImpl builds a presenter straight from instances the caller
 * already holds. The factory keeps no presenter, so each get() call returns a new one.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import com.ixvirio.app.domain.interactor.loveTrack.ClearLoveTrackReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.ClearOneLoveTrackReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackDetailUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackMoreReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackNewReplyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeReplyPresenterImpl_Factory implements Factory<HomeReplyPresenterImpl> {
  /**
   * Providers are stored instead of resolved values, so every get() call asks them again. Whether
   * that gives a shared or a new use case depends on each provider's binding.
   */
  private final Provider<GetLoveTrackNewReplyUseCase> getLoveTrackNewReplyUseCaseProvider;

  private final Provider<GetLoveTrackMoreReplyUseCase> getLoveTrackMoreReplyUseCaseProvider;

  private final Provider<ClearLoveTrackReplyUseCase> clearLoveTrackReplyUseCaseProvider;

  private final Provider<GetLoveTrackDetailUseCase> getLoveTrackDetailUseCaseProvider;

  private final Provider<ClearOneLoveTrackReplyUseCase> clearOneLoveTrackReplyUseCaseProvider;

  public HomeReplyPresenterImpl_Factory(
      Provider<GetLoveTrackNewReplyUseCase> getLoveTrackNewReplyUseCaseProvider,
      Provider<GetLoveTrackMoreReplyUseCase> getLoveTrackMoreReplyUseCaseProvider,
      Provider<ClearLoveTrackReplyUseCase> clearLoveTrackReplyUseCaseProvider,
      Provider<GetLoveTrackDetailUseCase> getLoveTrackDetailUseCaseProvider,
      Provider<ClearOneLoveTrackReplyUseCase> clearOneLoveTrackReplyUseCaseProvider) {
    this.getLoveTrackNewReplyUseCaseProvider = getLoveTrackNewReplyUseCaseProvider;
    this.getLoveTrackMoreReplyUseCaseProvider = getLoveTrackMoreReplyUseCaseProvider;
    this.clearLoveTrackReplyUseCaseProvider = clearLoveTrackReplyUseCaseProvider;
    this.getLoveTrackDetailUseCaseProvider = getLoveTrackDetailUseCaseProvider;
    this.clearOneLoveTrackReplyUseCaseProvider = clearOneLoveTrackReplyUseCaseProvider;
  }

  @Override
  public HomeReplyPresenterImpl get() {
    // Delegates to the static provideInstance, so a presenter is built the same way whether it is
    // reached through a factory instance or called statically.
    return provideInstance(
        getLoveTrackNewReplyUseCaseProvider,
        getLoveTrackMoreReplyUseCaseProvider,
        clearLoveTrackReplyUseCaseProvider,
        getLoveTrackDetailUseCaseProvider,
        clearOneLoveTrackReplyUseCaseProvider);
  }

  public static HomeReplyPresenterImpl provideInstance(
      Provider<GetLoveTrackNewReplyUseCase> getLoveTrackNewReplyUseCaseProvider,
      Provider<GetLoveTrackMoreReplyUseCase> getLoveTrackMoreReplyUseCaseProvider,
      Provider<ClearLoveTrackReplyUseCase> clearLoveTrackReplyUseCaseProvider,
      Provider<GetLoveTrackDetailUseCase> getLoveTrackDetailUseCaseProvider,
      Provider<ClearOneLoveTrackReplyUseCase> clearOneLoveTrackReplyUseCaseProvider) {
    // The argument order must match the presenter constructor: new-reply, more-reply, clear-all,
    // detail, clear-one. All five parameter types differ, so a wrong order will not compile.
    return new HomeReplyPresenterImpl(
        getLoveTrackNewReplyUseCaseProvider.get(),
        getLoveTrackMoreReplyUseCaseProvider.get(),
        clearLoveTrackReplyUseCaseProvider.get(),
        getLoveTrackDetailUseCaseProvider.get(),
        clearOneLoveTrackReplyUseCaseProvider.get());
  }

  public static HomeReplyPresenterImpl_Factory create(
      Provider<GetLoveTrackNewReplyUseCase> getLoveTrackNewReplyUseCaseProvider,
      Provider<GetLoveTrackMoreReplyUseCase> getLoveTrackMoreReplyUseCaseProvider,
      Provider<ClearLoveTrackReplyUseCase> clearLoveTrackReplyUseCaseProvider,
      Provider<GetLoveTrackDetailUseCase> getLoveTrackDetailUseCaseProvider,
      Provider<ClearOneLoveTrackReplyUseCase> clearOneLoveTrackReplyUseCaseProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new HomeReplyPresenterImpl_Factory(
        getLoveTrackNewReplyUseCaseProvider,
        getLoveTrackMoreReplyUseCaseProvider,
        clearLoveTrackReplyUseCaseProvider,
        getLoveTrackDetailUseCaseProvider,
        clearOneLoveTrackReplyUseCaseProvider);
  }

  public static HomeReplyPresenterImpl newHomeReplyPresenterImpl(
      GetLoveTrackNewReplyUseCase getLoveTrackNewReplyUseCase,
      GetLoveTrackMoreReplyUseCase getLoveTrackMoreReplyUseCase,
      ClearLoveTrackReplyUseCase clearLoveTrackReplyUseCase,
      GetLoveTrackDetailUseCase getLoveTrackDetailUseCase,
      ClearOneLoveTrackReplyUseCase clearOneLoveTrackReplyUseCase) {
    // Skips the providers entirely and passes the five given use cases straight to the
    // constructor, in the same order as provideInstance.
    return new HomeReplyPresenterImpl(
        getLoveTrackNewReplyUseCase,
        getLoveTrackMoreReplyUseCase,
        clearLoveTrackReplyUseCase,
        getLoveTrackDetailUseCase,
        clearOneLoveTrackReplyUseCase);
  }
}

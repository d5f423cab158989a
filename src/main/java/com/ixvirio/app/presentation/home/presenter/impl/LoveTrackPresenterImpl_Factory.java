/*
 * Builds LoveTrackPresenterImpl objects from nine use-case providers, one for each constructor
 * parameter of the presenter. The create method wraps the providers in a factory. Each later get
 * call forwards the stored providers to provideInstance, which calls get on every provider once
 * and passes the results to the presenter constructor in a fixed order. newLoveTrackPresenterImpl
 * skips providers and takes use cases that are already resolved. The only state is the nine final
 * provider references, so no presenter is cached between calls.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import com.ixvirio.app.domain.interactor.loveTrack.AddLoveTrackReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.DeleteLoveTrackReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.DeleteLoveTrackUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackLocalUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackMoreUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackNewReplyCountUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.HasNewLoveTrackUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.MarkOneLoveTrackReadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the Dagger Factory contract, so a component can treat this object as a Provider of
 * the presenter and request instances on demand.
 */
public final class LoveTrackPresenterImpl_Factory implements Factory<LoveTrackPresenterImpl> {
  /**
   * The provider fields are set once in the constructor and never reassigned. Whether a provider
   * returns a shared use case or a new one depends on the binding that supplied it, not on this
   * class.
   */
  private final Provider<GetLoveTrackUseCase> getLoveTrackUseCaseProvider;

  private final Provider<GetLoveTrackLocalUseCase> getLoveTrackLocalUseCaseProvider;

  private final Provider<AddLoveTrackReplyUseCase> addLoveTrackReplyUseCaseProvider;

  private final Provider<DeleteLoveTrackReplyUseCase> deleteLoveTrackReplyUseCaseProvider;

  private final Provider<MarkOneLoveTrackReadUseCase> markOneLoveTrackReadUseCaseProvider;

  private final Provider<GetLoveTrackMoreUseCase> getLoveTrackMoreUseCaseProvider;

  /**
   * The name newReplyUseCaseProvider differs from its type, GetLoveTrackNewReplyCountUseCase. It
   * fills the seventh constructor slot.
   */
  private final Provider<GetLoveTrackNewReplyCountUseCase> newReplyUseCaseProvider;

  private final Provider<HasNewLoveTrackUseCase> hasNewLoveTrackUseCaseProvider;

  private final Provider<DeleteLoveTrackUseCase> deleteLoveTrackUseCaseProvider;

  public LoveTrackPresenterImpl_Factory(Provider<GetLoveTrackUseCase> getLoveTrackUseCaseProvider,
      Provider<GetLoveTrackLocalUseCase> getLoveTrackLocalUseCaseProvider,
      Provider<AddLoveTrackReplyUseCase> addLoveTrackReplyUseCaseProvider,
      Provider<DeleteLoveTrackReplyUseCase> deleteLoveTrackReplyUseCaseProvider,
      Provider<MarkOneLoveTrackReadUseCase> markOneLoveTrackReadUseCaseProvider,
      Provider<GetLoveTrackMoreUseCase> getLoveTrackMoreUseCaseProvider,
      Provider<GetLoveTrackNewReplyCountUseCase> newReplyUseCaseProvider,
      Provider<HasNewLoveTrackUseCase> hasNewLoveTrackUseCaseProvider,
      Provider<DeleteLoveTrackUseCase> deleteLoveTrackUseCaseProvider) {
    // The constructor only stores references and calls no provider, so building the factory
    // creates no use case.
    this.getLoveTrackUseCaseProvider = getLoveTrackUseCaseProvider;
    this.getLoveTrackLocalUseCaseProvider = getLoveTrackLocalUseCaseProvider;
    this.addLoveTrackReplyUseCaseProvider = addLoveTrackReplyUseCaseProvider;
    this.deleteLoveTrackReplyUseCaseProvider = deleteLoveTrackReplyUseCaseProvider;
    this.markOneLoveTrackReadUseCaseProvider = markOneLoveTrackReadUseCaseProvider;
    this.getLoveTrackMoreUseCaseProvider = getLoveTrackMoreUseCaseProvider;
    this.newReplyUseCaseProvider = newReplyUseCaseProvider;
    this.hasNewLoveTrackUseCaseProvider = hasNewLoveTrackUseCaseProvider;
    this.deleteLoveTrackUseCaseProvider = deleteLoveTrackUseCaseProvider;
  }

  /**
   * Every call resolves all nine providers again and constructs a new presenter. Code that needs
   * one shared presenter must cache the result or scope the binding.
   */
  @Override
  public LoveTrackPresenterImpl get() {
    return provideInstance(getLoveTrackUseCaseProvider, getLoveTrackLocalUseCaseProvider, addLoveTrackReplyUseCaseProvider, deleteLoveTrackReplyUseCaseProvider, markOneLoveTrackReadUseCaseProvider, getLoveTrackMoreUseCaseProvider, newReplyUseCaseProvider, hasNewLoveTrackUseCaseProvider, deleteLoveTrackUseCaseProvider);
  }

  /**
   * The arguments are evaluated left to right, so each provider's get runs in parameter order. If
   * one provider throws, the providers after it are never called and no presenter is built.
   */
  public static LoveTrackPresenterImpl provideInstance(
      Provider<GetLoveTrackUseCase> getLoveTrackUseCaseProvider,
      Provider<GetLoveTrackLocalUseCase> getLoveTrackLocalUseCaseProvider,
      Provider<AddLoveTrackReplyUseCase> addLoveTrackReplyUseCaseProvider,
      Provider<DeleteLoveTrackReplyUseCase> deleteLoveTrackReplyUseCaseProvider,
      Provider<MarkOneLoveTrackReadUseCase> markOneLoveTrackReadUseCaseProvider,
      Provider<GetLoveTrackMoreUseCase> getLoveTrackMoreUseCaseProvider,
      Provider<GetLoveTrackNewReplyCountUseCase> newReplyUseCaseProvider,
      Provider<HasNewLoveTrackUseCase> hasNewLoveTrackUseCaseProvider,
      Provider<DeleteLoveTrackUseCase> deleteLoveTrackUseCaseProvider) {
    // The values are passed by position and must follow the presenter constructor's parameter
    // order. All nine types differ, so a misordered argument fails to compile rather than being
    // silently swapped.
    return new LoveTrackPresenterImpl(getLoveTrackUseCaseProvider.get(), getLoveTrackLocalUseCaseProvider.get(), addLoveTrackReplyUseCaseProvider.get(), deleteLoveTrackReplyUseCaseProvider.get(), markOneLoveTrackReadUseCaseProvider.get(), getLoveTrackMoreUseCaseProvider.get(), newReplyUseCaseProvider.get(), hasNewLoveTrackUseCaseProvider.get(), deleteLoveTrackUseCaseProvider.get());
  }

  /**
   * Static wiring entry point. It returns a factory that has not resolved anything; use cases are
   * obtained only when get is later called.
   */
  public static LoveTrackPresenterImpl_Factory create(
      Provider<GetLoveTrackUseCase> getLoveTrackUseCaseProvider,
      Provider<GetLoveTrackLocalUseCase> getLoveTrackLocalUseCaseProvider,
      Provider<AddLoveTrackReplyUseCase> addLoveTrackReplyUseCaseProvider,
      Provider<DeleteLoveTrackReplyUseCase> deleteLoveTrackReplyUseCaseProvider,
      Provider<MarkOneLoveTrackReadUseCase> markOneLoveTrackReadUseCaseProvider,
      Provider<GetLoveTrackMoreUseCase> getLoveTrackMoreUseCaseProvider,
      Provider<GetLoveTrackNewReplyCountUseCase> newReplyUseCaseProvider,
      Provider<HasNewLoveTrackUseCase> hasNewLoveTrackUseCaseProvider,
      Provider<DeleteLoveTrackUseCase> deleteLoveTrackUseCaseProvider) {
    return new LoveTrackPresenterImpl_Factory(getLoveTrackUseCaseProvider, getLoveTrackLocalUseCaseProvider, addLoveTrackReplyUseCaseProvider, deleteLoveTrackReplyUseCaseProvider, markOneLoveTrackReadUseCaseProvider, getLoveTrackMoreUseCaseProvider, newReplyUseCaseProvider, hasNewLoveTrackUseCaseProvider, deleteLoveTrackUseCaseProvider);
  }

  /**
   * Builds the presenter directly from resolved use cases, with no provider lookups, in the same
   * parameter order as provideInstance.
   */
  public static LoveTrackPresenterImpl newLoveTrackPresenterImpl(
      GetLoveTrackUseCase getLoveTrackUseCase, GetLoveTrackLocalUseCase getLoveTrackLocalUseCase,
      AddLoveTrackReplyUseCase addLoveTrackReplyUseCase,
      DeleteLoveTrackReplyUseCase deleteLoveTrackReplyUseCase,
      MarkOneLoveTrackReadUseCase markOneLoveTrackReadUseCase,
      GetLoveTrackMoreUseCase getLoveTrackMoreUseCase,
      GetLoveTrackNewReplyCountUseCase newReplyUseCase,
      HasNewLoveTrackUseCase hasNewLoveTrackUseCase,
      DeleteLoveTrackUseCase deleteLoveTrackUseCase) {
    return new LoveTrackPresenterImpl(getLoveTrackUseCase, getLoveTrackLocalUseCase, addLoveTrackReplyUseCase, deleteLoveTrackReplyUseCase, markOneLoveTrackReadUseCase, getLoveTrackMoreUseCase, newReplyUseCase, hasNewLoveTrackUseCase, deleteLoveTrackUseCase);
  }
}

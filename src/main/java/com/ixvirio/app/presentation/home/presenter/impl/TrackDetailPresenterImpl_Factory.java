/*
 * Creates TrackDetailPresenterImpl objects for dependency injection from four providers, one for
 * each presenter constructor argument. create or the constructor stores the providers. get passes
 * them to provideInstance, which resolves each one in order and calls the presenter constructor.
 * Each get builds a new presenter because nothing is cached here. newTrackDetailPresenterImpl
 * builds one from dependencies that are already resolved.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import com.ixvirio.app.domain.interactor.loveTrack.AddLoveTrackReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.DeleteLoveTrackReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.DeleteLoveTrackUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Silences raw-type, unchecked and Javadoc-reference warnings; the code below does not rely on
 * them at run time.
 */
@SuppressWarnings({"unchecked", "rawtypes", "JavadocReference"})
public final class TrackDetailPresenterImpl_Factory implements Factory<TrackDetailPresenterImpl> {
  // Every provider here has a distinct type, so passing arguments in the wrong order fails to
  // compile, unlike the shared UseCase providers in the home presenter factory.
  private final Provider<GetLoveTrackDetailUseCase> getLoveTrackUseCaseProvider;

  private final Provider<DeleteLoveTrackUseCase> deleteLoveTrackUseCaseProvider;

  private final Provider<AddLoveTrackReplyUseCase> addLoveTrackReplyUseCaseProvider;

  private final Provider<DeleteLoveTrackReplyUseCase> deleteLoveTrackReplyUseCaseProvider;

  // Only stores references; no provider is asked for a value until get is called.
  public TrackDetailPresenterImpl_Factory(
      Provider<GetLoveTrackDetailUseCase> getLoveTrackUseCaseProvider,
      Provider<DeleteLoveTrackUseCase> deleteLoveTrackUseCaseProvider,
      Provider<AddLoveTrackReplyUseCase> addLoveTrackReplyUseCaseProvider,
      Provider<DeleteLoveTrackReplyUseCase> deleteLoveTrackReplyUseCaseProvider) {
    this.getLoveTrackUseCaseProvider = getLoveTrackUseCaseProvider;
    this.deleteLoveTrackUseCaseProvider = deleteLoveTrackUseCaseProvider;
    this.addLoveTrackReplyUseCaseProvider = addLoveTrackReplyUseCaseProvider;
    this.deleteLoveTrackReplyUseCaseProvider = deleteLoveTrackReplyUseCaseProvider;
  }

  @Override
  public TrackDetailPresenterImpl get() {
    // Sends the instance path through the static method, so both paths resolve dependencies the
    // same way.
    return provideInstance(
        getLoveTrackUseCaseProvider,
        deleteLoveTrackUseCaseProvider,
        addLoveTrackReplyUseCaseProvider,
        deleteLoveTrackReplyUseCaseProvider);
  }

  public static TrackDetailPresenterImpl provideInstance(
      Provider<GetLoveTrackDetailUseCase> getLoveTrackUseCaseProvider,
      Provider<DeleteLoveTrackUseCase> deleteLoveTrackUseCaseProvider,
      Provider<AddLoveTrackReplyUseCase> addLoveTrackReplyUseCaseProvider,
      Provider<DeleteLoveTrackReplyUseCase> deleteLoveTrackReplyUseCaseProvider) {
    // The view is not supplied here. Callers must still call setTrackDetailView on the returned
    // presenter before asking it to load or change data.
    return new TrackDetailPresenterImpl(
        getLoveTrackUseCaseProvider.get(),
        deleteLoveTrackUseCaseProvider.get(),
        addLoveTrackReplyUseCaseProvider.get(),
        deleteLoveTrackReplyUseCaseProvider.get());
  }

  // Static wiring entry point; it behaves the same as the public constructor.
  public static TrackDetailPresenterImpl_Factory create(
      Provider<GetLoveTrackDetailUseCase> getLoveTrackUseCaseProvider,
      Provider<DeleteLoveTrackUseCase> deleteLoveTrackUseCaseProvider,
      Provider<AddLoveTrackReplyUseCase> addLoveTrackReplyUseCaseProvider,
      Provider<DeleteLoveTrackReplyUseCase> deleteLoveTrackReplyUseCaseProvider) {
    return new TrackDetailPresenterImpl_Factory(
        getLoveTrackUseCaseProvider,
        deleteLoveTrackUseCaseProvider,
        addLoveTrackReplyUseCaseProvider,
        deleteLoveTrackReplyUseCaseProvider);
  }

  // Bypasses the providers and uses the given dependencies directly, so they are not resolved
  // again.
  public static TrackDetailPresenterImpl newTrackDetailPresenterImpl(
      GetLoveTrackDetailUseCase getLoveTrackUseCase,
      DeleteLoveTrackUseCase deleteLoveTrackUseCase,
      AddLoveTrackReplyUseCase addLoveTrackReplyUseCase,
      DeleteLoveTrackReplyUseCase deleteLoveTrackReplyUseCase) {
    return new TrackDetailPresenterImpl(
        getLoveTrackUseCase,
        deleteLoveTrackUseCase,
        addLoveTrackReplyUseCase,
        deleteLoveTrackReplyUseCase);
  }
}

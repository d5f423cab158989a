/*
 * Drives the love-track detail screen by running four use cases and passing their results to a
 * TrackDetailView. The view must be attached with setTrackDetailView before any load, delete or
 * comment method runs, because every result callback reads it. Each request method gives its use
 * case's execute an anonymous DefaultErrorHandleSubscriber and a Params object. Results arrive in
 * onNext and go to the matching view method. destroy disposes all four use cases, and the other
 * lifecycle hooks do nothing.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import com.ixvirio.app.common.assist.DefaultErrorHandleSubscriber;
import com.ixvirio.app.domain.interactor.loveTrack.AddLoveTrackReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.DeleteLoveTrackReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.DeleteLoveTrackUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackDetailUseCase;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.presentation.home.presenter.TrackDetailPresenter;
import com.ixvirio.app.presentation.home.view.TrackDetailView;

import javax.inject.Inject;

public class TrackDetailPresenterImpl implements TrackDetailPresenter {
  private GetLoveTrackDetailUseCase getLoveTrackUseCase;
  private final DeleteLoveTrackUseCase deleteLoveTrackUseCase;
  private AddLoveTrackReplyUseCase addLoveTrackReplyUseCase;
  private final DeleteLoveTrackReplyUseCase deleteLoveTrackReplyUseCase;
  /**
   * Not injected; it stays null until setTrackDetailView is called and is read inside every
   * subscriber callback.
   */
  private TrackDetailView trackDetailView;

  @Inject
  public TrackDetailPresenterImpl(GetLoveTrackDetailUseCase getLoveTrackUseCase,
                                  DeleteLoveTrackUseCase deleteLoveTrackUseCase,
                                  AddLoveTrackReplyUseCase addLoveTrackReplyUseCase,
                                  DeleteLoveTrackReplyUseCase deleteLoveTrackReplyUseCase) {
    this.getLoveTrackUseCase = getLoveTrackUseCase;
    this.deleteLoveTrackUseCase = deleteLoveTrackUseCase;
    this.addLoveTrackReplyUseCase = addLoveTrackReplyUseCase;
    this.deleteLoveTrackReplyUseCase = deleteLoveTrackReplyUseCase;
  }

  @Override
  public void destroy() {
    this.getLoveTrackUseCase.dispose();
    this.deleteLoveTrackUseCase.dispose();
    this.addLoveTrackReplyUseCase.dispose();
    this.deleteLoveTrackReplyUseCase.dispose();
  }

  @Override
  public void start() {

  }

  @Override
  public void stop() {

  }

  @Override
  public void pause() {

  }

  @Override
  public void resume() {

  }

  @Override
  public void setTrackDetailView(TrackDetailView trackDetailView) {
    this.trackDetailView = trackDetailView;
  }

  @Override
  public void getLoveTrackData(long trackId) {
    // Only this request overrides onError. The base handler runs first, and then the view is told
    // the track was not found, whatever kind of failure occurred.
    this.getLoveTrackUseCase.execute(new DefaultErrorHandleSubscriber<LoveTrackEntity>() {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
        trackDetailView.onLoveTrackNotFound();
      }

      // Needs no view update because onNext has already delivered the track.
      @Override
      public void onCompleted() {

      }

      @Override
      public void onNext(LoveTrackEntity loveTrackEntity) {
        trackDetailView.setLoveTrackData(loveTrackEntity);
      }
    }, GetLoveTrackDetailUseCase.Params.forLoveTrack(trackId));
  }

  /**
   * Passes dataType and sourceType through unchanged into the parameters, together with trackId.
   */
  @Override
  public void deleteLoveTrack(long trackId, int dataType, int sourceType) {
    this.deleteLoveTrackUseCase.execute(new DefaultErrorHandleSubscriber<Boolean>() {
      @Override
      public void onNext(Boolean aBoolean) {
        // Notifies the view for any emitted value without reading the Boolean. Failures get only
        // the base subscriber's handling.
        trackDetailView.onLoveTrackDeleted();
      }

      @Override
      public void onCompleted() {

      }

    }, DeleteLoveTrackUseCase.Params.forLoveTrack(trackId, dataType, sourceType));
  }

  @Override
  public void sendComment(LoveTrackReplyEntity entity) {
    // The view receives the reply emitted by the use case, not the entity passed to this method.
    this.addLoveTrackReplyUseCase.execute(new DefaultErrorHandleSubscriber<LoveTrackReplyEntity>() {
      @Override
      public void onNext(LoveTrackReplyEntity loveTrackReplyEntity) {
        trackDetailView.onCommentSend(loveTrackReplyEntity);
      }

      @Override
      public void onCompleted() {

      }
    }, AddLoveTrackReplyUseCase.Params.forReply(entity));
  }

  @Override
  public void deleteComment(LoveTrackReplyEntity comment) {
    // Builds the parameters from the comment's track id, reply id and data type, so comment must
    // be non-null when this method is called.
    this.deleteLoveTrackReplyUseCase.execute(new DefaultErrorHandleSubscriber<Boolean>() {
      @Override
      public void onNext(Boolean deleted) {
        // Returns the original comment together with the deleted flag, so the view can find the
        // reply it asked to remove and handle a false result.
        trackDetailView.onCommentDeleted(comment, deleted);
      }

      @Override
      public void onCompleted() {

      }
    }, DeleteLoveTrackReplyUseCase.Params.forReply(comment.getTrackId(),
      comment.getReplyId(),
      comment.getDataType()));
  }
}

/*
 * Puts an AlbumPresenter into a PhotoAlbumActivity. The provider passed to the constructor or
 * create is asked for a presenter on every injectMembers call, and the result is assigned straight
 * to the activity's field.
 */
package com.ixvirio.app.feature.photoalbum.view.activity;

import com.ixvirio.app.feature.photoalbum.presenter.AlbumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoAlbumActivity_MembersInjector implements MembersInjector<PhotoAlbumActivity> {
  private final Provider<AlbumPresenter> mAlbumPresenterProvider;

  public PhotoAlbumActivity_MembersInjector(
      Provider<AlbumPresenter> mAlbumPresenterProvider) {
    this.mAlbumPresenterProvider = mAlbumPresenterProvider;
  }

  public static MembersInjector<PhotoAlbumActivity> create(
      Provider<AlbumPresenter> mAlbumPresenterProvider) {
    return new PhotoAlbumActivity_MembersInjector(mAlbumPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoAlbumActivity instance) {
    injectMAlbumPresenter(instance, mAlbumPresenterProvider.get());
  }

  /**
   * Static so the presenter can be set from an instance already in hand, without the provider. It
   * is a plain field write.
   */
  public static void injectMAlbumPresenter(PhotoAlbumActivity instance,
      AlbumPresenter mAlbumPresenter) {
    instance.mAlbumPresenter = mAlbumPresenter;
  }
}

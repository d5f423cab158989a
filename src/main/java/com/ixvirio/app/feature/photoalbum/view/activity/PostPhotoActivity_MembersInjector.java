/*
 * Dagger members injector that fills the presenter field of PostPhotoActivity. injectMembers takes
 * a value from the provider on each call and passes it to the static setter, which writes the
 * field directly, so that field has to stay non-private for this class to compile.
 */
package com.ixvirio.app.feature.photoalbum.view.activity;

import com.ixvirio.app.feature.photoalbum.presenter.AlbumPostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostPhotoActivity_MembersInjector implements MembersInjector<PostPhotoActivity> {
  private final Provider<AlbumPostPresenter> mAlbumPostPresenterProvider;

  public PostPhotoActivity_MembersInjector(Provider<AlbumPostPresenter> mAlbumPostPresenterProvider) {
    this.mAlbumPostPresenterProvider = mAlbumPostPresenterProvider;
  }

  public static MembersInjector<PostPhotoActivity> create(
      Provider<AlbumPostPresenter> mAlbumPostPresenterProvider) {
    return new PostPhotoActivity_MembersInjector(mAlbumPostPresenterProvider);
  }

  @Override
  public void injectMembers(PostPhotoActivity instance) {
    // A new get() runs on every injection, so the provider's scoping decides whether activities
    // share one presenter.
    injectMAlbumPostPresenter(instance, mAlbumPostPresenterProvider.get());
  }

  public static void injectMAlbumPostPresenter(PostPhotoActivity instance,
      AlbumPostPresenter mAlbumPostPresenter) {
    instance.mAlbumPostPresenter = mAlbumPostPresenter;
  }
}

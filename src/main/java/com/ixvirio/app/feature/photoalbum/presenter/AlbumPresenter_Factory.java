/*
 * Builds AlbumPresenter instances for Dagger. Each get() takes a PhotoAlbumRepository from the
 * provider and constructs a new presenter with it. create wraps a provider in a factory, and
 * newAlbumPresenter builds a presenter straight from a repository already in hand.
 */
package com.ixvirio.app.feature.photoalbum.presenter;

import com.ixvirio.app.domain.repository.PhotoAlbumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumPresenter_Factory implements Factory<AlbumPresenter> {
  private final Provider<PhotoAlbumRepository> photoAlbumRepositoryProvider;

  public AlbumPresenter_Factory(Provider<PhotoAlbumRepository> photoAlbumRepositoryProvider) {
    this.photoAlbumRepositoryProvider = photoAlbumRepositoryProvider;
  }

  @Override
  public AlbumPresenter get() {
    // The provider is consulted on every call, so each call yields a separate presenter.
    return provideInstance(photoAlbumRepositoryProvider);
  }

  public static AlbumPresenter provideInstance(Provider<PhotoAlbumRepository> photoAlbumRepositoryProvider) {
    return new AlbumPresenter(photoAlbumRepositoryProvider.get());
  }

  public static AlbumPresenter_Factory create(Provider<PhotoAlbumRepository> photoAlbumRepositoryProvider) {
    return new AlbumPresenter_Factory(photoAlbumRepositoryProvider);
  }

  /** Proxies {@link AlbumPresenter#AlbumPresenter(PhotoAlbumRepository)}. */
  public static AlbumPresenter newAlbumPresenter(PhotoAlbumRepository photoAlbumRepository) {
    return new AlbumPresenter(photoAlbumRepository);
  }
}

/*
 * Builds AlbumPostPresenter instances by taking a UserConfigRepository and a Gson from their
 * providers and passing them to the injected constructor. get() and provideInstance read both
 * providers on every call, so each call builds a new presenter. newAlbumPostPresenter takes the
 * two dependencies directly, and create only wraps the two providers in a new factory.
 */
package com.ixvirio.app.feature.photoalbum.presenter;

import com.google.gson.Gson;
import com.ixvirio.app.data.repository.UserConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumPostPresenter_Factory implements Factory<AlbumPostPresenter> {
  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public AlbumPostPresenter_Factory(Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AlbumPostPresenter get() {
    return provideInstance(userConfigRepositoryProvider, gsonProvider);
  }

  public static AlbumPostPresenter provideInstance(
      Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<Gson> gsonProvider) {
    // The repository provider is read before the Gson provider, in the same order as the
    // constructor's parameters.
    return new AlbumPostPresenter(userConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static AlbumPostPresenter_Factory create(
      Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<Gson> gsonProvider) {
    return new AlbumPostPresenter_Factory(userConfigRepositoryProvider, gsonProvider);
  }

  public static AlbumPostPresenter newAlbumPostPresenter(
      UserConfigRepository userConfigRepository, Gson gson) {
    return new AlbumPostPresenter(userConfigRepository, gson);
  }
}

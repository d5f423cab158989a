/*
 * Supplies PhotoAlbumDataRepository instances for injection from a single provider of the store
 * factory. get and provideInstance read the provider on each call and build a new repository,
 * while create offers a provider-based path and newPhotoAlbumDataRepository a direct one.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.repository.datasource.photoalbum.PhotoAlbumDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoAlbumDataRepository_Factory implements Factory<PhotoAlbumDataRepository> {
  private final Provider<PhotoAlbumDataStoreFactory> factoryProvider;

  public PhotoAlbumDataRepository_Factory(Provider<PhotoAlbumDataStoreFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PhotoAlbumDataRepository get() {
    return provideInstance(factoryProvider);
  }

  public static PhotoAlbumDataRepository provideInstance(
      Provider<PhotoAlbumDataStoreFactory> factoryProvider) {
    // One store factory value is drawn from the provider for each repository built.
    return new PhotoAlbumDataRepository(factoryProvider.get());
  }

  public static PhotoAlbumDataRepository_Factory create(
      Provider<PhotoAlbumDataStoreFactory> factoryProvider) {
    return new PhotoAlbumDataRepository_Factory(factoryProvider);
  }

  public static PhotoAlbumDataRepository newPhotoAlbumDataRepository(
      PhotoAlbumDataStoreFactory factory) {
    return new PhotoAlbumDataRepository(factory);
  }
}

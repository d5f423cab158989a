/*
 * Dagger Factory that builds PhotoAlbumDataStoreFactory from four providers. The instance method
 * pulls a value from each provider on every call. The static helpers either wrap providers in a
 * new factory or build the store factory from ready values.
 */
package com.ixvirio.app.data.repository.datasource.photoalbum;

import android.content.Context;

import com.ixvirio.app.data.entity.mapper.AlbumEntityDataMapper;
import com.ixvirio.app.data.net.apps.AlbumApi;
import com.ixvirio.app.data.net.upload.FilesBatchUploadApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoAlbumDataStoreFactory_Factory implements Factory<PhotoAlbumDataStoreFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<AlbumApi> albumApiProvider;

  private final Provider<FilesBatchUploadApi> filesBatchUploadApiProvider;

  private final Provider<AlbumEntityDataMapper> mapperProvider;

  public PhotoAlbumDataStoreFactory_Factory(Provider<Context> contextProvider,
      Provider<AlbumApi> albumApiProvider,
      Provider<FilesBatchUploadApi> filesBatchUploadApiProvider,
      Provider<AlbumEntityDataMapper> mapperProvider) {
    this.contextProvider = contextProvider;
    this.albumApiProvider = albumApiProvider;
    this.filesBatchUploadApiProvider = filesBatchUploadApiProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Returns a new PhotoAlbumDataStoreFactory on each call; no instance is cached here.
   */
  @Override
  public PhotoAlbumDataStoreFactory get() {
    return provideInstance(contextProvider, albumApiProvider, filesBatchUploadApiProvider, mapperProvider);
  }

  public static PhotoAlbumDataStoreFactory provideInstance(
      Provider<Context> contextProvider, Provider<AlbumApi> albumApiProvider,
      Provider<FilesBatchUploadApi> filesBatchUploadApiProvider,
      Provider<AlbumEntityDataMapper> mapperProvider) {
    // Providers are read in constructor order; a null Context makes the constructor throw
    // IllegalArgumentException, while the other values are passed on unchecked.
    return new PhotoAlbumDataStoreFactory(contextProvider.get(), albumApiProvider.get(), filesBatchUploadApiProvider.get(), mapperProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static PhotoAlbumDataStoreFactory_Factory create(Provider<Context> contextProvider,
      Provider<AlbumApi> albumApiProvider,
      Provider<FilesBatchUploadApi> filesBatchUploadApiProvider,
      Provider<AlbumEntityDataMapper> mapperProvider) {
    return new PhotoAlbumDataStoreFactory_Factory(contextProvider, albumApiProvider, filesBatchUploadApiProvider, mapperProvider);
  }

  /**
   * Builds the store factory directly from supplied values without any providers, with the same
   * null Context check.
   */
  public static PhotoAlbumDataStoreFactory newPhotoAlbumDataStoreFactory(Context context,
      AlbumApi albumApi, FilesBatchUploadApi uploadApi, AlbumEntityDataMapper mapper) {
    return new PhotoAlbumDataStoreFactory(context, albumApi, uploadApi, mapper);
  }
}

/*
 * Supplies PhotoAlbumRepository instances for dependency injection. get() pulls a
 * PhotoAlbumDataRepository from its provider, passes it through
 * PhotoAlbumModules.providePhotoAlbumRepository and rejects a null result. The static create and
 * proxy methods let callers build the factory, or call the module method directly, without going
 * through get().
 */
package com.ixvirio.app.feature.photoalbum.internal.di.modules;

import com.ixvirio.app.data.repository.PhotoAlbumDataRepository;
import com.ixvirio.app.domain.repository.PhotoAlbumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoAlbumModules_ProvidePhotoAlbumRepositoryFactory implements Factory<PhotoAlbumRepository> {
  private final PhotoAlbumModules module;

  private final Provider<PhotoAlbumDataRepository> photoAlbumDataRepositoryProvider;

  public PhotoAlbumModules_ProvidePhotoAlbumRepositoryFactory(PhotoAlbumModules module,
      Provider<PhotoAlbumDataRepository> photoAlbumDataRepositoryProvider) {
    this.module = module;
    this.photoAlbumDataRepositoryProvider = photoAlbumDataRepositoryProvider;
  }

  @Override
  public PhotoAlbumRepository get() {
    // Goes through the static path, so instance calls and static calls share one route to the
    // module method.
    return provideInstance(module, photoAlbumDataRepositoryProvider);
  }

  public static PhotoAlbumRepository provideInstance(PhotoAlbumModules module,
      Provider<PhotoAlbumDataRepository> photoAlbumDataRepositoryProvider) {
    // The provider is asked for a repository on every call, before the module method runs.
    return proxyProvidePhotoAlbumRepository(module, photoAlbumDataRepositoryProvider.get());
  }

  public static PhotoAlbumModules_ProvidePhotoAlbumRepositoryFactory create(
      PhotoAlbumModules module,
      Provider<PhotoAlbumDataRepository> photoAlbumDataRepositoryProvider) {
    return new PhotoAlbumModules_ProvidePhotoAlbumRepositoryFactory(module, photoAlbumDataRepositoryProvider);
  }

  public static PhotoAlbumRepository proxyProvidePhotoAlbumRepository(
      PhotoAlbumModules instance, PhotoAlbumDataRepository photoAlbumDataRepository) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, since that provides method is not marked Nullable.
    return Preconditions.checkNotNull(instance.providePhotoAlbumRepository(photoAlbumDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

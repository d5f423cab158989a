/*
 * Dagger members injector that fills PhotoAlbumPreviewManager's protected repository field.
 * injectMembers takes one repository from the provider on each call and hands it to the static
 * injectMPhotoAlbumRepository, which writes the field directly.
 */
package com.ixvirio.app.feature.photoalbum.view.etc;

import com.ixvirio.app.domain.repository.PhotoAlbumRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoAlbumPreviewManager_MembersInjector implements MembersInjector<PhotoAlbumPreviewManager> {
  /**
   * Supplies the repository; get is called once per injection.
   */
  private final Provider<PhotoAlbumRepository> mPhotoAlbumRepositoryProvider;

  public PhotoAlbumPreviewManager_MembersInjector(
      Provider<PhotoAlbumRepository> mPhotoAlbumRepositoryProvider) {
    this.mPhotoAlbumRepositoryProvider = mPhotoAlbumRepositoryProvider;
  }

  public static MembersInjector<PhotoAlbumPreviewManager> create(
      Provider<PhotoAlbumRepository> mPhotoAlbumRepositoryProvider) {
    return new PhotoAlbumPreviewManager_MembersInjector(mPhotoAlbumRepositoryProvider);
  }

  @Override
  public void injectMembers(PhotoAlbumPreviewManager instance) {
    injectMPhotoAlbumRepository(instance, mPhotoAlbumRepositoryProvider.get());
  }

  /**
   * Writes straight to the field, which works because it is protected and this class shares its
   * package.
   */
  public static void injectMPhotoAlbumRepository(PhotoAlbumPreviewManager instance,
      PhotoAlbumRepository mPhotoAlbumRepository) {
    instance.mPhotoAlbumRepository = mPhotoAlbumRepository;
  }
}

/*
 * Puts a PhotoAlbumRepository into a PhotoPreviewActivity. The constructor or create keeps a
 * provider, and each injectMembers call takes one repository from that provider and writes it into
 * the activity's field.
 */
package com.ixvirio.app.feature.photoalbum.preview;

import com.ixvirio.app.domain.repository.PhotoAlbumRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoPreviewActivity_MembersInjector implements MembersInjector<PhotoPreviewActivity> {
  private final Provider<PhotoAlbumRepository> mPhotoAlbumRepositoryProvider;

  public PhotoPreviewActivity_MembersInjector(
      Provider<PhotoAlbumRepository> mPhotoAlbumRepositoryProvider) {
    this.mPhotoAlbumRepositoryProvider = mPhotoAlbumRepositoryProvider;
  }

  public static MembersInjector<PhotoPreviewActivity> create(
      Provider<PhotoAlbumRepository> mPhotoAlbumRepositoryProvider) {
    return new PhotoPreviewActivity_MembersInjector(mPhotoAlbumRepositoryProvider);
  }

  @Override
  public void injectMembers(PhotoPreviewActivity instance) {
    injectMPhotoAlbumRepository(instance, mPhotoAlbumRepositoryProvider.get());
  }

  /**
   * Static so the repository can be set from an instance already in hand, without going through
   * the provider. It is a plain field write with no checks.
   */
  public static void injectMPhotoAlbumRepository(PhotoPreviewActivity instance,
      PhotoAlbumRepository mPhotoAlbumRepository) {
    instance.mPhotoAlbumRepository = mPhotoAlbumRepository;
  }
}

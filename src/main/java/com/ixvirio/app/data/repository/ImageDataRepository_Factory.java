/*
 * Builds ImageDataRepository instances for injection from three providers, one for each
 * constructor argument. The instance method get hands its providers to the static provideInstance,
 * which asks each provider for a value at call time. The static create wraps providers in a
 * factory. newImageDataRepository skips providers entirely and takes ready values.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.mapper.ImageResultDataMapper;
import com.ixvirio.app.data.net.image.ForumUploadApi;
import com.ixvirio.app.data.net.image.PrivacyUploadApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageDataRepository_Factory implements Factory<ImageDataRepository> {
  private final Provider<ForumUploadApi> forumUploadApiProvider;

  private final Provider<PrivacyUploadApi> privacyUploadApiProvider;

  private final Provider<ImageResultDataMapper> imageResultDataMapperProvider;

  public ImageDataRepository_Factory(Provider<ForumUploadApi> forumUploadApiProvider,
      Provider<PrivacyUploadApi> privacyUploadApiProvider,
      Provider<ImageResultDataMapper> imageResultDataMapperProvider) {
    this.forumUploadApiProvider = forumUploadApiProvider;
    this.privacyUploadApiProvider = privacyUploadApiProvider;
    this.imageResultDataMapperProvider = imageResultDataMapperProvider;
  }

  /**
   * Each call constructs a new repository and draws fresh values from all three providers.
   */
  @Override
  public ImageDataRepository get() {
    return provideInstance(forumUploadApiProvider, privacyUploadApiProvider, imageResultDataMapperProvider);
  }

  public static ImageDataRepository provideInstance(
      Provider<ForumUploadApi> forumUploadApiProvider,
      Provider<PrivacyUploadApi> privacyUploadApiProvider,
      Provider<ImageResultDataMapper> imageResultDataMapperProvider) {
    // The providers are read in constructor order: forum API first, privacy API second, mapper
    // last.
    return new ImageDataRepository(forumUploadApiProvider.get(), privacyUploadApiProvider.get(), imageResultDataMapperProvider.get());
  }

  public static ImageDataRepository_Factory create(
      Provider<ForumUploadApi> forumUploadApiProvider,
      Provider<PrivacyUploadApi> privacyUploadApiProvider,
      Provider<ImageResultDataMapper> imageResultDataMapperProvider) {
    return new ImageDataRepository_Factory(forumUploadApiProvider, privacyUploadApiProvider, imageResultDataMapperProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a repository directly, with no
   * providers involved.
   */
  public static ImageDataRepository newImageDataRepository(ForumUploadApi forumUploadApi,
      PrivacyUploadApi privacyUploadApi, ImageResultDataMapper imageResultDataMapper) {
    return new ImageDataRepository(forumUploadApi, privacyUploadApi, imageResultDataMapper);
  }
}

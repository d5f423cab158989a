/*
 * Serves ImageRepository as a Dagger Factory: get fetches an ImageDataRepository from the stored
 * provider and passes it to the module's provideImageRepository, which returns it unchanged as the
 * domain interface. A null result is rejected with a NullPointerException before it reaches the
 * caller.
 */
package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.data.repository.ImageDataRepository;
import com.ixvirio.app.domain.repository.ImageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideImageRepositoryFactory implements Factory<ImageRepository> {
  private final ApplicationModule module;

  /**
   * Provider of the concrete image repository; it is consulted once for every get call.
   */
  private final Provider<ImageDataRepository> imageDataRepositoryProvider;

  public ApplicationModule_ProvideImageRepositoryFactory(ApplicationModule module,
      Provider<ImageDataRepository> imageDataRepositoryProvider) {
    this.module = module;
    this.imageDataRepositoryProvider = imageDataRepositoryProvider;
  }

  @Override
  public ImageRepository get() {
    return provideInstance(module, imageDataRepositoryProvider);
  }

  public static ImageRepository provideInstance(ApplicationModule module,
      Provider<ImageDataRepository> imageDataRepositoryProvider) {
    // Resolves the data repository first, so errors while constructing it surface here rather than
    // in the module.
    return proxyProvideImageRepository(module, imageDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideImageRepositoryFactory create(ApplicationModule module,
      Provider<ImageDataRepository> imageDataRepositoryProvider) {
    return new ApplicationModule_ProvideImageRepositoryFactory(module, imageDataRepositoryProvider);
  }

  public static ImageRepository proxyProvideImageRepository(ApplicationModule instance,
      ImageDataRepository imageDataRepository) {
    // Because the module returns its parameter as is, this check fails only when the provider
    // itself yields null.
    return Preconditions.checkNotNull(instance.provideImageRepository(imageDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

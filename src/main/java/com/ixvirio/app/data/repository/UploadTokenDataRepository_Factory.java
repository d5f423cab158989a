/*
 * Builds UploadTokenDataRepository instances for Dagger from four providers that match the
 * constructor's parameters one to one. create() only wraps the providers. Each get() goes through
 * provideInstance, which resolves every provider and constructs a new repository, while
 * newUploadTokenDataRepository accepts already resolved objects for callers that skip providers.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.net.GetUploadTokenApi;
import com.ixvirio.app.data.net.XHttpParamsProcessor;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadTokenDataRepository_Factory implements Factory<UploadTokenDataRepository> {
  /**
   * Feeds the constructor's dataSource parameter, which the repository uses for remote token
   * requests.
   */
  private final Provider<GetUploadTokenApi> uploadTokenApiProvider;

  /**
   * Resolved on every get() and passed as the constructor's newParamsProcessor argument.
   */
  private final Provider<XHttpParamsProcessor> newParamsProcessorProvider;

  /**
   * Handled the same way as the provider above, filling the oldParamsProcessor argument.
   */
  private final Provider<XeaHttpParamsProcessor> oldParamsProcessorProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public UploadTokenDataRepository_Factory(
      Provider<GetUploadTokenApi> uploadTokenApiProvider,
      Provider<XHttpParamsProcessor> newParamsProcessorProvider,
      Provider<XeaHttpParamsProcessor> oldParamsProcessorProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.uploadTokenApiProvider = uploadTokenApiProvider;
    this.newParamsProcessorProvider = newParamsProcessorProvider;
    this.oldParamsProcessorProvider = oldParamsProcessorProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public UploadTokenDataRepository get() {
    // Keeps the constructor's parameter order: api, new processor, old processor, then settings
    // repository.
    return provideInstance(
        uploadTokenApiProvider,
        newParamsProcessorProvider,
        oldParamsProcessorProvider,
        appSettingsRepositoryProvider);
  }

  public static UploadTokenDataRepository provideInstance(
      Provider<GetUploadTokenApi> uploadTokenApiProvider,
      Provider<XHttpParamsProcessor> newParamsProcessorProvider,
      Provider<XeaHttpParamsProcessor> oldParamsProcessorProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    // Calls get() on each provider once per invocation, in argument order, so unscoped bindings
    // yield fresh dependencies for each repository.
    return new UploadTokenDataRepository(
        uploadTokenApiProvider.get(),
        newParamsProcessorProvider.get(),
        oldParamsProcessorProvider.get(),
        appSettingsRepositoryProvider.get());
  }

  public static UploadTokenDataRepository_Factory create(
      Provider<GetUploadTokenApi> uploadTokenApiProvider,
      Provider<XHttpParamsProcessor> newParamsProcessorProvider,
      Provider<XeaHttpParamsProcessor> oldParamsProcessorProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new UploadTokenDataRepository_Factory(
        uploadTokenApiProvider,
        newParamsProcessorProvider,
        oldParamsProcessorProvider,
        appSettingsRepositoryProvider);
  }

  /**
   * Constructs the repository directly from resolved dependencies, with no provider lookups.
   */
  public static UploadTokenDataRepository newUploadTokenDataRepository(
      GetUploadTokenApi dataSource,
      XHttpParamsProcessor newParamsProcessor,
      XeaHttpParamsProcessor oldParamsProcessor,
      AppSettingsRepository appSettingsRepository) {
    return new UploadTokenDataRepository(
        dataSource, newParamsProcessor, oldParamsProcessor, appSettingsRepository);
  }
}

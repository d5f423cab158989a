/*
 * Dagger factory that builds a DownloadDataFactory by asking a Provider for the PrivacyDownloadApi
 * when get runs, and also offers static ways to build one with or without providers.
 */
package com.ixvirio.app.data.repository.datasource.download;

import com.ixvirio.app.data.net.download.PrivacyDownloadApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadDataFactory_Factory implements Factory<DownloadDataFactory> {
  private final Provider<PrivacyDownloadApi> privacyDownloadApiProvider;

  public DownloadDataFactory_Factory(Provider<PrivacyDownloadApi> privacyDownloadApiProvider) {
    this.privacyDownloadApiProvider = privacyDownloadApiProvider;
  }

  @Override
  public DownloadDataFactory get() {
    // No instance is kept here, so each get asks the provider again and builds a new
    // DownloadDataFactory.
    return provideInstance(privacyDownloadApiProvider);
  }

  public static DownloadDataFactory provideInstance(Provider<PrivacyDownloadApi> privacyDownloadApiProvider) {
    return new DownloadDataFactory(privacyDownloadApiProvider.get());
  }

  /**
   * Only stores the provider; no PrivacyDownloadApi is obtained until get or provideInstance is
   * called.
   */
  public static DownloadDataFactory_Factory create(Provider<PrivacyDownloadApi> privacyDownloadApiProvider) {
    return new DownloadDataFactory_Factory(privacyDownloadApiProvider);
  }

  /**
   * Skips providers entirely for callers that already hold a PrivacyDownloadApi.
   */
  public static DownloadDataFactory newDownloadDataFactory(PrivacyDownloadApi privacyDownloadApi) {
    return new DownloadDataFactory(privacyDownloadApi);
  }
}

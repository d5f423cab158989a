/*
 * Builds AnniversaryDataRepository instances for Dagger's Factory interface from four providers,
 * one per constructor argument. get() and provideInstance() resolve every provider on each call,
 * so each call yields a new repository built from whatever the providers return at that moment.
 * create() only wraps providers in a new factory, while newAnniversaryDataRepository() builds
 * straight from dependencies the caller already holds.
 */
package com.ixvirio.app.data.repository;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.anniversary.AnniversaryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnniversaryDataRepository_Factory implements Factory<AnniversaryDataRepository> {
  private final Provider<AnniversaryApi> anniversaryApiProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  private final Provider<Gson> mGsonProvider;

  public AnniversaryDataRepository_Factory(Provider<AnniversaryApi> anniversaryApiProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider, Provider<Gson> mGsonProvider) {
    this.anniversaryApiProvider = anniversaryApiProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public AnniversaryDataRepository get() {
    // Delegates to the static method so instance and static creation share one construction path.
    return provideInstance(anniversaryApiProvider, userConfigRepositoryProvider,
        appSettingsRepositoryProvider, mGsonProvider);
  }

  public static AnniversaryDataRepository provideInstance(
      Provider<AnniversaryApi> anniversaryApiProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider, Provider<Gson> mGsonProvider) {
    // Provider.get() is called once per argument, in constructor order: API, user config, app
    // settings, Gson.
    return new AnniversaryDataRepository(anniversaryApiProvider.get(), userConfigRepositoryProvider.get(), appSettingsRepositoryProvider.get(), mGsonProvider.get());
  }

  public static AnniversaryDataRepository_Factory create(
      Provider<AnniversaryApi> anniversaryApiProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider, Provider<Gson> mGsonProvider) {
    return new AnniversaryDataRepository_Factory(anniversaryApiProvider, userConfigRepositoryProvider, appSettingsRepositoryProvider, mGsonProvider);
  }

  /**
   * No provider is involved here, so the caller is responsible for passing all four dependencies.
   */
  public static AnniversaryDataRepository newAnniversaryDataRepository(AnniversaryApi anniversaryApi,
      UserConfigRepository userConfigRepository, AppSettingsRepository appSettingsRepository,
      Gson mGson) {
    return new AnniversaryDataRepository(anniversaryApi, userConfigRepository, appSettingsRepository, mGson);
  }
}

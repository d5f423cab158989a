/*
 * Fills the two field-injected dependencies of HomeMainDataRepository. An instance holds providers
 * and, in injectMembers, resolves each one and writes it into the target. The static inject
 * methods each do a single assignment and are also called directly by
 * HomeMainDataRepository_Factory after construction.
 */
package com.ixvirio.app.data.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeMainDataRepository_MembersInjector implements MembersInjector<HomeMainDataRepository> {
  private final Provider<UserConfigRepository> mUserConfigRepositoryProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public HomeMainDataRepository_MembersInjector(
      Provider<UserConfigRepository> mUserConfigRepositoryProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mUserConfigRepositoryProvider = mUserConfigRepositoryProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<HomeMainDataRepository> create(
      Provider<UserConfigRepository> mUserConfigRepositoryProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new HomeMainDataRepository_MembersInjector(mUserConfigRepositoryProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * Writes user config first, then app settings. Each provider is asked again on every call, and
   * both fields are overwritten each time.
   */
  @Override
  public void injectMembers(HomeMainDataRepository instance) {
    injectMUserConfigRepository(instance, mUserConfigRepositoryProvider.get());
    injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }

  /**
   * Direct field writes compile because this class is in the repository's package, where its
   * protected fields are visible.
   */
  public static void injectMUserConfigRepository(HomeMainDataRepository instance,
      UserConfigRepository mUserConfigRepository) {
    instance.mUserConfigRepository = mUserConfigRepository;
  }

  public static void injectMAppSettingsRepository(HomeMainDataRepository instance,
      AppSettingsRepository mAppSettingsRepository) {
    instance.mAppSettingsRepository = mAppSettingsRepository;
  }
}

/*
 * Builds HomeMainDataRepository instances from four providers, which cover both its constructor
 * arguments and its two injected fields. get forwards the stored providers to provideInstance.
 * That method constructs the repository, then sets the fields through
 * HomeMainDataRepository_MembersInjector before returning it. create makes the factory, and
 * newHomeMainDataRepository constructs a repository without setting either field.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.mapper.home.main.HomeMainCoupleInfoEntityDataMapper;
import com.ixvirio.app.data.repository.datasource.home.main.HomeMainDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeMainDataRepository_Factory implements Factory<HomeMainDataRepository> {
  private final Provider<HomeMainDataStoreFactory> homeMainDataStoreFactoryProvider;

  private final Provider<HomeMainCoupleInfoEntityDataMapper> homeMainCoupleInfoEntityDataMapperProvider;

  /**
   * These last two providers feed fields rather than the constructor, so they are resolved only
   * after the repository exists.
   */
  private final Provider<UserConfigRepository> mUserConfigRepositoryProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public HomeMainDataRepository_Factory(
      Provider<HomeMainDataStoreFactory> homeMainDataStoreFactoryProvider,
      Provider<HomeMainCoupleInfoEntityDataMapper> homeMainCoupleInfoEntityDataMapperProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.homeMainDataStoreFactoryProvider = homeMainDataStoreFactoryProvider;
    this.homeMainCoupleInfoEntityDataMapperProvider = homeMainCoupleInfoEntityDataMapperProvider;
    this.mUserConfigRepositoryProvider = mUserConfigRepositoryProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  /**
   * Each call builds and fills a new repository; this class keeps no instance between calls.
   */
  @Override
  public HomeMainDataRepository get() {
    return provideInstance(homeMainDataStoreFactoryProvider, homeMainCoupleInfoEntityDataMapperProvider, mUserConfigRepositoryProvider, mAppSettingsRepositoryProvider);
  }

  public static HomeMainDataRepository provideInstance(
      Provider<HomeMainDataStoreFactory> homeMainDataStoreFactoryProvider,
      Provider<HomeMainCoupleInfoEntityDataMapper> homeMainCoupleInfoEntityDataMapperProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    // Construction has to come first because the injectors write into the finished object. The
    // instance is returned only after both fields have been assigned, so no caller receives it
    // before injection.
    HomeMainDataRepository instance = new HomeMainDataRepository(homeMainDataStoreFactoryProvider.get(), homeMainCoupleInfoEntityDataMapperProvider.get());
    HomeMainDataRepository_MembersInjector.injectMUserConfigRepository(instance, mUserConfigRepositoryProvider.get());
    HomeMainDataRepository_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    return instance;
  }

  public static HomeMainDataRepository_Factory create(
      Provider<HomeMainDataStoreFactory> homeMainDataStoreFactoryProvider,
      Provider<HomeMainCoupleInfoEntityDataMapper> homeMainCoupleInfoEntityDataMapperProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new HomeMainDataRepository_Factory(homeMainDataStoreFactoryProvider, homeMainCoupleInfoEntityDataMapperProvider, mUserConfigRepositoryProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * Leaves mUserConfigRepository and mAppSettingsRepository unset. The caller must inject them,
   * for instance through the members injector, before calling getCoupleInfo.
   */
  public static HomeMainDataRepository newHomeMainDataRepository(
      HomeMainDataStoreFactory homeMainDataStoreFactory,
      HomeMainCoupleInfoEntityDataMapper homeMainCoupleInfoEntityDataMapper) {
    return new HomeMainDataRepository(homeMainDataStoreFactory, homeMainCoupleInfoEntityDataMapper);
  }
}

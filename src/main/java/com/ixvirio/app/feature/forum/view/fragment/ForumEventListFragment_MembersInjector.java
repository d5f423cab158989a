/*
 * Dagger members injector that fills the four injected fields of ForumEventListFragment from three
 * providers. injectMembers takes one value per field and passes it to a static setter that assigns
 * the field directly, relying on protected access within this package. The two
 * ForumSettingRepository fields are served by a single provider, and create is a static wrapper
 * around the constructor.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.presenter.ForumEventListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumEventListFragment_MembersInjector implements MembersInjector<ForumEventListFragment> {
  private final Provider<ForumEventListPresenter> mPresenterProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  /**
   * One provider for both mConfigRepository and mForumSettingRepository, since the two fields have
   * the same type.
   */
  private final Provider<ForumSettingRepository> mConfigRepositoryAndMForumSettingRepositoryProvider;

  public ForumEventListFragment_MembersInjector(
      Provider<ForumEventListPresenter> mPresenterProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<ForumSettingRepository> mConfigRepositoryAndMForumSettingRepositoryProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    this.mConfigRepositoryAndMForumSettingRepositoryProvider = mConfigRepositoryAndMForumSettingRepositoryProvider;
  }

  public static MembersInjector<ForumEventListFragment> create(
      Provider<ForumEventListPresenter> mPresenterProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<ForumSettingRepository> mConfigRepositoryAndMForumSettingRepositoryProvider) {
    return new ForumEventListFragment_MembersInjector(mPresenterProvider, mAppSettingsRepositoryProvider, mConfigRepositoryAndMForumSettingRepositoryProvider);
  }

  @Override
  public void injectMembers(ForumEventListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    // This provider is asked twice, here for mForumSettingRepository and next for
    // mConfigRepository; any sharing of the instance is up to its scope.
    injectMForumSettingRepository(instance, mConfigRepositoryAndMForumSettingRepositoryProvider.get());
    injectMConfigRepository(instance, mConfigRepositoryAndMForumSettingRepositoryProvider.get());
  }

  public static void injectMPresenter(ForumEventListFragment instance,
      ForumEventListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAppSettingsRepository(ForumEventListFragment instance,
      AppSettingsRepository mAppSettingsRepository) {
    instance.mAppSettingsRepository = mAppSettingsRepository;
  }

  public static void injectMForumSettingRepository(ForumEventListFragment instance,
      ForumSettingRepository mForumSettingRepository) {
    instance.mForumSettingRepository = mForumSettingRepository;
  }

  public static void injectMConfigRepository(ForumEventListFragment instance,
      ForumSettingRepository mConfigRepository) {
    instance.mConfigRepository = mConfigRepository;
  }
}

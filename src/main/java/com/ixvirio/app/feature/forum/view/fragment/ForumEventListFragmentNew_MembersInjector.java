/*
 * Dagger members injector that fills the four @Inject fields of ForumEventListFragmentNew from
 * three providers. create wraps the providers; injectMembers takes a value from each provider and
 * hands it to a static setter. Both ForumSettingRepository fields draw from one shared provider.
 * The setters write the fields directly, which works because the fields are protected and this
 * class is in their package.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.presenter.ForumEventListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumEventListFragmentNew_MembersInjector implements MembersInjector<ForumEventListFragmentNew> {
  private final Provider<ForumEventListPresenter> mPresenterProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  /**
   * Serves both mConfigRepository and mForumSettingRepository, which share the
   * ForumSettingRepository type.
   */
  private final Provider<ForumSettingRepository> mConfigRepositoryAndMForumSettingRepositoryProvider;

  public ForumEventListFragmentNew_MembersInjector(
      Provider<ForumEventListPresenter> mPresenterProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<ForumSettingRepository> mConfigRepositoryAndMForumSettingRepositoryProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    this.mConfigRepositoryAndMForumSettingRepositoryProvider = mConfigRepositoryAndMForumSettingRepositoryProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with these three providers.
   */
  public static MembersInjector<ForumEventListFragmentNew> create(
      Provider<ForumEventListPresenter> mPresenterProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<ForumSettingRepository> mConfigRepositoryAndMForumSettingRepositoryProvider) {
    return new ForumEventListFragmentNew_MembersInjector(mPresenterProvider, mAppSettingsRepositoryProvider, mConfigRepositoryAndMForumSettingRepositoryProvider);
  }

  @Override
  public void injectMembers(ForumEventListFragmentNew instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    // get is called once for this field and again for the next, so whether both fields hold the
    // same object depends on the provider's scope.
    injectMForumSettingRepository(instance, mConfigRepositoryAndMForumSettingRepositoryProvider.get());
    injectMConfigRepository(instance, mConfigRepositoryAndMForumSettingRepositoryProvider.get());
  }

  public static void injectMPresenter(ForumEventListFragmentNew instance,
      ForumEventListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAppSettingsRepository(ForumEventListFragmentNew instance,
      AppSettingsRepository mAppSettingsRepository) {
    instance.mAppSettingsRepository = mAppSettingsRepository;
  }

  public static void injectMForumSettingRepository(ForumEventListFragmentNew instance,
      ForumSettingRepository mForumSettingRepository) {
    instance.mForumSettingRepository = mForumSettingRepository;
  }

  public static void injectMConfigRepository(ForumEventListFragmentNew instance,
      ForumSettingRepository mConfigRepository) {
    instance.mConfigRepository = mConfigRepository;
  }
}

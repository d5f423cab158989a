/*
 * Fills the injected fields of a ForumGroupDetailFragment from five providers, as a Dagger
 * MembersInjector. The constructor, or create, keeps the providers. injectMembers then calls get()
 * on each provider and passes the value to a static helper that assigns one field on the fragment.
 * The ForumSettingRepository provider feeds two fields, mForumSettingRepository and
 * mConfigRepository, through two separate get() calls. Both fields therefore hold one object only
 * if that provider returns the same instance each time.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.presenter.ForumGroupDetailPresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumGroupDetailFragment_MembersInjector implements MembersInjector<ForumGroupDetailFragment> {
  private final Provider<ForumGroupDetailPresenter> mPresenterProvider;

  private final Provider<ClassicFaceFactory> mFaceFactoryProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  private final Provider<ForumHelper> mForumHelperProvider;

  /**
   * A single provider serves two fragment fields, so it is read twice during each injection.
   */
  private final Provider<ForumSettingRepository> mConfigRepositoryAndMForumSettingRepositoryProvider;

  public ForumGroupDetailFragment_MembersInjector(
      Provider<ForumGroupDetailPresenter> mPresenterProvider,
      Provider<ClassicFaceFactory> mFaceFactoryProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<ForumHelper> mForumHelperProvider,
      Provider<ForumSettingRepository> mConfigRepositoryAndMForumSettingRepositoryProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFaceFactoryProvider = mFaceFactoryProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    this.mForumHelperProvider = mForumHelperProvider;
    this.mConfigRepositoryAndMForumSettingRepositoryProvider = mConfigRepositoryAndMForumSettingRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the providers in the same order.
   */
  public static MembersInjector<ForumGroupDetailFragment> create(
      Provider<ForumGroupDetailPresenter> mPresenterProvider,
      Provider<ClassicFaceFactory> mFaceFactoryProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<ForumHelper> mForumHelperProvider,
      Provider<ForumSettingRepository> mConfigRepositoryAndMForumSettingRepositoryProvider) {
    return new ForumGroupDetailFragment_MembersInjector(mPresenterProvider, mFaceFactoryProvider, mAppSettingsRepositoryProvider, mForumHelperProvider, mConfigRepositoryAndMForumSettingRepositoryProvider);
  }

  @Override
  public void injectMembers(ForumGroupDetailFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMFaceFactory(instance, mFaceFactoryProvider.get());
    injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    injectMForumHelper(instance, mForumHelperProvider.get());
    injectMForumSettingRepository(instance, mConfigRepositoryAndMForumSettingRepositoryProvider.get());
    injectMConfigRepository(instance, mConfigRepositoryAndMForumSettingRepositoryProvider.get());
  }

  /**
   * The static setters write the fragment's fields directly, so those fields cannot be private,
   * and a null argument is stored as given.
   */
  public static void injectMPresenter(ForumGroupDetailFragment instance,
      ForumGroupDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMFaceFactory(ForumGroupDetailFragment instance,
      ClassicFaceFactory mFaceFactory) {
    instance.mFaceFactory = mFaceFactory;
  }

  public static void injectMAppSettingsRepository(ForumGroupDetailFragment instance,
      AppSettingsRepository mAppSettingsRepository) {
    instance.mAppSettingsRepository = mAppSettingsRepository;
  }

  public static void injectMForumHelper(ForumGroupDetailFragment instance,
      ForumHelper mForumHelper) {
    instance.mForumHelper = mForumHelper;
  }

  public static void injectMForumSettingRepository(ForumGroupDetailFragment instance,
      ForumSettingRepository mForumSettingRepository) {
    instance.mForumSettingRepository = mForumSettingRepository;
  }

  /**
   * Receives a ForumSettingRepository, the same type as injectMForumSettingRepository, but writes
   * the separate mConfigRepository field.
   */
  public static void injectMConfigRepository(ForumGroupDetailFragment instance,
      ForumSettingRepository mConfigRepository) {
    instance.mConfigRepository = mConfigRepository;
  }
}

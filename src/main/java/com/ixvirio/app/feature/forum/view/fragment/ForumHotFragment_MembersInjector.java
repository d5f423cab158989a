/*
 * Sets the injected fields of a ForumHotFragment from four providers, as a Dagger MembersInjector.
 * The providers are stored at construction. Each injectMembers call reads them and assigns the
 * results through one static setter per field. The ForumSettingRepository provider is read twice,
 * once for mForumSettingRepository and once for mConfigRepository, so the two fields share an
 * instance only when that provider hands back the same one.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.presenter.ForumHotPresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumHotFragment_MembersInjector implements MembersInjector<ForumHotFragment> {
  private final Provider<ClassicFaceFactory> mFaceFactoryProvider;

  private final Provider<ForumHotPresenter> mPresenterProvider;

  /**
   * Backs both repository fields of the fragment; see injectMembers.
   */
  private final Provider<ForumSettingRepository> mConfigRepositoryAndMForumSettingRepositoryProvider;

  private final Provider<ForumHelper> mForumHelperProvider;

  public ForumHotFragment_MembersInjector(Provider<ClassicFaceFactory> mFaceFactoryProvider,
      Provider<ForumHotPresenter> mPresenterProvider,
      Provider<ForumSettingRepository> mConfigRepositoryAndMForumSettingRepositoryProvider,
      Provider<ForumHelper> mForumHelperProvider) {
    this.mFaceFactoryProvider = mFaceFactoryProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mConfigRepositoryAndMForumSettingRepositoryProvider = mConfigRepositoryAndMForumSettingRepositoryProvider;
    this.mForumHelperProvider = mForumHelperProvider;
  }

  public static MembersInjector<ForumHotFragment> create(
      Provider<ClassicFaceFactory> mFaceFactoryProvider,
      Provider<ForumHotPresenter> mPresenterProvider,
      Provider<ForumSettingRepository> mConfigRepositoryAndMForumSettingRepositoryProvider,
      Provider<ForumHelper> mForumHelperProvider) {
    return new ForumHotFragment_MembersInjector(mFaceFactoryProvider, mPresenterProvider, mConfigRepositoryAndMForumSettingRepositoryProvider, mForumHelperProvider);
  }

  @Override
  public void injectMembers(ForumHotFragment instance) {
    injectMFaceFactory(instance, mFaceFactoryProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMForumSettingRepository(instance, mConfigRepositoryAndMForumSettingRepositoryProvider.get());
    injectMForumHelper(instance, mForumHelperProvider.get());
    injectMConfigRepository(instance, mConfigRepositoryAndMForumSettingRepositoryProvider.get());
  }

  public static void injectMFaceFactory(ForumHotFragment instance,
      ClassicFaceFactory mFaceFactory) {
    instance.mFaceFactory = mFaceFactory;
  }

  /**
   * Direct field writes like this one need the target field to be visible within the package.
   */
  public static void injectMPresenter(ForumHotFragment instance, ForumHotPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMForumSettingRepository(ForumHotFragment instance,
      ForumSettingRepository mForumSettingRepository) {
    instance.mForumSettingRepository = mForumSettingRepository;
  }

  public static void injectMForumHelper(ForumHotFragment instance, ForumHelper mForumHelper) {
    instance.mForumHelper = mForumHelper;
  }

  /**
   * Takes the same type as injectMForumSettingRepository but fills mConfigRepository instead.
   */
  public static void injectMConfigRepository(ForumHotFragment instance,
      ForumSettingRepository mConfigRepository) {
    instance.mConfigRepository = mConfigRepository;
  }
}

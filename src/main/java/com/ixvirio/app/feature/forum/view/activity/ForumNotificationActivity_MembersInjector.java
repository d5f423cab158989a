/*
 * Fills the five @Inject fields of ForumNotificationActivity from Dagger providers. injectMembers
 * takes one instance from each provider on every call and assigns them in a fixed order: face
 * factory, presenter, app settings repository, forum helper, then forum settings repository. The
 * static inject methods set a single field each; they write the protected fields directly, which
 * relies on this class sharing the activity's package.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.presenter.ForumNotificationPresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumNotificationActivity_MembersInjector implements MembersInjector<ForumNotificationActivity> {
  /**
   * One provider per injected field. They are set once in the constructor and queried again on
   * every injectMembers call, so whether instances are shared depends on each provider's binding.
   */
  private final Provider<ClassicFaceFactory> mFaceFactoryProvider;

  private final Provider<ForumNotificationPresenter> mPresenterProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  private final Provider<ForumHelper> mForumHelperProvider;

  private final Provider<ForumSettingRepository> mForumSettingRepositoryProvider;

  public ForumNotificationActivity_MembersInjector(
      Provider<ClassicFaceFactory> mFaceFactoryProvider,
      Provider<ForumNotificationPresenter> mPresenterProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<ForumHelper> mForumHelperProvider,
      Provider<ForumSettingRepository> mForumSettingRepositoryProvider) {
    this.mFaceFactoryProvider = mFaceFactoryProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    this.mForumHelperProvider = mForumHelperProvider;
    this.mForumSettingRepositoryProvider = mForumSettingRepositoryProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; it only wraps the providers
   * and fetches nothing yet.
   */
  public static MembersInjector<ForumNotificationActivity> create(
      Provider<ClassicFaceFactory> mFaceFactoryProvider,
      Provider<ForumNotificationPresenter> mPresenterProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<ForumHelper> mForumHelperProvider,
      Provider<ForumSettingRepository> mForumSettingRepositoryProvider) {
    return new ForumNotificationActivity_MembersInjector(
        mFaceFactoryProvider,
        mPresenterProvider,
        mAppSettingsRepositoryProvider,
        mForumHelperProvider,
        mForumSettingRepositoryProvider);
  }

  @Override
  public void injectMembers(ForumNotificationActivity instance) {
    injectMFaceFactory(instance, mFaceFactoryProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    injectMForumHelper(instance, mForumHelperProvider.get());
    injectMForumSettingRepository(instance, mForumSettingRepositoryProvider.get());
  }

  /**
   * Assigns the given face factory as-is; the other static inject methods below do the same for
   * their own field.
   */
  public static void injectMFaceFactory(ForumNotificationActivity instance,
      ClassicFaceFactory mFaceFactory) {
    instance.mFaceFactory = mFaceFactory;
  }

  public static void injectMPresenter(ForumNotificationActivity instance,
      ForumNotificationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAppSettingsRepository(ForumNotificationActivity instance,
      AppSettingsRepository mAppSettingsRepository) {
    instance.mAppSettingsRepository = mAppSettingsRepository;
  }

  public static void injectMForumHelper(ForumNotificationActivity instance,
      ForumHelper mForumHelper) {
    instance.mForumHelper = mForumHelper;
  }

  public static void injectMForumSettingRepository(ForumNotificationActivity instance,
      ForumSettingRepository mForumSettingRepository) {
    instance.mForumSettingRepository = mForumSettingRepository;
  }
}

/*
 * Fills the four injectable fields of a ForumUserActivity from Dagger providers: a presenter, a
 * ForumSettingRepository stored as mConfigRepository, a ForumHelper and a UserConfigRepository.
 * The static create factory keeps the providers. Each injectMembers call asks every provider for
 * an instance and hands it to a static setter. That setter writes straight to the activity's
 * field, so those fields must be reachable from this package. Each setter can also be called on
 * its own to set a single field.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.presenter.ForumUserPresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumUserActivity_MembersInjector implements MembersInjector<ForumUserActivity> {
  private final Provider<ForumUserPresenter> mPresenterProvider;

  private final Provider<ForumSettingRepository> mConfigRepositoryProvider;

  private final Provider<ForumHelper> mForumHelperProvider;

  private final Provider<UserConfigRepository> mUserConfigRepositoryProvider;

  /**
   * Keeps the providers without calling them, so no dependency is built until injectMembers runs.
   */
  public ForumUserActivity_MembersInjector(
      Provider<ForumUserPresenter> mPresenterProvider,
      Provider<ForumSettingRepository> mConfigRepositoryProvider,
      Provider<ForumHelper> mForumHelperProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mConfigRepositoryProvider = mConfigRepositoryProvider;
    this.mForumHelperProvider = mForumHelperProvider;
    this.mUserConfigRepositoryProvider = mUserConfigRepositoryProvider;
  }

  public static MembersInjector<ForumUserActivity> create(
      Provider<ForumUserPresenter> mPresenterProvider,
      Provider<ForumSettingRepository> mConfigRepositoryProvider,
      Provider<ForumHelper> mForumHelperProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider) {
    return new ForumUserActivity_MembersInjector(
        mPresenterProvider,
        mConfigRepositoryProvider,
        mForumHelperProvider,
        mUserConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(ForumUserActivity instance) {
    // Instances are fetched in a fixed order: presenter, settings repository, helper, user config.
    // If one get() throws, the fields after it stay unset. A second call on the same activity
    // replaces all four with whatever the providers return then.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMConfigRepository(instance, mConfigRepositoryProvider.get());
    injectMForumHelper(instance, mForumHelperProvider.get());
    injectMUserConfigRepository(instance, mUserConfigRepositoryProvider.get());
  }

  public static void injectMPresenter(
      ForumUserActivity instance, ForumUserPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * The ForumSettingRepository goes into the field named mConfigRepository; the parameter and
   * provider names follow that field name rather than the type.
   */
  public static void injectMConfigRepository(
      ForumUserActivity instance, ForumSettingRepository mConfigRepository) {
    instance.mConfigRepository = mConfigRepository;
  }

  public static void injectMForumHelper(ForumUserActivity instance, ForumHelper mForumHelper) {
    instance.mForumHelper = mForumHelper;
  }

  public static void injectMUserConfigRepository(
      ForumUserActivity instance, UserConfigRepository mUserConfigRepository) {
    instance.mUserConfigRepository = mUserConfigRepository;
  }
}

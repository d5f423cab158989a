/*
 * Sets the four @Inject fields of ForumSettingActivity from Dagger providers. injectMembers takes
 * one value from each provider and assigns it through the matching static method. The order is:
 * settings repository, user repository, user config repository, then helper. The static methods
 * are public, so a single field can also be set on its own.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumSettingActivity_MembersInjector implements MembersInjector<ForumSettingActivity> {
  /**
   * Only stored here; get() is called on each provider once per injectMembers call.
   */
  private final Provider<ForumSettingRepository> mForumSettingRepositoryProvider;

  private final Provider<ForumUserRepository> mForumUserRepositoryProvider;

  private final Provider<UserConfigRepository> mUserConfigRepositoryProvider;

  private final Provider<ForumHelper> mForumHelperProvider;

  public ForumSettingActivity_MembersInjector(
      Provider<ForumSettingRepository> mForumSettingRepositoryProvider,
      Provider<ForumUserRepository> mForumUserRepositoryProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider,
      Provider<ForumHelper> mForumHelperProvider) {
    this.mForumSettingRepositoryProvider = mForumSettingRepositoryProvider;
    this.mForumUserRepositoryProvider = mForumUserRepositoryProvider;
    this.mUserConfigRepositoryProvider = mUserConfigRepositoryProvider;
    this.mForumHelperProvider = mForumHelperProvider;
  }

  /**
   * Factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ForumSettingActivity> create(
      Provider<ForumSettingRepository> mForumSettingRepositoryProvider,
      Provider<ForumUserRepository> mForumUserRepositoryProvider,
      Provider<UserConfigRepository> mUserConfigRepositoryProvider,
      Provider<ForumHelper> mForumHelperProvider) {
    return new ForumSettingActivity_MembersInjector(
        mForumSettingRepositoryProvider,
        mForumUserRepositoryProvider,
        mUserConfigRepositoryProvider,
        mForumHelperProvider);
  }

  /**
   * If a provider throws, the fields after it in this order stay unset.
   */
  @Override
  public void injectMembers(ForumSettingActivity instance) {
    injectMForumSettingRepository(instance, mForumSettingRepositoryProvider.get());
    injectMForumUserRepository(instance, mForumUserRepositoryProvider.get());
    injectMUserConfigRepository(instance, mUserConfigRepositoryProvider.get());
    injectMForumHelper(instance, mForumHelperProvider.get());
  }

  /**
   * Writes straight to the field, which is why the activity declares these fields protected rather
   * than private.
   */
  public static void injectMForumSettingRepository(
      ForumSettingActivity instance, ForumSettingRepository mForumSettingRepository) {
    instance.mForumSettingRepository = mForumSettingRepository;
  }

  public static void injectMForumUserRepository(
      ForumSettingActivity instance, ForumUserRepository mForumUserRepository) {
    instance.mForumUserRepository = mForumUserRepository;
  }

  public static void injectMUserConfigRepository(
      ForumSettingActivity instance, UserConfigRepository mUserConfigRepository) {
    instance.mUserConfigRepository = mUserConfigRepository;
  }

  public static void injectMForumHelper(
      ForumSettingActivity instance, ForumHelper mForumHelper) {
    instance.mForumHelper = mForumHelper;
  }
}

/*
 * Sets the two injected fields of ForumGroupDetailActivity from Dagger providers. Its
 * injectMembers runs when the forum component injects the activity, filling mForumHelper first and
 * then mAppSettingsRepository. The static setters write the protected fields directly, so this
 * class has to stay in the activity's package.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumGroupDetailActivity_MembersInjector implements MembersInjector<ForumGroupDetailActivity> {
  private final Provider<ForumHelper> mForumHelperProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  /**
   * Keeps the providers, not the objects; get is called on each one every time injectMembers runs.
   */
  public ForumGroupDetailActivity_MembersInjector(Provider<ForumHelper> mForumHelperProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    this.mForumHelperProvider = mForumHelperProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  /**
   * Static factory that only forwards both providers to the constructor.
   */
  public static MembersInjector<ForumGroupDetailActivity> create(
      Provider<ForumHelper> mForumHelperProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {
    return new ForumGroupDetailActivity_MembersInjector(
        mForumHelperProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * Whether each get returns a new or a shared instance depends on the provider's scope, not on
   * this class.
   */
  @Override
  public void injectMembers(ForumGroupDetailActivity instance) {
    injectMForumHelper(instance, mForumHelperProvider.get());
    injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }

  public static void injectMForumHelper(
      ForumGroupDetailActivity instance, ForumHelper mForumHelper) {
    instance.mForumHelper = mForumHelper;
  }

  public static void injectMAppSettingsRepository(
      ForumGroupDetailActivity instance,
      AppSettingsRepository mAppSettingsRepository) {
    instance.mAppSettingsRepository = mAppSettingsRepository;
  }
}

/*
 * Dagger members injector for ForumEventDetailActivity. It holds one provider for each of the
 * activity's six @Inject fields. injectMembers asks each provider once and writes the results
 * straight into the activity's fields through static per-field methods, which the component can
 * also call one at a time.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.presenter.ForumEventDetailPresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.utils.ForumShare;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumEventDetailActivity_MembersInjector implements MembersInjector<ForumEventDetailActivity> {
  /**
   * The type is ForumTopicAdapter, even though the field it fills is named mForumEventAdapter.
   */
  private final Provider<ForumTopicAdapter> mForumEventAdapterProvider;

  private final Provider<ForumEventDetailPresenter> mPresenterProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  private final Provider<ForumShare> mForumShareProvider;

  private final Provider<ForumHelper> mForumHelperProvider;

  /**
   * Supplies a ForumSettingRepository for the activity field named mConfigRepository.
   */
  private final Provider<ForumSettingRepository> mConfigRepositoryProvider;

  /**
   * The arguments come in the same order as in create and injectMembers; a provider passed in the
   * wrong position would not compile if its type differs.
   */
  public ForumEventDetailActivity_MembersInjector(
      Provider<ForumTopicAdapter> mForumEventAdapterProvider,
      Provider<ForumEventDetailPresenter> mPresenterProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<ForumShare> mForumShareProvider, Provider<ForumHelper> mForumHelperProvider,
      Provider<ForumSettingRepository> mConfigRepositoryProvider) {
    this.mForumEventAdapterProvider = mForumEventAdapterProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    this.mForumShareProvider = mForumShareProvider;
    this.mForumHelperProvider = mForumHelperProvider;
    this.mConfigRepositoryProvider = mConfigRepositoryProvider;
  }

  public static MembersInjector<ForumEventDetailActivity> create(
      Provider<ForumTopicAdapter> mForumEventAdapterProvider,
      Provider<ForumEventDetailPresenter> mPresenterProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<ForumShare> mForumShareProvider, Provider<ForumHelper> mForumHelperProvider,
      Provider<ForumSettingRepository> mConfigRepositoryProvider) {
    // A static factory that forwards all six providers unchanged to the constructor.
    return new ForumEventDetailActivity_MembersInjector(mForumEventAdapterProvider, mPresenterProvider, mAppSettingsRepositoryProvider, mForumShareProvider, mForumHelperProvider, mConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(ForumEventDetailActivity instance) {
    // The fields are set in declaration order, one provider get() each. Whether a value is shared
    // between activities depends on the binding's scope.
    injectMForumEventAdapter(instance, mForumEventAdapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
    injectMForumShare(instance, mForumShareProvider.get());
    injectMForumHelper(instance, mForumHelperProvider.get());
    injectMConfigRepository(instance, mConfigRepositoryProvider.get());
  }

  public static void injectMForumEventAdapter(ForumEventDetailActivity instance,
      ForumTopicAdapter mForumEventAdapter) {
    // Direct field writes require the activity's fields to be non-private and in this package.
    instance.mForumEventAdapter = mForumEventAdapter;
  }

  public static void injectMPresenter(ForumEventDetailActivity instance,
      ForumEventDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAppSettingsRepository(ForumEventDetailActivity instance,
      AppSettingsRepository mAppSettingsRepository) {
    instance.mAppSettingsRepository = mAppSettingsRepository;
  }

  public static void injectMForumShare(ForumEventDetailActivity instance, ForumShare mForumShare) {
    instance.mForumShare = mForumShare;
  }

  public static void injectMForumHelper(ForumEventDetailActivity instance, ForumHelper mForumHelper) {
    instance.mForumHelper = mForumHelper;
  }

  public static void injectMConfigRepository(ForumEventDetailActivity instance,
      ForumSettingRepository mConfigRepository) {
    // The last of the six setters. It fills the settings repository under the field name
    // mConfigRepository.
    instance.mConfigRepository = mConfigRepository;
  }
}

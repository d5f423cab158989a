/*
 * Fills the seven injected fields of ForumTopicActivity from Dagger providers. Each field has its
 * own Provider, captured when the injector is built. injectMembers asks each provider for a value
 * once per call and assigns it through the matching public static method, so a single field can
 * also be set without running the whole injector. No value is requested until injectMembers or a
 * static method runs.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.model.mapper.TopicModelMapper;
import com.ixvirio.app.feature.forum.presenter.ForumTopicPresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.utils.ForumShare;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumTopicActivity_MembersInjector implements MembersInjector<ForumTopicActivity> {
  private final Provider<ForumTopicPresenter> mPresenterProvider;

  private final Provider<ForumTopicAdapter> mForumTopicAdapterProvider;

  private final Provider<ForumShare> mForumShareProvider;

  private final Provider<ForumHelper> mForumHelperProvider;

  private final Provider<TopicModelMapper> mapperProvider;

  /**
   * Supplies a ForumSettingRepository, which ends up in the activity's mConfigRepository field.
   */
  private final Provider<ForumSettingRepository> mConfigRepositoryProvider;

  private final Provider<ForumRepository> forumRepositoryProvider;

  /**
   * Only stores the providers; no instance is requested at this point, so building the injector
   * creates no presenter, adapter or repository.
   */
  public ForumTopicActivity_MembersInjector(
      Provider<ForumTopicPresenter> mPresenterProvider,
      Provider<ForumTopicAdapter> mForumTopicAdapterProvider,
      Provider<ForumShare> mForumShareProvider,
      Provider<ForumHelper> mForumHelperProvider,
      Provider<TopicModelMapper> mapperProvider,
      Provider<ForumSettingRepository> mConfigRepositoryProvider,
      Provider<ForumRepository> forumRepositoryProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mForumTopicAdapterProvider = mForumTopicAdapterProvider;
    this.mForumShareProvider = mForumShareProvider;
    this.mForumHelperProvider = mForumHelperProvider;
    this.mapperProvider = mapperProvider;
    this.mConfigRepositoryProvider = mConfigRepositoryProvider;
    this.forumRepositoryProvider = forumRepositoryProvider;
  }

  /**
   * Factory equivalent to the constructor; the arguments must come in the same order because each
   * is stored by position.
   */
  public static MembersInjector<ForumTopicActivity> create(
      Provider<ForumTopicPresenter> mPresenterProvider,
      Provider<ForumTopicAdapter> mForumTopicAdapterProvider,
      Provider<ForumShare> mForumShareProvider,
      Provider<ForumHelper> mForumHelperProvider,
      Provider<TopicModelMapper> mapperProvider,
      Provider<ForumSettingRepository> mConfigRepositoryProvider,
      Provider<ForumRepository> forumRepositoryProvider) {
    return new ForumTopicActivity_MembersInjector(
        mPresenterProvider,
        mForumTopicAdapterProvider,
        mForumShareProvider,
        mForumHelperProvider,
        mapperProvider,
        mConfigRepositoryProvider,
        forumRepositoryProvider);
  }

  /**
   * Assigns the fields in a fixed order with the presenter first; if any provider throws, the
   * fields after it stay unset.
   */
  @Override
  public void injectMembers(ForumTopicActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMForumTopicAdapter(instance, mForumTopicAdapterProvider.get());
    injectMForumShare(instance, mForumShareProvider.get());
    injectMForumHelper(instance, mForumHelperProvider.get());
    injectMapper(instance, mapperProvider.get());
    injectMConfigRepository(instance, mConfigRepositoryProvider.get());
    injectForumRepository(instance, forumRepositoryProvider.get());
  }

  /**
   * Assigns directly to the field, so each field set here must be non-private in
   * ForumTopicActivity and reachable from this package.
   */
  public static void injectMPresenter(
      ForumTopicActivity instance, ForumTopicPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMForumTopicAdapter(
      ForumTopicActivity instance, ForumTopicAdapter mForumTopicAdapter) {
    instance.mForumTopicAdapter = mForumTopicAdapter;
  }

  public static void injectMForumShare(
      ForumTopicActivity instance, ForumShare mForumShare) {
    instance.mForumShare = mForumShare;
  }

  public static void injectMForumHelper(
      ForumTopicActivity instance, ForumHelper mForumHelper) {
    instance.mForumHelper = mForumHelper;
  }

  public static void injectMapper(
      ForumTopicActivity instance, TopicModelMapper mapper) {
    instance.mapper = mapper;
  }

  /**
   * The method name follows the field mConfigRepository, even though the value is a
   * ForumSettingRepository.
   */
  public static void injectMConfigRepository(
      ForumTopicActivity instance, ForumSettingRepository mConfigRepository) {
    instance.mConfigRepository = mConfigRepository;
  }

  public static void injectForumRepository(
      ForumTopicActivity instance, ForumRepository forumRepository) {
    instance.forumRepository = forumRepository;
  }
}

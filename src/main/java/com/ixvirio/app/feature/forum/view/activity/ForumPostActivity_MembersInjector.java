/*
 * Fills the three injectable fields of `ForumPostActivity` from Dagger providers, each assigned
 * directly into the activity's fields. The static `inject…` methods let a caller set a single
 * field by itself, while `injectMembers` sets all three in a row.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.presenter.ForumPostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injectable field; `create` is the factory entry and simply calls the
 * constructor.
 */
public final class ForumPostActivity_MembersInjector
    implements MembersInjector<ForumPostActivity> {
  private final Provider<ClassicFaceFactory> mClassicFaceFactoryProvider;

  private final Provider<ForumPostPresenter> mPresenterProvider;

  private final Provider<ForumSettingRepository> mForumSettingRepositoryProvider;

  public ForumPostActivity_MembersInjector(
      Provider<ClassicFaceFactory> mClassicFaceFactoryProvider,
      Provider<ForumPostPresenter> mPresenterProvider,
      Provider<ForumSettingRepository> mForumSettingRepositoryProvider) {
    this.mClassicFaceFactoryProvider = mClassicFaceFactoryProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mForumSettingRepositoryProvider = mForumSettingRepositoryProvider;
  }

  public static MembersInjector<ForumPostActivity> create(
      Provider<ClassicFaceFactory> mClassicFaceFactoryProvider,
      Provider<ForumPostPresenter> mPresenterProvider,
      Provider<ForumSettingRepository> mForumSettingRepositoryProvider) {
    return new ForumPostActivity_MembersInjector(mClassicFaceFactoryProvider, mPresenterProvider, mForumSettingRepositoryProvider);
  }

  @Override
  public void injectMembers(ForumPostActivity instance) {
    // Each call asks its provider for a value at injection time and writes it straight into the
    // target instance's field. The activity's `init` later relies on `mPresenter` being set.
    injectMClassicFaceFactory(instance, mClassicFaceFactoryProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMForumSettingRepository(instance, mForumSettingRepositoryProvider.get());
  }

  /**
   * Direct field assignment works here because the target fields are protected and this class sits
   * in the activity's package.
   */
  public static void injectMClassicFaceFactory(ForumPostActivity instance, ClassicFaceFactory mClassicFaceFactory) {
    instance.mClassicFaceFactory = mClassicFaceFactory;
  }

  public static void injectMPresenter(ForumPostActivity instance, ForumPostPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMForumSettingRepository(ForumPostActivity instance, ForumSettingRepository mForumSettingRepository) {
    instance.mForumSettingRepository = mForumSettingRepository;
  }
}

/*
 * Dagger members injector for ForumEditUserInfoActivity. It writes a ForumProfilePresenter and a
 * ForumUserRepository from their providers into the activity's two @Inject fields.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.feature.forum.presenter.ForumProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumEditUserInfoActivity_MembersInjector implements MembersInjector<ForumEditUserInfoActivity> {
  private final Provider<ForumProfilePresenter> mPresenterProvider;

  private final Provider<ForumUserRepository> mForumUserRepositoryProvider;

  public ForumEditUserInfoActivity_MembersInjector(
      Provider<ForumProfilePresenter> mPresenterProvider,
      Provider<ForumUserRepository> mForumUserRepositoryProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mForumUserRepositoryProvider = mForumUserRepositoryProvider;
  }

  public static MembersInjector<ForumEditUserInfoActivity> create(
      Provider<ForumProfilePresenter> mPresenterProvider,
      Provider<ForumUserRepository> mForumUserRepositoryProvider) {
    return new ForumEditUserInfoActivity_MembersInjector(mPresenterProvider, mForumUserRepositoryProvider);
  }

  @Override
  public void injectMembers(ForumEditUserInfoActivity instance) {
    // Both fields are set on each call, presenter first, and each provider is asked once.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMForumUserRepository(instance, mForumUserRepositoryProvider.get());
  }

  public static void injectMPresenter(ForumEditUserInfoActivity instance,
      ForumProfilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * Each static method sets one field, so the component can also inject a single field on its own.
   * Direct assignment works because this class shares the activity's package.
   */
  public static void injectMForumUserRepository(ForumEditUserInfoActivity instance,
      ForumUserRepository mForumUserRepository) {
    instance.mForumUserRepository = mForumUserRepository;
  }
}

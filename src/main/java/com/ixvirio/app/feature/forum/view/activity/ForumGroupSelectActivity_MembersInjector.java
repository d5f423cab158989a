/*
 * Sets the injected mPresenter field of ForumGroupSelectActivity from a Dagger provider when the
 * forum component injects the activity. The static setter writes the protected field directly, so
 * this class must stay in the activity's package.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.feature.forum.presenter.ForumGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumGroupSelectActivity_MembersInjector implements MembersInjector<ForumGroupSelectActivity> {
  private final Provider<ForumGroupPresenter> mPresenterProvider;

  public ForumGroupSelectActivity_MembersInjector(
      Provider<ForumGroupPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForumGroupSelectActivity> create(
      Provider<ForumGroupPresenter> mPresenterProvider) {
    return new ForumGroupSelectActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Calls get on the provider each time, so whether the presenter is shared depends on the
   * provider's scope.
   */
  @Override
  public void injectMembers(ForumGroupSelectActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ForumGroupSelectActivity instance, ForumGroupPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

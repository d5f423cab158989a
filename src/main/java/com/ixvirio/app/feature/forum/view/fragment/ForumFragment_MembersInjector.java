/*
 * Sets ForumFragment's two @Inject fields for Dagger: injectMembers asks each provider for a value
 * and writes it straight into the fragment.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import com.ixvirio.app.feature.forum.presenter.ForumHomePresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumFragment_MembersInjector implements MembersInjector<ForumFragment> {
  private final Provider<ForumHomePresenter> mPresenterProvider;

  private final Provider<ForumHelper> mForumHelperProvider;

  public ForumFragment_MembersInjector(
      Provider<ForumHomePresenter> mPresenterProvider,
      Provider<ForumHelper> mForumHelperProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mForumHelperProvider = mForumHelperProvider;
  }

  public static MembersInjector<ForumFragment> create(
      Provider<ForumHomePresenter> mPresenterProvider,
      Provider<ForumHelper> mForumHelperProvider) {
    return new ForumFragment_MembersInjector(mPresenterProvider, mForumHelperProvider);
  }

  @Override
  public void injectMembers(ForumFragment instance) {
    // The presenter is set before the helper; whether get() returns a shared instance depends on
    // the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMForumHelper(instance, mForumHelperProvider.get());
  }

  /**
   * Static, so one field can be set without an injector instance; direct field access works
   * because the fields are protected and this class shares their package.
   */
  public static void injectMPresenter(ForumFragment instance, ForumHomePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMForumHelper(ForumFragment instance, ForumHelper mForumHelper) {
    instance.mForumHelper = mForumHelper;
  }
}

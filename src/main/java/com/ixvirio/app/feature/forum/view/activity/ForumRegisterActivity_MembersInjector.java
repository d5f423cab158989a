/*
 * Fills the presenter field of a ForumRegisterActivity from a Provider. injectMembers asks the
 * provider for an instance on each call and passes it to injectMPresenter. injectMPresenter writes
 * the protected field directly, which works because this class is in the activity's package.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.feature.forum.presenter.ForumProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumRegisterActivity_MembersInjector
    implements MembersInjector<ForumRegisterActivity> {
  private final Provider<ForumProfilePresenter> mPresenterProvider;

  public ForumRegisterActivity_MembersInjector(
      Provider<ForumProfilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForumRegisterActivity> create(
      Provider<ForumProfilePresenter> mPresenterProvider) {
    return new ForumRegisterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForumRegisterActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ForumRegisterActivity instance, ForumProfilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Dagger members injector for ForumEditNicknameActivity. It takes a ForumProfilePresenter from its
 * provider and writes it into the activity's mPresenter field.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.feature.forum.presenter.ForumProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumEditNicknameActivity_MembersInjector implements MembersInjector<ForumEditNicknameActivity> {
  private final Provider<ForumProfilePresenter> mPresenterProvider;

  public ForumEditNicknameActivity_MembersInjector(
      Provider<ForumProfilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForumEditNicknameActivity> create(
      Provider<ForumProfilePresenter> mPresenterProvider) {
    return new ForumEditNicknameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForumEditNicknameActivity instance) {
    // get() is called once per injection; whether the same presenter comes back each time depends
    // on how the binding is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ForumEditNicknameActivity instance,
      ForumProfilePresenter mPresenter) {
    // Assigns the protected field directly, which works because this class shares the activity's
    // package.
    instance.mPresenter = mPresenter;
  }
}

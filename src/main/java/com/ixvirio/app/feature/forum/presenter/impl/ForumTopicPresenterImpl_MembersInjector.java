/*
 * Fills the mForumHelper field of an existing ForumTopicPresenterImpl. injectMembers takes a fresh
 * value from the stored provider on each call and hands it to the static injectMForumHelper, which
 * the factory also calls directly after construction.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumTopicPresenterImpl_MembersInjector implements MembersInjector<ForumTopicPresenterImpl> {
  private final Provider<ForumHelper> mForumHelperProvider;

  public ForumTopicPresenterImpl_MembersInjector(Provider<ForumHelper> mForumHelperProvider) {
    this.mForumHelperProvider = mForumHelperProvider;
  }

  public static MembersInjector<ForumTopicPresenterImpl> create(
      Provider<ForumHelper> mForumHelperProvider) {
    return new ForumTopicPresenterImpl_MembersInjector(mForumHelperProvider);
  }

  @Override
  public void injectMembers(ForumTopicPresenterImpl instance) {
    injectMForumHelper(instance, mForumHelperProvider.get());
  }

  public static void injectMForumHelper(ForumTopicPresenterImpl instance,
      ForumHelper mForumHelper) {
    // The assignment reaches the field directly from the same package, so mForumHelper must stay
    // non-private in the presenter. A null helper is stored as given.
    instance.mForumHelper = mForumHelper;
  }
}

/*
 * Sets the mForumHelper field on a ForumReviewPresenterImpl that has already been built.
 * injectMembers takes a helper from the stored provider on each call. The static
 * injectMForumHelper does the same assignment and is the one the factory calls directly.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumReviewPresenterImpl_MembersInjector implements MembersInjector<ForumReviewPresenterImpl> {
  private final Provider<ForumHelper> mForumHelperProvider;

  public ForumReviewPresenterImpl_MembersInjector(Provider<ForumHelper> mForumHelperProvider) {
    this.mForumHelperProvider = mForumHelperProvider;
  }

  public static MembersInjector<ForumReviewPresenterImpl> create(
      Provider<ForumHelper> mForumHelperProvider) {
    return new ForumReviewPresenterImpl_MembersInjector(mForumHelperProvider);
  }

  @Override
  public void injectMembers(ForumReviewPresenterImpl instance) {
    injectMForumHelper(instance, mForumHelperProvider.get());
  }

  public static void injectMForumHelper(ForumReviewPresenterImpl instance,
      ForumHelper mForumHelper) {
    // This is a plain field write from the same package, so mForumHelper in the presenter must not
    // be private. The write is not checked for null.
    instance.mForumHelper = mForumHelper;
  }
}

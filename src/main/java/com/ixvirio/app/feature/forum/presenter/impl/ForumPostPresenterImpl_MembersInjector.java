/*
 * Sets the field-injected ForumHelper on an existing ForumPostPresenterImpl: injectMembers fetches
 * a helper from the stored provider on each call, and the static injectMForumHelper writes the
 * protected field directly, which compiles because both classes share a package.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumPostPresenterImpl_MembersInjector implements MembersInjector<ForumPostPresenterImpl> {
  private final Provider<ForumHelper> mForumHelperProvider;

  public ForumPostPresenterImpl_MembersInjector(Provider<ForumHelper> mForumHelperProvider) {
    this.mForumHelperProvider = mForumHelperProvider;
  }

  public static MembersInjector<ForumPostPresenterImpl> create(
      Provider<ForumHelper> mForumHelperProvider) {
    return new ForumPostPresenterImpl_MembersInjector(mForumHelperProvider);
  }

  @Override
  public void injectMembers(ForumPostPresenterImpl instance) {
    injectMForumHelper(instance, mForumHelperProvider.get());
  }

  public static void injectMForumHelper(
      ForumPostPresenterImpl instance, ForumHelper mForumHelper) {
    instance.mForumHelper = mForumHelper;
  }
}

/*
 * Dagger members injector that sets the ForumHelper field of an existing ForumReplyPresenterImpl.
 * injectMembers pulls a helper from the provider and hands it to the static injectMForumHelper,
 * which the factory also calls directly.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumReplyPresenterImpl_MembersInjector implements MembersInjector<ForumReplyPresenterImpl> {
  private final Provider<ForumHelper> mForumHelperProvider;

  public ForumReplyPresenterImpl_MembersInjector(Provider<ForumHelper> mForumHelperProvider) {
    this.mForumHelperProvider = mForumHelperProvider;
  }

  public static MembersInjector<ForumReplyPresenterImpl> create(Provider<ForumHelper> mForumHelperProvider) {
    return new ForumReplyPresenterImpl_MembersInjector(mForumHelperProvider);
  }

  @Override
  public void injectMembers(ForumReplyPresenterImpl instance) {
    injectMForumHelper(instance, mForumHelperProvider.get());
  }

  public static void injectMForumHelper(ForumReplyPresenterImpl instance, ForumHelper mForumHelper) {
    // A direct field write, allowed because the field is protected and this class is in the same
    // package.
    instance.mForumHelper = mForumHelper;
  }
}

/*
 * Supplies ForumReviewApi instances. The factory holds no providers, so create() returns one
 * shared INSTANCE, while each get() builds a new ForumReviewApi with no member injection.
 */
package com.ixvirio.app.data.net.forum;

import dagger.internal.Factory;

public final class ForumReviewApi_Factory implements Factory<ForumReviewApi> {
  private static final ForumReviewApi_Factory INSTANCE = new ForumReviewApi_Factory();

  @Override
  public ForumReviewApi get() {
    return provideInstance();
  }

  public static ForumReviewApi provideInstance() {
    return new ForumReviewApi();
  }

  public static ForumReviewApi_Factory create() {
    return INSTANCE;
  }

  public static ForumReviewApi newForumReviewApi() {
    return new ForumReviewApi();
  }
}

/*
 * Dagger factory for ForumUserInfoModelMapper. Each get() call and each static builder produces a
 * new mapper, whereas create() hands back the same shared factory object stored in INSTANCE every
 * time.
 */
package com.ixvirio.app.feature.forum.model.mapper;

import dagger.internal.Factory;

public final class ForumUserInfoModelMapper_Factory implements Factory<ForumUserInfoModelMapper> {
  private static final ForumUserInfoModelMapper_Factory INSTANCE = new ForumUserInfoModelMapper_Factory();

  @Override
  public ForumUserInfoModelMapper get() {
    return provideInstance();
  }

  public static ForumUserInfoModelMapper provideInstance() {
    return new ForumUserInfoModelMapper();
  }

  public static ForumUserInfoModelMapper_Factory create() {
    return INSTANCE;
  }

  public static ForumUserInfoModelMapper newForumUserInfoModelMapper() {
    return new ForumUserInfoModelMapper();
  }
}

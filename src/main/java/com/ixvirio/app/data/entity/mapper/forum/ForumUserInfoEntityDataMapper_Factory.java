/*
 * Supplies ForumUserInfoEntityDataMapper instances for dependency injection. get, provideInstance
 * and newForumUserInfoEntityDataMapper each create a new mapper, while create always returns the
 * one shared factory stored in INSTANCE.
 */
package com.ixvirio.app.data.entity.mapper.forum;

import dagger.internal.Factory;

public final class ForumUserInfoEntityDataMapper_Factory implements Factory<ForumUserInfoEntityDataMapper> {
  private static final ForumUserInfoEntityDataMapper_Factory INSTANCE = new ForumUserInfoEntityDataMapper_Factory();

  @Override
  public ForumUserInfoEntityDataMapper get() {
    return provideInstance();
  }

  public static ForumUserInfoEntityDataMapper provideInstance() {
    return new ForumUserInfoEntityDataMapper();
  }

  public static ForumUserInfoEntityDataMapper_Factory create() {
    return INSTANCE;
  }

  public static ForumUserInfoEntityDataMapper newForumUserInfoEntityDataMapper() {
    return new ForumUserInfoEntityDataMapper();
  }
}

/*
 * Supplies ForumSettingEntityDataMapper instances for dependency injection, and create always
 * hands out the shared INSTANCE factory.
 */
package com.ixvirio.app.data.entity.mapper.forum;

import dagger.internal.Factory;

public final class ForumSettingEntityDataMapper_Factory implements Factory<ForumSettingEntityDataMapper> {
  private static final ForumSettingEntityDataMapper_Factory INSTANCE = new ForumSettingEntityDataMapper_Factory();

  @Override
  public ForumSettingEntityDataMapper get() {
    // Each call builds a new mapper. Nothing in this factory enforces the @Singleton scope
    // declared on the mapper class.
    return provideInstance();
  }

  public static ForumSettingEntityDataMapper provideInstance() {
    return new ForumSettingEntityDataMapper();
  }

  public static ForumSettingEntityDataMapper_Factory create() {
    return INSTANCE;
  }

  public static ForumSettingEntityDataMapper newForumSettingEntityDataMapper() {
    return new ForumSettingEntityDataMapper();
  }
}

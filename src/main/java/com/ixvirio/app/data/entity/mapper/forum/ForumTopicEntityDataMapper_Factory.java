/*
 * Supplies ForumTopicEntityDataMapper instances for dependency injection. get, provideInstance and
 * newForumTopicEntityDataMapper each return a fresh mapper, while create always returns the single
 * shared INSTANCE factory.
 */
package com.ixvirio.app.data.entity.mapper.forum;

import dagger.internal.Factory;

public final class ForumTopicEntityDataMapper_Factory implements Factory<ForumTopicEntityDataMapper> {
  private static final ForumTopicEntityDataMapper_Factory INSTANCE = new ForumTopicEntityDataMapper_Factory();

  @Override
  public ForumTopicEntityDataMapper get() {
    return provideInstance();
  }

  public static ForumTopicEntityDataMapper provideInstance() {
    return new ForumTopicEntityDataMapper();
  }

  public static ForumTopicEntityDataMapper_Factory create() {
    return INSTANCE;
  }

  public static ForumTopicEntityDataMapper newForumTopicEntityDataMapper() {
    return new ForumTopicEntityDataMapper();
  }
}

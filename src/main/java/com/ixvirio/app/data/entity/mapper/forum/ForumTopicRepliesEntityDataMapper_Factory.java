/*
 * Supplies ForumTopicRepliesEntityDataMapper instances for dependency injection. get,
 * provideInstance and newForumTopicRepliesEntityDataMapper each construct a new mapper, while
 * create always returns the same static INSTANCE factory, which holds no state.
 */
package com.ixvirio.app.data.entity.mapper.forum;

import dagger.internal.Factory;

public final class ForumTopicRepliesEntityDataMapper_Factory implements Factory<ForumTopicRepliesEntityDataMapper> {
  private static final ForumTopicRepliesEntityDataMapper_Factory INSTANCE = new ForumTopicRepliesEntityDataMapper_Factory();

  @Override
  public ForumTopicRepliesEntityDataMapper get() {
    return provideInstance();
  }

  public static ForumTopicRepliesEntityDataMapper provideInstance() {
    return new ForumTopicRepliesEntityDataMapper();
  }

  public static ForumTopicRepliesEntityDataMapper_Factory create() {
    return INSTANCE;
  }

  public static ForumTopicRepliesEntityDataMapper newForumTopicRepliesEntityDataMapper() {
    return new ForumTopicRepliesEntityDataMapper();
  }
}

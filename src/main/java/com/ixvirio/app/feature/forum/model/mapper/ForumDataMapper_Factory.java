/*
 * Supplies ForumDataMapper instances for dependency injection. create returns one shared factory
 * held in a lazily loaded holder class, while get and the two static methods each build a new
 * mapper.
 */
package com.ixvirio.app.feature.forum.model.mapper;

import dagger.internal.Factory;

public final class ForumDataMapper_Factory implements Factory<ForumDataMapper> {
  @Override
  public ForumDataMapper get() {
    return provideInstance();
  }

  public static ForumDataMapper provideInstance() {
    return new ForumDataMapper();
  }

  public static ForumDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForumDataMapper newForumDataMapper() {
    return new ForumDataMapper();
  }

  private static final class InstanceHolder {
    private static final ForumDataMapper_Factory INSTANCE = new ForumDataMapper_Factory();
  }
}

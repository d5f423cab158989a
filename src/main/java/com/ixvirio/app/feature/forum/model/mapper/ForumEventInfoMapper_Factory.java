/*
 * Dagger factory for ForumEventInfoMapper. get() and the two static builders each return a new
 * mapper from the no-argument constructor, while create() returns the one shared factory held in
 * INSTANCE.
 */
package com.ixvirio.app.feature.forum.model.mapper;

import dagger.internal.Factory;

public final class ForumEventInfoMapper_Factory implements Factory<ForumEventInfoMapper> {
  private static final ForumEventInfoMapper_Factory INSTANCE = new ForumEventInfoMapper_Factory();

  @Override
  public ForumEventInfoMapper get() {
    return provideInstance();
  }

  public static ForumEventInfoMapper provideInstance() {
    return new ForumEventInfoMapper();
  }

  public static ForumEventInfoMapper_Factory create() {
    return INSTANCE;
  }

  public static ForumEventInfoMapper newForumEventInfoMapper() {
    return new ForumEventInfoMapper();
  }
}

/*
 * Supplies ForumCollegeModelMapper instances for dependency injection. create returns one shared
 * factory held in a lazily loaded holder class. get, provideInstance and
 * newForumCollegeModelMapper each build a fresh mapper with no arguments.
 */
package com.ixvirio.app.feature.forum.model.mapper;

import dagger.internal.Factory;

public final class ForumCollegeModelMapper_Factory implements Factory<ForumCollegeModelMapper> {
  @Override
  public ForumCollegeModelMapper get() {
    return provideInstance();
  }

  public static ForumCollegeModelMapper provideInstance() {
    return new ForumCollegeModelMapper();
  }

  public static ForumCollegeModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForumCollegeModelMapper newForumCollegeModelMapper() {
    return new ForumCollegeModelMapper();
  }

  private static final class InstanceHolder {
    private static final ForumCollegeModelMapper_Factory INSTANCE = new ForumCollegeModelMapper_Factory();
  }
}

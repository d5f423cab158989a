/*
 * Dagger factory for ForumReplyModelMapper. get() and the static builders each create a new mapper
 * from the no-argument constructor, while create() always returns the single INSTANCE factory.
 */
package com.ixvirio.app.feature.forum.model.mapper;

import dagger.internal.Factory;

public final class ForumReplyModelMapper_Factory implements Factory<ForumReplyModelMapper> {
  private static final ForumReplyModelMapper_Factory INSTANCE = new ForumReplyModelMapper_Factory();

  @Override
  public ForumReplyModelMapper get() {
    return provideInstance();
  }

  public static ForumReplyModelMapper provideInstance() {
    return new ForumReplyModelMapper();
  }

  public static ForumReplyModelMapper_Factory create() {
    return INSTANCE;
  }

  public static ForumReplyModelMapper newForumReplyModelMapper() {
    return new ForumReplyModelMapper();
  }
}

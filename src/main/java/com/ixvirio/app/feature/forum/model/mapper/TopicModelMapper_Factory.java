/*
 * Dagger factory for TopicModelMapper. get() and both static builders return a new mapper on every
 * call, while create() always returns the single factory kept in INSTANCE.
 */
package com.ixvirio.app.feature.forum.model.mapper;

import dagger.internal.Factory;

public final class TopicModelMapper_Factory implements Factory<TopicModelMapper> {
  private static final TopicModelMapper_Factory INSTANCE = new TopicModelMapper_Factory();

  @Override
  public TopicModelMapper get() {
    return provideInstance();
  }

  public static TopicModelMapper provideInstance() {
    return new TopicModelMapper();
  }

  public static TopicModelMapper_Factory create() {
    return INSTANCE;
  }

  public static TopicModelMapper newTopicModelMapper() {
    return new TopicModelMapper();
  }
}

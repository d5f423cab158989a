/*
 * Builds ForumDataRepository instances from seven providers: two forum data-source factories and
 * five entity mappers. The instance method get hands its stored providers to the static
 * provideInstance, which resolves each provider once and passes the results to the repository
 * constructor in a fixed order. create wraps a set of providers in a new factory, and
 * newForumDataRepository skips providers and constructs straight from ready objects. The only
 * state is the seven provider references, fixed at construction and never reassigned.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.mapper.ForumReplyEntityDataMapper;
import com.ixvirio.app.data.entity.mapper.forum.ForumEntityDataMapper;
import com.ixvirio.app.data.entity.mapper.forum.ForumEventEntityDataMapper;
import com.ixvirio.app.data.entity.mapper.forum.ForumTopicEntityDataMapper;
import com.ixvirio.app.data.entity.mapper.forum.ForumTopicRepliesEntityDataMapper;
import com.ixvirio.app.data.repository.datasource.forum.ForumDataFactory;
import com.ixvirio.app.data.repository.datasource.forum.ForumDataNotificationFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumDataRepository_Factory implements Factory<ForumDataRepository> {
  /**
   * All provider fields are final and set only by the constructor, in the same order as the
   * repository constructor's parameters.
   */
  private final Provider<ForumDataFactory> forumDataFactoryProvider;

  private final Provider<ForumDataNotificationFactory> forumDataNotificationFactoryProvider;

  private final Provider<ForumEntityDataMapper> forumEntityDataMapperProvider;

  private final Provider<ForumTopicEntityDataMapper> forumTopicEntityDataMapperProvider;

  private final Provider<ForumTopicRepliesEntityDataMapper> forumTopicRepliesEntityDataMapperProvider;

  private final Provider<ForumEventEntityDataMapper> forumEventEntityDataMapperProvider;

  private final Provider<ForumReplyEntityDataMapper> forumReplyEntityDataMapperProvider;

  /**
   * Only stores the providers; nothing is resolved or built until get or provideInstance runs, so
   * creating the factory has no side effects on the dependencies.
   */
  public ForumDataRepository_Factory(
      Provider<ForumDataFactory> forumDataFactoryProvider,
      Provider<ForumDataNotificationFactory> forumDataNotificationFactoryProvider,
      Provider<ForumEntityDataMapper> forumEntityDataMapperProvider,
      Provider<ForumTopicEntityDataMapper> forumTopicEntityDataMapperProvider,
      Provider<ForumTopicRepliesEntityDataMapper> forumTopicRepliesEntityDataMapperProvider,
      Provider<ForumEventEntityDataMapper> forumEventEntityDataMapperProvider,
      Provider<ForumReplyEntityDataMapper> forumReplyEntityDataMapperProvider) {
    this.forumDataFactoryProvider = forumDataFactoryProvider;
    this.forumDataNotificationFactoryProvider = forumDataNotificationFactoryProvider;
    this.forumEntityDataMapperProvider = forumEntityDataMapperProvider;
    this.forumTopicEntityDataMapperProvider = forumTopicEntityDataMapperProvider;
    this.forumTopicRepliesEntityDataMapperProvider = forumTopicRepliesEntityDataMapperProvider;
    this.forumEventEntityDataMapperProvider = forumEventEntityDataMapperProvider;
    this.forumReplyEntityDataMapperProvider = forumReplyEntityDataMapperProvider;
  }

  /**
   * Each call builds a brand new repository, because this class holds no instance; reusing one
   * repository across callers has to be arranged outside this class.
   */
  @Override
  public ForumDataRepository get() {
    return provideInstance(forumDataFactoryProvider, forumDataNotificationFactoryProvider, forumEntityDataMapperProvider, forumTopicEntityDataMapperProvider, forumTopicRepliesEntityDataMapperProvider, forumEventEntityDataMapperProvider, forumReplyEntityDataMapperProvider);
  }

  /**
   * Calls get on every provider exactly once, left to right as Java evaluates arguments, so the
   * notification factory is resolved after the data factory and the reply mapper last. If any
   * provider throws, the constructor never runs and no partly built repository is returned.
   */
  public static ForumDataRepository provideInstance(
      Provider<ForumDataFactory> forumDataFactoryProvider,
      Provider<ForumDataNotificationFactory> forumDataNotificationFactoryProvider,
      Provider<ForumEntityDataMapper> forumEntityDataMapperProvider,
      Provider<ForumTopicEntityDataMapper> forumTopicEntityDataMapperProvider,
      Provider<ForumTopicRepliesEntityDataMapper> forumTopicRepliesEntityDataMapperProvider,
      Provider<ForumEventEntityDataMapper> forumEventEntityDataMapperProvider,
      Provider<ForumReplyEntityDataMapper> forumReplyEntityDataMapperProvider) {
    return new ForumDataRepository(forumDataFactoryProvider.get(), forumDataNotificationFactoryProvider.get(), forumEntityDataMapperProvider.get(), forumTopicEntityDataMapperProvider.get(), forumTopicRepliesEntityDataMapperProvider.get(), forumEventEntityDataMapperProvider.get(), forumReplyEntityDataMapperProvider.get());
  }

  /**
   * Returns a new factory on each call; the providers are kept as given and not resolved here.
   */
  public static ForumDataRepository_Factory create(
      Provider<ForumDataFactory> forumDataFactoryProvider,
      Provider<ForumDataNotificationFactory> forumDataNotificationFactoryProvider,
      Provider<ForumEntityDataMapper> forumEntityDataMapperProvider,
      Provider<ForumTopicEntityDataMapper> forumTopicEntityDataMapperProvider,
      Provider<ForumTopicRepliesEntityDataMapper> forumTopicRepliesEntityDataMapperProvider,
      Provider<ForumEventEntityDataMapper> forumEventEntityDataMapperProvider,
      Provider<ForumReplyEntityDataMapper> forumReplyEntityDataMapperProvider) {
    return new ForumDataRepository_Factory(forumDataFactoryProvider, forumDataNotificationFactoryProvider, forumEntityDataMapperProvider, forumTopicEntityDataMapperProvider, forumTopicRepliesEntityDataMapperProvider, forumEventEntityDataMapperProvider, forumReplyEntityDataMapperProvider);
  }

  /**
   * For callers that already hold the seven dependencies: no provider is involved and the
   * arguments reach the constructor unchanged, with no null checks along the way.
   */
  public static ForumDataRepository newForumDataRepository(ForumDataFactory forumDataFactory,
      ForumDataNotificationFactory forumDataNotificationFactory,
      ForumEntityDataMapper forumEntityDataMapper,
      ForumTopicEntityDataMapper forumTopicEntityDataMapper,
      ForumTopicRepliesEntityDataMapper forumTopicRepliesEntityDataMapper,
      ForumEventEntityDataMapper forumEventEntityDataMapper,
      ForumReplyEntityDataMapper forumReplyEntityDataMapper) {
    return new ForumDataRepository(forumDataFactory, forumDataNotificationFactory, forumEntityDataMapper, forumTopicEntityDataMapper, forumTopicRepliesEntityDataMapper, forumEventEntityDataMapper, forumReplyEntityDataMapper);
  }
}

/*
 * Implements Dagger's Factory for ForumEventStoreFactory by holding one Provider for each network
 * API and resolving them only when an instance is requested. get() delegates to the static
 * provideInstance, which calls get() on each of the seven providers in declaration order and
 * passes the results to the ForumEventStoreFactory constructor. create() wraps a set of providers
 * in a new instance of this class, while newForumEventStoreFactory builds the target directly from
 * API objects that are already resolved. Nothing is cached here, so each get() call builds a new
 * ForumEventStoreFactory, and any sharing of API objects comes from the providers.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.net.forum.EventFavorReplyApi;
import com.ixvirio.app.data.net.forum.EventRepliesApi;
import com.ixvirio.app.data.net.forum.EventReplyDeleteApi;
import com.ixvirio.app.data.net.forum.EventReportApi;
import com.ixvirio.app.data.net.forum.ForumEventApi;
import com.ixvirio.app.data.net.forum.ForumNotificationEventReplyApi;
import com.ixvirio.app.data.net.forum.ForumReplyEventApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumEventStoreFactory_Factory implements Factory<ForumEventStoreFactory> {
  /**
   * Providers are held instead of resolved values, so each API is looked up when get() runs, not
   * when this factory is built.
   */
  private final Provider<ForumEventApi> forumEventApiProvider;

  private final Provider<EventRepliesApi> eventRepliesApiProvider;

  private final Provider<EventFavorReplyApi> eventFavorReplyApiProvider;

  private final Provider<EventReportApi> eventReportApiProvider;

  private final Provider<EventReplyDeleteApi> eventReplyDeleteApiProvider;

  private final Provider<ForumReplyEventApi> forumReplyEventApiProvider;

  private final Provider<ForumNotificationEventReplyApi> forumNotificationEventReplyApiProvider;

  /**
   * Parameters follow the same order as the ForumEventStoreFactory constructor, which makes
   * create(), provideInstance and the constructor easy to check against one another.
   */
  public ForumEventStoreFactory_Factory(
      Provider<ForumEventApi> forumEventApiProvider,
      Provider<EventRepliesApi> eventRepliesApiProvider,
      Provider<EventFavorReplyApi> eventFavorReplyApiProvider,
      Provider<EventReportApi> eventReportApiProvider,
      Provider<EventReplyDeleteApi> eventReplyDeleteApiProvider,
      Provider<ForumReplyEventApi> forumReplyEventApiProvider,
      Provider<ForumNotificationEventReplyApi> forumNotificationEventReplyApiProvider) {
    this.forumEventApiProvider = forumEventApiProvider;
    this.eventRepliesApiProvider = eventRepliesApiProvider;
    this.eventFavorReplyApiProvider = eventFavorReplyApiProvider;
    this.eventReportApiProvider = eventReportApiProvider;
    this.eventReplyDeleteApiProvider = eventReplyDeleteApiProvider;
    this.forumReplyEventApiProvider = forumReplyEventApiProvider;
    this.forumNotificationEventReplyApiProvider = forumNotificationEventReplyApiProvider;
  }

  /**
   * Builds a new ForumEventStoreFactory through provideInstance on every call, with no
   * memoisation.
   */
  @Override
  public ForumEventStoreFactory get() {
    return provideInstance(
        forumEventApiProvider,
        eventRepliesApiProvider,
        eventFavorReplyApiProvider,
        eventReportApiProvider,
        eventReplyDeleteApiProvider,
        forumReplyEventApiProvider,
        forumNotificationEventReplyApiProvider);
  }

  /**
   * Resolves all seven providers on each call. If every provider returns a new object from get(),
   * then two calls to this method produce two factories holding fourteen separate API objects. If
   * the providers return shared objects, both factories hold the same seven APIs.
   */
  public static ForumEventStoreFactory provideInstance(
      Provider<ForumEventApi> forumEventApiProvider,
      Provider<EventRepliesApi> eventRepliesApiProvider,
      Provider<EventFavorReplyApi> eventFavorReplyApiProvider,
      Provider<EventReportApi> eventReportApiProvider,
      Provider<EventReplyDeleteApi> eventReplyDeleteApiProvider,
      Provider<ForumReplyEventApi> forumReplyEventApiProvider,
      Provider<ForumNotificationEventReplyApi> forumNotificationEventReplyApiProvider) {
    return new ForumEventStoreFactory(
        forumEventApiProvider.get(),
        eventRepliesApiProvider.get(),
        eventFavorReplyApiProvider.get(),
        eventReportApiProvider.get(),
        eventReplyDeleteApiProvider.get(),
        forumReplyEventApiProvider.get(),
        forumNotificationEventReplyApiProvider.get());
  }

  /**
   * Static entry point that stores the providers in a new instance of this class and resolves none
   * of them yet.
   */
  public static ForumEventStoreFactory_Factory create(
      Provider<ForumEventApi> forumEventApiProvider,
      Provider<EventRepliesApi> eventRepliesApiProvider,
      Provider<EventFavorReplyApi> eventFavorReplyApiProvider,
      Provider<EventReportApi> eventReportApiProvider,
      Provider<EventReplyDeleteApi> eventReplyDeleteApiProvider,
      Provider<ForumReplyEventApi> forumReplyEventApiProvider,
      Provider<ForumNotificationEventReplyApi> forumNotificationEventReplyApiProvider) {
    return new ForumEventStoreFactory_Factory(
        forumEventApiProvider,
        eventRepliesApiProvider,
        eventFavorReplyApiProvider,
        eventReportApiProvider,
        eventReplyDeleteApiProvider,
        forumReplyEventApiProvider,
        forumNotificationEventReplyApiProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold all seven API instances.
   */
  public static ForumEventStoreFactory newForumEventStoreFactory(
      ForumEventApi forumEventApi,
      EventRepliesApi eventRepliesApi,
      EventFavorReplyApi eventFavorReplyApi,
      EventReportApi eventReportApi,
      EventReplyDeleteApi eventReplyDeleteApi,
      ForumReplyEventApi forumReplyEventApi,
      ForumNotificationEventReplyApi forumNotificationEventReplyApi) {
    return new ForumEventStoreFactory(
        forumEventApi,
        eventRepliesApi,
        eventFavorReplyApi,
        eventReportApi,
        eventReplyDeleteApi,
        forumReplyEventApi,
        forumNotificationEventReplyApi);
  }
}

/*
 * Builds ForumDataFactory objects for Dagger's dependency graph from 34 providers. A context, an
 * HTTP parameter processor and an HTTP error proxy go into the constructor. The other 31 providers
 * each supply one forum API, which ForumDataFactory_MembersInjector writes onto the new object
 * after it is built. Both the instance get() and the static provideInstance follow this order:
 * construct first, then inject. create() wraps a set of providers in a factory, and
 * newForumDataFactory() runs only the constructor step.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import android.content.Context;

import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.net.forum.CollectApi;
import com.ixvirio.app.data.net.forum.EventFavorReplyApi;
import com.ixvirio.app.data.net.forum.EventRepliesApi;
import com.ixvirio.app.data.net.forum.EventReplyDeleteApi;
import com.ixvirio.app.data.net.forum.EventReportApi;
import com.ixvirio.app.data.net.forum.ForumEventApi;
import com.ixvirio.app.data.net.forum.ForumEventListApi;
import com.ixvirio.app.data.net.forum.ForumFollowApi;
import com.ixvirio.app.data.net.forum.ForumGroupApi;
import com.ixvirio.app.data.net.forum.ForumHasNewEventApi;
import com.ixvirio.app.data.net.forum.ForumIndexListApi;
import com.ixvirio.app.data.net.forum.ForumMyFavorApi;
import com.ixvirio.app.data.net.forum.ForumMyTopicsApi;
import com.ixvirio.app.data.net.forum.ForumNotificationApi;
import com.ixvirio.app.data.net.forum.ForumNotificationEventReplyApi;
import com.ixvirio.app.data.net.forum.ForumNotificationTopicReplyApi;
import com.ixvirio.app.data.net.forum.ForumPersonApi;
import com.ixvirio.app.data.net.forum.ForumPostApi;
import com.ixvirio.app.data.net.forum.ForumReplyApi;
import com.ixvirio.app.data.net.forum.ForumReplyEventApi;
import com.ixvirio.app.data.net.forum.ForumReplyKolApi;
import com.ixvirio.app.data.net.forum.ForumReviewApi;
import com.ixvirio.app.data.net.forum.ForumShareStatisticsApi;
import com.ixvirio.app.data.net.forum.ForumTopicApi;
import com.ixvirio.app.data.net.forum.ForumTopicDeleteApi;
import com.ixvirio.app.data.net.forum.ForumTopicListApi;
import com.ixvirio.app.data.net.forum.RepliesDetailApi;
import com.ixvirio.app.data.net.forum.TopicRepliesApi;
import com.ixvirio.app.data.net.forum.TopicRepliesDeleteApi;
import com.ixvirio.app.data.net.forum.TopicReportApi;
import com.ixvirio.app.data.net.forum.TopicUserRepliesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only Provider references and no built objects, so a factory can be created before any
 * dependency exists. Each get() call asks every provider again and builds a new ForumDataFactory;
 * nothing here caches the result.
 */
public final class ForumDataFactory_Factory implements Factory<ForumDataFactory> {
  /**
   * This provider and the next two are the only ones whose values reach the ForumDataFactory
   * constructor; all the others are used only after construction, through member injection.
   */
  private final Provider<Context> contextProvider;

  private final Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider;

  private final Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;

  /**
   * From here on, each provider matches one ForumDataFactory_MembersInjector.injectX method, and
   * provideInstance calls them in the order the fields are declared.
   */
  private final Provider<ForumGroupApi> mForumGroupApiProvider;

  private final Provider<ForumTopicApi> mForumTopicApiProvider;

  private final Provider<ForumPostApi> mForumPostApiProvider;

  private final Provider<TopicRepliesApi> mTopicRepliesApiProvider;

  private final Provider<ForumEventApi> mForumEventApiProvider;

  private final Provider<EventRepliesApi> mEventRepliesApiProvider;

  private final Provider<EventFavorReplyApi> mEventFavorReplyApiProvider;

  private final Provider<EventReportApi> mEventReportApiProvider;

  private final Provider<EventReplyDeleteApi> mEventReplyDeleteApiProvider;

  /**
   * Holds a TopicRepliesDeleteApi, which is separate from mEventReplyDeleteApiProvider above; its
   * value goes to injectMRepliesDeleteApi, so the name and the type differ here.
   */
  private final Provider<TopicRepliesDeleteApi> mRepliesDeleteApiProvider;

  /**
   * Typed TopicReportApi and passed to injectMReportApi; the event-side report API has its own
   * provider, mEventReportApiProvider.
   */
  private final Provider<TopicReportApi> mReportApiProvider;

  /**
   * The field name says favor but the type is CollectApi; its value goes to injectMFavorApi, so a
   * rename must keep this provider paired with that injector method.
   */
  private final Provider<CollectApi> mFavorApiProvider;

  private final Provider<RepliesDetailApi> mRepliesDetailApiProvider;

  private final Provider<ForumEventListApi> mForumEventListApiProvider;

  /**
   * Has no m prefix, unlike most of its neighbours; its value goes to injectForumHasNewEventApi,
   * so the field name follows the injector's member name.
   */
  private final Provider<ForumHasNewEventApi> forumHasNewEventApiProvider;

  private final Provider<ForumReplyEventApi> mForumReplyEventApiProvider;

  private final Provider<ForumReplyApi> mForumReplyApiProvider;

  private final Provider<ForumTopicListApi> mForumTopicListApiProvider;

  private final Provider<ForumIndexListApi> mForumIndexListApiProvider;

  private final Provider<ForumNotificationEventReplyApi>
      mForumNotificationEventReplyApiProvider;

  private final Provider<ForumNotificationTopicReplyApi>
      mForumNotificationTopicReplyApiProvider;

  private final Provider<ForumTopicDeleteApi> mForumTopicDeleteApiProvider;

  private final Provider<ForumMyFavorApi> mForumMyFavorApiProvider;

  private final Provider<ForumMyTopicsApi> mForumMyTopicsApiProvider;

  private final Provider<ForumReplyKolApi> mForumReplyKolApiProvider;

  private final Provider<ForumFollowApi> mForumFollowApiProvider;

  private final Provider<ForumPersonApi> forumPersonApiProvider;

  /**
   * The uppercase API suffix matches injectMForumShareStatisticsAPI; changing the case on only one
   * side breaks the pairing at compile time.
   */
  private final Provider<ForumShareStatisticsApi> mForumShareStatisticsAPIProvider;

  private final Provider<TopicUserRepliesApi> mTopicUserRepliesApiProvider;

  private final Provider<ForumNotificationApi> forumNotificationApiProvider;

  private final Provider<ForumReviewApi> mForumReviewApiProvider;

  /**
   * Only stores the 34 references and calls no provider, so building the factory never resolves a
   * dependency. A null provider is not caught here; it fails with a NullPointerException only when
   * get() reaches it. The parameter order must match create() and provideInstance(), because every
   * call passes the arguments by position.
   */
  public ForumDataFactory_Factory(Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<ForumGroupApi> mForumGroupApiProvider,
      Provider<ForumTopicApi> mForumTopicApiProvider,
      Provider<ForumPostApi> mForumPostApiProvider,
      Provider<TopicRepliesApi> mTopicRepliesApiProvider,
      Provider<ForumEventApi> mForumEventApiProvider,
      Provider<EventRepliesApi> mEventRepliesApiProvider,
      Provider<EventFavorReplyApi> mEventFavorReplyApiProvider,
      Provider<EventReportApi> mEventReportApiProvider,
      Provider<EventReplyDeleteApi> mEventReplyDeleteApiProvider,
      Provider<TopicRepliesDeleteApi> mRepliesDeleteApiProvider,
      Provider<TopicReportApi> mReportApiProvider,
      Provider<CollectApi> mFavorApiProvider,
      Provider<RepliesDetailApi> mRepliesDetailApiProvider,
      Provider<ForumEventListApi> mForumEventListApiProvider,
      Provider<ForumHasNewEventApi> forumHasNewEventApiProvider,
      Provider<ForumReplyEventApi> mForumReplyEventApiProvider,
      Provider<ForumReplyApi> mForumReplyApiProvider,
      Provider<ForumTopicListApi> mForumTopicListApiProvider,
      Provider<ForumIndexListApi> mForumIndexListApiProvider,
      Provider<ForumNotificationEventReplyApi> mForumNotificationEventReplyApiProvider,
      Provider<ForumNotificationTopicReplyApi> mForumNotificationTopicReplyApiProvider,
      Provider<ForumTopicDeleteApi> mForumTopicDeleteApiProvider,
      Provider<ForumMyFavorApi> mForumMyFavorApiProvider,
      Provider<ForumMyTopicsApi> mForumMyTopicsApiProvider,
      Provider<ForumReplyKolApi> mForumReplyKolApiProvider,
      Provider<ForumFollowApi> mForumFollowApiProvider,
      Provider<ForumPersonApi> forumPersonApiProvider,
      Provider<ForumShareStatisticsApi> mForumShareStatisticsAPIProvider,
      Provider<TopicUserRepliesApi> mTopicUserRepliesApiProvider,
      Provider<ForumNotificationApi> forumNotificationApiProvider,
      Provider<ForumReviewApi> mForumReviewApiProvider) {
    this.contextProvider = contextProvider;
    this.xeaHttpParamsProcessorProvider = xeaHttpParamsProcessorProvider;
    this.httpErrorProcessProxyProvider = httpErrorProcessProxyProvider;
    this.mForumGroupApiProvider = mForumGroupApiProvider;
    this.mForumTopicApiProvider = mForumTopicApiProvider;
    this.mForumPostApiProvider = mForumPostApiProvider;
    this.mTopicRepliesApiProvider = mTopicRepliesApiProvider;
    this.mForumEventApiProvider = mForumEventApiProvider;
    this.mEventRepliesApiProvider = mEventRepliesApiProvider;
    this.mEventFavorReplyApiProvider = mEventFavorReplyApiProvider;
    this.mEventReportApiProvider = mEventReportApiProvider;
    this.mEventReplyDeleteApiProvider = mEventReplyDeleteApiProvider;
    this.mRepliesDeleteApiProvider = mRepliesDeleteApiProvider;
    this.mReportApiProvider = mReportApiProvider;
    this.mFavorApiProvider = mFavorApiProvider;
    this.mRepliesDetailApiProvider = mRepliesDetailApiProvider;
    this.mForumEventListApiProvider = mForumEventListApiProvider;
    this.forumHasNewEventApiProvider = forumHasNewEventApiProvider;
    this.mForumReplyEventApiProvider = mForumReplyEventApiProvider;
    this.mForumReplyApiProvider = mForumReplyApiProvider;
    this.mForumTopicListApiProvider = mForumTopicListApiProvider;
    this.mForumIndexListApiProvider = mForumIndexListApiProvider;
    this.mForumNotificationEventReplyApiProvider = mForumNotificationEventReplyApiProvider;
    this.mForumNotificationTopicReplyApiProvider = mForumNotificationTopicReplyApiProvider;
    this.mForumTopicDeleteApiProvider = mForumTopicDeleteApiProvider;
    this.mForumMyFavorApiProvider = mForumMyFavorApiProvider;
    this.mForumMyTopicsApiProvider = mForumMyTopicsApiProvider;
    this.mForumReplyKolApiProvider = mForumReplyKolApiProvider;
    this.mForumFollowApiProvider = mForumFollowApiProvider;
    this.forumPersonApiProvider = forumPersonApiProvider;
    this.mForumShareStatisticsAPIProvider = mForumShareStatisticsAPIProvider;
    this.mTopicUserRepliesApiProvider = mTopicUserRepliesApiProvider;
    this.forumNotificationApiProvider = forumNotificationApiProvider;
    this.mForumReviewApiProvider = mForumReviewApiProvider;
  }

  @Override
  public ForumDataFactory get() {
    // Passes the stored fields to the static provideInstance in the same positional order as the
    // constructor. Each call builds a new object, so two calls return two separate
    // ForumDataFactory instances, each with its own get() result from every provider.
    return provideInstance(
        contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider,
        mForumGroupApiProvider, mForumTopicApiProvider, mForumPostApiProvider,
        mTopicRepliesApiProvider, mForumEventApiProvider, mEventRepliesApiProvider,
        mEventFavorReplyApiProvider, mEventReportApiProvider, mEventReplyDeleteApiProvider,
        mRepliesDeleteApiProvider, mReportApiProvider, mFavorApiProvider,
        mRepliesDetailApiProvider, mForumEventListApiProvider, forumHasNewEventApiProvider,
        mForumReplyEventApiProvider, mForumReplyApiProvider, mForumTopicListApiProvider,
        mForumIndexListApiProvider, mForumNotificationEventReplyApiProvider,
        mForumNotificationTopicReplyApiProvider, mForumTopicDeleteApiProvider,
        mForumMyFavorApiProvider, mForumMyTopicsApiProvider, mForumReplyKolApiProvider,
        mForumFollowApiProvider, forumPersonApiProvider, mForumShareStatisticsAPIProvider,
        mTopicUserRepliesApiProvider, forumNotificationApiProvider, mForumReviewApiProvider);
  }

  /**
   * Static, so code that already holds the providers can build a fully injected ForumDataFactory
   * without creating a factory object. It calls get() on each of the 34 providers exactly once per
   * build: 3 for the constructor and 31 for member injection.
   */
  public static ForumDataFactory provideInstance(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<ForumGroupApi> mForumGroupApiProvider,
      Provider<ForumTopicApi> mForumTopicApiProvider,
      Provider<ForumPostApi> mForumPostApiProvider,
      Provider<TopicRepliesApi> mTopicRepliesApiProvider,
      Provider<ForumEventApi> mForumEventApiProvider,
      Provider<EventRepliesApi> mEventRepliesApiProvider,
      Provider<EventFavorReplyApi> mEventFavorReplyApiProvider,
      Provider<EventReportApi> mEventReportApiProvider,
      Provider<EventReplyDeleteApi> mEventReplyDeleteApiProvider,
      Provider<TopicRepliesDeleteApi> mRepliesDeleteApiProvider,
      Provider<TopicReportApi> mReportApiProvider,
      Provider<CollectApi> mFavorApiProvider,
      Provider<RepliesDetailApi> mRepliesDetailApiProvider,
      Provider<ForumEventListApi> mForumEventListApiProvider,
      Provider<ForumHasNewEventApi> forumHasNewEventApiProvider,
      Provider<ForumReplyEventApi> mForumReplyEventApiProvider,
      Provider<ForumReplyApi> mForumReplyApiProvider,
      Provider<ForumTopicListApi> mForumTopicListApiProvider,
      Provider<ForumIndexListApi> mForumIndexListApiProvider,
      Provider<ForumNotificationEventReplyApi> mForumNotificationEventReplyApiProvider,
      Provider<ForumNotificationTopicReplyApi> mForumNotificationTopicReplyApiProvider,
      Provider<ForumTopicDeleteApi> mForumTopicDeleteApiProvider,
      Provider<ForumMyFavorApi> mForumMyFavorApiProvider,
      Provider<ForumMyTopicsApi> mForumMyTopicsApiProvider,
      Provider<ForumReplyKolApi> mForumReplyKolApiProvider,
      Provider<ForumFollowApi> mForumFollowApiProvider,
      Provider<ForumPersonApi> forumPersonApiProvider,
      Provider<ForumShareStatisticsApi> mForumShareStatisticsAPIProvider,
      Provider<TopicUserRepliesApi> mTopicUserRepliesApiProvider,
      Provider<ForumNotificationApi> forumNotificationApiProvider,
      Provider<ForumReviewApi> mForumReviewApiProvider) {
    // The constructor values must be resolved first, because every injector call below needs the
    // object to exist. If any of these three get() calls throws, no instance is created and no API
    // provider is asked.
    ForumDataFactory instance = new ForumDataFactory(contextProvider.get(), xeaHttpParamsProcessorProvider.get(), httpErrorProcessProxyProvider.get());
    // Member injection runs in field-declaration order, one provider per call. If a provider
    // throws partway through, the exception leaves the method, and the partly filled instance is
    // never returned to the caller.
    ForumDataFactory_MembersInjector.injectMForumGroupApi(instance, mForumGroupApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumTopicApi(instance, mForumTopicApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumPostApi(instance, mForumPostApiProvider.get());
    ForumDataFactory_MembersInjector.injectMTopicRepliesApi(instance, mTopicRepliesApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumEventApi(instance, mForumEventApiProvider.get());
    ForumDataFactory_MembersInjector.injectMEventRepliesApi(instance, mEventRepliesApiProvider.get());
    ForumDataFactory_MembersInjector.injectMEventFavorReplyApi(instance, mEventFavorReplyApiProvider.get());
    ForumDataFactory_MembersInjector.injectMEventReportApi(instance, mEventReportApiProvider.get());
    ForumDataFactory_MembersInjector.injectMEventReplyDeleteApi(instance, mEventReplyDeleteApiProvider.get());
    // Writes the TopicRepliesDeleteApi through injectMRepliesDeleteApi; the event reply delete API
    // was already written two calls earlier by its own injector.
    ForumDataFactory_MembersInjector.injectMRepliesDeleteApi(instance, mRepliesDeleteApiProvider.get());
    ForumDataFactory_MembersInjector.injectMReportApi(instance, mReportApiProvider.get());
    // The CollectApi value lands in the member that injectMFavorApi sets, matching the
    // mFavorApiProvider pairing noted on the field.
    ForumDataFactory_MembersInjector.injectMFavorApi(instance, mFavorApiProvider.get());
    ForumDataFactory_MembersInjector.injectMRepliesDetailApi(instance, mRepliesDetailApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumEventListApi(instance, mForumEventListApiProvider.get());
    // Uses the unprefixed injectForumHasNewEventApi, one of three unprefixed injectors here; the
    // other two are injectForumPersonApi and injectForumNotificationApi.
    ForumDataFactory_MembersInjector.injectForumHasNewEventApi(instance, forumHasNewEventApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumReplyEventApi(instance, mForumReplyEventApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumReplyApi(instance, mForumReplyApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumTopicListApi(instance, mForumTopicListApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumIndexListApi(instance, mForumIndexListApiProvider.get());
    // The two notification-reply injections, event here and topic on the next line, take different
    // provider types, so swapping the arguments would not compile.
    ForumDataFactory_MembersInjector.injectMForumNotificationEventReplyApi(instance, mForumNotificationEventReplyApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumNotificationTopicReplyApi(instance, mForumNotificationTopicReplyApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumTopicDeleteApi(instance, mForumTopicDeleteApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumMyFavorApi(instance, mForumMyFavorApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumMyTopicsApi(instance, mForumMyTopicsApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumReplyKolApi(instance, mForumReplyKolApiProvider.get());
    ForumDataFactory_MembersInjector.injectMForumFollowApi(instance, mForumFollowApiProvider.get());
    ForumDataFactory_MembersInjector.injectForumPersonApi(instance, forumPersonApiProvider.get());
    // Pairs with the field spelled with the uppercase API suffix; the injector method name uses
    // the same spelling.
    ForumDataFactory_MembersInjector.injectMForumShareStatisticsAPI(instance, mForumShareStatisticsAPIProvider.get());
    ForumDataFactory_MembersInjector.injectMTopicUserRepliesApi(instance, mTopicUserRepliesApiProvider.get());
    ForumDataFactory_MembersInjector.injectForumNotificationApi(instance, forumNotificationApiProvider.get());
    // This is the last of the 31 injections; ForumReviewApi is set only after all the other APIs.
    ForumDataFactory_MembersInjector.injectMForumReviewApi(instance, mForumReviewApiProvider.get());
    // Returned only after all 31 injections have run, so a caller using this path gets an object
    // with every listed API member set.
    return instance;
  }

  /**
   * Static entry point that wraps the given providers in a new factory without resolving any of
   * them. The parameter list must keep the constructor's order, because the arguments are
   * forwarded by position.
   */
  public static ForumDataFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<XeaHttpParamsProcessor> xeaHttpParamsProcessorProvider,
      Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider,
      Provider<ForumGroupApi> mForumGroupApiProvider,
      Provider<ForumTopicApi> mForumTopicApiProvider,
      Provider<ForumPostApi> mForumPostApiProvider,
      Provider<TopicRepliesApi> mTopicRepliesApiProvider,
      Provider<ForumEventApi> mForumEventApiProvider,
      Provider<EventRepliesApi> mEventRepliesApiProvider,
      Provider<EventFavorReplyApi> mEventFavorReplyApiProvider,
      Provider<EventReportApi> mEventReportApiProvider,
      Provider<EventReplyDeleteApi> mEventReplyDeleteApiProvider,
      Provider<TopicRepliesDeleteApi> mRepliesDeleteApiProvider,
      Provider<TopicReportApi> mReportApiProvider,
      Provider<CollectApi> mFavorApiProvider,
      Provider<RepliesDetailApi> mRepliesDetailApiProvider,
      Provider<ForumEventListApi> mForumEventListApiProvider,
      Provider<ForumHasNewEventApi> forumHasNewEventApiProvider,
      Provider<ForumReplyEventApi> mForumReplyEventApiProvider,
      Provider<ForumReplyApi> mForumReplyApiProvider,
      Provider<ForumTopicListApi> mForumTopicListApiProvider,
      Provider<ForumIndexListApi> mForumIndexListApiProvider,
      Provider<ForumNotificationEventReplyApi> mForumNotificationEventReplyApiProvider,
      Provider<ForumNotificationTopicReplyApi> mForumNotificationTopicReplyApiProvider,
      Provider<ForumTopicDeleteApi> mForumTopicDeleteApiProvider,
      Provider<ForumMyFavorApi> mForumMyFavorApiProvider,
      Provider<ForumMyTopicsApi> mForumMyTopicsApiProvider,
      Provider<ForumReplyKolApi> mForumReplyKolApiProvider,
      Provider<ForumFollowApi> mForumFollowApiProvider,
      Provider<ForumPersonApi> forumPersonApiProvider,
      Provider<ForumShareStatisticsApi> mForumShareStatisticsAPIProvider,
      Provider<TopicUserRepliesApi> mTopicUserRepliesApiProvider,
      Provider<ForumNotificationApi> forumNotificationApiProvider,
      Provider<ForumReviewApi> mForumReviewApiProvider) {
    // Forwards all 34 providers unchanged into the constructor; no validation or null check
    // happens here.
    return new ForumDataFactory_Factory(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, mForumGroupApiProvider, mForumTopicApiProvider, mForumPostApiProvider, mTopicRepliesApiProvider, mForumEventApiProvider, mEventRepliesApiProvider, mEventFavorReplyApiProvider, mEventReportApiProvider, mEventReplyDeleteApiProvider, mRepliesDeleteApiProvider, mReportApiProvider, mFavorApiProvider, mRepliesDetailApiProvider, mForumEventListApiProvider, forumHasNewEventApiProvider, mForumReplyEventApiProvider, mForumReplyApiProvider, mForumTopicListApiProvider, mForumIndexListApiProvider, mForumNotificationEventReplyApiProvider, mForumNotificationTopicReplyApiProvider, mForumTopicDeleteApiProvider, mForumMyFavorApiProvider, mForumMyTopicsApiProvider, mForumReplyKolApiProvider, mForumFollowApiProvider, forumPersonApiProvider, mForumShareStatisticsAPIProvider, mTopicUserRepliesApiProvider, forumNotificationApiProvider, mForumReviewApiProvider);
  }

  /**
   * Takes already resolved values instead of providers and runs only the constructor. None of the
   * 31 API members that provideInstance injects is set on this path, so a caller using it has to
   * supply those members in some other way.
   */
  public static ForumDataFactory newForumDataFactory(Context context,
      XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
    // The same three constructor arguments that provideInstance gets from its first three
    // providers, passed in the same order.
    return new ForumDataFactory(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
  }
}

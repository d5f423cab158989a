/*
 * Fills the network API fields of a ForumDataFactory that already exists, using Dagger's
 * MembersInjector contract. The constructor, or the static create method, stores one Provider per
 * API type and resolves none of them. Each injectMembers call then asks every provider for a value
 * and passes it to a matching static setter, which writes straight into the factory's field.
 * Providers are read only when injectMembers runs, so no API object is obtained until a factory
 * instance is handed in.
 */
package com.ixvirio.app.data.repository.datasource.forum;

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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds thirty-one providers, one per forum API field of ForumDataFactory. It keeps no per-target
 * state, so one injector can inject any number of factory instances.
 */
public final class ForumDataFactory_MembersInjector implements MembersInjector<ForumDataFactory> {
  /**
   * Every provider field is final and set once in the constructor. Each is read only inside
   * injectMembers, with one get call per injection.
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
   * Field names follow the target fields in ForumDataFactory rather than the API types, so this
   * TopicRepliesDeleteApi provider feeds mRepliesDeleteApi.
   */
  private final Provider<TopicRepliesDeleteApi> mRepliesDeleteApiProvider;

  /**
   * Supplies a TopicReportApi for the target field mReportApi.
   */
  private final Provider<TopicReportApi> mReportApiProvider;

  /**
   * Supplies a CollectApi for the target field mFavorApi; the type and field name differ, so trace
   * this dependency by type, not by name.
   */
  private final Provider<CollectApi> mFavorApiProvider;

  private final Provider<RepliesDetailApi> mRepliesDetailApiProvider;

  private final Provider<ForumEventListApi> mForumEventListApiProvider;

  /**
   * Unlike most fields here, this one has no m prefix, matching the target field
   * forumHasNewEventApi; forumPersonApiProvider and forumNotificationApiProvider follow the same
   * pattern.
   */
  private final Provider<ForumHasNewEventApi> forumHasNewEventApiProvider;

  private final Provider<ForumReplyEventApi> mForumReplyEventApiProvider;

  private final Provider<ForumReplyApi> mForumReplyApiProvider;

  private final Provider<ForumTopicListApi> mForumTopicListApiProvider;

  private final Provider<ForumIndexListApi> mForumIndexListApiProvider;

  private final Provider<ForumNotificationEventReplyApi> mForumNotificationEventReplyApiProvider;

  private final Provider<ForumNotificationTopicReplyApi> mForumNotificationTopicReplyApiProvider;

  private final Provider<ForumTopicDeleteApi> mForumTopicDeleteApiProvider;

  private final Provider<ForumMyFavorApi> mForumMyFavorApiProvider;

  private final Provider<ForumMyTopicsApi> mForumMyTopicsApiProvider;

  private final Provider<ForumReplyKolApi> mForumReplyKolApiProvider;

  private final Provider<ForumFollowApi> mForumFollowApiProvider;

  private final Provider<ForumPersonApi> forumPersonApiProvider;

  /**
   * The upper-case API suffix mirrors the target field mForumShareStatisticsAPI, while the
   * provided type is still ForumShareStatisticsApi.
   */
  private final Provider<ForumShareStatisticsApi> mForumShareStatisticsAPIProvider;

  private final Provider<TopicUserRepliesApi> mTopicUserRepliesApiProvider;

  private final Provider<ForumNotificationApi> forumNotificationApiProvider;

  /**
   * Last provider; its place at the end of the constructor and create parameter lists matters
   * because arguments are passed by position.
   */
  private final Provider<ForumReviewApi> mForumReviewApiProvider;

  /**
   * Stores the providers without calling get on any of them, so building the injector creates no
   * API object. Parameter order is positional and must match both create and the assignments
   * below. Every parameter has a distinct Provider type, so swapping two of them fails to compile
   * instead of silently cross-wiring fields.
   */
  public ForumDataFactory_MembersInjector(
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
    // Each assignment keeps the provider object itself, not a value from it; values are taken
    // later, once per injection.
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

  /**
   * Static entry point with the same thirty-one parameters as the constructor. It returns the
   * injector typed as MembersInjector<ForumDataFactory>, so callers depend only on injectMembers.
   */
  public static MembersInjector<ForumDataFactory> create(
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
    // Arguments pass straight through in declaration order. A new API has to be added here, in the
    // constructor, in the fields and in injectMembers together, or it stays unset.
    return new ForumDataFactory_MembersInjector(mForumGroupApiProvider, mForumTopicApiProvider, mForumPostApiProvider, mTopicRepliesApiProvider, mForumEventApiProvider, mEventRepliesApiProvider, mEventFavorReplyApiProvider, mEventReportApiProvider, mEventReplyDeleteApiProvider, mRepliesDeleteApiProvider, mReportApiProvider, mFavorApiProvider, mRepliesDetailApiProvider, mForumEventListApiProvider, forumHasNewEventApiProvider, mForumReplyEventApiProvider, mForumReplyApiProvider, mForumTopicListApiProvider, mForumIndexListApiProvider, mForumNotificationEventReplyApiProvider, mForumNotificationTopicReplyApiProvider, mForumTopicDeleteApiProvider, mForumMyFavorApiProvider, mForumMyTopicsApiProvider, mForumReplyKolApiProvider, mForumFollowApiProvider, forumPersonApiProvider, mForumShareStatisticsAPIProvider, mTopicUserRepliesApiProvider, forumNotificationApiProvider, mForumReviewApiProvider);
  }

  /**
   * Resolves each provider and assigns its result to the matching field of the given instance, in
   * the order the fields are declared. Every call invokes get again, so injecting two factories
   * asks each provider twice; whether they get the same object depends on how that Provider is
   * bound, not on this class.
   */
  @Override
  public void injectMembers(ForumDataFactory instance) {
    // If a provider's get throws, fields set by earlier lines keep their new values and later
    // fields keep whatever they held before, so the factory is left partly injected. No null check
    // is made, so a provider that returns null leaves that field null.
    injectMForumGroupApi(instance, mForumGroupApiProvider.get());
    injectMForumTopicApi(instance, mForumTopicApiProvider.get());
    injectMForumPostApi(instance, mForumPostApiProvider.get());
    injectMTopicRepliesApi(instance, mTopicRepliesApiProvider.get());
    injectMForumEventApi(instance, mForumEventApiProvider.get());
    injectMEventRepliesApi(instance, mEventRepliesApiProvider.get());
    injectMEventFavorReplyApi(instance, mEventFavorReplyApiProvider.get());
    injectMEventReportApi(instance, mEventReportApiProvider.get());
    injectMEventReplyDeleteApi(instance, mEventReplyDeleteApiProvider.get());
    injectMRepliesDeleteApi(instance, mRepliesDeleteApiProvider.get());
    injectMReportApi(instance, mReportApiProvider.get());
    injectMFavorApi(instance, mFavorApiProvider.get());
    injectMRepliesDetailApi(instance, mRepliesDetailApiProvider.get());
    injectMForumEventListApi(instance, mForumEventListApiProvider.get());
    injectForumHasNewEventApi(instance, forumHasNewEventApiProvider.get());
    injectMForumReplyEventApi(instance, mForumReplyEventApiProvider.get());
    injectMForumReplyApi(instance, mForumReplyApiProvider.get());
    injectMForumTopicListApi(instance, mForumTopicListApiProvider.get());
    injectMForumIndexListApi(instance, mForumIndexListApiProvider.get());
    injectMForumNotificationEventReplyApi(instance, mForumNotificationEventReplyApiProvider.get());
    injectMForumNotificationTopicReplyApi(instance, mForumNotificationTopicReplyApiProvider.get());
    injectMForumTopicDeleteApi(instance, mForumTopicDeleteApiProvider.get());
    injectMForumMyFavorApi(instance, mForumMyFavorApiProvider.get());
    injectMForumMyTopicsApi(instance, mForumMyTopicsApiProvider.get());
    injectMForumReplyKolApi(instance, mForumReplyKolApiProvider.get());
    injectMForumFollowApi(instance, mForumFollowApiProvider.get());
    injectForumPersonApi(instance, forumPersonApiProvider.get());
    injectMForumShareStatisticsAPI(instance, mForumShareStatisticsAPIProvider.get());
    injectMTopicUserRepliesApi(instance, mTopicUserRepliesApiProvider.get());
    injectForumNotificationApi(instance, forumNotificationApiProvider.get());
    injectMForumReviewApi(instance, mForumReviewApiProvider.get());
  }

  /**
   * Each static setter writes one field directly, so that field in ForumDataFactory must be
   * visible within this package, and a later call overwrites the earlier value. Because they are
   * static, these setters can also set a single API without building an injector.
   */
  public static void injectMForumGroupApi(ForumDataFactory instance, ForumGroupApi mForumGroupApi) {
    instance.mForumGroupApi = mForumGroupApi;
  }

  public static void injectMForumTopicApi(ForumDataFactory instance, ForumTopicApi mForumTopicApi) {
    instance.mForumTopicApi = mForumTopicApi;
  }

  public static void injectMForumPostApi(ForumDataFactory instance, ForumPostApi mForumPostApi) {
    instance.mForumPostApi = mForumPostApi;
  }

  public static void injectMTopicRepliesApi(ForumDataFactory instance,
      TopicRepliesApi mTopicRepliesApi) {
    instance.mTopicRepliesApi = mTopicRepliesApi;
  }

  public static void injectMForumEventApi(ForumDataFactory instance, ForumEventApi mForumEventApi) {
    instance.mForumEventApi = mForumEventApi;
  }

  public static void injectMEventRepliesApi(ForumDataFactory instance,
      EventRepliesApi mEventRepliesApi) {
    instance.mEventRepliesApi = mEventRepliesApi;
  }

  public static void injectMEventFavorReplyApi(ForumDataFactory instance,
      EventFavorReplyApi mEventFavorReplyApi) {
    instance.mEventFavorReplyApi = mEventFavorReplyApi;
  }

  public static void injectMEventReportApi(ForumDataFactory instance,
      EventReportApi mEventReportApi) {
    instance.mEventReportApi = mEventReportApi;
  }

  public static void injectMEventReplyDeleteApi(ForumDataFactory instance,
      EventReplyDeleteApi mEventReplyDeleteApi) {
    instance.mEventReplyDeleteApi = mEventReplyDeleteApi;
  }

  /**
   * Takes a TopicRepliesDeleteApi but stores it in the field mRepliesDeleteApi.
   */
  public static void injectMRepliesDeleteApi(ForumDataFactory instance,
      TopicRepliesDeleteApi mRepliesDeleteApi) {
    instance.mRepliesDeleteApi = mRepliesDeleteApi;
  }

  /**
   * Stores a TopicReportApi in mReportApi.
   */
  public static void injectMReportApi(ForumDataFactory instance, TopicReportApi mReportApi) {
    instance.mReportApi = mReportApi;
  }

  /**
   * Stores a CollectApi in mFavorApi.
   */
  public static void injectMFavorApi(ForumDataFactory instance, CollectApi mFavorApi) {
    instance.mFavorApi = mFavorApi;
  }

  public static void injectMRepliesDetailApi(ForumDataFactory instance,
      RepliesDetailApi mRepliesDetailApi) {
    instance.mRepliesDetailApi = mRepliesDetailApi;
  }

  public static void injectMForumEventListApi(ForumDataFactory instance,
      ForumEventListApi mForumEventListApi) {
    instance.mForumEventListApi = mForumEventListApi;
  }

  /**
   * The target field has no m prefix; its name is exactly forumHasNewEventApi.
   */
  public static void injectForumHasNewEventApi(ForumDataFactory instance,
      ForumHasNewEventApi forumHasNewEventApi) {
    instance.forumHasNewEventApi = forumHasNewEventApi;
  }

  public static void injectMForumReplyEventApi(ForumDataFactory instance,
      ForumReplyEventApi mForumReplyEventApi) {
    instance.mForumReplyEventApi = mForumReplyEventApi;
  }

  public static void injectMForumReplyApi(ForumDataFactory instance, ForumReplyApi mForumReplyApi) {
    instance.mForumReplyApi = mForumReplyApi;
  }

  public static void injectMForumTopicListApi(ForumDataFactory instance,
      ForumTopicListApi mForumTopicListApi) {
    instance.mForumTopicListApi = mForumTopicListApi;
  }

  public static void injectMForumIndexListApi(ForumDataFactory instance,
      ForumIndexListApi mForumIndexListApi) {
    instance.mForumIndexListApi = mForumIndexListApi;
  }

  public static void injectMForumNotificationEventReplyApi(ForumDataFactory instance,
      ForumNotificationEventReplyApi mForumNotificationEventReplyApi) {
    instance.mForumNotificationEventReplyApi = mForumNotificationEventReplyApi;
  }

  public static void injectMForumNotificationTopicReplyApi(ForumDataFactory instance,
      ForumNotificationTopicReplyApi mForumNotificationTopicReplyApi) {
    instance.mForumNotificationTopicReplyApi = mForumNotificationTopicReplyApi;
  }

  public static void injectMForumTopicDeleteApi(ForumDataFactory instance,
      ForumTopicDeleteApi mForumTopicDeleteApi) {
    instance.mForumTopicDeleteApi = mForumTopicDeleteApi;
  }

  public static void injectMForumMyFavorApi(ForumDataFactory instance,
      ForumMyFavorApi mForumMyFavorApi) {
    instance.mForumMyFavorApi = mForumMyFavorApi;
  }

  public static void injectMForumMyTopicsApi(ForumDataFactory instance,
      ForumMyTopicsApi mForumMyTopicsApi) {
    instance.mForumMyTopicsApi = mForumMyTopicsApi;
  }

  public static void injectMForumReplyKolApi(ForumDataFactory instance,
      ForumReplyKolApi mForumReplyKolApi) {
    instance.mForumReplyKolApi = mForumReplyKolApi;
  }

  public static void injectMForumFollowApi(ForumDataFactory instance,
      ForumFollowApi mForumFollowApi) {
    instance.mForumFollowApi = mForumFollowApi;
  }

  /**
   * Also writes a field without the m prefix.
   */
  public static void injectForumPersonApi(ForumDataFactory instance,
      ForumPersonApi forumPersonApi) {
    instance.forumPersonApi = forumPersonApi;
  }

  /**
   * The field name ends in upper-case API, unlike the parameter type.
   */
  public static void injectMForumShareStatisticsAPI(ForumDataFactory instance,
      ForumShareStatisticsApi mForumShareStatisticsAPI) {
    instance.mForumShareStatisticsAPI = mForumShareStatisticsAPI;
  }

  public static void injectMTopicUserRepliesApi(ForumDataFactory instance,
      TopicUserRepliesApi mTopicUserRepliesApi) {
    instance.mTopicUserRepliesApi = mTopicUserRepliesApi;
  }

  /**
   * Writes forumNotificationApi, a field separate from the two notification reply APIs stored in
   * mForumNotificationEventReplyApi and mForumNotificationTopicReplyApi.
   */
  public static void injectForumNotificationApi(ForumDataFactory instance,
      ForumNotificationApi forumNotificationApi) {
    instance.forumNotificationApi = forumNotificationApi;
  }

  /**
   * injectMembers calls this setter after all the others, so mForumReviewApi is the last field set
   * in each injection.
   */
  public static void injectMForumReviewApi(ForumDataFactory instance,
      ForumReviewApi mForumReviewApi) {
    instance.mForumReviewApi = mForumReviewApi;
  }
}

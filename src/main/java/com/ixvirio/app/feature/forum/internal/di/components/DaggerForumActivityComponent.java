/*
 * Builds and holds the object graph for the forum screens: a Builder collects an activity module,
 * an optional forum module and an application component, and the private constructor wires every
 * provider once through initialize. Repositories, thread executors, Gson and other app-wide
 * services come from the application component, either directly or through small wrapper providers
 * that null-check on every get. Use cases, helpers and presenters are assembled here from those
 * inputs and memoized with DoubleCheck, so one component instance hands out one object per
 * binding. Screens call the matching inject overload, which fills their fields through the members
 * injectors, and the accessor methods either pass application objects through or expose a few of
 * the memoized forum objects.
 */
package com.ixvirio.app.feature.forum.internal.di.components;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.application.proxy.ApplicationActionProxy;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.internal.di.modules.ActivityModule_ActivityFactory;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.common.view.activity.BaseActivity;
import com.ixvirio.app.data.cache.ForumUserInfoCache;
import com.ixvirio.app.data.cache.HomeMainCoupleInfoCache;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.AddTopicCheckUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.AddTopicUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.EventFavorUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.EventRepliesUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.EventReplyDeleteUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.EventReportUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.EventsUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.ForumFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumHasNewFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumIsFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumNotifyInfoUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumPersonInfoUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumPersonJoinTopicUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumPersonTopicUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumReplyEventUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.ForumReplyKolUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.ForumReplyUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.ForumUploadUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.GetForumGroupListUseCase;
import com.ixvirio.app.domain.interactor.forum.GetForumGroupListUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.ReplyUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.ShareTopicCheckUseCase;
import com.ixvirio.app.domain.interactor.forum.TopicCollectUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.TopicDeleteUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.TopicReplyDeleteUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.TopicReportUseCase_Factory;
import com.ixvirio.app.domain.interactor.forum.TopicUserRepliesUseCase_Factory;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.domain.repository.ImageRepository;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideAddTopicCheckUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideAddTopicUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideEventFavorUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideEventRepliesUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideEventReplyDeleteUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideEventReportUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideEventUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumClearNotificationUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumCollectionPresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumCollegePresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumEventListPresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumEventNotificationReplyUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumEventPresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumFollowUserUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumGetNotificationCountUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumGetNotificationListUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumGroupPresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumHasNewEventUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumHasNewFollowUserUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumHomePresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumHotPresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumIsFollowUserUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumMyCollectionUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumMyTopicUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumNotificationPresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumNotifyInfoUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumPersonInfoUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumPersonJoinTopicUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumPersonTopicUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumPostPresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumProfilePresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumRegisterUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumRepliyPresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumReplyEventUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumReplyKolUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumReplyPresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumReplyUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumReviewPresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumShareStaticsUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumTopicNotificationReplyUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumTopicPresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumUpdateProfileUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumUploadUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumUserInfoUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideForumUserPresenterFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideGetEventListUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideGetForumGroupListUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideReplyUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideShareTopicCheckUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideTopicCollectUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideTopicDeleteUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideTopicReplyDeleteUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideTopicReportUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule_ProvideTopicUserRepliesUseCaseFactory;
import com.ixvirio.app.feature.forum.model.mapper.ForumCollegeModelMapper;
import com.ixvirio.app.feature.forum.model.mapper.ForumCollegeModelMapper_Factory;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper_Factory;
import com.ixvirio.app.feature.forum.model.mapper.ForumEventInfoMapper;
import com.ixvirio.app.feature.forum.model.mapper.ForumEventInfoMapper_Factory;
import com.ixvirio.app.feature.forum.model.mapper.ForumReplyModelMapper_Factory;
import com.ixvirio.app.feature.forum.model.mapper.ForumUserInfoModelMapper_Factory;
import com.ixvirio.app.feature.forum.model.mapper.TopicModelMapper;
import com.ixvirio.app.feature.forum.model.mapper.TopicModelMapper_Factory;
import com.ixvirio.app.feature.forum.presenter.ForumCollectionPresenter;
import com.ixvirio.app.feature.forum.presenter.ForumCollegePresenter;
import com.ixvirio.app.feature.forum.presenter.ForumEventDetailPresenter;
import com.ixvirio.app.feature.forum.presenter.ForumEventListPresenter;
import com.ixvirio.app.feature.forum.presenter.ForumGroupPresenter;
import com.ixvirio.app.feature.forum.presenter.ForumHomePresenter;
import com.ixvirio.app.feature.forum.presenter.ForumHotPresenter;
import com.ixvirio.app.feature.forum.presenter.ForumNotificationPresenter;
import com.ixvirio.app.feature.forum.presenter.ForumPostPresenter;
import com.ixvirio.app.feature.forum.presenter.ForumProfilePresenter;
import com.ixvirio.app.feature.forum.presenter.ForumRepliesPresenter;
import com.ixvirio.app.feature.forum.presenter.ForumReplyPresenter;
import com.ixvirio.app.feature.forum.presenter.ForumReviewPresenter;
import com.ixvirio.app.feature.forum.presenter.ForumTopicPresenter;
import com.ixvirio.app.feature.forum.presenter.ForumUserPresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumCollectionPresenterImpl_Factory;
import com.ixvirio.app.feature.forum.presenter.impl.ForumEventDetailPresenterImpl_Factory;
import com.ixvirio.app.feature.forum.presenter.impl.ForumEventListPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumEventListPresenterImpl_Factory;
import com.ixvirio.app.feature.forum.presenter.impl.ForumGroupPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumGroupPresenterImpl_Factory;
import com.ixvirio.app.feature.forum.presenter.impl.ForumHomePresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumHomePresenterImpl_Factory;
import com.ixvirio.app.feature.forum.presenter.impl.ForumPostPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumPostPresenterImpl_Factory;
import com.ixvirio.app.feature.forum.presenter.impl.ForumProfilePresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumProfilePresenterImpl_Factory;
import com.ixvirio.app.feature.forum.presenter.impl.ForumRepliesPresenterImpl_Factory;
import com.ixvirio.app.feature.forum.presenter.impl.ForumReplyPresenterImpl_Factory;
import com.ixvirio.app.feature.forum.presenter.impl.ForumReviewPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumReviewPresenterImpl_Factory;
import com.ixvirio.app.feature.forum.presenter.impl.ForumTopicPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumTopicPresenterImpl_Factory;
import com.ixvirio.app.feature.forum.presenter.impl.ForumUserPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumUserPresenterImpl_Factory;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.utils.ForumHelper_Factory;
import com.ixvirio.app.feature.forum.utils.ForumShare;
import com.ixvirio.app.feature.forum.utils.ForumShare_Factory;
import com.ixvirio.app.feature.forum.view.activity.ForumActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumCollectionActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumCollectionActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumEditNicknameActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEditNicknameActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumEditUserInfoActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEditUserInfoActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumEventDetailActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEventDetailActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumEventListActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumGroupDetailActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumGroupDetailActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumGroupSelectActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumGroupSelectActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumNotificationActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumNotificationActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumPostActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumPostActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumRegisterActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumRegisterActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumRepliesActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumRepliesActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumReplyActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumReplyActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumReviewActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumReviewActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumSettingActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumSettingActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumTopicActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumTopicActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.activity.ForumUserActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumUserActivity_MembersInjector;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.feature.forum.view.fragment.ForumCollegeFragment;
import com.ixvirio.app.feature.forum.view.fragment.ForumCollegeFragment_MembersInjector;
import com.ixvirio.app.feature.forum.view.fragment.ForumEventListFragment;
import com.ixvirio.app.feature.forum.view.fragment.ForumEventListFragmentNew;
import com.ixvirio.app.feature.forum.view.fragment.ForumEventListFragmentNew_MembersInjector;
import com.ixvirio.app.feature.forum.view.fragment.ForumEventListFragment_MembersInjector;
import com.ixvirio.app.feature.forum.view.fragment.ForumFragment;
import com.ixvirio.app.feature.forum.view.fragment.ForumFragment_MembersInjector;
import com.ixvirio.app.feature.forum.view.fragment.ForumHotFragment;
import com.ixvirio.app.feature.forum.view.fragment.ForumHotFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ForumActivityComponent by keeping one provider per binding in fields. The graph lives
 * as long as this object, so memoized presenters and use cases are shared by every screen injected
 * through the same component, but two components built by separate builder() calls hold separate
 * instances.
 */
public final class DaggerForumActivityComponent implements ForumActivityComponent {
  /**
   * Used directly by the pass-through accessors and the inject helpers, and indirectly through the
   * wrapper providers below; set in initialize before any wrapper is created from the builder's
   * copy.
   */
  private ApplicationComponent applicationComponent;
  /**
   * The wrapper providers typed by the nested classes keep only the application component and ask
   * it again on every get(), so they hold no object of their own and return whatever the
   * application component returns at that moment.
   */
  private GsonProvider gsonProvider;
  private ForumUserRepositoryProvider forumUserRepositoryProvider;
  private AppSettingsRepositoryProvider appSettingsRepositoryProvider;
  /**
   * Memoized: the first get() builds the helper from the user repository, app settings and Gson,
   * and later calls return that same helper to the topic, review, post, reply and home presenters,
   * to many screens and to forumHelper().
   */
  private Provider<ForumHelper> forumHelperProvider;
  private ForumSettingRepositoryProvider forumSettingRepositoryProvider;
  private ForumRepositoryProvider forumRepositoryProvider;
  private ThreadExecutorProvider threadExecutorProvider;
  private PostExecutionThreadProvider postExecutionThreadProvider;
  /**
   * Fields whose type ends in _Factory are not memoized and would build a new object on each
   * get(); each is read only by the DoubleCheck-wrapped module provider beside it, which is what
   * keeps every use case to one instance per component.
   */
  private TopicReplyDeleteUseCase_Factory topicReplyDeleteUseCaseProvider;
  /**
   * Typed only as UseCase, so consumers see the base type and the ForumActivityModule method
   * wrapped around the concrete factory decides what object they receive.
   */
  private Provider<UseCase> provideTopicReplyDeleteUseCaseProvider;
  private TopicCollectUseCase_Factory topicCollectUseCaseProvider;
  private Provider<UseCase> provideTopicCollectUseCaseProvider;
  private TopicReportUseCase_Factory topicReportUseCaseProvider;
  private Provider<UseCase> provideTopicReportUseCaseProvider;
  private TopicDeleteUseCase_Factory topicDeleteUseCaseProvider;
  private Provider<UseCase> provideTopicDeleteUseCaseProvider;
  private Provider<UseCase> provideForumTopicNotificationReplyUseCaseProvider;
  private Provider<UseCase> provideForumShareStaticsUseCaseProvider;
  private TopicUserRepliesUseCase_Factory topicUserRepliesUseCaseProvider;
  private Provider<UseCase> provideTopicUserRepliesUseCaseProvider;
  private ForumReplyUseCase_Factory forumReplyUseCaseProvider;
  private Provider<UseCase> provideForumReplyUseCaseProvider;
  /**
   * Unlike the UseCase-typed fields, these keep the concrete use case type; the follow-user one is
   * passed to both the topic-style presenters and the user presenter.
   */
  private Provider<ForumIsFollowUserUseCase> provideForumIsFollowUserUseCaseProvider;
  private Provider<ForumFollowUserUseCase> provideForumFollowUserUseCaseProvider;
  private Provider<ShareTopicCheckUseCase> provideShareTopicCheckUseCaseProvider;
  /**
   * Memoized at the implementation level and then wrapped again by the module provider in the next
   * field, so the impl and the module's result are each built at most once.
   */
  private Provider<ForumTopicPresenterImpl> forumTopicPresenterImplProvider;
  private Provider<ForumTopicPresenter> provideForumTopicPresenterProvider;
  private Provider<ForumShare> forumShareProvider;
  private Provider<ForumReviewPresenterImpl> forumReviewPresenterImplProvider;
  private Provider<ForumReviewPresenter> provideForumReviewPresenterProvider;
  private Provider<GetForumGroupListUseCase> getForumGroupListUseCaseProvider;
  private Provider<UseCase> provideGetForumGroupListUseCaseProvider;
  private Provider<ForumDataMapper> forumDataMapperProvider;
  private Provider<ForumGroupPresenterImpl> forumGroupPresenterImplProvider;
  private Provider<ForumGroupPresenter> provideForumGroupPresenterProvider;
  private AddTopicUseCase_Factory addTopicUseCaseProvider;
  private Provider<UseCase> provideAddTopicUseCaseProvider;
  private ImageRepositoryProvider imageRepositoryProvider;
  private ForumUploadUseCase_Factory forumUploadUseCaseProvider;
  private Provider<UseCase> provideForumUploadUseCaseProvider;
  private Provider<ForumPostPresenterImpl> forumPostPresenterImplProvider;
  private Provider<ForumPostPresenter> provideForumPostPresenterProvider;
  private ReplyUseCase_Factory replyUseCaseProvider;
  private Provider<UseCase> provideReplyUseCaseProvider;
  private EventRepliesUseCase_Factory eventRepliesUseCaseProvider;
  private Provider<UseCase> provideEventRepliesUseCaseProvider;
  private EventReportUseCase_Factory eventReportUseCaseProvider;
  private Provider<UseCase> provideEventReportUseCaseProvider;
  private EventFavorUseCase_Factory eventFavorUseCaseProvider;
  private Provider<UseCase> provideEventFavorUseCaseProvider;
  private ForumRepliesPresenterImpl_Factory forumRepliesPresenterImplProvider;
  /**
   * The spelling of this field follows the module factory it comes from; the replies screen
   * receives its presenter through it.
   */
  private Provider<ForumRepliesPresenter> provideForumRepliyPresenterProvider;
  private EventsUseCase_Factory eventsUseCaseProvider;
  private Provider<UseCase> provideEventUseCaseProvider;
  private EventReplyDeleteUseCase_Factory eventReplyDeleteUseCaseProvider;
  private Provider<UseCase> provideEventReplyDeleteUseCaseProvider;
  private Provider<UseCase> provideForumEventNotificationReplyUseCaseProvider;
  private ForumEventDetailPresenterImpl_Factory forumEventDetailPresenterImplProvider;
  private Provider<ForumEventDetailPresenter> provideForumEventPresenterProvider;
  private ForumReplyEventUseCase_Factory forumReplyEventUseCaseProvider;
  private Provider<UseCase> provideForumReplyEventUseCaseProvider;
  private ForumReplyKolUseCase_Factory forumReplyKolUseCaseProvider;
  private Provider<UseCase> provideForumReplyKolUseCaseProvider;
  private ForumReplyPresenterImpl_Factory forumReplyPresenterImplProvider;
  private Provider<ForumReplyPresenter> provideForumReplyPresenterProvider;
  private Provider<UseCase> provideForumRegisterUseCaseProvider;
  private Provider<UseCase> provideForumUpdateProfileUseCaseProvider;
  private Provider<ForumProfilePresenterImpl> forumProfilePresenterImplProvider;
  private Provider<ForumProfilePresenter> provideForumProfilePresenterProvider;
  private Provider<UseCase> provideForumGetNotificationListUseCaseProvider;
  private Provider<UseCase> provideForumClearNotificationUseCaseProvider;
  private Provider<ForumNotificationPresenter> provideForumNotificationPresenterProvider;
  private Provider<UseCase> provideForumMyTopicUseCaseProvider;
  private Provider<UseCase> provideForumMyCollectionUseCaseProvider;
  private ForumCollectionPresenterImpl_Factory forumCollectionPresenterImplProvider;
  private Provider<ForumCollectionPresenter> provideForumCollectionPresenterProvider;
  private Provider<ForumPersonInfoUseCase> provideForumPersonInfoUseCaseProvider;
  private Provider<ForumPersonTopicUseCase> provideForumPersonTopicUseCaseProvider;
  private Provider<ForumPersonJoinTopicUseCase> provideForumPersonJoinTopicUseCaseProvider;
  private Provider<ForumUserPresenterImpl> forumUserPresenterImplProvider;
  private Provider<ForumUserPresenter> provideForumUserPresenterProvider;
  private Provider<UseCase> provideForumUserInfoUseCaseProvider;
  private Provider<UseCase> provideForumGetNotificationCountUseCaseProvider;
  private Provider<UseCase> provideForumHasNewEventUseCaseProvider;
  private AddTopicCheckUseCase_Factory addTopicCheckUseCaseProvider;
  private Provider<UseCase> provideAddTopicCheckUseCaseProvider;
  private Provider<ForumHasNewFollowUserUseCase> provideForumHasNewFollowUserUseCaseProvider;
  private Provider<ForumNotifyInfoUseCase> provideForumNotifyInfoUseCaseProvider;
  /**
   * Read only when wiring the home presenter; every other user-config consumer here asks the
   * application component directly.
   */
  private UserConfigRepositoryProvider userConfigRepositoryProvider;
  private Provider<ForumHomePresenterImpl> forumHomePresenterImplProvider;
  private Provider<ForumHomePresenter> provideForumHomePresenterProvider;
  private Provider<ForumHotPresenter> provideForumHotPresenterProvider;
  private Provider<UseCase> provideGetEventListUseCaseProvider;
  private Provider<ForumEventInfoMapper> forumEventInfoMapperProvider;
  private Provider<ForumEventListPresenterImpl> forumEventListPresenterImplProvider;
  private Provider<ForumEventListPresenter> provideForumEventListPresenterProvider;
  private Provider<ForumCollegeModelMapper> forumCollegeModelMapperProvider;
  private Provider<ForumCollegePresenter> provideForumCollegePresenterProvider;
  /**
   * Memoized, so activity() and every ForumTopicAdapter built by this component receive the same
   * Activity taken from the activity module.
   */
  private Provider<Activity> activityProvider;

  /**
   * Reached only through Builder.build, which has already rejected a missing activity module or
   * application component and supplied a default forum module, so initialize can read the
   * builder's fields without further checks.
   */
  private DaggerForumActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call starts an empty builder; each build() from it yields an independent graph with its
   * own memoized objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new adapter on every call, from the memoized activity and the application component's
   * face factory, so the topic, review, replies and event-detail screens never share an adapter
   * even though they share presenters. Throws NullPointerException with the given message if the
   * application component returns a null face factory.
   */
  private ForumTopicAdapter getForumTopicAdapter() {
    return new ForumTopicAdapter(activityProvider.get(), Preconditions.checkNotNull(applicationComponent.classicFaceFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fills every provider field in dependency order: each create() call receives the providers it
   * needs as arguments, so a field must be assigned before any line that passes it on, and moving
   * a line above its inputs would hand a null field into a factory. The objects behind DoubleCheck
   * wrappers are built later, on their first get(), not here.
   */
  private void initialize(final Builder builder) {

    // Set first; ActivityModule_ActivityFactory reads the module, and the DoubleCheck wrapper
    // makes the module supply the activity once, on first use.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Kept for the pass-through accessors and inject helpers, which call it directly instead of
    // going through the wrapper providers.
    this.applicationComponent = builder.applicationComponent;
    // The repository, executor and post-execution thread wrappers are inputs to nearly every use
    // case that follows, so they are created before any of them.
    this.forumRepositoryProvider = new ForumRepositoryProvider(builder.applicationComponent);
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.applicationComponent);
    // Each use case is wired the same way: an unscoped factory over the repository, executor and
    // post-execution thread, then a module method that turns it into a UseCase, wrapped by
    // DoubleCheck so the first get() builds it and later calls return the same one.
    this.topicReplyDeleteUseCaseProvider = TopicReplyDeleteUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideTopicReplyDeleteUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideTopicReplyDeleteUseCaseFactory.create(builder.forumActivityModule, topicReplyDeleteUseCaseProvider));
    this.topicCollectUseCaseProvider = TopicCollectUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideTopicCollectUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideTopicCollectUseCaseFactory.create(builder.forumActivityModule, topicCollectUseCaseProvider));
    this.topicReportUseCaseProvider = TopicReportUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideTopicReportUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideTopicReportUseCaseFactory.create(builder.forumActivityModule, topicReportUseCaseProvider));
    this.topicDeleteUseCaseProvider = TopicDeleteUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideTopicDeleteUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideTopicDeleteUseCaseFactory.create(builder.forumActivityModule, topicDeleteUseCaseProvider));
    // These use cases have no separate factory field: the module method receives the repository
    // and both thread providers itself, and DoubleCheck memoizes its result.
    this.provideForumTopicNotificationReplyUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumTopicNotificationReplyUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideForumShareStaticsUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumShareStaticsUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.topicUserRepliesUseCaseProvider = TopicUserRepliesUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideTopicUserRepliesUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideTopicUserRepliesUseCaseFactory.create(builder.forumActivityModule, topicUserRepliesUseCaseProvider));
    this.forumReplyUseCaseProvider = ForumReplyUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideForumReplyUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumReplyUseCaseFactory.create(builder.forumActivityModule, forumReplyUseCaseProvider));
    // The follow-user provider built here is reused later by the user presenter, so the topic,
    // review and user presenters all draw the same follow-user instance within one component.
    this.provideForumIsFollowUserUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumIsFollowUserUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideForumFollowUserUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumFollowUserUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideShareTopicCheckUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideShareTopicCheckUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.forumSettingRepositoryProvider = new ForumSettingRepositoryProvider(builder.applicationComponent);
    this.forumUserRepositoryProvider = new ForumUserRepositoryProvider(builder.applicationComponent);
    this.appSettingsRepositoryProvider = new AppSettingsRepositoryProvider(builder.applicationComponent);
    this.gsonProvider = new GsonProvider(builder.applicationComponent);
    // The helper's three inputs are all wrapper providers, so each of their get() calls re-asks
    // the application component; only the helper itself is memoized.
    this.forumHelperProvider = DoubleCheck.provider(ForumHelper_Factory.create(forumUserRepositoryProvider, appSettingsRepositoryProvider, gsonProvider));
    // The topic presenter takes the forum repository, eleven memoized use-case providers, fresh
    // topic and reply mapper factories, the forum setting repository and the shared helper; the
    // mapper factories are not memoized here.
    this.forumTopicPresenterImplProvider = DoubleCheck.provider(ForumTopicPresenterImpl_Factory.create(forumRepositoryProvider, provideTopicReplyDeleteUseCaseProvider, provideTopicCollectUseCaseProvider, provideTopicReportUseCaseProvider, provideTopicDeleteUseCaseProvider, provideForumTopicNotificationReplyUseCaseProvider, provideForumShareStaticsUseCaseProvider, provideTopicUserRepliesUseCaseProvider, provideForumReplyUseCaseProvider, provideForumIsFollowUserUseCaseProvider, provideForumFollowUserUseCaseProvider, provideShareTopicCheckUseCaseProvider, TopicModelMapper_Factory.create(), ForumReplyModelMapper_Factory.create(), forumSettingRepositoryProvider, forumHelperProvider));
    // The module method exposes the impl as ForumTopicPresenter; the topic activity's injector
    // reads this provider.
    this.provideForumTopicPresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumTopicPresenterFactory.create(builder.forumActivityModule, forumTopicPresenterImplProvider));
    // Memoized share helper built only from app settings; the topic, review and event-detail
    // screens all receive this one instance.
    this.forumShareProvider = DoubleCheck.provider(ForumShare_Factory.create(appSettingsRepositoryProvider));
    // Receives exactly the same argument list as the topic presenter, so both presenters are wired
    // with the same memoized use-case providers and, within one component, work with the same use
    // case objects.
    this.forumReviewPresenterImplProvider = DoubleCheck.provider(ForumReviewPresenterImpl_Factory.create(forumRepositoryProvider, provideTopicReplyDeleteUseCaseProvider, provideTopicCollectUseCaseProvider, provideTopicReportUseCaseProvider, provideTopicDeleteUseCaseProvider, provideForumTopicNotificationReplyUseCaseProvider, provideForumShareStaticsUseCaseProvider, provideTopicUserRepliesUseCaseProvider, provideForumReplyUseCaseProvider, provideForumIsFollowUserUseCaseProvider, provideForumFollowUserUseCaseProvider, provideShareTopicCheckUseCaseProvider, TopicModelMapper_Factory.create(), ForumReplyModelMapper_Factory.create(), forumSettingRepositoryProvider, forumHelperProvider));
    this.provideForumReviewPresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumReviewPresenterFactory.create(builder.forumActivityModule, forumReviewPresenterImplProvider));
    // The concrete group-list use case is itself memoized and then wrapped again by the module
    // provider, unlike the other use cases whose concrete factories stay unscoped.
    this.getForumGroupListUseCaseProvider = DoubleCheck.provider(GetForumGroupListUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetForumGroupListUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideGetForumGroupListUseCaseFactory.create(builder.forumActivityModule, getForumGroupListUseCaseProvider));
    // Memoized data mapper shared by the group, post, notification, collection, user and hot
    // presenters and returned by forumdataMapper().
    this.forumDataMapperProvider = DoubleCheck.provider(ForumDataMapper_Factory.create());
    // The group presenter depends only on the group-list use case and the data mapper;
    // ForumGroupSelectActivity and forumGroupPresenter() both read the module provider built next.
    this.forumGroupPresenterImplProvider = DoubleCheck.provider(ForumGroupPresenterImpl_Factory.create(provideGetForumGroupListUseCaseProvider, forumDataMapperProvider));
    this.provideForumGroupPresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumGroupPresenterFactory.create(builder.forumActivityModule, forumGroupPresenterImplProvider));
    this.addTopicUseCaseProvider = AddTopicUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideAddTopicUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideAddTopicUseCaseFactory.create(builder.forumActivityModule, addTopicUseCaseProvider));
    // Created just before its only consumer, the upload use case below.
    this.imageRepositoryProvider = new ImageRepositoryProvider(builder.applicationComponent);
    // Upload is the only use case here built on the image repository rather than the forum
    // repository.
    this.forumUploadUseCaseProvider = ForumUploadUseCase_Factory.create(imageRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideForumUploadUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumUploadUseCaseFactory.create(builder.forumActivityModule, forumUploadUseCaseProvider));
    // The post presenter combines topic creation, upload, the shared data mapper and the shared
    // helper.
    this.forumPostPresenterImplProvider = DoubleCheck.provider(ForumPostPresenterImpl_Factory.create(provideAddTopicUseCaseProvider, provideForumUploadUseCaseProvider, forumDataMapperProvider, forumHelperProvider));
    this.provideForumPostPresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumPostPresenterFactory.create(builder.forumActivityModule, forumPostPresenterImplProvider));
    // The reply, event replies, event report and event favor use cases below feed the replies
    // presenter; event report and event favor are also handed to the event-detail presenter.
    this.replyUseCaseProvider = ReplyUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideReplyUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideReplyUseCaseFactory.create(builder.forumActivityModule, replyUseCaseProvider));
    this.eventRepliesUseCaseProvider = EventRepliesUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideEventRepliesUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideEventRepliesUseCaseFactory.create(builder.forumActivityModule, eventRepliesUseCaseProvider));
    this.eventReportUseCaseProvider = EventReportUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideEventReportUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideEventReportUseCaseFactory.create(builder.forumActivityModule, eventReportUseCaseProvider));
    this.eventFavorUseCaseProvider = EventFavorUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideEventFavorUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideEventFavorUseCaseFactory.create(builder.forumActivityModule, eventFavorUseCaseProvider));
    // This presenter impl factory is unscoped; the single instance per component comes from the
    // DoubleCheck on the next line. The forum repository wrapper is its last argument.
    this.forumRepliesPresenterImplProvider = ForumRepliesPresenterImpl_Factory.create(provideReplyUseCaseProvider, provideEventRepliesUseCaseProvider, provideEventReportUseCaseProvider, provideEventFavorUseCaseProvider, ForumReplyModelMapper_Factory.create(), forumRepositoryProvider);
    this.provideForumRepliyPresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumRepliyPresenterFactory.create(builder.forumActivityModule, forumRepliesPresenterImplProvider));
    // The events use case is read only by the event-detail presenter.
    this.eventsUseCaseProvider = EventsUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideEventUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideEventUseCaseFactory.create(builder.forumActivityModule, eventsUseCaseProvider));
    this.eventReplyDeleteUseCaseProvider = EventReplyDeleteUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideEventReplyDeleteUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideEventReplyDeleteUseCaseFactory.create(builder.forumActivityModule, eventReplyDeleteUseCaseProvider));
    // Module-built like the topic notification-reply use case, but fed only to the event-detail
    // presenter.
    this.provideForumEventNotificationReplyUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumEventNotificationReplyUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The event-detail presenter reuses the event replies, favor and report use cases of the
    // replies presenter and the share-statics use case of the topic and review presenters, so
    // within one component these screens share those objects.
    this.forumEventDetailPresenterImplProvider = ForumEventDetailPresenterImpl_Factory.create(provideEventUseCaseProvider, TopicModelMapper_Factory.create(), provideEventRepliesUseCaseProvider, ForumReplyModelMapper_Factory.create(), provideEventFavorUseCaseProvider, provideEventReportUseCaseProvider, provideEventReplyDeleteUseCaseProvider, provideForumEventNotificationReplyUseCaseProvider, provideForumShareStaticsUseCaseProvider);
    this.provideForumEventPresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumEventPresenterFactory.create(builder.forumActivityModule, forumEventDetailPresenterImplProvider));
    // The reply-event and reply-kol use cases are consumed only by the reply presenter below.
    this.forumReplyEventUseCaseProvider = ForumReplyEventUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideForumReplyEventUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumReplyEventUseCaseFactory.create(builder.forumActivityModule, forumReplyEventUseCaseProvider));
    this.forumReplyKolUseCaseProvider = ForumReplyKolUseCase_Factory.create(forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideForumReplyKolUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumReplyKolUseCaseFactory.create(builder.forumActivityModule, forumReplyKolUseCaseProvider));
    // The reply presenter mixes topic and event operations: it shares the forum reply and topic
    // report use cases with the topic presenter and the event report use case with the replies and
    // event-detail presenters.
    this.forumReplyPresenterImplProvider = ForumReplyPresenterImpl_Factory.create(provideForumReplyUseCaseProvider, provideForumReplyEventUseCaseProvider, provideTopicReportUseCaseProvider, provideEventReportUseCaseProvider, provideForumReplyKolUseCaseProvider, ForumReplyModelMapper_Factory.create(), forumHelperProvider);
    this.provideForumReplyPresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumReplyPresenterFactory.create(builder.forumActivityModule, forumReplyPresenterImplProvider));
    // Register, update-profile and user-info use cases are built on the forum user repository
    // rather than the forum repository.
    this.provideForumRegisterUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumRegisterUseCaseFactory.create(builder.forumActivityModule, forumUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideForumUpdateProfileUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumUpdateProfileUseCaseFactory.create(builder.forumActivityModule, forumUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The profile presenter is handed to the register, edit-user-info and edit-nickname screens;
    // within one component all three receive the same instance.
    this.forumProfilePresenterImplProvider = DoubleCheck.provider(ForumProfilePresenterImpl_Factory.create(provideForumRegisterUseCaseProvider, provideForumUpdateProfileUseCaseProvider, ForumUserInfoModelMapper_Factory.create()));
    this.provideForumProfilePresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumProfilePresenterFactory.create(builder.forumActivityModule, forumProfilePresenterImplProvider));
    // The notification list and clear use cases are read only by the notification presenter built
    // next.
    this.provideForumGetNotificationListUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumGetNotificationListUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideForumClearNotificationUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumClearNotificationUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The notification presenter has no impl factory here; the module method builds it from the
    // two notification use cases and the data mapper, and DoubleCheck memoizes the result.
    this.provideForumNotificationPresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumNotificationPresenterFactory.create(builder.forumActivityModule, provideForumGetNotificationListUseCaseProvider, provideForumClearNotificationUseCaseProvider, forumDataMapperProvider));
    // My-topic and my-collection use cases exist only for the collection presenter below.
    this.provideForumMyTopicUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumMyTopicUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideForumMyCollectionUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumMyCollectionUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Unscoped impl factory, made single per component by the DoubleCheck on the next line.
    this.forumCollectionPresenterImplProvider = ForumCollectionPresenterImpl_Factory.create(provideForumMyTopicUseCaseProvider, provideForumMyCollectionUseCaseProvider, forumDataMapperProvider);
    this.provideForumCollectionPresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumCollectionPresenterFactory.create(builder.forumActivityModule, forumCollectionPresenterImplProvider));
    // Person info, person topic and person join-topic use cases are read only by the user
    // presenter below.
    this.provideForumPersonInfoUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumPersonInfoUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideForumPersonTopicUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumPersonTopicUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideForumPersonJoinTopicUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumPersonJoinTopicUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The user presenter combines the shared data mapper, the three person use cases and the
    // follow-user use case also held by the topic and review presenters.
    this.forumUserPresenterImplProvider = DoubleCheck.provider(ForumUserPresenterImpl_Factory.create(forumDataMapperProvider, provideForumPersonInfoUseCaseProvider, provideForumFollowUserUseCaseProvider, provideForumPersonTopicUseCaseProvider, provideForumPersonJoinTopicUseCaseProvider));
    this.provideForumUserPresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumUserPresenterFactory.create(builder.forumActivityModule, forumUserPresenterImplProvider));
    this.provideForumUserInfoUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumUserInfoUseCaseFactory.create(builder.forumActivityModule, forumUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The notification-count and has-new-event use cases are both fed to the home presenter and
    // exposed through their own accessor methods, which return the same memoized objects.
    this.provideForumGetNotificationCountUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumGetNotificationCountUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideForumHasNewEventUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumHasNewEventUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // This factory receives the executor and post-execution thread ahead of the repository, unlike
    // its neighbours; the arguments are given in the order this factory takes them, so they cannot
    // be reordered to match the others.
    this.addTopicCheckUseCaseProvider = AddTopicCheckUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, forumRepositoryProvider);
    // The memoized add-topic check is shared by the home and hot presenters.
    this.provideAddTopicCheckUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideAddTopicCheckUseCaseFactory.create(builder.forumActivityModule, addTopicCheckUseCaseProvider));
    this.provideForumHasNewFollowUserUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumHasNewFollowUserUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideForumNotifyInfoUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumNotifyInfoUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Created only for the home presenter on the next line.
    this.userConfigRepositoryProvider = new UserConfigRepositoryProvider(builder.applicationComponent);
    // The home presenter takes twelve inputs: six memoized use cases, the shared helper, and five
    // wrapper providers (Gson plus four repositories) that re-query the application component on
    // each get.
    this.forumHomePresenterImplProvider = DoubleCheck.provider(ForumHomePresenterImpl_Factory.create(provideForumUserInfoUseCaseProvider, provideForumGetNotificationCountUseCaseProvider, provideForumHasNewEventUseCaseProvider, provideAddTopicCheckUseCaseProvider, provideForumHasNewFollowUserUseCaseProvider, provideForumNotifyInfoUseCaseProvider, gsonProvider, forumHelperProvider, userConfigRepositoryProvider, forumUserRepositoryProvider, appSettingsRepositoryProvider, forumRepositoryProvider));
    this.provideForumHomePresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumHomePresenterFactory.create(builder.forumActivityModule, forumHomePresenterImplProvider));
    // The hot presenter is built wholly by the module method from the forum repository, the shared
    // data mapper and the add-topic check shared with the home presenter.
    this.provideForumHotPresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumHotPresenterFactory.create(builder.forumActivityModule, forumRepositoryProvider, forumDataMapperProvider, provideAddTopicCheckUseCaseProvider));
    // The event-list use case and the memoized event info mapper feed only the event-list
    // presenter.
    this.provideGetEventListUseCaseProvider = DoubleCheck.provider(ForumActivityModule_ProvideGetEventListUseCaseFactory.create(builder.forumActivityModule, forumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.forumEventInfoMapperProvider = DoubleCheck.provider(ForumEventInfoMapper_Factory.create());
    this.forumEventListPresenterImplProvider = DoubleCheck.provider(ForumEventListPresenterImpl_Factory.create(provideGetEventListUseCaseProvider, forumEventInfoMapperProvider));
    // Both event-list fragments read this one provider, so within one component they share one
    // presenter.
    this.provideForumEventListPresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumEventListPresenterFactory.create(builder.forumActivityModule, forumEventListPresenterImplProvider));
    // The college presenter depends only on its memoized model mapper; no use case or repository
    // is involved.
    this.forumCollegeModelMapperProvider = DoubleCheck.provider(ForumCollegeModelMapper_Factory.create());
    this.provideForumCollegePresenterProvider = DoubleCheck.provider(ForumActivityModule_ProvideForumCollegePresenterFactory.create(builder.forumActivityModule, forumCollegeModelMapperProvider));
  }

  /**
   * Returns the memoized activity; the first call makes the activity module supply it and later
   * calls return the same object that the adapters received.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Passes the application component's context through; Preconditions.checkNotNull throws
   * NullPointerException with this message when it is null, and nothing is cached here.
   */
  @Override
  public Context context() {
    return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same delegation as context(): the result is the application component's object, not one built
   * in this graph.
   */
  @Override
  public BaseApplication application() {
    return Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApplicationActionProxy applicationActionProxy() {
    return Preconditions.checkNotNull(applicationComponent.applicationActionProxy(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Pass-through with a null check; no forum provider here uses the location manager.
   */
  @Override
  public LocationManager locationManager() {
    return Preconditions.checkNotNull(applicationComponent.locationManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Reads the same source as appSettingsRepositoryProvider, which the helper, share helper and
   * home presenter are wired with.
   */
  @Override
  public AppSettingsRepository appSettingsRepository() {
    return Preconditions.checkNotNull(applicationComponent.appSettingsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same source as userConfigRepositoryProvider, the home presenter's input.
   */
  @Override
  public UserConfigRepository userConfigRepository() {
    return Preconditions.checkNotNull(applicationComponent.userConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ForumUserInfoCache forumUserInfoCache() {
    return Preconditions.checkNotNull(applicationComponent.forumUserInfoCache(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Calls the application component directly rather than through forumRepositoryProvider; both
   * paths end at the same applicationComponent.forumRepository() call.
   */
  @Override
  public ForumRepository forumRepository() {
    return Preconditions.checkNotNull(applicationComponent.forumRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HomeMainCoupleInfoCache homeMainCoupleInfoCache() {
    return Preconditions.checkNotNull(applicationComponent.homeMainCoupleInfoCache(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HttpErrorProcessProxy httpErrorProcessProxy() {
    return Preconditions.checkNotNull(applicationComponent.httpErrorProcessProxy(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DatabaseFactory databaseFactory() {
    return Preconditions.checkNotNull(applicationComponent.databaseFactory(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The same call getForumTopicAdapter and the face-factory injections use, each null-checked on
   * its own.
   */
  @Override
  public ClassicFaceFactory classicFaceFactory() {
    return Preconditions.checkNotNull(applicationComponent.classicFaceFactory(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same source as threadExecutorProvider, which every use case here is wired with.
   */
  @Override
  public ThreadExecutor threadExecutor() {
    return Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same source as postExecutionThreadProvider, the other thread input of every use case.
   */
  @Override
  public PostExecutionThread postExecutionThread() {
    return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same source as imageRepositoryProvider, the upload use case's only repository.
   */
  @Override
  public ImageRepository imageRepository() {
    return Preconditions.checkNotNull(applicationComponent.imageRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same source as gsonProvider, which feeds the helper and the home presenter.
   */
  @Override
  public Gson gson() {
    return Preconditions.checkNotNull(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Empty: the activity is left unchanged and no provider is touched, so this call builds nothing.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
  }

  /**
   * Also empty; a ForumActivity passed here gets no fields set.
   */
  @Override
  public void inject(ForumActivity forumActivity) {
  }

  /**
   * Forwards to injectForumTopicActivity; the returned instance is dropped because the fields are
   * set on the object passed in.
   */
  @Override
  public void inject(ForumTopicActivity activity) {
    injectForumTopicActivity(activity);
  }

  @Override
  public void inject(ForumReviewActivity activity) {
    injectForumReviewActivity(activity);
  }

  @Override
  public void inject(ForumGroupSelectActivity activity) {
    injectForumGroupSelectActivity(activity);
  }

  @Override
  public void inject(ForumPostActivity activity) {
    injectForumPostActivity(activity);
  }

  @Override
  public void inject(ForumRepliesActivity activity) {
    injectForumRepliesActivity(activity);
  }

  @Override
  public void inject(ForumEventDetailActivity activity) {
    injectForumEventDetailActivity(activity);
  }

  /**
   * Empty like the BaseActivity overload; the event-list screens that do receive a presenter are
   * the fragments further down.
   */
  @Override
  public void inject(ForumEventListActivity eventListActivity) {
  }

  /**
   * Forwards to the helper that sets only the reply presenter.
   */
  @Override
  public void inject(ForumReplyActivity activity) {
    injectForumReplyActivity(activity);
  }

  /**
   * Forwards to a helper that sets no presenter, only the helper and app settings.
   */
  @Override
  public void inject(ForumGroupDetailActivity activity) {
    injectForumGroupDetailActivity(activity);
  }

  @Override
  public void inject(ForumSettingActivity activity) {
    injectForumSettingActivity(activity);
  }

  /**
   * The register, edit-user-info and edit-nickname overloads all reach helpers that read
   * provideForumProfilePresenterProvider.
   */
  @Override
  public void inject(ForumRegisterActivity activity) {
    injectForumRegisterActivity(activity);
  }

  @Override
  public void inject(ForumEditUserInfoActivity activity) {
    injectForumEditUserInfoActivity(activity);
  }

  @Override
  public void inject(ForumEditNicknameActivity activity) {
    injectForumEditNicknameActivity(activity);
  }

  @Override
  public void inject(ForumNotificationActivity activity) {
    injectForumNotificationActivity(activity);
  }

  @Override
  public void inject(ForumCollectionActivity activity) {
    injectForumCollectionActivity(activity);
  }

  @Override
  public void inject(ForumUserActivity activity) {
    injectForumUserActivity(activity);
  }

  /**
   * The forum fragment is where the home presenter is handed out.
   */
  @Override
  public void inject(ForumFragment fragment) {
    injectForumFragment(fragment);
  }

  @Override
  public void inject(ForumHotFragment forumHotFragment) {
    injectForumHotFragment(forumHotFragment);
  }

  @Override
  public void inject(ForumEventListFragment fragment) {
    injectForumEventListFragment(fragment);
  }

  @Override
  public void inject(ForumCollegeFragment forumCollegeFragment) {
    injectForumCollegeFragment(forumCollegeFragment);
  }

  /**
   * Shares the event-list presenter provider with the ForumEventListFragment overload above.
   */
  @Override
  public void inject(ForumEventListFragmentNew felfn) {
    injectForumEventListFragmentNew(felfn);
  }

  /**
   * Returns the memoized group-list use case, the same object the group presenter is wired with;
   * the first call anywhere builds it.
   */
  @Override
  public UseCase getForumGroupListUseCase() {
    return provideGetForumGroupListUseCaseProvider.get();
  }

  /**
   * Memoized, so callers get the same notification-count use case the home presenter was wired
   * with.
   */
  @Override
  public UseCase forumGetNotificationCountUseCase() {
    return provideForumGetNotificationCountUseCaseProvider.get();
  }

  /**
   * Memoized has-new-event use case, shared with the home presenter.
   */
  @Override
  public UseCase hasNewEventUseCase() {
    return provideForumHasNewEventUseCaseProvider.get();
  }

  /**
   * Returns the application component's forum setting repository, null-checked, so callers get the
   * same source the screens' setting-repository fields receive.
   */
  @Override
  public ForumSettingRepository forumProfileRepository() {
    return Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the shared memoized data mapper that the group, post, notification, collection, user
   * and hot presenters are wired with.
   */
  @Override
  public ForumDataMapper forumdataMapper() {
    return forumDataMapperProvider.get();
  }

  /**
   * The same memoized presenter that ForumGroupSelectActivity receives through its injector.
   */
  @Override
  public ForumGroupPresenter forumGroupPresenter() {
    return provideForumGroupPresenterProvider.get();
  }

  /**
   * The memoized helper instance handed to presenters and screens throughout this component.
   */
  @Override
  public ForumHelper forumHelper() {
    return forumHelperProvider.get();
  }

  /**
   * Sets seven fields in turn. The presenter, share helper and forum helper are memoized, so a
   * second topic screen injected by this component shares them, while the adapter and
   * TopicModelMapper are new on each call. The two repositories come straight from the application
   * component and throw NullPointerException if it returns null.
   */
  private ForumTopicActivity injectForumTopicActivity(ForumTopicActivity instance) {
    ForumTopicActivity_MembersInjector.injectMPresenter(instance, provideForumTopicPresenterProvider.get());
    ForumTopicActivity_MembersInjector.injectMForumTopicAdapter(instance, getForumTopicAdapter());
    ForumTopicActivity_MembersInjector.injectMForumShare(instance, forumShareProvider.get());
    ForumTopicActivity_MembersInjector.injectMForumHelper(instance, forumHelperProvider.get());
    ForumTopicActivity_MembersInjector.injectMapper(instance, new TopicModelMapper());
    ForumTopicActivity_MembersInjector.injectMConfigRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumTopicActivity_MembersInjector.injectForumRepository(instance, Preconditions.checkNotNull(applicationComponent.forumRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Mirrors the topic screen field for field but with the review presenter; the adapter and mapper
   * are again new on each call.
   */
  private ForumReviewActivity injectForumReviewActivity(ForumReviewActivity instance) {
    ForumReviewActivity_MembersInjector.injectMPresenter(instance, provideForumReviewPresenterProvider.get());
    ForumReviewActivity_MembersInjector.injectMForumTopicAdapter(instance, getForumTopicAdapter());
    ForumReviewActivity_MembersInjector.injectMForumShare(instance, forumShareProvider.get());
    ForumReviewActivity_MembersInjector.injectMForumHelper(instance, forumHelperProvider.get());
    ForumReviewActivity_MembersInjector.injectMapper(instance, new TopicModelMapper());
    ForumReviewActivity_MembersInjector.injectMConfigRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumReviewActivity_MembersInjector.injectForumRepository(instance, Preconditions.checkNotNull(applicationComponent.forumRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the presenter is set; the group select screen shares it with forumGroupPresenter().
   */
  private ForumGroupSelectActivity injectForumGroupSelectActivity(ForumGroupSelectActivity instance) {
    ForumGroupSelectActivity_MembersInjector.injectMPresenter(instance, provideForumGroupPresenterProvider.get());
    return instance;
  }

  /**
   * The face factory is injected before the presenter, and the setting repository last; only the
   * presenter is memoized here.
   */
  private ForumPostActivity injectForumPostActivity(ForumPostActivity instance) {
    ForumPostActivity_MembersInjector.injectMClassicFaceFactory(instance, Preconditions.checkNotNull(applicationComponent.classicFaceFactory(), "Cannot return null from a non-@Nullable component method"));
    ForumPostActivity_MembersInjector.injectMPresenter(instance, provideForumPostPresenterProvider.get());
    ForumPostActivity_MembersInjector.injectMForumSettingRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets a fresh adapter, the memoized replies presenter and the forum setting repository; no
   * helper or share helper.
   */
  private ForumRepliesActivity injectForumRepliesActivity(ForumRepliesActivity instance) {
    ForumRepliesActivity_MembersInjector.injectMPresenter(instance, provideForumRepliyPresenterProvider.get());
    ForumRepliesActivity_MembersInjector.injectMForumTopicAdapter(instance, getForumTopicAdapter());
    ForumRepliesActivity_MembersInjector.injectMConfigRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The adapter goes into the event adapter field but is the same ForumTopicAdapter type the topic
   * screens get, built new on each call.
   */
  private ForumEventDetailActivity injectForumEventDetailActivity(ForumEventDetailActivity instance) {
    ForumEventDetailActivity_MembersInjector.injectMForumEventAdapter(instance, getForumTopicAdapter());
    ForumEventDetailActivity_MembersInjector.injectMPresenter(instance, provideForumEventPresenterProvider.get());
    ForumEventDetailActivity_MembersInjector.injectMAppSettingsRepository(instance, Preconditions.checkNotNull(applicationComponent.appSettingsRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumEventDetailActivity_MembersInjector.injectMForumShare(instance, forumShareProvider.get());
    ForumEventDetailActivity_MembersInjector.injectMForumHelper(instance, forumHelperProvider.get());
    ForumEventDetailActivity_MembersInjector.injectMConfigRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The reply screen gets only its presenter; its event and topic use cases are reached through
   * that presenter.
   */
  private ForumReplyActivity injectForumReplyActivity(ForumReplyActivity instance) {
    ForumReplyActivity_MembersInjector.injectMPresenter(instance, provideForumReplyPresenterProvider.get());
    return instance;
  }

  /**
   * No presenter is set for the group detail screen, only the shared helper and app settings.
   */
  private ForumGroupDetailActivity injectForumGroupDetailActivity(ForumGroupDetailActivity instance) {
    ForumGroupDetailActivity_MembersInjector.injectMForumHelper(instance, forumHelperProvider.get());
    ForumGroupDetailActivity_MembersInjector.injectMAppSettingsRepository(instance, Preconditions.checkNotNull(applicationComponent.appSettingsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The setting screen gets three repositories straight from the application component plus the
   * shared helper, and no presenter.
   */
  private ForumSettingActivity injectForumSettingActivity(ForumSettingActivity instance) {
    ForumSettingActivity_MembersInjector.injectMForumSettingRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumSettingActivity_MembersInjector.injectMForumUserRepository(instance, Preconditions.checkNotNull(applicationComponent.forumUserRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumSettingActivity_MembersInjector.injectMUserConfigRepository(instance, Preconditions.checkNotNull(applicationComponent.userConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumSettingActivity_MembersInjector.injectMForumHelper(instance, forumHelperProvider.get());
    return instance;
  }

  /**
   * Receives the shared profile presenter, also given to the two edit screens.
   */
  private ForumRegisterActivity injectForumRegisterActivity(ForumRegisterActivity instance) {
    ForumRegisterActivity_MembersInjector.injectMPresenter(instance, provideForumProfilePresenterProvider.get());
    return instance;
  }

  /**
   * Same profile presenter as registration, plus the forum user repository from the application
   * component.
   */
  private ForumEditUserInfoActivity injectForumEditUserInfoActivity(ForumEditUserInfoActivity instance) {
    ForumEditUserInfoActivity_MembersInjector.injectMPresenter(instance, provideForumProfilePresenterProvider.get());
    ForumEditUserInfoActivity_MembersInjector.injectMForumUserRepository(instance, Preconditions.checkNotNull(applicationComponent.forumUserRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the shared profile presenter is set.
   */
  private ForumEditNicknameActivity injectForumEditNicknameActivity(ForumEditNicknameActivity instance) {
    ForumEditNicknameActivity_MembersInjector.injectMPresenter(instance, provideForumProfilePresenterProvider.get());
    return instance;
  }

  /**
   * The face factory, app settings and setting repository are null-checked calls; the presenter
   * and helper are memoized.
   */
  private ForumNotificationActivity injectForumNotificationActivity(ForumNotificationActivity instance) {
    ForumNotificationActivity_MembersInjector.injectMFaceFactory(instance, Preconditions.checkNotNull(applicationComponent.classicFaceFactory(), "Cannot return null from a non-@Nullable component method"));
    ForumNotificationActivity_MembersInjector.injectMPresenter(instance, provideForumNotificationPresenterProvider.get());
    ForumNotificationActivity_MembersInjector.injectMAppSettingsRepository(instance, Preconditions.checkNotNull(applicationComponent.appSettingsRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumNotificationActivity_MembersInjector.injectMForumHelper(instance, forumHelperProvider.get());
    ForumNotificationActivity_MembersInjector.injectMForumSettingRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The setting repository field and the config repository field both get the result of
   * forumSettingRepository(), asked for twice; whether these are the same object is up to the
   * application component.
   */
  private ForumCollectionActivity injectForumCollectionActivity(ForumCollectionActivity instance) {
    ForumCollectionActivity_MembersInjector.injectMPresenter(instance, provideForumCollectionPresenterProvider.get());
    ForumCollectionActivity_MembersInjector.injectMAppSettingsRepository(instance, Preconditions.checkNotNull(applicationComponent.appSettingsRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumCollectionActivity_MembersInjector.injectMFaceFactory(instance, Preconditions.checkNotNull(applicationComponent.classicFaceFactory(), "Cannot return null from a non-@Nullable component method"));
    ForumCollectionActivity_MembersInjector.injectMForumSettingRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumCollectionActivity_MembersInjector.injectMConfigRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The user presenter is memoized; the setting and user-config repositories come from the
   * application component.
   */
  private ForumUserActivity injectForumUserActivity(ForumUserActivity instance) {
    ForumUserActivity_MembersInjector.injectMPresenter(instance, provideForumUserPresenterProvider.get());
    ForumUserActivity_MembersInjector.injectMConfigRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumUserActivity_MembersInjector.injectMForumHelper(instance, forumHelperProvider.get());
    ForumUserActivity_MembersInjector.injectMUserConfigRepository(instance, Preconditions.checkNotNull(applicationComponent.userConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The forum fragment receives the home presenter and the shared helper.
   */
  private ForumFragment injectForumFragment(ForumFragment instance) {
    ForumFragment_MembersInjector.injectMPresenter(instance, provideForumHomePresenterProvider.get());
    ForumFragment_MembersInjector.injectMForumHelper(instance, forumHelperProvider.get());
    return instance;
  }

  /**
   * As in the collection screen, the setting and config fields are filled by two separate
   * forumSettingRepository() calls.
   */
  private ForumHotFragment injectForumHotFragment(ForumHotFragment instance) {
    ForumHotFragment_MembersInjector.injectMFaceFactory(instance, Preconditions.checkNotNull(applicationComponent.classicFaceFactory(), "Cannot return null from a non-@Nullable component method"));
    ForumHotFragment_MembersInjector.injectMPresenter(instance, provideForumHotPresenterProvider.get());
    ForumHotFragment_MembersInjector.injectMForumSettingRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumHotFragment_MembersInjector.injectMForumHelper(instance, forumHelperProvider.get());
    ForumHotFragment_MembersInjector.injectMConfigRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same presenter as ForumEventListFragmentNew; the two setting-related fields each take their
   * own forumSettingRepository() call.
   */
  private ForumEventListFragment injectForumEventListFragment(ForumEventListFragment instance) {
    ForumEventListFragment_MembersInjector.injectMPresenter(instance, provideForumEventListPresenterProvider.get());
    ForumEventListFragment_MembersInjector.injectMAppSettingsRepository(instance, Preconditions.checkNotNull(applicationComponent.appSettingsRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumEventListFragment_MembersInjector.injectMForumSettingRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumEventListFragment_MembersInjector.injectMConfigRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The college fragment gets only its presenter.
   */
  private ForumCollegeFragment injectForumCollegeFragment(ForumCollegeFragment instance) {
    ForumCollegeFragment_MembersInjector.injectMPresenter(instance, provideForumCollegePresenterProvider.get());
    return instance;
  }

  /**
   * Identical field set to ForumEventListFragment, drawing on the same memoized presenter.
   */
  private ForumEventListFragmentNew injectForumEventListFragmentNew(ForumEventListFragmentNew instance) {
    ForumEventListFragmentNew_MembersInjector.injectMPresenter(instance, provideForumEventListPresenterProvider.get());
    ForumEventListFragmentNew_MembersInjector.injectMAppSettingsRepository(instance, Preconditions.checkNotNull(applicationComponent.appSettingsRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumEventListFragmentNew_MembersInjector.injectMForumSettingRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    ForumEventListFragmentNew_MembersInjector.injectMConfigRepository(instance, Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the three inputs for build(); the activity module and application component are
   * required, the forum module is optional.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ForumActivityModule forumActivityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Checks the activity module first, so a builder missing both required parts reports the
     * activity module. Calling build() again on the same builder makes a second component that
     * reuses the default forum module stored by the first call.
     */
    public ForumActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // A default ForumActivityModule from its no-argument constructor is stored back into the
      // builder when none was given.
      if (forumActivityModule == null) {
        this.forumActivityModule = new ForumActivityModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForumActivityComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null with NullPointerException at set time; calling a
     * setter again replaces the earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional; supplying a module replaces the default build() would create.
     */
    public Builder forumActivityModule(ForumActivityModule forumActivityModule) {
      this.forumActivityModule = Preconditions.checkNotNull(forumActivityModule);
      return this;
    }

    /**
     * Required: every repository, executor and pass-through in the component reads from the object
     * stored here.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts the application component's gson() to a Provider without caching; each get() calls it
   * again and throws NullPointerException with this message if it returns null.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    GsonProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the helper, the register, update-profile and user-info use cases and the home presenter.
   */
  private static class ForumUserRepositoryProvider implements Provider<ForumUserRepository> {
    private final ApplicationComponent applicationComponent;

    ForumUserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ForumUserRepository get() {
      return Preconditions.checkNotNull(applicationComponent.forumUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the helper, the share helper and the home presenter.
   */
  private static class AppSettingsRepositoryProvider implements Provider<AppSettingsRepository> {
    private final ApplicationComponent applicationComponent;

    AppSettingsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppSettingsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.appSettingsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to every use case wired in initialize.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    PostExecutionThreadProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The other thread input of every use case wired in initialize.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    ThreadExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the topic and review presenter factories; the screens get the setting repository
   * from the application component directly.
   */
  private static class ForumSettingRepositoryProvider implements Provider<ForumSettingRepository> {
    private final ApplicationComponent applicationComponent;

    ForumSettingRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ForumSettingRepository get() {
      return Preconditions.checkNotNull(applicationComponent.forumSettingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by most use cases and by the topic, review, replies, home and hot presenters.
   */
  private static class ForumRepositoryProvider implements Provider<ForumRepository> {
    private final ApplicationComponent applicationComponent;

    ForumRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ForumRepository get() {
      return Preconditions.checkNotNull(applicationComponent.forumRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its only consumer is the upload use case.
   */
  private static class ImageRepositoryProvider implements Provider<ImageRepository> {
    private final ApplicationComponent applicationComponent;

    ImageRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ImageRepository get() {
      return Preconditions.checkNotNull(applicationComponent.imageRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the home presenter's factory.
   */
  private static class UserConfigRepositoryProvider implements Provider<UserConfigRepository> {
    private final ApplicationComponent applicationComponent;

    UserConfigRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserConfigRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Dagger module that tells the forum activity's component how to build its use cases and
 * presenters. Use-case providers either construct a use case from a repository, a ThreadExecutor
 * and a PostExecutionThread, or take an instance Dagger already builds and return it unchanged.
 * Providers whose return type is the shared UseCase type all carry a @Named qualifier, which is
 * the only thing that tells those bindings apart; the other providers are bound by their own
 * concrete class. Several presenters consume the named use cases, ForumRepository or the mappers,
 * and every provider is scoped with @PerActivity.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.AddTopicCheckUseCase;
import com.ixvirio.app.domain.interactor.forum.AddTopicUseCase;
import com.ixvirio.app.domain.interactor.forum.EventFavorUseCase;
import com.ixvirio.app.domain.interactor.forum.EventRepliesUseCase;
import com.ixvirio.app.domain.interactor.forum.EventReplyDeleteUseCase;
import com.ixvirio.app.domain.interactor.forum.EventReportUseCase;
import com.ixvirio.app.domain.interactor.forum.EventsUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumClearNotificationUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumEventNotificationReplyUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumFollowTopicListUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumGetGroupDetailUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumGetIndexListUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumGetNotificationCountUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumGetNotificationListUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumHasNewFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumIsFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumMyCollectionUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumMyTopicUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumNotifyInfoUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumPersonInfoUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumPersonJoinTopicUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumPersonTopicUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumRegisterUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumReplyEventUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumReplyKolUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumReplyUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumShareStaticsUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumTopicNotificationReplyUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumUpdateUserInfoUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumUploadUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumUserInfoUseCase;
import com.ixvirio.app.domain.interactor.forum.GetEventListUseCase;
import com.ixvirio.app.domain.interactor.forum.GetForumGroupListUseCase;
import com.ixvirio.app.domain.interactor.forum.HasNewEventUseCase;
import com.ixvirio.app.domain.interactor.forum.ReplyUseCase;
import com.ixvirio.app.domain.interactor.forum.ShareTopicCheckUseCase;
import com.ixvirio.app.domain.interactor.forum.TopicCollectUseCase;
import com.ixvirio.app.domain.interactor.forum.TopicDeleteUseCase;
import com.ixvirio.app.domain.interactor.forum.TopicReplyDeleteUseCase;
import com.ixvirio.app.domain.interactor.forum.TopicReportUseCase;
import com.ixvirio.app.domain.interactor.forum.TopicUserRepliesUseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.feature.forum.model.mapper.ForumCollegeModelMapper;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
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
import com.ixvirio.app.feature.forum.presenter.impl.ForumCollectionPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumCollegePresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumEventDetailPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumEventListPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumGroupPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumHomePresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumHotPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumNotificationPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumPostPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumProfilePresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumRepliesPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumReplyPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumReviewPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumTopicPresenterImpl;
import com.ixvirio.app.feature.forum.presenter.impl.ForumUserPresenterImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * The module has no fields and no constructor arguments, so a component can create it with the
 * default constructor.
 */
@Module
public class ForumActivityModule {


    /**
     * 加载更多活动
     */
    @PerActivity
    @Provides
    @Named("get_event_list")
    UseCase provideGetEventListUseCase(ForumRepository forumRepository,
                                       ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        // Constructed use cases here take their arguments in the order repository, ThreadExecutor,
        // PostExecutionThread; ShareTopicCheckUseCase is the one exception.
        return new GetEventListUseCase(forumRepository, threadExecutor, postExecutionThread);
    }

    /**
     * get notification list
     */
    @PerActivity
    @Provides
    @Named("forum_notification_list")
    UseCase provideForumGetNotificationListUseCase(ForumRepository forumRepository,
                                                   ThreadExecutor threadExecutor,
                                                   PostExecutionThread postExecutionThread) {
        // provideForumNotificationPresenter asks for "forum_notification_list" by this exact
        // string. If one side is renamed without the other, Dagger finds no binding for that
        // parameter and the component fails to build.
        return new ForumGetNotificationListUseCase(forumRepository, threadExecutor, postExecutionThread);
    }


    /**
     * clear notification list
     */
    @PerActivity
    @Provides
    @Named("forum_notification_clear")
    UseCase provideForumClearNotificationUseCase(ForumRepository forumRepository,
                                                 ThreadExecutor threadExecutor,
                                                 PostExecutionThread postExecutionThread) {
        // The list and clear use cases share the UseCase type, so only their distinct @Named
        // strings keep Dagger from reporting a duplicate binding for UseCase.
        return new ForumClearNotificationUseCase(forumRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    ForumNotificationPresenter provideForumNotificationPresenter(@Named("forum_notification_list") UseCase getNotificationListUseCase,
                                                                 @Named("forum_notification_clear") UseCase clearNotificationUseCase,
                                                                 ForumDataMapper forumDataMapper) {
        // Arguments are passed in the order list use case, clear use case, then mapper. Swapping
        // the first two would compile but give the presenter each use case in the other's place.
        return new ForumNotificationPresenterImpl(getNotificationListUseCase,
                clearNotificationUseCase,
                forumDataMapper);
    }


    /**
     * register
     */
    @PerActivity
    @Provides
    @Named("forum_register")
    UseCase provideForumRegisterUseCase(ForumUserRepository forumUserRepository,
                                        ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        // Registration, profile update and user info are built on ForumUserRepository rather than
        // ForumRepository, so the component must be able to supply both repositories.
        return new ForumRegisterUseCase(forumUserRepository, threadExecutor, postExecutionThread);
    }

    /**
     * update profile
     */
    @PerActivity
    @Provides
    @Named("update_profile")
    UseCase provideForumUpdateProfileUseCase(ForumUserRepository forumUserRepository,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        // Bound as "update_profile" although the class is ForumUpdateUserInfoUseCase; injection
        // sites must use the qualifier string, not the class name.
        return new ForumUpdateUserInfoUseCase(forumUserRepository, threadExecutor, postExecutionThread);
    }

    /**
     * event notification reply
     */
    @PerActivity
    @Provides
    @Named("event_notification_reply")
    UseCase provideForumEventNotificationReplyUseCase(ForumRepository forumRepository,
                                                      ThreadExecutor threadExecutor,
                                                      PostExecutionThread postExecutionThread) {
        // Event and topic notification replies are separate classes under separate names, and each
        // injection site picks one only through its qualifier string.
        return new ForumEventNotificationReplyUseCase(forumRepository, threadExecutor, postExecutionThread);
    }

    /**
     * topic notification reply
     */
    @PerActivity
    @Provides
    @Named("topic_notification_reply")
    UseCase provideForumTopicNotificationReplyUseCase(ForumRepository forumRepository,
                                                      ThreadExecutor threadExecutor,
                                                      PostExecutionThread postExecutionThread) {
        // Uses the same construction as the event variant above, but is keyed
        // "topic_notification_reply".
        return new ForumTopicNotificationReplyUseCase(forumRepository, threadExecutor, postExecutionThread);
    }

    /**
     * user info
     */
    @PerActivity
    @Provides
    @Named("get_user_info")
    UseCase provideForumUserInfoUseCase(ForumUserRepository forumUserRepository,
                                        ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        // Keyed "get_user_info" and reads through ForumUserRepository, not ForumRepository.
        return new ForumUserInfoUseCase(forumUserRepository, threadExecutor, postExecutionThread);
    }

    /**
     * get notification count
     */
    @PerActivity
    @Provides
    @Named("forum_notification_count")
    UseCase provideForumGetNotificationCountUseCase(ForumRepository forumRepository,
                                                    ThreadExecutor threadExecutor,
                                                    PostExecutionThread postExecutionThread) {
        // Keyed "forum_notification_count", which is distinct from the list and clear bindings
        // even though all three are notification use cases returned as UseCase.
        return new ForumGetNotificationCountUseCase(forumRepository, threadExecutor, postExecutionThread);
    }


    /**
     * check new event
     */
    @PerActivity
    @Provides
    @Named("forum_has_new_event")
    UseCase provideForumHasNewEventUseCase(ForumRepository forumRepository,
                                           ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        // The class HasNewEventUseCase has no Forum prefix, but it is bound under
        // "forum_has_new_event".
        return new HasNewEventUseCase(forumRepository, threadExecutor, postExecutionThread);
    }


    /**
     * my topic
     */
    @PerActivity
    @Provides
    @Named("forum_my_topic")
    UseCase provideForumMyTopicUseCase(ForumRepository forumRepository,
                                       ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        // The "forum_my_topic" and "forum_my_collection" bindings differ only in class and
        // qualifier, and both read through ForumRepository.
        return new ForumMyTopicUseCase(forumRepository, threadExecutor, postExecutionThread);
    }

    /**
     * my collection
     */
    @PerActivity
    @Provides
    @Named("forum_my_collection")
    UseCase provideForumMyCollectionUseCase(ForumRepository forumRepository,
                                            ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        return new ForumMyCollectionUseCase(forumRepository, threadExecutor, postExecutionThread);
    }


    /**
     * index list
     */
    @PerActivity
    @Provides
    @Named("forum_index_list")
    UseCase provideForumGetIndexListUseCase(ForumRepository forumRepository,
                                            ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        // Keyed "forum_index_list"; like every UseCase-typed provider here, it is reachable only
        // through its qualifier.
        return new ForumGetIndexListUseCase(forumRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Unlike the notification presenter, this one receives ForumRepository itself instead of a use
     * case built on it. It also takes the "addTopicCheck" binding declared further down, and the
     * order of declarations within a module does not matter to Dagger.
     */
    @Provides
    @PerActivity
    ForumHotPresenter provideForumHotPresenter(ForumRepository topicRepository,
                                               ForumDataMapper topicDataMapper,
                                               @Named("addTopicCheck") UseCase addTopicCheck) {
        // Because "addTopicCheck" is @PerActivity, this presenter shares one AddTopicCheckUseCase
        // instance with every other site in the same component that injects that name.
        return new ForumHotPresenterImpl(topicRepository, topicDataMapper, addTopicCheck);
    }


    /**
     * college
     */
    @PerActivity
    @Provides
    ForumCollegePresenter provideForumCollegePresenter(ForumCollegeModelMapper collegeListMapper) {
        // Needs nothing but the mapper, so it depends on no use case or repository from this
        // module.
        return new ForumCollegePresenterImpl(collegeListMapper);
    }


    /**
     * 小组话题列表
     */
    @PerActivity
    @Provides
    @Named("forum_group_topic_list")
    UseCase provideForumGetGroupDetailUseCase(ForumRepository forumRepository,
                                              ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread) {
        // The class is ForumGetGroupDetailUseCase, but it is bound as "forum_group_topic_list".
        // The "forum_group_list" binding further down is a different use case.
        return new ForumGetGroupDetailUseCase(forumRepository, threadExecutor, postExecutionThread);
    }


    /**
     * 关注的话题列表
     */
    @PerActivity
    @Provides
    ForumFollowTopicListUseCase provideForumFollowTopicList(
            ForumRepository forumRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Returned as its own class with no qualifier, so consumers inject
        // ForumFollowTopicListUseCase by type; a second provider of that type would be a duplicate
        // binding.
        return new ForumFollowTopicListUseCase(
                forumRepository,
                threadExecutor,
                postExecutionThread);
    }


    /**
     * 关注用户
     */
    @PerActivity
    @Provides
    ForumFollowUserUseCase provideForumFollowUserUseCase(
            ForumRepository forumRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Bound by its concrete type like the follow-topic list above, so no qualifier is needed
        // at injection sites.
        return new ForumFollowUserUseCase(
                forumRepository,
                threadExecutor,
                postExecutionThread);
    }

    /**
     * share statics
     */
    @PerActivity
    @Provides
    @Named("forum_share_statics")
    UseCase provideForumShareStaticsUseCase(ForumRepository forumRepository,
                                            ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        // Keyed "forum_share_statics" and returned as UseCase, unlike the type-bound providers
        // around it.
        return new ForumShareStaticsUseCase(forumRepository, threadExecutor, postExecutionThread);
    }

    /**
     * personInfo
     */
    @PerActivity
    @Provides
    ForumPersonInfoUseCase provideForumPersonInfoUseCase(
            ForumRepository forumRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // The person-info, person-topic and person-join-topic use cases are each bound by their
        // concrete class, and all three are built on ForumRepository.
        return new ForumPersonInfoUseCase(
                forumRepository,
                threadExecutor,
                postExecutionThread);
    }


    /**
     * person topic
     */
    @PerActivity
    @Provides
    ForumPersonTopicUseCase provideForumPersonTopicUseCase(
            ForumRepository forumRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Bound by type, so the component holds one ForumPersonTopicUseCase per activity scope.
        return new ForumPersonTopicUseCase(
                forumRepository,
                threadExecutor,
                postExecutionThread);
    }

    /**
     * person join topic
     */
    @PerActivity
    @Provides
    ForumPersonJoinTopicUseCase provideForumPersonJoinTopicUseCase(
            ForumRepository forumRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Follows the same construction as ForumPersonTopicUseCase but is a separate class and
        // binding.
        return new ForumPersonJoinTopicUseCase(
                forumRepository,
                threadExecutor,
                postExecutionThread);
    }


    /**
     * check is follow user
     */
    @PerActivity
    @Provides
    ForumIsFollowUserUseCase provideForumIsFollowUserUseCase(
            ForumRepository forumRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Bound by its concrete type; a site that wants this check injects
        // ForumIsFollowUserUseCase directly.
        return new ForumIsFollowUserUseCase(
                forumRepository,
                threadExecutor,
                postExecutionThread);
    }

    /**
     * check has new follow user
     */
    @PerActivity
    @Provides
    ForumHasNewFollowUserUseCase provideForumHasNewFollowUserUseCase(
            ForumRepository forumRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Bound by type like the other follow-user use cases, with no qualifier.
        return new ForumHasNewFollowUserUseCase(
                forumRepository,
                threadExecutor,
                postExecutionThread);
    }

    /**
     * TopicNotifyInfo
     */
    @PerActivity
    @Provides
    ForumNotifyInfoUseCase provideForumNotifyInfoUseCase(
            ForumRepository forumRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Bound by type and built from ForumRepository with the executor pair.
        return new ForumNotifyInfoUseCase(
                forumRepository,
                threadExecutor,
                postExecutionThread);
    }

    /**
     * shareTopicCheck
     */
    @PerActivity
    @Provides
    ShareTopicCheckUseCase provideShareTopicCheckUseCase(
            ForumRepository forumRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // ShareTopicCheckUseCase takes its arguments in a different order from the others here:
        // executor, post-execution thread, then repository. Because the three types differ, a
        // wrong order fails to compile rather than mixing them up.
        return new ShareTopicCheckUseCase(
                threadExecutor, postExecutionThread, forumRepository);
    }

    /**
     * Dagger supplies AddTopicCheckUseCase itself, and this method only re-exposes it as UseCase
     * under "addTopicCheck", the name provideForumHotPresenter asks for.
     */
    @Named("addTopicCheck")
    @PerActivity
    @Provides
    UseCase provideAddTopicCheckUseCase(AddTopicCheckUseCase atcuc) {
        // The @PerActivity scope here caches the named UseCase binding. If the concrete class is
        // itself unscoped, injecting AddTopicCheckUseCase directly yields a different instance
        // from this one.
        return atcuc;
    }

    @Named("addTopic")
    @PerActivity
    @Provides
    UseCase provideAddTopicUseCase(AddTopicUseCase atuc) {
        // A pass-through like the one above, so the qualifier "addTopic" is the only way to reach
        // this as a UseCase.
        return atuc;
    }

    @Named("forum_event_favor")
    @PerActivity
    @Provides
    UseCase provideEventFavorUseCase(EventFavorUseCase efuc) {
        // Exposes EventFavorUseCase as UseCase under "forum_event_favor".
        return efuc;
    }

    @Named("forum_event_replies")
    @PerActivity
    @Provides
    UseCase provideEventRepliesUseCase(EventRepliesUseCase eruc) {
        // The event-side binders use a "forum_event_" prefix, and the qualifier strings must match
        // their injection sites character for character.
        return eruc;
    }

    @Named("forum_event_replyDelete")
    @PerActivity
    @Provides
    UseCase provideEventReplyDeleteUseCase(EventReplyDeleteUseCase erduc) {
        // "forum_event_replyDelete" is distinct from "forum_topic_replyDelete" further down, which
        // binds TopicReplyDeleteUseCase.
        return erduc;
    }


    @Named("forum_event_report")
    @PerActivity
    @Provides
    UseCase provideEventReportUseCase(EventReportUseCase eruc) {
        // Exposes EventReportUseCase; "forum_topicReport" is the topic counterpart.
        return eruc;
    }

    @Named("forum_event")
    @PerActivity
    @Provides
    UseCase provideEventUseCase(EventsUseCase euc) {
        // The class is EventsUseCase, bound as "forum_event" without the plural.
        return euc;
    }

    @PerActivity
    @Provides
    ForumCollectionPresenter provideForumCollectionPresenter(ForumCollectionPresenterImpl fcpi) {
        return fcpi;
    }

    @PerActivity
    @Provides
    ForumEventListPresenter provideForumEventListPresenter(ForumEventListPresenterImpl felpi) {
        return felpi;
    }

    /**
     * Dagger keys the binding by the ForumEventDetailPresenter return type, and the method name
     * plays no part in matching.
     */
    @PerActivity
    @Provides
    ForumEventDetailPresenter provideForumEventPresenter(ForumEventDetailPresenterImpl fepi) {
        return fepi;
    }

    @PerActivity
    @Provides
    ForumGroupPresenter provideForumGroupPresenter(ForumGroupPresenterImpl fgpi) {
        return fgpi;
    }

    @PerActivity
    @Provides
    ForumHomePresenter provideForumHomePresenter(ForumHomePresenterImpl fhpi) {
        return fhpi;
    }

    @PerActivity
    @Provides
    ForumPostPresenter provideForumPostPresenter(ForumPostPresenterImpl fppi) {
        return fppi;
    }

    @PerActivity
    @Provides
    ForumProfilePresenter provideForumProfilePresenter(ForumProfilePresenterImpl fppi) {
        return fppi;
    }

    /**
     * The binding is keyed by the ForumRepliesPresenter return type; the method's spelling has no
     * effect on injection.
     */
    @PerActivity
    @Provides
    ForumRepliesPresenter provideForumRepliyPresenter(ForumRepliesPresenterImpl frpi) {
        return frpi;
    }

    @Named("reply_event_use_case")
    @PerActivity
    @Provides
    UseCase provideForumReplyEventUseCase(ForumReplyEventUseCase freuc) {
        // Qualifier "reply_event_use_case" binds ForumReplyEventUseCase, and its naming style
        // differs from the neighbouring keys, so copy it exactly.
        return freuc;
    }

    @Named("reply_kol")
    @PerActivity
    @Provides
    UseCase provideForumReplyKolUseCase(ForumReplyKolUseCase frkuc) {
        // Exposes ForumReplyKolUseCase under "reply_kol".
        return frkuc;
    }

    @PerActivity
    @Provides
    ForumReplyPresenter provideForumReplyPresenter(ForumReplyPresenterImpl frpi) {
        // Interface-to-Impl binder for the single-reply presenter, which is separate from the
        // replies presenter above.
        return frpi;
    }

    @Named("replyUseCase")
    @PerActivity
    @Provides
    UseCase provideForumReplyUseCase(ForumReplyUseCase fruc) {
        // "replyUseCase" binds ForumReplyUseCase, while "forum_reply" below binds ReplyUseCase.
        // The names are similar, but the classes are different.
        return fruc;
    }

    @PerActivity
    @Provides
    ForumReviewPresenter provideForumReviewPresenter(ForumReviewPresenterImpl frpi) {
        return frpi;
    }

    @PerActivity
    @Provides
    ForumTopicPresenter provideForumTopicPresenter(ForumTopicPresenterImpl ftpi) {
        return ftpi;
    }

    @Named("forumUpload")
    @PerActivity
    @Provides
    UseCase provideForumUploadUseCase(ForumUploadUseCase fuuc) {
        // Exposes ForumUploadUseCase under the camel-case key "forumUpload".
        return fuuc;
    }

    @PerActivity
    @Provides
    ForumUserPresenter provideForumUserPresenter(ForumUserPresenterImpl fupi) {
        return fupi;
    }

    @Named("forum_group_list")
    @PerActivity
    @Provides
    UseCase provideGetForumGroupListUseCase(GetForumGroupListUseCase gfgluc) {
        // "forum_group_list" binds GetForumGroupListUseCase, which is separate from
        // "forum_group_topic_list".
        return gfgluc;
    }

    @Named("forum_reply")
    @PerActivity
    @Provides
    UseCase provideReplyUseCase(ReplyUseCase ruc) {
        // ReplyUseCase under "forum_reply"; see "replyUseCase" above for the other reply binding.
        return ruc;
    }

    @Named("forum_topicCollect")
    @PerActivity
    @Provides
    UseCase provideTopicCollectUseCase(TopicCollectUseCase tcuc) {
        // Exposes TopicCollectUseCase under "forum_topicCollect".
        return tcuc;
    }

    @Named("forum_topic_delete")
    @PerActivity
    @Provides
    UseCase provideTopicDeleteUseCase(TopicDeleteUseCase tduc) {
        // Exposes TopicDeleteUseCase under "forum_topic_delete".
        return tduc;
    }


    @Named("forum_topic_replyDelete")
    @PerActivity
    @Provides
    UseCase provideTopicReplyDeleteUseCase(TopicReplyDeleteUseCase trduc) {
        // Topic-side reply delete, kept apart from the event-side one only by the qualifier.
        return trduc;
    }

    @Named("forum_topicReport")
    @PerActivity
    @Provides
    UseCase provideTopicReportUseCase(TopicReportUseCase truc) {
        // Exposes TopicReportUseCase under "forum_topicReport".
        return truc;
    }

    @Named("forum_topic_user_replies")
    @PerActivity
    @Provides
    UseCase provideTopicUserRepliesUseCase(TopicUserRepliesUseCase turuc) {
        // Exposes TopicUserRepliesUseCase under "forum_topic_user_replies".
        return turuc;
    }
}

/*
 * Declares the activity-scoped Dagger component for the forum feature, built from ActivityModule
 * and ForumActivityModule on top of ApplicationComponent. Its inject methods fill the fields of
 * forum activities and fragments. Its accessors publish selected objects so dependent components
 * such as ForumFragmentComponent can draw them from the activity graph. Being @PerActivity, scoped
 * bindings from its modules live as long as the component instance.
 */
package com.ixvirio.app.feature.forum.internal.di.components;

import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumGroupPresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.view.activity.ForumActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumCollectionActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEditNicknameActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEditUserInfoActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEventDetailActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEventListActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumGroupDetailActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumGroupSelectActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumNotificationActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumPostActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumRegisterActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumRepliesActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumReplyActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumReviewActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumSettingActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumTopicActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumUserActivity;
import com.ixvirio.app.feature.forum.view.fragment.ForumCollegeFragment;
import com.ixvirio.app.feature.forum.view.fragment.ForumEventListFragment;
import com.ixvirio.app.feature.forum.view.fragment.ForumEventListFragmentNew;
import com.ixvirio.app.feature.forum.view.fragment.ForumFragment;
import com.ixvirio.app.feature.forum.view.fragment.ForumHotFragment;

import dagger.Component;

import javax.inject.Named;

/**
 * Forum Activity 模块注入
 */
@PerActivity
@Component(modules = {ActivityModule.class, ForumActivityModule.class}, dependencies = ApplicationComponent.class)
public interface ForumActivityComponent extends ActivityComponent {

    // There is one overload per concrete class: Dagger picks the overload by static type, so a
    // subclass passed as its parent type gets only the parent's fields.
    void inject(ForumReplyActivity replyActivity);

    void inject(ForumReviewActivity reviewActivity);

    void inject(ForumUserActivity userActivity);

    void inject(ForumActivity forumActivity);

    void inject(ForumRegisterActivity registerActivity);

    void inject(ForumEditUserInfoActivity infoActivity);

    void inject(ForumPostActivity forumPostActivity);

    void inject(ForumEditNicknameActivity nicknameActivity);

    void inject(ForumCollectionActivity collectionActivity);

    void inject(ForumSettingActivity settingActivity);

    void inject(ForumEventListActivity activity);

    void inject(ForumNotificationActivity activity);

    void inject(ForumEventDetailActivity activity);

    void inject(ForumGroupSelectActivity activity);

    // The fragments listed here are injected straight from this activity-level graph.
    void inject(ForumEventListFragment fragment);

    void inject(ForumHotFragment fragment);

    void inject(ForumFragment fragment);

    void inject(ForumRepliesActivity activity);

    void inject(ForumGroupDetailActivity activity);

    void inject(ForumTopicActivity activity);

    void inject(ForumEventListFragmentNew fragment);

    void inject(ForumCollegeFragment fragment);

    // The @Named qualifiers tell apart three bindings of the same UseCase type; callers and
    // modules must use the exact string or Dagger cannot match the binding.
    @Named("forum_group_list")
    UseCase getForumGroupListUseCase();

    @Named("forum_notification_count")
    UseCase forumGetNotificationCountUseCase();

    @Named("forum_has_new_event")
    UseCase hasNewEventUseCase();

    // Exposed so dependent components can reach it; DaggerForumFragmentComponent feeds it to the
    // group-detail presenter.
    ForumDataMapper forumdataMapper();

    // The fragment component injects this single returned object into both its setting field and
    // its config field.
    ForumSettingRepository forumProfileRepository();

    ForumHelper forumHelper();

    // Lets dependent components obtain the group presenter from this graph.
    ForumGroupPresenter forumGroupPresenter();
}

/*
 * Fills seven fields of ForumReviewActivity from Dagger providers: the presenter, topic adapter,
 * share and helper objects, topic model mapper, forum setting repository and forum repository. The
 * constructor or create stores one provider per field. injectMembers then calls get() on each
 * provider in declaration order and passes the result to a matching static setter that assigns the
 * activity's field directly. Each setter can also be called alone, for example to place a test
 * double in one field.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.model.mapper.TopicModelMapper;
import com.ixvirio.app.feature.forum.presenter.ForumReviewPresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.utils.ForumShare;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only final provider references, so one instance can inject many activities without sharing
 * per-activity state.
 */
public final class ForumReviewActivity_MembersInjector
        implements MembersInjector<ForumReviewActivity> {
    private final Provider<ForumReviewPresenter> mPresenterProvider;

    private final Provider<ForumTopicAdapter> mForumTopicAdapterProvider;

    private final Provider<ForumShare> mForumShareProvider;

    private final Provider<ForumHelper> mForumHelperProvider;

    /**
     * Field and setter name differ in style from the others (no m prefix), but they must match the
     * activity's field names exactly for the assignments to compile.
     */
    private final Provider<TopicModelMapper> mapperProvider;

    private final Provider<ForumSettingRepository> mConfigRepositoryProvider;

    private final Provider<ForumRepository> forumRepositoryProvider;

    public ForumReviewActivity_MembersInjector(
            Provider<ForumReviewPresenter> mPresenterProvider,
            Provider<ForumTopicAdapter> mForumTopicAdapterProvider,
            Provider<ForumShare> mForumShareProvider,
            Provider<ForumHelper> mForumHelperProvider,
            Provider<TopicModelMapper> mapperProvider,
            Provider<ForumSettingRepository> mConfigRepositoryProvider,
            Provider<ForumRepository> forumRepositoryProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mForumTopicAdapterProvider = mForumTopicAdapterProvider;
        this.mForumShareProvider = mForumShareProvider;
        this.mForumHelperProvider = mForumHelperProvider;
        this.mapperProvider = mapperProvider;
        this.mConfigRepositoryProvider = mConfigRepositoryProvider;
        this.forumRepositoryProvider = forumRepositoryProvider;
    }

    /**
     * The argument order must match the constructor's; the seven providers share no type, so
     * swapping two would be a compile error.
     */
    public static MembersInjector<ForumReviewActivity> create(
            Provider<ForumReviewPresenter> mPresenterProvider,
            Provider<ForumTopicAdapter> mForumTopicAdapterProvider,
            Provider<ForumShare> mForumShareProvider,
            Provider<ForumHelper> mForumHelperProvider,
            Provider<TopicModelMapper> mapperProvider,
            Provider<ForumSettingRepository> mConfigRepositoryProvider,
            Provider<ForumRepository> forumRepositoryProvider) {
        return new ForumReviewActivity_MembersInjector(
                mPresenterProvider,
                mForumTopicAdapterProvider,
                mForumShareProvider,
                mForumHelperProvider,
                mapperProvider,
                mConfigRepositoryProvider,
                forumRepositoryProvider);
    }

    @Override
    public void injectMembers(ForumReviewActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
        injectMForumTopicAdapter(instance, mForumTopicAdapterProvider.get());
        injectMForumShare(instance, mForumShareProvider.get());
        injectMForumHelper(instance, mForumHelperProvider.get());
        injectMapper(instance, mapperProvider.get());
        injectMConfigRepository(instance, mConfigRepositoryProvider.get());
        injectForumRepository(instance, forumRepositoryProvider.get());
    }

    public static void injectMPresenter(
            ForumReviewActivity instance, ForumReviewPresenter mPresenter) {
        // Writes into a non-private field, which requires the activity to keep the field
        // package-visible in this package.
        instance.mPresenter = mPresenter;
    }

    public static void injectMForumTopicAdapter(
            ForumReviewActivity instance, ForumTopicAdapter mForumTopicAdapter) {
        instance.mForumTopicAdapter = mForumTopicAdapter;
    }

    public static void injectMForumShare(ForumReviewActivity instance, ForumShare mForumShare) {
        instance.mForumShare = mForumShare;
    }

    public static void injectMForumHelper(ForumReviewActivity instance, ForumHelper mForumHelper) {
        instance.mForumHelper = mForumHelper;
    }

    public static void injectMapper(ForumReviewActivity instance, TopicModelMapper mapper) {
        instance.mapper = mapper;
    }

    public static void injectMConfigRepository(
            ForumReviewActivity instance, ForumSettingRepository mConfigRepository) {
        instance.mConfigRepository = mConfigRepository;
    }

    public static void injectForumRepository(
            ForumReviewActivity instance, ForumRepository forumRepository) {
        // The last setter injectMembers calls, so forumRepository is the final field filled during
        // injection.
        instance.forumRepository = forumRepository;
    }
}

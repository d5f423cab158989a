/*
 * Fills the three injected fields of ForumRepliesActivity (the presenter, the topic adapter and
 * the forum setting repository) from Dagger providers. The constructor or create stores one
 * provider per field. injectMembers then pulls a value from each provider and passes it to a
 * static setter that writes straight into the activity's field.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.presenter.ForumRepliesPresenter;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the three providers, so one instance can inject any number of activities.
 */
public final class ForumRepliesActivity_MembersInjector implements MembersInjector<ForumRepliesActivity> {
    private final Provider<ForumRepliesPresenter> mPresenterProvider;

    private final Provider<ForumTopicAdapter> mForumTopicAdapterProvider;

    private final Provider<ForumSettingRepository> mConfigRepositoryProvider;

    public ForumRepliesActivity_MembersInjector(
            Provider<ForumRepliesPresenter> mPresenterProvider,
            Provider<ForumTopicAdapter> mForumTopicAdapterProvider,
            Provider<ForumSettingRepository> mConfigRepositoryProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mForumTopicAdapterProvider = mForumTopicAdapterProvider;
        this.mConfigRepositoryProvider = mConfigRepositoryProvider;
    }

    /**
     * Static factory with the same effect as the constructor, typed as the MembersInjector
     * interface so callers depend only on that contract.
     */
    public static MembersInjector<ForumRepliesActivity> create(
            Provider<ForumRepliesPresenter> mPresenterProvider,
            Provider<ForumTopicAdapter> mForumTopicAdapterProvider,
            Provider<ForumSettingRepository> mConfigRepositoryProvider) {
        return new ForumRepliesActivity_MembersInjector(mPresenterProvider, mForumTopicAdapterProvider, mConfigRepositoryProvider);
    }

    @Override
    public void injectMembers(ForumRepliesActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
        injectMForumTopicAdapter(instance, mForumTopicAdapterProvider.get());
        injectMConfigRepository(instance, mConfigRepositoryProvider.get());
    }

    public static void injectMPresenter(ForumRepliesActivity instance, ForumRepliesPresenter mPresenter) {
        // Direct field assignment only works because the target field is not private and this
        // class sits in the activity's package; making the field private would break compilation
        // here.
        instance.mPresenter = mPresenter;
    }

    public static void injectMForumTopicAdapter(ForumRepliesActivity instance, ForumTopicAdapter mForumTopicAdapter) {
        instance.mForumTopicAdapter = mForumTopicAdapter;
    }

    public static void injectMConfigRepository(ForumRepliesActivity instance, ForumSettingRepository mConfigRepository) {
        instance.mConfigRepository = mConfigRepository;
    }
}
